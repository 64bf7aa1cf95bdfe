/*
 * Holds a delivery-time setting from a GraphQL response and converts it in both directions. The
 * setting has an optional day of week, optional start and end values and a list of time blocks.
 * DeliveryTimeSettingModelMapper reads the scalar fields and turns the day string into a
 * DayOfWeek. It then hands each list item to TimeBlockMapper, which builds a TimeBlock from its
 * date, start and end. marshaller() writes the same fields back in array order, turning the day
 * back into its raw string. Both classes lazily cache their hash code and string form.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.DayOfWeek;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DeliveryTimeSettingModel {
  /**
   * Read and written by index: 0 __typename, 1 dayOfWeek, 2 startTime, 3 endTime and 4 timeBlocks.
   * dayOfWeek travels as a string and is converted on both sides. startTime and endTime are custom
   * scalars of kind CustomType.LONG. The map and marshal code casts entries 2 and 3 to
   * CustomTypeField, so changing their factory method makes those casts fail.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("dayOfWeek", "dayOfWeek", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("startTime", "startTime", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("endTime", "endTime", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("timeBlocks", "timeBlocks", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final @NotNull String typename;

  /**
   * Public and final, so callers can read it directly as well as through dayOfWeek().
   */
  public final @Nullable DayOfWeek dayOfWeek;

  final @Nullable Long startTime;

  final @Nullable Long endTime;

  final @NotNull List<TimeBlock> timeBlocks;

  /**
   * GraphQL type names this model can stand for; here only DeliveryTimeSetting.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("DeliveryTimeSetting"));

  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  /**
   * typename and timeBlocks are rejected when null; the day, start and end values may be null. The
   * list is kept by reference, so changing it after hashCode() or toString() has run leaves the
   * cached values stale.
   */
  public DeliveryTimeSettingModel(@NotNull String typename, @Nullable DayOfWeek dayOfWeek,
      @Nullable Long startTime, @Nullable Long endTime, @NotNull List<TimeBlock> timeBlocks) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.dayOfWeek = dayOfWeek;
    this.startTime = startTime;
    this.endTime = endTime;
    this.timeBlocks = Utils.checkNotNull(timeBlocks, "timeBlocks == null");
  }

  public @Nullable DayOfWeek dayOfWeek() {
    return this.dayOfWeek;
  }

  public @NotNull List<TimeBlock> timeBlocks() {
    return this.timeBlocks;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], DeliveryTimeSettingModel.this.typename);
        // A null day is written as null; otherwise the enum's rawValue() string is written.
        writer.writeString(fields[1], DeliveryTimeSettingModel.this.dayOfWeek != null ? DeliveryTimeSettingModel.this.dayOfWeek.rawValue() : null);
        // The casts rely on fields[2] and fields[3] having been built with forCustomType.
        writer.writeCustom((ResponseField.CustomTypeField) fields[2], DeliveryTimeSettingModel.this.startTime);
        writer.writeCustom((ResponseField.CustomTypeField) fields[3], DeliveryTimeSettingModel.this.endTime);
        // Each time block is written as a nested object through its own marshaller, in list order.
        writer.writeList(fields[4], DeliveryTimeSettingModel.this.timeBlocks, new ResponseWriter.ListWriter() {
          @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (TimeBlock $item : (List<TimeBlock>) items) {
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DeliveryTimeSettingModel) {
      DeliveryTimeSettingModel that = (DeliveryTimeSettingModel) o;
      // Each nullable field is compared null-safely: two nulls count as equal, and a null never
      // equals a value.
      return this.typename.equals(that.typename)
       && ((this.dayOfWeek == null) ? (that.dayOfWeek == null) : this.dayOfWeek.equals(that.dayOfWeek))
       && ((this.startTime == null) ? (that.startTime == null) : this.startTime.equals(that.startTime))
       && ((this.endTime == null) ? (that.endTime == null) : this.endTime.equals(that.endTime))
       && this.timeBlocks.equals(that.timeBlocks);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      // Five fields are mixed in declaration order, each step multiplying by 1000003 and then
      // xoring the field's hash. Null fields contribute 0, so a setting with only typename and an
      // empty list gives ((((1000003 ^ t) * 1000003) * 1000003) * 1000003) * 1000003 ^ listHash,
      // with overflow wrapping.
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (dayOfWeek == null) ? 0 : dayOfWeek.hashCode();
      h *= 1000003;
      h ^= (startTime == null) ? 0 : startTime.hashCode();
      h *= 1000003;
      h ^= (endTime == null) ? 0 : endTime.hashCode();
      h *= 1000003;
      h ^= timeBlocks.hashCode();
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
    // Computed once and reused; a concurrent first call may build it twice with equal text.
    if (toStringCache == null) {
      StringBuilder sb = new StringBuilder("DeliveryTimeSettingModel{");
      sb.append("__typename=").append(typename).append(", ");
      sb.append("dayOfWeek=").append(dayOfWeek).append(", ");
      sb.append("startTime=").append(startTime).append(", ");
      sb.append("endTime=").append(endTime).append(", ");
      sb.append("timeBlocks=").append(timeBlocks);
      sb.append("}");
      toStringCache = sb.toString();
    }
    return toStringCache;
  }

  /**
   * One TimeBlockMapper instance is reused for each element of the list.
   */
  public static final class DeliveryTimeSettingModelMapper implements ResponseFieldMapper<DeliveryTimeSettingModel> {
    final TimeBlock.TimeBlockMapper timeBlockMapper = new TimeBlock.TimeBlockMapper();

    @Override
    public DeliveryTimeSettingModel map(ResponseReader reader) {
      final String typename = reader.readString(fields[0]);
      final DayOfWeek dayOfWeek;
      String dayOfWeekStr = reader.readString(fields[1]);
      // safeValueOf is only called for a present string; a missing dayOfWeek stays null.
      dayOfWeek = dayOfWeekStr != null ? DayOfWeek.safeValueOf(dayOfWeekStr) : null;
      // The reader decodes startTime and endTime according to CustomType.LONG, and either may be
      // null.
      final Long startTime = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
      final Long endTime = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
      // Each element is read as an object and passed to TimeBlockMapper with that element's
      // reader.
      final List<TimeBlock> timeBlocks = reader.readList(fields[4], new ResponseReader.ListReader<TimeBlock>() {
        @Override
        public TimeBlock read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<TimeBlock>() {
            @Override
            public TimeBlock read(ResponseReader reader) {
              return timeBlockMapper.map(reader);
            }
          });
        }
      });
      // A missing __typename or timeBlocks makes the constructor throw here.
      return new DeliveryTimeSettingModel(typename, dayOfWeek, startTime, endTime, timeBlocks);
    }
  }

  /**
   * One time block inside a delivery-time setting, with an optional date string and optional start
   * and end values.
   */
  public static class TimeBlock {
    /**
     * Index order 0 __typename, 1 date, 2 start and 3 end is relied on by both TimeBlockMapper and
     * the marshaller.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("date", "date", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("start", "start", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("end", "end", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String typename;

    final @Nullable String date;

    /**
     * start and end are public final, so they are readable directly as well as through their
     * accessors.
     */
    public final @Nullable Long start;

    public final @Nullable Long end;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only typename is checked for null; date, start and end are stored as given.
     */
    public TimeBlock(@NotNull String typename, @Nullable String date, @Nullable Long start,
        @Nullable Long end) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.date = date;
      this.start = start;
      this.end = end;
    }

    public @Nullable Long end() {
      return this.end;
    }

    public @Nullable Long start() {
      return this.start;
    }

    /**
     * Writes the four fields as flat values; this block has no nested objects.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], TimeBlock.this.typename);
          writer.writeString(fields[1], TimeBlock.this.date);
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], TimeBlock.this.start);
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], TimeBlock.this.end);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TimeBlock) {
        TimeBlock that = (TimeBlock) o;
        // Null-safe comparison on each optional field; typename is never null after construction.
        return this.typename.equals(that.typename)
         && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
         && ((this.start == null) ? (that.start == null) : this.start.equals(that.start))
         && ((this.end == null) ? (that.end == null) : this.end.equals(that.end));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Same multiply-then-xor scheme over typename, date, start and end, with 0 for each null.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (date == null) ? 0 : date.hashCode();
        h *= 1000003;
        h ^= (start == null) ? 0 : start.hashCode();
        h *= 1000003;
        h ^= (end == null) ? 0 : end.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      // Cached after the first call; each part is appended with String.valueOf semantics, so nulls
      // print as null.
      if (toStringCache == null) {
        StringBuilder sb = new StringBuilder("TimeBlock{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("date=").append(date).append(", ");
        sb.append("start=").append(start).append(", ");
        sb.append("end=").append(end);
        sb.append("}");
        toStringCache = sb.toString();
      }
      return toStringCache;
    }

    /**
     * Holds no state, so one instance can map any number of list items.
     */
    public static final class TimeBlockMapper implements ResponseFieldMapper<TimeBlock> {
      @Override
      public TimeBlock map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String date = reader.readString(fields[1]);
        final Long start = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        final Long end = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        // Only a missing __typename makes construction fail here.
        return new TimeBlock(typename, date, start, end);
      }
    }
  }
}
