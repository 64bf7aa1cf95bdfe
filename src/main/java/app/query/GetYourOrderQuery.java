/*
 * Sends a GraphQL query for one order, identified by a required orderId, and maps the response
 * into immutable objects. Two optional Boolean flags, inOrderList and skipBox, are sent only when
 * defined and drive @skip directives in the query text, so the same query can drop the detail and
 * box fields. Parsing runs DataMapper, which reads the nullable myOrder object through
 * MyOrderMapper. That mapper reads __typename and hands the same object to FragmentsMapper, which
 * builds an OrderModel from the fragment fields. marshaller() follows this path again, writing the
 * fragment's fields back into the same object.
 */
package app.query;

import app.model2.OrderModel;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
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
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Typed GraphQL operation that fetches one order by id, together with the OrderModel fragment and
 * the fragments nested inside it. Result and variables types are both the nested Data class, so
 * wrapData() passes the parsed data through unchanged.
 */
@SuppressWarnings("all")
public final class GetYourOrderQuery implements Query<GetYourOrderQuery.Data, GetYourOrderQuery.Data, GetYourOrderQuery.Variables> {
  /**
   * Created once in the constructor; every later call to variables() returns this same instance.
   */
  private final Variables variables;
  /**
   * All three arguments must be non-null. orderId is a required String!, and each flag must be an
   * Input object, where Input.absent() stands for leaving the variable out.
   */
  public GetYourOrderQuery(String orderId, Input<Boolean> inOrderList, Input<Boolean> skipBox) {
    Utils.checkNotNull(orderId, "orderId == null");
    Utils.checkNotNull(inOrderList, "inOrderList == null");
    Utils.checkNotNull(skipBox, "skipBox == null");
    variables = new Variables(orderId, inOrderList, skipBox);
  }

  public static Builder builder() {
    return new Builder();
  }


  @Override
  public String operationId() {
    // Constant identifier tied to this query text; it does not change with the variables.
    return "ad3cee5b7c63d4bfbbccb70cac88f7a17caafa238926a0eae58817b9f00188ad";
  }

  @Override
  public String queryDocument() {
    return queryDocument;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public Data wrapData(Data source) {
    return source;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<GetYourOrderQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the JSON body and calls responseFieldMapper() to build Data; the
    // adapters convert any custom scalars met inside the order fragments.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetYourOrderQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered, so valueMap() lists orderId first and then whichever flags are defined;
     * transient keeps it out of Java serialization.
     */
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
      // Only defined flags enter the map. An absent flag is left out rather than sent as null, so
      // the server falls back to the = false default in the query text. Example: with both flags
      // absent the map holds only orderId.
      if (inOrderList.defined) {
        this.valueMap.put("inOrderList", inOrderList.value);
      }
      if (skipBox.defined) {
        this.valueMap.put("skipBox", skipBox.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("orderId", orderId);
          // Mirrors the constructor: the writer sees the same keys as valueMap(), and absent flags
          // are skipped so their query defaults apply.
          if (inOrderList.defined) {
            writer.writeBoolean("inOrderList", inOrderList.value);
          }
          if (skipBox.defined) {
            writer.writeBoolean("skipBox", skipBox.value);
          }
        }
      };
    }
  }

  public static class MyOrder {
    /**
     * Index 0 reads __typename. Index 1 is a fragment pseudo-field with the type condition Order,
     * used to read the OrderModel fragment from the fields of this same JSON object, not from a
     * nested one.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Order"))
    };

    final String typename;

    public final Fragments fragments;

    /**
     * Cached toString and hash results; they stay valid because typename and fragments are final.
     */
    private transient volatile String cachedString;

    private transient volatile int hashValue;

    private transient volatile boolean hashComputed;

