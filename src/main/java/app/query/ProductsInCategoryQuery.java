/*
 * Describes one GraphQL query that fetches a page of products from a category node and turns the
 * JSON reply into immutable response objects. A caller creates the query from a node id, a page
 * size and an offset, either directly or through Builder. Those values become Variables, which
 * serialise them for the request that carries QUERY_DOCUMENT or OPERATION_ID. On reply, parse
 * hands the stream to the Apollo response parser, which runs Data.DataMapper: publicNode is read,
 * AsCategory or AsPublicModel is chosen by __typename, and for a category each product is read
 * through ProductModel into the ProductSmallModel fragment. Each response class can write itself
 * back through its marshaller, and it caches its string form and hash code after first use.
 */
package app.query;

import app.model2.ProductSmallModel;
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
import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * The raw and wrapped data types are both Data, so there is no conversion step between the parsed
 * reply and what callers receive.
 */
public final class ProductsInCategoryQuery implements Query<ProductsInCategoryQuery.Data, ProductsInCategoryQuery.Data, ProductsInCategoryQuery.Variables> {

    /**
     * Fixed identifier returned by operationId(). It does not depend on the variables, so every
     * instance of this query reports the same value.
     */
    public  static final String OPERATION_ID = "4782eff311d8a44f806aef22d541a0fe077a33cf8b7ea8054fde837f6d1b3dc2";

    /**
     * Full query text, including every fragment it spreads, compacted once at class load by
     * QueryDocumentMinifier. The root selection asks publicNode for products only when the node is
     * a Category and passes $limit and $skip through. The field names here must match the keys the
     * response fields below read, such as publicNode, products and __typename. defaultVariant
     * requests actualPrice twice, under the aliases displayActualPrice and serverActualPrice, so
     * that object in the reply holds two keys for the one field.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getProductsInCategory($id: ID!, $limit: Int!, $skip: Int!) {\n" +
            "  publicNode(id: $id) {\n" +
            "    __typename\n" +
            "    ... on Category {\n" +
            "      products(limit: $limit, skip: $skip) {\n" +
            "        __typename\n" +
            "        ...ProductSmallModel\n" +
            "      }\n" +
            "    }\n" +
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
     * Name reported by name(). It matches the operation name written inside QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "getProductsInCategory";
        }
    };

    /**
     * Holds the three arguments. It is set once in the constructor and handed to Apollo through
     * variables().
     */
    private final Variables variables;

    /**
     * id must be non-null. limit and skip are passed on as given, so zero or negative values go
     * into the request unchanged.
     */
    public ProductsInCategoryQuery(String id, int limit, int skip) {
        Utils.checkNotNull(id, "id == null");
        this.variables = new Variables(id, limit, skip);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Returns its argument, since the query's data type and wrapped type are both Data.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override public Variables variables() {
        return variables;
    }

    /**
     * Returns a new mapper on every call, and each mapper builds its own chain of nested mappers,
     * so no mapper is shared between calls.
     */
    @Override public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Reads a full JSON reply from source. The parser uses responseFieldMapper() for the data part
     * and the given adapters for scalar values.
     */
    @Override
    public Response<ProductsInCategoryQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<ProductsInCategoryQuery.Data> parse(BufferedSource source) throws IOException {
        // Uses the default scalar adapters, for callers that do not supply their own set.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * The returned Builder leaves limit and skip at 0 unless they are set, and its build() rejects
     * a missing id.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Root of the reply. It holds the single publicNode field, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * A single nullable object field. Its id argument is bound to the query variable named id;
         * the kind Variable entry means the value comes from Variables at request time and is not
         * fixed here.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder(1).put("id", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.<ResponseField.Condition>emptyList()) };

        final PublicNode publicNode;

