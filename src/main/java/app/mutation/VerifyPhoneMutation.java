/*
 * Sends a phone number and the code typed for it as one GraphQL mutation, and reads back a single
 * string. The constructor and the Builder both require both inputs. The inputs travel in
 * Variables, both as a map and through its marshaller. The answer comes back through Data.Mapper
 * under the alias phone, not under the field's own name.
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

/**
 * Checks the SMS code sent to a phone number. The single String result, aliased as phone, is the
 * token the verify screen keeps as its refresh token.
 */
public final class VerifyPhoneMutation implements Mutation<VerifyPhoneMutation.Data, VerifyPhoneMutation.Data, VerifyPhoneMutation.Variables> {
  /**
   * Because of the alias, the response key is phone, not verifyPhone. $responseFields uses the
   * same pair, so renaming the alias here without changing it there leaves the result unread.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation VerifyPhone($phone: String!, $code: String!) {\n" +
      "  phone: verifyPhone(phone: $phone, code: $code)\n" +
      "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "VerifyPhone";
    }
  };

  private final VerifyPhoneMutation.Variables variables;

  /**
   * Both values are checked, so a mutation built here never carries a null variable.
   */
  public VerifyPhoneMutation(String phone, String code) {
    Utils.checkNotNull(phone, "phone == null");
    Utils.checkNotNull(code, "code == null");
    variables = new VerifyPhoneMutation.Variables(phone, code);
  }

  /**
   * This id stands for QUERY_DOCUMENT, so the document and the id must change together.
   */
  @Override
  public String operationId() {
    // SHA-256 of the minified QUERY_DOCUMENT.
    return "d073576e03842d7a1aebc29a9d158ffd6c28a57a7f8ba70650c62b1e5e359a94";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public VerifyPhoneMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<VerifyPhoneMutation.Data> responseFieldMapper() {
    return new VerifyPhoneMutation.Data.Mapper();
  }

  @Override
  public VerifyPhoneMutation.Data wrapData(VerifyPhoneMutation.Data data) {
    return data;
  }

  /**
   * The Builder's own constructor is package-private, so this is how callers outside the package
   * get one.
   */
  public static VerifyPhoneMutation.Builder builder() {
    return new VerifyPhoneMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<VerifyPhoneMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<VerifyPhoneMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * The fields start null and are checked only in build; the constructor then repeats the same
   * checks.
   */
  public static final class Builder {
    private String phone;

    private String code;

    Builder() {
    }

    public VerifyPhoneMutation.Builder phone(String phone) {
      this.phone = phone;
      return this;
    }

    public VerifyPhoneMutation.Builder code(String code) {
      this.code = code;
      return this;
    }

    public VerifyPhoneMutation build() {
      Utils.checkNotNull(phone, "phone == null");
      Utils.checkNotNull(code, "code == null");
      return new VerifyPhoneMutation(phone, code);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String phone;

    private final String code;

    /**
     * Insertion order puts phone before code. transient leaves the map out of Java serialization,
     * since the plain fields already hold both values.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String phone, String code) {
      this.phone = phone;
      this.code = code;
      this.valueMap.put("phone", phone);
      this.valueMap.put("code", code);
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
          // The values are written under the names the document declares, $phone and $code.
          writer.writeString("phone", phone);
          writer.writeString("code", code);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The first name is the response key the reader and writer use, and the second is the schema
     * field it aliases. The argument map names Variables keys. The true flag makes the result
     * optional, so Data may hold null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("phone", "verifyPhone", new UnmodifiableMapBuilder<String, Object>(2)
        .put("phone", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "phone")
          .build())
        .put("code", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "code")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Holds the mutation's string result, not the phone number that was sent; it is null when the
     * server returned null.
     */
    final String phone;

    public Data(String phone) {
      this.phone = phone;
    }

    public String getPhone() {
      return phone;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Written under the alias key, so the output matches the response it was read from.
          writer.writeString($responseFields[0], phone);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{phone=" + phone + "}";
    }

    public static final class Mapper implements ResponseFieldMapper<VerifyPhoneMutation.Data> {
      @Override
      public VerifyPhoneMutation.Data map(ResponseReader reader) {
        // Reads the alias key phone, the same key the document asks the server to use.
        final String phone = reader.readString($responseFields[0]);
        return new VerifyPhoneMutation.Data(phone);
      }
    }
  }
}
