/*
 * Describes a GraphQL operation that looks up one public node by ID and, when the node is a
 * Product, reads the full ProductModel fragment for it. A caller supplies the id through the
 * constructor or Builder, and it is stored once in Variables. The client sends queryDocument()
 * together with those variables. Responses go through parse, which uses responseFieldMapper():
 * DataMapper reads publicNode, and PublicNodeMapper picks AsProduct or AsPublicModel from the
 * returned __typename. The result objects are immutable, memoize their toString and hashCode, and
 * have marshallers that write them back in the same field layout.
 */
package app.query;

import app.model2.ProductModel;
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
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * query getFullProductById {
 *    publicNode(id: $id) {
 *        __typename
 *        ... on Product {
 *            ...ProductModel
 *        }
 *    }
 * }
 **/
public final class FullProductQuery implements Query<FullProductQuery.Data, FullProductQuery.Data, FullProductQuery.Variables> {
    /**
     * Every fragment spread through ProductModel is defined in this same string, since a GraphQL
     * document must define every fragment it spreads. Aliases matter to readers of the response:
     * alcoholPolicy arrives under the key policy, and actualPrice arrives twice, under
     * displayActualPrice and serverActualPrice, with the same value.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getFullProductById($id: ID!) {\n  publicNode(id: $id) {\n    __typename\n    ... on Product {\n      ...ProductModel\n    }\n  }\n}\nfragment ProductModel on Product {\n  __typename\n  id\n  name\n  origin\n  productType\n  recommendId\n  saleTags {\n    __typename\n    ... SaleTagModel\n  }\n  thumbnails {\n    __typename\n    file {\n      __typename\n      url\n    }\n    origin {\n      __typename\n      url\n    }\n  }\n  defaultVariant {\n    __typename\n    id\n  }\n  available\n  policy: alcoholPolicy {\n    __typename\n    ... PolicyModel\n  }\n  description\n  nutrition {\n    __typename\n    netWeight\n    calories\n    unit {\n      __typename\n      code\n    }\n    nutrients {\n      __typename\n      weight\n      unit {\n        __typename\n        code\n      }\n      nutrientType {\n        __typename\n        name\n        basic\n      }\n    }\n  }\n  company {\n    __typename\n    id\n  }\n  images {\n    __typename\n    file {\n      __typename\n      url\n    }\n    origin {\n      __typename\n      url\n    }\n  }\n  standards {\n    __typename\n    id\n    name\n    icons {\n      __typename\n      file {\n        __typename\n        url\n      }\n    }\n    shortDescription\n    description\n  }\n  variants {\n    __typename\n    id\n    name\n    discountPercentage\n    displayActualPrice: actualPrice\n    serverActualPrice: actualPrice\n    originPrice\n    displayPackaging\n    available\n    images {\n      __typename\n      file {\n        __typename\n        url\n      }\n      origin {\n        __typename\n        url\n      }\n    }\n    thumbnails {\n      __typename\n      file {\n        __typename\n        url\n      }\n      origin {\n        __typename\n        url\n      }\n    }\n    sku\n    product {\n      __typename\n      id\n      available\n      productType\n    }\n    productStockInfo {\n      __typename\n      ...ProductStockInfo\n    }\n    ...BrivinixBoxModel\n    productCombos {\n      __typename\n      ...ProductComboModel\n    }\n    promotionalProducts {\n      __typename\n      ...PromotionalProductModel\n    }\n  }\n  brand {\n    __typename\n    id\n    logos {\n      __typename\n      file {\n        __typename\n        url\n      }\n    }\n    name\n  }\n  categories {\n    __typename\n    id\n  }\n  productDetails {\n    __typename\n    title {\n      __typename\n      title\n      icons {\n        __typename\n        file {\n          __typename\n          url\n        }\n      }\n    }\n    content\n  }\n}\nfragment SaleTagModel on SaleTag {\n  __typename\n  name\n  backgroundColor\n}\nfragment PolicyModel on AlcoholPolicy {\n  __typename\n  name\n  attention\n  policyDetailUrl\n  requireAgeOver\n}\nfragment BrivinixBoxModel on ProductVariant {\n  __typename\n  servings\n  brivinixBoxItems {\n    __typename\n    brivinixBoxSubItems {\n      __typename\n      name\n      displayPackaging\n      quantity\n      images {\n        __typename\n        file {\n          __typename\n          url\n        }\n      }\n    }\n  }\n}\nfragment ProductStockInfo on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableQuantity\n  availableStock\n}\nfragment ProductComboModel on ProductCombo {\n  __typename\n  quantity\n  subVariant {\n    __typename\n    name\n    displayPackaging\n    thumbnails {\n      __typename\n      file {\n        __typename\n        url\n      }\n    }\n    product {\n      __typename\n      name\n      thumbnails {\n        __typename\n        file {\n          __typename\n          url\n        }\n      }\n      variants {\n        __typename\n        id\n      }\n    }\n  }\n}\nfragment PromotionalProductModel on PromotionalProduct {\n  __typename\n  available\n  totalQuantityPromotionalProduct\n  quantityToReceiveCoupon\n  quantityGiftForBoGo\n  quantityCouponAvailable\n  quantityCouponUsed\n  promotion {\n    __typename\n    ... PromotionModel\n  }\n}\nfragment PromotionModel on Promotion {\n  __typename\n  id\n  type\n  valueUnit\n  promotionValue\n  minOrderAmount\n  maxCouponLimitPerCustomer\n  available\n  name\n  description\n  promotionalGiftProducts {\n    __typename\n    ...PromotionalGiftProductModel\n  }\n}\nfragment PromotionalGiftProductModel on PromotionalGiftProduct {\n  __typename\n  productVariant {\n    __typename\n    id\n  }\n}");

    /**
     * The name returned here matches the operation name written inside QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getFullProductById";
        }

    };

    /**
     * Set once in the constructor and returned unchanged by variables(), so one query instance
     * always sends the same id.
     */
    private final Variables variables;

