/*
 * Sends one GraphQL request that asks the server for the products related to a node id, with
 * optional limit and skip, and turns the reply into value objects. A caller creates the query
 * through Builder or the constructor, which keep the arguments in Variables. The client sends
 * queryDocument with those variables and parses the reply through responseFieldMapper. Parsing
 * runs top down: DataMapper reads publicNode, PublicNodeMapper picks AsProduct or AsPublicModel by
 * __typename, AsProductMapper reads the list, and RelatedProductMapper hands each item's fields to
 * the ProductSmallModel mapper. Each value class pairs its mapper with a marshaller that writes
 * the same fields back in the same shape.
 */
package app.query;

import app.model2.ProductSmallModel;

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
import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Data fills both the operation-data slot and the wrapped-result slot of Query, which is why
 * wrapData returns its argument unchanged. Variables is the third slot and carries id, limit and
 * skip.
 */
public final class RelatedProductByBuyToBuyQuery implements Query<RelatedProductByBuyToBuyQuery.Data, RelatedProductByBuyToBuyQuery.Data, RelatedProductByBuyToBuyQuery.Variables> {
    /**
     * The document is minified once, when the class loads. The fragments appended after the
     * operation must match, field for field, what the mappers here and ProductSmallModel read.
     * Renaming an alias such as "policy" or "displayActualPrice" here, without also changing the
     * reader, breaks parsing.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getRelatedProductByBuyToBuy($id: ID!, $limit: Int, $skip: Int) {\n  publicNode(id: $id) {\n    __typename\n    ... on Product {\n      relatedProductByBuyToBuy(limit: $limit, skip: $skip) {\n        __typename\n        ...ProductSmallModel\n      }\n    }\n  }\n}\nfragment ProductSmallModel on Product {\n  __typename\n  id\n  name\n  origin\n  available\n  productType\n  recommendId\n  policy: alcoholPolicy {\n    __typename\n    ... PolicyModel\n  }\n  saleTags {\n    __typename\n    ... SaleTagModel\n  }\n  thumbnails {\n    __typename\n    file {\n      __typename\n      url\n    }\n  }\n  defaultVariant {\n    __typename\n    id\n    discountPercentage\n    displayActualPrice: actualPrice\n    serverActualPrice: actualPrice\n    originPrice\n    displayPackaging\n    available\n    servings\n    thumbnails {\n      __typename\n      file {\n        __typename\n        url\n      }\n    }\n    sku\n    productStockInfo {\n      __typename\n      ...ProductStockInfo\n    }\n    promotionalProducts {\n      __typename\n      ...PromotionalProductModel\n    }\n  }\n  categories {\n    __typename\n    id\n  }\n}\nfragment PolicyModel on AlcoholPolicy {\n  __typename\n  name\n  attention\n  policyDetailUrl\n  requireAgeOver\n}\nfragment SaleTagModel on SaleTag {\n  __typename\n  name\n  backgroundColor\n}\nfragment ProductStockInfo on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableQuantity\n  availableStock\n}\nfragment PromotionalProductModel on PromotionalProduct {\n  __typename\n  available\n  totalQuantityPromotionalProduct\n  quantityToReceiveCoupon\n  quantityGiftForBoGo\n  quantityCouponAvailable\n  quantityCouponUsed\n  promotion {\n    __typename\n    ... PromotionModel\n  }\n}\nfragment PromotionModel on Promotion {\n  __typename\n  id\n  type\n  valueUnit\n  promotionValue\n  minOrderAmount\n  maxCouponLimitPerCustomer\n  available\n  name\n  description\n  promotionalGiftProducts {\n    __typename\n    ...PromotionalGiftProductModel\n  }\n}\nfragment PromotionalGiftProductModel on PromotionalGiftProduct {\n  __typename\n  productVariant {\n    __typename\n    id\n  }\n}");
    /**
     * A single shared instance that name() returns for every query object. Its value matches the
     * operation name declared at the top of QUERY_DOCUMENT.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "getRelatedProductByBuyToBuy";
        }
    };

    /**
     * Set once in the constructor and never replaced, so variables() hands out the same instance
     * for the life of the query.
     */
    private final RelatedProductByBuyToBuyQuery.Variables variables;

