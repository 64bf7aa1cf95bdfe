/*
 * Fetches one page of a wish list's items through a GraphQL query and turns the JSON reply into
 * immutable Java objects: each item, its product variant with prices, stock and promotions, and
 * the variant's parent product. A caller supplies a wish list id, a page size and an offset, and
 * the Variables object carries those three values, which the field arguments refer to by name.
 * When the reply arrives, the client library calls responseFieldMapper(), and DataMapper walks
 * down through one mapper per nested type, each reading its fields by the indexes of that type's
 * RESPONSE_FIELDS array. Every nested type can write itself back out through marshaller() using
 * the same indexes, and caches its toString and hashCode after the first call. Four wrapper types
 * (stock info, promotional product, sale tag, policy) pass their JSON object to fragment model
 * classes from app.model2 rather than reading the fields themselves.
 */
package app.query;

import app.model2.PolicyModel;
import app.model2.ProductStockInfoModel;
import app.model2.PromotionalProductModel;
import app.model2.SaleTagModel;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;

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
 * Implements the library's Query contract with Data as both the parsed result type and the wrapped
 * type, and Variables as the argument holder. The only instance field is the final variables
 * object, so a query object cannot change after construction.
 */
public final class GetWishListItemsQuery implements Query<GetWishListItemsQuery.Data, GetWishListItemsQuery.Data, GetWishListItemsQuery.Variables> {
  /**
   * Holds the query text together with the six fragment definitions it spreads, minified once when
   * the class loads. The fragment bodies must stay in step with the model classes in app.model2,
   * because their mappers read exactly those fields from the same JSON objects the wrapper types
   * below are given.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetWishListItems($wishListId: String!, $limit: Int!, $offset: Int!) {\n  wishListItem(wishListId: $wishListId, limit: $limit, offset: $offset) {\n    __typename\n    id\n    productVariant {\n      __typename\n      id\n      discountPercentage\n      displayActualPrice: actualPrice\n      serverActualPrice: actualPrice\n      originPrice\n      displayPackaging\n      available\n      thumbnails {\n        __typename\n        file {\n          __typename\n          url\n        }\n      }\n      sku\n      productStockInfo {\n        __typename\n        ...ProductStockInfo\n      }\n      promotionalProducts {\n        __typename\n        ...PromotionalProductModel\n      }\n      product {\n        __typename\n        id\n        name\n        origin\n        available\n        productType\n        saleTags {\n          __typename\n          ... SaleTagModel\n        }\n        thumbnails {\n          __typename\n          file {\n            __typename\n            url\n          }\n        }\n        categories {\n          __typename\n          id\n        }\n        policy: alcoholPolicy {\n          __typename\n          ... PolicyModel\n        }\n      }\n    }\n  }\n}\nfragment ProductStockInfo on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableQuantity\n  availableStock\n}\nfragment PromotionalProductModel on PromotionalProduct {\n  __typename\n  available\n  totalQuantityPromotionalProduct\n  quantityToReceiveCoupon\n  quantityGiftForBoGo\n  quantityCouponAvailable\n  quantityCouponUsed\n  promotion {\n    __typename\n    ... PromotionModel\n  }\n}\nfragment PromotionModel on Promotion {\n  __typename\n  id\n  type\n  valueUnit\n  promotionValue\n  minOrderAmount\n  maxCouponLimitPerCustomer\n  available\n  name\n  description\n  promotionalGiftProducts {\n    __typename\n    ...PromotionalGiftProductModel\n  }\n}\nfragment PromotionalGiftProductModel on PromotionalGiftProduct {\n  __typename\n  productVariant {\n    __typename\n    id\n  }\n}\nfragment SaleTagModel on SaleTag {\n  __typename\n  name\n  backgroundColor\n}\nfragment PolicyModel on AlcoholPolicy {\n  __typename\n  name\n  attention\n  policyDetailUrl\n  requireAgeOver\n}");

  /**
   * A single shared instance, so every query of this kind reports the same operation name,
   * GetWishListItems.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetWishListItems";
    }
  };

  /**
   * The only per-instance state; it is set in the constructor and never replaced, so one query
   * object always sends the same three arguments.
   */
  private final Variables variables;

  /**
   * Accepts any int for limit and offset with no range check, so zero or negative values are sent
   * to the server exactly as given; only the wish list id is checked.
   */
  public GetWishListItemsQuery(String wishListId, int limit, int offset) {
    // Rejects null before Variables is built, which matters because the Variables constructor
    // itself stores the id without checking.
    Utils.checkNotNull(wishListId, "wishListId == null");
    variables = new Variables(wishListId, limit, offset);
  }

  // Operation id
  @Override
  public String operationId() {
    // The value does not depend on the variables, so every instance returns the same identifier
    // string whatever wish list or page it asks for.
    return "d99b7e48c836bc6eac6ce39a615bd58a868b3bb1b61cae227bb7fb2e85e8a90a";
  }

  // Query document
  @Override
  public String queryDocument() {
    // Returns the text minified once in QUERY_DOCUMENT instead of minifying again on each call.
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Returns its argument unchanged, because the class declares Data as both the response data
    // type and the wrapped type.
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh DataMapper on each call; that mapper creates its nested mappers once and
    // reuses them for every element it reads.
    return new Data.DataMapper();
  }

