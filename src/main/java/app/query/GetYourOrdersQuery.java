/*
 * Builds and decodes a paged GraphQL query for the myOrders list. Callers give limit and skip,
 * plus two optional flags that turn groups of fields on or off through @skip directives.
 * GetYourOrdersQuery holds the document text and a Variables object built once in its constructor.
 * The Apollo runtime sends both, then uses DataMapper to read the reply: each list element goes to
 * MyOrderMapper, then FragmentsMapper, then OrderModel.Mapper. The resulting Data, MyOrder and
 * Fragments objects can be written back through their marshallers in the same field order, and
 * they cache their hash codes and strings.
 */
package app.query;

import static com.apollographql.apollo.api.internal.Utils.checkNotNull;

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
import com.apollographql.apollo.api.ResponseReader.ConditionalTypeReader;
import com.apollographql.apollo.api.ResponseReader.ListItemReader;
import com.apollographql.apollo.api.ResponseReader.ListReader;
import com.apollographql.apollo.api.ResponseReader.ObjectReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.ResponseWriter.ListItemWriter;
import com.apollographql.apollo.api.ResponseWriter.ListWriter;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import app.model2.OrderModel;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * Data is both the raw and the wrapped result type, so wrapData can hand back its argument
 * unchanged.
 */
public final class GetYourOrdersQuery implements Query<GetYourOrdersQuery.Data, GetYourOrdersQuery.Data, GetYourOrdersQuery.Variables> {
  /**
   * The query and every fragment it names must sit in this one string, because the server resolves
   * the ...Name spreads only against fragments sent alongside. With the defaults, $inOrderList is
   * true and $skipBox is false, so the server leaves out the address, price breakdown, discount
   * codes, rating and delivery task. The box fields are still included. The selections here must
   * match what OrderModel.Mapper reads, since the response only carries the fields asked for.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getYourOrders($limit: Int!, $skip: Int!, $inOrderList: Boolean = true, $skipBox: Boolean = false) {\n" +
      "  myOrders(limit : $limit, skip : $skip) {\n" +
      "    __typename\n" +
      "    ...OrderModel\n" +
      "  }\n" +
      "}\n" +
      "fragment OrderModel on Order {\n" +
      "  __typename\n" +
      "  id\n" +
      "  token\n" +
      "  orderStatus\n" +
      "  shippingTime\n" +
      "  lineItems {\n" +
      "    __typename\n" +
      "    ...OrderLineItemModel\n" +
      "  }\n" +
      "  shippingAddress @skip(if: $inOrderList) {\n" +
      "    __typename\n" +
      "    ...MailingAddressModel\n" +
      "  }\n" +
      "  subTotalPrice @skip(if: $inOrderList)\n" +
      "  payByCoin @skip(if: $inOrderList)\n" +
      "  discount @skip(if: $inOrderList)\n" +
      "  serviceFee @skip(if: $inOrderList)\n" +
      "  totalPrice @skip(if: $inOrderList)\n" +
      "  paymentAmount @skip(if: $inOrderList)\n" +
      "  isReceiveMoneyForCod @skip(if: $inOrderList)\n" +
      "  paymentType\n" +
      "  paymentStatus\n" +
      "  promotionalOrderDetails {\n" +
      "    __typename\n" +
      "    giftForOrders {\n" +
      "      __typename\n" +
      "      giftProduct {\n" +
      "        __typename\n" +
      "        ...OrderProductVariant\n" +
      "      }\n" +
      "      quantityGift\n" +
      "    }\n" +
      "  }\n" +
      "  appliedDiscountCodes @skip(if: $inOrderList) {\n" +
      "    __typename\n" +
      "    ...AppliedDiscountCodeModel\n" +
      "  }\n" +
      "  ratingOrder @skip(if: $inOrderList) {\n" +
      "    __typename\n" +
      "    ...RatingOrderModel\n" +
      "  }\n" +
      "  deliveryTask @skip(if: $inOrderList) {\n" +
      "    __typename\n" +
      "    assignedTo {\n" +
      "      __typename\n" +
      "      ...UserModel\n" +
      "    }\n" +
      "  }\n" +
      "  brivinixBoxOrderItem @skip(if: $skipBox) {\n" +
      "    __typename\n" +
      "    quantity\n" +
      "    productVariant {\n" +
      "      __typename\n" +
      "      name\n" +
      "      product {\n" +
      "        __typename\n" +
      "        name\n" +
      "        variants {\n" +
      "          __typename\n" +
      "          id\n" +
      "        }\n" +
      "      }\n" +
      "      ...BrivinixBoxModel\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment OrderLineItemModel on OrderLineItem {\n" +
      "  __typename\n" +
      "  variantId\n" +
      "  recommendId\n" +
      "  quantity\n" +
      "  totalPrice\n" +
      "  actualPrice\n" +
      "  savingPrice\n" +
      "  productVariant {\n" +
      "    __typename\n" +
      "    ...OrderProductVariant\n" +
      "  }\n" +
      "  appliedPromotionForOrderItems {\n" +
      "    __typename\n" +
      "    promotion {\n" +
      "      __typename\n" +
      "      ...PromotionModel\n" +
      "      promotionalProducts {\n" +
      "        __typename\n" +
      "        available\n" +
      "        quantityToReceiveCoupon\n" +
      "        quantityGiftForBoGo\n" +
      "        quantityCouponAvailable\n" +
      "        quantityCouponUsed\n" +
      "        productVariant {\n" +
      "          __typename\n" +
      "          id\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "    giftForLineItems {\n" +
      "      __typename\n" +
      "      giftProduct {\n" +
      "        __typename\n" +
      "        ...OrderProductVariant\n" +
      "      }\n" +
      "      quantityGift\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment OrderProductVariant on ProductVariant {\n" +
      "  __typename\n" +
      "  id\n" +
      "  sku\n" +
      "  name\n" +
      "  displayPackaging\n" +
      "  discountPercentage\n" +
      "  displayActualPrice: actualPrice\n" +
      "  serverActualPrice: actualPrice\n" +
      "  originPrice\n" +
      "  thumbnails {\n" +
      "    __typename\n" +
      "    file {\n" +
      "      __typename\n" +
      "      url\n" +
      "    }\n" +
      "  }\n" +
      "  product {\n" +
      "    __typename\n" +
      "    id\n" +
      "    name\n" +
      "    productType\n" +
      "    policy: alcoholPolicy {\n" +
      "      __typename\n" +
      "      ...PolicyModel\n" +
      "    }\n" +
      "    thumbnails {\n" +
      "      __typename\n" +
      "      file {\n" +
      "        __typename\n" +
      "        url\n" +
      "      }\n" +
      "    }\n" +
      "    variants {\n" +
      "      __typename\n" +
      "      id\n" +
      "    }\n" +
      "    categories {\n" +
      "      __typename\n" +
      "      id\n" +
      "    }\n" +
      "    saleTags {\n" +
      "      __typename\n" +
      "      ...SaleTagModel\n" +
      "    }\n" +
      "  }\n" +
      "  ...BrivinixBoxModel @skip(if: $skipBox)\n" +
      "}\n" +
      "fragment BrivinixBoxModel on ProductVariant {\n" +
      "  __typename\n" +
      "  servings\n" +
      "  brivinixBoxItems {\n" +
      "    __typename\n" +
      "    brivinixBoxSubItems {\n" +
      "      __typename\n" +
      "      name\n" +
      "      displayPackaging\n" +
      "      quantity\n" +
      "      images {\n" +
      "        __typename\n" +
      "        file {\n" +
      "          __typename\n" +
      "          url\n" +
      "        }\n" +
      "      }\n" +
      "    }\n" +
      "  }\n" +
      "}\n" +
      "fragment PolicyModel on AlcoholPolicy {\n" +
      "  __typename\n" +
      "  name\n" +
      "  attention\n" +
      "  policyDetailUrl\n" +
      "  requireAgeOver\n" +
      "}\n" +
      "fragment SaleTagModel on SaleTag {\n" +
      "  __typename\n" +
      "  name\n" +
      "  backgroundColor\n" +
      "}\n" +
      "fragment PromotionModel on Promotion {\n" +
      "  __typename\n" +
      "  id\n" +
      "  type\n" +
      "  valueUnit\n" +
      "  promotionValue\n" +
      "  minOrderAmount\n" +
      "  maxCouponLimitPerCustomer\n" +
      "  available\n" +
      "  name\n" +
      "  description\n" +
      "  promotionalGiftProducts {\n" +
      "    __typename\n" +
      "    ...PromotionalGiftProductModel\n" +
      "  }\n" +
      "}\n" +
      "fragment PromotionalGiftProductModel on PromotionalGiftProduct {\n" +
      "  __typename\n" +
      "  productVariant {\n" +
      "    __typename\n" +
      "    id\n" +
      "  }\n" +
      "}\n" +
      "fragment MailingAddressModel on MailingAddress {\n" +
      "  __typename\n" +
      "  recipientName\n" +
      "  recipientPhone\n" +
      "  no\n" +
      "  address\n" +
      "  note\n" +
      "  name\n" +
      "  locationType\n" +
      "  province {\n" +
      "    __typename\n" +
      "    name\n" +
      "    code\n" +
      "  }\n" +
      "  district {\n" +
      "    __typename\n" +
      "    name\n" +
      "    code\n" +
      "  }\n" +
      "  ward {\n" +
      "    __typename\n" +
      "    name\n" +
      "    code\n" +
      "  }\n" +
      "  locationType\n" +
      "  latitude\n" +
      "  longitude\n" +
      "}\n" +
      "fragment AppliedDiscountCodeModel on AppliedDiscountCode {\n" +
      "  __typename\n" +
      "  code\n" +
      "  type\n" +
      "  value\n" +
      "}\n" +
      "fragment RatingOrderModel on RatingOrder {\n" +
      "  __typename\n" +
      "  customerId\n" +
      "  orderId\n" +
      "  point\n" +
      "  comment\n" +
      "}\n" +
      "fragment UserModel on User {\n" +
      "  __typename\n" +
      "  id\n" +
      "  employeeCode\n" +
      "  username\n" +
      "  emailAddress\n" +
      "  phoneNumber\n" +
      "  fullName\n" +
      "  avatarUrl\n" +
      "  personalId\n" +
      "}");

  /**
   * A single shared instance is enough because the name never depends on the variables.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getYourOrders";
    }
  };

  /**
   * Set once in the constructor and returned as is by variables(), so a query object always sends
   * the same values.
   */
  private final GetYourOrdersQuery.Variables variables;