    public MyOrder(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // fragments is required, so a response whose fragment data cannot be read fails here instead
      // of producing a half-built order.
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], MyOrder.this.typename);
          // Fragment fields go straight into this object's writer, matching how they were read
          // from the same JSON object.
          MyOrder.this.fragments.marshaller().marshal(writer);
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
      // Cached on first call. hashValue is written before the volatile flag, so a reader that sees
      // hashComputed true also sees the value. h starts at 1, and typename and then fragments are
      // each folded in as h = (h * 1000003) ^ hash.
      if (!hashComputed) {
        int h = 1;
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
     * Holds the fragments spread into myOrder; OrderModel is the only one, and it is non-null once
     * constructed.
     */
    public static class Fragments {
      private transient volatile String cachedString;

      private transient volatile int hashValue;

      private transient volatile boolean hashComputed;

      final OrderModel orderModel;

      public Fragments(OrderModel orderModel) {
        this.orderModel = Utils.checkNotNull(orderModel, "orderModel == null");
      }

      public OrderModel getOrderModel() {
        return this.orderModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (orderModel != null) {
              orderModel.marshaller().marshal(writer);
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
          // Equality rests on OrderModel.equals alone.
          return this.orderModel.equals(that.orderModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          // With a single member the result is 1000003 ^ orderModel.hashCode(); it is stored once
          // and reused because orderModel is final.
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
         * Maps the order fields from the reader positioned on the myOrder object, then checks the
         * resulting OrderModel for null before wrapping it.
         */
        public Fragments read(ResponseReader reader, String conditionalType) {
          OrderModel orderModel = orderModelMapper.map(reader);
          return new Fragments(
            Utils.checkNotNull(orderModel, "orderModel == null")
          );
        }
      }
    }

    public static final class MyOrderMapper implements ResponseFieldMapper<MyOrder> {
      /**
       * One FragmentsMapper is made per MyOrderMapper and reused for each order it reads.
       */
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public MyOrder map(ResponseReader reader) {
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // readConditional handles the fragment pseudo-field, passing the object's type name and
        // this same reader to the callback, so FragmentsMapper reads fields that sit beside
        // __typename.
        final Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(final String conditionalType, ResponseReader reader) {
            return fragmentsMapper.read(reader, conditionalType);
          }
        });
        return new MyOrder(__typename, fragments);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Single nullable myOrder field whose orderId argument is recorded as a reference to the
     * orderId variable, not a literal. The true flag marks it optional, so myOrder may be null in
     * the response.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("myOrder", "myOrder", new UnmodifiableMapBuilder<String, Object>(1)
          .put("orderId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "orderId")
          .build())
        .build(), true, Collections.emptyList())
    };

    final MyOrder myOrder;

    private transient volatile String cachedString;

    private transient volatile int hashValue;

    private transient volatile boolean hashComputed;

    /**
     * myOrder may be null because its response field is optional; the methods below each test for
     * that case.
     */
    public Data(MyOrder myOrder) {
      this.myOrder = myOrder;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null order is written as a null object rather than asking a missing instance for its
          // marshaller.
          writer.writeObject(RESPONSE_FIELDS[0], myOrder != null ? myOrder.marshaller() : null);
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
        // Two Data instances with null orders are equal; a null on one side only makes them
        // unequal.
        return ((this.myOrder == null) ? (that.myOrder == null) : this.myOrder.equals(that.myOrder));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        // A null order contributes 0, so Data without an order hashes to 1 * 1000003 ^ 0 =
        // 1000003.
        h ^= (myOrder == null) ? 0 : myOrder.hashCode();
        hashValue = h;
        hashComputed = true;
      }
      return hashValue;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final MyOrder.MyOrderMapper myOrderMapper = new MyOrder.MyOrderMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback runs only when myOrder is a JSON object; a null myOrder yields null without
        // calling MyOrderMapper.
        final MyOrder myOrder = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<MyOrder>() {
          @Override
          public MyOrder read(ResponseReader reader) {
            return myOrderMapper.map(reader);
          }
        });
        return new Data(myOrder);
      }
    }
  }

  public static final class Builder {
    private String orderId;

    /**
     * Both flags start absent and build() passes them on unchanged. A query built here therefore
     * omits them from its variables, and the query text's false defaults apply. The public
     * constructor is the way to send defined flags.
     */
    private Input<Boolean> inOrderList = Input.absent();

    private Input<Boolean> skipBox = Input.absent();

    Builder() {
    }

    public Builder setOrderId(String orderId) {
      this.orderId = orderId;
      return this;
    }

    public GetYourOrderQuery build() {
      // orderId has no default, so build() rejects a missing one before the constructor repeats
      // the same check.
      Utils.checkNotNull(orderId, "orderId == null");
      return new GetYourOrderQuery(orderId, inOrderList, skipBox);
    }
  }

  public static final String queryDocument = QueryDocumentMinifier.minify("query getYourOrder($orderId: String!, $inOrderList: Boolean = false, $skipBox: Boolean = false) {\n"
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
   * Name reported by name(); it matches the operation name in queryDocument, including the
   * lowercase initial.
   */
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "getYourOrder";
    }
  };
}
