/*
 * Wraps one GraphQL mutation for the Apollo client that sends a required description and gets back
 * one nullable Boolean. A caller creates it through the constructor or through
 * builder().comment(...).build(). Both paths reject null before Variables stores the value in a
 * field and in an ordered map. The client then takes queryDocument, operationId and variables for
 * the request, and parse or Data.Mapper reads the reply through RESPONSE_FIELDS into Data. Data is
 * immutable and caches its hash and string form in transient volatile fields, so repeated calls
 * cost nothing after the first.
 */
package app.mutation;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Apollo operation that sends one non-null description string and reads back a single nullable
 * Boolean from requestProductSendingForCustomer.
 */
public final class RequestProductCustomerMutation implements Mutation<RequestProductCustomerMutation.Data, RequestProductCustomerMutation.Data, RequestProductCustomerMutation.Variables> {
    /**
     * The variable name and argument here must match the "description" key used in Variables and
     * in RESPONSE_FIELDS, or the server will not bind the argument.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation requestProductCustomer($description: String!) {\n  requestProductSendingForCustomer(description: $description)\n}");

    /**
     * The name begins in lower case to match the operation name written in QUERY_DOCUMENT exactly,
     * not the class name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "requestProductCustomer";
        }
    };

    /**
     * Final and set only in the constructor, so variables() always returns the same object.
     */
    private final Variables variables;

    public RequestProductCustomerMutation(String description) {
        // Null is rejected because the document declares $description as String!, so a missing
        // value would fail on the server instead of here.
        Utils.checkNotNull(description, "description == null");
        this.variables = new Variables(description);
    }

    @Override
    public String operationId() {
        // Fixed identifier tied to this exact document text; changing QUERY_DOCUMENT without
        // changing this id lets the two disagree wherever the id is used.
        return "f5358920d22aca510c6aa911714a7be875b6225b46b3e014458d397b4f8f9674";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new Mapper on each call. It holds no state, so each one reads the same way.
        return new Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Data wrapData(Data data) {
        // Identity, because Data is used as both the raw and the wrapped type.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<RequestProductCustomerMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Hands this operation to the parser together with the adapters, so the reply is read with
        // the mapper this class supplies.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<RequestProductCustomerMutation.Data> parse(BufferedSource source) throws IOException {
        // Uses the default adapters, which cover the built-in String and Boolean used here.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Builder leaves description null until it is set; build() throws on an unset value instead of
     * producing a mutation.
     */
    public static final class Builder {
        private String description;

        Builder() {
        }

        /**
         * Sets the description. Calling it again replaces the earlier value, and passing null is
         * only caught later by build().
         */
        public Builder comment(String description) {
            this.description = description;
            return this;
        }

        public RequestProductCustomerMutation build() {
            Utils.checkNotNull(this.description, "description == null");
            return new RequestProductCustomerMutation(this.description);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Kept as its own field because marshaller() writes from it, not from the map.
         */
        private final String description;
        /**
         * Transient, so the map is rebuilt only through the constructor and is never serialized
         * alongside the field.
         */
        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

        Variables(String description) {
            this.description = description;
            // The map gets exactly one entry here. It is never exposed for writing, so it stays
            // one entry long.
            this.variablesMap.put("description", description);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view; putting a value into it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableMap(this.variablesMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as a plain String. The mutation's constructor rejects null before it
                    // creates Variables, so that path never passes null here.
                    writer.writeString("description", Variables.this.description);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The argument map points at the variable by name, so the response cache key depends on
         * the description value and not on a literal.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forBoolean("requestProductSendingForCustomer", "requestProductSendingForCustomer", new UnmodifiableMapBuilder(1)
                        .put("description", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "description")
                                .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server returns null or omits the field. Equality and hashing treat null as
         * a value in its own right.
         */
        final Boolean requestProductSendingForCustomer;

        /**
         * Cached result of toString(), built on the first call.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        /**
         * A separate flag, so that a computed hash of 0 still counts as cached and is not
         * recomputed.
         */
        private transient volatile boolean $hashCodeMemoized;

        public Data(Boolean requestProductSendingForCustomer) {
            this.requestProductSendingForCustomer = requestProductSendingForCustomer;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeBoolean(RESPONSE_FIELDS[0], RequestProductCustomerMutation.Data.this.requestProductSendingForCustomer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            // Compares only the single result field, with null equal only to null.
            if (o == this)
                return true;
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.requestProductSendingForCustomer == null) ? (that.requestProductSendingForCustomer == null) : this.requestProductSendingForCustomer.equals(that.requestProductSendingForCustomer));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed once and then reused, which is only sound because the field is
            // final. Two threads may both compute it, but they get the same value.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // For example, a null field gives h = 1 * 1000003 ^ 0 = 1000003, and TRUE gives
                // 1000003 XOR Boolean.TRUE.hashCode() (1231).
                h ^= (this.requestProductSendingForCustomer == null) ? 0 : this.requestProductSendingForCustomer.hashCode();
                // The hash is stored before the volatile flag is set. Any thread that sees the
                // flag as true therefore also sees the stored hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            // Two threads may each build the string, but the results are equal and either one may
            // stay cached.
            if (this.$toString == null)
                this.$toString = "Data{requestProductSendingForCustomer=" + this.requestProductSendingForCustomer + "}";
            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            @Override
            public RequestProductCustomerMutation.Data map(ResponseReader reader) {
                // The field is nullable, so a null or missing result becomes Data with a null
                // Boolean, not an exception.
                Boolean requestProductSendingForCustomer = reader.readBoolean(RequestProductCustomerMutation.Data.RESPONSE_FIELDS[0]);
                // The object is built even when the value read is null, so callers check the
                // Boolean, not Data, for null.
                return new RequestProductCustomerMutation.Data(requestProductSendingForCustomer);
            }
        }
    }
}
