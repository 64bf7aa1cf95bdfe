/*
 * Defines one GraphQL read operation that fetches a public node by id and, when that node is an
 * Article, its name, description, images, linked product, content blocks and bottom products,
 * together with the typed Java models each response is parsed into. A caller builds the query
 * through Builder or the constructor, which stores a Variables object holding the id and the
 * optional includeVariants flag; Apollo sends QUERY_DOCUMENT with those variables and parses the
 * reply through responseFieldMapper(). Parsing runs top-down: DataMapper reads publicNode,
 * PublicNodeMapper picks AsArticle or AsPublicModel, and each nested mapper reads fields by
 * position from a static FIELDS array that its marshaller writes back in the same order. Each
 * response model caches its hashCode and toString after first use.
 */
package app.query;

import app.model2.ArticleProductModel;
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
import com.sylatra.data.type.ArticleType;
import com.sylatra.data.type.AssetType;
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

public final class GetArticleDetailQuery implements Query<GetArticleDetailQuery.Data, GetArticleDetailQuery.Data, GetArticleDetailQuery.Variables> {
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query getArticleDetail($id: ID!, $includeVariants: Boolean = false) {\n"
      + "  publicNode(id: $id) {\n"
      + "    __typename\n"
      + "    ... on Article {\n"
      + "      name\n"
      + "      shortDescription\n"
      + "      articleType\n"
      + "      images {\n"
      + "        __typename\n"
      + "        assetType\n"
      + "        file {\n"
      + "          __typename\n"
      + "          width\n"
      + "          height\n"
      + "          url\n"
      + "          thumbnail {\n"
      + "            __typename\n"
      + "            width\n"
      + "            height\n"
      + "            url\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "      product {\n"
      + "        __typename\n"
      + "        ...ArticleProductModel\n"
      + "      }\n"
      + "      contentBlocks {\n"
      + "        __typename\n"
      + "        title\n"
      + "        content\n"
      + "        images {\n"
      + "          __typename\n"
      + "          file {\n"
      + "            __typename\n"
      + "            width\n"
      + "            height\n"
      + "            url\n"
      + "          }\n"
      + "        }\n"
      + "        product @skip(if: $includeVariants) {\n"
      + "          __typename\n"
      + "          ...ArticleProductModel\n"
      + "        }\n"
      + "      }\n"
      + "      bottomProducts: products @skip(if: $includeVariants) {\n"
      + "        __typename\n"
      + "        ...ArticleProductModel\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment ArticleProductModel on Product {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  recommendId\n"
      + "  origin\n"
      + "  available\n"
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
      + "    ...ArticleVariantModel\n"
      + "  }\n"
      + "  variants @include(if: $includeVariants) {\n"
      + "    __typename\n"
      + "    ...ArticleVariantModel\n"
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
      + "fragment ArticleVariantModel on ProductVariant {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  discountPercentage\n"
      + "  displayActualPrice: actualPrice\n"
      + "  serverActualPrice: actualPrice\n"
      + "  originPrice\n"
      + "  displayPackaging\n"
      + "  available\n"
      + "  images {\n"
      + "    __typename\n"
      + "    file {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "    origin {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "  }\n"
      + "  thumbnails {\n"
      + "    __typename\n"
      + "    file {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "  }\n"
      + "  sku\n"
      + "  promotionalProducts {\n"
      + "    __typename\n"
      + "    ...PromotionalProductModel\n"
      + "  }\n"
      + "  product {\n"
      + "    __typename\n"
      + "    id\n"
      + "    name\n"
      + "    available\n"
      + "    productType\n"
      + "  }\n"
      + "  productStockInfo {\n"
      + "    __typename\n"
      + "    ...ProductStockInfo\n"
      + "  }\n"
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
      + "fragment ProductStockInfo on ProductStockInfo {\n"
      + "  __typename\n"
      + "  stockStatus\n"
      + "  minInCart\n"
      + "  maxInCart\n"
      + "  availableQuantity\n"
      + "  availableStock\n"
      + "}");

  /**
   * Shared by every instance; name() returns the operation name exactly as declared after the
   * query keyword in QUERY_DOCUMENT, so the two have to be renamed together.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override public String name() {
      return "getArticleDetail";
    }
  };

  /**
   * Holds the id and includeVariants values fixed at construction; the query has no setter, so
   * another article needs a new query object.
   */
  private final GetArticleDetailQuery.Variables variables;

  /**
   * Both arguments are checked for null here, so a query never exists without an id.
   * includeVariants must be an Input object even when it is Input.absent(), which leaves the
   * variable unsent so the document's default of false applies.
   */
  public GetArticleDetailQuery(String id, Input<Boolean> includeVariants) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(includeVariants, "includeVariants == null");
    variables = new GetArticleDetailQuery.Variables(id, includeVariants);
  }

  /**
   * Returns a fresh Builder on each call; builders share no state with each other.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a constant identifier string that is the same for every instance and does not depend
   * on the variables.
   */
  @Override public String operationId() {
    return "db027063b77aed708d05f0d66c84fec1eb7c3ba34e87306ef302b734b64c3ffc";
  }

  /**
   * Creates a new DataMapper on each call, so the child mappers it holds are not shared between
   * parses started from separate calls.
   */
  @Override public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  /**
   * Returns the text minified once in QUERY_DOCUMENT, so every call hands back the same string.
   */
  @Override public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public GetArticleDetailQuery.Variables variables() {
    return variables;
  }

  /**
   * Data is both the raw and the wrapped type in this Query's type parameters, so the parsed
   * object passes through unchanged.
   */
  @Override public GetArticleDetailQuery.Data wrapData(GetArticleDetailQuery.Data data) {
    return data;
  }

