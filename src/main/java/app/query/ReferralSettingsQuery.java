/*
 * Describes the GetReferralSettings GraphQL operation, which takes no variables and fetches the
 * configuration's minimum order amount and referral setting. parse hands the payload to
 * SimpleOperationResponseParser, which builds Data through Data.Mapper. That mapper reads the
 * optional configuration through Configuration2.Mapper, which reads __typename, the
 * minimumOrderAmount custom scalar and the optional referralSetting, whose fragment fields go to
 * ReferralSettingModel.ReferralSettingMapper. The marshaller methods write the same tree back,
 * each level delegating to the next, and each data class caches its toString and hashCode in
 * volatile fields on first use.
 */
package app.query;

import app.model2.ReferralSettingModel;
import com.sylatra.data.type.CustomType;
import java.util.Arrays;
import java.util.Collections;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

/**
 * Typed as Query<Data, Data, Variables>: the response data is also the operation's result, and the
 * variables are the library's empty set.
 */
public final class ReferralSettingsQuery implements Query<ReferralSettingsQuery.Data, ReferralSettingsQuery.Data, Operation.Variables> {
  /**
   * One minified string holds the query and the ReferralSettingModel fragment it spreads, because
   * GraphQL requires each fragment used to be defined in the same document.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetReferralSettings {\n  configuration {\n    __typename\n    minimumOrderAmount\n    referralSetting {\n      __typename\n      ...ReferralSettingModel\n    }\n  }\n}\nfragment ReferralSettingModel on ReferralSetting {\n  __typename\n  rewardAmount\n  discountAmount\n  minimumOrderRequired\n  limitRewardCount\n}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetReferralSettings";
    }
  };

  /**
   * Set once to Operation.EMPTY_VARIABLES; the query declares no variables, so none are sent.
   */
  private final Operation.Variables variables;

  /**
   * Has nothing to configure; build() just calls the public constructor.
   */
  public static final class ReferralSettingsQueryBuilder {

    /**
     * Package-private, so code outside app.query gets a builder through builder().
     */
    ReferralSettingsQueryBuilder() {
    }

    public ReferralSettingsQuery build() {
      return new ReferralSettingsQuery();
    }
  }

  public ReferralSettingsQuery() {
    this.variables = Operation.EMPTY_VARIABLES;
  }

