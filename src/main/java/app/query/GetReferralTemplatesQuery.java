/*
 * Describes a GraphQL query with no variables that fetches the whole list of referral templates,
 * each with a type, a title and a body. parse hands the response to SimpleOperationResponseParser,
 * which calls responseFieldMapper. GetReferralTemplatesDataMapper then reads the referralTemplates
 * list and maps each element through ReferralTemplateMapper. ReferralTemplate keeps title and body
 * as Strings read from the I18NSTRING custom scalar and turns type into a ReferralTemplateType.
 * Every result type can write itself back out via its marshaller, using the same FIELDS array its
 * mapper reads.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ReferralTemplateType;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

public final class GetReferralTemplatesQuery implements 
        Query<GetReferralTemplatesQuery.GetReferralTemplatesData, GetReferralTemplatesQuery.GetReferralTemplatesData, Operation.Variables> {
    /**
     * Minified once at class load. The four fields listed for referralTemplates line up, in order,
     * with ReferralTemplate.FIELDS.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query GetReferralTemplates {\n"
                    + "  referralTemplates {\n"
                    + "    __typename\n"
                    + "    type\n"
                    + "    title\n"
                    + "    body\n"
                    + "  }\n"
                    + "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetReferralTemplates";
        }
    };

    /**
     * The query declares no variables, so the shared EMPTY_VARIABLES instance is returned from
     * variables().
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    /**
     * The builder takes no settings; its build() gives the same result as calling the constructor.
     */
    public static GetReferralTemplatesBuilder builder() {
        return new GetReferralTemplatesBuilder();
    }

    @Override
    public String operationId() {
        // Returns a fixed identifier string for this operation.
        return "00b9ec093961029b894317c0813b879ae543832889aa222a716312f01f731f79";
    }

    @Override
    public ResponseFieldMapper<GetReferralTemplatesData> responseFieldMapper() {
        // A new mapper on each call; the parser uses it to turn the top-level data object into
        // GetReferralTemplatesData.
        return new GetReferralTemplatesData.GetReferralTemplatesDataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public GetReferralTemplatesData wrapData(GetReferralTemplatesData data) {
        // Data and wrapped data are the same type, so the parsed object is returned as is.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetReferralTemplatesQuery.GetReferralTemplatesData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Reading of the response stream is delegated to the library parser, which uses the given
        // adapters for the I18NSTRING fields.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetReferralTemplatesQuery.GetReferralTemplatesData> parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT. ReferralTemplateMapper casts title and body to String,
        // so the adapters in use must produce a String for I18NSTRING, or reading throws
        // ClassCastException.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * One referral template: the constructor requires typename, while type, title and body may
     * each be null.
     */
    public static class ReferralTemplate {
        /**
         * The marshaller and ReferralTemplateMapper index this array by position: 0 is __typename,
         * 1 is type as a string converted to the enum, and 2 and 3 are title and body as
         * I18NSTRING custom scalars.
         */
        static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("type", "type", null, true, Collections.emptyList()),
            ResponseField.forCustomType("title", "title", null, true, CustomType.I18NSTRING, Collections.emptyList()),
            ResponseField.forCustomType("body", "body", null, true, CustomType.I18NSTRING, Collections.emptyList())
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
            // Only typename is checked; a null here stops construction with the message
            // "__typename == null".
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ReferralTemplate.FIELDS[0], ReferralTemplate.this.typename);
                    // The enum is written back as its raw string, the reverse of safeValueOf in
                    // the mapper; a null type stays null.
                    writer.writeString(ReferralTemplate.FIELDS[1], ReferralTemplate.this.type != null ? ReferralTemplate.this.type.rawValue() : null);
                    // Title and body go out as I18NSTRING custom values, so the scalar adapter
                    // decides their wire form.
                    writer.writeCustom((ResponseField.CustomTypeField) ReferralTemplate.FIELDS[2], ReferralTemplate.this.title);
                    writer.writeCustom((ResponseField.CustomTypeField) ReferralTemplate.FIELDS[3], ReferralTemplate.this.body);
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
                // typename is compared directly because it is never null. For type, title and
                // body, two nulls count as equal.
                return this.typename.equals(that.typename)
                        && (this.type == null ? that.type == null : this.type.equals(that.type))
                        && (this.title == null ? that.title == null : this.title.equals(that.title))
                        && (this.body == null ? that.body == null : this.body.equals(that.body));
            }
            return false;
        }

        /**
         * Lazily filled caches; keeping them is valid because all four fields are final.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Each of the four fields is folded in by multiplying by 1000003 and XOR-ing its
                // hash, with a null field contributing 0. For a template with only typename set,
                // the result is ((1000003 ^ typenameHash) * 1000003) * 1000003 * 1000003, wrapping
                // on int overflow.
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

        public static final class ReferralTemplateMapper implements ResponseFieldMapper<ReferralTemplate> {
            @Override
            public ReferralTemplate map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // type arrives as a plain string and is converted only after all four fields are
                // read.
                final String typeStr = reader.readString(FIELDS[1]);
                // The custom-scalar value is cast to String, which holds only if the I18NSTRING
                // adapter produces one.
                final String title = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String body = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                // A non-null type string goes through ReferralTemplateType.safeValueOf; a null
                // string leaves type null.
                return new ReferralTemplate(
                        typename,
                        typeStr != null ? ReferralTemplateType.safeValueOf(typeStr) : null,
                        title,
                        body
                );
            }
        }
    }
    
    /**
     * Top-level result, holding the list of templates in response order; the constructor rejects a
     * null list, but an empty one is accepted.
     */
    public static class GetReferralTemplatesData implements Operation.Data {
        /**
         * The false flag marks the list as non-nullable, which matches the null check in the
         * constructor.
         */
        static final ResponseField[] FIELDS = { ResponseField.forList("referralTemplates", "referralTemplates", null, false, Collections.emptyList()) };

        final List<ReferralTemplate> referralTemplates;

        public GetReferralTemplatesData(final List<ReferralTemplate> referralTemplates) {
            // A null list from the reader fails here instead of producing data without templates.
            this.referralTemplates = Utils.checkNotNull(referralTemplates, "referralTemplates == null");
        }

        /**
         * Returns referral templates
         */
        public List<ReferralTemplate> getReferralTemplates() {
            return this.referralTemplates;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeList(FIELDS[0], referralTemplates, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // items is the same referralTemplates list handed to writeList. The
                            // cast restores its element type, and each template writes its own
                            // fields in list order.
                            for (ReferralTemplate $item : (List<ReferralTemplate>) items) {
                                listItemWriter.writeObject($item.marshaller());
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
                // Delegates to List.equals, so both lists need the same templates in the same
                // order.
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
                // The list's own hash depends on element order, so two lists with the same
                // templates in a different order usually hash differently.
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

        public static final class GetReferralTemplatesDataMapper implements ResponseFieldMapper<GetReferralTemplatesData> {
            /**
             * A single element mapper is reused for every template in the list.
             */
            final ReferralTemplate.ReferralTemplateMapper referralTemplateMapper = new ReferralTemplate.ReferralTemplateMapper();

            @Override
            public GetReferralTemplatesData map(ResponseReader reader) {
                // readList calls this ListReader once per element, in order. Each element is read
                // as a nested object and handed to referralTemplateMapper.
                final List<ReferralTemplate> referralTemplates = reader.readList(FIELDS[0], new ResponseReader.ListReader<ReferralTemplate>() {
                    @Override
                    public ReferralTemplate read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ReferralTemplate>() {
                            @Override
                            public ReferralTemplate read(ResponseReader reader) {
                                return referralTemplateMapper.map(reader);
                            }
                        });
                    }
                });
                // The constructor's null check rejects a null list, so a successfully mapped
                // result always has a list, possibly empty.
                return new GetReferralTemplatesData(referralTemplates);
            }
        }
    }

    /** Builder class for {@link GetReferralTemplatesQuery} instances */
    public static final class GetReferralTemplatesBuilder {
        GetReferralTemplatesBuilder() {
        }

        /**
         * Each call returns a new query object, and every one carries the same empty variables.
         */
        public GetReferralTemplatesQuery build() {
            return new GetReferralTemplatesQuery();
        }
    }
}
