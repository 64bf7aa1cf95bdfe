/*
 * Builds the getUIBoard GraphQL request for a board of UI blocks, turns its JSON response into
 * objects with final fields, and can write those objects back through marshallers. Callers set
 * variables through Builder or the constructor, and Variables records which inputs were actually
 * set so that only those are sent with QUERY_DOCUMENT. On the way back, responseFieldMapper()
 * starts a chain of Mapper classes. Data reads uiBoard, UiBoard reads pageBlocks, and PageBlocks
 * reads a list of PageBlockUnion entries. Each UIBlock entry reads its BlockItem list, and each
 * item is resolved to one As* variant by its __typename. Every response class caches its hashCode
 * and toString on first use, so none of its fields may change after construction.
 */
package app.query;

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
import com.sylatra.data.type.MainBlockType;
import com.sylatra.data.type.UIBlockType;
import com.sylatra.data.type.UIBoardType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.ArticleModel;
import app.model2.CardModel;
import app.model2.CategoryModel;
import app.model2.FeaturedModel;
import app.model2.ProductCardModel;
import app.model2.ProductGroup;
import app.model2.ProductJustForYouModel;
import app.model2.ProductSmallModel;
import app.model2.StandardModel;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * A Query whose raw and wrapped result types are both Data, so wrapData has nothing to convert. An
 * instance carries one Variables object fixed at construction. The document, operation id and name
 * are static and shared by every instance, so two queries differ only in their variables.
 */
public final class GetUIBoardQuery implements Query<GetUIBoardQuery.Data, GetUIBoardQuery.Data, GetUIBoardQuery.Variables> {
    /**
     * Returned unchanged by operationId(). It is a fixed string, not computed from QUERY_DOCUMENT
     * at run time, so editing the document leaves this value as it is.
     */
    public static final String OPERATION_ID = "f8bc5f4d487428ab7effcc60b6992a4638e64c5ee5f98b4e9bc360cc86912e03";

    /**
     * Minified once at class load and returned by queryDocument(). $type and $nameSpace feed
     * uiBoard, and $page and $mainBlockType feed pageBlocks. $limit and $skip reach only the
     * products lists in the Category, ProductGroup and ProductJustForYou fragments, and the last
     * of these passes $skip as its offset argument. Category products are requested only when
     * $inCategory is true. When that variable is absent, the declared default of false applies and
     * they are left out. Response names selected here must match the FIELDS arrays below, because
     * the mappers read the response by those names.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getUIBoard($type: UIBoardType!, $mainBlockType: MainBlockType, $nameSpace: String, $page: Int, $limit: Int, $skip: Int, $inCategory: Boolean = false) {\n"
            + "  uiBoard(boardType: $type, nameSpace: $nameSpace) {\n"
            + "    __typename\n"
            + "    id\n"
            + "    boardType\n"
            + "    pageBlocks(page: $page, mainBlockType: $mainBlockType) {\n"
            + "      __typename\n"
            + "      totalCount\n"
            + "      pageSize\n"
            + "      totalPageCount\n"
            + "      pageOffset\n"
            + "      totalPageCount\n"
            + "      pageIndex\n"
            + "      hasNext\n"
            + "      hasPrev\n"
            + "      list {\n"
            + "        __typename\n"
            + "        ... on UIBlock {\n"
            + "          id\n"
            + "          blockType\n"
            + "          name\n"
            + "          description\n"
            + "          deepLink\n"
            + "          items {\n"
            + "            __typename\n"
            + "            blockType\n"
            + "            layout\n"
            + "            titleColor\n"
            + "            backgroundColor\n"
            + "            item {\n"
            + "              __typename\n"
            + "              ... on Featured {\n"
            + "                ...FeaturedModel\n"
            + "              }\n"
            + "              ... on Product {\n"
            + "                ...ProductSmallModel\n"
            + "              }\n"
            + "              ... on Category {\n"
            + "                ...CategoryModel\n"
            + "              }\n"
            + "              ... on ProductGroup {\n"
            + "                ...ProductGroupModel\n"
            + "              }\n"
            + "              ... on ProductCard {\n"
            + "                ...ProductCardModel\n"
            + "              }\n"
            + "              ... on Card {\n"
            + "                ...CardModel\n"
            + "              }\n"
            + "              ... on Standard {\n"
            + "                ...StandardModel\n"
            + "              }\n"
            + "              ... on Keyword {\n"
            + "                name\n"
            + "              }\n"
            + "              ... on Brand {\n"
            + "                id\n"
            + "                name\n"
            + "                logos {\n"
            + "                  __typename\n"
            + "                  file {\n"
            + "                    __typename\n"
            + "                    url\n"
            + "                  }\n"
            + "                }\n"
            + "                images {\n"
            + "                  __typename\n"
            + "                  file {\n"
            + "                    __typename\n"
            + "                    url\n"
            + "                  }\n"
            + "                }\n"
            + "              }\n"
            + "              ... on Article {\n"
            + "                ...ArticleModel\n"
            + "              }\n"
            + "              ... on ProductJustForYou {\n"
            + "                ...ProductJustForYouModel\n"
            + "              }\n"
            + "            }\n"
            + "          }\n"
            + "        }\n"
            + "      }\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment FeaturedModel on Featured {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  deepLinkType {\n"
            + "    __typename\n"
            + "    code\n"
            + "  }\n"
            + "  deepLinkSource {\n"
            + "    __typename\n"
            + "    code\n"
            + "  }\n"
            + "  deepLinkData\n"
            + "  images {\n"
            + "    __typename\n"
            + "    file {\n"
            + "      __typename\n"
            + "      url\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment ProductSmallModel on Product {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  origin\n"
            + "  available\n"
            + "  productType\n"
            + "  recommendId\n"
            + "  policy: alcoholPolicy {\n"
            + "    __typename\n"
            + "    ... PolicyModel\n"
            + "  }\n"
            + "  saleTags {\n"
            + "    __typename\n"
            + "    ... SaleTagModel\n"
            + "  }\n"
            + "  thumbnails {\n"
            + "    __typename\n"
            + "    file {\n"
            + "      __typename\n"
            + "      url\n"
            + "    }\n"
            + "  }\n"
            + "  defaultVariant {\n"
            + "    __typename\n"
            + "    id\n"
            + "    discountPercentage\n"
            + "    displayActualPrice: actualPrice\n"
            + "    serverActualPrice: actualPrice\n"
            + "    originPrice\n"
            + "    displayPackaging\n"
            + "    available\n"
            + "    servings\n"
            + "    thumbnails {\n"
            + "      __typename\n"
            + "      file {\n"
            + "        __typename\n"
            + "        url\n"
            + "      }\n"
            + "    }\n"
            + "    sku\n"
            + "    productStockInfo {\n"
            + "      __typename\n"
            + "      ...ProductStockInfo\n"
            + "    }\n"
            + "    promotionalProducts {\n"
            + "      __typename\n"
            + "      ...PromotionalProductModel\n"
            + "    }\n"
            + "  }\n"
            + "  categories {\n"
            + "    __typename\n"
            + "    id\n"
            + "  }\n"
            + "}\n"
            + "fragment PolicyModel on AlcoholPolicy {\n"
            + "  __typename\n"
            + "  name\n"
            + "  attention\n"
            + "  policyDetailUrl\n"
            + "  requireAgeOver\n"
            + "}\n"
            + "fragment SaleTagModel on SaleTag {\n"
            + "  __typename\n"
            + "  name\n"
            + "  backgroundColor\n"
            + "}\n"
            + "fragment ProductStockInfo on ProductStockInfo {\n"
            + "  __typename\n"
            + "  stockStatus\n"
            + "  minInCart\n"
            + "  maxInCart\n"
            + "  availableQuantity\n"
            + "  availableStock\n"
            + "}\n"
            + "fragment PromotionalProductModel on PromotionalProduct {\n"
            + "  __typename\n"
            + "  available\n"
            + "  totalQuantityPromotionalProduct\n"
            + "  quantityToReceiveCoupon\n"
            + "  quantityGiftForBoGo\n"
            + "  quantityCouponAvailable\n"
            + "  quantityCouponUsed\n"
            + "  promotion {\n"
            + "    __typename\n"
            + "    ... PromotionModel\n"
            + "  }\n"
            + "}\n"
            + "fragment PromotionModel on Promotion {\n"
            + "  __typename\n"
            + "  id\n"
            + "  type\n"
            + "  valueUnit\n"
            + "  promotionValue\n"
            + "  minOrderAmount\n"
            + "  maxCouponLimitPerCustomer\n"
            + "  available\n"
            + "  name\n"
            + "  description\n"
            + "  promotionalGiftProducts {\n"
            + "    __typename\n"
            + "    ...PromotionalGiftProductModel\n"
            + "  }\n"
            + "}\n"
            + "fragment PromotionalGiftProductModel on PromotionalGiftProduct {\n"
            + "  __typename\n"
            + "  productVariant {\n"
            + "    __typename\n"
            + "    id\n"
            + "  }\n"
            + "}\n"
            + "fragment CategoryModel on Category {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  type\n"
            + "  description\n"
            + "  thumbnails {\n"
            + "    __typename\n"
            + "    file {\n"
            + "      __typename\n"
            + "      url\n"
            + "    }\n"
            + "  }\n"
            + "  images {\n"
            + "    __typename\n"
            + "    file {\n"
            + "      __typename\n"
            + "      url\n"
            + "    }\n"
            + "  }\n"
            + "  products(limit: $limit, skip: $skip) @include(if: $inCategory) {\n"
            + "    __typename\n"
            + "    ...ProductSmallModel\n"
            + "  }\n"
            + "}\n"
            + "fragment ProductGroupModel on ProductGroup {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  description\n"
            + "  images {\n"
            + "    __typename\n"
            + "    file {\n"
            + "      __typename\n"
            + "      url\n"
            + "    }\n"
            + "  }\n"
            + "  products(limit: $limit, skip: $skip) {\n"
            + "    __typename\n"
            + "    ...ProductSmallModel\n"
            + "  }\n"
            + "}\n"
            + "fragment ProductCardModel on ProductCard {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  deepLinkType {\n"
            + "    __typename\n"
            + "    code\n"
            + "  }\n"
            + "  deepLinkSource {\n"
            + "    __typename\n"
            + "    code\n"
            + "  }\n"
            + "  deepLinkData\n"
            + "  thumbnails {\n"
            + "    __typename\n"
            + "    file {\n"
            + "      __typename\n"
            + "      url\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment CardModel on Card {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  deepLinkType {\n"
            + "    __typename\n"
            + "    code\n"
            + "  }\n"
            + "  deepLinkSource {\n"
            + "    __typename\n"
            + "    code\n"
            + "  }\n"
            + "  deepLinkData\n"
            + "  ratio\n"
            + "  thumbnails {\n"
            + "    __typename\n"
            + "    file {\n"
            + "      __typename\n"
            + "      url\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment StandardModel on Standard {\n"
            + "  __typename\n"
            + "  id\n"
            + "  description\n"
            + "  name\n"
            + "  thumbnails {\n"
            + "    __typename\n"
            + "    file {\n"
            + "      __typename\n"
            + "      url\n"
            + "    }\n"
            + "  }\n"
            + "}\n"
            + "fragment ArticleModel on Article {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  articleType\n"
            + "  source\n"
            + "  images {\n"
            + "    __typename\n"
            + "    assetType\n"
            + "    file {\n"
            + "      __typename\n"
            + "      width\n"
            + "      height\n"
            + "      url\n"
            + "      thumbnail {\n"
            + "        __typename\n"
            + "        width\n"
            + "        height\n"
            + "        url\n"
            + "      }\n"
            + "    }\n"
            + "  }\n"
            + "  product {\n"
            + "    __typename\n"
            + "    ...ProductSmallModel\n"
            + "  }\n"
            + "}\n"
            + "fragment ProductJustForYouModel on ProductJustForYou {\n"
            + "  __typename\n"
            + "  id\n"
            + "  name\n"
            + "  description\n"
            + "  products(limit: $limit, offset: $skip) {\n"
            + "    __typename\n"
            + "    ...ProductSmallModel\n"
            + "  }\n"
            + "}");

    /**
     * Kept as one static instance, so every query object returns the same OperationName from
     * name(). Its string equals the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getUIBoard";
        }
    };

    /**
     * Set once in the constructor and handed out by variables(). The client reads both the value
     * map and the marshaller of this single object when it sends the request.
     */
    private final Variables variables;

