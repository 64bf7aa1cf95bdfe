/*
 * Describes one delivery time slot (day of week, start time, end time), written as a GraphQL input
 * object. It is also written as each item of the time-slot lists in the subscription and schedule
 * inputs. The builder wraps each value with Input.fromNullable, and marshaller() writes only the
 * defined fields. equals and hashCode use all three fields, and the hash is cached.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

public final class TimeSlotInput implements InputType {
  private final Input<DayOfWeek> dayOfWeek;

  private final Input<Long> startTime;

  private final Input<Long> endTime;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private; instances come from builder().build().
   */
  TimeSlotInput(Input<DayOfWeek> dayOfWeek, Input<Long> startTime, Input<Long> endTime) {
    this.dayOfWeek = dayOfWeek;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public static TimeSlotInputBuilder builder() {
    return new TimeSlotInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (dayOfWeek.defined) {
          // The day is sent as its enum rawValue(); an explicit null is written as null.
          writer.writeString("dayOfWeek", dayOfWeek.value != null ? dayOfWeek.value.rawValue() : null);
        }
        if (startTime.defined) {
          // Start and end go through the LONG custom scalar adapter. No ordering between them is
          // checked, so values pass through exactly as given.
          writer.writeCustom("startTime", CustomType.LONG, startTime.value != null ? (Long) startTime.value : null);
        }
        if (endTime.defined) {
          writer.writeCustom("endTime", CustomType.LONG, endTime.value != null ? (Long) endTime.value : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TimeSlotInput) {
      TimeSlotInput that = (TimeSlotInput) o;
      // Two slots are equal only when all three wrappers match, which also decides equality of the
      // lists that hold them.
      return this.dayOfWeek.equals(that.dayOfWeek)
       && this.startTime.equals(that.startTime)
       && this.endTime.equals(that.endTime);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Cached after first use. A slot stored in a list contributes this value to that list's
      // hash.
      int h = 1;
      h *= 1000003;
      h ^= dayOfWeek.hashCode();
      h *= 1000003;
      h ^= startTime.hashCode();
      h *= 1000003;
      h ^= endTime.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class TimeSlotInputBuilder {
    /**
     * All fields default to absent, so a slot built with no setters writes as an empty object
     * inside the enclosing list.
     */
    private Input<DayOfWeek> dayOfWeek = Input.absent();

    private Input<Long> startTime = Input.absent();

    private Input<Long> endTime = Input.absent();

    TimeSlotInputBuilder() {
    }

    public TimeSlotInputBuilder dayOfWeek(DayOfWeek dayOfWeek) {
      this.dayOfWeek = Input.fromNullable(dayOfWeek);
      return this;
    }

    public TimeSlotInputBuilder startTime(Long startTime) {
      this.startTime = Input.fromNullable(startTime);
      return this;
    }

    public TimeSlotInputBuilder endTime(Long endTime) {
      this.endTime = Input.fromNullable(endTime);
      return this;
    }

    public TimeSlotInput build() {
      return new TimeSlotInput(dayOfWeek, startTime, endTime);
    }
  }
}