  @Override
  public String operationId() {
    // A constant returned as-is, not derived from QUERY_DOCUMENT at runtime.
    return "140f41dc337407888b0b1f49f7027311b7cbbe33f625984d27bdf85811350d10";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity: the parsed Data is the operation's result.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  /**
   * A new mapper on each call; its nested mappers are created with it and reused for the whole
   * tree.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Parses with the given adapters, which supply the conversion for the minimumOrderAmount custom
   * scalar; an IOException from source reaches the caller.
   */
  @Override
  public Response<ReferralSettingsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses the library's default adapters; callers that register their own custom scalar adapters
   * need the two-argument overload.
   */
  @Override
  public Response<ReferralSettingsQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static ReferralSettingsQueryBuilder builder() {
    return new ReferralSettingsQueryBuilder();
  }

  /**
   * Root of the response; configuration may be null because its field is declared optional.
   */
  public static class Data implements Operation.Data {
    /**
     * The configuration field takes no arguments (null map) and is optional (true); Mapper and
     * marshaller both address it as index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("configuration", "configuration", null, true, Collections.emptyList())
    };

    public final Configuration2 configuration;

    /**
     * Caches filled on first use of toString and hashCode; volatile makes a stored value visible
     * to other threads, and transient keeps it out of serialization.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Configuration2 configuration) {
      this.configuration = configuration;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null configuration is written as null; otherwise the nested marshaller fills in the
          // object.
          writer.writeObject($responseFields[0], configuration != null ? configuration.marshaller() : null);
        }
      };
    }

    public Configuration2 configuration() {
      return configuration;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Configuration2.Mapper configurationFieldMapper = new Configuration2.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject gives the anonymous reader a reader scoped to the configuration object, so
        // Configuration2.Mapper reads field names relative to that object.
        final Configuration2 configuration = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Configuration2>() {
          @Override
          public Configuration2 read(ResponseReader reader) {
            return configurationFieldMapper.map(reader);
          }
        });
        return new Data(configuration);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "configuration=" + configuration
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-safe: two instances whose configuration is null are equal.
        return ((this.configuration == null) ? (that.configuration == null) : this.configuration.equals(that.configuration));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null configuration h = 1 * 1000003 ^ 0 = 1000003; the hash is stored before the
      // flag, so a thread that sees the flag reads the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (configuration == null) ? 0 : configuration.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  /**
   * Typed configuration object: a required __typename plus optional minimumOrderAmount and
   * referralSetting.
   */
  public static class Configuration2 {
    /**
     * Index 0 is __typename (required string), index 1 is minimumOrderAmount as the LONG custom
     * type (optional), and index 2 is referralSetting (optional object); Mapper and marshaller
     * read these by index in this order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("minimumOrderAmount", "minimumOrderAmount", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forObject("referralSetting", "referralSetting", null, true, Collections.emptyList())
    };

    final String __typename;

    final Long minimumOrderAmount;

    final ReferralSetting referralSetting;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; minimumOrderAmount and referralSetting stay null when the
     * response gives no value for them.
     */
    public Configuration2(String __typename, Long minimumOrderAmount,
        ReferralSetting referralSetting) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.minimumOrderAmount = minimumOrderAmount;
      this.referralSetting = referralSetting;
    }

    public Long minimumOrderAmount() {
      return minimumOrderAmount;
    }

    public ReferralSetting referralSetting() {
      return referralSetting;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeCustom takes a CustomTypeField, hence the cast; index 1 is built by
          // forCustomType, so the cast holds as long as the array order is kept.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], minimumOrderAmount);
          writer.writeObject($responseFields[2], referralSetting != null ? referralSetting.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Configuration2> {
      final ReferralSetting.Mapper referralSettingFieldMapper = new ReferralSetting.Mapper();

      @Override
      public Configuration2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType converts the raw value through the adapter for CustomType.LONG and
        // returns Object, hence the cast; a null result stays null, and a non-Long result would
        // throw ClassCastException here.
        final Long minimumOrderAmount = (Long) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final ReferralSetting referralSetting = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<ReferralSetting>() {
          @Override
          public ReferralSetting read(ResponseReader reader) {
            return referralSettingFieldMapper.map(reader);
          }
        });
        return new Configuration2(__typename, minimumOrderAmount, referralSetting);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled Configuration rather than Configuration2.
        $toString = "Configuration{"
          + "__typename=" + __typename + ", "
          + "minimumOrderAmount=" + minimumOrderAmount + ", "
          + "referralSetting=" + referralSetting
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Configuration2) {
        Configuration2 that = (Configuration2) o;
        // __typename is compared directly because the constructor guarantees it is non-null; the
        // two optional fields use null-safe comparison.
        return ((this.__typename.equals(that.__typename)))
         && ((this.minimumOrderAmount == null) ? (that.minimumOrderAmount == null) : this.minimumOrderAmount.equals(that.minimumOrderAmount))
         && ((this.referralSetting == null) ? (that.referralSetting == null) : this.referralSetting.equals(that.referralSetting));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiply by 1000003, then XOR; null fields add 0, so for a type-name hash
      // t with both optionals null, h = ((1000003 ^ t) * 1000003) * 1000003, with int overflow
      // wrapping.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (minimumOrderAmount == null) ? 0 : minimumOrderAmount.hashCode();
        h *= 1000003;
        h ^= (referralSetting == null) ? 0 : referralSetting.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  /**
   * Typed referralSetting object: the required __typename and the ReferralSetting fragment, which
   * carries the setting's fields.
   */
  public static class ReferralSetting {
    /**
     * Index 1 is the fragment entry for the type condition ReferralSetting; Mapper passes it to
     * readConditional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("ReferralSetting"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ReferralSetting(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Both are required, so later methods use them without null checks.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment's fields go into this same object right after __typename, not under a
          // nested key.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<ReferralSetting> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ReferralSetting map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the type name and a reader for this same object to the anonymous
        // reader, which forwards both to the fragment mapper.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ReferralSetting(__typename, fragments);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ReferralSetting{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReferralSetting) {
        ReferralSetting that = (ReferralSetting) o;
        // Both fields are non-null by construction, so equals is called on them directly.
        return ((this.__typename.equals(that.__typename)))
         && ((this.fragments.equals(that.fragments)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h = (1 * 1000003 ^ typeHash) * 1000003 ^ fragmentsHash, computed once and cached; overflow
      // wraps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the fragments spread into referralSetting; here only ReferralSettingModel.
     */
    public static class Fragments {
      final ReferralSettingModel referralSettingModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ReferralSettingModel referralSettingModel) {
        this.referralSettingModel = Utils.checkNotNull(referralSettingModel, "referralSettingModel == null");
      }

      public ReferralSettingModel referralSettingModel() {
        return referralSettingModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (referralSettingModel != null) {
              referralSettingModel.marshaller().marshal(writer);
            }
          }
        };
      }

      public static final class Mapper {
        /**
         * Created once per Fragments.Mapper and reused for each referral setting it reads.
         */
        final ReferralSettingModel.ReferralSettingMapper referralSettingModelFieldMapper = new ReferralSettingModel.ReferralSettingMapper();

        // The fragment is read whatever the conditional type is
        public Fragments map(ResponseReader reader, String conditionalType) {
          // A null model fails here, with this message, before it reaches the constructor.
          ReferralSettingModel referralSettingModel = referralSettingModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(referralSettingModel, "referralSettingModel == null"));
        }
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "referralSettingModel=" + referralSettingModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality and the hash below depend entirely on ReferralSettingModel's own equals and
          // hashCode.
          return ((this.referralSettingModel.equals(that.referralSettingModel)));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // A single round: h = 1000003 ^ the model's hash.
          h ^= referralSettingModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }
    }
  }
}
