/*
 * Builds a paged GraphQL product search and turns its response into typed objects through Apollo's
 * operation interfaces. The constructor or Builder takes search text, limit and skip, rejects null
 * text, and stores all three in a Variables object that exposes them as an ordered map and writes
 * them as request inputs. On a response, parse passes the source to SimpleOperationResponseParser.
 * It uses SearchDataMapper, which reads the non-null search list and maps each element with
 * SearchItemMapper: __typename first, then the Product fragment, decoded by ProductSmallModel's
 * mapper. The marshallers write the same tree back, and every data class caches its hashCode and
 * toString after the first call.
 */
package app.query;

import app.model2.ProductSmallModel;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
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

/**
 * Raw data and wrapped data are both SearchData, so wrapData below has nothing to convert.
 */
public final class SearchProductQuery implements Query<SearchProductQuery.SearchData, SearchProductQuery.SearchData, SearchProductQuery.SearchVariables> {

    /**
     * The document is passed through QueryDocumentMinifier.minify once, when the class loads. Field aliases matter to
     * the mappers. displayActualPrice and serverActualPrice both read actualPrice but arrive as
     * separate keys, and policy is the alias for alcoholPolicy. Renaming an alias here without
     * changing the fragment mapper leaves that field unread.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query searchProduct($searchText: String!, $limit: Int!, $skip: Int!) {\n" +
            "  search(text: $searchText, limit: $limit, skip: $skip) {\n" +
            "    __typename\n" +
            "    ...ProductSmallModel\n" +
            "  }\n" +
            "}\n" +
            "fragment ProductSmallModel on Product {\n" +
            "  __typename\n" +
            "  id\n" +
            "  name\n" +
            "  origin\n" +
            "  available\n" +
            "  productType\n" +
            "  recommendId\n" +
            "  policy: alcoholPolicy {\n" +
            "    __typename\n" +
            "    ... PolicyModel\n" +
            "  }\n" +
            "  saleTags {\n" +
            "    __typename\n" +
            "    ... SaleTagModel\n" +
            "  }\n" +
            "  thumbnails {\n" +
            "    __typename\n" +
            "    file {\n" +
            "      __typename\n" +
            "      url\n" +
            "    }\n" +
            "  }\n" +
            "  defaultVariant {\n" +
            "    __typename\n" +
            "    id\n" +
            "    discountPercentage\n" +
            "    displayActualPrice: actualPrice\n" +
            "    serverActualPrice: actualPrice\n" +
            "    originPrice\n" +
            "    displayPackaging\n" +
            "    available\n" +
            "    servings\n" +
            "    thumbnails {\n" +
            "      __typename\n" +
            "      file {\n" +
            "        __typename\n" +
            "        url\n" +
            "      }\n" +
            "    }\n" +
            "    sku\n" +
            "    productStockInfo {\n" +
            "      __typename\n" +
            "      ...ProductStockInfo\n" +
            "    }\n" +
            "    promotionalProducts {\n" +
            "      __typename\n" +
            "      ...PromotionalProductModel\n" +
            "    }\n" +
            "  }\n" +
            "  categories {\n" +
            "    __typename\n" +
            "    id\n" +
            "  }\n" +
            "}\n" +
            "fragment PolicyModel on AlcoholPolicy {\n" +
            "  __typename\n" +
            "  name\n" +
            "  attention\n" +
            "  policyDetailUrl\n" +
            "  requireAgeOver\n" +
            "}\n" +
            "fragment SaleTagModel on SaleTag {\n" +
            "  __typename\n" +
            "  name\n" +
            "  backgroundColor\n" +
            "}\n" +
            "fragment ProductStockInfo on ProductStockInfo {\n" +
            "  __typename\n" +
            "  stockStatus\n" +
            "  minInCart\n" +
            "  maxInCart\n" +
            "  availableQuantity\n" +
            "  availableStock\n" +
            "}\n" +
            "fragment PromotionalProductModel on PromotionalProduct {\n" +
            "  __typename\n" +
            "  available\n" +
            "  totalQuantityPromotionalProduct\n" +
            "  quantityToReceiveCoupon\n" +
            "  quantityGiftForBoGo\n" +
            "  quantityCouponAvailable\n" +
            "  quantityCouponUsed\n" +
            "  promotion {\n" +
            "    __typename\n" +
            "    ... PromotionModel\n" +
            "  }\n" +
            "}\n" +
            "fragment PromotionModel on Promotion {\n" +
            "  __typename\n" +
            "  id\n" +
            "  type\n" +
            "  valueUnit\n" +
            "  promotionValue\n" +
            "  minOrderAmount\n" +
            "  maxCouponLimitPerCustomer\n" +
            "  available\n" +
            "  name\n" +
            "  description\n" +
            "  promotionalGiftProducts {\n" +
            "    __typename\n" +
            "    ...PromotionalGiftProductModel\n" +
            "  }\n" +
            "}\n" +
            "fragment PromotionalGiftProductModel on PromotionalGiftProduct {\n" +
            "  __typename\n" +
            "  productVariant {\n" +
            "    __typename\n" +
            "    id\n" +
            "  }\n" +
            "}");

    /**
     * The name returned here matches the name after the query keyword in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "searchProduct";
        }
    };

    /**
     * Built once by the constructor and never reassigned.
     */
    private final SearchVariables variables;

