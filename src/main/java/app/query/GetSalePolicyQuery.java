package app.query;

import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetSalePolicyQuery implements
        x1.j_2<GetSalePolicyQuery.SalePolicyData, GetSalePolicyQuery.SalePolicyData, GetSalePolicyQuery.GetSalePolicyVariables> {
    /**
     * Only code is required in the variables; every selected field except __typename may come back
     * null.
     */
    public static final String QUERY_DOCUMENT = e2.d_2.a("query getSalePolicy($code: String!) {\n" +
            "  salePolicy(code: $code) {\n" +
            "    __typename\n" +
            "    name\n" +
            "    code\n" +
            "    description\n" +
            "  }\n" +
            "}");

    public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
        @Override
        public String name() {
            return "getSalePolicy";
        }
    };

    private final GetSalePolicyVariables variables;

    public GetSalePolicyQuery(String code) {
        // Only code is checked; the query cannot exist with a null code.
        z1.g_2.b(code, "code == null");
        variables = new GetSalePolicyVariables(code);
    }

    public static GetSalePolicyBuilder builder() {
        return new GetSalePolicyBuilder();
    }

    @Override
    public String a() {
        // Fixed identifier string tied to this exact document text.
        return "211b5470dd9c67f73d09a4ce711039407f22df2161220d34887f5303c5027cd9";
    }

    @Override
    public x1.m_2<SalePolicyData> b() {
        return new SalePolicyData.SalePolicyDataMapper();
    }

    @Override
    public String c() {
        return QUERY_DOCUMENT;
    }

    @Override
    public GetSalePolicyVariables e() {
        return variables;
    }

    @Override
    public SalePolicyData d(SalePolicyData data) {
        return data;
    }

    @Override
    public x1.i_2 name() {
        return OPERATION_NAME;
    }

    public static class SalePolicy {
        /**
         * name and description use the I18NSTRING custom type, so they are read and written
         * through the custom-scalar calls with a cast to the custom field type; code is a plain
         * string.
         */
        static final x1.l_2[] FIELDS = {
                x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
                x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
                x1.l_2.k("code", "code", null, true, Collections.emptyList()),
                x1.l_2.e("description", "description", null, true, CustomType.I18NSTRING, Collections.emptyList())
        };

        final String typename;

        final String name;

        final String code;

        final String description;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        /**
         * Only __typename is required; name, code and description may each be null.
         */
        public SalePolicy(String typename,
                          String name,
                          String code,
                          String description) {
            this.typename = z1.g_2.b(typename, "__typename == null");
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

        public x1.n_2 marshaller() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    writer.a(FIELDS[0], typename);
                    // The casts depend on FIELDS[1] and FIELDS[3] being built as custom-type
                    // fields; reordering FIELDS breaks them.
                    writer.d((x1.l_2.c_2) FIELDS[1], name);
                    writer.a(FIELDS[2], code);
                    writer.d((x1.l_2.c_2) FIELDS[3], description);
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
                // Nullable fields compare equal when both are null.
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
                // A null field adds 0 to the hash, matching equals, which treats two nulls as
                // equal.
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

        public static final class SalePolicyMapper implements x1.m_2<SalePolicy> {
            @Override
            public SalePolicy a(x1.o_2 reader) {
                String typename = reader.b(FIELDS[0]);
                String name = reader.f((x1.l_2.c_2) FIELDS[1]);
                String code = reader.b(FIELDS[2]);
                String description = reader.f((x1.l_2.c_2) FIELDS[3]);
                return new SalePolicy(typename, name, code, description);
            }
        }
    }

    public static class SalePolicyData implements x1.h_2.a_2 {
        /**
         * The salePolicy argument is bound to the code variable, and the field is nullable, so an
         * unknown code gives null data.
         */
        static final x1.l_2[] FIELDS = {
                x1.l_2.j("salePolicy", "salePolicy",
                        new z1.f_2<String, Object>(1)
                                .b("code", new z1.f_2<String, Object>(2)
                                        .b("kind", "Variable")
                                        .b("variableName", "code")
                                        .a())
                                .a(), true, Collections.emptyList())
        };

        final SalePolicy salePolicy;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeComputed;

        public SalePolicyData(SalePolicy salePolicy) {
            this.salePolicy = salePolicy;
        }

        @Override
        public x1.n_2 a() {
            return new x1.n_2() {
                @Override
                public void a(x1.p_2 writer) {
                    // A missing policy writes an explicit null for the field.
                    writer.f(FIELDS[0], salePolicy != null ? salePolicy.marshaller() : null);
                }
            };
        }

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

        public static final class SalePolicyDataMapper implements x1.m_2<SalePolicyData> {
            final SalePolicy.SalePolicyMapper salePolicyMapper = new SalePolicy.SalePolicyMapper();

            @Override
            public SalePolicyData a(x1.o_2 reader) {
                final SalePolicy salePolicy = reader.a(FIELDS[0], new x1.o_2.d_2<SalePolicy>() {
                    @Override
                    public SalePolicy a(x1.o_2 reader) {
                        return salePolicyMapper.a(reader);
                    }
                });
                return new SalePolicyData(salePolicy);
            }
        }
    }

    public static final class GetSalePolicyVariables extends x1.h_2.b_2 {
        private final String code;

        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        GetSalePolicyVariables(String code) {
            this.code = code;
            this.valueMap.put("code", code);
        }

        @Override
        public x1.d_2 a() {
            return new x1.d_2() {
                @Override
                public void a(x1.e_2 writer) throws IOException {
                    // Sent as a plain string, matching the String! type declared in the document.
                    writer.a("code", code);
                }
            };
        }

        @Override
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    public static final class GetSalePolicyBuilder {
        private String code;

        GetSalePolicyBuilder() {
        }

        /**
         * Fails at build if setCode was never called or was given null.
         */
        public GetSalePolicyQuery build() {
            z1.g_2.b(code, "code == null");
            return new GetSalePolicyQuery(code);
        }

        public GetSalePolicyBuilder setCode(String code) {
            this.code = code;
            return this;
        }
    }
}
