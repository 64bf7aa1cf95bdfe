/*
 * Defines the checkoutComplete GraphQL mutation for the Apollo client. The constructor or Builder
 * stores a checkout id and a PaymentInput in Variables, whose marshaller writes the id as a string
 * and hands the input object to PaymentInput's own marshaller. The response is read through a
 * chain of mappers, from Data.Mapper to CheckoutComplete.Mapper to GatewayData.Mapper to
 * PayByMomoOutput.Mapper, each reading one nesting level, and the marshallers write the same tree
 * back out. Every level below the root carries a required __typename, while checkoutComplete,
 * gatewayData, status and reference may each be null. toString and hashCode are recomputed on
 * every call.
 */
package app.mutation;

import com.sylatra.data.type.PaymentInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Completes a checkout with an online payment and reads back the gateway's answer (the MoMo
 * payment status and reference).
 */
public final class CheckoutCompleteMutation implements Mutation<CheckoutCompleteMutation.Data, CheckoutCompleteMutation.Data, CheckoutCompleteMutation.Variables> {
  /**
   * The operation name and the variable names $checkoutId and $paymentInput must match
   * OPERATION_NAME and the keys in Variables. The selection nests three objects down to status and
   * reference.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation checkoutComplete($checkoutId: String!, $paymentInput: PaymentInput!) {\n"
          + "  checkoutComplete(checkoutId: $checkoutId, paymentInput: $paymentInput) {\n"
          + "    __typename\n"
          + "    gatewayData {\n"
          + "      __typename\n"
          + "      payByMomoOutput {\n"
          + "        __typename\n"
          + "        status\n"
          + "        reference\n"
          + "      }\n"
          + "    }\n"
          + "  }\n"
          + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "checkoutComplete";
    }
  };

  /**
   * Set once, in the constructor. The constructor's null checks are the only ones on this path,
   * and build() relies on them.
   */
  private final CheckoutCompleteMutation.Variables variables;

  /**
   * Rejects null for either argument because both variables are declared non-null, as String! and
   * PaymentInput!.
   */
  public CheckoutCompleteMutation(String checkoutId, PaymentInput paymentInput) {
    Utils.checkNotNull(checkoutId, "checkoutId == null");
    Utils.checkNotNull(paymentInput, "paymentInput == null");
    variables = new CheckoutCompleteMutation.Variables(checkoutId, paymentInput);
  }