    public FullProductQuery(String id) {
        // The id is rejected here as well as in Builder.build, because this public constructor can
        // be called directly.
        Utils.checkNotNull(id, "id == null");
        variables = new Variables(id);
    }

    @Override
    public String operationId() {
        // A fixed literal, not computed from QUERY_DOCUMENT at runtime, so editing the document
        // text does not change this value.
        return "6b96c338329c9ea016fcae30ca6147e0faeeb07528fcbad6887d883ab2544db5";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper graph (DataMapper, PublicNodeMapper, AsProductMapper, FragmentsMapper,
        // ProductModel.Mapper) is built on every call.
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<FullProductQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The shared parser reads the JSON response and uses responseFieldMapper() from this
        // operation to build Data.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<FullProductQuery.Data> parse(BufferedSource source) throws IOException {
        // Uses the default scalar adapters, so custom scalars such as the ID variable get default
        // handling unless the two-argument overload is used.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable, single-use collector for the one required variable; nothing is validated until
     * build().
     */
    public static final class Builder {
        private String id;

        Builder() {
        }

        public Builder id(String id) {
            // Accepts null without complaint, so a missing id only surfaces when build() is
            // called.
            this.id = id;
            return this;
        }

        public FullProductQuery build() {
            // Throws when id was never set or was set to null, so a FullProductQuery never holds a
            // null id.
            Utils.checkNotNull(id, "id == null");
            return new FullProductQuery(id);
        }
    }

    /**
     * Exposes the single id variable in two forms: valueMap() for code that needs a plain map, and
     * marshaller() for writing the variables JSON.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * Transient, so it is excluded from Java serialization; LinkedHashMap keeps keys in
         * insertion order, which with one key is just "id".
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final String id;

        Variables(String id) {
            this.id = id;
            // The map key must match the variable name "$id" declared in the document and the
            // "variableName" used in Data.FIELDS.
            this.valueMap.put("id", id);
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so they cannot change what the query will send.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the ID custom scalar rather than a plain string, so the scalar
                    // adapters passed to the client decide how the value is encoded.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }
    }

    /**
     * Root of the response tree; holds the single top-level field publicNode.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map tells the client that publicNode's id argument is taken from the
         * operation variable named "id" at request time. The true flag marks the field optional,
         * so a response with a null publicNode still parses.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "id")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server returns no node for the given id.
         */
        final PublicNode publicNode;

        /**
         * Cached rendering built lazily in toString(); transient so it is not serialized and
         * volatile so other threads see it once set.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        /**
         * Written after cachedHashCode, so with both fields volatile, a thread that sees true also
         * sees the stored hash.
         */
        private transient volatile boolean hashCodeMemoized;

        public Data(PublicNode publicNode) {
            this.publicNode = publicNode;
        }

        public PublicNode getPublicNode() {
            // Same value as publicNode(); both accessor styles are offered.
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
                    // A missing node is written as an explicit null object field rather than being
                    // skipped.
                    writer.writeObject(FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both build the string at once; they store equal values, so the last
            // write makes no difference.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "publicNode=" + publicNode
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-safe comparison: two Data objects with no node are equal.
                return ((this.publicNode == null) ? (that.publicNode == null) : this.publicNode.equals(that.publicNode));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                // Example: with publicNode null, h becomes 1 * 1000003 = 1000003, XOR 0, so the
                // hash is 1000003; otherwise the node's hash is XORed into 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (publicNode == null) ? 0 : publicNode.hashCode();
                cachedHashCode = h;
                hashCodeMemoized = true;
            }
            return cachedHashCode;
        }

        /**
         * Holds one PublicNodeMapper and reuses it for every response this instance maps.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final PublicNode.PublicNodeMapper publicNodeMapper = new PublicNode.PublicNodeMapper();

            @Override
            public Data map(ResponseReader reader) {
                // Reads the publicNode object and hands its nested reader to PublicNodeMapper to
                // pick the concrete node type.
                final PublicNode publicNode = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PublicNode>() {
                    @Override
                    public PublicNode read(ResponseReader reader) {
                        return publicNodeMapper.map(reader);
                    }
                });
                return new Data(publicNode);            }
        }
    }

    /**
     * Common type for the two shapes a node can take: AsProduct when __typename is Product,
     * otherwise AsPublicModel.
     */
    public interface PublicNode {
        ResponseFieldMarshaller marshaller();

        final class PublicNodeMapper implements ResponseFieldMapper<PublicNode> {
            final AsProduct.AsProductMapper asProductMapper = new AsProduct.AsProductMapper();

            final AsPublicModel.AsPublicModelMapper asPublicModelMapper = new AsPublicModel.AsPublicModelMapper();

            @Override
            public PublicNode map(ResponseReader reader) {
                // The inline-fragment condition lists only "Product": for that __typename the
                // callback builds an AsProduct, and for any other type the result is null.
                AsProduct asProduct = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Product")), new ResponseReader.ConditionalTypeReader<AsProduct>() {
                    @Override
                    public AsProduct read(String conditionalType, ResponseReader reader) {
                        return asProductMapper.map(reader);
                    }
                });
                // Example: __typename "Product" returns here with the full fragment; a node typed
                // as anything else falls through to the next line.
                if (asProduct != null) {
                    return asProduct;
                }
                // Fallback for non-Product nodes, which keeps only their __typename.
                return asPublicModelMapper.map(reader);
            }
        }

    }

