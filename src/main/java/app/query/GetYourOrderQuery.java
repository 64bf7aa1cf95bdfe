package app.query;

import app.model2.OrderModel;
import e2.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import x1.Input;
import x1.InputFieldMarshaller;
import x1.InputFieldWriter;
import x1.Operation;
import x1.OperationName;
import x1.Query;
import x1.ResponseField;
import x1.ResponseFieldMapper;
import x1.ResponseFieldMarshaller;
import x1.ResponseReader;
import x1.ResponseWriter;
import z1.UnmodifiableMapBuilder;
import z1.Utils;

/**
 * Typed GraphQL operation that fetches one order by id, together with the OrderModel fragment and
 * the fragments nested inside it. Result and variables types are both the nested Data class, so
 * d() passes the parsed data through unchanged.
 */
@SuppressWarnings("all")
public final class GetYourOrderQuery implements Query<GetYourOrderQuery.Data, GetYourOrderQuery.Data, GetYourOrderQuery.Variables> {
  private final Variables variables;
  /**
   * All three arguments must be non-null. An absent flag is passed as an Input wrapper rather than
   * as null, which lets Variables leave the variable out of the request entirely.
   */
  public GetYourOrderQuery(String orderId, Input<Boolean> inOrderList, Input<Boolean> skipBox) {
    Utils.b(orderId, "orderId == null");
    Utils.b(inOrderList, "inOrderList == null");
    Utils.b(skipBox, "skipBox == null");
    variables = new Variables(orderId, inOrderList, skipBox);
  }

  public static Builder builder() {
    return new Builder();
  }


  @Override
  public String a() {
    // Fixed identifier that belongs to queryDocument. It has to be regenerated whenever the
    // document text changes, or the two will no longer match.
    return "ad3cee5b7c63d4bfbbccb70cac88f7a17caafa238926a0eae58817b9f00188ad";
  }

