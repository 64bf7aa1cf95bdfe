/*
 * Builds and decodes a GraphQL query that looks up one node by id and, when that node is a
 * Category, returns its child categories in the CategoryModel shape. Callers build the operation
 * through Builder or the constructor, and Variables turns the id, limit, skip and inCategory
 * inputs into both a value map and a marshaller that write only the inputs that were set. On a
 * response, parse hands the body to Apollo's parser, which drives Data.Mapper. That hands off to
 * PublicNode.Mapper, which picks AsCategory or AsPublicModel by __typename, and AsCategory.Mapper
 * turns each child into a ChildCategory whose Fragments wrap a CategoryModel. Each response type
 * also has a marshaller that writes the same fields back, plus value equality and a hash and
 * string that are computed once and then reused.
 */
package app.query;

import app.model2.CategoryModel;
import com.sylatra.data.type.CustomType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Input;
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
 * Each instance holds one immutable Variables set, while the query text, operation name and
 * response mapping are shared by every instance.
 */
public final class GetCategoryQuery implements Query<GetCategoryQuery.Data, GetCategoryQuery.Data, GetCategoryQuery.Variables> {
    public static final String queryDocument = QueryDocumentMinifier.minify("query getCategory($id: ID!, $limit: Int, $skip: Int, $inCategory: Boolean = false) {\n  publicNode(id: $id) {\n    __typename\n    ... on Category {\n      childCategories {\n        __typename\n        ...CategoryModel\n      }\n    }\n  }\n}\nfragment CategoryModel on Category {\n  __typename\n  id\n  name\n  type\n  description\n  thumbnails {\n    __typename\n    file {\n      __typename\n      url\n    }\n  }\n  images {\n    __typename\n    file {\n      __typename\n      url\n    }\n  }\n  products(limit: $limit, skip: $skip) @include(if: $inCategory) {\n    __typename\n    ...ProductSmallModel\n  }\n}\nfragment ProductSmallModel on Product {\n  __typename\n  id\n  name\n  origin\n  available\n  productType\n  recommendId\n  policy: alcoholPolicy {\n    __typename\n    ... PolicyModel\n  }\n  saleTags {\n    __typename\n    ... SaleTagModel\n  }\n  thumbnails {\n    __typename\n    file {\n      __typename\n      url\n    }\n  }\n  defaultVariant {\n    __typename\n    id\n    discountPercentage\n    displayActualPrice: actualPrice\n    serverActualPrice: actualPrice\n    originPrice\n    displayPackaging\n    available\n    servings\n    thumbnails {\n      __typename\n      file {\n        __typename\n        url\n      }\n    }\n    sku\n    productStockInfo {\n      __typename\n      ...ProductStockInfo\n    }\n    promotionalProducts {\n      __typename\n      ...PromotionalProductModel\n    }\n  }\n  categories {\n    __typename\n    id\n  }\n}\nfragment PolicyModel on AlcoholPolicy {\n  __typename\n  name\n  attention\n  policyDetailUrl\n  requireAgeOver\n}\nfragment SaleTagModel on SaleTag {\n  __typename\n  name\n  backgroundColor\n}\nfragment ProductStockInfo on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableQuantity\n  availableStock\n}\nfragment PromotionalProductModel on PromotionalProduct {\n  __typename\n  available\n  totalQuantityPromotionalProduct\n  quantityToReceiveCoupon\n  quantityGiftForBoGo\n  quantityCouponAvailable\n  quantityCouponUsed\n  promotion {\n    __typename\n    ... PromotionModel\n  }\n}\nfragment PromotionModel on Promotion {\n  __typename\n  id\n  type\n  valueUnit\n  promotionValue\n  minOrderAmount\n  maxCouponLimitPerCustomer\n  available\n  name\n  description\n  promotionalGiftProducts {\n    __typename\n    ...PromotionalGiftProductModel\n  }\n}\nfragment PromotionalGiftProductModel on PromotionalGiftProduct {\n  __typename\n  productVariant {\n    __typename\n    id\n  }\n}");
    /**
     * Shared by all instances; the returned name matches the one declared in queryDocument.
     */
    public static final OperationName operationName = new OperationName() {
        @Override
        public String name() {
            return "getCategory";
        }
    };
    private final GetCategoryQuery.Variables variables;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each Input wrapper must itself be non-null: a variable that should not be sent is passed as
     * Input.absent(), not as null. id is required because the query declares it as ID!.
     */
    public GetCategoryQuery(String id, Input<Integer> limit, Input<Integer> skip, Input<Boolean> inCategory) {
        Utils.checkNotNull(id, "id == null");
        Utils.checkNotNull(limit, "limit == null");
        Utils.checkNotNull(skip, "skip == null");
        Utils.checkNotNull(inCategory, "inCategory == null");
        variables = new GetCategoryQuery.Variables(id, limit, skip, inCategory);
    }