  @Override
  public Variables variables() {
    // Returns the Variables built in the constructor, the same object on every call.
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetWishListItemsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Hands the source to the library parser, which reads the JSON and builds Data through
    // responseFieldMapper(); the given adapters decide how the ID, LONG and I18NSTRING custom
    // scalars become Java values, and the mappers below cast those values to String or Long.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetWishListItemsQuery.Data> parse(BufferedSource source) throws IOException {
    // Convenience overload that parses with ScalarTypeAdapters.DEFAULT instead of adapters
    // supplied by the caller.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Starts a mutable builder; unlike the constructor it lets the arguments be set one at a time
   * and in any order, checking the wish list id only when build() runs.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three arguments before construction. build() reads the current fields each time,
   * so one builder can produce several queries, and setter calls after a build affect only queries
   * built later.
   */
  public static final class Builder {
    private String wishListId;
    /**
     * Stays 0 when limit(int) is never called, and that 0 is then sent as the limit argument.
     */
    private int limit;
    /**
     * Stays 0 when offset(int) is never called, so an unset offset is sent as 0.
     */
    private int offset;

    /**
     * Package-private, so code outside the package obtains a builder through
     * GetWishListItemsQuery.builder().
     */
    Builder() {
    }

    public Builder wishListId(String wishListId) {
      // Stored without a check; a null id set here is only caught when build() runs.
      this.wishListId = wishListId;
      return this;
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder offset(int offset) {
      this.offset = offset;
      return this;
    }

    public GetWishListItemsQuery build() {
      // Fails at build time with a message naming the missing argument, before the query
      // constructor repeats the same check.
      Utils.checkNotNull(wishListId, "wishListId == null");
      return new GetWishListItemsQuery(wishListId, limit, offset);
    }
  }

  /**
   * Immutable carrier of the three arguments. It keeps them twice, as typed fields used by
   * marshaller() and as a name-keyed map returned by valueMap(); the constructor fills both from
   * the same parameters, so the two views always agree.
   */
  public static final class Variables extends Operation.Variables {
    private final String wishListId;
    private final int limit;
    private final int offset;

    /**
     * A LinkedHashMap keeps insertion order, so valueMap() yields wishListId, limit and offset in
     * the order the query declares them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String wishListId, int limit, int offset) {
      this.wishListId = wishListId;
      this.limit = limit;
      this.offset = offset;
      // The keys must equal the $-variable names in QUERY_DOCUMENT and the variableName entries in
      // Data.RESPONSE_FIELDS; the two int values are boxed to Integer when they go into the map.
      this.valueMap.put("wishListId", wishListId);
      this.valueMap.put("limit", limit);
      this.valueMap.put("offset", offset);
    }

    // Variable values by name
    @Override
    public Map<String, Object> valueMap() {
      // Returns an unmodifiable view, so callers can read the values sent with the request but
      // cannot add, remove or replace entries.
      return Collections.unmodifiableMap(valueMap);
    }

    // Writes the variables into the request
    @Override
    public InputFieldMarshaller marshaller() {
      // Writes from the typed fields, not the map: writeString for the id and writeInt for the two
      // numbers, matching the String! and Int! types declared in the query.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("wishListId", wishListId);
          writer.writeInt("limit", limit);
          writer.writeInt("offset", offset);
        }
      };
    }
  }

  /**
   * Root of the parsed reply, holding the wishListItem list for the requested page. Instances come
   * from DataMapper or the public constructor and are compared by value.
   */
  public static class Data implements Operation.Data {
    /**
     * A single entry, index 0, for the non-optional wishListItem list. Each of its three arguments
     * is a map of kind Variable naming wishListId, limit or offset, so the value for each argument
     * is looked up by that name among the query variables rather than fixed here.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forList("wishListItem", "wishListItem", new UnmodifiableMapBuilder<String, Object>(3)
        .put("wishListId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "wishListId")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "offset")
        .build())
      .build(), false, Collections.emptyList())
    };

    /**
     * Non-null but possibly empty list, stored as the reference passed to the constructor.
     */
    final List<WishListItem> wishListItem;

    /**
     * Cached text for toString(), built on the first call. Volatile so a value stored by one
     * thread is seen by others; two threads racing may each build it, and both produce the same
     * text.
     */
    private transient volatile String $toString;

    /**
     * Cached hash; it is only meaningful once $hashCodeMemoized has been set to true.
     */
    private transient volatile int $hashCode;

    /**
     * Set after $hashCode is stored; since both fields are volatile, a thread that reads true here
     * also reads the stored hash, never the default 0.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null list; the elements inside it are not checked.
     */
    public Data(List<WishListItem> wishListItem) {
      this.wishListItem = Utils.checkNotNull(wishListItem, "wishListItem == null");
    }

    public List<WishListItem> getWishListItem() {
      return this.wishListItem;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList(RESPONSE_FIELDS[0], wishListItem, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List parameter is cast back to WishListItem elements; the cast holds
              // because the list handed to writeList is the wishListItem field itself.
              for (WishListItem $item : (List<WishListItem>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Builds the text only on the first call from the list's own toString, so the cached string
      // shows the list contents at that moment.
      if ($toString == null) {
        $toString = "Data{"
            + "wishListItem=" + wishListItem
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equality rests on the list alone, compared element by element through
        // WishListItem.equals.
        return this.wishListItem.equals(that.wishListItem);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed once: h starts at 1, is multiplied by 1000003, then XORed with the list's hash.
      // For an empty list, whose hash is 1, that gives 1000003 ^ 1 = 1000002, which is cached and
      // returned from then on.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= wishListItem.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the root JSON object into Data. It holds one WishListItemMapper and reuses it for
     * every element, so a long page does not create a mapper per item.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final WishListItem.WishListItemMapper wishListItemFieldMapper = new WishListItem.WishListItemMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the wishListItem list; for each element the list reader opens the element object
        // and passes a reader positioned on it to the shared item mapper.
        final List<WishListItem> wishListItem = reader.readList(RESPONSE_FIELDS[0], new ResponseReader.ListReader<WishListItem>() {
          @Override
          public WishListItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<WishListItem>() {
              @Override
              public WishListItem read(ResponseReader reader) {
                return wishListItemFieldMapper.map(reader);
              }
            });
          }
        });
        // The list from readList goes straight into the constructor, which rejects it if the
        // reader returned null for this non-optional field.
        return new Data(wishListItem);
      }
    }
  }

  /**
   * One wish list entry: its __typename, its id and the product variant it refers to, which may be
   * absent.
   */
  public static class WishListItem {
    /**
     * Index 0 is __typename, 1 the ID-typed id, 2 the optional productVariant object. The mapper
     * and marshaller address fields by these indexes, so adding or reordering entries means
     * updating both in the same way.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forObject("productVariant", "productVariant", null, true, Collections.emptyList())
    };

    /**
     * The __typename returned with the object; required by the constructor and included in equals
     * and hashCode.
     */
    final String typename;

    /**
     * The identifier of the entity
     */
    final String id;

    /**
     * May be null, as the field is optional in RESPONSE_FIELDS; the marshaller, equals and
     * hashCode each test for that.
     */
    final ProductVariant productVariant;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public WishListItem(String typename, String id,
        ProductVariant productVariant) {
      // typename and id must be present; productVariant is stored even when null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.productVariant = productVariant;
    }

    /**
     * The identifier of the entity
     */
    public String getId() {
      return this.id;
    }

    public ProductVariant getProductVariant() {
      return this.productVariant;
    }

    /**
     * Writes the three fields in RESPONSE_FIELDS order; the id goes through writeCustom so the ID
     * scalar adapter converts it back.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], id);
          // Writes an explicit null for a missing variant instead of calling a marshaller on a
          // null reference.
          writer.writeObject(RESPONSE_FIELDS[2], productVariant != null ? productVariant.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Includes the nested variant's own text, which holds all its prices and the product, so
        // the first call can build a long string.
        $toString = "WishListItem{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "productVariant=" + productVariant
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof WishListItem) {
        WishListItem that = (WishListItem) o;
        // typename and id are compared directly; productVariant is compared null-safely, so two
        // items match only if both variants are null or both are equal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.productVariant == null ? that.productVariant == null : this.productVariant.equals(that.productVariant));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each field in RESPONSE_FIELDS order by multiplying by 1000003 and XORing the field's
      // hash. A null variant contributes 0, so in that case the last step is only the
      // multiplication.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (productVariant == null) ? 0 : productVariant.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds a WishListItem from the current JSON object. Its ProductVariantMapper is created once
     * per WishListItemMapper, and because DataMapper holds a single WishListItemMapper, every item
     * on a page shares it.
     */
    public static final class WishListItemMapper implements ResponseFieldMapper<WishListItem> {
      final ProductVariant.ProductVariantMapper productVariantFieldMapper = new ProductVariant.ProductVariantMapper();

      @Override
      public WishListItem map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // readCustomType returns Object, and the cast to String relies on the adapter for
        // CustomType.ID producing a String.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        // For a null productVariant in the JSON the reader returns null without calling the inner
        // ObjectReader, so the variant mapper only sees real objects.
        final ProductVariant productVariant = reader.readObject(RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<ProductVariant>() {
          @Override
          public ProductVariant read(ResponseReader reader) {
            return productVariantFieldMapper.map(reader);
          }
        });
        // Arguments go in constructor order; the constructor then rejects a null typename or id.
        return new WishListItem(__typename, id, productVariant);
      }
    }
  }

  /**
   * A variant of a product with its prices, packaging text, availability, images, SKU, stock info,
   * promotions and parent product.
   */
  public static class ProductVariant {
    // displayActualPrice and serverActualPrice are both read from actualPrice
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("displayPackaging", "displayPackaging", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
      ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
      ResponseField.forString("sku", "sku", null, true, Collections.emptyList()),
      ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.emptyList()),
      ResponseField.forList("promotionalProducts", "promotionalProducts", null, true, Collections.emptyList()),
      ResponseField.forObject("product", "product", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * The identifier of the entity
     */
    final String id;

    /**
     * Read as CustomType.LONG and nullable; a missing value stays null rather than becoming 0.
     */
    final Long discountPercentage;

    /**
     * Filled from the displayActualPrice alias, so after mapping it holds the same number as
     * serverActualPrice, though equals and hashCode treat the two as separate fields.
     */
    final Long displayActualPrice;

    final Long serverActualPrice;

    final Long originPrice;

    /**
     * Read as CustomType.I18NSTRING and cast to String, so the adapter for that scalar must return
     * a String.
     */
    final String displayPackaging;

    final Boolean available;

    /**
     * Required list; the constructor rejects null, but an empty list is accepted.
     */
    final List<VariantThumbnail> thumbnails;

    final String sku;

    /**
     * Required object; because the constructor rejects null, the marshaller can call its
     * marshaller() without a check.
     */
    final ProductStockInfo productStockInfo;

    /**
     * Optional list; null means the field was null in the response, which differs from an empty
     * list.
     */
    final List<PromotionalProduct> promotionalProducts;

    /**
     * Optional parent product; null when the response carries none.
     */
    final Product product;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Parameters follow RESPONSE_FIELDS order. Only typename, id, thumbnails and productStockInfo
     * are required; each other argument may be null.
     */
    public ProductVariant(String typename, String id,
        Long discountPercentage, Long displayActualPrice,
        Long serverActualPrice, Long originPrice,
        String displayPackaging, Boolean available,
        List<VariantThumbnail> thumbnails, String sku,
        ProductStockInfo productStockInfo,
        List<PromotionalProduct> promotionalProducts, Product product) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.discountPercentage = discountPercentage;
      this.displayActualPrice = displayActualPrice;
      this.serverActualPrice = serverActualPrice;
      this.originPrice = originPrice;
      this.displayPackaging = displayPackaging;
      this.available = available;
      this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
      this.sku = sku;
      this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
      this.promotionalProducts = promotionalProducts;
      this.product = product;
    }

    /**
     * The identifier of the entity
     */
    public String getId() {
      return this.id;
    }

    public Long getDiscountPercentage() {
      return this.discountPercentage;
    }

    public Long getDisplayActualPrice() {
      return this.displayActualPrice;
    }

    public Long getServerActualPrice() {
      return this.serverActualPrice;
    }

    public Long getOriginPrice() {
      return this.originPrice;
    }

    public String getDisplayPackaging() {
      return this.displayPackaging;
    }

    public Boolean getAvailable() {
      return this.available;
    }

    public List<VariantThumbnail> getThumbnails() {
      return this.thumbnails;
    }

    public String getSku() {
      return this.sku;
    }

    public ProductStockInfo getProductStockInfo() {
      return this.productStockInfo;
    }

    public List<PromotionalProduct> getPromotionalProducts() {
      return this.promotionalProducts;
    }

    public Product getProduct() {
      return this.product;
    }

    /**
     * Writes the thirteen fields in index order; custom-typed ones go through writeCustom so their
     * scalar adapters convert them back, and each list is written element by element through the
     * item's marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], discountPercentage);
          // Indexes 3 and 4 carry different response names over one server field, so the output
          // holds the same price under both alias keys.
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], displayActualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[4], serverActualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[5], originPrice);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[6], displayPackaging);
          writer.writeBoolean(RESPONSE_FIELDS[7], available);
          writer.writeList(RESPONSE_FIELDS[8], thumbnails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (VariantThumbnail $item : (List<VariantThumbnail>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString(RESPONSE_FIELDS[9], sku);
          // Called without a null check, relying on the constructor having rejected a null
          // productStockInfo.
          writer.writeObject(RESPONSE_FIELDS[10], productStockInfo.marshaller());
          writer.writeList(RESPONSE_FIELDS[11], promotionalProducts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (PromotionalProduct $item : (List<PromotionalProduct>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Writes null for a missing product rather than an empty object.
          writer.writeObject(RESPONSE_FIELDS[12], product != null ? product.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductVariant{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "discountPercentage=" + discountPercentage + ", "
            + "displayActualPrice=" + displayActualPrice + ", "
            + "serverActualPrice=" + serverActualPrice + ", "
            + "originPrice=" + originPrice + ", "
            + "displayPackaging=" + displayPackaging + ", "
            + "available=" + available + ", "
            + "thumbnails=" + thumbnails + ", "
            + "sku=" + sku + ", "
            + "productStockInfo=" + productStockInfo + ", "
            + "promotionalProducts=" + promotionalProducts + ", "
            + "product=" + product
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductVariant) {
        ProductVariant that = (ProductVariant) o;
        // Required fields are compared with equals directly, nullable ones so that null matches
        // only null. The two actual-price fields are checked separately even though a mapped
        // response fills them from one server value.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.discountPercentage == null ? that.discountPercentage == null : this.discountPercentage.equals(that.discountPercentage))
         && (this.displayActualPrice == null ? that.displayActualPrice == null : this.displayActualPrice.equals(that.displayActualPrice))
         && (this.serverActualPrice == null ? that.serverActualPrice == null : this.serverActualPrice.equals(that.serverActualPrice))
         && (this.originPrice == null ? that.originPrice == null : this.originPrice.equals(that.originPrice))
         && (this.displayPackaging == null ? that.displayPackaging == null : this.displayPackaging.equals(that.displayPackaging))
         && (this.available == null ? that.available == null : this.available.equals(that.available))
         && this.thumbnails.equals(that.thumbnails)
         && (this.sku == null ? that.sku == null : this.sku.equals(that.sku))
         && this.productStockInfo.equals(that.productStockInfo)
         && (this.promotionalProducts == null ? that.promotionalProducts == null : this.promotionalProducts.equals(that.promotionalProducts))
         && (this.product == null ? that.product == null : this.product.equals(that.product));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the thirteen fields in the same order equals checks them, with 0 for each null, so
      // objects equal by equals always produce the same hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (discountPercentage == null) ? 0 : discountPercentage.hashCode();
        h *= 1000003;
        h ^= (displayActualPrice == null) ? 0 : displayActualPrice.hashCode();
        h *= 1000003;
        h ^= (serverActualPrice == null) ? 0 : serverActualPrice.hashCode();
        h *= 1000003;
        h ^= (originPrice == null) ? 0 : originPrice.hashCode();
        h *= 1000003;
        h ^= (displayPackaging == null) ? 0 : displayPackaging.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= thumbnails.hashCode();
        h *= 1000003;
        h ^= (sku == null) ? 0 : sku.hashCode();
        h *= 1000003;
        h ^= productStockInfo.hashCode();
        h *= 1000003;
        h ^= (promotionalProducts == null) ? 0 : promotionalProducts.hashCode();
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper per nested type, created once and reused for every variant this mapper
     * reads.
     */
    public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
      final VariantThumbnail.VariantThumbnailMapper variantThumbnailFieldMapper = new VariantThumbnail.VariantThumbnailMapper();

      final ProductStockInfo.ProductStockInfoMapper productStockInfoFieldMapper = new ProductStockInfo.ProductStockInfoMapper();

      final PromotionalProduct.PromotionalProductMapper promotionalProductFieldMapper = new PromotionalProduct.PromotionalProductMapper();

      final Product.ProductMapper productFieldMapper = new Product.ProductMapper();

      @Override
      public ProductVariant map(ResponseReader reader) {
        // Fields are read by their RESPONSE_FIELDS entries, each looked up by its response name,
        // so the order here matches the array rather than the JSON key order.
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final Long discountPercentage = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
        // RESPONSE_FIELDS[3] has the response name displayActualPrice, and the next line reads
        // serverActualPrice; both names come from actualPrice, so the two Long values are equal.
        final Long displayActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
        final Long serverActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[4]);
        final Long originPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[5]);
        // The I18NSTRING value is cast to String, as for the other custom types above.
        final String displayPackaging = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[6]);
        final Boolean available = reader.readBoolean(RESPONSE_FIELDS[7]);
        // Each thumbnail object is handed to the shared VariantThumbnailMapper; the resulting list
        // goes to the constructor, which rejects null.
        final List<VariantThumbnail> thumbnails = reader.readList(RESPONSE_FIELDS[8], new ResponseReader.ListReader<VariantThumbnail>() {
          @Override
          public VariantThumbnail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<VariantThumbnail>() {
              @Override
              public VariantThumbnail read(ResponseReader reader) {
                return variantThumbnailFieldMapper.map(reader);
              }
            });
          }
        });
        final String sku = reader.readString(RESPONSE_FIELDS[9]);
        // Non-optional object; if the reader yields null, the ProductVariant constructor below
        // rejects it.
        final ProductStockInfo productStockInfo = reader.readObject(RESPONSE_FIELDS[10], new ResponseReader.ObjectReader<ProductStockInfo>() {
          @Override
          public ProductStockInfo read(ResponseReader reader) {
            return productStockInfoFieldMapper.map(reader);
          }
        });
        // Optional list: a null JSON value gives a null list, while an empty JSON array gives an
        // empty list.
        final List<PromotionalProduct> promotionalProducts = reader.readList(RESPONSE_FIELDS[11], new ResponseReader.ListReader<PromotionalProduct>() {
          @Override
          public PromotionalProduct read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PromotionalProduct>() {
              @Override
              public PromotionalProduct read(ResponseReader reader) {
                return promotionalProductFieldMapper.map(reader);
              }
            });
          }
        });
        // Optional object, read through the shared ProductMapper only when present.
        final Product product = reader.readObject(RESPONSE_FIELDS[12], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        // Arguments follow the constructor's parameter order; four of them are Long, so swapping
        // two would still compile but would mix up the prices.
        return new ProductVariant(__typename, id, discountPercentage, displayActualPrice, serverActualPrice, originPrice, displayPackaging, available, thumbnails, sku, productStockInfo, promotionalProducts, product);
      }
    }
  }

  /**
   * Image entry of a variant: its __typename and an optional file holding the image URL.
   */
  public static class VariantThumbnail {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * Optional file object; null when the thumbnail has no file.
     */
    final VariantFile file;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public VariantThumbnail(String typename, VariantFile file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public VariantFile getFile() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // Writes null for a missing file instead of calling a marshaller on it.
          writer.writeObject(RESPONSE_FIELDS[1], file != null ? file.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled Thumbnail in the text rather than with the class name, so logged output shows
        // Thumbnail{...} for these objects.
        $toString = "Thumbnail{"
            + "__typename=" + typename + ", "
            + "file=" + file
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VariantThumbnail) {
        VariantThumbnail that = (VariantThumbnail) o;
        // Two thumbnails match when their type names match and their files are both null or equal.
        return this.typename.equals(that.typename)
         && (this.file == null ? that.file == null : this.file.equals(that.file));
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

    /**
     * Reuses one VariantFileMapper for every thumbnail it maps.
     */
    public static final class VariantThumbnailMapper implements ResponseFieldMapper<VariantThumbnail> {
      final VariantFile.VariantFileMapper variantFileFieldMapper = new VariantFile.VariantFileMapper();

      @Override
      public VariantThumbnail map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // A null file in the JSON gives null here without calling the file mapper.
        final VariantFile file = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<VariantFile>() {
          @Override
          public VariantFile read(ResponseReader reader) {
            return variantFileFieldMapper.map(reader);
          }
        });
        return new VariantThumbnail(__typename, file);
      }
    }
  }

  /**
   * The file behind a variant thumbnail, carrying only its __typename and a nullable URL string.
   */
  public static class VariantFile {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * The url of the file
     */
    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public VariantFile(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // The URL is stored as given, including null.
      this.url = url;
    }

    /**
     * The url of the file
     */
    public String getUrl() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeString(RESPONSE_FIELDS[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled File in the text, not VariantFile.
        $toString = "File{"
            + "__typename=" + typename + ", "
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
      if (o instanceof VariantFile) {
        VariantFile that = (VariantFile) o;
        return this.typename.equals(that.typename)
         && (this.url == null ? that.url == null : this.url.equals(that.url));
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
        // A null URL contributes 0, so two files with the same type name and no URL hash alike.
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Has no nested mappers; it reads the two string fields and builds the file.
     */
    public static final class VariantFileMapper implements ResponseFieldMapper<VariantFile> {
      @Override
      public VariantFile map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String url = reader.readString(RESPONSE_FIELDS[1]);
        return new VariantFile(__typename, url);
      }
    }
  }

  /**
   * Wrapper for a variant's stock object. It reads only __typename itself; the stock figures are
   * mapped by ProductStockInfoModel and kept in fragments.
   */
  public static class ProductStockInfo {
    /**
     * Index 1 is a fragment entry keyed on __typename with the type condition ProductStockInfo;
     * readConditional uses it to hand the current object to the fragment mapper.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductStockInfo"))
    };

    final String typename;

    /**
     * Required holder of the fragment data; getFragments() is the way callers reach the stock
     * figures.
     */
    private final ProductStockInfo.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ProductStockInfo(String typename, ProductStockInfo.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both fields are required, so equals and hashCode below need no null handling.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ProductStockInfo.Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename, then lets the fragment write its own fields into the same writer, so they
     * land flat in this object rather than under a nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductStockInfo{"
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
      if (o instanceof ProductStockInfo) {
        ProductStockInfo that = (ProductStockInfo) o;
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

    public static final class ProductStockInfoMapper implements ResponseFieldMapper<ProductStockInfo> {
      final ProductStockInfo.Fragments.Mapper fragmentsFieldMapper = new ProductStockInfo.Fragments.Mapper();

      @Override
      public ProductStockInfo map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The reader passes the __typename value as conditionalType, and the returned Fragments is
        // then checked for null by the constructor.
        final ProductStockInfo.Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<ProductStockInfo.Fragments>() {
                    @Override
                    public ProductStockInfo.Fragments read(String conditionalType,
                        ResponseReader reader) {
                      return fragmentsFieldMapper.read(reader, conditionalType);
                    }
                  });
        return new ProductStockInfo(__typename, fragments);
      }
    }

    /**
     * Holds the stock data mapped by ProductStockInfoModel from the same JSON object as the
     * wrapper's __typename.
     */
    public static class Fragments {
      final ProductStockInfoModel productStockInfoModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ProductStockInfoModel productStockInfoModel) {
        // The failure message names productStockInfo, the fragment's name in the query, rather
        // than the field name.
        this.productStockInfoModel = Utils.checkNotNull(productStockInfoModel, "productStockInfo == null");
      }

      public ProductStockInfoModel getProductStockInfoModel() {
        return this.productStockInfoModel;
      }

      /**
       * Copies the field into a local before testing it, then delegates to the model's marshaller,
       * which writes the fragment's fields straight into the enclosing object.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ProductStockInfoModel $productStockInfoModel = productStockInfoModel;
            if ($productStockInfoModel != null) {
              $productStockInfoModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "productStockInfo=" + productStockInfoModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.productStockInfoModel.equals(that.productStockInfoModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productStockInfoModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Not a ResponseFieldMapper; its read method takes both the reader and the type name and is
       * reached through readConditional.
       */
      public static final class Mapper {
        final ProductStockInfoModel.ProductStockInfoModelMapper productStockInfoModelFieldMapper = new ProductStockInfoModel.ProductStockInfoModelMapper();

        /**
         * The typename argument is not consulted; the model mapper always runs on the reader, and
         * a null result is rejected before wrapping.
         */
        public Fragments read(ResponseReader reader, String typename) {
          final ProductStockInfoModel productStockInfoModel = productStockInfoModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(productStockInfoModel, "productStockInfo == null"));
        }
      }
    }
  }

  /**
   * Wrapper for one entry of a variant's promotionalProducts list; like ProductStockInfo it reads
   * only __typename and leaves the promotion fields to PromotionalProductModel.
   */
  public static class PromotionalProduct {
    /**
     * Type condition PromotionalProduct; the nested promotion and its gift products come from
     * further fragments that the model class reads, not this class.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("PromotionalProduct"))
    };

    final String typename;

    private final PromotionalProduct.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public PromotionalProduct(String typename, PromotionalProduct.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both the type name and the fragment holder are required.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public PromotionalProduct.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // The fragment's fields follow __typename inside the same output object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PromotionalProduct{"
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
      if (o instanceof PromotionalProduct) {
        PromotionalProduct that = (PromotionalProduct) o;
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

    /**
     * Holds one fragment mapper, reused for every promotional product in a variant's list.
     */
    public static final class PromotionalProductMapper implements ResponseFieldMapper<PromotionalProduct> {
      final PromotionalProduct.Fragments.Mapper fragmentsFieldMapper = new PromotionalProduct.Fragments.Mapper();

      @Override
      public PromotionalProduct map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // Passes the __typename value and the same reader on to the fragment mapper.
        final PromotionalProduct.Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<PromotionalProduct.Fragments>() {
                    @Override
                    public PromotionalProduct.Fragments read(String conditionalType,
                        ResponseReader reader) {
                      return fragmentsFieldMapper.read(reader, conditionalType);
                    }
                  });
        return new PromotionalProduct(__typename, fragments);
      }
    }

    /**
     * Holds the promotion data mapped by PromotionalProductModel.
     */
    public static class Fragments {
      final PromotionalProductModel promotionalProductModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PromotionalProductModel promotionalProductModel) {
        this.promotionalProductModel = Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null");
      }

      public PromotionalProductModel getPromotionalProductModel() {
        return this.promotionalProductModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Takes a local copy before the null test and then delegates writing to the model's
            // marshaller.
            final PromotionalProductModel $promotionalProductModel = promotionalProductModel;
            if ($promotionalProductModel != null) {
              $promotionalProductModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "promotionalProductModel=" + promotionalProductModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.promotionalProductModel.equals(that.promotionalProductModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= promotionalProductModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final PromotionalProductModel.PromotionalProductModelMapper promotionalProductModelFieldMapper = new PromotionalProductModel.PromotionalProductModelMapper();

        /**
         * Ignores typename, maps with PromotionalProductModelMapper and rejects a null result
         * before wrapping it.
         */
        public Fragments read(ResponseReader reader, String typename) {
          final PromotionalProductModel promotionalProductModel = promotionalProductModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null"));
        }
      }
    }
  }

  /**
   * The parent product of a variant: name, origin, availability, type, sale tags, images, category
   * ids and an optional alcohol policy.
   */
  public static class Product {
    // "policy" is the alias under which alcoholPolicy is returned
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forCustomType("origin", "origin", null, true, CustomType.I18NSTRING, Collections.emptyList()),
      ResponseField.forBoolean("available", "available", null, true, Collections.emptyList()),
      ResponseField.forString("productType", "productType", null, true, Collections.emptyList()),
      ResponseField.forList("saleTags", "saleTags", null, true, Collections.emptyList()),
      ResponseField.forList("thumbnails", "thumbnails", null, false, Collections.emptyList()),
      ResponseField.forList("categories", "categories", null, false, Collections.emptyList()),
      ResponseField.forObject("policy", "alcoholPolicy", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * The identifier of the entity
     */
    final String id;

    /**
     * I18NSTRING custom type cast to String; nullable.
     */
    final String name;

    final String origin;

    final Boolean available;

    /**
     * Type of product.
     */
    final ProductType productType;

    /**
     * Optional list; null and empty are kept distinct.
     */
    final List<SaleTag> saleTags;

    /**
     * Required list of ProductThumbnail, a separate type from the variant's VariantThumbnail.
     */
    final List<ProductThumbnail> thumbnails;

    /**
     * Required list; each entry carries only a type name and id.
     */
    final List<Category> categories;

    /**
     * Optional; filled from the response key policy.
     */
    final Policy policy;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename, id, thumbnails and categories must be non-null; the other six may be null.
     */
    public Product(String typename, String id, String name,
        String origin, Boolean available, ProductType productType,
        List<SaleTag> saleTags, List<ProductThumbnail> thumbnails,
        List<Category> categories, Policy policy) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
      this.origin = origin;
      this.available = available;
      this.productType = productType;
      this.saleTags = saleTags;
      this.thumbnails = Utils.checkNotNull(thumbnails, "thumbnails == null");
      this.categories = Utils.checkNotNull(categories, "categories == null");
      this.policy = policy;
    }

    /**
     * The identifier of the entity
     */
    public String getId() {
      return this.id;
    }

    public String getName() {
      return this.name;
    }

    public Boolean getAvailable() {
      return this.available;
    }

    /**
     * Type of product.
     */
    public ProductType getProductType() {
      return this.productType;
    }

    public List<SaleTag> getSaleTags() {
      return this.saleTags;
    }

    public List<ProductThumbnail> getThumbnails() {
      return this.thumbnails;
    }

    public Policy getPolicy() {
      return this.policy;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[3], origin);
          writer.writeBoolean(RESPONSE_FIELDS[4], available);
          // Writes the enum back as its raw string, or null, mirroring how the mapper reads it
          // with readString.
          writer.writeString(RESPONSE_FIELDS[5], productType != null ? productType.rawValue() : null);
          writer.writeList(RESPONSE_FIELDS[6], saleTags, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SaleTag $item : (List<SaleTag>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(RESPONSE_FIELDS[7], thumbnails, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ProductThumbnail $item : (List<ProductThumbnail>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList(RESPONSE_FIELDS[8], categories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Category $item : (List<Category>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Writes null for a missing policy instead of calling a marshaller on it.
          writer.writeObject(RESPONSE_FIELDS[9], policy != null ? policy.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "name=" + name + ", "
            + "origin=" + origin + ", "
            + "available=" + available + ", "
            + "productType=" + productType + ", "
            + "saleTags=" + saleTags + ", "
            + "thumbnails=" + thumbnails + ", "
            + "categories=" + categories + ", "
            + "policy=" + policy
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Product) {
        Product that = (Product) o;
        // Required fields are compared directly; nullable ones, including productType and
        // saleTags, match only when both are null or both are equal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && (this.name == null ? that.name == null : this.name.equals(that.name))
         && (this.origin == null ? that.origin == null : this.origin.equals(that.origin))
         && (this.available == null ? that.available == null : this.available.equals(that.available))
         && (this.productType == null ? that.productType == null : this.productType.equals(that.productType))
         && (this.saleTags == null ? that.saleTags == null : this.saleTags.equals(that.saleTags))
         && this.thumbnails.equals(that.thumbnails)
         && this.categories.equals(that.categories)
         && (this.policy == null ? that.policy == null : this.policy.equals(that.policy));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the ten fields in declaration order with the 1000003 multiply-and-XOR step, using 0
      // for each null.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (origin == null) ? 0 : origin.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= (productType == null) ? 0 : productType.hashCode();
        h *= 1000003;
        h ^= (saleTags == null) ? 0 : saleTags.hashCode();
        h *= 1000003;
        h ^= thumbnails.hashCode();
        h *= 1000003;
        h ^= categories.hashCode();
        h *= 1000003;
        h ^= (policy == null) ? 0 : policy.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds four nested mappers, for sale tags, thumbnails, categories and the policy, each reused
     * for every product read.
     */
    public static final class ProductMapper implements ResponseFieldMapper<Product> {
      final SaleTag.SaleTagMapper saleTagFieldMapper = new SaleTag.SaleTagMapper();

      final ProductThumbnail.ProductThumbnailMapper productThumbnailFieldMapper = new ProductThumbnail.ProductThumbnailMapper();

      final Category.CategoryMapper categoryFieldMapper = new Category.CategoryMapper();

      final Policy.PolicyMapper policyFieldMapper = new Policy.PolicyMapper();

      @Override
      public Product map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
        final String origin = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[3]);
        final Boolean available = reader.readBoolean(RESPONSE_FIELDS[4]);
        // The productType field is declared as a plain string, so the raw value is read first and
        // converted afterward.
        final String productTypeRawValue = reader.readString(RESPONSE_FIELDS[5]);
        final ProductType productType;
        // Only a non-null string goes to safeValueOf; a null raw value yields a null productType
        // without calling it.
        if(productTypeRawValue != null) {
          productType = ProductType.safeValueOf(productTypeRawValue);
        } else {
          productType = null;
        }
        final List<SaleTag> saleTags = reader.readList(RESPONSE_FIELDS[6], new ResponseReader.ListReader<SaleTag>() {
          @Override
          public SaleTag read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SaleTag>() {
              @Override
              public SaleTag read(ResponseReader reader) {
                return saleTagFieldMapper.map(reader);
              }
            });
          }
        });
        final List<ProductThumbnail> thumbnails = reader.readList(RESPONSE_FIELDS[7], new ResponseReader.ListReader<ProductThumbnail>() {
          @Override
          public ProductThumbnail read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ProductThumbnail>() {
              @Override
              public ProductThumbnail read(ResponseReader reader) {
                return productThumbnailFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Category> categories = reader.readList(RESPONSE_FIELDS[8], new ResponseReader.ListReader<Category>() {
          @Override
          public Category read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Category>() {
              @Override
              public Category read(ResponseReader reader) {
                return categoryFieldMapper.map(reader);
              }
            });
          }
        });
        // Reads the object stored under the alias policy, which holds the server's alcoholPolicy
        // field.
        final Policy policy = reader.readObject(RESPONSE_FIELDS[9], new ResponseReader.ObjectReader<Policy>() {
          @Override
          public Policy read(ResponseReader reader) {
            return policyFieldMapper.map(reader);
          }
        });
        // Arguments follow the constructor order; a null thumbnails or categories list is rejected
        // there.
        return new Product(__typename, id, name, origin, available, productType, saleTags, thumbnails, categories, policy);
      }
    }
  }

  /**
   * Image entry of a product, parallel to VariantThumbnail but a separate type, with its own file
   * type ProductThumbnailFile.
   */
  public static class ProductThumbnail {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    final String typename;

    final ProductThumbnailFile file;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ProductThumbnail(String typename, ProductThumbnailFile file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // The file may be null and is stored as given.
      this.file = file;
    }

    public ProductThumbnailFile getFile() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeObject(RESPONSE_FIELDS[1], file != null ? file.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled Thumbnail1 in the text rather than with the class name.
        $toString = "Thumbnail1{"
            + "__typename=" + typename + ", "
            + "file=" + file
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductThumbnail) {
        ProductThumbnail that = (ProductThumbnail) o;
        return this.typename.equals(that.typename)
         && (this.file == null ? that.file == null : this.file.equals(that.file));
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

    public static final class ProductThumbnailMapper implements ResponseFieldMapper<ProductThumbnail> {
      /**
       * Reused for every product thumbnail this mapper reads.
       */
      final ProductThumbnailFile.ProductThumbnailFileMapper file1FieldMapper = new ProductThumbnailFile.ProductThumbnailFileMapper();

      @Override
      public ProductThumbnail map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final ProductThumbnailFile file = reader.readObject(RESPONSE_FIELDS[1], new ResponseReader.ObjectReader<ProductThumbnailFile>() {
          @Override
          public ProductThumbnailFile read(ResponseReader reader) {
            return file1FieldMapper.map(reader);
          }
        });
        return new ProductThumbnail(__typename, file);
      }
    }
  }

  /**
   * The file behind a product thumbnail: a required __typename and a nullable URL.
   */
  public static class ProductThumbnailFile {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * The url of the file
     */
    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ProductThumbnailFile(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    /**
     * The url of the file
     */
    public String getUrl() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeString(RESPONSE_FIELDS[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Labelled File1 in the text rather than with the class name.
        $toString = "File1{"
            + "__typename=" + typename + ", "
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
      if (o instanceof ProductThumbnailFile) {
        ProductThumbnailFile that = (ProductThumbnailFile) o;
        return this.typename.equals(that.typename)
         && (this.url == null ? that.url == null : this.url.equals(that.url));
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

    public static final class ProductThumbnailFileMapper implements ResponseFieldMapper<ProductThumbnailFile> {
      @Override
      public ProductThumbnailFile map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        final String url = reader.readString(RESPONSE_FIELDS[1]);
        return new ProductThumbnailFile(__typename, url);
      }
    }
  }

  /**
   * Category reference holding only the required __typename and ID-typed id, both checked in the
   * constructor, so equals and hashCode need no null handling.
   */
  public static class Category {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    /**
     * The identifier of the entity
     */
    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Category(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Category{"
            + "__typename=" + typename + ", "
            + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Category) {
        Category that = (Category) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CategoryMapper implements ResponseFieldMapper<Category> {
      @Override
      public Category map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The id is cast to String, relying on the ID adapter returning a String.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
        return new Category(__typename, id);
      }
    }
  }

  /**
   * Wrapper for a product's alcohol policy; it reads __typename and leaves the policy fields to
   * PolicyModel.
   */
  public static class Policy {
    /**
     * Type condition AlcoholPolicy, the server type named in the PolicyModel fragment.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AlcoholPolicy"))
    };

    final String typename;

    private final Policy.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Policy(String typename, Policy.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both fields are required, so a policy object always carries its fragment data.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Policy.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // The fragment writes its fields into the same object after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Policy{"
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
      if (o instanceof Policy) {
        Policy that = (Policy) o;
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

    public static final class PolicyMapper implements ResponseFieldMapper<Policy> {
      final Policy.Fragments.Mapper fragmentsFieldMapper = new Policy.Fragments.Mapper();

      @Override
      public Policy map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // Passes the __typename value and this reader on to the fragment mapper.
        final Policy.Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Policy.Fragments>() {
                    @Override
                    public Policy.Fragments read(String conditionalType,
                        ResponseReader reader) {
                      return fragmentsFieldMapper.read(reader, conditionalType);
                    }
                  });
        return new Policy(__typename, fragments);
      }
    }

    /**
     * Holds the policy data mapped by PolicyModel.
     */
    public static class Fragments {
      final PolicyModel policyModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(PolicyModel policyModel) {
        this.policyModel = Utils.checkNotNull(policyModel, "policyModel == null");
      }

      public PolicyModel getPolicyModel() {
        return this.policyModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Copies the field before the null test, then writes through the model's marshaller.
            final PolicyModel $policyModel = policyModel;
            if ($policyModel != null) {
              $policyModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "policyModel=" + policyModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.policyModel.equals(that.policyModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= policyModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        /**
         * Uses PolicyModel.PolicyMapper from the model class.
         */
        final PolicyModel.PolicyMapper policyModelFieldMapper = new PolicyModel.PolicyMapper();

        /**
         * Ignores typename, maps the policy from the same reader and rejects a null result.
         */
        public Fragments read(ResponseReader reader, String typename) {
          final PolicyModel policyModel = policyModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(policyModel, "policyModel == null"));
        }
      }
    }
  }

  /**
   * Wrapper for one tag in a product's saleTags list; its name and background color are read by
   * SaleTagModel.
   */
  public static class SaleTag {
    /**
     * Type condition SaleTag, matching the SaleTagModel fragment in the query.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SaleTag"))
    };

    final String typename;

    private final SaleTag.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SaleTag(String typename, SaleTag.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both fields are required, as in the other fragment wrappers.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public SaleTag.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // The fragment writes its fields into the same object after __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SaleTag{"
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
      if (o instanceof SaleTag) {
        SaleTag that = (SaleTag) o;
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

    public static final class SaleTagMapper implements ResponseFieldMapper<SaleTag> {
      final SaleTag.Fragments.Mapper fragmentsFieldMapper = new SaleTag.Fragments.Mapper();

      @Override
      public SaleTag map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // Passes the __typename value and this reader on to the fragment mapper.
        final SaleTag.Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<SaleTag.Fragments>() {
                    @Override
                    public SaleTag.Fragments read(String conditionalType,
                        ResponseReader reader) {
                      return fragmentsFieldMapper.read(reader, conditionalType);
                    }
                  });
        return new SaleTag(__typename, fragments);
      }
    }

    /**
     * Holds the tag data mapped by SaleTagModel.
     */
    public static class Fragments {
      final SaleTagModel saleTagModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(SaleTagModel saleTagModel) {
        this.saleTagModel = Utils.checkNotNull(saleTagModel, "saleTagModel == null");
      }

      public SaleTagModel getSaleTagModel() {
        return this.saleTagModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Copies the field before the null test, then writes through the model's marshaller.
            final SaleTagModel $saleTagModel = saleTagModel;
            if ($saleTagModel != null) {
              $saleTagModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
              + "saleTagModel=" + saleTagModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.saleTagModel.equals(that.saleTagModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= saleTagModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper {
        final SaleTagModel.SaleTagMapper saleTagModelFieldMapper = new SaleTagModel.SaleTagMapper();

        /**
         * Ignores typename, maps the tag with SaleTagModel.SaleTagMapper and rejects a null result
         * before wrapping it.
         */
        public Fragments read(ResponseReader reader, String typename) {
          final SaleTagModel saleTagModel = saleTagModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(saleTagModel, "saleTagModel == null"));
        }
      }
    }
  }
}
