package app.query;

import com.sylatra.data.type.CategoryType;
import com.sylatra.data.type.CustomType;

import x1.d_2;
import x1.e_2;
import x1.h_2;
import x1.i_2;
import x1.j_2;
import x1.l_2;
import x1.m_2;
import x1.n_2;
import x1.o_2;
import x1.p_2;
import z1.f_2;
import z1.g_2;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetCategoryInfoQuery implements 
        j_2<GetCategoryInfoQuery.GetCategoryInfoData, GetCategoryInfoQuery.GetCategoryInfoData, GetCategoryInfoQuery.Variables> {
    public static final String QUERY_DOCUMENT = e2.d_2.a(
            "query getCategoryInfo($id: ID!) {\n"
                    + "  publicNode(id: $id) {\n"
                    + "    __typename\n"
                    + "    ... on Category {\n"
                    + "      name\n"
                    + "      type\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");

    public static final i_2 OPERATION_NAME = new i_2() {
        @Override
        public String name() {
            return "getCategoryInfo";
        }
    };

    private final Variables variables;

    /**
     * id is required because the query declares $id as ID!; a null id fails here rather than at
     * request time.
     */
    public GetCategoryInfoQuery(String id) {
        g_2.b(id, "id == null");
        variables = new Variables(id);
    }

    public static GetCategoryInfoBuilder builder() {
        return new GetCategoryInfoBuilder();
    }

    @Override
    public String a() {
        // Fixed identifier of this operation; it must change whenever QUERY_DOCUMENT changes.
        return "ddc23a45005c041dde241c272316368ca86f40de61baa0eddcba974a98848712";
    }

    @Override
    public m_2<GetCategoryInfoData> b() {
        return new GetCategoryInfoData.GetCategoryInfoDataMapper();
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables e() {
        return variables;
    }

    @Override
    public GetCategoryInfoData d(GetCategoryInfoData data) {
        return data;
    }

    @Override
    public i_2 name() {
        return OPERATION_NAME;
    }

    public static final class Variables extends h_2.b_2 {
        /**
         * Kept in insertion order and exposed only as an unmodifiable view; being transient, it is
         * not serialized with the object.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String id;

        Variables(String id) {
            this.id = id;
            // The map key must stay "id" to match both $id in QUERY_DOCUMENT and the variableName
            // bound in GetCategoryInfoData.FIELDS.
            this.valueMap.put("id", id);
        }

        @Override
        public d_2 a() {
            return new d_2() {
                @Override
                public void a(e_2 writer) throws IOException {
                    writer.e("id", CustomType.ID, Variables.this.id);
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(valueMap);
        }
    }
    
    public static class AsCategory implements PublicNode {
        /**
         * Order matters: the marshaller and mapper read and write these by index, so 0 is
         * __typename, 1 is name and 2 is type.
         */
        static final l_2[] FIELDS = {
            l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
            l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            l_2.k("type", "type", null, true, Collections.emptyList())
        };

        final String typename;

        final String name;

        final CategoryType type;

        public AsCategory(final String typename, final String name, final CategoryType type) {
            this.typename = g_2.b(typename, "__typename == null");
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
        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(AsCategory.FIELDS[0], AsCategory.this.typename);
                    writer.d((l_2.c_2) AsCategory.FIELDS[1], AsCategory.this.name);
                    // Writes the enum's raw value back rather than the enum itself, the reverse of
                    // the mapper's safeValueOf step, and a null type is written as null.
                    writer.a(AsCategory.FIELDS[2], AsCategory.this.type != null ? AsCategory.this.type.rawValue() : null);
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
                // typename is never null after construction, so it is compared directly; name and
                // type may be null and match only another null.
                return this.typename.equals(that.typename)
                        && (this.name == null ? that.name == null : this.name.equals(that.name))
                        && (this.type == null ? that.type == null : this.type.equals(that.type));
            }
            return false;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Computed once and cached; safe because every field is final. The multiply-then-xor by
         * 1000003 mixes each field in order, with a null field counting as 0.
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

        public static final class AsCategoryMapper implements m_2<AsCategory> {
            @Override
            public AsCategory a(o_2 reader) {
                final String typename = reader.b(FIELDS[0]);
                final String name = (String) reader.f((l_2.c_2) FIELDS[1]);
                // type arrives as a raw string and is converted with safeValueOf; a null string
                // stays null rather than being converted.
                final String typeStr = reader.b(FIELDS[2]);
                return new AsCategory(
                        typename,
                        name,
                        typeStr != null ? CategoryType.safeValueOf(typeStr) : null
                );
            }
        }
    }
    
    public interface PublicNode {
        n_2 marshaller();

        final class PublicNodeMapper implements m_2<PublicNode> {
            final AsCategory.AsCategoryMapper asCategoryMapper = new AsCategory.AsCategoryMapper();

            final AsPublicModel.AsPublicModelMapper asPublicModelMapper = new AsPublicModel.AsPublicModelMapper();

            @Override
            public PublicNode a(final o_2 reader) {
                PublicNode asCategory = reader.c(
                        l_2.h("__typename", "__typename", Arrays.asList("Category")),
                        new o_2.a_2<AsCategory>() {
                            @Override
                            public AsCategory a(String conditionalType, o_2 reader) {
                                return asCategoryMapper.a(reader);
                            }
                        });
                if (asCategory != null) {
                    return asCategory;
                }
                // Reached for any other __typename, so an unrecognised node type keeps only its
                // __typename and never fails the parse.
                return asPublicModelMapper.a(reader);
            }
        }
    }
    
    public static class AsPublicModel implements PublicNode {
        static final l_2[] FIELDS = {
            l_2.k("__typename", "__typename", null, false, Collections.emptyList())
        };

        final String typename;

        public AsPublicModel(String typename) {
            this.typename = g_2.b(typename, "__typename == null");
        }

        @Override
        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(AsPublicModel.FIELDS[0], AsPublicModel.this.typename);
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

        public static final class AsPublicModelMapper implements m_2<AsPublicModel> {
            @Override
            public AsPublicModel a(o_2 reader) {
                final String typename = reader.b(FIELDS[0]);
                return new AsPublicModel(
                        typename
                );
            }
        }
    }
    
    public static class GetCategoryInfoData implements h_2.a_2 {
        /**
         * publicNode takes its id argument from the operation variable named "id" rather than a
         * literal, so the "variableName" here must match the key put in Variables.
         */
        static final l_2[] FIELDS = {
            l_2.j("publicNode", "publicNode", new f_2<String, Object>(1)
                .b("id", new f_2<String, Object>(2)
                    .b("kind", "Variable")
                    .b("variableName", "id")
                  .a())
              .a(), true, Collections.emptyList())
        };

        final PublicNode publicNode;

        public GetCategoryInfoData(final PublicNode publicNode) {
            this.publicNode = publicNode;
        }

        public PublicNode getPublicNode() {
            return this.publicNode;
        }

        @Override
        public n_2 a() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    // A null publicNode is written as null, matching the nullable flag on its
                    // field.
                    writer.f(FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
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

        public static final class GetCategoryInfoDataMapper implements m_2<GetCategoryInfoData> {
            final PublicNode.PublicNodeMapper publicNodeMapper = new PublicNode.PublicNodeMapper();

            @Override
            public GetCategoryInfoData a(o_2 reader) {
                final PublicNode publicNode = reader.a(FIELDS[0], new o_2.d_2<PublicNode>() {
                    @Override
                    public PublicNode a(o_2 reader) {
                        return publicNodeMapper.a(reader);
                    }
                });
                return new GetCategoryInfoData(publicNode);
            }
        }
    }

    /** Builder class for {@link GetCategoryInfoQuery} instances */
    public static final class GetCategoryInfoBuilder {
        private String id;

        GetCategoryInfoBuilder() {
        }

        public GetCategoryInfoBuilder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Rejects a builder whose id was never set, before construction repeats the same check.
         */
        public GetCategoryInfoQuery build() {
            g_2.b(id, "id == null");
            return new GetCategoryInfoQuery(id);
        }
    }
}
