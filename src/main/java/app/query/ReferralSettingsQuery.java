package app.query;

import app.model2.ReferralSettingModel;
import com.sylatra.data.type.CustomType;
import java.util.Arrays;
import java.util.Collections;

public final class ReferralSettingsQuery implements x1.j_2<ReferralSettingsQuery.Data, ReferralSettingsQuery.Data, x1.h_2.b_2> {
  /**
   * Operation text for GetReferralSettings; ReferralSettingModel must remain declared here for the
   * fragment reader to find its fields.
   */
  public static final String QUERY_DOCUMENT = e2.d_2.a("query GetReferralSettings {\n  configuration {\n    __typename\n    minimumOrderAmount\n    referralSetting {\n      __typename\n      ...ReferralSettingModel\n    }\n  }\n}\nfragment ReferralSettingModel on ReferralSetting {\n  __typename\n  rewardAmount\n  discountAmount\n  minimumOrderRequired\n  limitRewardCount\n}");

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "GetReferralSettings";
    }
  };

  /**
   * Always the shared empty variables value, since this query takes no arguments.
   */
  private final x1.h_2.b_2 variables;

  /**
   * Builder carries no state; build always yields an equivalent query, and its constructor is
   * package-private so callers go through builder().
   */
  public static final class ReferralSettingsQueryBuilder {

    ReferralSettingsQueryBuilder() {
    }

    public ReferralSettingsQuery build() {
      return new ReferralSettingsQuery();
    }
  }

  public ReferralSettingsQuery() {
    this.variables = x1.h_2.a;
  }

  @Override
  public String a() {
    // Fixed operation id paired with QUERY_DOCUMENT; it must be replaced together with any change
    // to the document text.
    return "140f41dc337407888b0b1f49f7027311b7cbbe33f625984d27bdf85811350d10";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data d(Data data) {
    // Parsed data is returned unchanged.
    return data;
  }

  @Override
  public x1.h_2.b_2 e() {
    return variables;
  }

  @Override
  public x1.m_2<Data> b() {
    return new Data.Mapper();
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  public static ReferralSettingsQueryBuilder builder() {
    return new ReferralSettingsQueryBuilder();
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * configuration is a nullable object field with no arguments.
     */
    static final x1.l_2[] $responseFields = {
      x1.l_2.j("configuration", "configuration", null, true, Collections.emptyList())
    };

    /**
     * May be null when the server returns no configuration; callers of configuration() must check.
     */
    final Configuration2 configuration;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Configuration2 configuration) {
      this.configuration = configuration;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // Null configuration is written as an explicit null field.
          writer.f($responseFields[0], configuration != null ? configuration.marshaller() : null);
        }
      };
    }

    public Configuration2 configuration() {
      return configuration;
    }

    /**
     * Reads Data from a response; a missing configuration yields a Data with a null field rather
     * than an error.
     */
    public static final class Mapper implements x1.m_2<Data> {
      final Configuration2.Mapper configurationFieldMapper = new Configuration2.Mapper();

      @Override
      public Data a(x1.o_2 reader) {
        final Configuration2 configuration = reader.a($responseFields[0], new x1.o_2.d_2<Configuration2>() {
          @Override
          public Configuration2 a(x1.o_2 reader) {
            return configurationFieldMapper.a(reader);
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
        // Both-null configurations count as equal.
        return ((this.configuration == null) ? (that.configuration == null) : this.configuration.equals(that.configuration));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null configuration contributes 0, so the hash is then 1000003.
        h ^= (configuration == null) ? 0 : configuration.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  /**
   * Configuration payload: __typename is required, while minimumOrderAmount and referralSetting
   * may each be null.
   */
  public static class Configuration2 {
    static final x1.l_2[] $responseFields = {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.e("minimumOrderAmount", "minimumOrderAmount", null, true, CustomType.LONG, Collections.emptyList()),
      x1.l_2.j("referralSetting", "referralSetting", null, true, Collections.emptyList())
    };

    final String __typename;

    final Long minimumOrderAmount;

    final ReferralSetting referralSetting;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Configuration2(String __typename, Long minimumOrderAmount,
        ReferralSetting referralSetting) {
      this.__typename = z1.g_2.b(__typename, "__typename == null");
      this.minimumOrderAmount = minimumOrderAmount;
      this.referralSetting = referralSetting;
    }

    public Long minimumOrderAmount() {
      return minimumOrderAmount;
    }

    public ReferralSetting referralSetting() {
      return referralSetting;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a($responseFields[0], __typename);
          // The cast is needed because custom scalars are written through the custom-field
          // descriptor type.
          writer.d((x1.l_2.c_2) $responseFields[1], minimumOrderAmount);
          writer.f($responseFields[2], referralSetting != null ? referralSetting.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements x1.m_2<Configuration2> {
      final ReferralSetting.Mapper referralSettingFieldMapper = new ReferralSetting.Mapper();

      @Override
      public Configuration2 a(x1.o_2 reader) {
        final String __typename = reader.b($responseFields[0]);
        // The custom-scalar read returns Object, hence the cast to Long; a null value stays null.
        final Long minimumOrderAmount = (Long) reader.f((x1.l_2.c_2) $responseFields[1]);
        final ReferralSetting referralSetting = reader.a($responseFields[2], new x1.o_2.d_2<ReferralSetting>() {
          @Override
          public ReferralSetting a(x1.o_2 reader) {
            return referralSettingFieldMapper.a(reader);
          }
        });
        // Field order here matches $responseFields; adding a field means updating both the array
        // and this constructor call.
        return new Configuration2(__typename, minimumOrderAmount, referralSetting);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled "Configuration" in output although the class is Configuration2.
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
        // Nullable fields compare with both-null as equal; __typename is never null, so it is
        // compared directly.
        return ((this.__typename.equals(that.__typename)))
         && ((this.minimumOrderAmount == null) ? (that.minimumOrderAmount == null) : this.minimumOrderAmount.equals(that.minimumOrderAmount))
         && ((this.referralSetting == null) ? (that.referralSetting == null) : this.referralSetting.equals(that.referralSetting));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Fields are mixed in declaration order, each step multiplying by 1000003 then xoring;
        // null fields add 0.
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
   * Referral setting wrapper: __typename plus the ReferralSettingModel fragment, both enforced
   * non-null by the constructor.
   */
  public static class ReferralSetting {
    static final x1.l_2[] $responseFields = {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.g("__typename", "__typename", Arrays.asList("ReferralSetting"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ReferralSetting(String __typename, Fragments fragments) {
      this.__typename = z1.g_2.b(__typename, "__typename == null");
      this.fragments = z1.g_2.b(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return fragments;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a($responseFields[0], __typename);
          // Fragment fields are written into this same object after __typename.
          fragments.marshaller().a(writer);
        }
      };
    }

    public static final class Mapper implements x1.m_2<ReferralSetting> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public ReferralSetting a(x1.o_2 reader) {
        final String __typename = reader.b($responseFields[0]);
        // The fragment is read after __typename so the type condition can be checked against it.
        final Fragments fragments = reader.c($responseFields[1], new x1.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, x1.o_2 reader) {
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
        return ((this.__typename.equals(that.__typename)))
         && ((this.fragments.equals(that.fragments)));
      }
      return false;
    }

    @Override
    public int hashCode() {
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
     * Wraps ReferralSettingModel, guaranteed non-null by the constructor, so the marshaller's null
     * guard never takes the skip path.
     */
    public static class Fragments {
      final ReferralSettingModel referralSettingModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ReferralSettingModel referralSettingModel) {
        this.referralSettingModel = z1.g_2.b(referralSettingModel, "referralSettingModel == null");
      }

      public ReferralSettingModel referralSettingModel() {
        return referralSettingModel;
      }

      public x1.n_2 marshaller() {
        return new x1.n_2() {
          @Override
          public void a(x1.p_2 writer) {
            if (referralSettingModel != null) {
              referralSettingModel.marshaller().a(writer);
            }
          }
        };
      }

      public static final class Mapper {
        final ReferralSettingModel.Mapper referralSettingModelFieldMapper = new ReferralSettingModel.Mapper();

        // The fragment is read whatever the conditional type is
        public Fragments map(x1.o_2 reader, String conditionalType) {
          ReferralSettingModel referralSettingModel = referralSettingModelFieldMapper.a(reader);
          // A null model from the mapper is rejected here with a descriptive message.
          return new Fragments(z1.g_2.b(referralSettingModel, "referralSettingModel == null"));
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
          // equals and hashCode both depend only on the model, which is never null.
          return ((this.referralSettingModel.equals(that.referralSettingModel)));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= referralSettingModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }
    }
  }
}
