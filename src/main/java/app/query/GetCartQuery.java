package app.query;

import app.model2.CustomerCartModel;
import java.util.Arrays;
import java.util.Collections;

public final class GetCartQuery implements x1.j_2 {
  /**
   * Operation text sent for getCart; the CustomerCartModel fragment and its nested fragments must
   * stay in this document because the mappers read their fields by these names.
   */
  public static final String QUERY_DOCUMENT = e2.d_2.a("query getCart($sessionId: String!, $isInit: Boolean = false) {\n  getCart(sessionId: $sessionId) {\n    __typename\n    ... CustomerCartModel\n  }\n}\nfragment CustomerCartModel on CustomerCart {\n  __typename\n  id\n  lineItems {\n    __typename\n    productVariant {\n      __typename\n      id\n      available\n      sku\n      discountPercentage\n      displayActualPrice: actualPrice\n      serverActualPrice: actualPrice\n      originPrice\n      productStockInfo {\n        __typename\n        ... ProductStockInfo\n      }\n      promotionalProducts {\n        __typename\n        ...PromotionalProductModel\n      }\n      product {\n        __typename\n        id\n        available\n        productType\n      }\n    }\n    quantity\n    totalPrice\n    actualPrice\n    savingPrice\n    appliedPromotionForCartItems {\n      __typename\n      quantityPromotionalCouponUsed\n      promotion {\n        __typename\n        id\n      }\n      giftForLineItems {\n        __typename\n        quantityGift\n        giftProduct {\n          __typename\n          id\n        }\n      }\n    }\n  }\n  appliedDiscountCodeList: appliedDiscountCodes {\n    __typename\n    code\n    value\n    discountInfo\n    type\n  }\n  subTotalPrice\n  shippingRate\n  discount\n  totalPrice\n  targetShoppings @skip(if: $isInit) {\n    __typename\n    icons {\n      __typename\n      file {\n        __typename\n        url\n      }\n    }\n    message\n    targetAmount\n    shortDescription\n    description\n  }\n  promotionalCartDetails {\n    __typename\n    quantityPromotionalCouponUsed\n    promotion {\n      __typename\n      id\n    }\n    giftForCarts {\n      __typename\n      quantityGift\n      giftProduct {\n        __typename\n        id\n      }\n    }\n  }\n}\nfragment ProductStockInfo on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableQuantity\n  availableStock\n}\nfragment PromotionalProductModel on PromotionalProduct {\n  __typename\n  available\n  totalQuantityPromotionalProduct\n  quantityToReceiveCoupon\n  quantityGiftForBoGo\n  quantityCouponAvailable\n  quantityCouponUsed\n  promotion {\n    __typename\n    ... PromotionModel\n  }\n}\nfragment PromotionModel on Promotion {\n  __typename\n  id\n  type\n  valueUnit\n  promotionValue\n  minOrderAmount\n  maxCouponLimitPerCustomer\n  available\n  name\n  description\n  promotionalGiftProducts {\n    __typename\n    ...PromotionalGiftProductModel\n  }\n}\nfragment PromotionalGiftProductModel on PromotionalGiftProduct {\n  __typename\n  productVariant {\n    __typename\n    id\n  }\n}");

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "getCart";
    }
  };

  @Override
  public String a() {
    // Fixed operation id paired with QUERY_DOCUMENT; editing the document text without updating
    // this value lets the two disagree.
    return "410f4617159d324295649546498661f2521a1836b247d19a6b5ffc8618db7443";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  /**
   * Hands the parsed data back unchanged; no wrapping is applied to the result.
   */
  public GetCartData d(GetCartData data) {
    return data;
  }

  // Untyped entry point of the raw operation interface, delegating to the typed overload
  @Override
  public Object d(x1.h_2.a_2 data) {
    return d((GetCartData) data);
  }

  @Override
  public x1.h_2.b_2 e() {
    // The typed variables are computed and discarded, so the raw interface always gets null
    // variables for this query.
    typedVariables();
    return null;
  }

  // Always null; no variables object is built for this query
  public GetCartVariables typedVariables() {
    return null;
  }

  @Override
  public x1.m_2<GetCartData> b() {
    return new GetCartData.Mapper();
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  public static final class GetCartVariables extends x1.h_2.b_2 {
  }

  public static class GetCartData implements x1.h_2.a_2 {
    /**
     * Single nullable object field getCart whose sessionId argument is bound to the variable of
     * that name, not to a literal.
     */
    static final x1.l_2[] $responseFields = {
      x1.l_2.j("getCart", "getCart", new z1.f_2<String, Object>(1)
        .b("sessionId", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "sessionId")
        .a())
      .a(), true, Collections.emptyList())
    };

    final GetCart getCart;

    /**
     * Lazily cached string and hash; the volatile flag is written after the hash so a reader that
     * sees it set also sees the stored value.
     */
    private transient volatile String $toString;
    private transient volatile int $hashCode;
    private transient volatile boolean $hashCodeMemoized;

    public GetCartData(
        GetCart getCart) {
      this.getCart = getCart;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // A null cart is written as a null field rather than being skipped.
          writer.f($responseFields[0], getCart != null ? getCart.marshaller() : null);
        }
      };
    }

    /**
     * Builds GetCartData from a response reader; getCart may come back null since the field is
     * nullable.
     */
    public static final class Mapper implements x1.m_2<GetCartData> {
      final GetCart.Mapper getCartFieldMapper = new GetCart.Mapper();

      @Override
      public GetCartData a(x1.o_2 reader) {
        final GetCart getCart = reader.a($responseFields[0], new x1.o_2.d_2<GetCart>() {
          @Override
          public GetCart a(x1.o_2 reader) {
            return getCartFieldMapper.a(reader);
          }
        });
        return new GetCartData(getCart);
      }
    }

    @Override
    public String toString() {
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
        // Two null carts compare equal; otherwise comparison defers to GetCart.equals.
        return ((this.getCart == null) ? (that.getCart == null) : this.getCart.equals(that.getCart));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Multiply-then-xor with 1000003 per field; with a null cart the result is 1000003.
        h *= 1000003;
        h ^= (getCart == null) ? 0 : getCart.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  /**
   * Cart wrapper holding its __typename and the CustomerCartModel fragment; both are required and
   * the constructor rejects null.
   */
  public static class GetCart {
    static final x1.l_2[] $responseFields = {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.g("__typename", "__typename", Arrays.asList("CustomerCart"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public GetCart(String __typename, Fragments fragments) {
      this.__typename = z1.g_2.b(__typename, "__typename == null");
      this.fragments = z1.g_2.b(fragments, "fragments == null");
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a($responseFields[0], __typename);
          // The fragment writes its fields into the same object as __typename, not into a nested
          // field.
          fragments.marshaller().a(writer);
        }
      };
    }

    public static final class Mapper implements x1.m_2<GetCart> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public GetCart a(x1.o_2 reader) {
        final String __typename = reader.b($responseFields[0]);
        // __typename is read first so the conditional fragment read can be matched against it.
        final Fragments fragments = reader.c($responseFields[1], new x1.o_2.a_2<Fragments>() {
          @Override
          public Fragments a(String conditionalType, x1.o_2 reader) {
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
        return ((this.__typename.equals(that.__typename)))
         && ((this.fragments.equals(that.fragments)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Fields are mixed in a fixed order, so reordering these steps changes every hash value.
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the CustomerCartModel fragment; the constructor guarantees it is non-null, so the null
     * check in marshaller never skips.
     */
    public static class Fragments {
      final CustomerCartModel customerCartModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(CustomerCartModel customerCartModel) {
        this.customerCartModel = z1.g_2.b(customerCartModel, "customerCartModel == null");
      }

      public x1.n_2 marshaller() {
        return new x1.n_2() {
          @Override
          public void a(x1.p_2 writer) {
            if (customerCartModel != null) {
              customerCartModel.marshaller().a(writer);
            }
          }
        };
      }

      public static final class Mapper {
        final CustomerCartModel.Mapper customerCartModelFieldMapper = new CustomerCartModel.Mapper();

        // The fragment is read whatever the conditional type is
        public Fragments map(x1.o_2 reader, String conditionalType) {
          CustomerCartModel customerCartModel = customerCartModelFieldMapper.a(reader);
          // Fails here rather than later if the fragment mapper returns null.
          return new Fragments(z1.g_2.b(customerCartModel, "customerCartModel == null"));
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