        /**
         * Caches for toString and hashCode. transient keeps them out of serialized form, and
         * volatile makes a value written by one thread visible to others. Every data field is
         * final, so two threads that race to fill a cache compute the same value.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Data(PublicNode publicNode) {
            this.publicNode = publicNode;
        }

        public PublicNode getPublicNode() {
            return this.publicNode;
        }

        public PublicNode publicNode() {
            return this.publicNode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null publicNode is written as null instead of being skipped, so the output
                    // still contains the key.
                    writer.writeObject(Data.FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
                }
            };
        }

        /**
         * Built on the first call from the final fields; later calls return the cached string.
         */
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "publicNode=" + publicNode
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductsInCategoryQuery.Data) {
                ProductsInCategoryQuery.Data that = (ProductsInCategoryQuery.Data) o;
                // The comparison is null-safe because publicNode is the only nullable field in
                // this class.
                return ((this.publicNode == null) ? (that.publicNode == null) : this.publicNode.equals(that.publicNode));
            }
            return false;
        }

        /**
         * Starts at 1, multiplies by 1000003, then XORs in the field hash. With a null publicNode
         * this gives 1 * 1000003 ^ 0 = 1000003. $hashCode is written before the flag, so a thread
         * that sees the flag as true also sees the stored value.
         */
        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (publicNode == null) ? 0 : publicNode.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per DataMapper and reused for every publicNode this mapper reads.
             */
            final PublicNode.PublicNodeMapper publicNodeFieldMapper = new PublicNode.PublicNodeMapper();

            @Override
            public Data map(ResponseReader reader) {
                // The anonymous reader only delegates; publicNodeFieldMapper decides which
                // concrete PublicNode class is built.
                final PublicNode publicNode = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<PublicNode>() {
                    @Override
                    public PublicNode read(ResponseReader reader) {
                        return publicNodeFieldMapper.map(reader);
                    }
                });
                return new Data(publicNode);
            }
        }
    }

    /**
     * Common type for the two shapes publicNode can take. Callers test for AsCategory to reach the
     * products.
     */
    public static interface PublicNode {
        ResponseFieldMarshaller marshaller();

        /**
         * Picks the concrete class from the node's __typename. The Category branch is tried first.
         */
        public static final class PublicNodeMapper implements ResponseFieldMapper<PublicNode> {
            final AsCategory.AsCategoryMapper asCategoryFieldMapper = new AsCategory.AsCategoryMapper();
            final AsPublicModel.AsPublicModelMapper asPublicModelFieldMapper = new AsPublicModel.AsPublicModelMapper();

            @Override
            public PublicNode map(ResponseReader reader) {
                // The inline fragment condition lists only Category. When the type matches, the
                // node is mapped as AsCategory; when it does not, the conditional read gives null,
                // which the check below relies on.
                PublicNode result = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Category")), new ResponseReader.ConditionalTypeReader<AsCategory>() {
                    @Override public AsCategory read(String conditionalType, ResponseReader reader) {
                        return asCategoryFieldMapper.map(reader);
                    }
                });
                // A non-null result means the Category branch matched, so the fallback mapper is
                // not run.
                if (result != null) {
                    return result;
                }
                // Any node that is not a Category is read as the generic model.
                return asPublicModelFieldMapper.map(reader);
            }
        }
    }

    /**
     * Category form of publicNode, carrying the __typename and the requested page of products.
     */
    public static class AsCategory implements PublicNode {
        /**
         * __typename is a required string and products is a required list. The list's limit and
         * skip arguments are bound by name to query variables, so each variableName here must
         * equal a key that Variables puts into its map.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("products", "products", new UnmodifiableMapBuilder<String, Object>(2).put("limit", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "limit").build()).put("skip", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "skip").build()).build(), false, Collections.<ResponseField.Condition>emptyList()) };

        final String typename;

        final List<ProductModel> products;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * Both values must be non-null. An empty products list is accepted and stands for a page
         * with no items.
         */
        public AsCategory(String typename, List<ProductModel> products) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.products = Utils.checkNotNull(products, "products == null");
        }

        public List<ProductModel> getProducts() {
            return this.products;
        }

        /**
         * Writes __typename and then the list, in the same order as FIELDS.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeList(FIELDS[1], products, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The list writer receives a raw List, so each item is cast back to
                            // ProductModel and written through its own marshaller, keeping the
                            // list order.
                            for (ProductModel item : (List<ProductModel>)items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Cached after the first call; the list's own toString supplies the element text.
         */
        public String toString() {
            if ($toString == null) {
                $toString = "AsCategory{"
                        + "__typename=" + typename + ", "
                        + "products=" + products
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductsInCategoryQuery.AsCategory) {
                ProductsInCategoryQuery.AsCategory that = (ProductsInCategoryQuery.AsCategory) o;
                // Neither field can be null after the constructor, so equals is called on them
                // directly.
                return ((this.typename.equals(that.typename))
                        && (this.products.equals(that.products)));
            }
            return false;
        }

        /**
         * Combines both fields in declaration order: h = ((1 * 1000003) ^ typename.hashCode()) *
         * 1000003 ^ products.hashCode(). The list hash depends on element order, so the same
         * products in a different order give a different value.
         */
        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= products.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads __typename first and then products, matching the order of FIELDS.
         */
        public static final class AsCategoryMapper implements ResponseFieldMapper<AsCategory> {
            final ProductModel.ProductModelMapper productFieldMapper = new ProductModel.ProductModelMapper();

            @Override
            public AsCategory map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Each list item is read as an object and mapped by the shared productFieldMapper,
                // in the order of the reply.
                final List<ProductModel> products = reader.readList(FIELDS[1], new ResponseReader.ListReader<ProductModel>() {
                    @Override
                    public ProductModel read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ProductModel>() {
                            @Override
                            public ProductModel read(ResponseReader reader) {
                                return productFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // If the reader returns a null typename or products list, the constructor checks
                // reject it here.
                return new AsCategory(__typename, products);
            }
        }
    }

    /**
     * Fallback form of publicNode for any type other than Category. It keeps only __typename, so
     * no product data is read for such nodes.
     */
    public static class AsPublicModel implements PublicNode {
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()) };

        final String typename;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * __typename is required even for the fallback, so a node without it cannot be
         * represented.
         */
        public AsPublicModel(String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                }
            };
        }

        public String toString() {
            if ($toString == null) {
                $toString = "AsPublicModel{"
                        + "__typename=" + typename
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductsInCategoryQuery.AsPublicModel) {
                ProductsInCategoryQuery.AsPublicModel that = (ProductsInCategoryQuery.AsPublicModel) o;
                return (this.typename.equals(that.typename));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class AsPublicModelMapper implements ResponseFieldMapper<AsPublicModel> {
            @Override
            public AsPublicModel map(ResponseReader reader) {
                // Reads only __typename; any other fields the node has in the reply are not read.
                final String __typename = reader.readString(FIELDS[0]);
                return new AsPublicModel(__typename);
            }
        }
    }

    /**
     * One entry of the products list: its __typename together with the data of the
     * ProductSmallModel fragment.
     */
    public static class ProductModel {
        /**
         * The second entry is a fragment field keyed on __typename with the type condition
         * Product. It is read conditionally to fill Fragments.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product")) };

        final String typename;

        final Fragments fragments;

        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        /**
         * fragments must be non-null. A list item whose type condition did not match therefore
         * fails here and does not become an empty product.
         */
        public ProductModel(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then lets the fragment write its fields into the same object.
         * The output stays flat and is not nested under a fragments key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if ($toString == null) {
                $toString = "Product{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductsInCategoryQuery.ProductModel) {
                ProductsInCategoryQuery.ProductModel that = (ProductsInCategoryQuery.ProductModel) o;
                return ((this.typename.equals(that.typename))
                        && (this.fragments.equals(that.fragments)));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Keeps a single FragmentsMapper and reuses it for every product in the list.
         */
        public static final class ProductModelMapper implements ResponseFieldMapper<ProductModel> {
            final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

            @Override
            public ProductModel map(ResponseReader reader) {
                final String __typename = reader.readString(ProductModel.FIELDS[0]);
                // The conditional reader passes the matched type name on, but FragmentsMapper does
                // not use it.
                final Fragments fragments = reader.readConditional(ProductModel.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override public Fragments read(String conditionalType,
                                                                    ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                // A null result from the conditional read reaches the constructor check and fails
                // there.
                return new ProductModel(__typename, fragments);
            }
        }

        /**
         * Holder for the fragment data spread into a product, which here is only
         * ProductSmallModel.
         */
        public static class Fragments {
            final ProductSmallModel productSmallModel;

            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ProductSmallModel productSmallModel) {
                // A null fragment is rejected, so equals and hashCode below can use
                // productSmallModel directly.
                this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
            }

            public ProductSmallModel getProductSmallModel() {
                return this.productSmallModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ProductSmallModel $productSmallModel = productSmallModel;
                        if ($productSmallModel != null) {
                            $productSmallModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "productSmallModel=" + productSmallModel
                            + "}";
                }
                return $toString;
            }

            @Override public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ProductsInCategoryQuery.ProductModel.Fragments) {
                    ProductsInCategoryQuery.ProductModel.Fragments that = (ProductsInCategoryQuery.ProductModel.Fragments) o;
                    return ((this.productSmallModel.equals(that.productSmallModel)));
                }
                return false;
            }

            /**
             * Same scheme as the other classes: 1 * 1000003 XOR the fragment's hash code, computed
             * once and cached.
             */
            @Override public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= productSmallModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            /**
             * Maps the fragment from the same reader the product uses, because fragment fields sit
             * at the product's own level in the reply.
             */
            public static final class FragmentsMapper {
                final ProductSmallModel.ProductSmallModelMapper productSmallModelFieldMapper = new ProductSmallModel.ProductSmallModelMapper();

                /**
                 * conditionalType is ignored; every matching product goes through the same
                 * ProductSmallModel mapper.
                 */
                public Fragments map(ResponseReader reader, String conditionalType) {
                    final ProductSmallModel productSmallModel = productSmallModelFieldMapper.map(reader);
                    // Rejects a null mapped fragment before construction, with the same message
                    // the constructor would give.
                    return new Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
                }
            }
        }
    }

    /**
     * Request arguments for one query instance. They are exposed as a map and also through a
     * marshaller that writes each value with its GraphQL type.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps the insertion order id, limit, skip. transient keeps the map out of
         * serialized form, while the three plain fields also hold the values.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String variableId;
        private final int limit;
        private final int skip;

        /**
         * Called from the query constructor after id has already been checked, so id is not
         * checked again here.
         */
        Variables(String id, int limit, int skip) {
            this.variableId = id;
            this.limit = limit;
            this.skip = skip;

            // These keys must match the variable names in QUERY_DOCUMENT and the variableName
            // entries in the response fields.
            valueMap.put("id", id);
            valueMap.put("limit", limit);
            valueMap.put("skip", skip);
        }

        /**
         * Returns a read-only view. The backing map is private and is changed only in the
         * constructor.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    // id is written as the ID custom scalar, while limit and skip are written as
                    // plain ints.
                    writer.writeCustom("id", CustomType.ID, variableId);
                    writer.writeInt("limit", limit);
                    writer.writeInt("skip", skip);
                }
            };
        }
    }

    /**
     * Mutable helper for assembling the query step by step. Each setter returns this so calls can
     * be chained.
     */
    public static final class Builder {
        private String id;
        /**
         * Primitive ints start at 0, so an unset limit or skip is sent as 0.
         */
        private int limit;
        private int skip;

        Builder() {
        }

        /**
         * No check happens here; a null id is caught only when build() is called.
         */
        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder skip(int skip) {
            this.skip = skip;
            return this;
        }

        public ProductsInCategoryQuery build() {
            // Checked here so a missing id fails at build time, with the same message as the query
            // constructor.
            Utils.checkNotNull(id, "id == null");
            return new ProductsInCategoryQuery(id, limit, skip);
        }
    }
}
