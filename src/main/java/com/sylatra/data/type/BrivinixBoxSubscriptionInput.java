/*
 * Describes a change to a box subscription: a required id plus an optional schedule type, quantity
 * and list of time slots, sent as a GraphQL input object. The builder collects the values, and
 * build() rejects a missing id before constructing this immutable object. marshaller() always
 * writes the id and writes the other fields only when they were set. Each slot in the list is
 * written through its own TimeSlotInput marshaller, so nested objects are serialized inside the
 * list item by item. equals and hashCode cover all four fields, and the hash is cached after first
 * use.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.List;

/**
 * BrivinixBox subscription input data
 */
public final class BrivinixBoxSubscriptionInput implements InputType {
  /**
   * A plain String rather than an Input wrapper, so the field can never be omitted; build()
   * guarantees it is non-null.
   */
  private final String id;

  private final Input<BrivinixBoxScheduleType> scheduleType;

  private final Input<Long> quantity;

  /**
   * List of time slot settings
   */
  private final Input<List<TimeSlotInput>> deliveryTimeSettings;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  BrivinixBoxSubscriptionInput(String id, Input<BrivinixBoxScheduleType> scheduleType,
      Input<Long> quantity, Input<List<TimeSlotInput>> deliveryTimeSettings) {
    this.id = id;
    this.scheduleType = scheduleType;
    this.quantity = quantity;
    this.deliveryTimeSettings = deliveryTimeSettings;
  }

  public static BrivinixBoxSubscriptionInputBuilder builder() {
    return new BrivinixBoxSubscriptionInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Written with no defined check, through the ID custom scalar; how the string is encoded
        // depends on the adapter registered for CustomType.ID.
        writer.writeCustom("id", CustomType.ID, id);
        if (scheduleType.defined) {
          // The enum is sent as its rawValue(); an enum set explicitly to null is written as null
          // rather than left out.
          writer.writeString("scheduleType", scheduleType.value != null ? scheduleType.value.rawValue() : null);
        }
        if (quantity.defined) {
          // Sent through the LONG custom scalar adapter; the cast only restates the type already
          // held.
          writer.writeCustom("quantity", CustomType.LONG, quantity.value != null ? (Long) quantity.value : null);
        }
        if (deliveryTimeSettings.defined) {
          // If the list itself was set to null, a null ListWriter is passed and the field is
          // written as null. Otherwise the anonymous writer walks the list only when the
          // InputFieldWriter calls it.
          writer.writeList("deliveryTimeSettings", deliveryTimeSettings.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (TimeSlotInput $item : deliveryTimeSettings.value) {
                // Null entries stay in place as null items, so a three-element list with a null in
                // the middle still produces three items. Each non-null slot writes its own defined
                // fields.
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BrivinixBoxSubscriptionInput) {
      BrivinixBoxSubscriptionInput that = (BrivinixBoxSubscriptionInput) o;
      // id is compared with String.equals directly, which relies on build() having rejected a null
      // id.
      return this.id.equals(that.id)
       && this.scheduleType.equals(that.scheduleType)
       && this.quantity.equals(that.quantity)
       && this.deliveryTimeSettings.equals(that.deliveryTimeSettings);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-xor scheme as the other inputs. id contributes its
    // String hash directly.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= scheduleType.hashCode();
      h *= 1000003;
      h ^= quantity.hashCode();
      h *= 1000003;
      h ^= deliveryTimeSettings.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class BrivinixBoxSubscriptionInputBuilder {
    /**
     * Has no absent default: it stays null until id(...) is called, which build() checks.
     */
    private String id;

    private Input<BrivinixBoxScheduleType> scheduleType = Input.absent();

    private Input<Long> quantity = Input.absent();

    private Input<List<TimeSlotInput>> deliveryTimeSettings = Input.absent();

    BrivinixBoxSubscriptionInputBuilder() {
    }

    public BrivinixBoxSubscriptionInputBuilder id(String id) {
      this.id = id;
      return this;
    }

    public BrivinixBoxSubscriptionInputBuilder scheduleType(
        BrivinixBoxScheduleType scheduleType) {
      this.scheduleType = Input.fromNullable(scheduleType);
      return this;
    }

    public BrivinixBoxSubscriptionInputBuilder quantity(Long quantity) {
      this.quantity = Input.fromNullable(quantity);
      return this;
    }

    /**
     * List of time slot settings
     */
    public BrivinixBoxSubscriptionInputBuilder deliveryTimeSettings(
        List<TimeSlotInput> deliveryTimeSettings) {
      this.deliveryTimeSettings = Input.fromNullable(deliveryTimeSettings);
      return this;
    }

    public BrivinixBoxSubscriptionInput build() {
      // The only required field is checked here, so a missing id fails at build time instead of
      // surfacing later as a NullPointerException in equals or hashCode.
      Utils.checkNotNull(id, "id == null");
      return new BrivinixBoxSubscriptionInput(id, scheduleType, quantity, deliveryTimeSettings);
    }
  }
}