    /**
     * Node variant for Products; carries the __typename plus the ProductModel fragment data.
     */
    public static class AsProduct implements PublicNode {
        /**
         * FIELDS[0] is non-optional, so __typename must be present; FIELDS[1] is the fragment
         * condition whose matched type is passed on to FragmentsMapper.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeMemoized;

        public AsProduct(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Fragments is required even though the ProductModel inside it may be null when the
            // type does not match.
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The typename is written first, then the fragment writes its fields into the
                    // same object instead of a nested one.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsProduct{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsProduct) {
                AsProduct that = (AsProduct) o;
                // No null checks are needed because the constructor rejects null typename and
                // fragments.
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                // Two rounds of multiply-by-1000003 then XOR, first with the typename hash and
                // then with the fragments hash, so field order affects the result.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                cachedHashCode = h;
                hashCodeMemoized = true;
            }
            return cachedHashCode;
        }

        public static final class AsProductMapper implements ResponseFieldMapper<AsProduct> {
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public AsProduct map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // The reader passes the node's concrete __typename as conditionalType, which
                // FragmentsMapper uses to decide whether ProductModel applies.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.map(reader, conditionalType);
                    }
                });
                return new AsProduct(typename, fragments);            }
        }

        /**
         * Wraps the fragment data; productModel is null when the node's type is not one of
         * ProductModel.POSSIBLE_TYPES.
         */
        public static class Fragments {
            final ProductModel productModel;

