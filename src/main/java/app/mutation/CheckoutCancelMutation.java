/*
 * Declares the checkoutCancel GraphQL mutation so that an Apollo client can send it and turn the
 * reply into typed objects. The constructor or Builder checks the checkout id and stores it in
 * Variables, which supplies both a name-to-value map and a marshaller that writes the id as
 * request input. On the way back, parse hands the response to SimpleOperationResponseParser, which
 * drives Data.Mapper. That mapper reads the nullable checkoutCancel object through
 * CheckoutCancel.Mapper, which reads __typename and id. Data and CheckoutCancel do not change once
 * built, and each caches its hash code and string form after first use.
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

public final class CheckoutCancelMutation implements Mutation<CheckoutCancelMutation.Data, CheckoutCancelMutation.Data, CheckoutCancelMutation.Variables> {
    /**
     * The document is minified once, when the class loads. Its selection asks for __typename and
     * id, the same two fields, in the same order, that CheckoutCancel.RESPONSE_FIELDS reads.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation checkoutCancel($checkoutId: String!) {\n  checkoutCancel(checkoutId : $checkoutId) {\n    __typename\n    id\n  }\n}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "checkoutCancel";
        }
    };

    private final Variables variables;

    /**
     * A null id is rejected here through Utils.checkNotNull, so Variables never holds null for the
     * String! argument declared in the document.
     */
    public CheckoutCancelMutation(String checkoutId) {
        Utils.checkNotNull(checkoutId, "checkoutId == null");
        this.variables = new Variables(checkoutId);
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string that does not depend on the variables, so every
        // instance reports the same value.
        return "dd12cd5827ba750be4b8e489c2cddc314eba110e1831003ae39a44aeaedf7d6c";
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
        // A new Data.Mapper is made on each call; it holds only its child mapper and keeps no
        // state between responses.
        return new Data.Mapper();
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Data wrapData(Data data) {
        // The data type and the wrapped type are both Data, so the parsed value passes through
        // unchanged.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<CheckoutCancelMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<CheckoutCancelMutation.Data> parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT, so no custom scalar adapters apply; the fields read
        // here are plain strings.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static final class Builder {
        private String checkoutId;

        Builder() {
        }

        /**
         * Accepts null without complaint because the check is left to build; calling it again
         * keeps the last value.
         */
        public Builder setCheckoutId(String checkoutId) {
            this.checkoutId = checkoutId;
            return this;
        }

        public CheckoutCancelMutation build() {
            // Throws when setCheckoutId was never called or was given null, before any mutation
            // object exists.
            Utils.checkNotNull(this.checkoutId, "checkoutId == null");
            return new CheckoutCancelMutation(this.checkoutId);
        }
    }

    public static final class Variables extends Operation.Variables {
        private final String checkoutId;

        /**
         * Insertion-ordered and transient; valueMap hands out only a read-only view, so callers
         * cannot change the variables through it.
         */
        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

        Variables(String checkoutId) {
            this.checkoutId = checkoutId;
            this.variablesMap.put("checkoutId", checkoutId);
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.variablesMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the value under the same key the document declares as $checkoutId;
                    // renaming one without the other breaks the request.
                    writer.writeString("checkoutId", Variables.this.checkoutId);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One optional object field (the true flag) whose checkoutId argument is bound through the
         * kind/variableName map to the operation variable of that name rather than to a literal.
         * Index 0 is used by both the mapper and the marshaller.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forObject("checkoutCancel", "checkoutCancel", new UnmodifiableMapBuilder(1)
                        .put("checkoutId", new UnmodifiableMapBuilder(2)
                                .put("kind", "Variable")
                                .put("variableName", "checkoutId")
                                .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        final CheckoutCancel checkoutCancel;

        /**
         * These transient volatile caches for toString and hashCode are skipped by serialization
         * and filled lazily on first use.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(CheckoutCancel checkoutCancel) {
            this.checkoutCancel = checkoutCancel;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null payload is written as a null object instead of calling marshaller on
                    // null.
                    writer.writeObject(CheckoutCancelMutation.Data.RESPONSE_FIELDS[0], (CheckoutCancelMutation.Data.this.checkoutCancel != null) ? CheckoutCancelMutation.Data.this.checkoutCancel.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data are equal when both payloads are null, or when CheckoutCancel.equals
                // says they match.
                return ((this.checkoutCancel == null) ? (that.checkoutCancel == null) : this.checkoutCancel.equals(that.checkoutCancel));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // $hashCode is stored before the flag is set; because both are volatile, a thread that
            // sees the flag true also sees the stored hash. First calls that race may both compute
            // it, and they store the same number because the field is final.
            if (!this.$hashCodeMemoized) {
                int h = 1;
                // Example: with a null payload, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
                // 1000003.
                h *= 1000003;
                h ^= (this.checkoutCancel == null) ? 0 : this.checkoutCancel.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            // Not synchronized, so threads that race on the first call may each build the text,
            // and all of them build identical text from the final field.
            if (this.$toString == null)
                this.$toString = "Data{checkoutCancel=" + this.checkoutCancel + "}";
            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            final CheckoutCancelMutation.CheckoutCancel.Mapper checkoutCancelFieldMapper = new CheckoutCancelMutation.CheckoutCancel.Mapper();

            @Override
            public CheckoutCancelMutation.Data map(ResponseReader reader) {
                // readObject passes a nested reader to the anonymous ObjectReader only when the
                // field holds an object; a JSON null yields null without calling
                // CheckoutCancel.Mapper.
                CheckoutCancelMutation.CheckoutCancel checkoutCancel = reader.readObject(CheckoutCancelMutation.Data.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<CheckoutCancelMutation.CheckoutCancel>() {
                    @Override
                    public CheckoutCancelMutation.CheckoutCancel read(ResponseReader reader) {
                        return CheckoutCancelMutation.Data.Mapper.this.checkoutCancelFieldMapper.map(reader);
                    }
                });
                return new CheckoutCancelMutation.Data(checkoutCancel);
            }
        }
    }

    public static class CheckoutCancel {
        /**
         * Index 0 is the required __typename (optional flag false) and index 1 is the optional id;
         * the mapper and the marshaller both address fields by these indexes.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("id", "id", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        final String id;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public CheckoutCancel(String typename, String id) {
            // A missing __typename throws here, which lets equals and hashCode dereference
            // typename without checks; id may stay null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(CheckoutCancelMutation.CheckoutCancel.RESPONSE_FIELDS[0], CheckoutCancelMutation.CheckoutCancel.this.typename);
                    writer.writeString(CheckoutCancelMutation.CheckoutCancel.RESPONSE_FIELDS[1], CheckoutCancelMutation.CheckoutCancel.this.id);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this)
                return true;
            if (o instanceof CheckoutCancel) {
                CheckoutCancel that = (CheckoutCancel) o;
                // typename is compared directly because the constructor forbids null; id uses a
                // null-aware comparison.
                return (this.typename.equals(that.typename) && ((this.id == null) ? (that.id == null) : this.id.equals(that.id)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                // Each field is folded in by multiply, then XOR, and int overflow wraps. Example:
                // typename hash t and a null id give ((1000003 ^ t) * 1000003) ^ 0.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.id == null) ? 0 : this.id.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null)
                this.$toString = "CheckoutCancel{__typename=" + this.typename + ", id=" + this.id + "}";
            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<CheckoutCancel> {
            @Override
            public CheckoutCancelMutation.CheckoutCancel map(ResponseReader reader) {
                String typename = reader.readString(CheckoutCancelMutation.CheckoutCancel.RESPONSE_FIELDS[0]);
                // Reads the fields in the order RESPONSE_FIELDS lists them, __typename and then
                // id, and the constructor then checks typename.
                String id = reader.readString(CheckoutCancelMutation.CheckoutCancel.RESPONSE_FIELDS[1]);
                return new CheckoutCancelMutation.CheckoutCancel(typename, id);
            }
        }
    }
}