  /**
   * limit and skip are primitives and always sent. The two flags are wrapped in Input so that
   * "absent" can differ from an explicit value.
   */
  public GetYourOrdersQuery(int limit, int skip, Input<Boolean> inOrderList,
      Input<Boolean> skipBox) {
    // Both Input objects must be non-null, since Variables reads their defined field without a
    // null check. To leave a flag out, pass Input.absent() instead of null.
    checkNotNull(inOrderList, "inOrderList == null");
    checkNotNull(skipBox, "skipBox == null");
    variables = new GetYourOrdersQuery.Variables(limit, skip, inOrderList, skipBox);
  }

  /**
   * The builder starts both flags as absent and limit and skip at zero, so a bare
   * builder().build() asks for zero orders.
   */
  public static GetYourOrdersQuery.Builder builder() {
    return new GetYourOrdersQuery.Builder();
  }

  /**
   * A fixed identifier for this operation. It goes with the exact text of QUERY_DOCUMENT, so the
   * two should be changed together.
   */
  @Override
  public String operationId() {
    return "c5033ed5a39dedb537981ef8c41190d0e4f75f06e030f6eec5513cabec1537b4";
  }

  /**
   * A new mapper is returned on each call. Each DataMapper holds its own chain of child mappers,
   * so no mapper state is shared between parses.
   */
  @Override
  public ResponseFieldMapper<GetYourOrdersQuery.Data> responseFieldMapper() {
    return new GetYourOrdersQuery.Data.DataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetYourOrdersQuery.Variables variables() {
    return variables;
  }

  @Override
  public GetYourOrdersQuery.Data wrapData(GetYourOrdersQuery.Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Reads a full JSON reply from source, using the given adapters for any custom scalars, and
   * drives DataMapper through the Apollo response parser.
   */
  @Override
  public Response<GetYourOrdersQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Uses the default scalar adapters, which are enough when the selections only read built-in
   * scalar types.
   */
  @Override
  public Response<GetYourOrdersQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * One element of the myOrders list. It keeps the concrete __typename and the parsed order
   * fragment together.
   */
  public static class MyOrder {
    /**
     * The first entry reads __typename as a required string. The second reads no JSON key of its
     * own; it marks a fragment that applies only when the typename is Order.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("Order"))
    };

    final String typename;

    final GetYourOrdersQuery.MyOrder.Fragments fragments;

    /**
     * These three fields are transient and volatile, so they are never serialized, and a value
     * written by one thread is visible to others. Two threads may both compute the same value,
     * which is harmless because the fields they read are final.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    public MyOrder(String typename, GetYourOrdersQuery.MyOrder.Fragments fragments) {
      this.typename = checkNotNull(typename, "__typename == null");
      this.fragments = checkNotNull(fragments, "fragments == null");
    }

    public GetYourOrdersQuery.MyOrder.Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first and then lets the fragment write its own fields onto the same
     * writer. The object is written flat rather than nested, mirroring how the response holds
     * fragment fields.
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
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetYourOrdersQuery.MyOrder) {
        GetYourOrdersQuery.MyOrder that = (GetYourOrdersQuery.MyOrder) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The separate flag means a hash that happens to be 0 is still cached. For example, if
      // typename and fragments both hashed to 0, h would be 1 × 1000003 ^ 0 × 1000003 ^ 0 =
      // 1000003000009 cut to int. It is stored once and reused.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    /**
     * Built lazily and cached. The toString of the whole OrderModel tree is only paid for on first
     * use.
     */
    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "MyOrder{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    /**
     * One FragmentsMapper is created per MyOrderMapper and reused for every list element.
     */
    public static final class MyOrderMapper implements ResponseFieldMapper<GetYourOrdersQuery.MyOrder> {
      final GetYourOrdersQuery.MyOrder.Fragments.FragmentsMapper fragmentsMapper = new GetYourOrdersQuery.MyOrder.Fragments.FragmentsMapper();

      @Override
      public GetYourOrdersQuery.MyOrder map(ResponseReader reader) {
        // __typename must be read before the conditional field, because the fragment check depends
        // on knowing the concrete type.
        final String __typename = reader.readString(RESPONSE_FIELDS[0]);
        // The reader calls back with the matched type name and a reader positioned on the same
        // object. The fragment is therefore parsed from the same JSON object as __typename, not
        // from a nested one.
        final GetYourOrdersQuery.MyOrder.Fragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ConditionalTypeReader<GetYourOrdersQuery.MyOrder.Fragments>() {
          @Override
          public GetYourOrdersQuery.MyOrder.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }});
        return new GetYourOrdersQuery.MyOrder(__typename, fragments);
      }
    }

    /**
     * Holds the OrderModel fragment of one order. The constructor rejects null, so every Fragments
     * carries a parsed OrderModel.
     */
    public static class Fragments {
      final OrderModel orderModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeMemoized;

      public Fragments(OrderModel orderModel) {
        this.orderModel = checkNotNull(orderModel, "orderModel == null");
      }

      public OrderModel getOrderModel() {
        return this.orderModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // The field is copied into a local before the check and the call, so the same
            // reference is tested and used.
            final OrderModel $orderModel = orderModel;
            if ($orderModel != null) {
              $orderModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof GetYourOrdersQuery.MyOrder.Fragments) {
          GetYourOrdersQuery.MyOrder.Fragments that = (GetYourOrdersQuery.MyOrder.Fragments) o;
          return this.orderModel.equals(that.orderModel);
        }
        return false;
      }

      /**
       * Same memoizing scheme as MyOrder, over a single field: h = 1000003 ^
       * orderModel.hashCode().
       */
      @Override
      public int hashCode() {
        if (!hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= orderModel.hashCode();
          cachedHashCode = h;
          hashCodeMemoized = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "orderModel=" + orderModel
            + "}";
        }
        return cachedToString;
      }

      /**
       * conditionalType is accepted but not consulted. The same OrderModel.Mapper handles every
       * element that reaches this point.
       */
      public static final class FragmentsMapper {
        final OrderModel.Mapper orderModelMapper = new OrderModel.Mapper();

        public GetYourOrdersQuery.MyOrder.Fragments map(ResponseReader reader,
            String conditionalType) {
          // OrderModel.Mapper reads the order's fields straight from the reader shared with
          // MyOrderMapper. The null check turns a missing fragment into a NullPointerException
          // with a clear message.
          final OrderModel orderModel = orderModelMapper.map(reader);
          return new GetYourOrdersQuery.MyOrder.Fragments(checkNotNull(orderModel, "orderModel == null"));
        }
      }
    }
  }

