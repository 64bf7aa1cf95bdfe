/*
 * Models a rating option setting from a GraphQL response: an optional nested RatingOption, which
 * itself carries a required fragment holding a RatingOptionModel. Reading flows from
 * RatingOptionSettingMapper through readObject into RatingOption.RatingOptionMapper. From there it
 * goes through readConditional into RatingOptionFragmentsMapper, which maps the fragment from the
 * same reader. Writing reverses the path: each marshaller writes its __typename and hands the
 * writer to the next level, and the fragment's fields are written into the RatingOption object
 * itself. Each class caches toString and hashCode after the first call.
 */
package app.model2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class RatingOptionSetting {
  /**
   * marshaller() and the mapper use these positions as fields[0] and fields[1]. ratingOption is
   * optional, so a null nested object is allowed.
   */
  static final ResponseField[] fields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forObject("ratingOption", "ratingOption", null, true, Collections.emptyList())
  };

  // GraphQL type names this model can be read from
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("RatingOptionSetting"));

  final String typename;

  final RatingOption ratingOption;

  /**
   * Only typename is required; a null ratingOption is stored and later written as a null object.
   */
  public RatingOptionSetting(String typename, RatingOption ratingOption) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.ratingOption = ratingOption;
  }

  public RatingOption getRatingOption() {
    return this.ratingOption;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], RatingOptionSetting.this.typename);
        // A null ratingOption is written as a null object instead of calling marshaller() on it.
        writer.writeObject(fields[1], RatingOptionSetting.this.ratingOption != null ? RatingOptionSetting.this.ratingOption.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (this.cachedString == null) {
      this.cachedString = "RatingOptionSettingModel{" +
        "__typename=" + this.typename + ", "  +
        "ratingOption=" + this.ratingOption +
      "}";
    }
    return this.cachedString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RatingOptionSetting) {
      RatingOptionSetting that = (RatingOptionSetting) o;
      // typename is non-null by construction, and ratingOption compares equal when both sides are
      // null.
      return this.typename.equals(that.typename)
       && ((this.ratingOption == null) ? (that.ratingOption == null) : this.ratingOption.equals(that.ratingOption));
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!this.hashCodeComputed) {
      int h = 1;
      // Same multiply-by-1000003-then-XOR scheme as the other models. With a null ratingOption the
      // last XOR adds 0, so the result is (1000003 ^ typename.hashCode()) * 1000003, wrapped to
      // int.
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= (this.ratingOption == null) ? 0 : this.ratingOption.hashCode();
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  private transient volatile String cachedString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  public static final class RatingOptionSettingMapper implements ResponseFieldMapper<RatingOptionSetting> {
    /**
     * Created once per mapper and reused for every map call. It maps the nested RatingOption, not
     * RatingOptionModel.
     */
    final RatingOption.RatingOptionMapper ratingOptionFieldMapper = new RatingOption.RatingOptionMapper();

    @Override
    public RatingOptionSetting map(ResponseReader reader) {
      final String typename = reader.readString(fields[0]);
      // readObject hands a reader positioned on the nested object to this callback, which
      // delegates to the stored nested mapper.
      final RatingOption ratingOption = reader.readObject(fields[1], new ResponseReader.ObjectReader<RatingOption>() {
        @Override
        public RatingOption read(ResponseReader reader) {
          return ratingOptionFieldMapper.map(reader);
        }
      });
      return new RatingOptionSetting(typename, ratingOption);
    }
  }

  /**
   * Wraps the nested rating option: its __typename plus the fragment data, both required.
   */
  public static class RatingOption {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("RatingOption"))
    };
  
    final String typename;
  
    private final RatingOptionFragments fragments;
  
    public RatingOption(String typename, RatingOptionFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // fragments may not be null, which is why marshaller, equals and hashCode use it without a
      // null check.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }
  
    public RatingOptionFragments getFragments() {
      return this.fragments;
    }
  
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], RatingOption.this.typename);
          // The fragment's marshaller writes into the same writer, so its fields land beside
          // __typename in this object, not in a nested one.
          RatingOption.this.fragments.marshaller().marshal(writer);
        }
      };
    }
  
    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "RatingOption{" +
          "__typename=" + this.typename + ", "  +
          "fragments=" + this.fragments +
        "}";
      }
      return this.cachedString;
    }
  
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RatingOption) {
        RatingOption that = (RatingOption) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }
  
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }
  
    private transient volatile String cachedString;
  
    private transient volatile int cachedHashCode;
  
    private transient volatile boolean hashCodeComputed;
  
    public static final class RatingOptionMapper implements ResponseFieldMapper<RatingOption> {
      final RatingOptionFragments.RatingOptionFragmentsMapper ratingOptionFragmentsFieldMapper = new RatingOptionFragments.RatingOptionFragmentsMapper();
  
      @Override
      public RatingOption map(ResponseReader reader) {
        // __typename is read first. readConditional then passes the resolved type name and the
        // reader to the fragments mapper. If it yields null, the constructor rejects it.
        final String typename = reader.readString(fields[0]);
        final RatingOptionFragments fragments = reader.readConditional(fields[1],
          new ResponseReader.ConditionalTypeReader<RatingOptionFragments>() {
            @Override
            public RatingOptionFragments read(String conditionalType, ResponseReader reader) {
              return ratingOptionFragmentsFieldMapper.read(reader, conditionalType);
            }
        });
        return new RatingOption(typename, fragments);
      }
    }
  
    /**
     * Holds the fragment data for a RatingOption, and the RatingOptionModel it holds is required.
     */
    public static class RatingOptionFragments {
      final RatingOptionModel ratingOption;
  
      public RatingOptionFragments(RatingOptionModel ratingOption) {
        this.ratingOption = Utils.checkNotNull(ratingOption, "ratingOption == null");
      }
  
      public RatingOptionModel getRatingOption() {
        return this.ratingOption;
      }
  
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (RatingOptionFragments.this.ratingOption != null) {
              final ResponseFieldMarshaller $RatingOptionMarshaller = RatingOptionFragments.this.ratingOption.marshaller();
              $RatingOptionMarshaller.marshal(writer);
            }
          }
        };
      }
  
      @Override
      public String toString() {
        if (this.cachedString == null) {
          this.cachedString = "Fragments{" +
            "ratingOption=" + this.ratingOption +
          "}";
        }
        return this.cachedString;
      }
  
      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof RatingOptionFragments) {
          RatingOptionFragments that = (RatingOptionFragments) o;
          // ratingOption is non-null by construction, so equals and hashCode dereference it
          // directly.
          return this.ratingOption.equals(that.ratingOption);
        }
        return false;
      }
  
      @Override
      public int hashCode() {
        if (!this.hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.ratingOption.hashCode();
          this.cachedHashCode = h;
          this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }
  
      private transient volatile String cachedString;
  
      private transient volatile int cachedHashCode;
  
      private transient volatile boolean hashCodeComputed;
  
      public static final class RatingOptionFragmentsMapper {
        /**
         * A different mapper from the RatingOptionSettingMapper field of the same name: this one
         * maps RatingOptionModel.
         */
        final RatingOptionModel.RatingOptionMapper ratingOptionFieldMapper = new RatingOptionModel.RatingOptionMapper();
  
        /**
         * Maps the RatingOptionModel from the reader already positioned on the RatingOption
         * object, then wraps it. A null result fails checkNotNull.
         */
        public RatingOptionFragments read(ResponseReader reader, final String conditionalType) {
          final RatingOptionModel ratingOption = ratingOptionFieldMapper.map(reader);
          return new RatingOptionFragments(Utils.checkNotNull(ratingOption, "ratingOption == null"));
        }
      }
    }
  }
}