    /**
     * All seven arguments must be non-null objects: an unset optional variable is passed as
     * Input.absent(), not as null. The checks below throw NullPointerException with the given
     * message before any state is stored, so a half-built query never exists. Builder.build() is
     * the usual way in, because it starts every optional input as absent and only requires type.
     */
    public GetUIBoardQuery(UIBoardType type, Input<MainBlockType> mainBlockType, Input<String> nameSpace,
                           Input<Integer> page, Input<Integer> limit, Input<Integer> skip,
                           Input<Boolean> inCategory) {
        // type is the only non-null variable in the document (UIBoardType!), so it has no Input
        // wrapper and no absent form.
        Utils.checkNotNull(type, "type == null");
        // These checks test the Input wrapper itself. Input.absent() and an Input holding a null
        // value both pass, and Variables alone decides whether the variable is sent.
        Utils.checkNotNull(mainBlockType, "mainBlockType == null");
        Utils.checkNotNull(nameSpace, "nameSpace == null");
        Utils.checkNotNull(page, "page == null");
        Utils.checkNotNull(limit, "limit == null");
        Utils.checkNotNull(skip, "skip == null");
        Utils.checkNotNull(inCategory, "inCategory == null");
        // Variables copies the inputs into its value map at once, so every later call to
        // variables() returns the same, already filled object.
        variables = new Variables(type, mainBlockType, nameSpace, page, limit, skip, inCategory);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * Returns the minified text, not the indented form written in the source, so length or
     * whitespace checks against the literal above will not match.
     */
    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data already is the wrapped type, so the parsed object is returned as it is; a null argument
     * comes back as null.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return variables;
    }

    /**
     * Builds a new Data.Mapper on every call. Each Mapper creates its child mappers as fields, so
     * this single call builds the whole tree, down to the per-variant item mappers. The tree
     * stores only other mappers and keeps nothing from one response to the next.
     */
    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    /**
     * Starts a Builder whose optional inputs are all absent. build() fails unless type() was
     * called with a non-null value.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Hands the JSON in source to SimpleOperationResponseParser together with this query, which
     * supplies the mapper that builds Data. The adapters decide how custom scalars such as ID,
     * LONG and I18NSTRING are converted. Read failures from the source surface as IOException.
     */
    @Override
    public Response<GetUIBoardQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Same as the two-argument form with ScalarTypeAdapters.DEFAULT, which carries no adapters
     * registered by the application. Use the other overload when the custom scalars need them.
     */
    @Override
    public Response<GetUIBoardQuery.Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Common type for whatever a BlockItem's item field holds. Only the marshaller is shared, so
     * callers find the concrete variant, such as AsFeatured, AsBrand or the fallback AsBlockItem,
     * with instanceof and read it through that class.
     */
    public static interface BlockItemUnion {
        public ResponseFieldMarshaller marshaller();

        /**
         * Holds one mapper per variant, created together with this Mapper and reused for every
         * item it reads. None of them keeps state between calls, so one union mapper can serve a
         * whole list.
         */
        public final class Mapper implements ResponseFieldMapper<BlockItemUnion> {
            final GetUIBoardQuery.AsFeatured.Mapper featuredMapper = new GetUIBoardQuery.AsFeatured.Mapper();

            final GetUIBoardQuery.AsProduct.Mapper productMapper = new GetUIBoardQuery.AsProduct.Mapper();

            final GetUIBoardQuery.AsCategory.Mapper categoryMapper = new GetUIBoardQuery.AsCategory.Mapper();

            final GetUIBoardQuery.AsProductGroup.Mapper productGroupMapper = new GetUIBoardQuery.AsProductGroup.Mapper();

            final GetUIBoardQuery.AsProductCard.Mapper productCardMapper = new GetUIBoardQuery.AsProductCard.Mapper();

            final GetUIBoardQuery.AsCard.Mapper cardMapper = new GetUIBoardQuery.AsCard.Mapper();

            final GetUIBoardQuery.AsStandard.Mapper standardMapper = new GetUIBoardQuery.AsStandard.Mapper();

            final GetUIBoardQuery.AsKeyword.Mapper keywordMapper = new GetUIBoardQuery.AsKeyword.Mapper();

            final GetUIBoardQuery.AsBrand.Mapper brandMapper = new GetUIBoardQuery.AsBrand.Mapper();

            final GetUIBoardQuery.AsArticle.Mapper articleMapper = new GetUIBoardQuery.AsArticle.Mapper();

            final GetUIBoardQuery.AsProductJustForYou.Mapper productJustForYouMapper = new GetUIBoardQuery.AsProductJustForYou.Mapper();

            /**
             * Fallback mapper for any __typename that the checks in map() do not name.
             */
            final GetUIBoardQuery.AsBlockItem.Mapper blockItemMapper = new GetUIBoardQuery.AsBlockItem.Mapper();