  @Override public OperationName name() {
    return OPERATION;
  }

  /**
   * Reads the whole JSON response from source and maps its data section through
   * responseFieldMapper(); scalarTypeAdapters converts the custom scalars, such as the I18NSTRING
   * and LONG fields read by the mappers below.
   */
  @Override
  public Response<GetArticleDetailQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Overload that delegates with ScalarTypeAdapters.DEFAULT; a caller needing its own adapters for
   * the custom scalars has to use the two-argument form.
   */
  @Override
  public Response<GetArticleDetailQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Fallback model for a publicNode whose __typename is not Article; it keeps only the type name,
   * so callers can still tell an unexpected node type from a null publicNode.
   */
  public static class AsPublicModel implements PublicNode {
    /**
     * Single required __typename entry; the mapper and the marshaller both address it as
     * FIELDS[0].
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final  String typename;

    /**
     * A null type name is rejected, as the field is marked non-optional in FIELDS.
     */
    public AsPublicModel(String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    /**
     * Writes only the type name, so marshalling this model and reading it back yields an equal
     * AsPublicModel.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
        }
      };
    }

    /**
     * Two fallback nodes are equal exactly when their type names match; an object of any other
     * class, AsArticle included, is never equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof  AsPublicModel) {
        AsPublicModel that = ( AsPublicModel) o;
        return typename.equals(that.typename);
      }
      return false;
    }

    /**
     * Built on the first toString() call and reused; volatile makes the stored string visible to
     * other threads once written, and a race only builds the same text twice.
     */
    private transient volatile String cachedToString;

    private transient volatile boolean hashCodeComputed;

    private transient volatile int cachedHashCode;

    /**
     * Computed once and cached: h starts at 1, is multiplied by 1000003 and XORed with
     * typename.hashCode(), giving 1000003 ^ typename.hashCode(). A type name hashing to 5 gives
     * 1000003 ^ 5 = 1000006. The value is stored before the flag, so a thread that reads the flag
     * as true also sees the value.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString =  "AsPublicModel{"
                + "__typename=" + typename
                + "}";
      }
      return cachedToString;
    }

    /**
     * Reads the __typename at FIELDS[0] from the reader PublicNodeMapper passes in, after the
     * Article check has already declined the node.
     */
    public static final class AsPublicModelMapper implements ResponseFieldMapper<AsPublicModel> {
      @Override
      public AsPublicModel map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);

        return new AsPublicModel(typename);
      }
    }
  }

  /**
   * Collects the article id and the optional includeVariants flag before build(); fields start
   * with articleId null and includeVariants absent.
   */
  public static final class Builder {
    private String articleId;

    /**
     * Absent rather than false, so a query built without setIncludeVariants sends no
     * includeVariants value and the document's default of false takes effect.
     */
    private Input<Boolean> includeVariants = Input.absent();

    Builder() {
    }

    /**
     * Overwrites any earlier id; a null is accepted here but rejected later by build().
     */
    public Builder setArticleId(String articleId) {
      this.articleId = articleId;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when the argument is null, so after this
     * call the variable is written into the request, a null included.
     */
    public Builder setIncludeVariants(Boolean includeVariants) {
      this.includeVariants = Input.fromNullable(includeVariants);
      return this;
    }

    /**
     * The id check repeats the constructor's with the same message; includeVariants needs no check
     * because the field starts as Input.absent() and setIncludeVariants always assigns an Input.
     */
    public GetArticleDetailQuery build() {
      Utils.checkNotNull(articleId, "id == null");
      return new GetArticleDetailQuery(articleId, includeVariants);
    }
  }

  /**
   * Model of a publicNode whose __typename is Article, holding the fields selected in the Article
   * block. images and contentBlocks are required lists; name, shortDescription, articleType,
   * product and bottomProducts may be null, and bottomProducts is left null when includeVariants
   * is true because the query skips it.
   */
  public static class AsArticle implements PublicNode {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("shortDescription", "shortDescription", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("articleType", "articleType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("product", "product", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("contentBlocks", "contentBlocks", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("bottomProducts", "products", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("includeVariants", true)))
    };

    final String typename;

    final String name;

    final String shortDescription;

    final ArticleType articleType;

    final List<ArticleAssetImage> images;

    final Product product;

    final List<ContentBlock> contentBlocks;

    final List<BottomProduct> bottomProducts;

    /**
     * Nulls are rejected only for typename, images and contentBlocks, matching the non-optional
     * entries in FIELDS; every other argument may be null.
     */
    public AsArticle(String typename, String name, String shortDescription, ArticleType articleType, List<ArticleAssetImage> images, Product product, List<ContentBlock> contentBlocks, List<BottomProduct> bottomProducts) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = name;
      this.shortDescription = shortDescription;
      this.articleType = articleType;
      this.images = Utils.checkNotNull(images, "images == null");
      this.product = product;
      this.contentBlocks = Utils.checkNotNull(contentBlocks, "contentBlocks == null");
      this.bottomProducts = bottomProducts;
    }

    public
    String getName() {
      return this.name;
    }

    public
    String getShortDescription() {
      return this.shortDescription;
    }

    public
    ArticleType getArticleType() {
      return this.articleType;
    }

    public
    List<GetArticleDetailQuery.ArticleAssetImage> getImages() {
      return this.images;
    }

    public
    GetArticleDetailQuery.Product getProduct() {
      return this.product;
    }

    public
    List<GetArticleDetailQuery.ContentBlock> getContentBlocks() {
      return this.contentBlocks;
    }

    public
    List<GetArticleDetailQuery.BottomProduct> getBottomProducts() {
      return this.bottomProducts;
    }

    /**
     * Writes the fields in FIELDS order so the output mirrors the response shape; the enum goes
     * back to its raw string and nested objects write through their own marshallers.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], name);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], shortDescription);
          // ArticleType is written as its rawValue(), the string form the mapper converted from; a
          // null type writes null.
          writer.writeString(FIELDS[3], articleType != null ? articleType.rawValue() : null);
          // Each image writes itself as one list item through its own marshaller; the raw List is
          // cast back to the element type because ListWriter receives it untyped.
          writer.writeList(FIELDS[4], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ArticleAssetImage $item : (List<ArticleAssetImage>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // product is optional, so a null writes a null object instead of calling marshaller() on
          // null.
          writer.writeObject(FIELDS[5], product != null ? product.marshaller() : null);
          writer.writeList(FIELDS[6], contentBlocks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ContentBlock $item : (List<ContentBlock>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(FIELDS[7], bottomProducts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (BottomProduct $item : (List<BottomProduct>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Field-by-field equality with null-safe checks on the optional fields; typename, images and
     * contentBlocks are compared directly because the constructor never lets them be null. List
     * equality is order-sensitive, so the same images in another order make two articles unequal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsArticle) {
        AsArticle that = (AsArticle) o;
        return this.typename.equals(that.typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.shortDescription == null) ? (that.shortDescription == null) : this.shortDescription.equals(that.shortDescription))
         && ((this.articleType == null) ? (that.articleType == null) : this.articleType.equals(that.articleType))
         && this.images.equals(that.images)
         && ((this.product == null) ? (that.product == null) : this.product.equals(that.product))
         && this.contentBlocks.equals(that.contentBlocks)
         && ((this.bottomProducts == null) ? (that.bottomProducts == null) : this.bottomProducts.equals(that.bottomProducts));
      }
      return false;
    }

    /**
     * $hashCode$$mutable turns true once $hashCode holds the computed value; both are volatile, so
     * a thread that sees the flag also sees the value.
     */
    private transient volatile boolean $hashCode$$mutable;

    private transient volatile int $hashCode;

    /**
     * Folds the eight fields in FIELDS order: for each, multiply the running value by 1000003 and
     * XOR in that field's hash, or 0 for a null optional field. The multiplication overflows and
     * wraps in int arithmetic, which is part of the mixing. After the first step a typename
     * hashing to 5 gives 1000006, which the name step multiplies again.
     */
    @Override
    public int hashCode() {
      if (!$hashCode$$mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (shortDescription == null) ? 0 : shortDescription.hashCode();
        h *= 1000003;
        h ^= (articleType == null) ? 0 : articleType.hashCode();
        h *= 1000003;
        h ^= images.hashCode();
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        h *= 1000003;
        h ^= contentBlocks.hashCode();
        h *= 1000003;
        h ^= (bottomProducts == null) ? 0 : bottomProducts.hashCode();
        $hashCode = h;
        $hashCode$$mutable = true;
      }
      return $hashCode;
    }

    /**
     * Built once and cached in $toString; nested elements contribute their own toString output,
     * which those classes also cache.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsArticle{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "shortDescription=" + shortDescription + ", "
          + "articleType=" + articleType + ", "
          + "images=" + images + ", "
          + "product=" + product + ", "
          + "contentBlocks=" + contentBlocks + ", "
          + "bottomProducts=" + bottomProducts
          + "}";
      }
      return $toString;
    }

    private transient volatile String $toString;

    /**
     * Maps one Article object; the child mappers are created once per AsArticleMapper and reused
     * for every list item, so a long images list creates no further mapper instances.
     */
    public static final class AsArticleMapper implements ResponseFieldMapper<AsArticle> {
      final ArticleAssetImage.ArticleAssetImageMapper articleAssetImageMapper =
          new ArticleAssetImage.ArticleAssetImageMapper();

      final Product.ProductMapper productMapper = new Product.ProductMapper();

      final ContentBlock.ContentBlockMapper contentBlockMapper = new ContentBlock.ContentBlockMapper();

      final BottomProduct.BottomProductMapper bottomProductMapper = new BottomProduct.BottomProductMapper();

      @Override
      public AsArticle map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String shortDescription = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String articleTypeValue = reader.readString(FIELDS[3]);
        // The raw string is converted only when present; a missing articleType stays null and
        // safeValueOf is never called with null.
        final ArticleType articleType = articleTypeValue != null ? ArticleType.safeValueOf(articleTypeValue) : null;
        // Each list element is read as an object and handed to the shared image mapper; images is
        // non-optional in FIELDS and the constructor rejects a null list.
        final List<ArticleAssetImage> images = reader.readList(FIELDS[4], new ResponseReader.ListReader<ArticleAssetImage>() {
          @Override
          public ArticleAssetImage read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ArticleAssetImage>() {
              @Override
              public ArticleAssetImage read(ResponseReader reader) {
                return articleAssetImageMapper.map(reader);
              }
            });
          }
        });
        // product is an optional object whose mapper reads the fragment fields, so the article's
        // own product carries variants when includeVariants is true.
        final Product product = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productMapper.map(reader);
          }
        });
        final List<ContentBlock> contentBlocks = reader.readList(FIELDS[6], new ResponseReader.ListReader<ContentBlock>() {
          @Override
          public ContentBlock read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ContentBlock>() {
              @Override
              public ContentBlock read(ResponseReader reader) {
                return contentBlockMapper.map(reader);
              }
            });
          }
        });
        // Carries the inverted includeVariants condition from FIELDS[7], so with includeVariants
        // true the reader leaves bottomProducts null and the element reader never runs.
        final List<BottomProduct> bottomProducts = reader.readList(FIELDS[7], new ResponseReader.ListReader<BottomProduct>() {
          @Override
          public BottomProduct read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<BottomProduct>() {
              @Override
              public BottomProduct read(ResponseReader reader) {
                return bottomProductMapper.map(reader);
              }
            });
          }
        });
        // Arguments follow FIELDS order; the constructor repeats the null checks for the required
        // fields.
        return new AsArticle(typename, name, shortDescription, articleType, images, product, contentBlocks, bottomProducts);
      }
    }
  }

  /**
   * One entry of the article's bottomProducts list: its type name plus the ArticleProductModel
   * fragment data read from the same JSON object.
   */
  public static class BottomProduct {
    /**
     * Entry 1 is a fragment marker rather than a separate JSON key: its type condition Product
     * matches the ArticleProductModel spread, whose fields are read from this object's own reader.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
    };

    final String typename;

    private final BottomProduct.BottomProductFragments fragments;

    /**
     * Fragments must be present; a null from the fragment read fails here instead of surfacing
     * later in getFragments().
     */
    public BottomProduct(String typename, BottomProduct.BottomProductFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public BottomProduct.BottomProductFragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString =  "BottomProduct{"
                + "__typename=" + typename + ", "
                + "fragments=" + fragments
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BottomProduct) {
        BottomProduct that = (BottomProduct) o;
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same scheme as the other models over typename and then fragments: ((1000003 ^ T) * 1000003)
     * ^ F for hashes T and F, wrapping on overflow.
     */
    @Override public int hashCode() {
      if (!$hashCode$$mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCode$$mutable = true;
      }
      return $hashCode;
    }

    /**
     * Writes __typename first and then lets the fragment write its fields into this same writer,
     * so they land flat in one object, as the spread does in the query.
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

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCode$$mutable;

    /**
     * Holds one fragments mapper, reused for every bottom product this mapper reads.
     */
    public static final class BottomProductMapper implements ResponseFieldMapper<BottomProduct> {
      final BottomProductFragments.BottomProductFragmentsMapper fragmentsMapper = new BottomProductFragments.BottomProductFragmentsMapper();

      @Override
      public BottomProduct map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback receives a conditional type string and a reader and forwards both to the
        // fragments mapper held by this BottomProductMapper.
        final BottomProduct.BottomProductFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<BottomProduct.BottomProductFragments>() {
          @Override
          public BottomProduct.BottomProductFragments read(String conditionalType, ResponseReader reader) {
            return BottomProductMapper.this.fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new BottomProduct(typename, fragments);
      }
    }

    /**
     * Wraps the single ArticleProductModel fragment; the constructor refuses null, so every
     * instance holds one.
     */
    public static class BottomProductFragments {
      final ArticleProductModel articleProductModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCode$$mutable;

      public BottomProductFragments(ArticleProductModel articleProductModel) {
        this.articleProductModel = Utils.checkNotNull(articleProductModel, "articleProductModel == null");
      }

      public ArticleProductModel getArticleProductModel() {
        return this.articleProductModel;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString =  "Fragments{"
                  + "articleProductModel=" + articleProductModel
                  + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof BottomProduct.BottomProductFragments) {
          BottomProduct.BottomProductFragments that = (BottomProduct.BottomProductFragments) o;
          return this.articleProductModel.equals(that.articleProductModel);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!$hashCode$$mutable) {
          int h = 1;
          h *= 1000003;
          h ^= articleProductModel.hashCode();
          $hashCode = h;
          $hashCode$$mutable = true;
        }
        return $hashCode;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (articleProductModel != null) {
              articleProductModel.marshaller().marshal(writer);
            }
          }
        };
      }

      /**
       * Reads ArticleProductModel from the reader it is given through its own mapper and wraps it;
       * a null model fails the check before construction.
       */
      public static final class BottomProductFragmentsMapper {
        final ArticleProductModel.Mapper articleProductModelMapper = new ArticleProductModel.Mapper();

        public BottomProduct.BottomProductFragments map(ResponseReader reader, String conditionalType) {
          ArticleProductModel articleProductModel = articleProductModelMapper.map(reader);
          return new BottomProduct.BottomProductFragments(Utils.checkNotNull(articleProductModel, "articleProductModel == null"));
        }
      }
    }
  }

  /**
   * Product attached to a content block, shaped like Product and BottomProduct: a type name plus
   * the ArticleProductModel fragment. It can be present only when includeVariants is not true,
   * since ContentBlock's FIELDS[4] carries the inverted condition.
   */
  public static class PrimaryProduct {
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
    };

    final String typename;

    private final GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments fragments;

    public PrimaryProduct(String typename, GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString =  "Product1{"
                + "__typename=" + typename + ", "
                + "fragments=" + fragments
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetArticleDetailQuery.PrimaryProduct) {
        GetArticleDetailQuery.PrimaryProduct that = (GetArticleDetailQuery.PrimaryProduct) o;
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCode$$mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCode$$mutable = true;
      }
      return $hashCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCode$$mutable;

    /**
     * Reads __typename and then the fragment through readConditional, as BottomProductMapper does;
     * each PrimaryProductMapper owns its own fragments mapper.
     */
    public static final class PrimaryProductMapper implements ResponseFieldMapper<GetArticleDetailQuery.PrimaryProduct> {
      final GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments.PrimaryProductFragmentsMapper fragmentsMapper = new GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments.PrimaryProductFragmentsMapper();

      @Override
      public GetArticleDetailQuery.PrimaryProduct map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments>() {
          @Override
          public GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments read(String conditionalType, ResponseReader reader) {
            return PrimaryProductMapper.this.fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new PrimaryProduct(typename, fragments);
      }
    }

    /**
     * Holder for the ArticleProductModel fragment of a content block's product; null is rejected
     * at construction.
     */
    public static class PrimaryProductFragments {
      final ArticleProductModel articleProductModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCode$$mutable;

      public PrimaryProductFragments(ArticleProductModel articleProductModel) {
        this.articleProductModel = Utils.checkNotNull(articleProductModel, "articleProductModel == null");
      }

      public ArticleProductModel getArticleProductModel() {
        return this.articleProductModel;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString =  "Fragments{"
                  + "articleProductModel=" + articleProductModel
                  + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof PrimaryProductFragments) {
          PrimaryProductFragments that = (PrimaryProductFragments) o;
          return this.articleProductModel.equals(that.articleProductModel);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!$hashCode$$mutable) {
          int h = 1;
          h *= 1000003;
          h ^= articleProductModel.hashCode();
          $hashCode = h;
          $hashCode$$mutable = true;
        }
        return $hashCode;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (articleProductModel != null) {
              articleProductModel.marshaller().marshal(writer);
            }
          }
        };
      }

      /**
       * Maps the fragment fields from the given reader and wraps them, failing on a null model.
       */
      public static final class PrimaryProductFragmentsMapper {
        final ArticleProductModel.Mapper articleProductModelMapper = new ArticleProductModel.Mapper();

        public GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments map(ResponseReader reader, String conditionalType) {
          ArticleProductModel articleProductModel = articleProductModelMapper.map(reader);
          return new GetArticleDetailQuery.PrimaryProduct.PrimaryProductFragments(Utils.checkNotNull(articleProductModel, "articleProductModel == null"));
        }
      }
    }
  }

  /**
   * Image file nested under a content block's image: type name, optional width and height read as
   * LONG custom scalars, and an optional url. Unlike ProductFile it has no thumbnail, matching the
   * smaller selection under contentBlocks.images.file.
   */
  public static class ImageFile {
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Long width;

    final Long height;

    final String url;

    public ImageFile(String typename, Long width, Long height, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.width = width;
      this.height = height;
      this.url = url;
    }

    public Long getWidth() {
      return this.width;
    }

    public Long getHeight() {
      return this.height;
    }

    public String getUrl() {
      return this.url;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString =  "File1{"
                + "__typename=" + typename + ", "
                + "width=" + width + ", "
                + "height=" + height + ", "
                + "url=" + url
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ImageFile) {
        ImageFile that = (ImageFile) o;
        return this.typename.equals(that.typename)
         && ((this.width == null) ? (that.width == null) : this.width.equals(that.width))
         && ((this.height == null) ? (that.height == null) : this.height.equals(that.height))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    /**
     * Four fields folded in FIELDS order by multiplying by 1000003 and XORing; null width, height
     * or url each contribute 0.
     */
    @Override public int hashCode() {
      if (!$hashCode$$mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCode$$mutable = true;
      }
      return $hashCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], width);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], height);
          writer.writeString(FIELDS[3], url);
        }
      };
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCode$$mutable;

    public static final class ImageFileMapper implements ResponseFieldMapper<ImageFile> {
      @Override
      public ImageFile map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // width and height are cast to Long, which holds only while the adapter for
        // CustomType.LONG yields Long values; any other type fails here with a ClassCastException.
        final Long width = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Long height = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String url = reader.readString(FIELDS[3]);
        return new ImageFile(typename, width, height, url);
      }
    }
  }

  /**
   * One image of a content block, which the query selects without assetType; it holds only the
   * optional file.
   */
  public static class ArticleImage {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final ImageFile file;

    public ArticleImage(String typename, ImageFile file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public ImageFile getFile() {
      return file;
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ArticleImage) {
        ArticleImage that = (ArticleImage) o;
        return this.typename.equals(that.typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme; a null file contributes 0, so an image without a file hashes
      // to (1000003 ^ T) * 1000003 for typename hash T.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image1{"
          + "__typename=" + typename + ", "
          + "file=" + file
          + "}";
      }
      return $toString;
    }

    private transient volatile String $toString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Reads the optional file object through one ImageFileMapper shared by all images this mapper
     * reads.
     */
    public static final class ArticleImageMapper implements ResponseFieldMapper<ArticleImage> {
      final ImageFile.ImageFileMapper imageFileMapper = new ImageFile.ImageFileMapper();

      @Override
      public ArticleImage map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final ImageFile file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ImageFile>() {
          @Override
          public ImageFile read(ResponseReader reader) {
            return imageFileMapper.map(reader);
          }
        });

        return new ArticleImage(typename, file);
      }
    }
  }

  /**
   * Thumbnail nested inside a ProductFile, with the same four fields and FIELDS layout as
   * ImageFile; the two are separate classes, so their instances are never equal to each other.
   */
  public static class Thumbnail {
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Long width;

    final Long height;

    final String url;

    public Thumbnail(String typename, Long width, Long height, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.width = width;
      this.height = height;
      this.url = url;
    }

    public Long getHeight() {
      return this.height;
    }

    public String getUrl() {
      return this.url;
    }

    public Long getWidth() {
      return this.width;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], width);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], height);
          writer.writeString(FIELDS[3], url);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail) {
        Thumbnail that = (Thumbnail) o;
        return this.typename.equals(that.typename)
         && ((this.width == null) ? (that.width == null) : this.width.equals(that.width))
         && ((this.height == null) ? (that.height == null) : this.height.equals(that.height))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCode$$mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCode$$mutable = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString =  "Thumbnail{"
                + "__typename=" + typename + ", "
                + "width=" + width + ", "
                + "height=" + height + ", "
                + "url=" + url
                + "}";
      }
      return $toString;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCode$$mutable;

    public static final class ThumbnailMapper implements ResponseFieldMapper<Thumbnail> {
      @Override
      public Thumbnail map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Same Long casts as ImageFileMapper; they depend on the LONG adapter producing Long
        // values.
        final Long width = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Long height = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String url = reader.readString(FIELDS[3]);
        return new Thumbnail(typename, width, height, url);
      }
    }
  }

  /**
   * File of an article-level image: width, height and url plus an optional nested Thumbnail,
   * matching images.file.thumbnail in the query.
   */
  public static class ProductFile {
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("width", "width", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("height", "height", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("thumbnail", "thumbnail", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Long width;

    final Long height;

    final String url;

    final Thumbnail thumbnail;

    public ProductFile(String typename, Long width, Long height, String url, Thumbnail thumbnail) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.width = width;
      this.height = height;
      this.url = url;
      this.thumbnail = thumbnail;
    }

    public Long getHeight() {
      return this.height;
    }

    public Thumbnail getThumbnail() {
      return this.thumbnail;
    }

    public String getUrl() {
      return this.url;
    }

    public Long getWidth() {
      return this.width;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], width);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], height);
          writer.writeString(FIELDS[3], url);
          // A missing thumbnail writes null instead of calling marshaller() on null.
          writer.writeObject(FIELDS[4], thumbnail != null ? thumbnail.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductFile) {
        ProductFile that = (ProductFile) o;
        return this.typename.equals(that.typename)
         && ((this.width == null) ? (that.width == null) : this.width.equals(that.width))
         && ((this.height == null) ? (that.height == null) : this.height.equals(that.height))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url))
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail));
      }
      return false;
    }

    /**
     * Five fields folded in FIELDS order; the thumbnail's own cached hash feeds into this one, or
     * 0 when it is absent.
     */
    @Override public int hashCode() {
      if (!$hashCode$$mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (width == null) ? 0 : width.hashCode();
        h *= 1000003;
        h ^= (height == null) ? 0 : height.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        $hashCode = h;
        $hashCode$$mutable = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString =  "File{"
                + "__typename=" + typename + ", "
                + "width=" + width + ", "
                + "height=" + height + ", "
                + "url=" + url + ", "
                + "thumbnail=" + thumbnail
                + "}";
      }
      return $toString;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCode$$mutable;

    /**
     * Reads the four flat fields and then the thumbnail object with a ThumbnailMapper created once
     * per ProductFileMapper.
     */
    public static final class ProductFileMapper implements ResponseFieldMapper<ProductFile> {
      final Thumbnail.ThumbnailMapper thumbnailMapper = new Thumbnail.ThumbnailMapper();

      @Override
      public ProductFile map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Long width = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Long height = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String url = reader.readString(FIELDS[3]);
        final Thumbnail thumbnail = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailMapper.map(reader);
          }
        });
        return new ProductFile(typename, width, height, url, thumbnail);
      }
    }
  }

  /**
   * Article-level image and the only image model that carries assetType; its file is a ProductFile
   * so it can include a thumbnail.
   */
  public static class ArticleAssetImage {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("assetType", "assetType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final AssetType assetType;

    final ProductFile file;

    public ArticleAssetImage(String typename, AssetType assetType, ProductFile file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.assetType = assetType;
      this.file = file;
    }

    public AssetType getAssetType() { return assetType; }

    public ProductFile getFile() {
      return file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The enum goes back out as its raw string, or null when the mapper had no assetType.
          writer.writeString(FIELDS[1], assetType != null ? assetType.rawValue() : null);
          writer.writeObject(FIELDS[2], file != null ? file.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ArticleAssetImage) {
        ArticleAssetImage that = (ArticleAssetImage) o;
        return this.typename.equals(that.typename)
         && ((this.assetType == null) ? (that.assetType == null) : this.assetType.equals(that.assetType))
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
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
        h ^= (assetType == null) ? 0 : assetType.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + typename + ", "
          + "assetType=" + assetType + ", "
          + "file=" + file
          + "}";
      }
      return $toString;
    }

    private transient volatile String $toString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class ArticleAssetImageMapper implements ResponseFieldMapper<ArticleAssetImage> {
      final ProductFile.ProductFileMapper fileMapper = new ProductFile.ProductFileMapper();

      @Override
      public ArticleAssetImage map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String assetTypeStr = reader.readString(FIELDS[1]);
        // Converted only when the string is present, so a missing assetType stays null and
        // safeValueOf is never called with null.
        final AssetType assetType = assetTypeStr != null ? AssetType.safeValueOf(assetTypeStr) : null;
        final ProductFile file = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<ProductFile>() {
          @Override
          public ProductFile read(ResponseReader reader) {
            return fileMapper.map(reader);
          }
        });

        return new ArticleAssetImage(typename, assetType, file);
      }
    }
  }

  /**
   * Root of the parsed response, holding the publicNode; the node is null when the response's
   * publicNode is null, which FIELDS allows by marking it optional.
   */
  public static class Data implements Operation.Data {
    /**
     * publicNode's id argument is stored as a variable reference named id rather than a literal,
     * so it is resolved from the Variables valueMap when the field is keyed.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forObject("publicNode", "publicNode", new UnmodifiableMapBuilder<String, Object>(1)
                    .put("id", new UnmodifiableMapBuilder<String, Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "id")
                            .build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final GetArticleDetailQuery.PublicNode publicNode;

    public Data(GetArticleDetailQuery.PublicNode publicNode) {
      this.publicNode = publicNode;
    }

    @Override public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null node writes a null object; otherwise the node's own marshaller, AsArticle or
          // AsPublicModel, writes its fields.
          writer.writeObject(FIELDS[0], publicNode != null ? publicNode.marshaller() : null);
        }
      };
    }

    public GetArticleDetailQuery.PublicNode getPublicNode() {
      return this.publicNode;
    }

    /**
     * Returns the same node as getPublicNode(); both read the single field.
     */
    public GetArticleDetailQuery.PublicNode publicNode() {
      return this.publicNode;
    }

    @Override public String toString() {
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
      if (o instanceof GetArticleDetailQuery.Data) {
        GetArticleDetailQuery.Data that = (GetArticleDetailQuery.Data) o;
        return ((this.publicNode == null) ? (that.publicNode == null) : this.publicNode.equals(that.publicNode));
      }
      return false;
    }

    /**
     * With a null publicNode this yields 1 * 1000003 ^ 0 = 1000003, so every Data without a node
     * hashes the same, in line with equals treating two null nodes as equal.
     */
    @Override public int hashCode() {
      if (!$hashCode$$mutable) {
        int $h = 1;
        $h *= 1000003;
        $h ^= (publicNode == null) ? 0 : publicNode.hashCode();
        $hashCode = $h;
        $hashCode$$mutable = true;
      }
      return $hashCode;
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCode$$mutable;

    /**
     * Entry point for parsing: reads the publicNode object and lets PublicNodeMapper choose the
     * concrete model.
     */
    public static final class DataMapper implements ResponseFieldMapper<GetArticleDetailQuery.Data> {
      final GetArticleDetailQuery.PublicNode.PublicNodeMapper publicNodeFieldMapper = new GetArticleDetailQuery.PublicNode.PublicNodeMapper();

      @Override
      public GetArticleDetailQuery.Data map(ResponseReader reader) {
        final GetArticleDetailQuery.PublicNode publicNode = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetArticleDetailQuery.PublicNode>() {
          @Override
          public GetArticleDetailQuery.PublicNode read(ResponseReader reader) {
            return publicNodeFieldMapper.map(reader);
          }
        });
        return new GetArticleDetailQuery.Data(publicNode);
      }
    }
  }

  /**
   * Request variables in two forms: valueMap for lookups such as resolving the publicNode
   * argument, and marshaller() for writing the JSON variables sent with the request. Both include
   * includeVariants only when its Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final  String articleId;

    private final Input<Boolean> includeVariants;

    /**
     * LinkedHashMap keeps insertion order, so id always comes before includeVariants.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Fills valueMap at construction; articleId is not checked here, since the query constructor
     * checks it before creating Variables.
     */
    Variables(String articleId, Input<Boolean> includeVariants) {
      this.articleId = articleId;
      this.includeVariants = includeVariants;
      this.valueMap.put("id", articleId);
      // An absent input leaves the key out entirely rather than storing null, so valueMap matches
      // what marshaller() writes.
      if (includeVariants.defined) {
        this.valueMap.put("includeVariants", includeVariants.value);
      }
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The id goes out through the adapter for the ID custom scalar rather than as a plain
          // string.
          writer.writeCustom("id", CustomType.ID,  articleId);
          if (includeVariants.defined) {
            // A defined Input holding null, as setIncludeVariants(null) produces, writes an
            // explicit null here.
            writer.writeBoolean("includeVariants", (Boolean) includeVariants.value);
          }
        }
      };
    }

    /**
     * Returns a read-only view, so callers cannot add or change variables; the view reflects the
     * backing map filled at construction.
     */
    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * One block of article content: optional title and content text, a required list of images, and
   * an optional product that the query skips when includeVariants is true.
   */
  public static class ContentBlock {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("title", "title", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("content", "content", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("images", "images", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("product", "product", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("includeVariants", true)))
    };

    final String typename;

    final String title;

    final String content;

    final List<ArticleImage> images;

    final PrimaryProduct product;

    /**
     * images must be non-null, though it may be empty; product stays null when the field was
     * skipped or came back null.
     */
    public ContentBlock(String typename, String title, String content, List<ArticleImage> images, PrimaryProduct product) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.title = title;
      this.content = content;
      this.images = Utils.checkNotNull(images, "images == null");
      this.product = product;
    }

    public String getTitle() {
      return this.title;
    }

    public String getContent() {
      return this.content;
    }

    public List<ArticleImage> getImages() {
      return this.images;
    }

    public PrimaryProduct getProduct() {
      return this.product;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], title);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], content);
          writer.writeList(FIELDS[3], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ArticleImage $item : (List<ArticleImage>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // A skipped or null product writes a null object instead of calling marshaller() on
          // null.
          writer.writeObject(FIELDS[4], product != null ? product.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ContentBlock) {
        ContentBlock that = (ContentBlock) o;
        return this.typename.equals(that.typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title))
         && ((this.content == null) ? (that.content == null) : this.content.equals(that.content))
         && this.images.equals(that.images)
         && ((this.product == null) ? (that.product == null) : this.product.equals(that.product));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once from the five fields in FIELDS order; the images list hash depends on each
      // ArticleImage's hash and on their order.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        h *= 1000003;
        h ^= images.hashCode();
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ContentBlock{"
          + "__typename=" + typename + ", "
          + "title=" + title + ", "
          + "content=" + content + ", "
          + "images=" + images + ", "
          + "product=" + product
          + "}";
      }
      return $toString;
    }

    private transient volatile String $toString;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Holds one image mapper and one product mapper, reused for every block this mapper reads.
     */
    public static final class ContentBlockMapper implements ResponseFieldMapper<ContentBlock> {
      final ArticleImage.ArticleImageMapper articleImageMapper = new ArticleImage.ArticleImageMapper();

      final PrimaryProduct.PrimaryProductMapper primaryProductMapper = new PrimaryProduct.PrimaryProductMapper();

      @Override
      public ContentBlock map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String title = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String content = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final List<ArticleImage> images = reader.readList(FIELDS[3], new ResponseReader.ListReader<ArticleImage>() {
          @Override
          public ArticleImage read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ArticleImage>() {
              @Override
              public ArticleImage read(ResponseReader reader) {
                return articleImageMapper.map(reader);
              }
            });
          }
        });
        // With includeVariants true the condition in FIELDS[4] leaves product null without
        // invoking the PrimaryProductMapper.
        final PrimaryProduct product = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<PrimaryProduct>() {
          @Override
          public PrimaryProduct read(ResponseReader reader) {
            return primaryProductMapper.map(reader);
          }
        });
        return new ContentBlock(typename, title, content, images, product);
      }
    }
  }

  /**
   * The article's own product: type name plus the ArticleProductModel fragment. Unlike the
   * content-block and bottom products it is never skipped, so with includeVariants true it is the
   * one place variants can arrive.
   */
  public static class Product {
    static final ResponseField[] FIELDS = new ResponseField[] {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("Product"))
    };

    final String typename;

    private final GetArticleDetailQuery.Product.ProductFragments fragments;

    public Product(String typename, GetArticleDetailQuery.Product.ProductFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public GetArticleDetailQuery.Product.ProductFragments getFragments() {
      return this.fragments;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString =  "Product{"
                + "__typename=" + typename + ", "
                + "fragments=" + fragments
                + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetArticleDetailQuery.Product) {
        GetArticleDetailQuery.Product that = (GetArticleDetailQuery.Product) o;
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!$hashCode$$mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCode$$mutable = true;
      }
      return $hashCode;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCode$$mutable;

    /**
     * Same two-step read as the other product mappers: type name first, then the fragment from the
     * same reader.
     */
    public static final class ProductMapper implements ResponseFieldMapper<GetArticleDetailQuery.Product> {
      final GetArticleDetailQuery.Product.ProductFragments.ProductFragmentsMapper fragmentsMapper = new GetArticleDetailQuery.Product.ProductFragments.ProductFragmentsMapper();

      @Override
      public GetArticleDetailQuery.Product map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final GetArticleDetailQuery.Product.ProductFragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<GetArticleDetailQuery.Product.ProductFragments>() {
          @Override
          public GetArticleDetailQuery.Product.ProductFragments read(String conditionalType, ResponseReader reader) {
            return ProductMapper.this.fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new GetArticleDetailQuery.Product(typename, fragments);
      }
    }

    /**
     * Holder for the article product's ArticleProductModel fragment; null is rejected at
     * construction.
     */
    public static class ProductFragments {
      final ArticleProductModel articleProductModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCode$$mutable;

      public ProductFragments(ArticleProductModel articleProductModel) {
        this.articleProductModel = Utils.checkNotNull(articleProductModel, "articleProductModel == null");
      }

      public ArticleProductModel getArticleProductModel() {
        return this.articleProductModel;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString =  "Fragments{"
                  + "articleProductModel=" + articleProductModel
                  + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetArticleDetailQuery.Product.ProductFragments) {
          GetArticleDetailQuery.Product.ProductFragments that = (GetArticleDetailQuery.Product.ProductFragments) o;
          return this.articleProductModel.equals(that.articleProductModel);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!$hashCode$$mutable) {
          int h = 1;
          h *= 1000003;
          h ^= articleProductModel.hashCode();
          $hashCode = h;
          $hashCode$$mutable = true;
        }
        return $hashCode;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (articleProductModel != null) {
              articleProductModel.marshaller().marshal(writer);
            }
          }
        };
      }

      /**
       * Maps the fragment from the given reader and wraps it, failing on a null model.
       */
      public static final class ProductFragmentsMapper {
        final ArticleProductModel.Mapper articleProductModelMapper = new ArticleProductModel.Mapper();

        public GetArticleDetailQuery.Product.ProductFragments map(ResponseReader reader, String conditionalType) {
          ArticleProductModel articleProductModel = articleProductModelMapper.map(reader);
          return new GetArticleDetailQuery.Product.ProductFragments(Utils.checkNotNull(articleProductModel, "articleProductModel == null"));
        }
      }
    }
  }

  /**
   * Common type for whatever publicNode resolves to; callers tell the cases apart with instanceof
   * AsArticle or AsPublicModel, since the interface itself exposes only the marshaller.
   */
  public interface PublicNode {
    ResponseFieldMarshaller marshaller();

    /**
     * Chooses the model for publicNode: Article data when the type matches, otherwise the
     * type-name-only fallback. Both child mappers are created once per PublicNodeMapper.
     */
    final class PublicNodeMapper implements ResponseFieldMapper<PublicNode> {
      final GetArticleDetailQuery.AsArticle.AsArticleMapper asArticleFieldMapper = new GetArticleDetailQuery.AsArticle.AsArticleMapper();

      final GetArticleDetailQuery.AsPublicModel.AsPublicModelMapper asPublicModelFieldMapper = new GetArticleDetailQuery.AsPublicModel.AsPublicModelMapper();

      @Override
      public GetArticleDetailQuery.PublicNode map(ResponseReader reader) {
        // The inline fragment field, built on every call, restricts this read to type Article; for
        // any other __typename the result is null and the Article mapper is not called.
        final GetArticleDetailQuery.AsArticle asArticle = reader.readConditional(ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("Article")), new ResponseReader.ConditionalTypeReader<GetArticleDetailQuery.AsArticle>() {
          @Override
          public GetArticleDetailQuery.AsArticle read(String conditionalType, ResponseReader reader) {
            return PublicNodeMapper.this.asArticleFieldMapper.map(reader);
          }
        });
        // The Article check runs first, so an Article node is never reduced to its type name.
        if (asArticle != null) {
          return asArticle;
        }
        // Any other node type is read with only its __typename
        return asPublicModelFieldMapper.map(reader);
      }
    }
  }
}