    /**
     * Only searchText needs a null check, because limit and skip are primitives. None of the three
     * is range-checked, so a negative limit or skip is sent to the server as given.
     */
    public SearchProductQuery(String searchText, int limit, int skip) {
        Utils.checkNotNull(searchText, "searchText == null");
        variables = new SearchVariables(searchText, limit, skip);
    }

    /**
     * Returns the same fixed id string for every instance, independent of the search variables.
     */
    @Override
    public String operationId() {
        return "238bc7244aa6d69dc939dd12ce19b35edd47e544744a628884420e3fedd4b7d2";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public SearchVariables variables() {
        return variables;
    }

    /**
     * Each call builds a fresh SearchDataMapper, which in turn creates its own item, fragments and
     * ProductSmallModel mappers.
     */
    @Override
    public ResponseFieldMapper<SearchData> responseFieldMapper() {
        return new SearchData.SearchDataMapper();
    }

    /**
     * Identity, because the data type and the wrapped type are the same class.
     */
    @Override
    public SearchData wrapData(SearchData data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Passing this lets the parser reach the mapper and the variables of this query instance.
     */
    @Override
    public Response<SearchProductQuery.SearchData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Falls back to ScalarTypeAdapters.DEFAULT, so no custom scalar adapters apply on this path.
     */
    @Override
    public Response<SearchProductQuery.SearchData> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Root of the response: the one search list that the query returns.
     */
    public static class SearchData implements Operation.Data {

        /**
         * Each of the three arguments is a variable reference, not a literal. The text argument is
         * bound to the variable named searchText, while limit and skip keep their own names. The
         * false argument marks the list field as required.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forList("search", "search", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("text", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "searchText")
                                .build())
                        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "limit")
                                .build())
                        .put("skip", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "skip")
                                .build())
                        .build(), false, Collections.emptyList())
        };

        /**
         * Non-null list whose order is the order of the response array.
         */
        final List<SearchItem> search;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * A null list is rejected here, but an empty list is accepted, so a search with no matches
         * gives SearchData with an empty search.
         */
        public SearchData(List<SearchItem> search) {
            this.search = Utils.checkNotNull(search, "search == null");
        }

        /**
         * Both accessors return the stored list itself, not a copy.
         */
        public List<SearchItem> getSearch() {
            return search;
        }

        public List<SearchItem> search() {
            return search;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The writer passes the list to the ListWriter, which casts it to SearchItem
                    // elements and writes each one's marshaller in list order.
                    writer.writeList(RESPONSE_FIELDS[0], search, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (SearchItem items_item : (List<SearchItem>) items) {
                                listItemWriter.writeObject(items_item.marshaller());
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
            if (o instanceof SearchData) {
                SearchData that = (SearchData) o;
                // Uses List.equals, so two results are equal only when they hold equal items in
                // the same order.
                return this.search.equals(that.search);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // h = (1 × 1000003) ^ search.hashCode(), computed on first call and then cached.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= search.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * Cached after the first call, so the whole list is turned into a string only once per
         * instance.
         */
        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "search=" + search
                        + "}";
            }
            return cachedToString;
        }

        public static final class SearchDataMapper implements ResponseFieldMapper<SearchData> {
            /**
             * One item mapper per data mapper, reused for every element of the list.
             */
            final SearchItem.SearchItemMapper searchItemMapper = new SearchItem.SearchItemMapper();

            @Override
            public SearchData map(ResponseReader reader) {
                // readList calls the ListReader once per array element, and each element is read
                // as an object through the shared item mapper.
                final List<SearchItem> search = reader.readList(RESPONSE_FIELDS[0], new ResponseReader.ListReader<SearchItem>() {
                    @Override
                    public SearchItem read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SearchItem>() {
                            @Override
                            public SearchItem read(ResponseReader reader) {
                                return searchItemMapper.map(reader);
                            }
                        });
                    }
                });
                return new SearchData(search);
            }
        }
    }

    /**
     * One search hit: its __typename plus the fields of the ProductSmallModel fragment.
     */
    public static class SearchItem {

        /**
         * The fragment field's condition lists only the Product type, the type named in the
         * ProductSmallModel fragment.
         */
        static final ResponseField[] RESPONSE_FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
        };

        final String typename;
        /**
         * Never null, since the constructor checks it.
         */
        private final Fragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Both fields are required. A missing __typename or a null fragment throws a
         * NullPointerException with the given message.
         */
        public SearchItem(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Returns the same object as getFragments().
         */
        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // __typename goes first, then the product fields are written into the same
                    // writer, flattened into the item object.
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SearchItem) {
                SearchItem that = (SearchItem) o;
                // No null guards are needed, since the constructor rejects null for both fields.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two-field mix: h = ((1 × 1000003) ^ typename.hashCode()) × 1000003 ^
            // fragments.hashCode(), with int overflow wrapping.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Search{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        public static final class SearchItemMapper implements ResponseFieldMapper<SearchItem> {
            final Fragments.SearchItemFragmentsMapper fragmentsMapper = new Fragments.SearchItemFragmentsMapper();

            @Override
            public SearchItem map(ResponseReader reader) {
                // The type name is read before the conditional field, which applies the Product
                // condition from RESPONSE_FIELDS[1].
                final String typename = reader.readString(RESPONSE_FIELDS[0]);
                final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        // conditionalType is passed on, but SearchItemFragmentsMapper ignores it
                        // and always maps the element as ProductSmallModel.
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                // If readConditional gave null, this constructor throws.
                return new SearchItem(typename, fragments);
            }
        }

        /**
         * Holds the typed ProductSmallModel view of one search hit.
         */
        public static class Fragments {

            final ProductSmallModel productSmallModel;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public Fragments(ProductSmallModel productSmallModel) {
                // Required, so a missing product model fails construction at once.
                this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
            }

            public ProductSmallModel getProductSmallModel() {
                return this.productSmallModel;
            }

            public ProductSmallModel productSmallModel() {
                return this.productSmallModel;
            }

            /**
             * Writes the product model's fields into the caller's writer, at the same level as
             * __typename.
             */
            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (productSmallModel != null) {
                            productSmallModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // Equality rests entirely on ProductSmallModel's equals.
                    return this.productSmallModel.equals(that.productSmallModel);
                }
                return false;
            }

            @Override
            public int hashCode() {
                // h = (1 × 1000003) ^ productSmallModel.hashCode(), computed once and then reused.
                if (!hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    h ^= productSmallModel.hashCode();
                    cachedHashCode = h;
                    hashCodeComputed = true;
                }
                return cachedHashCode;
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "productSmallModel=" + productSmallModel
                            + "}";
                }
                return cachedToString;
            }

            public static final class SearchItemFragmentsMapper {
                /**
                 * Created once per fragments mapper and reused for every element of the list.
                 */
                final ProductSmallModel.ProductSmallModelMapper productSmallModelMapper = new ProductSmallModel.ProductSmallModelMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    // Reads from the same reader as the item's __typename, because fragment fields
                    // sit at the item's level in the response JSON.
                    final ProductSmallModel productSmallModel = productSmallModelMapper.map(reader);
                    return new Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
                }
            }
        }
    }

    /**
     * limit and skip are ints, so if their setters are never called they stay 0. For example,
     * builder().setSearchText("tea").build() sends limit 0 and skip 0.
     */
    public static final class Builder {

        private String searchText;
        private int limit;
        private int skip;

        Builder() {

        }

        /**
         * Null is accepted here. The check is deferred to build().
         */
        public Builder setSearchText(String searchText) {
            this.searchText = searchText;
            return this;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setSkip(int skip) {
            this.skip = skip;
            return this;
        }

        /**
         * Only searchText is validated. A missing or null value throws a NullPointerException,
         * while limit and skip pass as they are.
         */
        public SearchProductQuery build() {
            Utils.checkNotNull(searchText, "searchText == null");

            return new SearchProductQuery(searchText,limit,skip);
        }
    }

    /**
     * Holds the three search inputs as a map for lookups and as a marshaller for the request.
     */
    public static final class SearchVariables extends Operation.Variables {

        /**
         * A LinkedHashMap keeps insertion order, so valueMap() reports searchText, limit, skip in the
         * same order that marshal() writes them.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String searchText;
        private final int limit;
        private final int skip;

        /**
         * limit and skip are autoboxed to Integer when put in the map, and the key names match the
         * $searchText, $limit and $skip variables in QUERY_DOCUMENT.
         */
        SearchVariables(String searchText, int limit, int skip) {
            this.searchText = searchText;
            this.limit = limit;
            this.skip = skip;
            this.valueMap.put("searchText", searchText);
            this.valueMap.put("limit", limit);
            this.valueMap.put("skip", skip);
        }

        /**
         * Read-only view over the same map the constructor filled.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The write order and names match the query's variable list: searchText as a
                    // string, then limit and skip as ints.
                    writer.writeString("searchText", searchText);
                    writer.writeInt("limit", limit);
                    writer.writeInt("skip", skip);
                }
            };
        }
    }
}
