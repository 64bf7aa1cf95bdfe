/*
 * Holds one date block from a GraphQL response, made of an optional date string and a list of
 * schedule entries that each carry an hour-picker fragment, and converts it in both directions.
 * DateBlockModelMapper reads __typename and date, then hands each list item to ScheduleMapper.
 * ScheduleMapper reads the item's typename and has ScheduleFragmentsMapper build the
 * HourPickerModel from that same item. marshaller() walks the same tree in the same order to write
 * it back. Each of the three classes keeps final fields and lazily caches its hash code and string
 * form.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DateBlockModel {
  /**
   * Field descriptors shared by the mapper and the marshaller. Both address them by position:
   * index 0 is __typename, 1 is date and 2 is schedule. The fourth factory argument marks a field
   * as optional, so only date may come back null. Reordering the entries breaks reading and
   * writing at once.
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("date", "date", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("schedule", "schedule", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  final @NotNull String typename;

  final @Nullable String date;

  final @NotNull List<Schedule> schedule;

  /**
   * GraphQL type names this model can stand for; here only DateBlock.
   */
  public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("DateBlock"));

  /**
   * transient keeps the caches out of Java serialization. volatile lets another thread see a value
   * once it has been stored.
   */
  private transient volatile String toStringCache;

  private transient volatile int hashCodeCache;

  private transient volatile boolean hashCodeComputed;

  /**
   * typename and schedule are rejected when null through Utils.checkNotNull, which throws with the
   * quoted message; date is stored as given. The list is kept by reference, so a later change to
   * it is not reflected in an already cached hash or string.
   */
  public DateBlockModel(@NotNull String typename, @Nullable String date,
      @NotNull List<Schedule> schedule) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.date = date;
    this.schedule = Utils.checkNotNull(schedule, "schedule == null");
  }

  public @Nullable String date() {
    return this.date;
  }

  public @NotNull List<Schedule> schedule() {
    return this.schedule;
  }

  /**
   * Returns a new marshaller on each call. It writes the fields in the order of the fields array,
   * and each schedule entry is written as a nested object through its own marshaller.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], DateBlockModel.this.typename);
        writer.writeString(fields[1], DateBlockModel.this.date);
        writer.writeList(fields[2], DateBlockModel.this.schedule, new ResponseWriter.ListWriter() {
          @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Schedule $item : (List<Schedule>) items) {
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
    if (o instanceof DateBlockModel) {
      DateBlockModel that = (DateBlockModel) o;
      // Only date needs a null-safe comparison, because the constructor already rejected a null
      // typename or schedule. List.equals requires the schedule entries to match in order.
      return this.typename.equals(that.typename)
       && ((this.date == null) ? (that.date == null) : this.date.equals(that.date))
       && this.schedule.equals(that.schedule);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Lazily computed. Two threads may both compute it, but they store the same value.
    // hashCodeCache is written before the volatile flag, so a thread that reads the flag as true
    // also reads the finished hash.
    if (!hashCodeComputed) {
      int h = 1;
      // Multiply-then-xor makes field order matter, and a null date contributes 0. For a first
      // field x, h = 1 * 1000003 ^ x.hashCode(), and that result is multiplied again before the
      // next field is mixed in. int overflow simply wraps.
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (date == null) ? 0 : date.hashCode();
      h *= 1000003;
      h ^= schedule.hashCode();
      hashCodeCache = h;
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }

  @Override
  public String toString() {
    // Built on the first call and reused afterwards; a race may build it twice but yields equal
    // text.
    if (toStringCache == null) {
      StringBuilder sb = new StringBuilder("DateBlockModel{");
      sb.append("__typename=").append(typename).append(", ");
      sb.append("date=").append(date).append(", ");
      sb.append("schedule=").append(schedule);
      sb.append("}");
      toStringCache = sb.toString();
    }
    return toStringCache;
  }

  /**
   * The nested mapper is held as a field, so one instance serves each list item.
   */
  public static final class DateBlockModelMapper implements ResponseFieldMapper<DateBlockModel> {
    final Schedule.ScheduleMapper scheduleMapper = new Schedule.ScheduleMapper();

    @Override
    public DateBlockModel map(ResponseReader reader) {
      final String typename = reader.readString(fields[0]);
      final String date = reader.readString(fields[1]);
      // Each list element is read as an object and passed to ScheduleMapper with that element's
      // own reader.
      final List<Schedule> schedule = reader.readList(fields[2], new ResponseReader.ListReader<Schedule>() {
        @Override
        public Schedule read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<Schedule>() {
            @Override
            public Schedule read(ResponseReader reader) {
              return scheduleMapper.map(reader);
            }
          });
        }
      });
      // A missing __typename or schedule surfaces here as the constructor's null check.
      return new DateBlockModel(typename, date, schedule);
    }
  }

  /**
   * One schedule entry: its typename plus fragment data read from the same response object.
   */
  public static class Schedule {
    /**
     * Index 0 reads the plain typename. Index 1 is a fragment descriptor whose type condition is
     * HourPicker; ScheduleMapper resolves it through readConditional.
     */
    static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("HourPicker"))
    };

    final @NotNull String typename;

    private final @NotNull ScheduleFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Schedule(@NotNull String typename, @NotNull ScheduleFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull ScheduleFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Schedule.this.typename);
          // Fragment fields go into the same writer rather than into a nested object, so they
          // appear alongside __typename.
          Schedule.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Schedule) {
        Schedule that = (Schedule) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same lazy scheme as the outer class. With typename hash t and fragments hash f, h =
      // ((1000003 ^ t) * 1000003) ^ f.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        StringBuilder sb = new StringBuilder("Schedule{");
        sb.append("__typename=").append(typename).append(", ");
        sb.append("fragments=").append(fragments);
        sb.append("}");
        toStringCache = sb.toString();
      }
      return toStringCache;
    }

    public static final class ScheduleMapper implements ResponseFieldMapper<Schedule> {
      final ScheduleFragments.ScheduleFragmentsMapper fragmentsMapper = new ScheduleFragments.ScheduleFragmentsMapper();

      @Override
      public Schedule map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // readConditional hands the callback the item's type name and a reader over this same
        // object, so the fragment is built from this entry's fields.
        final ScheduleFragments fragments = reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<ScheduleFragments>() {
          @Override
          public ScheduleFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new Schedule(typename, fragments);
      }
    }

    /**
     * Wraps the HourPickerModel fragment that a schedule entry carries; the constructor rejects a
     * null fragment.
     */
    public static class ScheduleFragments {
      final @NotNull HourPickerModel hourPickerModel;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public ScheduleFragments(@NotNull HourPickerModel hourPickerModel) {
        this.hourPickerModel = Utils.checkNotNull(hourPickerModel, "hourPickerModel == null");
      }

      public @NotNull HourPickerModel hourPickerModel() {
        return this.hourPickerModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override public void marshal(ResponseWriter writer) {
            final HourPickerModel $hourPickerModel = hourPickerModel;
            if ($hourPickerModel != null) { $hourPickerModel.marshaller().marshal(writer); }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ScheduleFragments) {
          ScheduleFragments that = (ScheduleFragments) o;
          return this.hourPickerModel.equals(that.hourPickerModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With a single field the hash is 1000003 ^ hourPickerModel.hashCode().
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= hourPickerModel.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          StringBuilder sb = new StringBuilder("Fragments{");
          sb.append("hourPickerModel=").append(hourPickerModel);
          sb.append("}");
          toStringCache = sb.toString();
        }
        return toStringCache;
      }

      public static final class ScheduleFragmentsMapper {
        final HourPickerModel.HourPickerMapper hourPickerModelMapper = new HourPickerModel.HourPickerMapper();

        public ScheduleFragments map(ResponseReader reader, String conditionalType) {
          // HourPickerMapper runs directly on the current reader, so it sees the schedule entry's
          // own fields.
          HourPickerModel hourPickerModel = hourPickerModelMapper.map(reader);
          // Fails with a NullPointerException, so no wrapper is created without a fragment.
          if (hourPickerModel == null) {
            throw new NullPointerException("hourPickerModel == null");
          }
          return new ScheduleFragments(hourPickerModel);
        }
      }
    }
  }
}
