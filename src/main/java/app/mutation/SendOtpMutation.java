/*
 * Models a GraphQL mutation for the Apollo client that takes a required phone number and returns a
 * nullable object with its __typename and phoneNumber. The mutation holds Variables with that
 * number, and the client sends queryDocument with valueMap. Then parse or Data.Mapper reads the
 * reply. Data.Mapper reads the sendOtp object by handing a nested reader to SendOtpResult.Mapper,
 * which reads the two fields in the order fixed by SendOtpResult.$responseFields. The marshallers
 * run the same path in reverse, so the two $responseFields arrays fix the shape for both reading
 * and writing.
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
 * Asks the server to send an OTP by SMS; the result names the phone number it went to.
 */
public final class SendOtpMutation implements Mutation<SendOtpMutation.Data, SendOtpMutation.Data, SendOtpMutation.Variables> {
  /**
   * Selects __typename as well as phoneNumber, because SendOtpResult's constructor needs a
   * non-null __typename.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation SendOtp($phoneNumber: String!) {\n" +
      "  sendOtp(phoneNumber: $phoneNumber) {\n" +
      "    __typename\n" +
      "    phoneNumber\n" +
      "  }\n" +
      "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SendOtp";
    }
  };

  private final SendOtpMutation.Variables variables;

  public SendOtpMutation(String phoneNumber) {
    // Throws here rather than sending a document whose $phoneNumber is declared String!.
    Utils.checkNotNull(phoneNumber, "phoneNumber == null");
    variables = new SendOtpMutation.Variables(phoneNumber);
  }

  @Override
  public String operationId() {
    // SHA-256 of the minified QUERY_DOCUMENT.
    return "34b43000e518f3f6dd3138ac11a727361189a8f14ded2faa3caa68c6ead3fe8f";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public SendOtpMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SendOtpMutation.Data> responseFieldMapper() {
    return new SendOtpMutation.Data.Mapper();
  }

  @Override
  public SendOtpMutation.Data wrapData(SendOtpMutation.Data data) {
    return data;
  }

  public static SendOtpMutation.Builder builder() {
    return new SendOtpMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SendOtpMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SendOtpMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Builder {
    /**
     * Stays null until phoneNumber(...) is called, and build() then throws if it is still unset.
     */
    private String phoneNumber;

    Builder() {
    }

    public SendOtpMutation.Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public SendOtpMutation build() {
      Utils.checkNotNull(phoneNumber, "phoneNumber == null");
      return new SendOtpMutation(phoneNumber);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String phoneNumber;

    /**
     * Transient and filled only by the constructor. valueMap() hands out a read-only view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String phoneNumber) {
      this.phoneNumber = phoneNumber;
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
          // The key must match the $phoneNumber variable in the document.
          writer.writeString("phoneNumber", phoneNumber);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The field is nullable (true), so a null sendOtp in the reply maps to Data holding a null
     * SendOtpResult. The argument map binds phoneNumber to the variable of the same name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("sendOtp", "sendOtp", new UnmodifiableMapBuilder<String, Object>(1)
        .put("phoneNumber", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "phoneNumber")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns no object.
     */
    final SendOtpResult sendOtp;

    public Data(SendOtpResult sendOtp) {
      this.sendOtp = sendOtp;
    }

    public SendOtpResult getSendOtp() {
      return sendOtp;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as null instead of calling marshaller() on it, which would
          // throw.
          writer.writeObject($responseFields[0], sendOtp != null ? sendOtp.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{sendOtp=" + sendOtp + "}";
    }

    public static final class Mapper implements ResponseFieldMapper<SendOtpMutation.Data> {
      /**
       * Created once per Mapper and reused for each nested object it reads.
       */
      final SendOtpResult.Mapper sendOtpFieldMapper = new SendOtpResult.Mapper();

      @Override
      public SendOtpMutation.Data map(ResponseReader reader) {
        // The nested reader is scoped to the sendOtp object, so SendOtpResult.Mapper sees only
        // that object's fields. The result may be null since the field is nullable.
        final SendOtpResult sendOtp = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<SendOtpResult>() {
          @Override
          public SendOtpResult read(ResponseReader reader) {
            return sendOtpFieldMapper.map(reader);
          }
        });
        return new SendOtpMutation.Data(sendOtp);
      }
    }
  }

  public static class SendOtpResult {
    /**
     * Index order here fixes the order of reads in Mapper and of writes in marshaller().
     * __typename is non-null (false), and phoneNumber is nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList())
    };

    final String __typename;

    final String phoneNumber;

    public SendOtpResult(String __typename, String phoneNumber) {
      // A reply without __typename throws here during mapping instead of producing a partial
      // result.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // May stay null, matching the nullable phoneNumber field.
      this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
      return phoneNumber;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first, in the same order Mapper reads the fields.
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], phoneNumber);
        }
      };
    }

    @Override
    public String toString() {
      return "SendOtpResult{__typename=" + __typename + ", phoneNumber=" + phoneNumber + "}";
    }

    public static final class Mapper implements ResponseFieldMapper<SendOtpResult> {
      @Override
      public SendOtpResult map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String phoneNumber = reader.readString($responseFields[1]);
        // The constructor's null check on __typename is what enforces the non-null flag in
        // $responseFields.
        return new SendOtpResult(__typename, phoneNumber);
      }
    }
  }
}
