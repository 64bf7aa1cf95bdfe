/*
 * Models a rating setting from a GraphQL response: a required id, an optional localized name,
 * message and comment, an optional LONG point value, and a required list of rating options.
 * RatingSettingModelMapper reads FIELDS in order and decodes each list element through
 * RatingOptionSettingMapper. That mapper reads a type-conditional fragment and hands its content
 * to the mapper of the top-level app.model2.RatingOptionSetting. marshaller() walks the same chain
 * in reverse, writing each option through its own marshaller. Every class here has value-based
 * equality and lazily cached hash and string forms.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RatingSettingModel {
  /**
   * Position matters: marshaller() and the mapper address entries 0 to 6 by index. id is decoded
   * through the ID custom type and name, message and comment through I18NSTRING, so all of them
   * arrive as String. The false optional flags on __typename, id and ratingOptionSettings match
   * the constructor's null checks.
   */
  static final ResponseField[] FIELDS = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("point", "point", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("message", "message", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forCustomType("comment", "comment", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forList("ratingOptionSettings", "ratingOptionSettings", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
    "RatingSetting"
  ));

  final String typename;

  final String id;

  final String name;

  final Long point;

  final String message;

  final String comment;

  final List<RatingOptionSetting> ratingOptionSettings;

  private transient volatile String stringCache;

  private transient volatile int hashCode;

  private transient volatile boolean hashCodeComputed;

  public RatingSettingModel(String typename, String id, String name, Long point,
      String message, String comment, List<RatingOptionSetting> ratingOptionSettings) {
    // Three arguments are rejected when null; name, point, message and comment may be absent.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.name = name;
    this.point = point;
    this.message = message;
    this.comment = comment;
    this.ratingOptionSettings = Utils.checkNotNull(ratingOptionSettings, "ratingOptionSettings == null");
  }

  public String getComment() {
    return comment;
  }

  public String getId() {
    return id;
  }

  public String getMessage() {
    return message;
  }

  public String getName() {
    return name;
  }

  public Long getPoint() {
    return point;
  }

  /**
   * The list is returned as passed to the constructor, with no copy made here. The cached hashCode
   * and toString include its contents, so they assume it is not modified after construction.
   */
  public List<RatingOptionSetting> getRatingOptionSettings() {
    return ratingOptionSettings;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(final ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], point);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], message);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], comment);
        // Each element is written as a nested object using its own marshaller. Each item is cast
        // because the ListWriter callback receives an untyped List.
        writer.writeList(FIELDS[6], ratingOptionSettings, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((RatingOptionSetting) item).marshaller());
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
    if (o instanceof RatingSettingModel) {
      RatingSettingModel that = (RatingSettingModel) o;
      // Nullable fields compare equal when both are null. The list is compared with List.equals,
      // so element order matters.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
       && ((this.point == null) ? (that.point == null) : this.point.equals(that.point))
       && ((this.message == null) ? (that.message == null) : this.message.equals(that.message))
       && ((this.comment == null) ? (that.comment == null) : this.comment.equals(that.comment))
       && this.ratingOptionSettings.equals(that.ratingOptionSettings);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With name, point, message and comment all null, each of those four steps only multiplies h
    // by 1000003, because XOR with 0 leaves h unchanged.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= (name == null) ? 0 : name.hashCode();
      h *= 1000003;
      h ^= (point == null) ? 0 : point.hashCode();
      h *= 1000003;
      h ^= (message == null) ? 0 : message.hashCode();
      h *= 1000003;
      h ^= (comment == null) ? 0 : comment.hashCode();
      h *= 1000003;
      h ^= ratingOptionSettings.hashCode();
      hashCode = h;
      hashCodeComputed = true;
    }
    return hashCode;
  }

  @Override
  public String toString() {
    if (stringCache == null) {
      stringCache = "RatingSettingModel{"
        + "__typename=" + typename + ", "
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "point=" + point + ", "
        + "message=" + message + ", "
        + "comment=" + comment + ", "
        + "ratingOptionSettings=" + ratingOptionSettings
        + "}";
    }
    return stringCache;
  }

  public static final class RatingSettingModelMapper implements ResponseFieldMapper<RatingSettingModel> {
    /**
     * Created once per outer mapper and reused for every list element.
     */
    final RatingOptionSetting.RatingOptionSettingMapper ratingOptionSettingMapper = new RatingOptionSetting.RatingOptionSettingMapper();

    @Override
    public RatingSettingModel map(ResponseReader reader) {
      final String __typename = reader.readString(FIELDS[0]);
      final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
      final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
      final Long point = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
      final String message = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
      final String comment = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
      // Each list item is read as an object and passed to ratingOptionSettingMapper; the
      // constructor then null-checks the resulting list.
      final List<RatingOptionSetting> ratingOptionSettings = reader.readList(FIELDS[6], new ResponseReader.ListReader<RatingOptionSetting>() {
        @Override
        public RatingOptionSetting read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<RatingOptionSetting>() {
            @Override
            public RatingOptionSetting read(ResponseReader reader) {
              return ratingOptionSettingMapper.map(reader);
            }
          });
        }
      });
      return new RatingSettingModel(__typename, id, name, point, message, comment, ratingOptionSettings);
    }
  }

  /**
   * Wrapper for one list element. It carries the element's __typename plus a Fragments holder
   * instead of the option's fields directly.
   */
  public static class RatingOptionSetting {
    /**
     * Entry 1 is a fragment field keyed on __typename, and its type list names the single concrete
     * type the fragment applies to.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList(
      "RatingOptionSetting"
    ))
    };

    final String typename;

    private final RatingOptionSetting.Fragments fragments;

    private transient volatile String stringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public RatingOptionSetting(String typename, RatingOptionSetting.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public RatingOptionSetting.Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // typename is written first, and then the fragment content goes into the same writer, so
          // its fields sit beside __typename in one object instead of being nested.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RatingOptionSetting) {
        RatingOptionSetting that = (RatingOptionSetting) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Works out to ((1000003 XOR typename hash) * 1000003) XOR fragments hash, computed once.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "RatingOptionSetting{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return stringCache;
    }

    public static final class RatingOptionSettingMapper implements ResponseFieldMapper<RatingOptionSetting> {
      final RatingOptionSetting.Fragments.FragmentsMapper fragmentsMapper = new RatingOptionSetting.Fragments.FragmentsMapper();

      @Override
      public RatingOptionSetting map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readConditional passes the element's type name and a reader to the callback, and the
        // fragment mapper reads the element's own fields from that reader.
        final RatingOptionSetting.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<RatingOptionSetting.Fragments>() {
          @Override
          public RatingOptionSetting.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new RatingOptionSetting(__typename, fragments);
      }
    }

    public static class Fragments {
      /**
       * Refers to the top-level app.model2.RatingOptionSetting, not to the enclosing nested class
       * of the same simple name. The nested class shadows it inside this file, hence the fully
       * qualified type.
       */
      final app.model2.RatingOptionSetting ratingOptionSettingModel;

      private transient volatile String stringCache;

      private transient volatile int hashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(app.model2.RatingOptionSetting ratingOptionSettingModel) {
        this.ratingOptionSettingModel = Utils.checkNotNull(ratingOptionSettingModel, "ratingOptionSettingModel == null");
      }

      public app.model2.RatingOptionSetting getRatingOptionSettingModel() {
        return ratingOptionSettingModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(final ResponseWriter writer) {
            final app.model2.RatingOptionSetting $ratingOptionSettingModel = ratingOptionSettingModel;
            if ($ratingOptionSettingModel != null) {
              $ratingOptionSettingModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof RatingOptionSetting.Fragments) {
          RatingOptionSetting.Fragments that = (RatingOptionSetting.Fragments) o;
          return this.ratingOptionSettingModel.equals(that.ratingOptionSettingModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Works out to 1000003 XOR the wrapped model's hash, computed once.
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= ratingOptionSettingModel.hashCode();
          hashCode = h;
          hashCodeComputed = true;
        }
        return hashCode;
      }

      @Override
      public String toString() {
        if (stringCache == null) {
          stringCache = "Fragments{"
            + "ratingOptionSettingModel=" + ratingOptionSettingModel
            + "}";
        }
        return stringCache;
      }

      public static final class FragmentsMapper {
        final app.model2.RatingOptionSetting.RatingOptionSettingMapper ratingOptionSettingModelMapper = new app.model2.RatingOptionSetting.RatingOptionSettingMapper();

        /**
         * conditionalType is not consulted, so the single fragment is always mapped, and a null
         * result is rejected before it reaches the constructor.
         */
        public RatingOptionSetting.Fragments map(ResponseReader reader, String conditionalType) {
          final app.model2.RatingOptionSetting ratingOptionSettingModel = ratingOptionSettingModelMapper.map(reader);
          return new RatingOptionSetting.Fragments(Utils.checkNotNull(ratingOptionSettingModel, "ratingOptionSettingModel == null"));
        }
      }
    }
  }
}
