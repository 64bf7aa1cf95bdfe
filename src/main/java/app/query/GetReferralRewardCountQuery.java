package app.query;

import com.sylatra.data.type.CustomType;
import java.util.Collections;
import x1.h_2;
import x1.i_2;
import x1.j_2;
import x1.l_2;
import x1.m_2;
import x1.n_2;
import x1.o_2;
import x1.p_2;
import z1.g_2;

/**
 * Query with no variables that reads the signed-in customer's referral reward count.
 */
public final class GetReferralRewardCountQuery
    implements j_2<GetReferralRewardCountQuery.Data, GetReferralRewardCountQuery.Data, h_2.b_2> {
  public static final String QUERY_DOCUMENT = e2.d_2.a(
      "query GetReferralRewardCount {\n"
          + "  customerInfo {\n"
          + "    __typename\n"
          + "    referralRewardCount\n"
          + "  }\n"
          + "}"
  );

  public static final i_2 OPERATION_NAME = new i_2() {
    @Override
    public String name() {
      return "GetReferralRewardCount";
    }
  };

  /**
   * The shared empty variable set, since the operation declares no variables.
   */
  private final h_2.b_2 emptyVariables = h_2.a;

  @Override
  public String a() {
    // Fixed identifier string for this operation. It has to be regenerated whenever QUERY_DOCUMENT
    // changes.
    return "6645ec715784e3c38dc237d348d2f942562963c14f112acd70257240d0ea7ea5";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetReferralRewardCountQuery.Data d(GetReferralRewardCountQuery.Data data) {
    return data;
  }

  @Override
  public h_2.b_2 e() {
    return emptyVariables;
  }

  @Override
  public m_2<GetReferralRewardCountQuery.Data> b() {
    return new GetReferralRewardCountQuery.Data.DataMapper();
  }

  @Override
  public i_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    Builder() {
    }

    public GetReferralRewardCountQuery build() {
      return new GetReferralRewardCountQuery();
    }
  }

  /**
   * Root of the response. customerInfo is nullable and may be absent.
   */
  public static class Data implements h_2.a_2 {
    /**
     * No arguments are passed, which is why the argument map is null. The true flag marks the
     * field as nullable.
     */
    static final l_2[] FIELDS = {
        l_2.j("customerInfo", "customerInfo", null, true, Collections.emptyList())
    };

    final GetReferralRewardCountQuery.CustomerInfo customerInfo;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(GetReferralRewardCountQuery.CustomerInfo customerInfo) {
      this.customerInfo = customerInfo;
    }

    public GetReferralRewardCountQuery.CustomerInfo customerInfo() {
      return this.customerInfo;
    }

    @Override
    public n_2 a() {
      return new n_2() {
        @Override
        public void a(p_2 writer) {
          // A missing customerInfo is written as null rather than skipped.
          writer.f(GetReferralRewardCountQuery.Data.FIELDS[0], customerInfo != null ? customerInfo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "customerInfo=" + customerInfo
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetReferralRewardCountQuery.Data) {
        GetReferralRewardCountQuery.Data that = (GetReferralRewardCountQuery.Data) o;
        return (this.customerInfo == null) ? (that.customerInfo == null) : this.customerInfo.equals(that.customerInfo);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (customerInfo == null) ? 0 : customerInfo.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class DataMapper implements m_2<GetReferralRewardCountQuery.Data> {
      final GetReferralRewardCountQuery.CustomerInfo.CustomerInfoMapper customerInfoFieldMapper = new GetReferralRewardCountQuery.CustomerInfo.CustomerInfoMapper();

      @Override
      public GetReferralRewardCountQuery.Data a(o_2 reader) {
        final GetReferralRewardCountQuery.CustomerInfo customerInfo = reader.a(GetReferralRewardCountQuery.Data.FIELDS[0], new o_2.d_2<GetReferralRewardCountQuery.CustomerInfo>() {
          @Override
          public GetReferralRewardCountQuery.CustomerInfo a(o_2 reader) {
            return customerInfoFieldMapper.a(reader);
          }
        });
        return new GetReferralRewardCountQuery.Data(customerInfo);
      }
    }
  }

  /**
   * Customer info with a nullable reward count. Only __typename is required.
   */
  public static class CustomerInfo {
    static final l_2[] FIELDS = {
        l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
        l_2.e("referralRewardCount", "referralRewardCount", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    final Long referralRewardCount;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public CustomerInfo(String typename, Long referralRewardCount) {
      this.typename = g_2.b(typename, "__typename == null");
      // A null count is kept as null. It is not turned into zero, so callers must tell "unknown"
      // apart from 0.
      this.referralRewardCount = referralRewardCount;
    }

    public Long referralRewardCount() {
      return this.referralRewardCount;
    }

    public n_2 marshaller() {
      return new n_2() {
        @Override
        public void a(p_2 writer) {
          writer.a(GetReferralRewardCountQuery.CustomerInfo.FIELDS[0], typename);
          writer.d((l_2.c_2) GetReferralRewardCountQuery.CustomerInfo.FIELDS[1], referralRewardCount);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "CustomerInfo{"
          + "__typename=" + typename + ", "
          + "referralRewardCount=" + referralRewardCount
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetReferralRewardCountQuery.CustomerInfo) {
        GetReferralRewardCountQuery.CustomerInfo that = (GetReferralRewardCountQuery.CustomerInfo) o;
        return this.typename.equals(that.typename)
         && (this.referralRewardCount == null ? that.referralRewardCount == null : this.referralRewardCount.equals(that.referralRewardCount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (referralRewardCount == null) ? 0 : referralRewardCount.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class CustomerInfoMapper implements m_2<GetReferralRewardCountQuery.CustomerInfo> {
      @Override
      public GetReferralRewardCountQuery.CustomerInfo a(o_2 reader) {
        final String typename = reader.b(GetReferralRewardCountQuery.CustomerInfo.FIELDS[0]);
        // The cast assumes the LONG custom type adapter returns a Long. A different adapter type
        // would throw ClassCastException.
        final Long referralRewardCount = (Long) reader.f((l_2.c_2) GetReferralRewardCountQuery.CustomerInfo.FIELDS[1]);
        return new GetReferralRewardCountQuery.CustomerInfo(typename, referralRewardCount);
      }
    }
  }
}
