package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ReferralTemplateType;

import x1.h_2;
import x1.i_2;
import x1.j_2;
import x1.l_2;
import x1.m_2;
import x1.n_2;
import x1.o_2;
import x1.p_2;
import z1.g_2;

import java.util.Collections;
import java.util.List;

public final class GetReferralTemplatesQuery implements 
        j_2<GetReferralTemplatesQuery.GetReferralTemplatesData, GetReferralTemplatesQuery.GetReferralTemplatesData, h_2.b_2> {
    public static final String QUERY_DOCUMENT = e2.d_2.a(
            "query GetReferralTemplates {\n"
                    + "  referralTemplates {\n"
                    + "    __typename\n"
                    + "    type\n"
                    + "    title\n"
                    + "    body\n"
                    + "  }\n"
                    + "}");

    public static final i_2 OPERATION_NAME = new i_2() {
        @Override
        public String name() {
            return "GetReferralTemplates";
        }
    };

    /**
     * This operation declares no variables, so the shared empty variables instance is used.
     */
    private final h_2.b_2 variables = h_2.a;

    public static GetReferralTemplatesBuilder builder() {
        return new GetReferralTemplatesBuilder();
    }

    @Override
    public String a() {
        // Fixed identifier of this operation; it must change whenever QUERY_DOCUMENT changes.
        return "00b9ec093961029b894317c0813b879ae543832889aa222a716312f01f731f79";
    }

    @Override
    public m_2<GetReferralTemplatesData> b() {
        return new GetReferralTemplatesData.GetReferralTemplatesDataMapper();
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public h_2.b_2 e() {
        return variables;
    }

    @Override
    public GetReferralTemplatesData d(GetReferralTemplatesData data) {
        return data;
    }

    @Override
    public i_2 name() {
        return OPERATION_NAME;
    }

    public static class ReferralTemplate {
        /**
         * Indexes are fixed: 0 is __typename, 1 is type, 2 is title and 3 is body, and both the
         * marshaller and the mapper rely on that order.
         */
        static final l_2[] FIELDS = {
            l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
            l_2.k("type", "type", null, true, Collections.emptyList()),
            l_2.e("title", "title", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            l_2.e("body", "body", null, true, CustomType.I18NSTRING, Collections.emptyList())
        };

        final String typename;

        /**
         * Template type
         */
        final ReferralTemplateType type;

        /**
         * Template title
         */
        final String title;

        /**
         * Template body
         */
        final String body;

        public ReferralTemplate(final String typename, final ReferralTemplateType type,
                final String title, final String body) {
            this.typename = g_2.b(typename, "__typename == null");
            this.type = type;
            this.title = title;
            this.body = body;
        }

        public String getBody() {
            return this.body;
        }

        public String getTitle() {
            return this.title;
        }

        public ReferralTemplateType getType() {
            return this.type;
        }

        public n_2 marshaller() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.a(ReferralTemplate.FIELDS[0], ReferralTemplate.this.typename);
                    // Writes the enum's raw value, the reverse of safeValueOf in the mapper; a
                    // null type stays null.
                    writer.a(ReferralTemplate.FIELDS[1], ReferralTemplate.this.type != null ? ReferralTemplate.this.type.rawValue() : null);
                    writer.d((l_2.c_2) ReferralTemplate.FIELDS[2], ReferralTemplate.this.title);
                    writer.d((l_2.c_2) ReferralTemplate.FIELDS[3], ReferralTemplate.this.body);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ReferralTemplate) {
                ReferralTemplate that = (ReferralTemplate) o;
                return this.typename.equals(that.typename)
                        && (this.type == null ? that.type == null : this.type.equals(that.type))
                        && (this.title == null ? that.title == null : this.title.equals(that.title))
                        && (this.body == null ? that.body == null : this.body.equals(that.body));
            }
            return false;
        }

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Computed once and cached, which holds because every field is final. The fields are mixed
         * in declaration order, so reordering them changes the result; a null field counts as 0.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (type == null) ? 0 : type.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                h *= 1000003;
                h ^= (body == null) ? 0 : body.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder out = new StringBuilder("ReferralTemplate{");
                out.append("__typename=").append(typename).append(", ");
                out.append("type=").append(type).append(", ");
                out.append("title=").append(title).append(", ");
                out.append("body=").append(body);
                $toString = out.append("}").toString();
            }
            return $toString;
        }

        public static final class ReferralTemplateMapper implements m_2<ReferralTemplate> {
            @Override
            public ReferralTemplate a(o_2 reader) {
                final String typename = reader.b(FIELDS[0]);
                // type is read as a raw string and turned into the enum through safeValueOf; a
                // null string gives a null type.
                final String typeStr = reader.b(FIELDS[1]);
                final String title = (String) reader.f((l_2.c_2) FIELDS[2]);
                final String body = (String) reader.f((l_2.c_2) FIELDS[3]);
                return new ReferralTemplate(
                        typename,
                        typeStr != null ? ReferralTemplateType.safeValueOf(typeStr) : null,
                        title,
                        body
                );
            }
        }
    }
    
    public static class GetReferralTemplatesData implements h_2.a_2 {
        /**
         * Declared non-nullable, so the data constructor rejects a missing list; individual items
         * are still built by the mapper.
         */
        static final l_2[] FIELDS = { l_2.i("referralTemplates", "referralTemplates", null, false, Collections.emptyList()) };

        final List<ReferralTemplate> referralTemplates;

        public GetReferralTemplatesData(final List<ReferralTemplate> referralTemplates) {
            // A null list fails fast here, so equals and hashCode can use referralTemplates
            // without a null check.
            this.referralTemplates = g_2.b(referralTemplates, "referralTemplates == null");
        }

        /**
         * Returns referral templates
         */
        public List<ReferralTemplate> getReferralTemplates() {
            return this.referralTemplates;
        }

        @Override
        public n_2 a() {
            return new n_2() {
                @Override
                public void a(p_2 writer) {
                    writer.e(FIELDS[0], referralTemplates, new p_2.b_2() {
                        @Override
                        public void a(List items, p_2.a_2 listItemWriter) {
                            // Each item's own marshaller writes its fields in FIELDS order; the
                            // unchecked cast relies on the list only holding ReferralTemplate
                            // items.
                            for (ReferralTemplate $item : (List<ReferralTemplate>) items) {
                                listItemWriter.c($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof GetReferralTemplatesData) {
                GetReferralTemplatesData that = (GetReferralTemplatesData) o;
                return this.referralTemplates.equals(that.referralTemplates);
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
                h ^= referralTemplates.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder out = new StringBuilder("Data{");
                out.append("referralTemplates=").append(referralTemplates);
                $toString = out.append("}").toString();
            }
            return $toString;
        }

        public static final class GetReferralTemplatesDataMapper implements m_2<GetReferralTemplatesData> {
            final ReferralTemplate.ReferralTemplateMapper referralTemplateMapper = new ReferralTemplate.ReferralTemplateMapper();

            @Override
            public GetReferralTemplatesData a(o_2 reader) {
                // Every list element is mapped through the same ReferralTemplateMapper instance,
                // which holds no state.
                final List<ReferralTemplate> referralTemplates = reader.e(FIELDS[0], new o_2.c_2<ReferralTemplate>() {
                    @Override
                    public ReferralTemplate a(o_2.b_2 listItemReader) {
                        return listItemReader.c(new o_2.d_2<ReferralTemplate>() {
                            @Override
                            public ReferralTemplate a(o_2 reader) {
                                return referralTemplateMapper.a(reader);
                            }
                        });
                    }
                });
                return new GetReferralTemplatesData(referralTemplates);
            }
        }
    }

    /** Builder class for {@link GetReferralTemplatesQuery} instances */
    public static final class GetReferralTemplatesBuilder {
        GetReferralTemplatesBuilder() {
        }

        /**
         * Takes no input, since the query has no variables.
         */
        public GetReferralTemplatesQuery build() {
            return new GetReferralTemplatesQuery();
        }
    }
}
