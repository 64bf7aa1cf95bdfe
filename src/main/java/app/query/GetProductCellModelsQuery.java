/*
 * Fetches public nodes for a list of ids and turns each one into either a product-variant cell
 * model or a bare type name. The ids go into Variables and are written as ID scalars.
 * ProductCellEdge.Mapper reads the reply's publicNodes list and hands every element to
 * ProductCellItem.Mapper. That mapper first tries the ProductVariant inline fragment, giving
 * AsProductVariant, whose Fragments hold a ProductCellModel only when the type name is in
 * ProductCellModel.POSSIBLE_TYPES; any other node becomes AsPublicModel with only __typename.
 * Marshalling walks the same tree back, each object writing its own fields, and response objects
 * cache toString and hashCode after the first call.
 */
package app.query;

import app.model2.ProductCellModel;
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
import com.sylatra.data.type.CustomType;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * ProductCellEdge is both the parsed data and the wrapped data type, so wrapData returns its
 * argument unchanged.
 */
public final class GetProductCellModelsQuery implements Query<GetProductCellModelsQuery.ProductCellEdge, GetProductCellModelsQuery.ProductCellEdge, GetProductCellModelsQuery.Variables> {
    /**
     * The document is passed through QueryDocumentMinifier.minify; the fragment list must match what ProductCellModel
     * and its nested models read.
     */
    public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify("query GetProductCellModels($ids: [ID!]!) {\n  publicNodes(ids: $ids) {\n    __typename\n    ... on ProductVariant {\n      ...ProductCellModel\n    }\n  }\n}\nfragment ProductCellModel on ProductVariant {\n  __typename\n  id\n  name\n  scheduleActualPrice\n  brivinixBoxPrice\n  discountPercentage\n  displayActualPrice: actualPrice\n  serverActualPrice: actualPrice\n  originPrice\n  displayPackaging\n  available\n  sku\n  servings\n  thumbnails {\n    __typename\n    file {\n      __typename\n      url\n    }\n  }\n  images {\n    __typename\n    file {\n      __typename\n      url\n    }\n  }\n  productStockInfo {\n    __typename\n    ...ProductStockInfo\n  }\n  product {\n    __typename\n    id\n    name\n    recommendId\n    available\n    productType\n    policy: alcoholPolicy {\n      __typename\n      ...PolicyModel\n    }\n    saleTags {\n      __typename\n      ... SaleTagModel\n    }\n    thumbnails {\n      __typename\n      file {\n        __typename\n        url\n      }\n    }\n    categories {\n      __typename\n      id\n    }\n    variants {\n      __typename\n      id\n    }\n  }\n  promotionalProducts {\n    __typename\n    ...PromotionalProductModel\n  }\n}\nfragment ProductStockInfo on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableQuantity\n  availableStock\n}\nfragment PromotionalProductModel on PromotionalProduct {\n  __typename\n  available\n  totalQuantityPromotionalProduct\n  quantityToReceiveCoupon\n  quantityGiftForBoGo\n  quantityCouponAvailable\n  quantityCouponUsed\n  promotion {\n    __typename\n    ... PromotionModel\n  }\n}\nfragment PromotionModel on Promotion {\n  __typename\n  id\n  type\n  valueUnit\n  promotionValue\n  minOrderAmount\n  maxCouponLimitPerCustomer\n  available\n  name\n  description\n  promotionalGiftProducts {\n    __typename\n    ...PromotionalGiftProductModel\n  }\n}\nfragment PromotionalGiftProductModel on PromotionalGiftProduct {\n  __typename\n  productVariant {\n    __typename\n    id\n  }\n}\nfragment PolicyModel on AlcoholPolicy {\n  __typename\n  name\n  attention\n  policyDetailUrl\n  requireAgeOver\n}\nfragment SaleTagModel on SaleTag {\n  __typename\n  name\n  backgroundColor\n}");
    /**
     * Must equal the operation name written in OPERATION_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetProductCellModels";
        }
    };

    /**
     * Set once in the constructor; variables() hands out this same instance.
     */
    private final Variables variables;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only the list reference is checked, not its elements, and Variables keeps that same
     * reference.
     */
    public GetProductCellModelsQuery(List<String> ids) {
        Utils.checkNotNull(ids, "ids == null");
        this.variables = new Variables(ids);
    }

