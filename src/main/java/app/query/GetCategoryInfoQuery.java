/*
 * Describes a GraphQL query that looks up one node by a required ID and, when that node is a
 * Category, returns its name and type. Callers build it with the constructor or the builder, and
 * both reject a null id. The id lives in Variables, which sends it as the ID custom scalar. When a
 * response arrives, parse hands the stream and this query to SimpleOperationResponseParser, which
 * calls responseFieldMapper. GetCategoryInfoDataMapper then reads publicNode through
 * PublicNodeMapper, which yields an AsCategory when __typename is Category and otherwise an
 * AsPublicModel carrying only the type name. Each result type can write itself back out through
 * its marshaller, using the same FIELDS array its mapper reads from.
 */
package app.query;

import com.sylatra.data.type.CategoryType;
import com.sylatra.data.type.CustomType;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class GetCategoryInfoQuery implements 
        Query<GetCategoryInfoQuery.GetCategoryInfoData, GetCategoryInfoQuery.GetCategoryInfoData, GetCategoryInfoQuery.Variables> {
    /**
     * Minified once at class load and returned unchanged by queryDocument. The FIELDS arrays below
     * must name the same fields in the same shape, or the values the mappers read will not line up
     * with what this text requests.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query getCategoryInfo($id: ID!) {\n"
                    + "  publicNode(id: $id) {\n"
                    + "    __typename\n"
                    + "    ... on Category {\n"
                    + "      name\n"
                    + "      type\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");

    /**
     * Reported by name(); the string matches the operation name written inside QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getCategoryInfo";
        }
    };

    /**
     * Set once in the constructor and never reassigned, so every call to variables() returns the
     * same instance.
     */
    private final Variables variables;

    /**
     * Rejects a null id with the message "id == null" before any Variables object is created.
     */
    public GetCategoryInfoQuery(String id) {
        Utils.checkNotNull(id, "id == null");
        variables = new Variables(id);
    }

    /**
     * Returns a fresh builder with no id set; its build() runs the same null check as the
     * constructor.
     */
    public static GetCategoryInfoBuilder builder() {
        return new GetCategoryInfoBuilder();
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string for this operation; it does not vary with the id
        // variable.
        return "ddc23a45005c041dde241c272316368ca86f40de61baa0eddcba974a98848712";
    }

    @Override
    public ResponseFieldMapper<GetCategoryInfoData> responseFieldMapper() {
        // A new mapper on each call; this is where the parser starts turning the top-level data
        // object into GetCategoryInfoData.
        return new GetCategoryInfoData.GetCategoryInfoDataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public GetCategoryInfoData wrapData(GetCategoryInfoData data) {
        // Data and wrapped data are the same type here, so the parsed object is passed through
        // unchanged.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetCategoryInfoQuery.GetCategoryInfoData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Reading of the response stream is delegated to the library parser, which drives
        // responseFieldMapper and uses the given adapters for custom scalars such as ID and
        // I18NSTRING.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetCategoryInfoQuery.GetCategoryInfoData> parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT. AsCategoryMapper casts the I18NSTRING value to String,
        // so whatever adapters are in use must produce a String for that scalar, or reading throws
        // ClassCastException.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered map exposed by valueMap(). It is transient, so Java serialisation
         * leaves it out, while the id field still feeds the marshaller.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String id;

        Variables(String id) {
            this.id = id;
            // Both stores are filled here, so valueMap() and marshaller() each report the same
            // single entry keyed "id".
            this.valueMap.put("id", id);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the ID custom type rather than as a plain string, so the scalar
                    // adapter for ID decides its wire form.
                    writer.writeCustom("id", CustomType.ID, Variables.this.id);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view: callers cannot add or remove entries, but the view still reflects
            // the backing map.
            return Collections.unmodifiableMap(valueMap);
        }
    }
    
    /**
     * Category branch of publicNode. The constructor requires typename, while name and type stay
     * null when the response carries null for them.
     */
    public static class AsCategory implements PublicNode {
        /**
         * Order matters because the marshaller and AsCategoryMapper index this array by position:
         * 0 is __typename, 1 is name as the I18NSTRING custom scalar, and 2 is type, read as a
         * string and converted to CategoryType.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forString("type", "type", null, true, Collections.emptyList())
        };

        final String typename;

        final String name;

        final CategoryType type;

        public AsCategory(final String typename, final String name, final CategoryType type) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.type = type;
        }

        /**
         * Category name
         */
        public String getName() {
            return this.name;
        }

        public CategoryType getType() {
            return this.type;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsCategory.FIELDS[0], AsCategory.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) AsCategory.FIELDS[1], AsCategory.this.name);
                    // The enum is written back as its raw string, the reverse of the safeValueOf
                    // conversion in the mapper; a null type is written as null.
                    writer.writeString(AsCategory.FIELDS[2], AsCategory.this.type != null ? AsCategory.this.type.rawValue() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsCategory) {
                AsCategory that = (AsCategory) o;
                // typename is compared directly because the constructor guarantees it is non-null.
                // For the nullable fields, two nulls count as equal.
                return this.typename.equals(that.typename)
                        && (this.name == null ? that.name == null : this.name.equals(that.name))
                        && (this.type == null ? that.type == null : this.type.equals(that.type));
            }
            return false;
        }

        /**
         * Lazily filled caches for toString and hashCode. Keeping them is valid because every
         * field they depend on is final.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Folds in each field in turn: multiply by 1000003, then XOR in the field's hash, with a
         * null field contributing 0. Overflow simply wraps in int arithmetic. The result is stored
         * and the flag set, so later calls skip the work.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (type == null) ? 0 : type.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder out = new StringBuilder("AsCategory{");
                out.append("__typename=").append(typename).append(", ");
                out.append("name=").append(name).append(", ");
                out.append("type=").append(type);
                $toString = out.append("}").toString();
            }
            return $toString;
        }

        public static final class AsCategoryMapper implements ResponseFieldMapper<AsCategory> {
            @Override
            public AsCategory map(ResponseReader reader) {
                // Fields are read in FIELDS order. A null typename here makes the constructor's
                // null check fail.
                final String typename = reader.readString(FIELDS[0]);
                final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String typeStr = reader.readString(FIELDS[2]);
                // A non-null type string goes through CategoryType.safeValueOf rather than
                // valueOf. Only a null string skips the conversion and leaves type null.
                return new AsCategory(
                        typename,
                        name,
                        typeStr != null ? CategoryType.safeValueOf(typeStr) : null
                );
            }
        }
    }
    
    /**
     * Common type for whatever publicNode resolves to; the concrete class shows which branch
     * PublicNodeMapper took.
     */
    public interface PublicNode {
        ResponseFieldMarshaller marshaller();

        final class PublicNodeMapper implements ResponseFieldMapper<PublicNode> {
            /**
             * Both branch mappers are created once per PublicNodeMapper and reused for every node
             * it maps.
             */
            final AsCategory.AsCategoryMapper asCategoryMapper = new AsCategory.AsCategoryMapper();

            final AsPublicModel.AsPublicModelMapper asPublicModelMapper = new AsPublicModel.AsPublicModelMapper();

            @Override
            public PublicNode map(final ResponseReader reader) {
                // readConditional invokes the reader only when the node's __typename is in the
                // listed types, here just Category; otherwise it returns null and the fallback
                // below runs.
                PublicNode asCategory = reader.readConditional(
                        ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Category")),
                        new ResponseReader.ConditionalTypeReader<AsCategory>() {
                            @Override
                            public AsCategory read(String conditionalType, ResponseReader reader) {
                                return asCategoryMapper.map(reader);
                            }
                        });
                if (asCategory != null) {
                    return asCategory;
                }
                // Fallback for every other type name: only __typename is kept.
                return asPublicModelMapper.map(reader);
            }
        }
    }
    
    /**
     * Fallback node that holds just the type name; equality, hashing and the string form depend on
     * typename alone.
     */
    public static class AsPublicModel implements PublicNode {
        static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String typename;

        public AsPublicModel(String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsPublicModel.FIELDS[0], AsPublicModel.this.typename);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsPublicModel) {
                AsPublicModel that = (AsPublicModel) o;
                return this.typename.equals(that.typename);
            }
            return false;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Worked example for typename "A", whose hash is 65: h = 1 * 1000003 = 1000003,
                // then 1000003 ^ 65 = 999938. That value is cached and returned from then on.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder out = new StringBuilder("AsPublicModel{");
                out.append("__typename=").append(typename);
                $toString = out.append("}").toString();
            }
            return $toString;
        }

        public static final class AsPublicModelMapper implements ResponseFieldMapper<AsPublicModel> {
            @Override
            public AsPublicModel map(ResponseReader reader) {
                // __typename is the only field requested for nodes that are not Categories, so it
                // is all this mapper reads.
                final String typename = reader.readString(FIELDS[0]);
                return new AsPublicModel(
                        typename
                );
            }
        }
    }
    
    /**
     * Top-level result of the query. publicNode is nullable, so a null node in the response yields
     * this object with a null publicNode rather than an error.
     */
    public static class GetCategoryInfoData implements Operation.Data {
        /**
         * The argument map binds the field's id argument to the query variable named id, matching
         * publicNode(id: $id). The true flag marks the field as nullable.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder<String, Object>(1)
                .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                    .put("kind", "Variable")
                    .put("variableName", "id")
                  .build())
              .build(), true, Collections.emptyList())
        };

        final PublicNode publicNode;

        public GetCategoryInfoData(final PublicNode publicNode) {
            this.publicNode = publicNode;
        }

        public PublicNode getPublicNode() {
            return this.publicNode;
        }

        /**
         * Returns the same value as getPublicNode().
         */
        public PublicNode publicNode() {
            return this.publicNode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null node is written as a null object; otherwise the concrete node's
                    // marshaller writes its own fields.
                    writer.writeObject(FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetCategoryInfoData) {
                GetCategoryInfoData that = (GetCategoryInfoData) o;
                return (this.publicNode == null ? that.publicNode == null : this.publicNode.equals(that.publicNode));
            }
            return false;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // With a null publicNode the hash is just 1 * 1000003 = 1000003.
                h ^= (publicNode == null) ? 0 : publicNode.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder out = new StringBuilder("Data{");
                out.append("publicNode=").append(publicNode);
                $toString = out.append("}").toString();
            }
            return $toString;
        }

        public static final class GetCategoryInfoDataMapper implements ResponseFieldMapper<GetCategoryInfoData> {
            /**
             * Created once per data mapper; PublicNodeMapper in turn holds the two branch mappers.
             */
            final PublicNode.PublicNodeMapper publicNodeMapper = new PublicNode.PublicNodeMapper();

            @Override
            public GetCategoryInfoData map(ResponseReader reader) {
                // readObject calls the nested reader only when publicNode is present. For a JSON
                // null it returns null without touching publicNodeMapper.
                final PublicNode publicNode = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PublicNode>() {
                    @Override
                    public PublicNode read(ResponseReader reader) {
                        return publicNodeMapper.map(reader);
                    }
                });
                return new GetCategoryInfoData(publicNode);
            }
        }
    }

    /** Builder class for {@link GetCategoryInfoQuery} instances */
    public static final class GetCategoryInfoBuilder {
        /**
         * Stays null until setId is called; build() rejects that state.
         */
        private String id;

        GetCategoryInfoBuilder() {
        }

        public GetCategoryInfoBuilder setId(String id) {
            // Not checked here; a null id is caught only when build() runs.
            this.id = id;
            return this;
        }

        public GetCategoryInfoQuery build() {
            Utils.checkNotNull(id, "id == null");
            return new GetCategoryInfoQuery(id);
        }
    }
}