    @Override
    public String operationId() {
        // Constant identifier for the operation, the same for every set of variables.
        return "c869cc69b69eb534203f86b621a561f244000058d9c9609d0950bd2caaee75f7";
    }

    @Override
    public String queryDocument() {
        return queryDocument;
    }

    @Override
    public GetCategoryQuery.Data wrapData(GetCategoryQuery.Data data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<GetCategoryQuery.Data> responseFieldMapper() {
        // A new mapper is created on each call; it builds its own nested mappers, and none of them
        // keep state between responses.
        return new GetCategoryQuery.Data.Mapper();
    }

    @Override
    public GetCategoryQuery.Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return operationName;
    }

    @Override
    public Response<GetCategoryQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Delegates the whole body to Apollo's parser, which reads the data through
        // responseFieldMapper() and applies the given adapters to custom scalar types.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<GetCategoryQuery.Data> parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT, so custom adapters a caller registered elsewhere do not
        // apply to this parse.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Holds the variables in two forms: as Input wrappers for the marshaller and as a map for
     * valueMap(). Absent inputs are left out of both, so the server falls back to the query's own
     * defaults.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, so the map lists id, then limit, skip and
         * inCategory, skipping any that are absent. Being transient, it is left out of Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        private final String id;
        private final Input<Integer> limit;
        private final Input<Integer> skip;
        private final Input<Boolean> inCategory;

        Variables(String id, Input<Integer> limit, Input<Integer> skip, Input<Boolean> inCategory) {
            this.id = id;
            this.limit = limit;
            this.skip = skip;
            this.inCategory = inCategory;
            // id is always put; rejecting a null id is left to the outer constructor and to
            // Builder.build().
            this.valueMap.put("id", id);
            // A defined Input may still carry null, for example after Builder.limit(null), and
            // then an explicit null is stored under the key; only an absent Input leaves the key
            // out. Example: limit(20) with skip and inCategory never set gives {id=..., limit=20}.
            if (limit.defined) {
                this.valueMap.put("limit", limit.value);
            }

            if (skip.defined) {
                this.valueMap.put("skip", skip.value);
            }

            if (inCategory.defined) {
                this.valueMap.put("inCategory", inCategory.value);
            }

        }


        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the live map, so callers cannot change the variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // id goes through the ID custom scalar type rather than writeString, so any
                    // registered ID adapter decides how it is encoded.
                    writer.writeCustom("id", CustomType.ID, Variables.this.id);
                    // These checks must match the ones in the constructor, so that the map from
                    // valueMap() and this writer send the same variables.
                    if (Variables.this.limit.defined) {
                        // A defined null is passed on as a null int here, matching the null stored
                        // in valueMap().
                        writer.writeInt("limit", (Integer) Variables.this.limit.value);
                    }

                    if (Variables.this.skip.defined) {
                        writer.writeInt("skip", (Integer) Variables.this.skip.value);
                    }