    @Override
    public String operationId() {
        // Returned as is; nothing here derives it from OPERATION_DOCUMENT, so it does not follow
        // changes to the document text.
        return "f69783a841311676d0b3a8b2f77bb17b2b111f5f2959f55e8ba09568e36b0c78";
    }

    @Override
    public ResponseFieldMapper<ProductCellEdge> responseFieldMapper() {
        // A new Mapper is made on each call, and building it also builds its nested item mappers.
        return new ProductCellEdge.Mapper();
    }

    @Override
    public String queryDocument() {
        return OPERATION_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    @Override
    public ProductCellEdge wrapData(ProductCellEdge data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<GetProductCellModelsQuery.ProductCellEdge> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetProductCellModelsQuery.ProductCellEdge> parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT; a caller that needs custom adapters, for example for
        // the ID scalar, must use the two-argument overload.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    public static final class Builder {
        private List<String> ids;

        Builder() {
        }

        /**
         * Stores the list as given without a check; a null is only caught in build.
         */
        public Builder setIds(List<String> ids) {
            this.ids = ids;
            return this;
        }


        /**
         * Rejects a missing list with the message "ids == null" before the constructor runs.
         */
        public GetProductCellModelsQuery build() {
            Utils.checkNotNull(ids, "ids == null");
            return new GetProductCellModelsQuery(ids);
        }
    }

    public static final class Variables extends Operation.Variables {
        private final List<String> ids;

        /**
         * Insertion-ordered map with one entry, ids, which holds the caller's list reference; it
         * is transient, so Java serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();

        Variables(List<String> ids) {
            this.ids = ids;
            this.valueMap.put("ids", ids);
        }


        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Each id is written with writeCustom and CustomType.ID, so the ID scalar
                    // adapter formats it to match the [ID!]! type in the document; an empty list
                    // writes no items.
                    writer.writeList("ids", new InputFieldWriter.ListWriter() {
                        @Override
                        public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            // Iterates the stored list when marshal runs, so the contents sent are
                            // the list's contents at that moment, not at construction.
                            for (String $item : Variables.this.ids) {
                                listItemWriter.writeCustom(CustomType.ID, $item);
                            }
                        }
                    });
                }
            };
        }


        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over valueMap; callers cannot add or remove variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class ProductCellEdge implements Operation.Data {
        /**
         * Holds one list field, publicNodes, whose ids argument is bound to the $ids variable. The
         * true flag makes it optional, so the whole list may come back null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forList("publicNodes", "publicNodes",
                        new UnmodifiableMapBuilder(1).put("ids", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "ids").build()).build(), true, Collections.emptyList())};
        /**
         * Null when the server returns null for publicNodes; elements keep the reply's order.
         */
        final List<ProductCellItem> publicNodes;
        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public ProductCellEdge(List<ProductCellItem> publicNodes) {
            this.publicNodes = publicNodes;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Each element writes itself through its own marshaller, so variant nodes
                    // write __typename plus fragment fields and other nodes write only __typename.
                    writer.writeList(ProductCellEdge.FIELDS[0], ProductCellEdge.this.publicNodes, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (ProductCellItem $item : (List<ProductCellItem>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }

            };
        }

        public List<ProductCellItem> getPublicNodes() {
            return publicNodes;
        }

        @Override
        public String toString() {
            // Built on the first call from the list's contents at that moment and reused
            // afterwards.
            if (this.stringCache == null) {
                this.stringCache = "Data{publicNodes=" + this.publicNodes + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof ProductCellEdge) {
                ProductCellEdge that = (ProductCellEdge) o;
                return this.publicNodes == null ? that.publicNodes == null : this.publicNodes.equals(that.publicNodes);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Computed once from the list's contents at that moment. A null list gives 0 ^
                // 1000003 = 1000003.
                this.hashCodeCache = (this.publicNodes == null ? 0 : this.publicNodes.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<ProductCellEdge> {
            /**
             * Built once per Mapper and reused for every element of every list it reads.
             */
            final ProductCellItem.Mapper productCellItemMapper = new ProductCellItem.Mapper();

            @Override
            public ProductCellEdge map(ResponseReader reader) {
                // Called once per list element; each element is read as an object and mapped by
                // productCellItemMapper into one of the two ProductCellItem types.
                ResponseReader.ListReader<ProductCellItem> publicNodesReader = new ResponseReader.ListReader<ProductCellItem>() {
                    @Override
                    public ProductCellItem read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<ProductCellItem>() {
                            @Override
                            public ProductCellItem read(ResponseReader reader) {
                                return productCellItemMapper.map(reader);
                            }
                        });
                    }

                };
                // Gives null when publicNodes is null in the reply; otherwise it gives a list with
                // one mapped item per element.
                final List<ProductCellItem> publicNodes = reader.readList(ProductCellEdge.FIELDS[0], publicNodesReader);

                return new ProductCellEdge(publicNodes);
            }
        }
    }

    /**
     * Common type for list elements, so one list can mix variant and non-variant nodes; each
     * implementation supplies its own marshaller.
     */
    public interface ProductCellItem {

        final class Mapper implements ResponseFieldMapper<ProductCellItem> {
            /**
             * Both child mappers are built once per Mapper and reused for every node.
             */
            final AsProductVariant.AsProductVariantMapper asProductVariantMapper = new AsProductVariant.AsProductVariantMapper();
            final AsPublicModel.Mapper asPublicModelMapper = new AsPublicModel.Mapper();

            @Override
            public ProductCellItem map(ResponseReader reader) {
                // The inline fragment is built on each call with ProductVariant as its only type
                // condition. For any other __typename the reader returns null without calling the
                // variant mapper.
                AsProductVariant asProductVariant = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("ProductVariant")),
                        new ResponseReader.ConditionalTypeReader<AsProductVariant>() {
                            @Override
                            public AsProductVariant read(final String conditionalType, ResponseReader reader) {
                                return asProductVariantMapper.map(reader);
                            }
                        });
                // For example, a node with __typename ProductVariant returns here as
                // AsProductVariant, while a node of any other type falls through.
                if (asProductVariant != null)
                    return asProductVariant;
                // Nodes that are not product variants only carry their type name
                return asPublicModelMapper.map(reader);
            }
        }

        ResponseFieldMarshaller marshaller();
    }

    public static class AsPublicModel implements ProductCellItem {
        /**
         * Only the required __typename, which is all the document selects for a node outside the
         * ProductVariant spread.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())};
        final String typename;
        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        public AsPublicModel(String typename) {
            // A node without __typename fails here, so every AsPublicModel holds a type name.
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
        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "AsPublicModel{__typename=" + this.typename + "}";
            }
            return this.stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof AsPublicModel) {
                AsPublicModel that = (AsPublicModel) o;
                // No null guard is needed, because the constructor rejects a null typename.
                return this.typename.equals(that.typename);
            } else {
                return false;
            }

        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Depends only on typename: its hash XORed with 1000003.
                this.hashCodeCache = (this.typename.hashCode() ^ 1000003);
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<AsPublicModel> {
            @Override
            public AsPublicModel map(ResponseReader reader) {
                // Reads __typename again from the same object the inline-fragment check looked at.
                final String __typename = reader.readString(AsPublicModel.FIELDS[0]);
                return new AsPublicModel(__typename);
            }
        }

    }

    public static class AsProductVariant implements ProductCellItem {
        /**
         * FIELDS[1] is a fragment spread keyed on __typename with ProductVariant as its possible
         * type; its reader receives the node's type name as conditionalType.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductVariant"))};
        final String typename;
        private final Fragments fragments;
        private transient volatile String stringCache;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;

        /**
         * fragments must be non-null, even though the ProductCellModel inside it may be null.
         */
        public AsProductVariant(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(AsProductVariant.FIELDS[0], AsProductVariant.this.typename);
                    // Fragment fields are written flat into this object's writer, after
                    // __typename.
                    AsProductVariant.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        public Fragments getFragments() {
            return fragments;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof AsProductVariant) {
                AsProductVariant that = (AsProductVariant) o;
                // No null guards are needed, because the constructor rejects null for both fields.
                return (this.typename.equals(that.typename)) && (this.fragments.equals(that.fragments));
            } else {
                return false;
            }

        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Takes the typename hash XOR 1000003, multiplies it by 1000003 with int overflow
                // wrapping, then XORs in the fragments hash.
                this.hashCodeCache = ((this.typename.hashCode() ^ 1000003) * 1000003
                        ^ this.fragments.hashCode());
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            if (this.stringCache == null) {
                // Built once on the first call and then reused.
                this.stringCache = "AsProductVariant{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }
            return this.stringCache;
        }

        public static final class AsProductVariantMapper implements ResponseFieldMapper<AsProductVariant> {
            /**
             * Built once per AsProductVariantMapper and reused for every variant node.
             */
            final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

            @Override
            public AsProductVariant map(ResponseReader reader) {
                final String __typename = reader.readString(AsProductVariant.FIELDS[0]);
                // readConditional passes the node's __typename as conditionalType, and
                // FragmentsMapper uses it to decide whether to map the ProductCellModel.
                final Fragments fragments = reader.readConditional(AsProductVariant.FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(final String conditionalType, ResponseReader reader) {
                        return fragmentsMapper.read(reader, conditionalType);
                    }
                });
                return new AsProductVariant(__typename, fragments);
            }
        }
        /**
         * Holds the optional ProductCellModel spread, kept apart from the node's own __typename
         * field.
         */
        public static class Fragments {
            private transient volatile String stringCache;
            private transient volatile int hashCodeCache;
            private transient volatile boolean hashCodeComputed;

            final ProductCellModel productCellModel;

            public Fragments(ProductCellModel productCellModel) {
                // Null is allowed and means the node's type is not in
                // ProductCellModel.POSSIBLE_TYPES.
                this.productCellModel = productCellModel;
            }

            public ProductCellModel getProductCellModel() {
                return this.productCellModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        // Writes nothing when the model is null, so the output then holds only
                        // __typename.
                        if (Fragments.this.productCellModel != null)
                            Fragments.this.productCellModel.marshaller().marshal(writer);
                    }

                };
            }

            @Override
            public String toString() {
                if (this.stringCache == null) {
                    this.stringCache = "Fragments{productCellModel=" + this.productCellModel + "}";
                }
                return this.stringCache;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    // Compared null-safely; two Fragments with null models are equal.
                    ProductCellModel model = this.productCellModel;
                    return model == null ? that.productCellModel == null :
                            model.equals(that.productCellModel);
                } else {
                    return false;
                }
            }

            @Override
            public int hashCode() {
                if (!this.hashCodeComputed) {
                    // For example, a null model gives 0 ^ 1000003 = 1000003.
                    this.hashCodeCache = (this.productCellModel == null ? 0 : this.productCellModel.hashCode()) ^ 1000003;
                    this.hashCodeComputed = true;
                }
                return this.hashCodeCache;
            }

            public static final class FragmentsMapper {
                /**
                 * Built once per FragmentsMapper and reused for every node.
                 */
                final ProductCellModel.ProductCellModelMapper productCellModelMapper = new ProductCellModel.ProductCellModelMapper();

                public Fragments read(final ResponseReader reader, final String conditionalType) {
                    // The fragment is only read for types it applies to; otherwise it stays null
                    ProductCellModel productCellModel = null;
                    // The check uses the type name handed over by readConditional, so even a
                    // ProductVariant node gets a model only if POSSIBLE_TYPES lists that name.
                    if (ProductCellModel.POSSIBLE_TYPES.contains(conditionalType))
                        productCellModel = this.productCellModelMapper.map(reader);
                    return new Fragments(productCellModel);
                }
            }
        }
    }
}