            // Tries each concrete item type in turn; anything else becomes a plain block item.
            @Override
            public BlockItemUnion map(ResponseReader reader) {
                // readConditional with an inline-fragment field reads __typename and calls the
                // callback only when the name is one of those listed, here just Featured. For any
                // other name it returns null, which sends control on to the next check.
                GetUIBoardQuery.AsFeatured asFeatured = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"Featured"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsFeatured>() {
                            @Override
                            public GetUIBoardQuery.AsFeatured read(String conditionalType,
                                                                   ResponseReader reader) {
                                return featuredMapper.map(reader);
                            }
                        });
                // Each check names one distinct type, so at most one can match. The order of
                // checks therefore does not change the result, only how many are tried before a
                // hit. A new variant needs its own mapper field and its own check placed before
                // the fallback.
                if (asFeatured != null) {
                    return asFeatured;
                }
                // Product items are read through the ProductSmallModel fragment, the same one
                // nested in the Category, ProductGroup, Article and ProductJustForYou selections
                // of the document.
                GetUIBoardQuery.AsProduct asProduct = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"Product"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsProduct>() {
                            @Override
                            public GetUIBoardQuery.AsProduct read(String conditionalType,
                                                                  ResponseReader reader) {
                                return productMapper.map(reader);
                            }
                        });
                if (asProduct != null) {
                    return asProduct;
                }
                // Whether a Category item carries its products list depends on $inCategory, which
                // gates that field with @include in the CategoryModel fragment.
                GetUIBoardQuery.AsCategory asCategory = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"Category"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsCategory>() {
                            @Override
                            public GetUIBoardQuery.AsCategory read(String conditionalType,
                                                                   ResponseReader reader) {
                                return categoryMapper.map(reader);
                            }
                        });
                if (asCategory != null) {
                    return asCategory;
                }
                // ProductGroup items always request their products, paged by $limit and $skip,
                // whatever $inCategory holds.
                GetUIBoardQuery.AsProductGroup asProductGroup = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"ProductGroup"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsProductGroup>() {
                            @Override
                            public GetUIBoardQuery.AsProductGroup read(String conditionalType,
                                                                       ResponseReader reader) {
                                return productGroupMapper.map(reader);
                            }
                        });
                if (asProductGroup != null) {
                    return asProductGroup;
                }
                // ProductCard and Card are separate schema types with separate fragments, so each
                // has its own check and variant.
                GetUIBoardQuery.AsProductCard asProductCard = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"ProductCard"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsProductCard>() {
                            @Override
                            public GetUIBoardQuery.AsProductCard read(String conditionalType,
                                                                      ResponseReader reader) {
                                return productCardMapper.map(reader);
                            }
                        });
                if (asProductCard != null) {
                    return asProductCard;
                }
                // Card items select the same deep-link fields as ProductCard plus a ratio, but
                // they map only to AsCard.
                GetUIBoardQuery.AsCard asCard = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"Card"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsCard>() {
                            @Override
                            public GetUIBoardQuery.AsCard read(String conditionalType,
                                                               ResponseReader reader) {
                                return cardMapper.map(reader);
                            }
                        });
                if (asCard != null) {
                    return asCard;
                }
                // Standard items carry id, name, description and thumbnails through StandardModel.
                GetUIBoardQuery.AsStandard asStandard = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"Standard"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsStandard>() {
                            @Override
                            public GetUIBoardQuery.AsStandard read(String conditionalType,
                                                                   ResponseReader reader) {
                                return standardMapper.map(reader);
                            }
                        });
                if (asStandard != null) {
                    return asStandard;
                }
                // Keyword has no fragment in the document; AsKeyword.Mapper reads its single name
                // field directly.
                GetUIBoardQuery.AsKeyword asKeyword = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"Keyword"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsKeyword>() {
                            @Override
                            public GetUIBoardQuery.AsKeyword read(String conditionalType,
                                                                  ResponseReader reader) {
                                return keywordMapper.map(reader);
                            }
                        });
                if (asKeyword != null) {
                    return asKeyword;
                }
                // Brand is also read without a fragment: id, name and the logos and images lists,
                // each file giving only a url.
                GetUIBoardQuery.AsBrand asBrand = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"Brand"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsBrand>() {
                            @Override
                            public GetUIBoardQuery.AsBrand read(String conditionalType,
                                                                ResponseReader reader) {
                                return brandMapper.map(reader);
                            }
                        });
                if (asBrand != null) {
                    return asBrand;
                }
                // Article items bring a nested product read through ProductSmallModel, plus image
                // files with width, height and a thumbnail.
                GetUIBoardQuery.AsArticle asArticle = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"Article"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsArticle>() {
                            @Override
                            public GetUIBoardQuery.AsArticle read(String conditionalType,
                                                                  ResponseReader reader) {
                                return articleMapper.map(reader);
                            }
                        });
                if (asArticle != null) {
                    return asArticle;
                }
                // ProductJustForYou is the last named type checked; its products list uses $limit
                // and $skip as limit and offset.
                GetUIBoardQuery.AsProductJustForYou asProductJustForYou = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"ProductJustForYou"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsProductJustForYou>() {
                            @Override
                            public GetUIBoardQuery.AsProductJustForYou read(String conditionalType,
                                                                            ResponseReader reader) {
                                return productJustForYouMapper.map(reader);
                            }
                        });
                if (asProductJustForYou != null) {
                    return asProductJustForYou;
                }
                // Reached for any other __typename, including types this document does not name.
                // The result keeps only __typename, so a present item object always yields a
                // non-null variant.
                return blockItemMapper.map(reader);
            }
        }
    }

    /**
     * Common type for the entries of PageBlocks.list: either a full AsUIBlock or an AsNode that
     * keeps only __typename.
     */
    public static interface PageBlockUnion {
        public ResponseFieldMarshaller marshaller();

        /**
         * Uses the same try-then-fallback scheme as BlockItemUnion.Mapper, with only one named
         * type before the fallback.
         */
        public final class Mapper implements ResponseFieldMapper<PageBlockUnion> {
            final GetUIBoardQuery.AsUIBlock.Mapper uiBlockMapper = new GetUIBoardQuery.AsUIBlock.Mapper();

            final GetUIBoardQuery.AsNode.Mapper nodeMapper = new GetUIBoardQuery.AsNode.Mapper();

            @Override
            public PageBlockUnion map(ResponseReader reader) {
                // Returns null unless __typename is UIBlock. In that case uiBlockMapper reads
                // every UIBlock field, including the items list.
                GetUIBoardQuery.AsUIBlock asUIBlock = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList(new String[] {"UIBlock"})),
                        new ResponseReader.ConditionalTypeReader<GetUIBoardQuery.AsUIBlock>() {
                            @Override
                            public GetUIBoardQuery.AsUIBlock read(String conditionalType,
                                                                  ResponseReader reader) {
                                return uiBlockMapper.map(reader);
                            }
                        });
                if (asUIBlock != null) {
                    return asUIBlock;
                }
                // Any entry whose typename is not UIBlock becomes an AsNode, because the document
                // selects nothing but __typename for such entries.
                return nodeMapper.map(reader);
            }
        }
    }

    /**
     * Root of the response: one nullable uiBoard object. Equality, hashing and the text form all
     * follow that single field.
     */
    public static class Data implements Operation.Data {
        /**
         * The argument map records that boardType and nameSpace come from the variables named type
         * and nameSpace. These are references by name, not values. The trailing true marks uiBoard
         * as nullable, which matches the constructor's acceptance of null.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forObject("uiBoard", "uiBoard", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("boardType", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "type")
                                .build())
                        .put("nameSpace", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "nameSpace")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())};

        /**
         * Null when the response has no board; getUiBoard() passes that null through to callers.
         */
        final UiBoard uiBoard;

        /**
         * Built by toString() on its first call and reused afterwards; being transient keeps it
         * out of any Java serialization.
         */
        private transient volatile String $toString;

        /**
         * $hashCode is valid only once $hashCodeMemoized is true. Both fields are volatile, and
         * hashCode() writes the value before the flag, so a thread that sees the flag set also
         * sees the stored value.
         */
        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * No null check here: a missing board is a normal result, unlike the required fields that
         * UiBoard checks.
         */
        public Data(UiBoard uiBoard) {
            this.uiBoard = uiBoard;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null uiBoard is written as an explicit null for the uiBoard field rather
                    // than being skipped.
                    writer.writeObject(FIELDS[0], uiBoard != null ? uiBoard.marshaller() : null);
                }
            };
        }

        public UiBoard getUiBoard() {
            return this.uiBoard;
        }

        /**
         * Compares only uiBoard, treating two nulls as equal. Anything that is not a Data, null
         * included, is unequal.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return ((this.uiBoard == null) ? (that.uiBoard == null) : this.uiBoard.equals(that.uiBoard));
            }
            return false;
        }

        /**
         * Every hashCode in this file mixes fields the same way. It starts at 1, then for each
         * field multiplies by 1000003 and XORs in the field's hash, using 0 for null. Here, with
         * uiBoard null, the result is 1 * 1000003 ^ 0 = 1000003. The int arithmetic wraps on
         * overflow.
         */
        @Override
        public int hashCode() {
            // Computed once per instance and never recomputed. The fields it reads, including the
            // contents of any lists, must therefore not change after construction, or the cached
            // value goes stale.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (uiBoard == null) ? 0 : uiBoard.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached like the hash. Nested objects contribute their own cached strings, so the first
         * call on Data renders the whole tree once.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "uiBoard=" + uiBoard
                        + "}";
            }
            return $toString;
        }

        /**
         * Entry point returned by responseFieldMapper(). It reads the single uiBoard field and
         * hands that object's contents to UiBoard.Mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            final GetUIBoardQuery.UiBoard.Mapper uiBoardFieldMapper = new GetUIBoardQuery.UiBoard.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // readObject calls the ObjectReader only for a JSON object that is present and
                // returns null for a null value, which is why Data must accept a null board.
                final UiBoard uiBoard = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UiBoard>() {
                    @Override
                    public UiBoard read(ResponseReader reader) {
                        return uiBoardFieldMapper.map(reader);
                    }
                });
                return new Data(uiBoard);
            }
        }
    }

    /**
     * The board object: its id and type plus one page of blocks. __typename and id are required;
     * boardType and pageBlocks may be null.
     */
    public static class UiBoard {
        /**
         * The index order is shared by marshaller() and Mapper.map(): 0 __typename, 1 id, 2
         * boardType, 3 pageBlocks. The pageBlocks arguments reference the page and mainBlockType
         * variables by name. Reordering entries means updating every FIELDS[n] use in this class.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("boardType", "boardType", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("pageBlocks", "pageBlocks", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "page")
                                .build())
                        .put("mainBlockType", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "mainBlockType")
                                .build())
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String id;

        /**
         * Held as the enum; marshaller() writes its rawValue string back, and null when unset.
         */
        final UIBoardType boardType;

        final PageBlocks pageBlocks;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Throws NullPointerException with the given message when __typename or id is null.
         * boardType and pageBlocks are stored as given, null included.
         */
        public UiBoard(String typename, String id, UIBoardType boardType, PageBlocks pageBlocks) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.boardType = boardType;
            this.pageBlocks = pageBlocks;
        }

        public PageBlocks getPageBlocks() {
            return this.pageBlocks;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The cast is needed because writeCustom takes a CustomTypeField; the ID
                    // scalar adapter decides how the String is written.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    // An unset boardType is written as null. Otherwise it is written as the enum's
                    // rawValue, the same text the mapper converts from.
                    writer.writeString(FIELDS[2], boardType != null ? boardType.rawValue() : null);
                    writer.writeObject(FIELDS[3], pageBlocks != null ? pageBlocks.marshaller() : null);
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UiBoard) {
                UiBoard that = (UiBoard) o;
                // typename and id are compared directly because the constructor forbids null for
                // them; the nullable fields use the null-safe form.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && ((this.boardType == null) ? (that.boardType == null) : this.boardType.equals(that.boardType))
                        && ((this.pageBlocks == null) ? (that.pageBlocks == null) : this.pageBlocks.equals(that.pageBlocks));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes typename, id, boardType and pageBlocks in that order. Changing the order
            // changes every hash value but not equality.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (boardType == null) ? 0 : boardType.hashCode();
                h *= 1000003;
                h ^= (pageBlocks == null) ? 0 : pageBlocks.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "UiBoard{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "boardType=" + boardType + ", "
                        + "pageBlocks=" + pageBlocks
                        + "}";
            }
            return $toString;
        }

        /**
         * pageBlocksFieldMapper is created once with this mapper and reused for every board it
         * reads.
         */
        public static final class Mapper implements ResponseFieldMapper<UiBoard> {
            final GetUIBoardQuery.PageBlocks.Mapper pageBlocksFieldMapper = new GetUIBoardQuery.PageBlocks.Mapper();

            @Override
            public UiBoard map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                // Read as plain text and converted only after null is ruled out, so an absent
                // boardType stays null instead of being passed to UIBoardType.safeValueOf.
                final String boardType = reader.readString(FIELDS[2]);
                final PageBlocks pageBlocks = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PageBlocks>() {
                    @Override
                    public PageBlocks read(ResponseReader reader) {
                        return pageBlocksFieldMapper.map(reader);
                    }
                });
                // If a null __typename or id reaches this point, the UiBoard constructor throws
                // NullPointerException, and the mapping of the whole response stops with it.
                return new UiBoard(__typename, id, boardType != null ? UIBoardType.safeValueOf(boardType) : null, pageBlocks);
            }
        }
    }

    /**
     * Paging data for one page of blocks plus the blocks themselves. Every counter is a nullable
     * Long and both flags are nullable Booleans, so callers must handle null rather than assume
     * zero or false.
     */
    public static class PageBlocks {
        /**
         * Indices 1 to 5 are LONG custom scalars read with readCustomType and written with
         * writeCustom, so their conversion depends on the LONG adapter. Indices 6 and 7 are plain
         * booleans, and 8 is the nullable list of blocks.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("totalCount", "totalCount", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("pageSize", "pageSize", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("totalPageCount", "totalPageCount", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("pageOffset", "pageOffset", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("pageIndex", "pageIndex", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("hasNext", "hasNext", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("hasPrev", "hasPrev", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("list", "list", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final Long totalCount;

        final Long pageSize;

        final Long totalPageCount;

        final Long pageOffset;

        final Long pageIndex;

        final Boolean hasNext;

        final Boolean hasPrev;

        /**
         * Public, and also returned by list(). It is null when the server sends no list, and its
         * elements are PageBlockUnion objects.
         */
        public final List<PageBlockUnion> list;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is checked; every paging value and the list itself may be null.
         */
        public PageBlocks(String typename, Long totalCount, Long pageSize, Long totalPageCount,
                          Long pageOffset, Long pageIndex, Boolean hasNext, Boolean hasPrev,
                          List<PageBlockUnion> list) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.totalCount = totalCount;
            this.pageSize = pageSize;
            this.totalPageCount = totalPageCount;
            this.pageOffset = pageOffset;
            this.pageIndex = pageIndex;
            this.hasNext = hasNext;
            this.hasPrev = hasPrev;
            this.list = list;
        }

        public Long totalCount() {
            return this.totalCount;
        }

        public Long pageSize() {
            return this.pageSize;
        }

        public Long totalPageCount() {
            return this.totalPageCount;
        }

        public Long pageIndex() {
            return this.pageIndex;
        }

        /**
         * Returns the Boolean object, so a null hasNext must not be unboxed straight into a
         * boolean condition, or it throws NullPointerException.
         */
        public Boolean hasNext() {
            return this.hasNext;
        }

        public List<PageBlockUnion> list() {
            return this.list;
        }

        /**
         * Writes the fields in FIELDS order. The list is written by handing each element's own
         * marshaller to the item writer, so the nested blocks and their items are written too.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], totalCount);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], pageSize);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], totalPageCount);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], pageOffset);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], pageIndex);
                    writer.writeBoolean(FIELDS[6], hasNext);
                    writer.writeBoolean(FIELDS[7], hasPrev);
                    writer.writeList(FIELDS[8], list, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            // The raw List is cast back to PageBlockUnion. Elements must be
                            // non-null, because marshaller() is called on each one.
                            for (PageBlockUnion $item : ((List<PageBlockUnion>) list)) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PageBlocks) {
                PageBlocks that = (PageBlocks) o;
                // Compares all nine fields. List equality goes element by element through
                // List.equals, so two pages with the same blocks in another order are unequal.
                return this.typename.equals(that.typename)
                        && ((this.totalCount == null) ? (that.totalCount == null) : this.totalCount.equals(that.totalCount))
                        && ((this.pageSize == null) ? (that.pageSize == null) : this.pageSize.equals(that.pageSize))
                        && ((this.totalPageCount == null) ? (that.totalPageCount == null) : this.totalPageCount.equals(that.totalPageCount))
                        && ((this.pageOffset == null) ? (that.pageOffset == null) : this.pageOffset.equals(that.pageOffset))
                        && ((this.pageIndex == null) ? (that.pageIndex == null) : this.pageIndex.equals(that.pageIndex))
                        && ((this.hasNext == null) ? (that.hasNext == null) : this.hasNext.equals(that.hasNext))
                        && ((this.hasPrev == null) ? (that.hasPrev == null) : this.hasPrev.equals(that.hasPrev))
                        && ((this.list == null) ? (that.list == null) : this.list.equals(that.list));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes __typename, the five counters, both flags and the list, in FIELDS order, as
            // described for Data.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (totalCount == null) ? 0 : totalCount.hashCode();
                h *= 1000003;
                h ^= (pageSize == null) ? 0 : pageSize.hashCode();
                h *= 1000003;
                h ^= (totalPageCount == null) ? 0 : totalPageCount.hashCode();
                h *= 1000003;
                h ^= (pageOffset == null) ? 0 : pageOffset.hashCode();
                h *= 1000003;
                h ^= (pageIndex == null) ? 0 : pageIndex.hashCode();
                h *= 1000003;
                h ^= (hasNext == null) ? 0 : hasNext.hashCode();
                h *= 1000003;
                h ^= (hasPrev == null) ? 0 : hasPrev.hashCode();
                h *= 1000003;
                h ^= (list == null) ? 0 : list.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PageBlocks{"
                        + "__typename=" + typename + ", "
                        + "totalCount=" + totalCount + ", "
                        + "pageSize=" + pageSize + ", "
                        + "totalPageCount=" + totalPageCount + ", "
                        + "pageOffset=" + pageOffset + ", "
                        + "pageIndex=" + pageIndex + ", "
                        + "hasNext=" + hasNext + ", "
                        + "hasPrev=" + hasPrev + ", "
                        + "list=" + list
                        + "}";
            }
            return $toString;
        }

        /**
         * One PageBlockUnion mapper serves every element of the list.
         */
        public static final class Mapper implements ResponseFieldMapper<PageBlocks> {
            final GetUIBoardQuery.PageBlockUnion.Mapper pageBlockUnionFieldMapper = new GetUIBoardQuery.PageBlockUnion.Mapper();

            @Override
            public PageBlocks map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final Long totalCount = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final Long pageSize = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final Long totalPageCount = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                final Long pageOffset = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final Long pageIndex = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
                final Boolean hasNext = reader.readBoolean(FIELDS[6]);
                final Boolean hasPrev = reader.readBoolean(FIELDS[7]);
                // readList calls the ListReader once per element. Each element is read as an
                // object and passed to the union mapper, which picks AsUIBlock or AsNode for it.
                final List<PageBlockUnion> list = reader.readList(FIELDS[8], new ResponseReader.ListReader<PageBlockUnion>() {
                    @Override
                    public PageBlockUnion read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<PageBlockUnion>() {
                            @Override
                            public PageBlockUnion read(ResponseReader reader) {
                                return pageBlockUnionFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Only the __typename check in the constructor can fail here; a page with no list
                // or no counters is built as it is.
                return new PageBlocks(__typename, totalCount, pageSize, totalPageCount, pageOffset, pageIndex, hasNext, hasPrev, list);
            }
        }
    }

    /**
     * A page entry whose __typename is UIBlock: its id, block type, texts, deep link and the items
     * shown in it.
     */
    public static class AsUIBlock implements PageBlockUnion {
        /**
         * name and description are I18NSTRING custom scalars held here as Strings. items is marked
         * non-nullable, and the constructor enforces that.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("blockType", "blockType", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("deepLink", "deepLink", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("items", "items", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        /**
         * id, blockType, name, description and deepLink are public fields and also have accessors.
         * items is package-private and reached through getItems().
         */
        public final String id;

        public final UIBlockType blockType;

        public final String name;

        public final String description;

        public final String deepLink;

        final List<BlockItem> items;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * __typename, id and items must be non-null, or NullPointerException is thrown with the
         * given message. An empty items list is accepted.
         */
        public AsUIBlock(String typename, String id, UIBlockType blockType, String name,
                         String description, String deepLink, List<BlockItem> items) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.blockType = blockType;
            this.name = name;
            this.description = description;
            this.deepLink = deepLink;
            this.items = Utils.checkNotNull(items, "items == null");
        }

        public String id() {
            return this.id;
        }

        public UIBlockType blockType() {
            return this.blockType;
        }

        public String name() {
            return this.name;
        }

        public String description() {
            return this.description;
        }

        public String deepLink() {
            return this.deepLink;
        }

        public List<BlockItem> getItems() {
            return this.items;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    // blockType is written as its rawValue, or as null when unset, which mirrors
                    // how the mapper reads it.
                    writer.writeString(FIELDS[2], blockType != null ? blockType.rawValue() : null);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], name);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], description);
                    writer.writeString(FIELDS[5], deepLink);
                    writer.writeList(FIELDS[6], items, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            // Each BlockItem writes itself through its own marshaller, so its
                            // nested item variant is written as well.
                            for (BlockItem $item : ((List<BlockItem>) list)) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsUIBlock) {
                AsUIBlock that = (AsUIBlock) o;
                // items is compared without a null guard because the constructor rejects null for
                // it.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && ((this.blockType == null) ? (that.blockType == null) : this.blockType.equals(that.blockType))
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
                        && ((this.deepLink == null) ? (that.deepLink == null) : this.deepLink.equals(that.deepLink))
                        && this.items.equals(that.items);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes all seven fields in their declared order. items is hashed through
            // List.hashCode, which visits every element.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (blockType == null) ? 0 : blockType.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= (description == null) ? 0 : description.hashCode();
                h *= 1000003;
                h ^= (deepLink == null) ? 0 : deepLink.hashCode();
                h *= 1000003;
                h ^= items.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsUIBlock{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "blockType=" + blockType + ", "
                        + "name=" + name + ", "
                        + "description=" + description + ", "
                        + "deepLink=" + deepLink + ", "
                        + "items=" + items
                        + "}";
            }
            return $toString;
        }

        /**
         * itemFieldMapper reads one BlockItem; a single instance serves every entry in items.
         */
        public static final class Mapper implements ResponseFieldMapper<AsUIBlock> {
            final GetUIBoardQuery.BlockItem.Mapper itemFieldMapper = new GetUIBoardQuery.BlockItem.Mapper();

            @Override
            public AsUIBlock map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String blockType = reader.readString(FIELDS[2]);
                final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
                final String description = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
                final String deepLink = reader.readString(FIELDS[5]);
                // Each element becomes a BlockItem. If the response carries no items list, the
                // AsUIBlock constructor throws on the null.
                final List<BlockItem> items = reader.readList(FIELDS[6], new ResponseReader.ListReader<BlockItem>() {
                    @Override
                    public BlockItem read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<BlockItem>() {
                            @Override
                            public BlockItem read(ResponseReader reader) {
                                return itemFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // blockType is converted by UIBlockType.safeValueOf only when present, so a
                // missing block type stays null.
                return new AsUIBlock(__typename, id, blockType != null ? UIBlockType.safeValueOf(blockType) : null, name, description, deepLink, items);
            }
        }
    }

    /**
     * One entry in a UIBlock's items: display settings plus the item itself, whose concrete class
     * BlockItemUnion.Mapper chooses.
     */
    public static class BlockItem {
        /**
         * layout is a LONG custom scalar, and titleColor and backgroundColor are plain strings.
         * item is a nullable object whose fields depend on its __typename.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("blockType", "blockType", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("layout", "layout", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("titleColor", "titleColor", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("backgroundColor", "backgroundColor", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("item", "item", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final UIBlockType blockType;

        public final Long layout;

        public final String titleColor;

        final String backgroundColor;

        /**
         * Null when the response has no item object. Otherwise it holds one of the BlockItemUnion
         * variants, with unknown typenames mapped to AsBlockItem.
         */
        final BlockItemUnion item;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Only __typename is required; layout, colors, blockType and item may all be null.
         */
        public BlockItem(String typename, UIBlockType blockType, Long layout, String titleColor,
                         String backgroundColor, BlockItemUnion item) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.blockType = blockType;
            this.layout = layout;
            this.titleColor = titleColor;
            this.backgroundColor = backgroundColor;
            this.item = item;
        }

        public Long layout() {
            return this.layout;
        }

        public String titleColor() {
            return this.titleColor;
        }

        public String backgroundColor() {
            return this.backgroundColor;
        }

        public BlockItemUnion getItem() {
            return this.item;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], blockType != null ? blockType.rawValue() : null);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], layout);
                    writer.writeString(FIELDS[3], titleColor);
                    writer.writeString(FIELDS[4], backgroundColor);
                    // The nested item writes itself through whichever variant it holds, or null is
                    // written when there is none.
                    writer.writeObject(FIELDS[5], item != null ? item.marshaller() : null);
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof BlockItem) {
                BlockItem that = (BlockItem) o;
                // Compares all six fields. item equality goes to the variant's equals, which
                // matches only an object of the same variant class.
                return this.typename.equals(that.typename)
                        && ((this.blockType == null) ? (that.blockType == null) : this.blockType.equals(that.blockType))
                        && ((this.layout == null) ? (that.layout == null) : this.layout.equals(that.layout))
                        && ((this.titleColor == null) ? (that.titleColor == null) : this.titleColor.equals(that.titleColor))
                        && ((this.backgroundColor == null) ? (that.backgroundColor == null) : this.backgroundColor.equals(that.backgroundColor))
                        && ((this.item == null) ? (that.item == null) : this.item.equals(that.item));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes typename, blockType, layout, titleColor, backgroundColor and item in that
            // order, so reordering the fields changes every hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (blockType == null) ? 0 : blockType.hashCode();
                h *= 1000003;
                h ^= (layout == null) ? 0 : layout.hashCode();
                h *= 1000003;
                h ^= (titleColor == null) ? 0 : titleColor.hashCode();
                h *= 1000003;
                h ^= (backgroundColor == null) ? 0 : backgroundColor.hashCode();
                h *= 1000003;
                h ^= (item == null) ? 0 : item.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // The text starts with Item rather than the class name, so log output shows these
                // objects as Item{...}.
                $toString = "Item{"
                        + "__typename=" + typename + ", "
                        + "blockType=" + blockType + ", "
                        + "layout=" + layout + ", "
                        + "titleColor=" + titleColor + ", "
                        + "backgroundColor=" + backgroundColor + ", "
                        + "item=" + item
                        + "}";
            }
            return $toString;
        }

        /**
         * The union mapper is built once here and reused for every item.
         */
        public static final class Mapper implements ResponseFieldMapper<BlockItem> {
            final GetUIBoardQuery.BlockItemUnion.Mapper itemFieldMapper = new GetUIBoardQuery.BlockItemUnion.Mapper();

            @Override
            public BlockItem map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String blockType = reader.readString(FIELDS[1]);
                final Long layout = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                final String titleColor = reader.readString(FIELDS[3]);
                final String backgroundColor = reader.readString(FIELDS[4]);
                // readObject returns null for a null item, so the union mapper only ever sees an
                // object that is present.
                final BlockItemUnion item = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<BlockItemUnion>() {
                    @Override
                    public BlockItemUnion read(ResponseReader reader) {
                        return itemFieldMapper.map(reader);
                    }
                });
                // blockType gets the same null-guarded conversion as in AsUIBlock; the item
                // variant is passed through as mapped.
                return new BlockItem(__typename, blockType != null ? UIBlockType.safeValueOf(blockType) : null, layout, titleColor, backgroundColor, item);
            }
        }
    }

    /**
     * Placeholder for any page entry that is not a UIBlock. It holds only __typename, so nothing
     * else about such an entry survives mapping.
     */
    public static class AsNode implements PageBlockUnion {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects a null __typename, as every other response class does.
         */
        public AsNode(String typename) {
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
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsNode) {
                AsNode that = (AsNode) o;
                // Two AsNode objects are equal exactly when their typenames are equal.
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // For a typename A, whose String hash is 65, this gives 1000003 ^ 65 = 999938.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsNode{"
                        + "__typename=" + typename
                        + "}";
            }
            return $toString;
        }

        /**
         * Reads only __typename, because the entry has already failed the UIBlock check.
         */
        public static final class Mapper implements ResponseFieldMapper<AsNode> {
            @Override
            public AsNode map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                return new AsNode(__typename);
            }
        }
    }

    /**
     * Fallback item variant for typenames that BlockItemUnion.Mapper does not name; it keeps only
     * __typename.
     */
    public static class AsBlockItem implements BlockItemUnion {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A null __typename throws NullPointerException, so even the fallback needs that field in
         * the response.
         */
        public AsBlockItem(String typename) {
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
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsBlockItem) {
                AsBlockItem that = (AsBlockItem) o;
                // Equal only to another AsBlockItem with the same typename; it never equals a
                // named variant.
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsBlockItem{"
                        + "__typename=" + typename
                        + "}";
            }
            return $toString;
        }

        /**
         * Reads __typename alone; any other fields in the item object are ignored.
         */
        public static final class Mapper implements ResponseFieldMapper<AsBlockItem> {
            @Override
            public AsBlockItem map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                return new AsBlockItem(__typename);
            }
        }
    }

    /**
     * Featured item: __typename plus a Fragments holder for FeaturedModel. That model reads and
     * writes its own fields, which per the document are name, deep-link type, source and data, and
     * images.
     */
    public static class AsFeatured implements BlockItemUnion {
        /**
         * FIELDS[1] is a fragment field on __typename with the type condition Featured.
         * readConditional passes the __typename value to the callback as conditionalType instead
         * of reading a nested object.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {
                        "Featured"
                }))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * fragments must be non-null, even though the model inside it may be null.
         */
        public AsFeatured(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public Fragments fragments() {
            return this.fragments;
        }

        /**
         * Writes __typename and then lets the fragment write its own fields into the same writer.
         * The fragment's fields therefore sit beside __typename in one JSON object rather than
         * under a nested key.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsFeatured) {
                AsFeatured that = (AsFeatured) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // fragments is hashed without a null guard because the constructor forbids null
                // for it.
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsFeatured{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsFeatured> {
            final GetUIBoardQuery.AsFeatured.Fragments.Mapper fragmentsFieldMapper = new GetUIBoardQuery.AsFeatured.Fragments.Mapper();

            @Override
            public AsFeatured map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The callback receives the __typename value; Fragments.Mapper uses it to decide
                // whether FeaturedModel applies.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AsFeatured(__typename, fragments);
            }
        }

        /**
         * Holder for the fragments spread into Featured, here only FeaturedModel. The model is
         * null when the type is not one that FeaturedModel accepts.
         */
        public static class Fragments {
            final FeaturedModel featuredModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(FeaturedModel featuredModel) {
                this.featuredModel = featuredModel;
            }

            public FeaturedModel getFeaturedModel() {
                return this.featuredModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final FeaturedModel $featuredModel = featuredModel;
                        // With no model nothing is written, and only the __typename from the outer
                        // marshaller remains.
                        if ($featuredModel != null) {
                            $featuredModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @SuppressWarnings("SimplifiableIfStatement")
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.featuredModel == null) ? (that.featuredModel == null) : this.featuredModel.equals(that.featuredModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                // With no model the hash is 1 * 1000003 ^ 0 = 1000003, so all empty holders hash
                // alike and also compare equal.
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (featuredModel == null) ? 0 : featuredModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "featuredModel=" + featuredModel
                            + "}";
                }
                return $toString;
            }

            /**
             * Not a ResponseFieldMapper, because it needs the conditionalType string as well as
             * the reader.
             */
            public static final class Mapper {
                final FeaturedModel.Mapper featuredModelFieldMapper = new FeaturedModel.Mapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    FeaturedModel featuredModel = null;
                    // Reads FeaturedModel from the same reader only when conditionalType is in
                    // FeaturedModel.POSSIBLE_TYPES. Otherwise it returns a Fragments with a null
                    // model instead of failing.
                    if (FeaturedModel.POSSIBLE_TYPES.contains(conditionalType)) {
                        featuredModel = featuredModelFieldMapper.map(reader);
                    }
                    return new Fragments(featuredModel);
                }
            }
        }
    }

    /**
     * Product item holding a ProductSmallModel fragment. Per the document, that fragment carries
     * product-level policy and sale tags, and the default variant's prices, stock info and
     * promotions.
     */
    public static class AsProduct implements BlockItemUnion {
        /**
         * Same layout as the other fragment variants: 0 is __typename and 1 is the fragment field,
         * with Product as its only condition.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {
                        "Product"
                }))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsProduct(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // The holder is required, but an AsProduct whose holder has no model is still valid.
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
                    // The product fields are written flat beside __typename by the model's own
                    // marshaller.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsProduct) {
                AsProduct that = (AsProduct) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsProduct{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsProduct> {
            final GetUIBoardQuery.AsProduct.Fragments.Mapper fragmentsFieldMapper = new GetUIBoardQuery.AsProduct.Fragments.Mapper();

            @Override
            public AsProduct map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // conditionalType carries the __typename value, which Fragments.Mapper checks
                // before reading any product field.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AsProduct(__typename, fragments);
            }
        }

        /**
         * Holds the ProductSmallModel, or null when the typename is not one that model accepts.
         */
        public static class Fragments {
            final ProductSmallModel productSmallModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ProductSmallModel productSmallModel) {
                this.productSmallModel = productSmallModel;
            }

            public ProductSmallModel getProductSmallModel() {
                return this.productSmallModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ProductSmallModel $productSmallModel = productSmallModel;
                        // Without a model, only __typename is written for this item.
                        if ($productSmallModel != null) {
                            $productSmallModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @SuppressWarnings("SimplifiableIfStatement")
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.productSmallModel == null) ? (that.productSmallModel == null) : this.productSmallModel.equals(that.productSmallModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    // Hash of an empty holder is 1000003, the same as for every other empty
                    // fragment holder in this file.
                    h ^= (productSmallModel == null) ? 0 : productSmallModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "productSmallModel=" + productSmallModel
                            + "}";
                }
                return $toString;
            }

            public static final class Mapper {
                /**
                 * Uses ProductSmallModel.ProductSmallModelMapper, the mapper class that the model
                 * itself defines.
                 */
                final ProductSmallModel.ProductSmallModelMapper productSmallModelFieldMapper = new ProductSmallModel.ProductSmallModelMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    ProductSmallModel productSmallModel = null;
                    // Membership in ProductSmallModel.POSSIBLE_TYPES gates the read; a miss leaves
                    // the model null.
                    if (ProductSmallModel.POSSIBLE_TYPES.contains(conditionalType)) {
                        productSmallModel = productSmallModelFieldMapper.map(reader);
                    }
                    return new Fragments(productSmallModel);
                }
            }
        }
    }

    /**
     * Category item. Its CategoryModel fragment always has id, name, type, description, thumbnails
     * and images. It has a products list only when $inCategory is true, and that list is paged by
     * $limit and $skip.
     */
    public static class AsCategory implements BlockItemUnion {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {
                        "Category"
                }))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsCategory(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // As with the other fragment variants, only the holder is checked, not the model it
            // wraps.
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
                    // Category fields, and products when they were requested, are written flat by
                    // CategoryModel.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsCategory) {
                AsCategory that = (AsCategory) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsCategory{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsCategory> {
            final GetUIBoardQuery.AsCategory.Fragments.Mapper fragmentsFieldMapper = new GetUIBoardQuery.AsCategory.Fragments.Mapper();

            @Override
            public AsCategory map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The __typename value is passed through so the holder's mapper can test it
                // against the types CategoryModel accepts.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AsCategory(__typename, fragments);
            }
        }

        /**
         * Holds the CategoryModel, or null when the typename does not match that model's types.
         */
        public static class Fragments {
            final CategoryModel categoryModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(CategoryModel categoryModel) {
                this.categoryModel = categoryModel;
            }

            public CategoryModel getCategoryModel() {
                return this.categoryModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final CategoryModel $categoryModel = categoryModel;
                        if ($categoryModel != null) {
                            $categoryModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @SuppressWarnings("SimplifiableIfStatement")
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.categoryModel == null) ? (that.categoryModel == null) : this.categoryModel.equals(that.categoryModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (categoryModel == null) ? 0 : categoryModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "categoryModel=" + categoryModel
                            + "}";
                }
                return $toString;
            }

            public static final class Mapper {
                /**
                 * The mapper class here is CategoryModel.CategoryModelMapper.
                 */
                final CategoryModel.CategoryModelMapper categoryModelFieldMapper = new CategoryModel.CategoryModelMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    CategoryModel categoryModel = null;
                    // CategoryModel exposes its accepted types as possibleTypes rather than
                    // POSSIBLE_TYPES; the gate works the same way, and a miss leaves the model
                    // null.
                    if (CategoryModel.possibleTypes.contains(conditionalType)) {
                        categoryModel = categoryModelFieldMapper.map(reader);
                    }
                    return new Fragments(categoryModel);
                }
            }
        }
    }

    /**
     * ProductGroup item whose fragment always requests products, paged by $limit and $skip, each
     * product read through ProductSmallModel.
     */
    public static class AsProductGroup implements BlockItemUnion {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {
                        "ProductGroup"
                }))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsProductGroup(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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
                    // The group's fields and product list are written flat by the model class.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsProductGroup) {
                AsProductGroup that = (AsProductGroup) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsProductGroup{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsProductGroup> {
            final GetUIBoardQuery.AsProductGroup.Fragments.Mapper fragmentsFieldMapper = new GetUIBoardQuery.AsProductGroup.Fragments.Mapper();

            @Override
            public AsProductGroup map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The mapped holder is never null for a matched type, but its model is null when
                // ProductGroup.POSSIBLE_TYPES does not contain the typename.
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AsProductGroup(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Typed as the ProductGroup class from app.model2, which plays the part of the
             * ProductGroupModel fragment named in the document.
             */
            final ProductGroup productGroupModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ProductGroup productGroupModel) {
                this.productGroupModel = productGroupModel;
            }

            public ProductGroup getProductGroupModel() {
                return this.productGroupModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ProductGroup $productGroupModel = productGroupModel;
                        if ($productGroupModel != null) {
                            $productGroupModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @SuppressWarnings("SimplifiableIfStatement")
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.productGroupModel == null) ? (that.productGroupModel == null) : this.productGroupModel.equals(that.productGroupModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (productGroupModel == null) ? 0 : productGroupModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "productGroupModel=" + productGroupModel
                            + "}";
                }
                return $toString;
            }

            public static final class Mapper {
                /**
                 * The mapper here is ProductGroup.ProductGroupMapper.
                 */
                final ProductGroup.ProductGroupMapper productGroupModelFieldMapper = new ProductGroup.ProductGroupMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    ProductGroup productGroupModel = null;
                    // A typename outside ProductGroup.POSSIBLE_TYPES yields a holder with a null
                    // model.
                    if (ProductGroup.POSSIBLE_TYPES.contains(conditionalType)) {
                        productGroupModel = productGroupModelFieldMapper.map(reader);
                    }
                    return new Fragments(productGroupModel);
                }
            }
        }
    }

    /**
     * ProductCard item: deep-link type, source and data plus thumbnails, all held by
     * ProductCardModel.
     */
    public static class AsProductCard implements BlockItemUnion {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {
                        "ProductCard"
                }))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsProductCard(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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
                    // The card's fields are written flat beside __typename by ProductCardModel.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsProductCard) {
                AsProductCard that = (AsProductCard) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsProductCard{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsProductCard> {
            final GetUIBoardQuery.AsProductCard.Fragments.Mapper fragmentsFieldMapper = new GetUIBoardQuery.AsProductCard.Fragments.Mapper();

            @Override
            public AsProductCard map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AsProductCard(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Holds the ProductCardModel, or null on a type mismatch.
             */
            final ProductCardModel productCardModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(ProductCardModel productCardModel) {
                this.productCardModel = productCardModel;
            }

            public ProductCardModel getProductCardModel() {
                return this.productCardModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ProductCardModel $productCardModel = productCardModel;
                        if ($productCardModel != null) {
                            $productCardModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @SuppressWarnings("SimplifiableIfStatement")
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.productCardModel == null) ? (that.productCardModel == null) : this.productCardModel.equals(that.productCardModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (productCardModel == null) ? 0 : productCardModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "productCardModel=" + productCardModel
                            + "}";
                }
                return $toString;
            }

            public static final class Mapper {
                final ProductCardModel.ProductCardModelMapper productCardModelFieldMapper = new ProductCardModel.ProductCardModelMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    ProductCardModel productCardModel = null;
                    // Membership in ProductCardModel.POSSIBLE_TYPES gates the read, as in the
                    // other holders.
                    if (ProductCardModel.POSSIBLE_TYPES.contains(conditionalType)) {
                        productCardModel = productCardModelFieldMapper.map(reader);
                    }
                    return new Fragments(productCardModel);
                }
            }
        }
    }

    /**
     * Card item. CardModel selects the same deep-link fields as ProductCardModel plus ratio, but
     * Card is a distinct type mapped only to this class.
     */
    public static class AsCard implements BlockItemUnion {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {
                        "Card"
                }))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsCard(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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
                    // Card fields, ratio included, are written flat by CardModel.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsCard) {
                AsCard that = (AsCard) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsCard{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsCard> {
            final GetUIBoardQuery.AsCard.Fragments.Mapper fragmentsFieldMapper = new GetUIBoardQuery.AsCard.Fragments.Mapper();

            @Override
            public AsCard map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AsCard(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Holds the CardModel, or null when the typename is not one it accepts.
             */
            final CardModel cardModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(CardModel cardModel) {
                this.cardModel = cardModel;
            }

            public CardModel getCardModel() {
                return this.cardModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final CardModel $cardModel = cardModel;
                        if ($cardModel != null) {
                            $cardModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @SuppressWarnings("SimplifiableIfStatement")
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.cardModel == null) ? (that.cardModel == null) : this.cardModel.equals(that.cardModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (cardModel == null) ? 0 : cardModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "cardModel=" + cardModel
                            + "}";
                }
                return $toString;
            }

            public static final class Mapper {
                final CardModel.CardModelMapper cardModelFieldMapper = new CardModel.CardModelMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    CardModel cardModel = null;
                    // CardModel names its accepted types TYPE_NAMES; a miss leaves cardModel null
                    // rather than failing.
                    if (CardModel.TYPE_NAMES.contains(conditionalType)) {
                        cardModel = cardModelFieldMapper.map(reader);
                    }
                    return new Fragments(cardModel);
                }
            }
        }
    }

    /**
     * Standard item with id, name, description and thumbnails, held by StandardModel.
     */
    public static class AsStandard implements BlockItemUnion {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {
                        "Standard"
                }))
        };

        final String typename;

        private final Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsStandard(String typename, Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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
                    // Standard fields are written flat beside __typename.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsStandard) {
                AsStandard that = (AsStandard) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsStandard{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsStandard> {
            final GetUIBoardQuery.AsStandard.Fragments.Mapper fragmentsFieldMapper = new GetUIBoardQuery.AsStandard.Fragments.Mapper();

            @Override
            public AsStandard map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
                    @Override
                    public Fragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AsStandard(__typename, fragments);
            }
        }

        public static class Fragments {
            /**
             * Holds the StandardModel, or null on a type mismatch.
             */
            final StandardModel standardModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(StandardModel standardModel) {
                this.standardModel = standardModel;
            }

            public StandardModel getStandardModel() {
                return this.standardModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final StandardModel $standardModel = standardModel;
                        if ($standardModel != null) {
                            $standardModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @SuppressWarnings("SimplifiableIfStatement")
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof Fragments) {
                    Fragments that = (Fragments) o;
                    return ((this.standardModel == null) ? (that.standardModel == null) : this.standardModel.equals(that.standardModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (standardModel == null) ? 0 : standardModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "standardModel=" + standardModel
                            + "}";
                }
                return $toString;
            }

            public static final class Mapper {
                /**
                 * The mapper class here is StandardModel.StandardMapper.
                 */
                final StandardModel.StandardMapper standardModelFieldMapper = new StandardModel.StandardMapper();

                public Fragments map(ResponseReader reader, String conditionalType) {
                    StandardModel standardModel = null;
                    // StandardModel.POSSIBLE_TYPES gates the read; a typename outside it leaves
                    // standardModel null.
                    if (StandardModel.POSSIBLE_TYPES.contains(conditionalType)) {
                        standardModel = standardModelFieldMapper.map(reader);
                    }
                    return new Fragments(standardModel);
                }
            }
        }
    }

    /**
     * Keyword item read without a fragment: __typename and an optional name of type I18NSTRING.
     */
    public static class AsKeyword implements BlockItemUnion {
        /**
         * name is an I18NSTRING custom scalar, so it is read and written through the custom-type
         * calls and that type's adapter.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        public final String name;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * name may be null; only __typename is required.
         */
        public AsKeyword(String typename, String name) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
        }

        public String name() {
            return this.name;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The cast to CustomTypeField lets the I18NSTRING adapter write name,
                    // including a null name.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], name);
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsKeyword) {
                AsKeyword that = (AsKeyword) o;
                // Compares typename and name, with two null names counted as equal.
                return this.typename.equals(that.typename)
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsKeyword{"
                        + "__typename=" + typename + ", "
                        + "name=" + name
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsKeyword> {
            @Override
            public AsKeyword map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Both values come straight from the reader; there is no fragment step for
                // keywords.
                final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new AsKeyword(__typename, name);
            }
        }
    }

    /**
     * Brand item read inline: a required id, an optional name, and required lists of logos and
     * images.
     */
    public static class AsBrand implements BlockItemUnion {
        /**
         * logos and images are marked as non-nullable lists, which the constructor checks. Each
         * element is an object with an optional file.
         */
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("logos", "logos", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String id;

        final String name;

        final List<Logo> logos;

        final List<Image> images;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        /**
         * A response without a logos or images list throws NullPointerException here; empty lists
         * are accepted.
         */
        public AsBrand(String typename, String id, String name, List<Logo> logos, List<Image> images) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.name = name;
            this.logos = Utils.checkNotNull(logos, "logos == null");
            this.images = Utils.checkNotNull(images, "images == null");
        }

        public String id() {
            return this.id;
        }

        public String name() {
            return this.name;
        }

        public List<Logo> getLogos() {
            return this.logos;
        }

        public List<Image> getImages() {
            return this.images;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], name);
                    // Logos are written one by one through Logo's marshaller, and images likewise
                    // below. Elements must be non-null, since each one's marshaller is called.
                    writer.writeList(FIELDS[3], logos, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Logo $item : ((List<Logo>) list)) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(FIELDS[4], images, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Image $item : ((List<Image>) list)) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsBrand) {
                AsBrand that = (AsBrand) o;
                // Both lists are compared element by element without null guards, which the
                // constructor checks allow.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id)
                        && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
                        && this.logos.equals(that.logos)
                        && this.images.equals(that.images);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Mixes typename, id, name, logos and images in that order; list hashes visit every
            // element.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                h *= 1000003;
                h ^= logos.hashCode();
                h *= 1000003;
                h ^= images.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsBrand{"
                        + "__typename=" + typename + ", "
                        + "id=" + id + ", "
                        + "name=" + name + ", "
                        + "logos=" + logos + ", "
                        + "images=" + images
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsBrand> {
            /**
             * Logo and Image each have their own mapper because their file objects map to
             * different classes, FileUrl and File1.
             */
            final GetUIBoardQuery.Logo.Mapper logoFieldMapper = new GetUIBoardQuery.Logo.Mapper();

            final GetUIBoardQuery.Image.Mapper imageFieldMapper = new GetUIBoardQuery.Image.Mapper();

            @Override
            public AsBrand map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String name = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                // Each logo element is read as an object through logoFieldMapper; images follow
                // the same pattern with imageFieldMapper.
                final List<Logo> logos = reader.readList(FIELDS[3], new ResponseReader.ListReader<Logo>() {
                    @Override
                    public Logo read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Logo>() {
                            @Override
                            public Logo read(ResponseReader reader) {
                                return logoFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final List<Image> images = reader.readList(FIELDS[4], new ResponseReader.ListReader<Image>() {
                    @Override
                    public Image read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
                            @Override
                            public Image read(ResponseReader reader) {
                                return imageFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // The constructor's checks on id and both lists apply here, so a brand missing any
                // of them stops mapping.
                return new AsBrand(__typename, id, name, logos, images);
            }
        }
    }

    /**
     * Article item. ArticleModel carries articleType, source, images sized with width and height
     * plus a thumbnail, and a nested product read through ProductSmallModel.
     */
    public static class AsArticle implements BlockItemUnion {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {
                        "Article"
                }))
        };

        final String typename;

        /**
         * Its holder class is named ArticleFragments rather than Fragments, and fragments()
         * returns it.
         */
        private final ArticleFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsArticle(String typename, ArticleFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ArticleFragments fragments() {
            return this.fragments;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The article's fields, nested product included, are written flat by
                    // ArticleModel.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsArticle) {
                AsArticle that = (AsArticle) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsArticle{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsArticle> {
            final GetUIBoardQuery.AsArticle.ArticleFragments.Mapper fragmentsFieldMapper = new GetUIBoardQuery.AsArticle.ArticleFragments.Mapper();

            @Override
            public AsArticle map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The __typename value is passed on so that ArticleFragments.Mapper can decide
                // whether ArticleModel applies.
                final ArticleFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ArticleFragments>() {
                    @Override
                    public ArticleFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AsArticle(__typename, fragments);
            }
        }

        public static class ArticleFragments {
            final ArticleModel articleModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public ArticleFragments(ArticleModel articleModel) {
                this.articleModel = articleModel;
            }

            public ArticleModel getArticleModel() {
                return this.articleModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ArticleModel $articleModel = articleModel;
                        if ($articleModel != null) {
                            $articleModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @SuppressWarnings("SimplifiableIfStatement")
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ArticleFragments) {
                    ArticleFragments that = (ArticleFragments) o;
                    return ((this.articleModel == null) ? (that.articleModel == null) : this.articleModel.equals(that.articleModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (articleModel == null) ? 0 : articleModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    // The text is labelled Fragments even though the class is ArticleFragments.
                    $toString = "Fragments{"
                            + "articleModel=" + articleModel
                            + "}";
                }
                return $toString;
            }

            public static final class Mapper {
                final ArticleModel.ArticleModelMapper articleModelFieldMapper = new ArticleModel.ArticleModelMapper();

                public ArticleFragments map(ResponseReader reader, String conditionalType) {
                    ArticleModel articleModel = null;
                    // ArticleModel.POSSIBLE_TYPES gates the read; a miss leaves articleModel null.
                    if (ArticleModel.POSSIBLE_TYPES.contains(conditionalType)) {
                        articleModel = articleModelFieldMapper.map(reader);
                    }
                    return new ArticleFragments(articleModel);
                }
            }
        }
    }

    /**
     * ProductJustForYou item whose fragment holds products requested with limit $limit and offset
     * $skip.
     */
    public static class AsProductJustForYou implements BlockItemUnion {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] {
                        "ProductJustForYou"
                }))
        };

        final String typename;

        /**
         * The holder class is ProductJustForYouFragments, returned by fragments().
         */
        private final ProductJustForYouFragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public AsProductJustForYou(String typename, ProductJustForYouFragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        public ProductJustForYouFragments fragments() {
            return this.fragments;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Fields of the model, its products included, are written flat after
                    // __typename.
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsProductJustForYou) {
                AsProductJustForYou that = (AsProductJustForYou) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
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

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "AsProductJustForYou{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<AsProductJustForYou> {
            final GetUIBoardQuery.AsProductJustForYou.ProductJustForYouFragments.Mapper fragmentsFieldMapper = new GetUIBoardQuery.AsProductJustForYou.ProductJustForYouFragments.Mapper();

            @Override
            public AsProductJustForYou map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final ProductJustForYouFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ProductJustForYouFragments>() {
                    @Override
                    public ProductJustForYouFragments read(String conditionalType, ResponseReader reader) {
                        return fragmentsFieldMapper.map(reader, conditionalType);
                    }
                });
                return new AsProductJustForYou(__typename, fragments);
            }
        }

        /**
         * Holds the ProductJustForYouModel, or null when the typename does not match.
         */
        public static class ProductJustForYouFragments {
            final ProductJustForYouModel productJustForYouModel;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public ProductJustForYouFragments(ProductJustForYouModel productJustForYouModel) {
                this.productJustForYouModel = productJustForYouModel;
            }

            public ProductJustForYouModel getProductJustForYouModel() {
                return this.productJustForYouModel;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ProductJustForYouModel $productJustForYouModel = productJustForYouModel;
                        if ($productJustForYouModel != null) {
                            $productJustForYouModel.marshaller().marshal(writer);
                        }
                    }
                };
            }

            @SuppressWarnings("SimplifiableIfStatement")
            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof ProductJustForYouFragments) {
                    ProductJustForYouFragments that = (ProductJustForYouFragments) o;
                    return ((this.productJustForYouModel == null) ? (that.productJustForYouModel == null) : this.productJustForYouModel.equals(that.productJustForYouModel));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= (productJustForYouModel == null) ? 0 : productJustForYouModel.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "productJustForYouModel=" + productJustForYouModel
                            + "}";
                }
                return $toString;
            }

            public static final class Mapper {
                final ProductJustForYouModel.ProductJustForYouModelMapper productJustForYouModelFieldMapper = new ProductJustForYouModel.ProductJustForYouModelMapper();

                public ProductJustForYouFragments map(ResponseReader reader, String conditionalType) {
                    ProductJustForYouModel productJustForYouModel = null;
                    // This model names its accepted types possibleTypes; a miss leaves the model
                    // null.
                    if (ProductJustForYouModel.possibleTypes.contains(conditionalType)) {
                        productJustForYouModel = productJustForYouModelFieldMapper.map(reader);
                    }
                    return new ProductJustForYouFragments(productJustForYouModel);
                }
            }
        }
    }

    /**
     * One entry in a brand's logos list: __typename and an optional file whose only selected field
     * is url.
     */
    public static class Logo {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final FileUrl file;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Logo(String typename, FileUrl file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public FileUrl getFile() {
            return this.file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // A missing file is written as null for the file field.
                    writer.writeObject(FIELDS[1], file != null ? file.marshaller() : null);
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Logo) {
                Logo that = (Logo) o;
                return this.typename.equals(that.typename)
                        && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (file == null) ? 0 : file.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Logo{"
                        + "__typename=" + typename + ", "
                        + "file=" + file
                        + "}";
            }
            return $toString;
        }

        /**
         * fileFieldMapper builds a FileUrl for each logo's file, and readObject gives null when
         * the file is absent.
         */
        public static final class Mapper implements ResponseFieldMapper<Logo> {
            final GetUIBoardQuery.FileUrl.Mapper fileFieldMapper = new GetUIBoardQuery.FileUrl.Mapper();

            @Override
            public Logo map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final FileUrl file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<FileUrl>() {
                    @Override
                    public FileUrl read(ResponseReader reader) {
                        return fileFieldMapper.map(reader);
                    }
                });
                return new Logo(__typename, file);
            }
        }
    }

    /**
     * File of a brand logo: just __typename and a nullable url.
     */
    public static class FileUrl {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public FileUrl(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], url);
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FileUrl) {
                FileUrl that = (FileUrl) o;
                // Compares typename and url, with two null urls counted as equal.
                return this.typename.equals(that.typename)
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                // Its text form is labelled File rather than FileUrl.
                $toString = "File{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<FileUrl> {
            @Override
            public FileUrl map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new FileUrl(__typename, url);
            }
        }
    }

    /**
     * One entry in a brand's images list. It has the same shape as Logo, but its file is held as
     * File1.
     */
    public static class Image {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final File1 file;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Image(String typename, File1 file) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.file = file;
        }

        public File1 getFile() {
            return this.file;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeObject(FIELDS[1], file != null ? file.marshaller() : null);
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Image) {
                Image that = (Image) o;
                return this.typename.equals(that.typename)
                        && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (file == null) ? 0 : file.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Image{"
                        + "__typename=" + typename + ", "
                        + "file=" + file
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<Image> {
            /**
             * file1FieldMapper builds a File1 for each image's file, or readObject yields null
             * when the file is absent.
             */
            final GetUIBoardQuery.File1.Mapper file1FieldMapper = new GetUIBoardQuery.File1.Mapper();

            @Override
            public Image map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final File1 file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File1>() {
                    @Override
                    public File1 read(ResponseReader reader) {
                        return file1FieldMapper.map(reader);
                    }
                });
                return new Image(__typename, file);
            }
        }
    }

    /**
     * File of a brand image. It has the same fields as FileUrl but is a separate class, so a
     * FileUrl and a File1 with the same url are never equal.
     */
    public static class File1 {
        static final ResponseField[] FIELDS = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * typename is public here, unlike in FileUrl.
         */
        public final String typename;

        final String url;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public File1(String typename, String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = url;
        }

        public String getUrl() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], url);
                }
            };
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof File1) {
                File1 that = (File1) o;
                // instanceof File1 means only another File1 can match, whatever its url.
                return this.typename.equals(that.typename)
                        && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (url == null) ? 0 : url.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "File1{"
                        + "__typename=" + typename + ", "
                        + "url=" + url
                        + "}";
            }
            return $toString;
        }

        public static final class Mapper implements ResponseFieldMapper<File1> {
            @Override
            public File1 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String url = reader.readString(FIELDS[1]);
                return new File1(__typename, url);
            }
        }
    }

    /**
     * Collects the variables for a query. type starts null and must be set, while every optional
     * input starts as Input.absent(), which keeps that variable out of the request.
     */
    public static final class Builder {
        private UIBoardType type;

        /**
         * Absent until mainBlockType() is called; once called, the variable is sent even if the
         * value passed was null.
         */
        private Input<MainBlockType> mainBlockType = Input.absent();

        private Input<String> nameSpace = Input.absent();

        private Input<Integer> page = Input.absent();

        private Input<Integer> limit = Input.absent();

        private Input<Integer> skip = Input.absent();

        private Input<Boolean> inCategory = Input.absent();

        Builder() {
        }

        /**
         * type is stored as given; a null here is only rejected when build() runs.
         */
        public Builder type(UIBoardType type) {
            this.type = type;
            return this;
        }

        /**
         * Input.fromNullable marks the value as set even when it is null. Calling this with null
         * therefore sends an explicit null rather than leaving the variable out.
         */
        public Builder mainBlockType(MainBlockType mainBlockType) {
            this.mainBlockType = Input.fromNullable(mainBlockType);
            return this;
        }

        /**
         * nameSpace is passed to uiBoard along with type.
         */
        public Builder nameSpace(String nameSpace) {
            this.nameSpace = Input.fromNullable(nameSpace);
            return this;
        }

        /**
         * page is passed to pageBlocks; leaving it unset omits the variable from the request.
         */
        public Builder page(Integer page) {
            this.page = Input.fromNullable(page);
            return this;
        }

        /**
         * limit and skip reach only the products lists in the Category, ProductGroup and
         * ProductJustForYou fragments, where skip is used as the offset for ProductJustForYou.
         */
        public Builder limit(Integer limit) {
            this.limit = Input.fromNullable(limit);
            return this;
        }

        public Builder skip(Integer skip) {
            this.skip = Input.fromNullable(skip);
            return this;
        }

        /**
         * Leaving inCategory unset lets the document's default of false apply, so Category
         * products are not requested. Passing null sends null instead of that default.
         */
        public Builder inCategory(Boolean inCategory) {
            this.inCategory = Input.fromNullable(inCategory);
            return this;
        }

        /**
         * Only type is checked here. The constructor repeats that check and also checks the Input
         * wrappers, which this builder never leaves null.
         */
        public GetUIBoardQuery build() {
            Utils.checkNotNull(type, "type == null");
            return new GetUIBoardQuery(type, mainBlockType, nameSpace, page, limit, skip, inCategory);
        }
    }

    /**
     * Holds the request variables in two forms: valueMap() for lookups by name and marshaller()
     * for writing them as JSON. Both include type plus only those optional inputs that are
     * defined.
     */
    public static final class Variables extends Operation.Variables {
        private final UIBoardType type;

        private final Input<MainBlockType> mainBlockType;

        private final Input<String> nameSpace;

        private final Input<Integer> page;

        private final Input<Integer> limit;

        private final Input<Integer> skip;

        private final Input<Boolean> inCategory;

        /**
         * LinkedHashMap keeps insertion order, so type always comes first, followed by the set
         * optionals in declared order. Being transient keeps the map out of any Java
         * serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

        /**
         * Package-private, so code outside the package builds Variables only through
         * GetUIBoardQuery, whose constructor null-checks every argument. This constructor itself
         * checks nothing.
         */
        Variables(UIBoardType type, Input<MainBlockType> mainBlockType, Input<String> nameSpace,
                  Input<Integer> page, Input<Integer> limit, Input<Integer> skip,
                  Input<Boolean> inCategory) {
            this.type = type;
            this.mainBlockType = mainBlockType;
            this.nameSpace = nameSpace;
            this.page = page;
            this.limit = limit;
            this.skip = skip;
            this.inCategory = inCategory;
            // type is stored unconditionally, as its enum object; marshaller() writes its rawValue
            // instead.
            this.valueMap.put("type", type);
            // Only defined inputs are stored. A defined input may still hold null, and then its
            // key maps to null. For example, Builder calls type(T).page(2).limit(null) give the
            // map {type=T, page=2, limit=null}.
            if (mainBlockType.defined) {
                this.valueMap.put("mainBlockType", mainBlockType.value);
            }
            if (nameSpace.defined) {
                this.valueMap.put("nameSpace", nameSpace.value);
            }
            if (page.defined) {
                this.valueMap.put("page", page.value);
            }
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

        /**
         * Returns a read-only view; the map itself is filled only in the constructor.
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
                    // type is written as its raw string. A null type would throw here, which the
                    // constructor's checks prevent.
                    writer.writeString("type", type.rawValue());
                    if (mainBlockType.defined) {
                        // A defined mainBlockType holding null is written as null; otherwise its
                        // rawValue is written.
                        writer.writeString("mainBlockType", mainBlockType.value != null ? mainBlockType.value.rawValue() : null);
                    }
                    if (nameSpace.defined) {
                        writer.writeString("nameSpace", nameSpace.value);
                    }
                    if (page.defined) {
                        // writeInt receives the Integer object, so a defined null page is written
                        // as null too.
                        writer.writeInt("page", page.value);
                    }
                    if (limit.defined) {
                        writer.writeInt("limit", limit.value);
                    }
                    if (skip.defined) {
                        writer.writeInt("skip", skip.value);
                    }
                    if (inCategory.defined) {
                        // Continuing the example, the JSON carries type, page and limit, with
                        // limit null. inCategory is absent, so the document's default of false
                        // applies.
                        writer.writeBoolean("inCategory", inCategory.value);
                    }
                }
            };
        }
    }
}
