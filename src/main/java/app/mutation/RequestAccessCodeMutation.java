/*
 * Sends a GraphQL mutation with a required first name, last name and phone number and reads back
 * an optional object holding an access code, a discount type and a discount value. Builder or the
 * public constructor null-check the three strings before Variables stores them for both valueMap()
 * and the request marshaller. On a response, parse passes the stream to Apollo's
 * SimpleOperationResponseParser, which uses Data.Mapper. That mapper reads the nested object with
 * RequestAccessCode.Mapper, turning the discount type string into DiscountType and the discount
 * value into a Long via the LONG custom scalar. Data and RequestAccessCode both cache their hash
 * code and string form after first use.
 */
package app.mutation;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.DiscountType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class RequestAccessCodeMutation implements Mutation<RequestAccessCodeMutation.Data, RequestAccessCodeMutation.Data, RequestAccessCodeMutation.Variables> {
  /**
   * The selection asks for __typename plus three fields; RequestAccessCode.$responseFields lists
   * them in this same order, and its marshaller and mapper use them by index.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation requestAccessCode($firstName: String!, $lastName: String!, $phoneNumber: String!) {\n" +
      "  requestAccessCode(firstName: $firstName, lastName: $lastName, phoneNumber: $phoneNumber) {\n" +
      "    __typename\n" +
      "    accessCode\n" +
      "    discountType\n" +
      "    discountValue\n" +
      "  }\n" +
      "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "requestAccessCode";
    }
  };

  private final RequestAccessCodeMutation.Variables variables;

  /**
   * Checked here as well as in Builder, so direct construction gets the same rule: all three must
   * be non-null.
   */
  public RequestAccessCodeMutation(String firstName, String lastName,
      String phoneNumber) {
    Utils.checkNotNull(firstName, "firstName == null");
    Utils.checkNotNull(lastName, "lastName == null");
    Utils.checkNotNull(phoneNumber, "phoneNumber == null");
    variables = new RequestAccessCodeMutation.Variables(firstName, lastName, phoneNumber);
  }

  @Override
  public String operationId() {
    // Returned as a fixed string; it is not computed from QUERY_DOCUMENT, so editing the query
    // text leaves it unchanged.
    return "29675a7dcb8401e93f299b70b07ec7a4e088766a1296cb4e0d2013834cb702d7";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RequestAccessCodeMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RequestAccessCodeMutation.Data> responseFieldMapper() {
    // Each call makes a new Data.Mapper, which carries its own nested RequestAccessCode.Mapper.
    return new RequestAccessCodeMutation.Data.Mapper();
  }

  @Override
  public RequestAccessCodeMutation.Data wrapData(RequestAccessCodeMutation.Data data) {
    // Data is both the data type and the wrapped type, so the value passes through unchanged.
    return data;
  }

  public static RequestAccessCodeMutation.Builder builder() {
    return new RequestAccessCodeMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<RequestAccessCodeMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The adapters passed here convert discountValue into a Long; the one-argument overload uses
    // the default set.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<RequestAccessCodeMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Builder fields start null with no defaults; build() rejects any left unset.
     */
    private String firstName;

    private String lastName;

    private String phoneNumber;

    Builder() {
    }

    public RequestAccessCodeMutation.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    public RequestAccessCodeMutation.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    public RequestAccessCodeMutation.Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    /**
     * Build the request model.
     */
    public RequestAccessCodeMutation build() {
      // Every field is required, so a missing setter call fails here, at build time, with the name
      // of the first null field.
      Utils.checkNotNull(firstName, "firstName == null");
      Utils.checkNotNull(lastName, "lastName == null");
      Utils.checkNotNull(phoneNumber, "phoneNumber == null");
      return new RequestAccessCodeMutation(firstName, lastName, phoneNumber);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String firstName;

    private final String lastName;

    private final String phoneNumber;

    /**
     * Insertion order is kept, so valueMap() lists the variables as firstName, lastName, phoneNumber.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Does no checks of its own; both paths into it have already rejected nulls.
     */
    Variables(String firstName, String lastName, String phoneNumber) {
      this.firstName = firstName;
      this.lastName = lastName;
      this.phoneNumber = phoneNumber;
      this.valueMap.put("firstName", firstName);
      this.valueMap.put("lastName", lastName);
      this.valueMap.put("phoneNumber", phoneNumber);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written in the same order as the map entries, so the JSON and valueMap() list the
          // variables alike.
          writer.writeString("firstName", firstName);
          writer.writeString("lastName", lastName);
          writer.writeString("phoneNumber", phoneNumber);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Descriptor for the single optional object field; its argument map ties each argument to the
     * variable of the same name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("requestAccessCode", "requestAccessCode", new UnmodifiableMapBuilder<String, Object>(3)
        .put("firstName", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "firstName")
          .build())
        .put("lastName", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "lastName")
          .build())
        .put("phoneNumber", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "phoneNumber")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns null for the optional object.
     */
    final RequestAccessCode requestAccessCode;

    public Data(RequestAccessCode requestAccessCode) {
      this.requestAccessCode = requestAccessCode;
    }

    public RequestAccessCode getRequestAccessCode() {
      return requestAccessCode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null object passes a null marshaller, writing the field as null; otherwise the
          // nested marshaller writes its four fields.
          writer.writeObject($responseFields[0], requestAccessCode != null ? requestAccessCode.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RequestAccessCodeMutation.Data) {
        RequestAccessCodeMutation.Data that = (RequestAccessCodeMutation.Data) o;
        // Delegates to RequestAccessCode.equals, with two null objects counting as equal.
        return ((this.requestAccessCode == null) ? (that.requestAccessCode == null) : this.requestAccessCode.equals(that.requestAccessCode));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      // Folds in the nested object's hash: 1000003 XOR that hash, or just 1000003 when the object
      // is null.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (requestAccessCode == null) ? 0 : requestAccessCode.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      // Built once on first call; it embeds the nested object's own cached toString.
      if (toString == null) {
        toString = "Data{"
          + "requestAccessCode=" + requestAccessCode
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements ResponseFieldMapper<RequestAccessCodeMutation.Data> {
      /**
       * Created once per Data.Mapper and reused on each map call; it keeps no state between calls.
       */
      final RequestAccessCode.Mapper requestAccessCodeFieldMapper = new RequestAccessCode.Mapper();

      @Override
      public RequestAccessCodeMutation.Data map(ResponseReader reader) {
        // The response reader calls this anonymous reader for the nested object; a null object in
        // the response yields a null requestAccessCode.
        final RequestAccessCode requestAccessCode = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<RequestAccessCode>() {
          @Override
          public RequestAccessCode read(ResponseReader reader) {
            return requestAccessCodeFieldMapper.map(reader);
          }
        });
        return new RequestAccessCodeMutation.Data(requestAccessCode);
      }
    }
  }

  public static class RequestAccessCode {
    /**
     * Index order matters: the marshaller and Mapper use positions 0 to 3. Only __typename is
     * non-optional, and discountValue is read through the LONG custom type.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("accessCode", "accessCode", null, true, Collections.emptyList()),
      ResponseField.forString("discountType", "discountType", null, true, Collections.emptyList()),
      ResponseField.forCustomType("discountValue", "discountValue", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    final String accessCode;

    /**
     * Held as an enum here, but sent and received as a string; the marshaller writes rawValue()
     * and the mapper converts back.
     */
    final DiscountType discountType;

    final Long discountValue;

    public RequestAccessCode(String typename, String accessCode,
        DiscountType discountType, Long discountValue) {
      // __typename is the one required field; a null value makes construction fail, so a response
      // without it cannot produce this object.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.accessCode = accessCode;
      this.discountType = discountType;
      this.discountValue = discountValue;
    }

    public String getAccessCode() {
      return this.accessCode;
    }

    public String accessCode() {
      return this.accessCode;
    }

    public DiscountType getDiscountType() {
      return this.discountType;
    }

    /**
     * Writes in index order: discountType is turned back into its raw string, null staying null,
     * and discountValue goes through the custom-scalar writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeString($responseFields[1], accessCode);
          writer.writeString($responseFields[2], discountType != null ? discountType.rawValue() : null);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[3], discountValue);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RequestAccessCodeMutation.RequestAccessCode) {
        RequestAccessCodeMutation.RequestAccessCode that = (RequestAccessCodeMutation.RequestAccessCode) o;
        // typename is compared directly because the constructor guarantees it is non-null; the
        // other three fields are compared null-safely.
        return this.typename.equals(that.typename)
         && ((this.accessCode == null) ? (that.accessCode == null) : this.accessCode.equals(that.accessCode))
         && ((this.discountType == null) ? (that.discountType == null) : this.discountType.equals(that.discountType))
         && ((this.discountValue == null) ? (that.discountValue == null) : this.discountValue.equals(that.discountValue));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs the next field's hash, counting null as 0, in the
      // order typename, accessCode, discountType, discountValue; changing that order changes the
      // result.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (accessCode == null) ? 0 : accessCode.hashCode();
        h *= 1000003;
        h ^= (discountType == null) ? 0 : discountType.hashCode();
        h *= 1000003;
        h ^= (discountValue == null) ? 0 : discountValue.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      // Built on first call and reused; the string is never null, so later calls skip the
      // concatenation.
      if (toString == null) {
        toString = "RequestAccessCode{"
          + "__typename=" + typename + ", "
          + "accessCode=" + accessCode + ", "
          + "discountType=" + discountType + ", "
          + "discountValue=" + discountValue
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements ResponseFieldMapper<RequestAccessCodeMutation.RequestAccessCode> {
      @Override
      public RequestAccessCodeMutation.RequestAccessCode map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String accessCode = reader.readString($responseFields[1]);
        // Read as a plain string first; null stays null without calling safeValueOf, otherwise
        // safeValueOf turns it into a DiscountType.
        final String discountTypeString = reader.readString($responseFields[2]);
        final DiscountType discountType = discountTypeString != null ? DiscountType.safeValueOf(discountTypeString) : null;
        // The cast is needed because the array holds plain ResponseField; the value is converted
        // by the scalar adapters given to parse.
        final Long discountValue = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[3]);
        return new RequestAccessCodeMutation.RequestAccessCode(typename, accessCode, discountType, discountValue);
      }
    }
  }
}
