/*
 * Defines a GraphQL query that fetches the walletTrackings list under myWallet, one page at a time
 * with an optional type filter, and maps the JSON reply into value objects with final fields.
 * Callers build it through Builder or the constructor, and Variables turns filter, offset and
 * limit into both a name-to-value map and a marshaller that writes them into the request. On a
 * reply, parse hands the source to Apollo's parser, which calls responseFieldMapper. DataMapper
 * then reads myWallet through MyWalletMapper, which reads each list item through
 * WalletTrackingMapper. Each response class keeps a FIELDS array whose index order its mapper and
 * marshaller share, and caches its toString and hashCode results on first use.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.TransactionType;
import com.sylatra.data.type.TransactionTypeInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.apollographql.apollo.api.Input;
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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class WalletTrackingQuery implements Query<WalletTrackingQuery.Data, WalletTrackingQuery.Data, WalletTrackingQuery.Variables> {
    /**
     * Minified text sent to the server. The walletTrackings field is aliased to walletTracking,
     * which is the response name MyWallet.FIELDS reads. Every selected object asks for __typename,
     * which the constructors below require to be non-null.
     */
    public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify("query myWalletTracking($filter: WalletTrackingFilter, $offset: Int!, $limit: Int!) {\n  myWallet {\n    __typename\n    walletTracking: walletTrackings(filter: $filter, offset: $offset, limit: $limit) {\n      __typename\n      title\n      icon\n      deepLink\n      createdAt\n      transactionValue\n      transactionType\n    }\n  }\n}");

    /**
     * Returns the same name that the query declares in OPERATION_DEFINITION.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "myWalletTracking";
        }
    };

    /**
     * Built once in the constructor and returned unchanged by variables(), so every request made
     * with this instance sends the same values.
     */
    private final WalletTrackingQuery.Variables variables;

    /**
     * offset and limit are not range-checked, so negative or zero values reach the server
     * unchanged.
     */
    public WalletTrackingQuery(Input<TransactionTypeInput> filter, int offset, int limit) {
        // Only the wrapper is required; an absent filter is expressed by the wrapper itself, so
        // pass Input.absent() rather than null to omit it.
        Utils.checkNotNull(filter, "filter == null");
        variables = new WalletTrackingQuery.Variables(filter, offset, limit);
    }

    // Operation id
    @Override
    public String operationId() {
        // A fixed string that does not depend on the variables, so every instance of this query
        // reports the same id.
        return "af85c2df5cdf0139d9cc9e709b52d3049e943b310f6d82ca960037c653cce4a3";
    }

    @Override
    public String queryDocument() {
        return OPERATION_DEFINITION;
    }

    @Override
    public WalletTrackingQuery.Data wrapData(WalletTrackingQuery.Data data) {
        // Identity, because the query's raw data type and its wrapped type are both Data and need
        // no conversion.
        return data;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new mapper on each call; DataMapper keeps its nested mappers as fields, so one
        // instance serves a whole response.
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<WalletTrackingQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Delegates to Apollo's parser, which reads the JSON and drives responseFieldMapper() with
        // the given adapters for custom scalars such as createdAt and transactionValue.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<WalletTrackingQuery.Data> parse(BufferedSource source) throws IOException {
        // Uses the default adapter set, so no custom scalar adapters registered elsewhere are
        // applied here.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public WalletTrackingQuery.Variables variables() {
        return variables;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Starts absent, so a query built without calling filter() leaves the filter out of both
         * valueMap and the marshalled variables; offset and limit start at the int default of 0.
         */
        private Input<TransactionTypeInput> filter = Input.absent();

        private int offset;

        private int limit;

        Builder() {
        }

        public Builder filter(TransactionTypeInput filter) {
            // Input.fromNullable marks the input defined even for null, so filter(null) sends an
            // explicit null filter instead of omitting it.
            this.filter = Input.fromNullable(filter);
            return this;
        }

        public Builder offset(int offset) {
            this.offset = offset;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        /** The type filter under its schema argument name; same as filter(). */
        public Builder transactionType(TransactionTypeInput transactionType) {
            return filter(transactionType);
        }

        /** The page size under its schema argument name; same as limit(). */
        public Builder first(int first) {
            return limit(first);
        }

        public WalletTrackingQuery build() {
            // No setter is required first; calling build() right away yields offset 0, limit 0 and
            // an absent filter.
            return new WalletTrackingQuery(filter, offset, limit);
        }
    }

    /**
     * Holds the request variables in two forms that have to agree: valueMap for reading them by
     * name, and marshaller() for writing the JSON variables object.
     */
    public static final class Variables extends Operation.Variables {
        private final Input<TransactionTypeInput> filter;

        private final int offset;

        private final int limit;

        /**
         * LinkedHashMap keeps the insertion order filter, offset, limit; transient leaves the map
         * out of Java serialization of this object.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(Input<TransactionTypeInput> filter, int offset, int limit) {
            this.filter = filter;
            this.offset = offset;
            this.limit = limit;
            // An absent filter gets no entry at all, while a defined null filter gets an entry
            // that maps to null. For example, filter(null), offset(20), limit(10) gives
            // {filter=null, offset=20, limit=10}.
            if (filter.defined) {
                this.valueMap.put("filter", filter.value);
            }
            this.valueMap.put("offset", offset);
            this.valueMap.put("limit", limit);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers can't add or remove entries.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(final InputFieldWriter writer) throws IOException {
                    // Uses the same defined check as the constructor, so valueMap and the written
                    // variables name the same keys.
                    if (filter.defined) {
                        // A present but null filter is written as an explicit null; a non-null one
                        // is written through its own marshaller().
                        writer.writeObject("filter", filter.value != null ? filter.value.marshaller() : null);
                    }
                    // offset and limit are always written, because as primitives they have no
                    // absent state.
                    writer.writeInt("offset", offset);
                    writer.writeInt("limit", limit);
                }
            };
        }
    }

    /**
     * Root of the response; it holds the myWallet object, which may be null because FIELDS
     * declares that field optional.
     */
    public static class Data implements Operation.Data {
        final MyWallet myWallet;

        /**
         * $toString, $hashCode and $hashCodeMemoized cache the results of toString and hashCode.
         * volatile makes a value cached by one thread visible to others, and transient leaves the
         * caches out of serialization.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(MyWallet myWallet) {
            this.myWallet = myWallet;
        }

        public MyWallet getMyWallet() {
            return this.myWallet;
        }

        public MyWallet myWallet() {
            return this.myWallet;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    // Writes null when myWallet is null and otherwise delegates to the nested
                    // marshaller, mirroring how DataMapper reads it.
                    responseWriter.writeObject(FIELDS[0], myWallet != null ? myWallet.marshaller() : null);
                }
            };
        }

        /**
         * The response name and the field name are both myWallet, with no arguments; the true flag
         * marks the field optional.
         */
        static final ResponseField[] FIELDS = {ResponseField.forObject("myWallet", "myWallet", null, true, Collections.emptyList())
        };

        @Override
        public String toString() {
            // Built on the first call and reused afterward.
            if (this.$toString == null) {
                this.$toString = "Data{"
                        + "myWallet=" + myWallet
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-safe comparison, so two Data objects whose myWallet is null are equal.
                return ((this.myWallet == null) ? (that.myWallet == null) : this.myWallet.equals(that.myWallet));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once and memoized. The separate flag, not a zero check, marks the cache,
            // since 0 is a valid hash. With myWallet null, h = 1 * 1000003 ^ 0 = 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (myWallet == null) ? 0 : myWallet.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every nested read.
             */
            final MyWallet.MyWalletMapper myWalletFieldMapper = new MyWallet.MyWalletMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The callback maps the nested JSON object through myWalletFieldMapper, and the
                // result goes straight into Data.
                final MyWallet myWallet = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<MyWallet>() {
                    @Override
                    public MyWallet read(ResponseReader reader) {
                        return myWalletFieldMapper.map(reader);
                    }
                });
                return new Data(myWallet);
            }
        }
    }

    /**
     * Holds the __typename and one page of tracking entries. Both are required: the constructor
     * throws NullPointerException if either is null, so a reply that lacks them fails while it is
     * being mapped.
     */
    public static class MyWallet {
        final String typename;

        final List<WalletTracking> walletTracking;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public MyWallet(String typename, List<WalletTracking> walletTracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.walletTracking = Utils.checkNotNull(walletTracking, "walletTracking == null");
        }

        public List<WalletTracking> getWalletTracking() {
            return this.walletTracking;
        }

        public List<WalletTracking> walletTracking() {
            return this.walletTracking;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter responseWriter) {
                    responseWriter.writeString(FIELDS[0], typename);
                    // Each list item is cast to WalletTracking and written through its own
                    // marshaller, in list order.
                    responseWriter.writeList(FIELDS[1], walletTracking, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, final ResponseWriter.ListItemWriter itemWriter) {
                            for (Object item : items) {
                                itemWriter.writeObject(((WalletTracking) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * FIELDS[1] reads the alias walletTracking from the JSON while naming the schema field
         * walletTrackings. Its argument map points filter, offset and limit at the query variables
         * of the same names, and the false flag declares the list non-null.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("walletTracking", "walletTrackings", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "filter")
                                .build())
                        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "offset")
                                .build())
                        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .build(), false, Collections.emptyList())
        };

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "MyWallet{"
                        + "__typename=" + typename + ", "
                        + "walletTracking=" + walletTracking
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MyWallet) {
                MyWallet that = (MyWallet) o;
                // typename and walletTracking are compared with equals directly because the
                // constructor rules out null for both; list equality checks the elements one by
                // one, in order.
                return this.typename.equals(that.typename)
                        && this.walletTracking.equals(that.walletTracking);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same scheme as Data.hashCode: start at 1, then for each field multiply by 1000003
            // and XOR in that field's hash. int overflow simply wraps around.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= walletTracking.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class MyWalletMapper implements ResponseFieldMapper<MyWallet> {
            /**
             * One WalletTrackingMapper is shared by every item of the list.
             */
            final WalletTracking.WalletTrackingMapper walletTrackingFieldMapper = new WalletTracking.WalletTrackingMapper();

            @Override
            public MyWallet map(ResponseReader reader) {
                // Fields are read by FIELDS index, so reordering FIELDS changes what each index
                // reads here and in the marshaller.
                final String typename = reader.readString(FIELDS[0]);
                // Each list item is read as an object and mapped by walletTrackingFieldMapper;
                // items come back in response order.
                final List<WalletTracking> walletTracking = reader.readList(FIELDS[1], new ResponseReader.ListReader<WalletTracking>() {
                    @Override
                    public WalletTracking read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<WalletTracking>() {
                            @Override
                            public WalletTracking read(ResponseReader reader) {
                                return walletTrackingFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new MyWallet(typename, walletTracking);
            }
        }
    }

    /**
     * One tracking entry; only __typename is required, and every other field may be null because
     * FIELDS marks it optional.
     */
    public static class WalletTracking {
        final String typename;

        final String title;

        final String icon;

        final String deepLink;

        final String createdAt;

        /**
         * A boxed Long so that a missing value can be kept as null; it is read through the LONG
         * custom type adapter.
         */
        final Long transactionValue;

        /**
         * Stored as the enum but sent and received as its raw string: the mapper converts it on
         * read and the marshaller writes rawValue() back.
         */
        final TransactionType transactionType;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public WalletTracking(String typename, String title, String icon, String deepLink, String createdAt, Long transactionValue, TransactionType transactionType) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.title = title;
            this.icon = icon;
            this.deepLink = deepLink;
            this.createdAt = createdAt;
            this.transactionValue = transactionValue;
            this.transactionType = transactionType;
        }

        public String getTitle() {
            return this.title;
        }

        public String getIcon() {
            return this.icon;
        }

        public String getDeepLink() {
            return this.deepLink;
        }

        public String getCreatedAt() {
            return this.createdAt;
        }

        public Long getTransactionValue() {
            return this.transactionValue;
        }

        public TransactionType getTransactionType() {
            return this.transactionType;
        }

        public String title() {
            return this.title;
        }

        public String icon() {
            return this.icon;
        }

        public String deepLink() {
            return this.deepLink;
        }

        public String createdAt() {
            return this.createdAt;
        }

        public Long transactionValue() {
            return this.transactionValue;
        }

        public TransactionType transactionType() {
            return this.transactionType;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter responseWriter) {
                    responseWriter.writeString(FIELDS[0], typename);
                    responseWriter.writeString(FIELDS[1], title);
                    responseWriter.writeString(FIELDS[2], icon);
                    responseWriter.writeString(FIELDS[3], deepLink);
                    // createdAt and transactionValue go through custom scalar adapters by way of
                    // writeCustom; the casts hold because FIELDS[4] and FIELDS[5] are built with
                    // forCustomType.
                    responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[4], createdAt);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) FIELDS[5], transactionValue);
                    // Writes the enum as its raw string, or null when it is absent.
                    responseWriter.writeString(FIELDS[6], transactionType != null ? transactionType.rawValue() : null);
                }
            };
        }

        /**
         * marshaller() and WalletTrackingMapper share this index order. createdAt is declared
         * DATETIME but held as a String, so if the configured adapter yields another type, the
         * assignment in the mapper fails at run time with a ClassCastException.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("title", "title", null, true, Collections.emptyList()),
                ResponseField.forString("icon", "icon", null, true, Collections.emptyList()),
                ResponseField.forString("deepLink", "deepLink", null, true, Collections.emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, true, CustomType.DATETIME, Collections.emptyList()),
                ResponseField.forCustomType("transactionValue", "transactionValue", null, true, CustomType.LONG, Collections.emptyList()),
                ResponseField.forString("transactionType", "transactionType", null, true, Collections.emptyList())
        };

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "WalletTracking{"
                        + "__typename=" + typename + ", "
                        + "title=" + title + ", "
                        + "icon=" + icon + ", "
                        + "deepLink=" + deepLink + ", "
                        + "createdAt=" + createdAt + ", "
                        + "transactionValue=" + transactionValue + ", "
                        + "transactionType=" + transactionType
                        + "}";
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof WalletTracking) {
                WalletTracking that = (WalletTracking) o;
                // typename needs no null check because the constructor rejects null. The other
                // fields compare null-safely, so two entries whose optional fields are all null
                // are equal when their typenames match.
                return this.typename.equals(that.typename)
                        && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
                        && ((this.icon == null) ? (that.icon == null) : this.icon.equals(that.icon))
                        && ((this.deepLink == null) ? (that.deepLink == null) : this.deepLink.equals(that.deepLink))
                        && ((this.createdAt == null) ? (that.createdAt == null) : this.createdAt.equals(that.createdAt))
                        && ((this.transactionValue == null) ? (that.transactionValue == null) : this.transactionValue.equals(that.transactionValue))
                        && ((this.transactionType == null) ? (that.transactionType == null) : this.transactionType.equals(that.transactionType));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the seven fields in order. A null field contributes 0, so each null field
            // after typename only multiplies h by 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (title == null) ? 0 : title.hashCode();
                h *= 1000003;
                h ^= (icon == null) ? 0 : icon.hashCode();
                h *= 1000003;
                h ^= (deepLink == null) ? 0 : deepLink.hashCode();
                h *= 1000003;
                h ^= (createdAt == null) ? 0 : createdAt.hashCode();
                h *= 1000003;
                h ^= (transactionValue == null) ? 0 : transactionValue.hashCode();
                h *= 1000003;
                h ^= (transactionType == null) ? 0 : transactionType.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class WalletTrackingMapper implements ResponseFieldMapper<WalletTracking> {
            @Override
            public WalletTracking map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String title = reader.readString(FIELDS[1]);
                final String icon = reader.readString(FIELDS[2]);
                final String deepLink = reader.readString(FIELDS[3]);
                final String createdAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final Long transactionValue = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                // transactionType is read as a plain string and converted to the enum below.
                final String transactionType = reader.readString(FIELDS[6]);
                // Conversion runs only for a non-null raw value, so a missing transactionType
                // stays null instead of being passed to safeValueOf.
                return new WalletTracking(typename, title, icon, deepLink, createdAt, transactionValue, transactionType != null ? TransactionType.safeValueOf(transactionType) : null);
            }
        }
    }
}
