/*
 * Defines a GraphQL query with no variables that requests the current customer's info and its
 * referral reward count. Apollo sends QUERY_DOCUMENT and decodes the reply through DataMapper,
 * which reads customerInfo. CustomerInfoMapper then reads __typename and the count. The count is
 * read through the LONG custom scalar, so its Java value comes from whichever adapter is
 * registered. Data and CustomerInfo can be written back out through their marshallers.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import java.util.Collections;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

/**
 * Uses Operation.Variables directly as its variables type because the query takes no arguments.
 * Data serves as both the raw and the wrapped result.
 */
public final class GetReferralRewardCountQuery
    implements Query<GetReferralRewardCountQuery.Data, GetReferralRewardCountQuery.Data, Operation.Variables> {
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query GetReferralRewardCount {\n"
          + "  customerInfo {\n"
          + "    __typename\n"
          + "    referralRewardCount\n"
          + "  }\n"
          + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetReferralRewardCount";
    }
  };

  /**
   * Every instance shares the library's empty variables object, so there is nothing to marshal and
   * no per-instance state.
   */
  private final Operation.Variables emptyVariables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    return "6645ec715784e3c38dc237d348d2f942562963c14f112acd70257240d0ea7ea5";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetReferralRewardCountQuery.Data wrapData(GetReferralRewardCountQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return emptyVariables;
  }

  @Override
  public ResponseFieldMapper<GetReferralRewardCountQuery.Data> responseFieldMapper() {
    return new GetReferralRewardCountQuery.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetReferralRewardCountQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetReferralRewardCountQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Has no setters. build() only creates a new query, which gives the same result as calling the
   * implicit constructor.
   */
  public static final class Builder {
    Builder() {
    }

    public GetReferralRewardCountQuery build() {
      return new GetReferralRewardCountQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * customerInfo takes no arguments (the null map) and is marked nullable, so a JSON null leaves
     * Data.customerInfo null.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("customerInfo", "customerInfo", null, true, Collections.emptyList())
    };

    public final GetReferralRewardCountQuery.CustomerInfo customerInfo;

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
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null customerInfo is written as a null object instead of calling a marshaller on it.
          writer.writeObject(GetReferralRewardCountQuery.Data.FIELDS[0], customerInfo != null ? customerInfo.marshaller() : null);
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

    /**
     * With a null customerInfo the result is 1 * 1000003 ^ 0 = 1000003. The flag is set after the
     * value, so a thread that sees the flag also sees the stored hash.
     */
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

    public static final class DataMapper implements ResponseFieldMapper<GetReferralRewardCountQuery.Data> {
      final GetReferralRewardCountQuery.CustomerInfo.CustomerInfoMapper customerInfoFieldMapper = new GetReferralRewardCountQuery.CustomerInfo.CustomerInfoMapper();

      @Override
      public GetReferralRewardCountQuery.Data map(ResponseReader reader) {
        final GetReferralRewardCountQuery.CustomerInfo customerInfo = reader.readObject(GetReferralRewardCountQuery.Data.FIELDS[0], new ResponseReader.ObjectReader<GetReferralRewardCountQuery.CustomerInfo>() {
          @Override
          public GetReferralRewardCountQuery.CustomerInfo read(ResponseReader reader) {
            return customerInfoFieldMapper.map(reader);
          }
        });
        return new GetReferralRewardCountQuery.Data(customerInfo);
      }
    }
  }

  public static class CustomerInfo {
    /**
     * referralRewardCount is decoded through CustomType.LONG rather than as a built-in number
     * type, and the true flag marks it nullable.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("referralRewardCount", "referralRewardCount", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    public final Long referralRewardCount;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * __typename must be present, while referralRewardCount may be null when the server sends null
     * or leaves the field out.
     */
    public CustomerInfo(String typename, Long referralRewardCount) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.referralRewardCount = referralRewardCount;
    }

    public Long referralRewardCount() {
      return this.referralRewardCount;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(GetReferralRewardCountQuery.CustomerInfo.FIELDS[0], typename);
          // The cast is needed because writeCustom takes a CustomTypeField, and it holds because
          // FIELDS[1] was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) GetReferralRewardCountQuery.CustomerInfo.FIELDS[1], referralRewardCount);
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
        // typename is never null after construction, but referralRewardCount is compared
        // null-safely because the field is optional.
        return this.typename.equals(that.typename)
         && (this.referralRewardCount == null ? that.referralRewardCount == null : this.referralRewardCount.equals(that.referralRewardCount));
      }
      return false;
    }

    /**
     * h = ((1 * 1000003) ^ typename hash) * 1000003 ^ count hash, and a null count contributes 0
     * to the final XOR.
     */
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

    public static final class CustomerInfoMapper implements ResponseFieldMapper<GetReferralRewardCountQuery.CustomerInfo> {
      @Override
      public GetReferralRewardCountQuery.CustomerInfo map(ResponseReader reader) {
        final String typename = reader.readString(GetReferralRewardCountQuery.CustomerInfo.FIELDS[0]);
        // The cast assumes the adapter registered for CustomType.LONG returns a Long. An adapter
        // that returns another type fails here with a ClassCastException.
        final Long referralRewardCount = (Long) reader.readCustomType((ResponseField.CustomTypeField) GetReferralRewardCountQuery.CustomerInfo.FIELDS[1]);
        return new GetReferralRewardCountQuery.CustomerInfo(typename, referralRewardCount);
      }
    }
  }
}