            private transient volatile String cachedToString;

            private transient volatile int cachedHashCode;

            private transient volatile boolean hashCodeMemoized;

            public Fragments(ProductModel productModel) {
                this.productModel = productModel;
            }

            public ProductModel getProductModel() {
                return this.productModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Writes nothing when the fragment did not apply, leaving only __typename
                        // in the output.
                        if (productModel != null) {
                            productModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @Override
            public String toString() {
                if (cachedToString == null) {
                    cachedToString = "Fragments{"
                            + "productModel=" + productModel
                            + "}";
                }
                return cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.productModel == null) ? (that.productModel == null) : this.productModel.equals(that.productModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // A null fragment contributes 0, giving a hash of 1000003.
                    h ^= (productModel == null) ? 0 : productModel.hashCode();
                    cachedHashCode = h;
                    hashCodeMemoized = true;
                }
                return cachedHashCode;
            }

            public static final class FragmentsMapper {
                /**
                 * One ProductModel.Mapper is created per FragmentsMapper and reused for each map
                 * call.
                 */
                final ProductModel.Mapper productModelMapper = new ProductModel.Mapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    ProductModel productModel = null;
                    // ProductModel fields are read only when the concrete type is listed in
                    // POSSIBLE_TYPES; otherwise the fragment stays null rather than being read
                    // against a type it does not fit.
                    if (ProductModel.POSSIBLE_TYPES.contains(conditionalType)) {
                        productModel = productModelMapper.map(reader);
                    }
                    return new Fragments(productModel);
                }
            }
        }
    }

    /**
     * Node variant for every type other than Product; the query selects only __typename for these,
     * so nothing else is kept.
     */
    public static class AsPublicModel implements PublicNode {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeMemoized;

        public AsPublicModel(String typename) {
            // __typename is required, so a response node lacking it fails here with a null-check
            // error.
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

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsPublicModel{"
                        + "__typename=" + typename
                        + "}";
            }
            return cachedToString;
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

        @Override
        public int hashCode() {
            if (!hashCodeMemoized) {
                int h = 1;
                // Example: the hash is 1000003 XOR typename.hashCode(), computed once and then
                // reused.
                h *= 1000003;
                h ^= typename.hashCode();
                cachedHashCode = h;
                hashCodeMemoized = true;
            }
            return cachedHashCode;
        }

        public static final class AsPublicModelMapper implements ResponseFieldMapper<AsPublicModel> {
            @Override
            public AsPublicModel map(ResponseReader reader) {
                // Reads the required __typename, which is the only field available for non-Product
                // nodes.
                final String typename = reader.readString(FIELDS[0]);
                return new AsPublicModel(typename);
            }
        }
    }
}
