/*
 * Defines a GraphQL query that fetches one sale policy by its code and turns the reply into
 * immutable value objects. The code, given to the constructor or the builder, becomes the only
 * variable. A client sends QUERY_DOCUMENT with it and decodes the reply through
 * SalePolicyDataMapper, which hands the salePolicy object to SalePolicyMapper. Each value class
 * can marshal itself back in FIELDS order and caches hashCode and toString on first use.
 */
package app.query;

import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

public final class GetSalePolicyQuery implements
        Query<GetSalePolicyQuery.SalePolicyData, GetSalePolicyQuery.SalePolicyData, GetSalePolicyQuery.GetSalePolicyVariables> {
    /**
     * Selects name, code and description of one policy. FIELDS reads name and description through
     * the I18NSTRING custom type, so those names must stay in step with the keys there.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getSalePolicy($code: String!) {\n" +
            "  salePolicy(code: $code) {\n" +
            "    __typename\n" +
            "    name\n" +
            "    code\n" +
            "    description\n" +
            "  }\n" +
            "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getSalePolicy";
        }
    };

    private final GetSalePolicyVariables variables;

    /**
     * Rejects a null code before wrapping it, so the variables object never holds null.
     */
    public GetSalePolicyQuery(String code) {
        Utils.checkNotNull(code, "code == null");
        variables = new GetSalePolicyVariables(code);
    }

    /**
     * Returns an empty builder; setCode must be called before build(), or build() throws.
     */
    public static GetSalePolicyBuilder builder() {
        return new GetSalePolicyBuilder();
    }

    @Override
    public String operationId() {
        return "211b5470dd9c67f73d09a4ce711039407f22df2161220d34887f5303c5027cd9";
    }

    @Override
    public ResponseFieldMapper<SalePolicyData> responseFieldMapper() {
        // A new mapper is returned on each call; it starts at the data root and delegates the
        // policy object to SalePolicyMapper.
        return new SalePolicyData.SalePolicyDataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetSalePolicyVariables variables() {
        return variables;
    }

    @Override
    public SalePolicyData wrapData(SalePolicyData data) {
        // Data and wrapped data are the same class, so the parsed data is returned unchanged.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetSalePolicyQuery.SalePolicyData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Delegates to the library parser, which uses this operation's mapper and the given
        // adapters for the I18NSTRING fields.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetSalePolicyQuery.SalePolicyData> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Only __typename is required; name, code and description are optional and may each be null.
     */
    public static class SalePolicy {
        /**
         * name and description go through the I18NSTRING custom type, so a scalar adapter turns
         * them into String, while code is a plain string. The mapper and the marshaller rely on
         * this index order.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                ResponseField.forString("code", "code", null, true, Collections.emptyList()),
                ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList())
        };

        final String typename;

        final String name;

        final String code;

        final String description;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public SalePolicy(String typename,
                          String name,
                          String code,
                          String description) {
            // Only typename is null-checked, so equals, hashCode and toString all allow the other
            // three fields to be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.code = code;
            this.description = description;
        }

        public String getDescription() {
            return this.description;
        }

        public String getName() {
            return this.name;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The cast is needed because writeCustom takes a CustomTypeField, and
                    // FIELDS[1] and FIELDS[3] are built with forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], name);
                    writer.writeString(FIELDS[2], code);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], description);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SalePolicy) {
                SalePolicy that = (SalePolicy) o;
                return this.typename.equals(that.typename)
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
                        && ((this.description == null) ? (that.description == null) : this.description.equals(that.description));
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
                // Each field folds in as h = h * 1000003 ^ fieldHash, with null counting as 0.
                // With name, code and description all null, the last three steps only multiply by
                // 1000003.
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (code == null) ? 0 : code.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "SalePolicy{"
                        + "__typename=" + typename + ", "
                        + "name=" + name + ", "
                        + "code=" + code + ", "
                        + "description=" + description
                        + "}";
            }
            return cachedToString;
        }

        public static final class SalePolicyMapper implements ResponseFieldMapper<SalePolicy> {
            @Override
            public SalePolicy map(ResponseReader reader) {
                String typename = reader.readString(FIELDS[0]);
                // readCustomType decodes through the adapter for I18NSTRING, and the result is
                // taken as a String.
                String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                String code = reader.readString(FIELDS[2]);
                String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                return new SalePolicy(typename, name, code, description);
            }
        }
    }

    public static class SalePolicyData implements Operation.Data {
        /**
         * salePolicy's code argument is bound to the code variable, not a literal. The true flag
         * makes the object optional, so a null salePolicy in the reply maps to null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forObject("salePolicy", "salePolicy",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("code", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "code")
                                        .build())
                                .build(), true, Collections.emptyList())
        };

        final SalePolicy salePolicy;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public SalePolicyData(SalePolicy salePolicy) {
            this.salePolicy = salePolicy;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], salePolicy != null ? salePolicy.marshaller() : null);
                }
            };
        }

        /**
         * Returns the decoded policy, which is null when the reply had none.
         */
        public SalePolicy getSalePolicy2() {
            return this.salePolicy;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SalePolicyData) {
                SalePolicyData that = (SalePolicyData) o;
                return ((this.salePolicy == null) ? (that.salePolicy == null) : this.salePolicy.equals(that.salePolicy));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // A null policy counts as 0, so empty data hashes to 1000003.
                h ^= (salePolicy == null) ? 0 : salePolicy.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "salePolicy=" + salePolicy
                        + "}";
            }
            return cachedToString;
        }

        public static final class SalePolicyDataMapper implements ResponseFieldMapper<SalePolicyData> {
            final SalePolicy.SalePolicyMapper salePolicyMapper = new SalePolicy.SalePolicyMapper();

            @Override
            public SalePolicyData map(ResponseReader reader) {
                // The nested reader is positioned on the salePolicy object and handed to the
                // shared SalePolicyMapper.
                final SalePolicy salePolicy = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SalePolicy>() {
                    @Override
                    public SalePolicy read(ResponseReader reader) {
                        return salePolicyMapper.map(reader);
                    }
                });
                return new SalePolicyData(salePolicy);
            }
        }
    }

    public static final class GetSalePolicyVariables extends Operation.Variables {
        private final String code;

        /**
         * Insertion-ordered map filled once in the constructor; transient, so serialization skips
         * it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        GetSalePolicyVariables(String code) {
            this.code = code;
            this.valueMap.put("code", code);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as a plain string, matching $code: String! in the document.
                    writer.writeString("code", code);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view; callers cannot change the stored code through it.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Mutable and unchecked until build(). setCode(null) is accepted, but build() then throws.
     */
    public static final class GetSalePolicyBuilder {
        private String code;

        GetSalePolicyBuilder() {
        }

        public GetSalePolicyQuery build() {
            Utils.checkNotNull(code, "code == null");
            return new GetSalePolicyQuery(code);
        }

        public GetSalePolicyBuilder setCode(String code) {
            this.code = code;
            return this;
        }
    }
}
