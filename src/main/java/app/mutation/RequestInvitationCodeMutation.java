/*
 * Sends a GraphQL mutation with five required strings (first name, last name, email, district code
 * and phone number) and reads back one nullable boolean. Builder or the public constructor
 * null-checks every string before Variables stores them in an ordered map. Variables also exposes
 * a marshaller that writes the same five keys in the same order. parse hands the response stream
 * to Apollo's SimpleOperationResponseParser, which uses Data.Mapper to read the single field into
 * Data. Data caches its hash code and string form after first use.
 */
package app.mutation;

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

public final class RequestInvitationCodeMutation implements Mutation<RequestInvitationCodeMutation.Data, RequestInvitationCodeMutation.Data, RequestInvitationCodeMutation.Variables> {
  /**
   * All five variables are declared non-null, so each one is checked on the way in and none is
   * wrapped in an Input.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation requestInvitationCode($firstName: String!, $lastName: String!, $email: String!, $districtCode: String!, $phoneNumber: String!) {\n" +
      "  requestInvitationCode(firstName: $firstName, lastName: $lastName, email: $email, districtCode: $districtCode, phoneNumber: $phoneNumber)\n" +
      "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "requestInvitationCode";
    }
  };

  private final RequestInvitationCodeMutation.Variables variables;

  /**
   * Checks run in parameter order and the first null one is reported, e.g. a null email and a null
   * phoneNumber together fail with "email == null".
   */
  public RequestInvitationCodeMutation(String firstName, String lastName,
      String email, String districtCode, String phoneNumber) {
    Utils.checkNotNull(firstName, "firstName == null");
    Utils.checkNotNull(lastName, "lastName == null");
    Utils.checkNotNull(email, "email == null");
    Utils.checkNotNull(districtCode, "districtCode == null");
    Utils.checkNotNull(phoneNumber, "phoneNumber == null");
    variables = new RequestInvitationCodeMutation.Variables(firstName, lastName, email, districtCode, phoneNumber);
  }

  @Override
  public String operationId() {
    // Returned as a fixed string; it is not computed from QUERY_DOCUMENT, so editing the query
    // text leaves it unchanged.
    return "354cbf3eac4f98bf60a0095961f4cd5365982a9b8e94ae4e6aabefdf6318ebb2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RequestInvitationCodeMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RequestInvitationCodeMutation.Data> responseFieldMapper() {
    // A fresh stateless mapper per call that reads the single boolean into Data.
    return new RequestInvitationCodeMutation.Data.Mapper();
  }

  @Override
  public RequestInvitationCodeMutation.Data wrapData(RequestInvitationCodeMutation.Data data) {
    // Data is both the data type and the wrapped type, so nothing is converted.
    return data;
  }

  public static RequestInvitationCodeMutation.Builder builder() {
    return new RequestInvitationCodeMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<RequestInvitationCodeMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<RequestInvitationCodeMutation.Data> parse(BufferedSource source) throws IOException {
    // Delegates with the default scalar adapters; the two-argument overload accepts others.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Builder fields start null with no defaults; every setter must be called before build().
     */
    private String firstName;

    private String lastName;

    private String email;

    private String districtCode;

    private String phoneNumber;

    Builder() {
    }

    public RequestInvitationCodeMutation.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    public RequestInvitationCodeMutation.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    public RequestInvitationCodeMutation.Builder email(String email) {
      this.email = email;
      return this;
    }

    public RequestInvitationCodeMutation.Builder districtCode(String districtCode) {
      this.districtCode = districtCode;
      return this;
    }

    public RequestInvitationCodeMutation.Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    /**
     * Build the request model.
     */
    public RequestInvitationCodeMutation build() {
      // Same check order as the constructor; an empty string passes, since only null is rejected.
      Utils.checkNotNull(firstName, "firstName == null");
      Utils.checkNotNull(lastName, "lastName == null");
      Utils.checkNotNull(email, "email == null");
      Utils.checkNotNull(districtCode, "districtCode == null");
      Utils.checkNotNull(phoneNumber, "phoneNumber == null");
      return new RequestInvitationCodeMutation(firstName, lastName, email, districtCode, phoneNumber);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String firstName;

    private final String lastName;

    private final String email;

    private final String districtCode;

    private final String phoneNumber;

    /**
     * Filled once in the constructor and never changed afterwards.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String firstName, String lastName, String email,
        String districtCode, String phoneNumber) {
      this.firstName = firstName;
      this.lastName = lastName;
      this.email = email;
      this.districtCode = districtCode;
      this.phoneNumber = phoneNumber;
      // Map order follows these puts; valueMap() returns a read-only view of the same map.
      this.valueMap.put("firstName", firstName);
      this.valueMap.put("lastName", lastName);
      this.valueMap.put("email", email);
      this.valueMap.put("districtCode", districtCode);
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
          // Key order matches valueMap(), so the request JSON and the map list the variables
          // alike.
          writer.writeString("firstName", firstName);
          writer.writeString("lastName", lastName);
          writer.writeString("email", email);
          writer.writeString("districtCode", districtCode);
          writer.writeString("phoneNumber", phoneNumber);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Descriptor for the optional boolean result, with five arguments each pointing at the
     * variable of the same name; index 0 is shared by the marshaller and Mapper.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forBoolean("requestInvitationCode", "requestInvitationCode", new UnmodifiableMapBuilder<String, Object>(5)
        .put("firstName", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "firstName")
          .build())
        .put("lastName", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "lastName")
          .build())
        .put("email", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "email")
          .build())
        .put("districtCode", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "districtCode")
          .build())
        .put("phoneNumber", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "phoneNumber")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * May be null, since the field is optional and the server can send null.
     */
    final Boolean requestInvitationCode;

    public Data(Boolean requestInvitationCode) {
      this.requestInvitationCode = requestInvitationCode;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean($responseFields[0], requestInvitationCode);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RequestInvitationCodeMutation.Data) {
        RequestInvitationCodeMutation.Data that = (RequestInvitationCodeMutation.Data) o;
        // Equality rests only on the boolean result; two null results count as equal.
        return ((this.requestInvitationCode == null) ? (that.requestInvitationCode == null) : this.requestInvitationCode.equals(that.requestInvitationCode));
      }
      return false;
    }

    /**
     * Cached hash; volatile so a stored value is visible to other threads, and a race only
     * recomputes the same number.
     */
    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // Worked example: 1 times 1000003 is 1000003, XOR Boolean.FALSE's hash 1237 gives 1001110;
        // null leaves 1000003. The flag is set after the value, so a thread that sees the flag
        // also sees the hash.
        int h = 1;
        h *= 1000003;
        h ^= (requestInvitationCode == null) ? 0 : requestInvitationCode.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      // Built once on first call; the result is never null, so later calls reuse it.
      if (toString == null) {
        toString = "Data{"
          + "requestInvitationCode=" + requestInvitationCode
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements ResponseFieldMapper<RequestInvitationCodeMutation.Data> {
      @Override
      public RequestInvitationCodeMutation.Data map(ResponseReader reader) {
        // A null response value gives a null Boolean because the field is optional.
        final Boolean requestInvitationCode = reader.readBoolean($responseFields[0]);
        return new RequestInvitationCodeMutation.Data(requestInvitationCode);
      }
    }
  }
}
