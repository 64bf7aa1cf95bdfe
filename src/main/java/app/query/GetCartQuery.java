/*
 * Describes the getCart GraphQL operation for an Apollo client: it carries the minified query
 * text, the operation name and identifier, and the code that turns a response into typed objects
 * and back. parse hands the payload to SimpleOperationResponseParser, which builds GetCartData
 * through responseFieldMapper; GetCartData.Mapper reads the optional getCart object through
 * GetCart.Mapper, which reads __typename and then passes the CustomerCart fragment to
 * CustomerCartModel.Mapper. Marshalling walks the same chain the other way, each level writing its
 * own fields and delegating to the next. Each data class is fixed after construction and caches
 * its toString and hashCode in volatile fields on first use.
 */
package app.query;

import app.model2.CustomerCartModel;
import java.util.Arrays;
import java.util.Collections;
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
import java.io.IOException;
import okio.BufferedSource;

/**
 * Implements the raw Query interface, so the typed methods wrapData(GetCartData) and
 * typedVariables sit beside the untyped overrides the interface requires.
 */
public final class GetCartQuery implements Query {
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getCart($sessionId: String!, $isInit: Boolean = false) {\n  getCart(sessionId: $sessionId) {\n    __typename\n    ... CustomerCartModel\n  }\n}\nfragment CustomerCartModel on CustomerCart {\n  __typename\n  id\n  lineItems {\n    __typename\n    productVariant {\n      __typename\n      id\n      available\n      sku\n      discountPercentage\n      displayActualPrice: actualPrice\n      serverActualPrice: actualPrice\n      originPrice\n      productStockInfo {\n        __typename\n        ... ProductStockInfo\n      }\n      promotionalProducts {\n        __typename\n        ...PromotionalProductModel\n      }\n      product {\n        __typename\n        id\n        available\n        productType\n      }\n    }\n    quantity\n    totalPrice\n    actualPrice\n    savingPrice\n    appliedPromotionForCartItems {\n      __typename\n      quantityPromotionalCouponUsed\n      promotion {\n        __typename\n        id\n      }\n      giftForLineItems {\n        __typename\n        quantityGift\n        giftProduct {\n          __typename\n          id\n        }\n      }\n    }\n  }\n  appliedDiscountCodeList: appliedDiscountCodes {\n    __typename\n    code\n    value\n    discountInfo\n    type\n  }\n  subTotalPrice\n  shippingRate\n  discount\n  totalPrice\n  targetShoppings @skip(if: $isInit) {\n    __typename\n    icons {\n      __typename\n      file {\n        __typename\n        url\n      }\n    }\n    message\n    targetAmount\n    shortDescription\n    description\n  }\n  promotionalCartDetails {\n    __typename\n    quantityPromotionalCouponUsed\n    promotion {\n      __typename\n      id\n    }\n    giftForCarts {\n      __typename\n      quantityGift\n      giftProduct {\n        __typename\n        id\n      }\n    }\n  }\n}\nfragment ProductStockInfo on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableQuantity\n  availableStock\n}\nfragment PromotionalProductModel on PromotionalProduct {\n  __typename\n  available\n  totalQuantityPromotionalProduct\n  quantityToReceiveCoupon\n  quantityGiftForBoGo\n  quantityCouponAvailable\n  quantityCouponUsed\n  promotion {\n    __typename\n    ... PromotionModel\n  }\n}\nfragment PromotionModel on Promotion {\n  __typename\n  id\n  type\n  valueUnit\n  promotionValue\n  minOrderAmount\n  maxCouponLimitPerCustomer\n  available\n  name\n  description\n  promotionalGiftProducts {\n    __typename\n    ...PromotionalGiftProductModel\n  }\n}\nfragment PromotionalGiftProductModel on PromotionalGiftProduct {\n  __typename\n  productVariant {\n    __typename\n    id\n  }\n}");

  /**
   * Shared instance returned by name(); the name matches the operation name inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getCart";
    }
  };

  /**
   * Returns a constant rather than computing one from QUERY_DOCUMENT, so edits to the query text
   * leave it unchanged.
   */
  @Override
  public String operationId() {
    return "410f4617159d324295649546498661f2521a1836b247d19a6b5ffc8618db7443";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity mapping: the parsed data is the operation's result, with no wrapping.
   */
  public GetCartData wrapData(GetCartData data) {
    return data;
  }

  // Untyped entry point of the raw operation interface, delegating to the typed overload
  @Override
  public Object wrapData(Operation.Data data) {
    return wrapData((GetCartData) data);
  }

  @Override
  public Operation.Variables variables() {
    typedVariables();
    return null;
  }

  // Always null; no variables object is built for this query
  public GetCartVariables typedVariables() {
    return null;
  }

  /**
   * A new mapper on each call; it creates its nested mappers once and reuses them for the whole
   * response tree.
   */
  @Override
  public ResponseFieldMapper<GetCartData> responseFieldMapper() {
    return new GetCartData.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reads the payload from source and maps its data through responseFieldMapper, using the given
   * adapters for custom scalars; an IOException from source reaches the caller.
   */
  @Override
  public Response parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses the library's default scalar adapters.
   */
  @Override
  public Response parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class GetCartVariables extends Operation.Variables {
  }

  /**
   * Root of the parsed response, holding the single top-level getCart object, which may be null.
   */
  public static class GetCartData implements Operation.Data {
    /**
     * The getCart field: its response key, its field name, the sessionId argument bound to the
     * query variable of the same name, and true for optional, so a null cart is accepted. Mapper
     * and marshaller both address it as index 0.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("getCart", "getCart", new UnmodifiableMapBuilder<String, Object>(1)
        .put("sessionId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "sessionId")
        .build())
      .build(), true, Collections.emptyList())
    };

    final GetCart getCart;

    /**
     * Caches filled on first use; transient keeps them out of Java serialization, and volatile
     * makes a written value visible to other threads.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public GetCartData(
        GetCart getCart) {
      this.getCart = getCart;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing cart is written as null; otherwise the nested marshaller writes the object's
          // fields.
          writer.writeObject($responseFields[0], getCart != null ? getCart.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<GetCartData> {
      /**
       * Created once per mapper and reused for every getCart object it reads.
       */
      final GetCart.Mapper getCartFieldMapper = new GetCart.Mapper();

      @Override
      public GetCartData map(ResponseReader reader) {
        // readObject gives the anonymous reader a reader placed on the nested object, so
        // GetCart.Mapper sees only that object's fields.
        final GetCart getCart = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<GetCart>() {
          @Override
          public GetCart read(ResponseReader reader) {
            return getCartFieldMapper.map(reader);
          }
        });
        return new GetCartData(getCart);
      }
    }

    @Override
    public String toString() {
      // Built on the first call and cached, so later calls skip the string concatenation.
      if ($toString == null) {
        $toString = "Data{"
          + "getCart=" + getCart
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetCartData) {
        GetCartData that = (GetCartData) o;
        // Null-safe: two instances whose carts are both null are equal.
        return ((this.getCart == null) ? (that.getCart == null) : this.getCart.equals(that.getCart));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply by 1000003, then XOR each field's hash; with a null cart h = 1 * 1000003 ^ 0 =
      // 1000003. $hashCode is written before the flag, so a thread that sees the flag set also
      // sees the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (getCart == null) ? 0 : getCart.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  /**
   * Typed getCart object: its __typename plus the CustomerCart fragment, both required.
   */
  public static class GetCart {
    /**
     * Index 0 is the required __typename string; index 1 is the fragment entry, which applies when
     * the type condition CustomerCart holds. Mapper and marshaller depend on this order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("CustomerCart"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GetCart(String __typename, Fragments fragments) {
      // A null __typename or fragments fails here at construction, so later methods use both
      // without null checks.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The fragment writes its fields into the same object right after __typename, not under
          // a nested key, matching how the fragment is spread in the query.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<GetCart> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetCart map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readConditional passes the type name and a reader for this same object to the anonymous
        // reader, so the fragment's fields are read from this level.
        final Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new GetCart(__typename, fragments);
      }
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "GetCart{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof GetCart) {
        GetCart that = (GetCart) o;
        // Both fields are non-null by the constructor checks, so equals is called on them
        // directly.
        return ((this.__typename.equals(that.__typename)))
         && ((this.fragments.equals(that.fragments)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // h = (1 * 1000003 ^ typeHash) * 1000003 ^ fragmentsHash; int overflow wraps silently, which
      // does no harm to a hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the fragments spread into a getCart object; here only CustomerCartModel.
     */
    public static class Fragments {
      final CustomerCartModel customerCartModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(CustomerCartModel customerCartModel) {
        this.customerCartModel = Utils.checkNotNull(customerCartModel, "customerCartModel == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (customerCartModel != null) {
              customerCartModel.marshaller().marshal(writer);
            }
          }
        };
      }

      public static final class Mapper {
        final CustomerCartModel.Mapper customerCartModelFieldMapper = new CustomerCartModel.Mapper();

        // The fragment is read whatever the conditional type is
        public Fragments map(ResponseReader reader, String conditionalType) {
          // A null model fails here, with this message, before it reaches the constructor.
          CustomerCartModel customerCartModel = customerCartModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(customerCartModel, "customerCartModel == null"));
        }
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality and the hash below depend entirely on CustomerCartModel's own equals and
          // hashCode.
          return ((this.customerCartModel.equals(that.customerCartModel)));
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
    }
  }
}