                    if (Variables.this.inCategory.defined) {
                        writer.writeBoolean("inCategory", (Boolean) Variables.this.inCategory.value);
                    }

                }
            };
        }
    }

    /**
     * Root of the response, holding the single publicNode field, which may be null.
     */
    public static class Data implements Operation.Data {
        /**
         * Describes the one root field: it is nullable, and its id argument is bound to the $id
         * variable rather than to a literal. Mapper and marshaller both index this array, so its
         * order must not change.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("publicNode", "publicNode"
                        , new UnmodifiableMapBuilder<String, Object>(1).put("id", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).build()
                        , true, Collections.emptyList()
                )
        };
        final GetCategoryQuery.PublicNode publicNode;
        /**
         * Lazily filled caches for toString and hashCode. They are volatile so a value written by
         * one thread is visible to others; two threads racing may both compute it, but they get
         * the same result.
         */
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public Data(GetCategoryQuery.PublicNode publicNode) {
            this.publicNode = publicNode;
        }

        public GetCategoryQuery.PublicNode getPublicNode() {
            return this.publicNode;
        }

        public GetCategoryQuery.PublicNode publicNode() {
            return this.publicNode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null publicNode is written as a null object rather than skipped, so the
                    // marshalled output still contains the field.
                    writer.writeObject(GetCategoryQuery.Data.FIELDS[0], Data.this.publicNode != null ? Data.this.publicNode.marshaller() : null);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetCategoryQuery.Data) {
                GetCategoryQuery.Data that = (GetCategoryQuery.Data) o;
                GetCategoryQuery.PublicNode publicNode = this.publicNode;
                GetCategoryQuery.PublicNode thatPublicNode = that.publicNode;
                // Null-safe comparison: two Data objects that both have a null publicNode are
                // equal.
                if (publicNode == null) {
                    return thatPublicNode == null;
                } else {
                    return publicNode.equals(thatPublicNode);
                }
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            // The hash is stored before the flag is set, and both are volatile, so a thread that
            // sees the flag set also sees the hash. Example: a null publicNode gives 1000003 ^ 0 =
            // 1000003.
            if (!this.$hashCodeMemoized) {
                int h = 1000003;
                GetCategoryQuery.PublicNode publicNode = this.publicNode;
                h ^= publicNode == null ? 0 : publicNode.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        @Override
        public String toString() {
            // Built on first use and then reused; the fields are final, so the cached text cannot
            // go stale.
            if (this.$toString == null) {
                this.$toString = "Data{publicNode=" + this.publicNode + "}";
            }

            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<GetCategoryQuery.Data> {
            /**
             * Created once per Data.Mapper and reused on every map call.
             */
            final GetCategoryQuery.PublicNode.Mapper publicNodeFieldMapper = new GetCategoryQuery.PublicNode.Mapper();

            public Mapper() {
            }

            @Override
            public GetCategoryQuery.Data map(ResponseReader reader) {
                // The nested reader is only used when the field holds an object; when it does not,
                // publicNode stays null and Data is built with null.
                GetCategoryQuery.PublicNode publicNode = reader.readObject(GetCategoryQuery.Data.FIELDS[0], new ResponseReader.ObjectReader<GetCategoryQuery.PublicNode>() {
                    @Override
                    public GetCategoryQuery.PublicNode read(ResponseReader reader) {
                        return Mapper.this.publicNodeFieldMapper.map(reader);
                    }
                });
                return new Data(publicNode);
            }
        }
    }

    /**
     * Common type for the two shapes publicNode can take: AsCategory for a Category, and
     * AsPublicModel for any other __typename.
     */
    public interface PublicNode {
        ResponseFieldMarshaller marshaller();

        final class Mapper implements ResponseFieldMapper<GetCategoryQuery.PublicNode> {
            final GetCategoryQuery.AsCategory.Mapper asCategoryFieldMapper = new AsCategory.Mapper();
            final GetCategoryQuery.AsPublicModel.Mapper asPublicModelFieldMapper = new AsPublicModel.Mapper();

            public Mapper() {
            }

            @Override
            public GetCategoryQuery.PublicNode map(ResponseReader reader) {
                // The inline fragment lists only Category, so the AsCategory mapper runs only when
                // __typename is Category, and the result is null otherwise. Example: __typename
                // Category yields an AsCategory with its children, while any other typename falls
                // through to AsPublicModel.
                GetCategoryQuery.AsCategory asCategory = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Category")), new ResponseReader.ConditionalTypeReader<GetCategoryQuery.AsCategory>() {
                    @Override
                    public GetCategoryQuery.AsCategory read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.asCategoryFieldMapper.map(reader);
                    }
                });
                // The Category check has to come first, because AsPublicModel accepts any typename
                // and would otherwise hide Category nodes.
                if (asCategory != null) {
                    return asCategory;
                }
                // Nodes that are not a Category only carry their __typename
                return this.asPublicModelFieldMapper.map(reader);
            }
        }
    }

    /**
     * Fallback for nodes that are not a Category; its equality and hash depend on the typename
     * alone.
     */
    public static class AsPublicModel implements GetCategoryQuery.PublicNode {
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };
        final String typename;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public AsPublicModel(String typename) {
            // __typename is declared non-null, so a node read without it fails here.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetCategoryQuery.AsPublicModel.FIELDS[0], AsPublicModel.this.typename);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetCategoryQuery.AsPublicModel) {
                GetCategoryQuery.AsPublicModel that = (GetCategoryQuery.AsPublicModel) o;
                return this.typename.equals(that.typename);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1000003;
                // Example: typename "X" has hashCode 88, so the result is 1000003 ^ 88 = 999963.
                this.$hashCode = h ^ this.typename.hashCode();
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsPublicModel{__typename=" + this.typename + "}";
            }

            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<GetCategoryQuery.AsPublicModel> {
            public Mapper() {
            }

            @Override
            public GetCategoryQuery.AsPublicModel map(ResponseReader reader) {
                String __typename = reader.readString(GetCategoryQuery.AsPublicModel.FIELDS[0]);
                return new AsPublicModel(__typename);
            }
        }
    }

    /**
     * Category variant of publicNode: its typename and its child categories. The list may be empty
     * but is never null.
     */
    public static class AsCategory implements GetCategoryQuery.PublicNode {
        /**
         * childCategories is declared non-null in the field list; its items are read and written
         * through ChildCategory.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("childCategories", "childCategories", null, false, Collections.emptyList())
        };
        final String typename;
        final List<GetCategoryQuery.ChildCategory> childCategories;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public AsCategory(String typename, List<GetCategoryQuery.ChildCategory> childCategories) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.childCategories = Utils.checkNotNull(childCategories, "childCategories == null");
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetCategoryQuery.AsCategory.FIELDS[0], AsCategory.this.typename);
                    // Each child writes itself through its own marshaller, in list order, so the
                    // output keeps the order the server sent.
                    writer.writeList(GetCategoryQuery.AsCategory.FIELDS[1], AsCategory.this.childCategories, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                GetCategoryQuery.ChildCategory childCategory = (GetCategoryQuery.ChildCategory) iterator.next();
                                listItemWriter.writeObject(childCategory.marshaller());
                            }

                        }
                    });
                }
            };
        }

        public List<GetCategoryQuery.ChildCategory> getChildCategories() {
            return this.childCategories;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetCategoryQuery.AsCategory) {
                GetCategoryQuery.AsCategory that = (GetCategoryQuery.AsCategory) o;
                // List equality compares the children pairwise in order, so the same children in a
                // different order are not equal.
                return this.typename.equals(that.typename) && this.childCategories.equals(that.childCategories);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Mixes in two fields: XOR the typename hash into the seed, multiply by 1000003,
                // then XOR the list hash. The multiply keeps two fields with equal hashes from
                // cancelling each other out.
                int h = 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                this.$hashCode = h ^ this.childCategories.hashCode();
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "AsCategory{__typename=" + this.typename + ", childCategories=" + this.childCategories + "}";
            }

            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<GetCategoryQuery.AsCategory> {
            /**
             * One stateless child mapper shared by every item of every list this mapper reads.
             */
            final GetCategoryQuery.ChildCategory.Mapper childCategoryFieldMapper = new ChildCategory.Mapper();

            public Mapper() {
            }

            @Override
            public GetCategoryQuery.AsCategory map(ResponseReader reader) {
                String __typename = reader.readString(GetCategoryQuery.AsCategory.FIELDS[0]);
                // Each list item is read as a JSON object and handed to the shared ChildCategory
                // mapper.
                List<GetCategoryQuery.ChildCategory> childCategories = reader.readList(GetCategoryQuery.AsCategory.FIELDS[1], new ResponseReader.ListReader<GetCategoryQuery.ChildCategory>() {
                    @Override
                    public GetCategoryQuery.ChildCategory read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<GetCategoryQuery.ChildCategory>() {
                            @Override
                            public GetCategoryQuery.ChildCategory read(ResponseReader reader) {
                                return Mapper.this.childCategoryFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // If the reader returns a null list, the constructor rejects it.
                return new AsCategory(__typename, childCategories);
            }
        }
    }

    /**
     * One child category: its __typename plus the CategoryModel fragment, both read from the same
     * JSON object.
     */
    public static class ChildCategory {
        /**
         * The second entry is a fragment spread, not a separate JSON key; it reuses __typename to
         * decide whether the Category fragment applies.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList("Category"))
        };
        final String typename;
        final GetCategoryQuery.ChildCategory.Fragments fragments;
        private transient volatile String $toString;
        private transient volatile int $hashCode;
        private transient volatile boolean $hashCodeMemoized;

        public ChildCategory(String typename, GetCategoryQuery.ChildCategory.Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public GetCategoryQuery.ChildCategory.Fragments getFragments() {
            return this.fragments;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(GetCategoryQuery.ChildCategory.FIELDS[0], ChildCategory.this.typename);
                    // Fragment fields go into the same writer as __typename, so they sit beside it
                    // in one object, as they do in the response.
                    ChildCategory.this.fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof GetCategoryQuery.ChildCategory) {
                GetCategoryQuery.ChildCategory that = (GetCategoryQuery.ChildCategory) o;
                return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
            } else {
                return false;
            }
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                this.$hashCode = h ^ this.fragments.hashCode();
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = "ChildCategory{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
            }

            return this.$toString;
        }

        public static final class Mapper implements ResponseFieldMapper<GetCategoryQuery.ChildCategory> {
            final GetCategoryQuery.ChildCategory.Fragments.Mapper fragmentsFieldMapper = new GetCategoryQuery.ChildCategory.Fragments.Mapper();

            public Mapper() {
            }

            @Override
            public GetCategoryQuery.ChildCategory map(ResponseReader reader) {
                String __typename = reader.readString(GetCategoryQuery.ChildCategory.FIELDS[0]);
                // The conditional reader passes the actual __typename on to Fragments.Mapper. If
                // no fragments come back, the constructor's null check rejects the child, so every
                // ChildCategory holds a CategoryModel.
                GetCategoryQuery.ChildCategory.Fragments fragments = reader.readConditional(GetCategoryQuery.ChildCategory.FIELDS[1], new ResponseReader.ConditionalTypeReader<GetCategoryQuery.ChildCategory.Fragments>() {
                    @Override
                    public GetCategoryQuery.ChildCategory.Fragments read(String conditionalType, ResponseReader reader) {
                        return Mapper.this.fragmentsFieldMapper.read(reader, conditionalType);
                    }
                });
                return new ChildCategory(__typename, fragments);
            }
        }

        public static class Fragments {
            final CategoryModel categoryModel;
            private transient volatile String $toString;
            private transient volatile int $hashCode;
            private transient volatile boolean $hashCodeMemoized;

            public Fragments(CategoryModel categoryModel) {
                this.categoryModel = Utils.checkNotNull(categoryModel, "categoryModel == null");
            }

            public CategoryModel getCategoryModel() {
                return this.categoryModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        if (GetCategoryQuery.ChildCategory.Fragments.this.categoryModel != null) {
                            GetCategoryQuery.ChildCategory.Fragments.this.categoryModel.marshaller().marshal(writer);
                        }

                    }
                };
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                } else if (o instanceof GetCategoryQuery.ChildCategory.Fragments) {
                    GetCategoryQuery.ChildCategory.Fragments that = (GetCategoryQuery.ChildCategory.Fragments) o;
                    return this.categoryModel.equals(that.categoryModel);
                } else {
                    return false;
                }
            }

            @Override
            public int hashCode() {
                if (!this.$hashCodeMemoized) {
                    int h = 1000003;
                    this.$hashCode = h ^ this.categoryModel.hashCode();
                    this.$hashCodeMemoized = true;
                }

                return this.$hashCode;
            }

            @Override
            public String toString() {
                if (this.$toString == null) {
                    this.$toString = "Fragments{categoryModel=" + this.categoryModel + "}";
                }

                return this.$toString;
            }

            public static final class Mapper {
                final CategoryModel.CategoryModelMapper categoryModelFieldMapper = new CategoryModel.CategoryModelMapper();

                public Mapper() {
                }

                /**
                 * conditionalType is not consulted: Category is the only fragment condition, so
                 * the CategoryModel mapper always runs on the same reader as the child.
                 */
                public GetCategoryQuery.ChildCategory.Fragments read(ResponseReader reader, String conditionalType) {
                    CategoryModel categoryModel = this.categoryModelFieldMapper.map(reader);
                    // A null CategoryModel fails here with the same message the constructor would
                    // give.
                    return new Fragments(Utils.checkNotNull(categoryModel, "categoryModel == null"));
                }
            }
        }
    }

    /**
     * Collects the variables before build(); setters can be called in any order, and the last call
     * for a variable wins.
     */
    public static final class Builder {
        private String id;
        private Input<Integer> limit;
        private Input<Integer> skip;
        private Input<Boolean> inCategory;

        Builder() {
            // Optional variables start absent, so an unset one is left out of the request and the
            // query's defaults apply. An unset inCategory therefore means false, and no products
            // are returned.
            this.limit = Input.absent();
            this.skip = Input.absent();
            this.inCategory = Input.absent();
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder limit(Integer limit) {
            // fromNullable marks the input as set even when the value is null, so limit(null)
            // sends an explicit null instead of leaving limit out.
            this.limit = Input.fromNullable(limit);
            return this;
        }

        public Builder skip(Integer skip) {
            this.skip = Input.fromNullable(skip);
            return this;
        }

        public Builder inCategory(Boolean inCategory) {
            this.inCategory = Input.fromNullable(inCategory);
            return this;
        }

        public GetCategoryQuery build() {
            // id has no default and the query declares it non-null, so build() fails at once if
            // id() was never called or was given null.
            Utils.checkNotNull(this.id, "id == null");
            return new GetCategoryQuery(this.id, this.limit, this.skip, this.inCategory);
        }
    }
}