    /**
     * All three arguments must be non-null. To leave limit or skip out, pass Input.absent() rather
     * than null. id has no absent form, since the query declares it as ID!.
     */
    public RelatedProductByBuyToBuyQuery(String id, Input<Integer> limit, Input<Integer> skip) {
        // Each check throws at once with the given message, before variables is created, so no
        // query object is ever built with a missing argument.
        Utils.checkNotNull(id, "id == null");
        Utils.checkNotNull(limit, "limit == null");
        Utils.checkNotNull(skip, "skip == null");

        // Each query builds its own Variables, so two queries never share argument state.
        this.variables = new RelatedProductByBuyToBuyQuery.Variables(id, limit, skip);
    }

    @Override
    public ResponseFieldMapper<RelatedProductByBuyToBuyQuery.Data> responseFieldMapper() {
        // A fresh DataMapper is made on each call. It creates PublicNodeMapper and the nested
        // mappers as fields, so one mapper tree serves every object in that response but is not
        // shared across calls.
        return new RelatedProductByBuyToBuyQuery.Data.DataMapper();
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public String operationId() {
        // This fixed id stands for this exact query document. If QUERY_DOCUMENT or any fragment it
        // includes is edited, this value must be replaced with the id of the new text, or the two
        // no longer correspond.
        return "274cead1a9b6b1c939076dbdb3ca25ecf958f00f35f82d3a7b883b09ce58af3b";
    }

    /**
     * Offers the same construction as the public constructor, but limit and skip start absent, so
     * only setId is needed before build().
     */
    public static RelatedProductByBuyToBuyQuery.Builder builder() {
        return new RelatedProductByBuyToBuyQuery.Builder();
    }

    @Override
    public RelatedProductByBuyToBuyQuery.Variables variables() {
        return this.variables;
    }

    @Override
    public RelatedProductByBuyToBuyQuery.Data wrapData(RelatedProductByBuyToBuyQuery.Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        // Returns the shared operationName, so every instance reports the same name whatever its
        // variables.
        return operationName;
    }

    /**
     * Reads the entire response from source using this query's responseFieldMapper.
     * scalarTypeAdapters decides how custom scalar values are converted along the way.
     */
    @Override
    public Response<RelatedProductByBuyToBuyQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<RelatedProductByBuyToBuyQuery.Data> parse(BufferedSource source) throws IOException {
        // Delegates with ScalarTypeAdapters.DEFAULT, so adapters registered elsewhere for custom
        // scalars apply only through the two-argument form.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * This is the fallback shape for a public node of any type other than Product. It carries only
     * __typename.
     */
    public static class AsPublicModel implements PublicNode {
        /**
         * The single field is __typename, and its optional flag is false, so it is required. It is
         * all the fallback branch keeps, and both the marshaller and the mapper index this array
         * at 0.
         */
        static final ResponseField[] fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String typename;
        /**
         * The three cache fields are transient, so they are not serialized, and volatile, so a
         * value stored by one thread is seen by others. hashCodeComputed is needed because 0 is
         * also a valid hash and cannot mark an empty cache.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * Rejects a null typename, so every AsPublicModel has a type name to compare, hash and
         * print.
         */
        public AsPublicModel(String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes only __typename, the same single field that AsPublicModelMapper
                    // reads.
                    writer.writeString(AsPublicModel.fields[0], AsPublicModel.this.typename);
                }
            };
        }

        public String toString() {
            // The string is built once and cached, since every field it prints is final.
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                // The cache is written without a lock. Two threads may both build the string, but
                // they produce equal text, so either result is correct.
                this.cachedToString = sb.append("AsPublicModel{").append("__typename=").append(this.typename).append("}").toString();
            }
            return this.cachedToString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RelatedProductByBuyToBuyQuery.AsPublicModel) {
                RelatedProductByBuyToBuyQuery.AsPublicModel that = (RelatedProductByBuyToBuyQuery.AsPublicModel) obj;
                // Only the type name takes part, so any two fallback nodes of the same GraphQL
                // type are equal, whatever node id was queried.
                return this.typename.equals(that.typename);
            }
            return false;
        }

        public int hashCode() {
            // The hash is computed once and then cached. The fields it reads are final, so the
            // cached value stays valid. Two threads racing here both compute the same number, so
            // the volatile flag needs no lock.
            if (!this.hashCodeComputed) {
                int h = 1;
                // Each field is folded in with h = h * 1000003 ^ fieldHash, in declaration order.
                // Reordering the steps changes every hash value, though equality itself is
                // unaffected.
                h *= 1000003;
                // Worked example: for typename "A", whose hashCode is 65, h becomes 1000003 ^ 65 =
                // 999938.
                h ^= this.typename.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class AsPublicModelMapper implements ResponseFieldMapper<RelatedProductByBuyToBuyQuery.AsPublicModel> {
            @Override
            public RelatedProductByBuyToBuyQuery.AsPublicModel map(ResponseReader responseReader) {
                // This object was not matched as a Product, so only __typename is read from it.
                String typename = responseReader.readString(RelatedProductByBuyToBuyQuery.AsPublicModel.fields[0]);
                return new RelatedProductByBuyToBuyQuery.AsPublicModel(typename);
            }
        }
    }

    /**
     * This is one element of relatedProductByBuyToBuy. Its fields are the __typename plus the
     * ProductSmallModel fragment read from the same object.
     */
    public static class RelatedProduct {
        /**
         * Both entries use the response name __typename. The first reads the type name as a
         * required string. The second is the fragment spread, keyed on that same name, with
         * Product as its only type condition.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
        };
        final String typename;
        /**
         * Required: the constructor rejects null, so fragments() returns an object for every item
         * built through it.
         */
        private final Fragments fragments;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public RelatedProduct(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * An item's product data is reached only as fragments().productSmallModel(). Besides it,
         * RelatedProduct keeps only the type name.
         */
        public Fragments fragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RelatedProductByBuyToBuyQuery.RelatedProduct.fields[0], RelatedProductByBuyToBuyQuery.RelatedProduct.this.typename);
                    // The fragment writes its fields into the same object as __typename rather
                    // than into a nested one. This mirrors how the spread fragment is read from
                    // that object.
                    RelatedProductByBuyToBuyQuery.RelatedProduct.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                // The printed label is RelatedProductByBuyToBuy, the list field's name, not the
                // class name, so each item prints as RelatedProductByBuyToBuy{...}.
                this.cachedToString = sb.append("RelatedProductByBuyToBuy{")
                        .append("__typename=").append(this.typename).append(", ")
                        .append("fragments=").append(this.fragments).append("}")
                        .toString();
            }
            return this.cachedToString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RelatedProductByBuyToBuyQuery.RelatedProduct) {
                RelatedProductByBuyToBuyQuery.RelatedProduct that = (RelatedProductByBuyToBuyQuery.RelatedProduct) obj;
                // Equality reaches through Fragments into ProductSmallModel.equals, so two items
                // match only when their type names and their whole product snapshots do.
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // This is the same fold as in AsPublicModel, over two fields: h = ((1000003 ^
                // typenameHash) * 1000003) ^ fragmentsHash. int overflow wraps silently rather
                // than failing.
                h ^= this.fragments.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class RelatedProductMapper implements ResponseFieldMapper<RelatedProductByBuyToBuyQuery.RelatedProduct> {
            /**
             * Created once per RelatedProductMapper. AsProductMapper keeps one
             * RelatedProductMapper, so the same FragmentsMapper serves every item of a list.
             */
            final RelatedProductByBuyToBuyQuery.RelatedProduct.Fragments.FragmentsMapper fragmentsMapper = new RelatedProductByBuyToBuyQuery.RelatedProduct.Fragments.FragmentsMapper();

            @Override
            public RelatedProductByBuyToBuyQuery.RelatedProduct map(ResponseReader reader) {
                final ResponseField[] fields = RelatedProductByBuyToBuyQuery.RelatedProduct.fields;
                // The fragment field lists "Product" as its only type condition, so the fragments
                // are parsed only for items whose __typename is Product. The Fragments constructor
                // rejects null, so any other item type makes construction fail instead of yielding
                // an empty fragment.
                return new RelatedProductByBuyToBuyQuery.RelatedProduct(reader.readString(fields[0]), reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<RelatedProductByBuyToBuyQuery.RelatedProduct.Fragments>() {
                    @Override
                    public RelatedProductByBuyToBuyQuery.RelatedProduct.Fragments read(String conditionalType, ResponseReader conditionalTypeReader) {
                        // conditionalTypeReader reads from the item's own object, the same one
                        // that supplied __typename, so the fragment fields sit beside it.
                        return fragmentsMapper.map(conditionalTypeReader, conditionalType);
                    }
                }));
            }
        }

        /**
         * Holds the fragments spread into one related product. ProductSmallModel is the only one
         * and it is required, so an item without it cannot be built.
         */
        public static class Fragments {
            public final ProductSmallModel productSmallModel;
            private transient volatile String cachedToString;
            private transient volatile int cachedHashCode;
            private transient volatile boolean hashCodeComputed;

            public Fragments(ProductSmallModel productSmallModel) {
                this.productSmallModel = Utils.checkNotNull(productSmallModel, "productSmallModel == null");
            }

            public ProductSmallModel productSmallModel() {
                return this.productSmallModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        ProductSmallModel productSmallModelObject = Fragments.this.productSmallModel;
                        // productSmallModel is already required non-null by the constructor, so
                        // this branch always runs for objects built through it.
                        if (productSmallModelObject != null) {
                            Fragments.this.productSmallModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            public String toString() {
                if (this.cachedToString == null) {
                    this.cachedToString = (new StringBuilder())
                            .append("Fragments{")
                            .append("productSmallModel=").append(this.productSmallModel)
                            .append("}")
                            .toString();
                }
                return this.cachedToString;
            }

            public boolean equals(Object obj) {
                if (obj == this)
                    return true;
                if (obj instanceof Fragments) {
                    Fragments that = (Fragments) obj;
                    // Delegates entirely to ProductSmallModel.equals. The cached string and hash
                    // fields play no part in it.
                    return this.productSmallModel.equals(that.productSmallModel);
                }
                return false;
            }

            public int hashCode() {
                if (!this.hashCodeComputed) {
                    int h = 1;
                    h *= 1000003;
                    // With one field the fold reduces to h = 1000003 ^
                    // productSmallModel.hashCode().
                    h ^= this.productSmallModel.hashCode();
                    this.cachedHashCode = h;
                    this.hashCodeComputed = true;
                }
                return this.cachedHashCode;
            }

            public static final class FragmentsMapper {
                /**
                 * One mapper instance lives as long as this FragmentsMapper and is reused for each
                 * item it maps.
                 */
                final ProductSmallModel.ProductSmallModelMapper productSmallModelMapper = new ProductSmallModel.ProductSmallModelMapper();

                public RelatedProductByBuyToBuyQuery.RelatedProduct.Fragments map(ResponseReader responseReader, String conditionalType) {
                    // productSmallModelMapper reads the fragment's fields straight from
                    // responseReader, which points at the item's object, so they share a level
                    // with __typename.
                    ProductSmallModel productSmallModel = productSmallModelMapper.map(responseReader);
                    // This check turns a missing ProductSmallModel into an immediate failure,
                    // rather than a RelatedProduct that carries a null fragment.
                    return new RelatedProductByBuyToBuyQuery.RelatedProduct.Fragments(Utils.checkNotNull(productSmallModel, "productSmallModel == null"));
                }
            }
        }
    }

    /**
     * This is the Product branch of publicNode. It holds the related products in the order the
     * server returned them.
     */
    public static class AsProduct implements PublicNode {
        /**
         * The list field's arguments name limit and skip as kind Variable, mirroring
         * relatedProductByBuyToBuy(limit: $limit, skip: $skip) in the document. Its optional flag
         * is false, so the list is required, though it may be empty.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("relatedProductByBuyToBuy", "relatedProductByBuyToBuy", new UnmodifiableMapBuilder(2).put("limit", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "limit").build()).put("skip", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "skip").build()).build(), false, Collections.emptyList())
        };
        final String typename;
        /**
         * The constructor stores the given list as is, without copying, so its order is the order
         * in which the reader produced the items.
         */
        public final List<RelatedProductByBuyToBuyQuery.RelatedProduct> relatedProductByBuyToBuy;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        public AsProduct(String typename, List<RelatedProductByBuyToBuyQuery.RelatedProduct> relatedProductByBuyToBuy) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.relatedProductByBuyToBuy = Utils.checkNotNull(relatedProductByBuyToBuy, "relatedProductByBuyToBuy == null");
        }

        public List<RelatedProductByBuyToBuyQuery.RelatedProduct> relatedProductByBuyToBuy() {
            // Returns the stored list itself, not a copy.
            return this.relatedProductByBuyToBuy;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RelatedProductByBuyToBuyQuery.AsProduct.fields[0], RelatedProductByBuyToBuyQuery.AsProduct.this.typename);
                    // fields[1] carries the same limit and skip argument entries on the way out as
                    // on the way in.
                    writer.writeList(RelatedProductByBuyToBuyQuery.AsProduct.fields[1], RelatedProductByBuyToBuyQuery.AsProduct.this.relatedProductByBuyToBuy, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            // Items are written in list order, each through its own marshaller.
                            // Both the __typename and the fragment fields of each item end up in
                            // that item's object.
                            Iterator localIterator = list.iterator();
                            while (localIterator.hasNext()) {
                                // The cast is needed because ListWriter hands over a raw List. An
                                // element that is not a RelatedProduct fails here with a
                                // ClassCastException.
                                RelatedProductByBuyToBuyQuery.RelatedProduct relatedProduct2 = (RelatedProductByBuyToBuyQuery.RelatedProduct) localIterator.next();
                                listItemWriter.writeObject(relatedProduct2.marshaller());
                            }
                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                this.cachedToString = sb
                        .append("AsProduct{")
                        .append("__typename=").append(this.typename).append(", ")
                        .append("relatedProductByBuyToBuy=").append(this.relatedProductByBuyToBuy)
                        .append("}")
                        .toString();
            }
            return this.cachedToString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RelatedProductByBuyToBuyQuery.AsProduct) {
                RelatedProductByBuyToBuyQuery.AsProduct that = (RelatedProductByBuyToBuyQuery.AsProduct) obj;
                // List equality is element-wise and ordered, so the same related products in a
                // different order make two AsProduct values unequal.
                return this.typename.equals(that.typename) && this.relatedProductByBuyToBuy.equals(that.relatedProductByBuyToBuy);
            }
            return false;
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // List.hashCode also depends on order, which keeps the hash consistent with equals
                // above.
                h ^= this.relatedProductByBuyToBuy.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public static final class AsProductMapper implements ResponseFieldMapper<RelatedProductByBuyToBuyQuery.AsProduct> {
            /**
             * Held as a field, so one RelatedProductMapper, and through it one FragmentsMapper, is
             * reused for every element of the list.
             */
            final RelatedProductByBuyToBuyQuery.RelatedProduct.RelatedProductMapper relatedProductMapper = new RelatedProductByBuyToBuyQuery.RelatedProduct.RelatedProductMapper();

            @Override
            public RelatedProductByBuyToBuyQuery.AsProduct map(ResponseReader reader) {
                final ResponseField[] fields = RelatedProductByBuyToBuyQuery.AsProduct.fields;
                return new RelatedProductByBuyToBuyQuery.AsProduct(
                        reader.readString(fields[0]),
                        reader.readList(fields[1], new ResponseReader.ListReader<RelatedProductByBuyToBuyQuery.RelatedProduct>() {
                            @Override
                            public RelatedProductByBuyToBuyQuery.RelatedProduct read(ResponseReader.ListItemReader listItemReader) {
                                // Each list element is read as an object through
                                // RelatedProductMapper. The element order of the response is
                                // preserved in the resulting list.
                                return (RelatedProductByBuyToBuyQuery.RelatedProduct) listItemReader.readObject(new ResponseReader.ObjectReader<RelatedProductByBuyToBuyQuery.RelatedProduct>() {
                                    @Override
                                    public RelatedProductByBuyToBuyQuery.RelatedProduct read(ResponseReader itemReader) {
                                        return relatedProductMapper.map(itemReader);
                                    }
                                });
                            }
                        })
                );
            }
        }
    }

    /**
     * The operation uses PublicNode as the common type for both branches, so callers must check
     * for AsProduct before reading the related products.
     */
    public interface PublicNode {
        /**
         * Both branches implement this, so Data can write whichever node it holds without knowing
         * its concrete type.
         */
        ResponseFieldMarshaller marshaller();

        final class PublicNodeMapper implements ResponseFieldMapper<PublicNode> {
            /**
             * Both branch mappers are created once per PublicNodeMapper and reused for every node
             * it maps.
             */
            final RelatedProductByBuyToBuyQuery.AsProduct.AsProductMapper asProductMapper = new RelatedProductByBuyToBuyQuery.AsProduct.AsProductMapper();

            final RelatedProductByBuyToBuyQuery.AsPublicModel.AsPublicModelMapper asPublicModelMapper = new RelatedProductByBuyToBuyQuery.AsPublicModel.AsPublicModelMapper();

            // Reads the node as a Product when its type matches, otherwise as a plain node.
            @Override
            public RelatedProductByBuyToBuyQuery.PublicNode map(ResponseReader reader) {
                // The inline fragment only matches when the response __typename is "Product". For
                // any other type, readConditional yields null and the node falls back to
                // AsPublicModel, which keeps only __typename.
                RelatedProductByBuyToBuyQuery.AsProduct asProduct = reader.readConditional(
                        ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Product")),
                        new ResponseReader.ConditionalTypeReader<RelatedProductByBuyToBuyQuery.AsProduct>() {
                            @Override
                            public RelatedProductByBuyToBuyQuery.AsProduct read(String conditionalType, ResponseReader conditionalReader) {
                                // The Product branch reads typename and the list through
                                // conditionalReader, which sees the same object as the outer
                                // reader.
                                return asProductMapper.map(conditionalReader);
                            }
                        });
                // A non-null result means the Product branch matched and its list was read, so the
                // fallback is skipped entirely.
                if (asProduct != null) {
                    return asProduct;
                }
                // This fallback reads from the same reader. A non-Product node therefore still
                // produces a PublicNode, never null, as long as __typename is present.
                return (RelatedProductByBuyToBuyQuery.AsPublicModel) asPublicModelMapper.map(reader);
            }
        }
    }

    /**
     * This is the root of the parsed response. Unlike the fields of the nested types, its only
     * field is optional.
     */
    public static class Data implements Operation.Data {
        /**
         * The optional flag here is true, so a response whose publicNode is null still parses into
         * a Data.
         */
        static final ResponseField[] fields = new ResponseField[]{
                ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder(1).put("id", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "id").build()).build(), true, Collections.emptyList())
        };
        public final PublicNode publicNode;
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeComputed;

        /**
         * There is no null check here, unlike the nested constructors, because publicNode is
         * optional. Callers must handle a null node before testing for AsProduct.
         */
        public Data(PublicNode publicNode) {
            this.publicNode = publicNode;
        }

        public PublicNode publicNode() {
            return this.publicNode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField[] dataFields = RelatedProductByBuyToBuyQuery.Data.fields;
                    // A null node is written as an explicit null object, so the field is still
                    // present in the output.
                    writer.writeObject(dataFields[0], RelatedProductByBuyToBuyQuery.Data.this.publicNode != null ? RelatedProductByBuyToBuyQuery.Data.this.publicNode.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = (new StringBuilder())
                        .append("Data{")
                        .append("publicNode=").append(this.publicNode)
                        .append("}").toString();
            }

            return this.cachedToString;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RelatedProductByBuyToBuyQuery.Data)) {
                return false;
            } else {
                RelatedProductByBuyToBuyQuery.Data that = (Data) obj;
                PublicNode node = this.publicNode;
                PublicNode otherNode = that.publicNode;
                // Two Data values with null nodes count as equal. This keeps equals consistent
                // with hashCode, which maps null to 0.
                return node == null ? otherNode == null : node.equals(otherNode);
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Worked example: with a null node, h = 1 * 1000003 ^ 0 = 1000003.
                h ^= this.publicNode == null ? 0 : this.publicNode.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class DataMapper implements ResponseFieldMapper<RelatedProductByBuyToBuyQuery.Data> {
            final RelatedProductByBuyToBuyQuery.PublicNode.PublicNodeMapper publicNodeMapper = new RelatedProductByBuyToBuyQuery.PublicNode.PublicNodeMapper();

            @Override
            public RelatedProductByBuyToBuyQuery.Data map(ResponseReader reader) {
                // readObject reads publicNode together with its id argument, and PublicNodeMapper
                // then chooses the branch. A null node in the response gives a Data holding a null
                // node.
                return new RelatedProductByBuyToBuyQuery.Data(
                        (RelatedProductByBuyToBuyQuery.PublicNode) reader.readObject(Data.fields[0], new ResponseReader.ObjectReader<RelatedProductByBuyToBuyQuery.PublicNode>() {
                            @Override
                            public RelatedProductByBuyToBuyQuery.PublicNode read(ResponseReader objectReader) {
                                return publicNodeMapper.map(objectReader);
                            }
                        }));
            }
        }
    }

    /**
     * Holds the three arguments as typed fields for the marshaller and in valueMap for lookup by
     * name. The class is final and its constructor package-private, so instances come only from
     * code in this package.
     */
    public static final class Variables extends Operation.Variables {
        private final String id;
        private final Input<Integer> limit;
        private final Input<Integer> skip;
        /**
         * A LinkedHashMap keeps the insertion order id, limit, skip. valueMap() exposes it only as
         * a read-only view. It is transient, so it is not carried through Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * The constructor keeps the caller's Inputs without copying them. Its null checks are done
         * by the Product constructor, which is the only caller shown here.
         */
        Variables(String id, Input<Integer> limit, Input<Integer> skip) {
            this.id = id;
            this.limit = limit;
            this.skip = skip;
            // id goes in first and unconditionally, since it is required and the query constructor
            // has already checked it non-null.
            this.valueMap.put("id", id);
            // The limit and skip keys are added only when their Input is defined. An absent Input
            // leaves the key out of the map entirely, which is different from sending an explicit
            // null. Input.fromNullable(null) counts as defined, so it puts a null value under the
            // key.
            if (limit.defined) {
                // Example: limit = Input.fromNullable(20) and skip = Input.absent() give the map
                // {id, limit=20}, with no skip key.
                this.valueMap.put("limit", limit.value);
            }
            if (skip.defined) {
                this.valueMap.put("skip", skip.value);
            }
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // id is written as the custom ID scalar rather than as a plain string,
                    // matching the $id: ID! declaration in the document.
                    writer.writeCustom("id", CustomType.ID, RelatedProductByBuyToBuyQuery.Variables.this.id);
                    // This mirrors the defined checks in the constructor, so the written variables
                    // and valueMap() always list the same keys. A variable left out here is
                    // omitted from the request rather than sent as null.
                    if (RelatedProductByBuyToBuyQuery.Variables.this.limit.defined) {
                        // A defined Input may hold null, as setLimit(null) produces, so the value
                        // passed here can be null.
                        writer.writeInt("limit", (Integer) RelatedProductByBuyToBuyQuery.Variables.this.limit.value);
                    }
                    if (RelatedProductByBuyToBuyQuery.Variables.this.skip.defined) {
                        writer.writeInt("skip", (Integer) RelatedProductByBuyToBuyQuery.Variables.this.skip.value);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // The returned view still reflects this map, but nothing changes the map after
            // construction.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Mutable and reusable: build() reads the current field values, so changing a field after
     * build() affects only later builds, never a query already built.
     */
    public static final class Builder {
        private String id;
        /**
         * Both default to absent, so a builder that never calls setLimit or setSkip omits those
         * variables from the request.
         */
        private Input<Integer> limit = Input.absent();
        private Input<Integer> skip = Input.absent();

        /**
         * Package-private, so outside this package a Builder is obtained only through builder().
         */
        Builder() {
        }

        /**
         * No check happens here. A null id is reported only when build() runs.
         */
        public RelatedProductByBuyToBuyQuery.Builder setId(String id) {
            this.id = id;
            return this;
        }

        /**
         * Passing null gives a defined Input holding null, so limit is sent as an explicit null
         * rather than omitted.
         */
        public RelatedProductByBuyToBuyQuery.Builder setLimit(Integer num) {
            this.limit = Input.fromNullable(num);
            return this;
        }

        public RelatedProductByBuyToBuyQuery.Builder setSkip(Integer num) {
            // Works like setLimit: null gives a defined Input holding null. Once either setter is
            // called, its variable cannot be returned to absent.
            this.skip = Input.fromNullable(num);
            return this;
        }

        public RelatedProductByBuyToBuyQuery build() {
            // Only id is required. build() fails here instead of deferring the failure to the
            // Product constructor.
            Utils.checkNotNull(this.id, "id == null");
            // limit and skip are passed on as held, absent or defined, and the constructor checks
            // all three arguments again.
            return new RelatedProductByBuyToBuyQuery(this.id, this.limit, this.skip);
        }
    }
}
