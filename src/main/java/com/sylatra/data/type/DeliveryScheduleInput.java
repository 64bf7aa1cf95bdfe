/*
 * Pairs an optional schedule type with a required list of time slots and writes both as a GraphQL
 * input object. The builder rejects a null list, so the marshaller can write the list field every
 * time and loop over it without a null check. Getters expose the schedule type's raw value and the
 * stored list. equals and hashCode cover both fields, and the hash is cached after the first call.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.List;

public final class DeliveryScheduleInput implements InputType {
  private final Input<BrivinixBoxScheduleType> scheduleType;

  /**
   * A required field held as a bare List, not an Input. It is stored as given without copying, and
   * it is always marshalled.
   */
  private final List<TimeSlotInput> deliveryTimeSettings;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  DeliveryScheduleInput(Input<BrivinixBoxScheduleType> scheduleType,
      List<TimeSlotInput> deliveryTimeSettings) {
    this.scheduleType = scheduleType;
    this.deliveryTimeSettings = deliveryTimeSettings;
  }

  public static DeliveryScheduleInputBuilder builder() {
    return new DeliveryScheduleInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (scheduleType.defined) {
          writer.writeString("scheduleType", scheduleType.value != null ? scheduleType.value.rawValue() : null);
        }
        // There is no defined check, so the key is always present; an empty list writes an empty
        // array.
        writer.writeList("deliveryTimeSettings", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (TimeSlotInput $item : deliveryTimeSettings) {
              // Null slots are written as null items; non-null slots delegate to TimeSlotInput's
              // marshaller.
              listItemWriter.writeObject($item != null ? $item.marshaller() : null);
            }
          }
        });
      }
    };
  }

  /**
   * Returns null both when the schedule type was never set and when it was set to null, so callers
   * cannot tell those two cases apart through this getter.
   */
  public BrivinixBoxScheduleType getScheduleType() {
    return this.scheduleType.value;
  }

  /**
   * Returns the stored instance itself. Changes a caller makes to it later show up in marshalled
   * output, but not in a hash that has already been cached.
   */
  public List<TimeSlotInput> getDeliveryTimeSettings() {
    return this.deliveryTimeSettings;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeliveryScheduleInput) {
      DeliveryScheduleInput that = (DeliveryScheduleInput) o;
      return this.scheduleType.equals(that.scheduleType)
       && this.deliveryTimeSettings.equals(that.deliveryTimeSettings);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= scheduleType.hashCode();
      h *= 1000003;
      h ^= deliveryTimeSettings.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class DeliveryScheduleInputBuilder {
    private Input<BrivinixBoxScheduleType> scheduleType = Input.absent();

    private List<TimeSlotInput> deliveryTimeSettings;

    DeliveryScheduleInputBuilder() {
    }

    public DeliveryScheduleInputBuilder scheduleType(BrivinixBoxScheduleType scheduleType) {
      this.scheduleType = Input.fromNullable(scheduleType);
      return this;
    }

    public DeliveryScheduleInputBuilder deliveryTimeSettings(
        List<TimeSlotInput> deliveryTimeSettings) {
      this.deliveryTimeSettings = deliveryTimeSettings;
      return this;
    }

    public DeliveryScheduleInput build() {
      // A null list is rejected here, so the marshal loop and equals never meet a null list.
      Utils.checkNotNull(deliveryTimeSettings, "deliveryTimeSettings == null");
      return new DeliveryScheduleInput(scheduleType, deliveryTimeSettings);
    }
  }
}