  @Override
  public String c() {
    return queryDocument;
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public Data d(Data source) {
    return source;
  }

  @Override
  public ResponseFieldMapper<Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  /**
   * Holds the request variables. valueMap keeps insertion order, so orderId always comes first,
   * followed by any flags that are present.
   */
  public static final class Variables extends Operation.Variables {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final String orderId;

    private final Input<Boolean> inOrderList;

    private final Input<Boolean> skipBox;

    Variables(String orderId, Input<Boolean> inOrderList,
        Input<Boolean> skipBox) {
      this.orderId = orderId;
      this.inOrderList = inOrderList;
      this.skipBox = skipBox;
      this.valueMap.put("orderId", orderId);
      // A flag goes into the map only when its Input has b set. When it is left out, the server
      // falls back to the default of false declared in queryDocument, and the @skip fields are
      // returned.
      if (inOrderList.b) {
        this.valueMap.put("inOrderList", inOrderList.a);
      }
      if (skipBox.b) {
        this.valueMap.put("skipBox", skipBox.a);
      }
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view, so they cannot add or remove variables once the query has
      // been built.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller a() {
      return new InputFieldMarshaller() {
        @Override
        public void a(InputFieldWriter writer) throws IOException {
          writer.a("orderId", orderId);
          if (inOrderList.b) {
            writer.f("inOrderList", inOrderList.a);
          }
          if (skipBox.b) {
            writer.f("skipBox", skipBox.a);
          }
        }
      };
    }
  }

  /**
   * The myOrder object. Besides __typename it carries only the OrderModel fragment, which is read
   * through a conditional field restricted to type "Order".
   */
  public static class MyOrder {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.k("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.g("__typename", "__typename", Arrays.asList("Order"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int hashValue;

    private transient volatile boolean hashComputed;

    public MyOrder(String typename, Fragments fragments) {
      this.typename = Utils.b(typename, "__typename == null");
      this.fragments = Utils.b(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void a(ResponseWriter writer) {
          writer.a(RESPONSE_FIELDS[0], MyOrder.this.typename);
          // Writing the fragment adds its fields to the same object as __typename, with no nested
          // key, which matches how the spread is flattened in the response.
          MyOrder.this.fragments.marshaller().a(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MyOrder) {
        MyOrder that = (MyOrder) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed lazily and cached, on the assumption that fields never change. Two
      // threads racing here both compute the same value, so the race does no harm. The flag is set
      // after hashValue so that a reader who sees it true also sees the value.
      if (!hashComputed) {
        int h = 1;
        // This is the usual multiply-then-XOR mix. With h = 1, the first step gives 1000003 ^
        // typename.hashCode().
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashValue = h;
        hashComputed = true;
      }
      return hashValue;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "MyOrder{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedString;
    }

    /**
     * Wrapper around the fragment data. The constructor rejects a null orderModel, so the null
     * check in marshaller() is never taken.
     */
    public static class Fragments {
      private transient volatile String cachedString;

      private transient volatile int hashValue;

      private transient volatile boolean hashComputed;

      final OrderModel orderModel;

      public Fragments(OrderModel orderModel) {
        this.orderModel = Utils.b(orderModel, "orderModel == null");
      }

      public OrderModel getOrderModel() {
        return this.orderModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void a(ResponseWriter writer) {
            if (orderModel != null) {
              orderModel.marshaller().a(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.orderModel.equals(that.orderModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          h ^= orderModel.hashCode();
          hashValue = h;
          hashComputed = true;
        }
        return hashValue;
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
            + "orderModel=" + orderModel
            + "}";
        }
        return cachedString;
      }

      public static final class FragmentsMapper {
        final OrderModel.Mapper orderModelMapper = new OrderModel.Mapper();

        /**
         * conditionalType is not used, because "Order" is the only type this spread applies to. A
         * missing orderModel throws instead of yielding an empty Fragments.
         */
        public Fragments read(ResponseReader reader, String conditionalType) {
          OrderModel orderModel = orderModelMapper.a(reader);
          return new Fragments(
            Utils.b(orderModel, "orderModel == null")
          );
        }
      }
    }

    public static final class MyOrderMapper implements ResponseFieldMapper<MyOrder> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public MyOrder a(ResponseReader reader) {
        final String __typename = reader.b(RESPONSE_FIELDS[0]);
        // The conditional reader invokes the callback only for a matching typename. If it returns
        // null, the MyOrder constructor throws.
        final Fragments fragments = reader.c(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments a(final String conditionalType, ResponseReader reader) {
            return fragmentsMapper.read(reader, conditionalType);
          }
        });
        return new MyOrder(__typename, fragments);
      }
    }
  }

  /**
   * Root of the result. myOrder may be null when the server returns no order, so equals, hashCode
   * and the marshaller all handle null.
   */
  public static class Data implements Operation.Data {
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.j("myOrder", "myOrder", new UnmodifiableMapBuilder<String, Object>(1)
          .b("orderId", new UnmodifiableMapBuilder<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "orderId")
          .a())
        .a(), true, Collections.emptyList())
    };

    final MyOrder myOrder;

    private transient volatile String cachedString;

    private transient volatile int hashValue;

    private transient volatile boolean hashComputed;

    public Data(MyOrder myOrder) {
      this.myOrder = myOrder;
    }

    @Override
    public ResponseFieldMarshaller a() {
      return new ResponseFieldMarshaller() {
        @Override
        public void a(ResponseWriter writer) {
          writer.f(RESPONSE_FIELDS[0], myOrder != null ? myOrder.marshaller() : null);
        }
      };
    }

    public MyOrder getMyOrder() {
      return this.myOrder;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "myOrder=" + myOrder
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.myOrder == null) ? (that.myOrder == null) : this.myOrder.equals(that.myOrder));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        // A null myOrder contributes 0, so every Data with no order gets the same hash, 1000003.
        h ^= (myOrder == null) ? 0 : myOrder.hashCode();
        hashValue = h;
        hashComputed = true;
      }
      return hashValue;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final MyOrder.MyOrderMapper myOrderMapper = new MyOrder.MyOrderMapper();

      @Override
      public Data a(ResponseReader reader) {
        final MyOrder myOrder = reader.a(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<MyOrder>() {
          @Override
          public MyOrder a(ResponseReader reader) {
            return myOrderMapper.a(reader);
          }
        });
        return new Data(myOrder);
      }
    }
  }