  /**
   * The root of the reply, holding the single top-level myOrders field.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map does not hold fixed values. Each entry is marked with kind Variable and a
     * variableName, so the runtime fills limit and skip from Variables.valueMap. The true flag
     * makes the list optional, so myOrders may be null.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forList("myOrders", "myOrders", new UnmodifiableMapBuilder<String, Object>(2)
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("skip", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "skip")
        .build())
      .build(),true,Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null when the server returns no list. Unlike the other constructors, this one does
     * not reject null.
     */
    final List<MyOrder> myOrders;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    public Data(List<MyOrder> myOrders) {
      this.myOrders = myOrders;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The writer receives the list together with a callback that writes each element as a
          // nested object through that element's own marshaller.
          writer.writeList(RESPONSE_FIELDS[0], myOrders, new ListWriter() {
            @Override
            public void write(List items, ListItemWriter listItemWriter) {
              // The raw List is cast back to MyOrder elements, which holds because only myOrders
              // is ever passed to this writer.
              for (MyOrder $item : (List<MyOrder>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    public List<MyOrder> getMyOrders() {
      return this.myOrders;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetYourOrdersQuery.Data) {
        GetYourOrdersQuery.Data that = (GetYourOrdersQuery.Data) o;
        // Two null lists count as equal. Otherwise List.equals compares the elements in order
        // through MyOrder.equals.
        return this.myOrders == null ? that.myOrders == null : this.myOrders.equals(that.myOrders);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null list adds 0. For example, Data(null) hashes to 1 × 1000003 ^ 0 = 1000003.
        h ^= myOrders == null ? 0 : myOrders.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "myOrders=" + myOrders
          + "}";
      }
      return cachedToString;
    }

    /**
     * Each list element is read through one reused MyOrderMapper. The elements come out in the
     * order the server returned them.
     */
    public static final class DataMapper implements ResponseFieldMapper<GetYourOrdersQuery.Data> {
      final GetYourOrdersQuery.MyOrder.MyOrderMapper myOrderMapper = new GetYourOrdersQuery.MyOrder.MyOrderMapper();

      @Override
      public GetYourOrdersQuery.Data map(ResponseReader reader) {
        // readList drives the ListReader once per element. Each element is read as a nested object
        // and handed to MyOrderMapper with a reader scoped to that object.
        final List<MyOrder> myOrders = reader.readList(RESPONSE_FIELDS[0], new ListReader<MyOrder>() {
          @Override
          public MyOrder read(ListItemReader listItemReader) {
            return listItemReader.readObject(new ObjectReader<MyOrder>() {
              @Override
              public MyOrder read(ResponseReader reader) {
                return myOrderMapper.map(reader);
              }
            });
          }});
        return new GetYourOrdersQuery.Data(myOrders);
      }
    }
  }

  /**
   * Holds the values sent with the query in two parallel forms: valueMap for lookups such as
   * resolving field arguments, and the marshaller for writing the JSON variables object. Both skip
   * absent flags in the same way.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps the insertion order limit, skip, inOrderList, skipBox. It is
     * transient, so it is not carried through Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final int limit;

    private final int skip;

    private final Input<Boolean> inOrderList;

    private final Input<Boolean> skipBox;

    /**
     * Package-private, so Variables is only built through GetYourOrdersQuery, whose constructor
     * has already checked both Input objects for null.
     */
    Variables(int limit, int skip, Input<Boolean> inOrderList,
        Input<Boolean> skipBox) {
      this.limit = limit;
      this.skip = skip;
      this.inOrderList = inOrderList;
      this.skipBox = skipBox;
      this.valueMap.put("limit", limit);
      this.valueMap.put("skip", skip);
      // An absent flag gets no key, so the server falls back to the document default, true for
      // inOrderList and false for skipBox. A defined Input is put in even when its value is null.
      if (inOrderList.defined) {
        this.valueMap.put("inOrderList", inOrderList.value);
      }
      if (skipBox.defined) {
        this.valueMap.put("skipBox", skipBox.value);
      }
    }

    /**
     * The writes follow the same order and the same defined checks as the constructor, so the JSON
     * and valueMap always hold the same keys.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("limit", limit);
          writer.writeInt("skip", skip);
          // Skipping an undefined flag is what lets the default in the query document take effect.
          // Writing it would override that default.
          if (inOrderList.defined) {
            writer.writeBoolean("inOrderList", inOrderList.value);
          }
          if (skipBox.defined) {
            writer.writeBoolean("skipBox", skipBox.value);
          }
        }
      };
    }

    /**
     * A read-only view is returned, so callers cannot change the map, but it still reflects the
     * backing map.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Builder for {@link GetYourOrdersQuery}.
   */
  public static final class Builder {
    /**
     * limit and skip default to zero until set. The flags start absent, and with only these
     * setters a built query always relies on the document defaults for both flags.
     */
    private int limit;

    private int skip;

    private Input<Boolean> inOrderList = Input.absent();

    private Input<Boolean> skipBox = Input.absent();

    Builder() {
    }

    /**
     * Each call makes a new query from the builder's current values, so one builder can produce
     * several queries.
     */
    public GetYourOrdersQuery build() {
      return new GetYourOrdersQuery(limit, skip, inOrderList, skipBox);
    }

    /**
     * Returns the same builder so calls can be chained, for example
     * builder().setLimit(20).setSkip(40).build().
     */
    public Builder setLimit(int limit) {
      this.limit = limit;
      return this;
    }
    public Builder setSkip(int skip) {
      this.skip = skip;
      return this;
    }
  }
}
