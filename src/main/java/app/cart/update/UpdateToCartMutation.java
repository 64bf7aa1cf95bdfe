/*
 * Defines a GraphQL mutation that sends a session id and a list of cart item inputs, and maps the
 * server's reply into the updated items plus the whole customer cart. Callers build it with the
 * constructor or the Builder, which wraps the arguments in Variables; Variables then supplies both
 * the JSON written into the request and a name-to-value map. When a response arrives, parse hands
 * this operation to Apollo, which calls responseFieldMapper and walks a tree of mappers:
 * DataMapper, then UpdateToCartMapper, which fans out to UpdatedItemMapper and CustomerCartMapper.
 * The last two delegate the product stock and cart bodies to shared fragment models. Data,
 * UpdateToCart, UpdatedItem, ProductVariant, ProductStockInfo, Product and CustomerCart each pair
 * a static $responseFields table with a mapper that reads in table order and a marshaller that
 * writes in the same order, and each caches its toString and hashCode.
 */
package app.cart.update;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.sylatra.data.type.CartItemInput;
import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.model2.CustomerCartModel;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Data serves as both the parsed and the wrapped result type, so wrapData can return its argument.
 * The only per-instance state is the variables; all parsing state lives in mappers that are
 * created fresh for each response.
 */
public final class UpdateToCartMutation implements Mutation<UpdateToCartMutation.Data, UpdateToCartMutation.Data, UpdateToCartMutation.Variables> {
  public static final String OPERATION_DEFINITION = QueryDocumentMinifier.minify("mutation updateToCart($sessionId: String!, $cartItemInputs: [CartItemInput!]!, $isInit: Boolean = false) {\n"
      + "  updateToCart(sessionId: $sessionId, cartItemInputs: $cartItemInputs) {\n"
      + "    __typename\n"
      + "    updatedItems {\n"
      + "      __typename\n"
      + "      productVariant {\n"
      + "        __typename\n"
      + "        id\n"
      + "        available\n"
      + "        sku\n"
      + "        discountPercentage\n"
      + "        displayActualPrice: actualPrice\n"
      + "        serverActualPrice: actualPrice\n"
      + "        originPrice\n"
      + "        productStockInfo {\n"
      + "          __typename\n"
      + "          ... ProductStockInfo\n"
      + "        }\n"
      + "        product {\n"
      + "          __typename\n"
      + "          available\n"
      + "          productType\n"
      + "        }\n"
      + "      }\n"
      + "      quantity\n"
      + "    }\n"
      + "    customerCart {\n"
      + "      __typename\n"
      + "      ... CustomerCartModel\n"
      + "    }\n"
      + "  }\n"
      + "}\n"
      + "fragment CustomerCartModel on CustomerCart {\n"
      + "  __typename\n"
      + "  id\n"
      + "  lineItems {\n"
      + "    __typename\n"
      + "    productVariant {\n"
      + "      __typename\n"
      + "      id\n"
      + "      available\n"
      + "      sku\n"
      + "      discountPercentage\n"
      + "      displayActualPrice: actualPrice\n"
      + "      serverActualPrice: actualPrice\n"
      + "      originPrice\n"
      + "      productStockInfo {\n"
      + "        __typename\n"
      + "        ... ProductStockInfo\n"
      + "      }\n"
      + "      promotionalProducts {\n"
      + "        __typename\n"
      + "        ...PromotionalProductModel\n"
      + "      }\n"
      + "      product {\n"
      + "        __typename\n"
      + "        id\n"
      + "        available\n"
      + "        productType\n"
      + "      }\n"
      + "    }\n"
      + "    quantity\n"
      + "    totalPrice\n"
      + "    actualPrice\n"
      + "    savingPrice\n"
      + "    appliedPromotionForCartItems {\n"
      + "      __typename\n"
      + "      quantityPromotionalCouponUsed\n"
      + "      promotion {\n"
      + "        __typename\n"
      + "        id\n"
      + "      }\n"
      + "      giftForLineItems {\n"
      + "        __typename\n"
      + "        quantityGift\n"
      + "        giftProduct {\n"
      + "          __typename\n"
      + "          id\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "  appliedDiscountCodeList: appliedDiscountCodes {\n"
      + "    __typename\n"
      + "    code\n"
      + "    value\n"
      + "    discountInfo\n"
      + "    type\n"
      + "  }\n"
      + "  subTotalPrice\n"
      + "  shippingRate\n"
      + "  discount\n"
      + "  totalPrice\n"
      + "  targetShoppings @skip(if: $isInit) {\n"
      + "    __typename\n"
      + "    icons {\n"
      + "      __typename\n"
      + "      file {\n"
      + "        __typename\n"
      + "        url\n"
      + "      }\n"
      + "    }\n"
      + "    message\n"
      + "    targetAmount\n"
      + "    shortDescription\n"
      + "    description\n"
      + "  }\n"
      + "  promotionalCartDetails {\n"
      + "    __typename\n"
      + "    quantityPromotionalCouponUsed\n"
      + "    promotion {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "    giftForCarts {\n"
      + "      __typename\n"
      + "      quantityGift\n"
      + "      giftProduct {\n"
      + "        __typename\n"
      + "        id\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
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
      + "}");

  /**
   * One shared instance is returned by name(); its string must equal the operation name written in
   * OPERATION_DEFINITION.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "updateToCart";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns this
   * same object.
   */
  private final UpdateToCartMutation.Variables variables;

  /**
   * All three arguments must be non-null. To leave isInit out, pass Input.absent() rather than
   * null; Input.fromNullable(true) sends true. For example, ("s1", items, Input.absent()) yields a
   * value map with only sessionId and cartItemInputs.
   */
  public UpdateToCartMutation(String sessionId, List<CartItemInput> cartItemInputs,
      Input<Boolean> isInit) {
    Utils.checkNotNull(sessionId, "sessionId == null");
    Utils.checkNotNull(cartItemInputs, "cartItemInputs == null");
    Utils.checkNotNull(isInit, "isInit == null");
    variables = new UpdateToCartMutation.Variables(sessionId, cartItemInputs, isInit);
  }

  /**
   * Apollo can send this constant in place of the full document when persisted queries are in use.
   */
  @Override
  public String operationId() {
    return "9011593512761ece480afb7ff79859466594882dc6857c7b41c41dc23c0e10bc";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DEFINITION;
  }

  /**
   * The wrapped type and the data type are the same class, so no conversion is needed.
   */
  @Override
  public UpdateToCartMutation.Data wrapData(UpdateToCartMutation.Data data) {
    return data;
  }

  @Override
  public UpdateToCartMutation.Variables variables() {
    return variables;
  }

  /**
   * Each call builds a new DataMapper, and through its fields a new tree of child mappers, so
   * separate parses share no mapper objects.
   */
  @Override
  public ResponseFieldMapper<UpdateToCartMutation.Data> responseFieldMapper() {
    return new UpdateToCartMutation.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The parser reads the response JSON and uses this operation's responseFieldMapper to build
   * Data. Custom scalars such as ID and LONG are converted by the adapters passed in.
   */
  @Override
  public Response<UpdateToCartMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses ScalarTypeAdapters.DEFAULT for custom scalars; call the two-argument overload when custom
   * adapters have been registered.
   */
  @Override
  public Response<UpdateToCartMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * This is an alternative to the constructor that lets callers set the two required values by
   * name.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Setters return the builder so calls can be chained. There is no setter for isInit, so every
   * mutation built here leaves isInit absent and relies on the operation's default of false.
   */
  public static final class Builder {
    private String sessionId;

    private List<CartItemInput> cartItemInputs;

    /**
     * Because this starts absent, Variables omits isInit from both the value map and the
     * marshalled JSON.
     */
    private Input<Boolean> isInit = Input.absent();

    Builder() {
    }

    public Builder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public Builder setCartItemInputs(List<CartItemInput> cartItemInputs) {
      this.cartItemInputs = cartItemInputs;
      return this;
    }

    /**
     * Throws with "sessionId == null" or "cartItemInputs == null" when the matching setter was not
     * called, or was called with null. The constructor then runs its own checks as well.
     */
    public UpdateToCartMutation build() {
      Utils.checkNotNull(sessionId, "sessionId == null");
      Utils.checkNotNull(cartItemInputs, "cartItemInputs == null");
      return new UpdateToCartMutation(sessionId, cartItemInputs, isInit);
    }
  }

  /**
   * Root of a parsed response, holding the single top-level updateToCart field, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The arguments map does not hold values. Each entry marks an argument as a reference to an
     * operation variable by name, so Apollo resolves the real values through Variables.valueMap().
     * The true flag marks updateToCart as nullable.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("updateToCart", "updateToCart", new UnmodifiableMapBuilder<String, Object>(2)
        .put("sessionId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "sessionId")
          .build())
        .put("cartItemInputs", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "cartItemInputs")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final UpdateToCartMutation.UpdateToCart updateToCart;

    /**
     * These three cache fields are transient, so serialization skips them, and volatile, so a
     * value written by one thread is seen by others. If two threads race, both compute the same
     * result from the same final fields, so the duplicate work is harmless.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(UpdateToCartMutation.UpdateToCart updateToCart) {
      this.updateToCart = updateToCart;
    }

    public UpdateToCartMutation.UpdateToCart updateToCart() {
      return this.updateToCart;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null updateToCart is written as a null object rather than calling its marshaller.
          writer.writeObject($responseFields[0], updateToCart != null ? updateToCart.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards.
      if ($toString == null) {
        $toString = "Data{"
          + "updateToCart=" + updateToCart
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateToCartMutation.Data) {
        UpdateToCartMutation.Data that = (UpdateToCartMutation.Data) o;
        // Two Data objects with null updateToCart compare equal; otherwise the nested object's
        // equals decides.
        return ((this.updateToCart == null) ? (that.updateToCart == null) : this.updateToCart.equals(that.updateToCart));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The value is stored before the flag is set. Because both fields are volatile, a thread
      // that sees the flag set also sees the stored hash. Worked example: with updateToCart null,
      // h = 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateToCart == null) ? 0 : updateToCart.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The child mapper is created once per DataMapper and reused on every map call.
     */
    public static final class DataMapper implements ResponseFieldMapper<UpdateToCartMutation.Data> {
      final UpdateToCartMutation.UpdateToCart.UpdateToCartMapper updateToCartFieldMapper = new UpdateToCartMutation.UpdateToCart.UpdateToCartMapper();

      @Override
      public UpdateToCartMutation.Data map(ResponseReader reader) {
        // The nested reader for the updateToCart object is passed straight to UpdateToCartMapper,
        // which builds the payload from it.
        final UpdateToCartMutation.UpdateToCart updateToCart = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<UpdateToCartMutation.UpdateToCart>() {
          @Override
          public UpdateToCartMutation.UpdateToCart read(ResponseReader reader) {
            return updateToCartFieldMapper.map(reader);
          }
        });
        return new UpdateToCartMutation.Data(updateToCart);
      }
    }
  }

  /**
   * Mutation payload: a required __typename, a required list of updated items, and a nullable
   * customer cart.
   */
  public static class UpdateToCart {
    /**
     * The marshaller and mapper refer to these entries by position, [0] to [2], so reordering the
     * array means updating every index use below. The false and true flags mark which fields are
     * non-null and which may be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("updatedItems", "updatedItems", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("customerCart", "customerCart", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final List<UpdateToCartMutation.UpdatedItem> updatedItems;

    final UpdateToCartMutation.CustomerCart customerCart;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateToCart(String typename, List<UpdateToCartMutation.UpdatedItem> updatedItems,
        UpdateToCartMutation.CustomerCart customerCart) {
      // __typename and updatedItems are required, so a response missing either one fails here with
      // the quoted message. customerCart is stored even when null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.updatedItems = Utils.checkNotNull(updatedItems, "updatedItems == null");
      this.customerCart = customerCart;
    }

    public List<UpdateToCartMutation.UpdatedItem> getUpdatedItems() {
      return this.updatedItems;
    }

    public UpdateToCartMutation.CustomerCart getCustomerCart() {
      return this.customerCart;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // Items come in as a raw List and are cast back to UpdatedItem. Each element is
          // dereferenced for its marshaller, so the list is expected to hold no null elements.
          writer.writeList($responseFields[1], updatedItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (UpdateToCartMutation.UpdatedItem $item : (List<UpdateToCartMutation.UpdatedItem>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // A null cart is written as a null object, matching the nullable entry at index 2.
          writer.writeObject($responseFields[2], customerCart != null ? customerCart.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdateToCart{"
          + "__typename=" + typename + ", "
          + "updatedItems=" + updatedItems + ", "
          + "customerCart=" + customerCart
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateToCartMutation.UpdateToCart) {
        UpdateToCartMutation.UpdateToCart that = (UpdateToCartMutation.UpdateToCart) o;
        return this.typename.equals(that.typename)
         && this.updatedItems.equals(that.updatedItems)
         && ((this.customerCart == null) ? (that.customerCart == null) : this.customerCart.equals(that.customerCart));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Each field adds one round of h = (h * 1000003) ^ fieldHash. Int overflow in the
        // multiplication wraps silently, which is harmless for a hash. Null fields contribute 0,
        // so a null cart still gives a stable hash.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= updatedItems.hashCode();
        h *= 1000003;
        h ^= (customerCart == null) ? 0 : customerCart.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Both child mappers are created once per UpdateToCartMapper and reused for every list element
     * and every call.
     */
    public static final class UpdateToCartMapper implements ResponseFieldMapper<UpdateToCartMutation.UpdateToCart> {
      final UpdateToCartMutation.UpdatedItem.UpdatedItemMapper updatedItemFieldMapper = new UpdateToCartMutation.UpdatedItem.UpdatedItemMapper();

      final UpdateToCartMutation.CustomerCart.CustomerCartMapper customerCartFieldMapper = new UpdateToCartMutation.CustomerCart.CustomerCartMapper();

      @Override
      public UpdateToCartMutation.UpdateToCart map(ResponseReader reader) {
        final String $typename = reader.readString($responseFields[0]);
        // Each list element is read as an object and handed to the one shared UpdatedItemMapper,
        // so a list of three items calls map three times on the same mapper.
        final List<UpdateToCartMutation.UpdatedItem> updatedItems = reader.readList($responseFields[1], new ResponseReader.ListReader<UpdateToCartMutation.UpdatedItem>() {
          @Override
          public UpdateToCartMutation.UpdatedItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<UpdateToCartMutation.UpdatedItem>() {
              @Override
              public UpdateToCartMutation.UpdatedItem read(ResponseReader reader) {
                return updatedItemFieldMapper.map(reader);
              }
            });
          }
        });
        // The cart object goes through CustomerCartMapper, which delegates the cart's body to the
        // CustomerCartModel fragment.
        final UpdateToCartMutation.CustomerCart customerCart = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<UpdateToCartMutation.CustomerCart>() {
          @Override
          public UpdateToCartMutation.CustomerCart read(ResponseReader reader) {
            return customerCartFieldMapper.map(reader);
          }
        });
        // The constructor rejects a null $typename or a null updatedItems list, so a malformed
        // payload fails here rather than later.
        return new UpdateToCartMutation.UpdateToCart($typename, updatedItems, customerCart);
      }
    }
  }

  /**
   * One changed line of the cart. productVariant and quantity may both be null; quantity is a LONG
   * custom scalar.
   */
  public static class UpdatedItem {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("productVariant", "productVariant", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("quantity", "quantity", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final UpdateToCartMutation.ProductVariant productVariant;

    final Long quantity;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdatedItem(String typename, UpdateToCartMutation.ProductVariant productVariant,
        Long quantity) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.productVariant = productVariant;
      this.quantity = quantity;
    }

    public UpdateToCartMutation.ProductVariant getProductVariant() {
      return this.productVariant;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeObject($responseFields[1], productVariant != null ? productVariant.marshaller() : null);
          // The table is typed as ResponseField, so the quantity entry is cast to CustomTypeField
          // before the adapter-based writer can use it.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], quantity);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdatedItem{"
          + "__typename=" + typename + ", "
          + "productVariant=" + productVariant + ", "
          + "quantity=" + quantity
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateToCartMutation.UpdatedItem) {
        UpdateToCartMutation.UpdatedItem that = (UpdateToCartMutation.UpdatedItem) o;
        return this.typename.equals(that.typename)
         && ((this.productVariant == null) ? (that.productVariant == null) : this.productVariant.equals(that.productVariant))
         && ((this.quantity == null) ? (that.quantity == null) : this.quantity.equals(that.quantity));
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
        h ^= (productVariant == null) ? 0 : productVariant.hashCode();
        h *= 1000003;
        h ^= (quantity == null) ? 0 : quantity.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class UpdatedItemMapper implements ResponseFieldMapper<UpdateToCartMutation.UpdatedItem> {
      final UpdateToCartMutation.ProductVariant.ProductVariantMapper productVariantFieldMapper = new UpdateToCartMutation.ProductVariant.ProductVariantMapper();

      @Override
      public UpdateToCartMutation.UpdatedItem map(ResponseReader reader) {
        final String $typename = reader.readString($responseFields[0]);
        // The nested variant object is read through the shared ProductVariantMapper.
        final UpdateToCartMutation.ProductVariant productVariant = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<UpdateToCartMutation.ProductVariant>() {
          @Override
          public UpdateToCartMutation.ProductVariant read(ResponseReader reader) {
            return productVariantFieldMapper.map(reader);
          }
        });
        // The raw value is converted through the scalar adapter registered for CustomType.LONG,
        // which comes from the adapters given to parse.
        final Long quantity = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new UpdateToCartMutation.UpdatedItem($typename, productVariant, quantity);
      }
    }
  }

  /**
   * Variant snapshot inside an updated item. id and productStockInfo are required; the other
   * fields may be null.
   */
  public static class ProductVariant {
    // displayActualPrice and serverActualPrice are both aliases of actualPrice
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("sku", "sku", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("product", "product", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String id;

    final Boolean available;

    final String sku;

    final Long discountPercentage;

    final Long displayActualPrice;

    final Long serverActualPrice;

    final Long originPrice;

    final UpdateToCartMutation.ProductStockInfo productStockInfo;

    final UpdateToCartMutation.Product product;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ProductVariant(String typename, String id, Boolean available, String sku,
        Long discountPercentage, Long displayActualPrice, Long serverActualPrice,
        Long originPrice, UpdateToCartMutation.ProductStockInfo productStockInfo,
        UpdateToCartMutation.Product product) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // id is an ID custom scalar held as a String and must be present.
      this.id = Utils.checkNotNull(id, "id == null");
      this.available = available;
      this.sku = sku;
      this.discountPercentage = discountPercentage;
      this.displayActualPrice = displayActualPrice;
      this.serverActualPrice = serverActualPrice;
      this.originPrice = originPrice;
      // productStockInfo is required, which lets the marshaller, equals and hashCode dereference
      // it without a null check.
      this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
      this.product = product;
    }

    public String getId() {
      return this.id;
    }

    public Boolean getAvailable() {
      return this.available;
    }

    public String getSku() {
      return this.sku;
    }

    /**
     * Discount percentage
     */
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

    public UpdateToCartMutation.ProductStockInfo getProductStockInfo() {
      return this.productStockInfo;
    }

    public UpdateToCartMutation.Product getProduct() {
      return this.product;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          writer.writeBoolean($responseFields[2], available);
          writer.writeString($responseFields[3], sku);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], discountPercentage);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[5], displayActualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[6], serverActualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[7], originPrice);
          // No null guard is needed for productStockInfo because the constructor guarantees it is
          // set, while product is optional and is guarded.
          writer.writeObject($responseFields[8], productStockInfo.marshaller());
          writer.writeObject($responseFields[9], product != null ? product.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductVariant{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "available=" + available + ", "
          + "sku=" + sku + ", "
          + "discountPercentage=" + discountPercentage + ", "
          + "displayActualPrice=" + displayActualPrice + ", "
          + "serverActualPrice=" + serverActualPrice + ", "
          + "originPrice=" + originPrice + ", "
          + "productStockInfo=" + productStockInfo + ", "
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
      if (o instanceof UpdateToCartMutation.ProductVariant) {
        UpdateToCartMutation.ProductVariant that = (UpdateToCartMutation.ProductVariant) o;
        // All ten fields take part in equality. Required fields are compared directly; optional
        // ones treat two nulls as equal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
         && ((this.sku == null) ? (that.sku == null) : this.sku.equals(that.sku))
         && ((this.discountPercentage == null) ? (that.discountPercentage == null) : this.discountPercentage.equals(that.discountPercentage))
         && ((this.displayActualPrice == null) ? (that.displayActualPrice == null) : this.displayActualPrice.equals(that.displayActualPrice))
         && ((this.serverActualPrice == null) ? (that.serverActualPrice == null) : this.serverActualPrice.equals(that.serverActualPrice))
         && ((this.originPrice == null) ? (that.originPrice == null) : this.originPrice.equals(that.originPrice))
         && this.productStockInfo.equals(that.productStockInfo)
         && ((this.product == null) ? (that.product == null) : this.product.equals(that.product));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Ten rounds of h = (h * 1000003) ^ fieldHash, one per field in constructor order. A null
      // optional field adds 0 for its round.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= (sku == null) ? 0 : sku.hashCode();
        h *= 1000003;
        h ^= (discountPercentage == null) ? 0 : discountPercentage.hashCode();
        h *= 1000003;
        h ^= (displayActualPrice == null) ? 0 : displayActualPrice.hashCode();
        h *= 1000003;
        h ^= (serverActualPrice == null) ? 0 : serverActualPrice.hashCode();
        h *= 1000003;
        h ^= (originPrice == null) ? 0 : originPrice.hashCode();
        h *= 1000003;
        h ^= productStockInfo.hashCode();
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Child mappers for stock info and product are created once per ProductVariantMapper and
     * reused.
     */
    public static final class ProductVariantMapper implements ResponseFieldMapper<UpdateToCartMutation.ProductVariant> {
      final UpdateToCartMutation.ProductStockInfo.ProductStockInfoMapper productStockInfoFieldMapper = new UpdateToCartMutation.ProductStockInfo.ProductStockInfoMapper();

      final UpdateToCartMutation.Product.ProductMapper productFieldMapper = new UpdateToCartMutation.Product.ProductMapper();

      @Override
      public UpdateToCartMutation.ProductVariant map(ResponseReader reader) {
        final String $typename = reader.readString($responseFields[0]);
        // The ID scalar is converted through the adapters into a String; the two price aliases
        // below are read under their own response keys.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Boolean available = reader.readBoolean($responseFields[2]);
        final String sku = reader.readString($responseFields[3]);
        final Long discountPercentage = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Long displayActualPrice = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[5]);
        final Long serverActualPrice = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[6]);
        final Long originPrice = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[7]);
        // Stock info is read as a nested object whose body comes from the fragment mapper.
        final UpdateToCartMutation.ProductStockInfo productStockInfo = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<UpdateToCartMutation.ProductStockInfo>() {
          @Override
          public UpdateToCartMutation.ProductStockInfo read(ResponseReader reader) {
            return productStockInfoFieldMapper.map(reader);
          }
        });
        final UpdateToCartMutation.Product product = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<UpdateToCartMutation.Product>() {
          @Override
          public UpdateToCartMutation.Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        return new UpdateToCartMutation.ProductVariant($typename, id, available, sku, discountPercentage, displayActualPrice, serverActualPrice, originPrice, productStockInfo, product);
      }
    }
  }

  /**
   * Wrapper around the ProductStockInfo fragment. Only __typename is read directly; every other
   * field lives in app.model2.ProductStockInfo inside fragments.
   */
  public static class ProductStockInfo {
    /**
     * The second entry is the fragment spread. It reuses __typename as its key and lists
     * ProductStockInfo as the type condition, and the mapper passes it to readConditional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("ProductStockInfo"))
    };

    final String typename;

    private final UpdateToCartMutation.ProductStockInfo.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ProductStockInfo(String typename, UpdateToCartMutation.ProductStockInfo.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // fragments is required, so a stock info object always carries its fragment model.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public UpdateToCartMutation.ProductStockInfo.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // Writes the fragment's fields into this same writer, so they appear flat beside
          // __typename rather than as a nested object.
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
      if (o instanceof UpdateToCartMutation.ProductStockInfo) {
        UpdateToCartMutation.ProductStockInfo that = (UpdateToCartMutation.ProductStockInfo) o;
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

    public static final class ProductStockInfoMapper implements ResponseFieldMapper<UpdateToCartMutation.ProductStockInfo> {
      /**
       * A single fragment mapper is reused for every stock info object this mapper reads.
       */
      final UpdateToCartMutation.ProductStockInfo.Fragments.Mapper fragmentsFieldMapper = new UpdateToCartMutation.ProductStockInfo.Fragments.Mapper();

      @Override
      public UpdateToCartMutation.ProductStockInfo map(ResponseReader reader) {
        final String $typename = reader.readString($responseFields[0]);
        // The callback receives the concrete type name and a reader over the same object, so the
        // fragment sees the fields already read here.
        final UpdateToCartMutation.ProductStockInfo.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<UpdateToCartMutation.ProductStockInfo.Fragments>() {
          @Override
          public UpdateToCartMutation.ProductStockInfo.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.read(reader, conditionalType);
          }
        });
        return new UpdateToCartMutation.ProductStockInfo($typename, fragments);
      }
    }

    /**
     * Holds the one fragment this object spreads. equals and hashCode depend on the fragment
     * model's own implementations.
     */
    public static class Fragments {
      final app.model2.ProductStockInfo productStockInfo;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(app.model2.ProductStockInfo productStockInfo) {
        this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
      }

      public app.model2.ProductStockInfo getProductStockInfo() {
        return this.productStockInfo;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Copies the field into a local before the null guard, then marshals the fragment into
            // the caller's writer.
            final app.model2.ProductStockInfo productStockInfo = Fragments.this.productStockInfo;
            if (productStockInfo != null) {
              productStockInfo.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "productStockInfo=" + productStockInfo
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof UpdateToCartMutation.ProductStockInfo.Fragments) {
          UpdateToCartMutation.ProductStockInfo.Fragments that = (UpdateToCartMutation.ProductStockInfo.Fragments) o;
          return this.productStockInfo.equals(that.productStockInfo);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= productStockInfo.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * This is not a ResponseFieldMapper. It exposes read(reader, conditionalType) to match the
       * conditional callback above.
       */
      public static final class Mapper {
        final app.model2.ProductStockInfo.ProductStockInfoModelMapper productStockInfoFieldMapper = new app.model2.ProductStockInfo.ProductStockInfoModelMapper();

        public UpdateToCartMutation.ProductStockInfo.Fragments read(ResponseReader reader,
            String conditionalType) {
          // conditionalType is not consulted; the fragment mapper always runs on the same reader.
          // A null result fails the check with the quoted message.
          final app.model2.ProductStockInfo productStockInfo = this.productStockInfoFieldMapper.map(reader);
          return new UpdateToCartMutation.ProductStockInfo.Fragments(Utils.checkNotNull(productStockInfo, "productStockInfo == null"));
        }
      }
    }
  }

  /**
   * The product a variant belongs to, with nullable availability and a nullable enum type.
   */
  public static class Product {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("productType", "productType", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Boolean available;

    final ProductType productType;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Product(String typename, Boolean available, ProductType productType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.available = available;
      this.productType = productType;
    }

    public Boolean getAvailable() {
      return this.available;
    }

    public ProductType getProductType() {
      return this.productType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeBoolean($responseFields[1], available);
          // The enum is written as its raw string value, and a null productType is written as
          // null.
          writer.writeString($responseFields[2], productType != null ? productType.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Product{"
          + "__typename=" + typename + ", "
          + "available=" + available + ", "
          + "productType=" + productType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateToCartMutation.Product) {
        UpdateToCartMutation.Product that = (UpdateToCartMutation.Product) o;
        return this.typename.equals(that.typename)
         && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
         && ((this.productType == null) ? (that.productType == null) : this.productType.equals(that.productType));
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
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= (productType == null) ? 0 : productType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ProductMapper implements ResponseFieldMapper<UpdateToCartMutation.Product> {
      @Override
      public UpdateToCartMutation.Product map(ResponseReader reader) {
        final String $typename = reader.readString($responseFields[0]);
        final Boolean available = reader.readBoolean($responseFields[1]);
        final String productType = reader.readString($responseFields[2]);
        // The raw string is turned into an enum through ProductType.safeValueOf. A null string
        // skips that call and stays null.
        return new UpdateToCartMutation.Product($typename, available, productType != null ? ProductType.safeValueOf(productType) : null);
      }
    }
  }

  /**
   * Wrapper around the CustomerCartModel fragment, which carries the cart body selected in
   * OPERATION_DEFINITION; only __typename is read directly here.
   */
  public static class CustomerCart {
    /**
     * As in ProductStockInfo, the second entry is the fragment spread, keyed by __typename with
     * CustomerCart as its type condition.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.<String>asList("CustomerCart"))
    };

    final String typename;

    private final UpdateToCartMutation.CustomerCart.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CustomerCart(String typename, UpdateToCartMutation.CustomerCart.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public UpdateToCartMutation.CustomerCart.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // The fragment's fields are written into the same writer, flattened beside __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CustomerCart{"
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
      if (o instanceof UpdateToCartMutation.CustomerCart) {
        UpdateToCartMutation.CustomerCart that = (UpdateToCartMutation.CustomerCart) o;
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

    public static final class CustomerCartMapper implements ResponseFieldMapper<UpdateToCartMutation.CustomerCart> {
      final UpdateToCartMutation.CustomerCart.Fragments.Mapper fragmentsFieldMapper = new UpdateToCartMutation.CustomerCart.Fragments.Mapper();

      @Override
      public UpdateToCartMutation.CustomerCart map(ResponseReader reader) {
        final String $typename = reader.readString($responseFields[0]);
        // The callback gets the type name and the same-object reader, then delegates to the
        // fragment mapper.
        final UpdateToCartMutation.CustomerCart.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<UpdateToCartMutation.CustomerCart.Fragments>() {
          @Override
          public UpdateToCartMutation.CustomerCart.Fragments read(String conditionalType,
              ResponseReader reader) {
            return fragmentsFieldMapper.read(reader, conditionalType);
          }
        });
        return new UpdateToCartMutation.CustomerCart($typename, fragments);
      }
    }

    /**
     * Holds the cart fragment model, which is required, so getCustomerCartModel never returns null
     * for an object built by the constructor.
     */
    public static class Fragments {
      final CustomerCartModel customerCartModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(CustomerCartModel customerCartModel) {
        this.customerCartModel = Utils.checkNotNull(customerCartModel, "customerCartModel == null");
      }

      public CustomerCartModel getCustomerCartModel() {
        return this.customerCartModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final CustomerCartModel customerCartModel = Fragments.this.customerCartModel;
            if (customerCartModel != null) {
              customerCartModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "customerCartModel=" + customerCartModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof UpdateToCartMutation.CustomerCart.Fragments) {
          UpdateToCartMutation.CustomerCart.Fragments that = (UpdateToCartMutation.CustomerCart.Fragments) o;
          return this.customerCartModel.equals(that.customerCartModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= customerCartModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reused by CustomerCartMapper for every cart it reads. Like the stock info mapper, it
       * ignores conditionalType.
       */
      public static final class Mapper {
        final CustomerCartModel.Mapper customerCartModelFieldMapper = new CustomerCartModel.Mapper();

        public UpdateToCartMutation.CustomerCart.Fragments read(ResponseReader reader,
            String conditionalType) {
          final CustomerCartModel customerCartModel = this.customerCartModelFieldMapper.map(reader);
          // A null fragment result fails here with "customerCartModel == null".
          return new UpdateToCartMutation.CustomerCart.Fragments(Utils.checkNotNull(customerCartModel, "customerCartModel == null"));
        }
      }
    }
  }

  /**
   * Variables carry the values for one request. marshaller writes the JSON variables object, and
   * valueMap lets Apollo resolve the Variable-kind arguments in Data.$responseFields.
   */
  public static final class Variables extends Operation.Variables {
    private final String sessionId;

    private final List<CartItemInput> cartItemInputs;

    private final Input<Boolean> isInit;

    /**
     * A LinkedHashMap keeps insertion order, so the entries are always sessionId, cartItemInputs,
     * then isInit when present. It is transient, so it is not serialized.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so the only callers are the mutation constructor in this file, which
     * null-checks all three arguments first.
     */
    Variables(String sessionId, List<CartItemInput> cartItemInputs, Input<Boolean> isInit) {
      this.sessionId = sessionId;
      this.cartItemInputs = cartItemInputs;
      this.isInit = isInit;
      this.valueMap.put("sessionId", sessionId);
      this.valueMap.put("cartItemInputs", cartItemInputs);
      // Absent and null are different here. Input.absent() leaves the key out entirely, while
      // Input.fromNullable(null) is defined and stores isInit mapped to null, which the server
      // receives as an explicit null.
      if (isInit.defined) {
        this.valueMap.put("isInit", isInit.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("sessionId", sessionId);
          writer.writeList("cartItemInputs", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Null elements are written as null objects rather than skipped, so the list length
              // sent to the server matches the input list.
              for (CartItemInput $item : cartItemInputs) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          });
          // Uses the same defined test as the constructor, which keeps the JSON and the value map
          // in agreement about whether isInit is present.
          if (isInit.defined) {
            writer.writeBoolean("isInit", isInit.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // The wrapper blocks callers from modifying the map, but it is a view of the live map rather
      // than a copy.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