  /**
   * Only orderId can be set here. Both flags stay as absent Input values, so requests built this
   * way always use the document's default of false and fetch the full order details.
   */
  public static final class Builder {
    private String orderId;

    private Input<Boolean> inOrderList = Input.a();

    private Input<Boolean> skipBox = Input.a();

    Builder() {
    }

    public Builder setOrderId(String orderId) {
      this.orderId = orderId;
      return this;
    }

    public GetYourOrderQuery build() {
      // Fails early if setOrderId was never called, before the query object is constructed.
      Utils.b(orderId, "orderId == null");
      return new GetYourOrderQuery(orderId, inOrderList, skipBox);
    }
  }

  public static final String queryDocument = QueryDocumentMinifier.a("query getYourOrder($orderId: String!, $inOrderList: Boolean = false, $skipBox: Boolean = false) {\n"
    + "  myOrder(orderId : $orderId) {\n"
    + "    __typename\n"
    + "    ...OrderModel\n"
    + "  }\n"
    + "}\n"
    + "fragment OrderModel on Order {\n"
    + "  __typename\n"
    + "  id\n"
    + "  token\n"
    + "  orderStatus\n"
    + "  shippingTime\n"
    + "  lineItems {\n"
    + "    __typename\n"
    + "    ...OrderLineItemModel\n"
    + "  }\n"
    + "  shippingAddress @skip(if: $inOrderList) {\n"
    + "    __typename\n"
    + "    ...MailingAddressModel\n"
    + "  }\n"
    + "  subTotalPrice @skip(if: $inOrderList)\n"
    + "  payByCoin @skip(if: $inOrderList)\n"
    + "  discount @skip(if: $inOrderList)\n"
    + "  serviceFee @skip(if: $inOrderList)\n"
    + "  totalPrice @skip(if: $inOrderList)\n"
    + "  paymentAmount @skip(if: $inOrderList)\n"
    + "  isReceiveMoneyForCod @skip(if: $inOrderList)\n"
    + "  paymentType\n"
    + "  paymentStatus\n"
    + "  promotionalOrderDetails {\n"
    + "    __typename\n"
    + "    giftForOrders {\n"
    + "      __typename\n"
    + "      giftProduct {\n"
    + "        __typename\n"
    + "        ...OrderProductVariant\n"
    + "      }\n"
    + "      quantityGift\n"
    + "    }\n"
    + "  }\n"
    + "  appliedDiscountCodes @skip(if: $inOrderList) {\n"
    + "    __typename\n"
    + "    ...AppliedDiscountCodeModel\n"
    + "  }\n"
    + "  ratingOrder @skip(if: $inOrderList) {\n"
    + "    __typename\n"
    + "    ...RatingOrderModel\n"
    + "  }\n"
    + "  deliveryTask @skip(if: $inOrderList) {\n"
    + "    __typename\n"
    + "    assignedTo {\n"
    + "      __typename\n"
    + "      ...UserModel\n"
    + "    }\n"
    + "  }\n"
    + "  brivinixBoxOrderItem @skip(if: $skipBox) {\n"
    + "    __typename\n"
    + "    quantity\n"
    + "    productVariant {\n"
    + "      __typename\n"
    + "      name\n"
    + "      product {\n"
    + "        __typename\n"
    + "        name\n"
    + "        variants {\n"
    + "          __typename\n"
    + "          id\n"
    + "        }\n"
    + "      }\n"
    + "      ...BrivinixBoxModel\n"
    + "    }\n"
    + "  }\n"
    + "}\n"
    + "fragment OrderLineItemModel on OrderLineItem {\n"
    + "  __typename\n"
    + "  variantId\n"
    + "  recommendId\n"
    + "  quantity\n"
    + "  totalPrice\n"
    + "  actualPrice\n"
    + "  savingPrice\n"
    + "  productVariant {\n"
    + "    __typename\n"
    + "    ...OrderProductVariant\n"
    + "  }\n"
    + "  appliedPromotionForOrderItems {\n"
    + "    __typename\n"
    + "    promotion {\n"
    + "      __typename\n"
    + "      ...PromotionModel\n"
    + "      promotionalProducts {\n"
    + "        __typename\n"
    + "        available\n"
    + "        quantityToReceiveCoupon\n"
    + "        quantityGiftForBoGo\n"
    + "        quantityCouponAvailable\n"
    + "        quantityCouponUsed\n"
    + "        productVariant {\n"
    + "          __typename\n"
    + "          id\n"
    + "        }\n"
    + "      }\n"
    + "    }\n"
    + "    giftForLineItems {\n"
    + "      __typename\n"
    + "      giftProduct {\n"
    + "        __typename\n"
    + "        ...OrderProductVariant\n"
    + "      }\n"
    + "      quantityGift\n"
    + "    }\n"
    + "  }\n"
    + "}\n"
    + "fragment OrderProductVariant on ProductVariant {\n"
    + "  __typename\n"
    + "  id\n"
    + "  sku\n"
    + "  name\n"
    + "  displayPackaging\n"
    + "  discountPercentage\n"
    + "  displayActualPrice: actualPrice\n"
    + "  serverActualPrice: actualPrice\n"
    + "  originPrice\n"
    + "  thumbnails {\n"
    + "    __typename\n"
    + "    file {\n"
    + "      __typename\n"
    + "      url\n"
    + "    }\n"
    + "  }\n"
    + "  product {\n"
    + "    __typename\n"
    + "    id\n"
    + "    name\n"
    + "    productType\n"
    + "    policy: alcoholPolicy {\n"
    + "      __typename\n"
    + "      ...PolicyModel\n"
    + "    }\n"
    + "    thumbnails {\n"
    + "      __typename\n"
    + "      file {\n"
    + "        __typename\n"
    + "        url\n"
    + "      }\n"
    + "    }\n"
    + "    variants {\n"
    + "      __typename\n"
    + "      id\n"
    + "    }\n"
    + "    categories {\n"
    + "      __typename\n"
    + "      id\n"
    + "    }\n"
    + "    saleTags {\n"
    + "      __typename\n"
    + "      ...SaleTagModel\n"
    + "    }\n"
    + "  }\n"
    + "  ...BrivinixBoxModel @skip(if: $skipBox)\n"
    + "}\n"
    + "fragment BrivinixBoxModel on ProductVariant {\n"
    + "  __typename\n"
    + "  servings\n"
    + "  brivinixBoxItems {\n"
    + "    __typename\n"
    + "    brivinixBoxSubItems {\n"
    + "      __typename\n"
    + "      name\n"
    + "      displayPackaging\n"
    + "      quantity\n"
    + "      images {\n"
    + "        __typename\n"
    + "        file {\n"
    + "          __typename\n"
    + "          url\n"
    + "        }\n"
    + "      }\n"
    + "    }\n"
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
    + "fragment MailingAddressModel on MailingAddress {\n"
    + "  __typename\n"
    + "  recipientName\n"
    + "  recipientPhone\n"
    + "  no\n"
    + "  address\n"
    + "  note\n"
    + "  name\n"
    + "  locationType\n"
    + "  province {\n"
    + "    __typename\n"
    + "    name\n"
    + "    code\n"
    + "  }\n"
    + "  district {\n"
    + "    __typename\n"
    + "    name\n"
    + "    code\n"
    + "  }\n"
    + "  ward {\n"
    + "    __typename\n"
    + "    name\n"
    + "    code\n"
    + "  }\n"
    + "  locationType\n"
    + "  latitude\n"
    + "  longitude\n"
    + "}\n"
    + "fragment AppliedDiscountCodeModel on AppliedDiscountCode {\n"
    + "  __typename\n"
    + "  code\n"
    + "  type\n"
    + "  value\n"
    + "}\n"
    + "fragment RatingOrderModel on RatingOrder {\n"
    + "  __typename\n"
    + "  customerId\n"
    + "  orderId\n"
    + "  point\n"
    + "  comment\n"
    + "}\n"
    + "fragment UserModel on User {\n"
    + "  __typename\n"
    + "  id\n"
    + "  employeeCode\n"
    + "  username\n"
    + "  emailAddress\n"
    + "  phoneNumber\n"
    + "  fullName\n"
    + "  avatarUrl\n"
    + "  personalId\n"
    + "}");

  /**
   * The name has to match the operation name inside queryDocument, getYourOrder.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "getYourOrder";
    }
  };
}