  @Override
  public String operationId() {
    // A fixed identifier tied to QUERY_DOCUMENT; if the document text changes without this value
    // changing, the two no longer match.
    return "6bba394834373449c428ab1fb1002f1edcee7368b03e7d90bcf0ca58235c8b48";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CheckoutCompleteMutation.Data wrapData(CheckoutCompleteMutation.Data data) {
    return data;
  }

  @Override
  public CheckoutCompleteMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CheckoutCompleteMutation.Data> responseFieldMapper() {
    return new CheckoutCompleteMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<CheckoutCompleteMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Any IOException from reading source goes straight to the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CheckoutCompleteMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, so no custom scalar adapters apply when this overload is
    // used.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String checkoutId;

    private PaymentInput paymentInput;

    Builder() {
    }

    /**
     * Sets the checkoutId variable.
     */
    public Builder variables(String checkoutId) {
      this.checkoutId = checkoutId;
      return this;
    }

    /**
     * Sets the paymentInput variable.
     */
    public Builder input(PaymentInput paymentInput) {
      this.paymentInput = paymentInput;
      return this;
    }

    /**
     * Does no checks of its own. A missing checkoutId or paymentInput makes the constructor throw,
     * with "checkoutId == null" or "paymentInput == null", checked in that order.
     */
    public CheckoutCompleteMutation build() {
      return new CheckoutCompleteMutation(checkoutId, paymentInput);
    }
  }

  /**
   * Keeps the values both as fields, read by the accessors and the marshaller, and in valueMap, in
   * insertion order: checkoutId, then paymentInput.
   */
  public static final class Variables extends Operation.Variables {
    private final String checkoutId;

    private final PaymentInput paymentInput;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String checkoutId, PaymentInput paymentInput) {
      this.checkoutId = checkoutId;
      this.paymentInput = paymentInput;
      this.valueMap.put("checkoutId", checkoutId);
      // The PaymentInput object itself is stored in the map; only the marshaller turns it into
      // individual input fields.
      this.valueMap.put("paymentInput", paymentInput);
    }

    public String checkoutId() {
      return checkoutId;
    }

    public PaymentInput paymentInput() {
      return paymentInput;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("checkoutId", checkoutId);
          // When built through CheckoutCompleteMutation, paymentInput has already been checked
          // non-null, so marshaller() is called on it without a test, and its fields are nested
          // under the paymentInput key.
          writer.writeObject("paymentInput", paymentInput.marshaller());
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map points each argument at its variable by name. The true flag makes
     * checkoutComplete optional, which is why Data accepts null.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("checkoutComplete", "checkoutComplete", new UnmodifiableMapBuilder<String, Object>(2)
            .put("checkoutId", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "checkoutId")
                .build())
            .put("paymentInput", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "paymentInput")
                .build())
            .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final CheckoutComplete checkoutComplete;

    public Data(CheckoutComplete checkoutComplete) {
      this.checkoutComplete = checkoutComplete;
    }

    public CheckoutComplete checkoutComplete() {
      return this.checkoutComplete;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null checkoutComplete is written as a null object instead of calling a marshaller.
          writer.writeObject(FIELDS[0], checkoutComplete != null ? checkoutComplete.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "Data{checkoutComplete=" + checkoutComplete + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.checkoutComplete == null ? that.checkoutComplete == null : this.checkoutComplete.equals(that.checkoutComplete);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null checkoutComplete the hash is 1000003 ^ 0 = 1000003, the same first
      // step the nested classes take with h = 1 * 1000003.
      return 1000003 ^ (checkoutComplete == null ? 0 : checkoutComplete.hashCode());
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final CheckoutComplete.Mapper checkoutCompleteFieldMapper = new CheckoutComplete.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The field mapper reads the checkoutComplete object; a null result is kept as is, since
        // Data accepts null.
        final CheckoutComplete checkoutComplete = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CheckoutComplete>() {
          @Override
          public CheckoutComplete read(ResponseReader reader) {
            return checkoutCompleteFieldMapper.map(reader);
          }
        });
        return new Data(checkoutComplete);
      }
    }
  }

  public static class CheckoutComplete {
    /**
     * __typename is required (false) and gatewayData is optional (true). The mapper reads them in
     * this order and the marshaller writes them in the same order.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("gatewayData", "gatewayData", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final GatewayData gatewayData;

    /**
     * Only typename is checked; a null gatewayData is allowed and handled in equals, hashCode and
     * the marshaller.
     */
    public CheckoutComplete(String typename, GatewayData gatewayData) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.gatewayData = gatewayData;
    }

    public String __typename() {
      return this.typename;
    }

    public GatewayData gatewayData() {
      return this.gatewayData;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], gatewayData != null ? gatewayData.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "CheckoutComplete{__typename=" + typename + ", gatewayData=" + gatewayData + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CheckoutComplete) {
        CheckoutComplete that = (CheckoutComplete) o;
        // typename is compared directly because the constructor makes it non-null; gatewayData
        // uses a null-aware comparison.
        return this.typename.equals(that.typename)
            && (this.gatewayData == null ? that.gatewayData == null : this.gatewayData.equals(that.gatewayData));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example with a null gatewayData: h becomes 1000003, then h ^= typename hash, then h *=
      // 1000003 with int overflow wrapping, and the final h ^= 0 leaves it unchanged.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (gatewayData == null) ? 0 : gatewayData.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<CheckoutComplete> {
      final GatewayData.Mapper gatewayDataFieldMapper = new GatewayData.Mapper();

      @Override
      public CheckoutComplete map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The first field is read before this one, in FIELDS order; a missing or null gatewayData
        // object comes back as null.
        final GatewayData gatewayData = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<GatewayData>() {
          @Override
          public GatewayData read(ResponseReader reader) {
            return gatewayDataFieldMapper.map(reader);
          }
        });
        return new CheckoutComplete(typename, gatewayData);
      }
    }
  }

  /**
   * The middle level holding the gateway's result; payByMomoOutput is null when the response has
   * no such object.
   */
  public static class GatewayData {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("payByMomoOutput", "payByMomoOutput", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final PayByMomoOutput payByMomoOutput;

    public GatewayData(String typename, PayByMomoOutput payByMomoOutput) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Only typename is required here; payByMomoOutput may be null, and every method tests it
      // before use.
      this.payByMomoOutput = payByMomoOutput;
    }

    public String __typename() {
      return this.typename;
    }

    public PayByMomoOutput payByMomoOutput() {
      return this.payByMomoOutput;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // A null payByMomoOutput is written as a null object instead of calling its marshaller.
          writer.writeObject(FIELDS[1], payByMomoOutput != null ? payByMomoOutput.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      return "GatewayData{__typename=" + typename + ", payByMomoOutput=" + payByMomoOutput + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GatewayData) {
        GatewayData that = (GatewayData) o;
        return this.typename.equals(that.typename)
            && (this.payByMomoOutput == null ? that.payByMomoOutput == null : this.payByMomoOutput.equals(that.payByMomoOutput));
      }
      return false;
    }

    @Override
    public int hashCode() {
      int h = 1;
      h *= 1000003;
      // Mixes the two fields in the same way as CheckoutComplete: multiply by 1000003, xor in
      // typename, multiply again, xor in the child hash or 0.
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (payByMomoOutput == null) ? 0 : payByMomoOutput.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<GatewayData> {
      final PayByMomoOutput.Mapper payByMomoOutputFieldMapper = new PayByMomoOutput.Mapper();

      @Override
      public GatewayData map(ResponseReader reader) {
        // __typename is read before payByMomoOutput, in FIELDS order.
        final String typename = reader.readString(FIELDS[0]);
        final PayByMomoOutput payByMomoOutput = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<PayByMomoOutput>() {
          @Override
          public PayByMomoOutput read(ResponseReader reader) {
            return payByMomoOutputFieldMapper.map(reader);
          }
        });
        return new GatewayData(typename, payByMomoOutput);
      }
    }
  }

  /**
   * Leaf object: status and reference are plain strings that may be null, and no further check is
   * applied to either.
   */
  public static class PayByMomoOutput {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("status", "status", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("reference", "reference", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String status;

    final String reference;

    /**
     * Only typename is checked for null; status and reference are stored exactly as read.
     */
    public PayByMomoOutput(String typename, String status, String reference) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.status = status;
      this.reference = reference;
    }

    public String __typename() {
      return this.typename;
    }

    public String status() {
      return this.status;
    }

    public String reference() {
      return this.reference;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes the three strings in FIELDS order, so the output matches what the mapper reads.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], status);
          writer.writeString(FIELDS[2], reference);
        }
      };
    }

    @Override
    public String toString() {
      return "PayByMomoOutput{__typename=" + typename + ", status=" + status + ", reference=" + reference + "}";
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PayByMomoOutput) {
        PayByMomoOutput that = (PayByMomoOutput) o;
        // typename is compared directly because it cannot be null, while status and reference use
        // null-aware comparison.
        return this.typename.equals(that.typename)
            && (this.status == null ? that.status == null : this.status.equals(that.status))
            && (this.reference == null ? that.reference == null : this.reference.equals(that.reference));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three-field mix: each field is xored in after a multiply by 1000003, so each field's
      // position affects its contribution, and a null field adds 0.
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (status == null) ? 0 : status.hashCode();
      h *= 1000003;
      h ^= (reference == null) ? 0 : reference.hashCode();
      return h;
    }

    public static final class Mapper implements ResponseFieldMapper<PayByMomoOutput> {
      @Override
      public PayByMomoOutput map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String status = reader.readString(FIELDS[1]);
        final String reference = reader.readString(FIELDS[2]);
        // The constructor throws if __typename was absent from the response; null status or
        // reference values pass through.
        return new PayByMomoOutput(typename, status, reference);
      }
    }
  }
}
