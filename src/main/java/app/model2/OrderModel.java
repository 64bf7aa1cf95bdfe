/*
 * Turns an order object from an Apollo GraphQL response into an immutable tree of value objects,
 * and can write that tree back out. OrderModel.Mapper reads the fields in the order of
 * OrderModel.FIELDS, hands each nested object or list element to the matching nested Mapper, and
 * converts the status and payment strings to enums before one constructor call. marshaller() walks
 * the same FIELDS indices through a ResponseWriter in the same order. Wrappers such as LineItem,
 * ShippingAddress and RatingOrder carry only __typename plus a Fragments holder, whose mapper and
 * marshaller pass the work to a separate fragment model that reads and writes its fields at the
 * same object level. The value classes cache toString and hashCode in transient volatile fields
 * after first use, and equals and hashCode cover every data field, with optional fields checked
 * for null.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.OrderStatus;
import com.sylatra.data.type.PaymentStatus;
import com.sylatra.data.type.PaymentType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class OrderModel {
  /**
   * Field table shared by Mapper.map and marshaller(): both address entries by position, so index
   * k must mean the same field in both places. Inserting or reordering an entry shifts every later
   * index and pairs values with the wrong field, or makes a custom-type cast fail. The fourth
   * argument marks a field optional; only __typename, lineItems and promotionalOrderDetails pass
   * false, matching the three checkNotNull calls in the constructor. Entries with a
   * booleanCondition depend on the query variable inOrderList, or skipBox for
   * brivinixBoxOrderItem, and every such entry is optional, so the model still builds when they
   * are missing.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("token", "token", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("orderStatus", "orderStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("shippingTime",  "shippingTime",  null,  true,  CustomType.DATETIME,  Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("lineItems", "lineItems", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("shippingAddress", "shippingAddress", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forCustomType("subTotalPrice",  "subTotalPrice",  null,  true,  CustomType.LONG, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forCustomType("payByCoin",  "payByCoin",  null,  true,  CustomType.LONG, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forCustomType("discount",  "discount",  null,  true,  CustomType.LONG, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forCustomType("serviceFee",  "serviceFee",  null,  true,  CustomType.LONG, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forCustomType("totalPrice",  "totalPrice",  null,  true,  CustomType.LONG, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forCustomType("paymentAmount", "paymentAmount", null, true, CustomType.LONG, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forBoolean("isReceiveMoneyForCod", "isReceiveMoneyForCod", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forString("paymentType", "paymentType", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("paymentStatus", "paymentStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("promotionalOrderDetails", "promotionalOrderDetails", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("appliedDiscountCodes", "appliedDiscountCodes", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forObject("ratingOrder", "ratingOrder", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forObject("deliveryTask", "deliveryTask", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("inOrderList", true))),
      ResponseField.forObject("brivinixBoxOrderItem", "brivinixBoxOrderItem", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("skipBox", true)))
  };

  /**
   * Unmodifiable one-entry list of the GraphQL type names for this model; calling add or set on it
   * throws UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[] { "Order" }));

  /**
   * Required: the constructor rejects null, so equals, hashCode and toString use it without a null
   * check.
   */
  final String typename;

  /**
   * Optional order id, public and also returned by id(); it is null when the response has no id.
   */
  public final String id;

  public final String token;

  /**
   * Null only when the response carried no orderStatus. Mapper.map makes it from the raw string
   * with OrderStatus.safeValueOf, and marshaller() turns it back into a string with rawValue().
   */
  public final OrderStatus orderStatus;

  /**
   * DATETIME scalar kept as a String. Mapper.map casts the custom-type value to String, so the
   * adapter in use for DATETIME must produce a String, or that cast throws ClassCastException.
   */
  final String shippingTime;

  /**
   * Never null after construction. The list is stored by reference and not copied, so a later
   * change to the passed list shows up here and can leave the cached hashCode and toString stale.
   */
  public final List<LineItem> lineItems;

  /**
   * Optional and conditional on inOrderList in FIELDS, so it may be null even for a complete
   * order.
   */
  final ShippingAddress shippingAddress;

  /**
   * The Long fields from here through paymentAmount come from the LONG custom scalar through a
   * cast in Mapper.map. Each is optional and conditional on inOrderList, so each may be null, and
   * unboxing a null one into a long throws NullPointerException.
   */
  final Long subTotalPrice;

  final Long payByCoin;

  final Long discount;

  final Long serviceFee;

  final Long totalPrice;

  final Long paymentAmount;

  /**
   * Boxed and optional: null, TRUE and FALSE are three distinct states, and equals counts null as
   * equal only to null.
   */
  final Boolean isReceiveMoneyForCod;

  /**
   * Public; null when the response had no paymentType, otherwise the enum that
   * PaymentType.safeValueOf returned for the raw string.
   */
  public final PaymentType paymentType;

  /**
   * Same rule as paymentType, using PaymentStatus.safeValueOf on the raw paymentStatus string.
   */
  public final PaymentStatus paymentStatus;

  /**
   * Required list: the constructor rejects null, but an empty list passes. Each element is a
   * PromotionalOrderDetail built by its own mapper.
   */
  final List<PromotionalOrderDetail> promotionalOrderDetails;

  /**
   * Optional list: unlike lineItems and promotionalOrderDetails it may be null, and equals and
   * hashCode handle that case.
   */
  final List<AppliedDiscountCode> appliedDiscountCodes;

  final RatingOrder ratingOrder;

  final DeliveryTask deliveryTask;

  /**
   * Public field, also returned by brivinixBoxOrderItem(). Its FIELDS entry depends on the skipBox
   * variable rather than inOrderList.
   */
  public final BrivinixBoxOrderItem brivinixBoxOrderItem;

  /**
   * Cached toString result. transient keeps it out of any Java serialization, and volatile makes a
   * string written by one thread visible to others; a race only means two threads may each build
   * the same string.
   */
  private transient volatile String $toString;

  /**
   * Cached hash. Zero is a legal hash, which is why a separate flag, not a zero check, records
   * that it has been computed.
   */
  private transient volatile int $hashCode;

  /**
   * Written after $hashCode in hashCode(). Because both fields are volatile, a thread that reads
   * true here also sees the stored hash.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Stores every argument as given, with no copies and no defaults. Only __typename, lineItems and
   * promotionalOrderDetails are checked; each throws NullPointerException carrying the named
   * message, and every other argument may be null. Mapper.map passes the arguments by position,
   * and many share a type (six Longs, four Strings), so swapping two of them still compiles but
   * stores the values in the wrong fields.
   */
  public OrderModel(String typename, String id, String token,
      OrderStatus orderStatus, String shippingTime, List<LineItem> lineItems,
      ShippingAddress shippingAddress, Long subTotalPrice, Long payByCoin,
      Long discount, Long serviceFee, Long totalPrice,
      Long paymentAmount, Boolean isReceiveMoneyForCod,
      PaymentType paymentType, PaymentStatus paymentStatus,
      List<PromotionalOrderDetail> promotionalOrderDetails,
      List<AppliedDiscountCode> appliedDiscountCodes,
      RatingOrder ratingOrder, DeliveryTask deliveryTask,
      BrivinixBoxOrderItem brivinixBoxOrderItem) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = id;
    this.token = token;
    this.orderStatus = orderStatus;
    this.shippingTime = shippingTime;
    // An empty lineItems list passes; only null is rejected.
    this.lineItems = Utils.checkNotNull(lineItems, "lineItems == null");
    this.shippingAddress = shippingAddress;
    this.subTotalPrice = subTotalPrice;
    this.payByCoin = payByCoin;
    this.discount = discount;
    this.serviceFee = serviceFee;
    this.totalPrice = totalPrice;
    this.paymentAmount = paymentAmount;
    this.isReceiveMoneyForCod = isReceiveMoneyForCod;
    this.paymentType = paymentType;
    this.paymentStatus = paymentStatus;
    // promotionalOrderDetails gets the same check, while appliedDiscountCodes on the next line is
    // stored without one.
    this.promotionalOrderDetails = Utils.checkNotNull(promotionalOrderDetails, "promotionalOrderDetails == null");
    this.appliedDiscountCodes = appliedDiscountCodes;
    this.ratingOrder = ratingOrder;
    this.deliveryTask = deliveryTask;
    this.brivinixBoxOrderItem = brivinixBoxOrderItem;
  }

  public String id() {
    return this.id;
  }

  public String token() {
    return this.token;
  }

  public OrderStatus orderStatus() {
    return this.orderStatus;
  }

  /**
   * Returns the DATETIME value as the raw String given to the constructor; no parsing or time-zone
   * handling happens here.
   */
  public String getShippingTime() {
    return this.shippingTime;
  }

  /**
   * Returns the stored list itself. If that list is mutable, a caller that changes it changes this
   * model as well.
   */
  public List<LineItem> lineItems() {
    return this.lineItems;
  }

  public ShippingAddress shippingAddress() {
    return this.shippingAddress;
  }

  /**
   * May be null; check for null before unboxing into a long.
   */
  public Long subTotalPrice() {
    return this.subTotalPrice;
  }

  public Long payByCoin() {
    return this.payByCoin;
  }

  public Long serviceFee() {
    return this.serviceFee;
  }

  public Long paymentAmount() {
    return this.paymentAmount;
  }

  /**
   * Three states: check for null before using the value as a condition, because auto-unboxing a
   * null Boolean throws NullPointerException.
   */
  public Boolean isReceiveMoneyForCod() {
    return this.isReceiveMoneyForCod;
  }

  public PaymentType paymentType() {
    return this.paymentType;
  }

  public PaymentStatus paymentStatus() {
    return this.paymentStatus;
  }

  public List<PromotionalOrderDetail> promotionalOrderDetails() {
    return this.promotionalOrderDetails;
  }

  /**
   * May return null, not just an empty list, when the field was absent.
   */
  public List<AppliedDiscountCode> appliedDiscountCodes() {
    return this.appliedDiscountCodes;
  }

  public RatingOrder ratingOrder() {
    return this.ratingOrder;
  }

  /**
   * Null when the field was absent, and the assignee inside a present task may also be null.
   */
  public DeliveryTask deliveryTask() {
    return this.deliveryTask;
  }

  /**
   * Null when absent; whether the field is requested depends on skipBox in FIELDS.
   */
  public BrivinixBoxOrderItem brivinixBoxOrderItem() {
    return this.brivinixBoxOrderItem;
  }

  /**
   * Each call returns a new marshaller that reads this model's fields when marshal runs. It writes
   * fields in FIELDS index order, the same order Mapper.map reads them. Enums go out as their
   * rawValue strings, nested objects go through their own marshallers, and null is written for any
   * absent optional value.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(OrderModel.FIELDS[0], OrderModel.this.typename);
        writer.writeString(OrderModel.FIELDS[1], OrderModel.this.id);
        writer.writeString(OrderModel.FIELDS[2], OrderModel.this.token);
        // Reverse of the safeValueOf step in Mapper.map: the enum is written back as its raw
        // string, and a null status is written as null instead of throwing.
        writer.writeString(OrderModel.FIELDS[3], OrderModel.this.orderStatus != null ? OrderModel.this.orderStatus.rawValue() : null);
        // The cast holds because FIELDS[4] was built with forCustomType. Building that entry with
        // another factory would make this cast throw ClassCastException.
        writer.writeCustom((ResponseField.CustomTypeField)OrderModel.FIELDS[4], OrderModel.this.shippingTime);
        // The writer calls back with the same list, and each LineItem is written as an object by
        // its own marshaller, in list order. The cast of the raw List is unchecked, so a list
        // holding another element type fails here with ClassCastException.
        writer.writeList(OrderModel.FIELDS[5], OrderModel.this.lineItems, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (OrderModel.LineItem $item : (List<OrderModel.LineItem>) items)
              listItemWriter.writeObject($item.marshaller());
          }
        });
        // An absent shipping address is written as a null object instead of calling marshaller()
        // on null.
        writer.writeObject(OrderModel.FIELDS[6], (OrderModel.this.shippingAddress != null) ? OrderModel.this.shippingAddress.marshaller() : null);
        // FIELDS[7] through FIELDS[12] are all LONG custom-type entries. They are written from
        // subTotalPrice, payByCoin, discount, serviceFee, totalPrice and paymentAmount, in that
        // order.
        writer.writeCustom((ResponseField.CustomTypeField)OrderModel.FIELDS[7], OrderModel.this.subTotalPrice);
        writer.writeCustom((ResponseField.CustomTypeField)OrderModel.FIELDS[8], OrderModel.this.payByCoin);
        writer.writeCustom((ResponseField.CustomTypeField)OrderModel.FIELDS[9], OrderModel.this.discount);
        writer.writeCustom((ResponseField.CustomTypeField)OrderModel.FIELDS[10], OrderModel.this.serviceFee);
        writer.writeCustom((ResponseField.CustomTypeField)OrderModel.FIELDS[11], OrderModel.this.totalPrice);
        writer.writeCustom((ResponseField.CustomTypeField)OrderModel.FIELDS[12], OrderModel.this.paymentAmount);
        // writeBoolean takes the boxed value, so a null flag is passed through as null.
        writer.writeBoolean(OrderModel.FIELDS[13], OrderModel.this.isReceiveMoneyForCod);
        // Both payment enums are turned back into raw strings the same way as orderStatus, and
        // null stays null.
        writer.writeString(OrderModel.FIELDS[14], (OrderModel.this.paymentType != null) ? OrderModel.this.paymentType.rawValue() : null);
        writer.writeString(OrderModel.FIELDS[15], (OrderModel.this.paymentStatus != null) ? OrderModel.this.paymentStatus.rawValue() : null);
        // Same element-by-element pattern as lineItems, applied to the required promotional
        // details list.
        writer.writeList(OrderModel.FIELDS[16], OrderModel.this.promotionalOrderDetails, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (OrderModel.PromotionalOrderDetail $item : (List<OrderModel.PromotionalOrderDetail>) items)
              listItemWriter.writeObject($item.marshaller());
          }
        });
        // appliedDiscountCodes may be null here, and it is handed to the writer as is.
        writer.writeList(OrderModel.FIELDS[17], OrderModel.this.appliedDiscountCodes, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (OrderModel.AppliedDiscountCode $item : (List<OrderModel.AppliedDiscountCode>) items)
              listItemWriter.writeObject($item.marshaller());
          }
        });
        // The last three objects follow the same pattern as the shipping address: null, or the
        // value's own marshaller.
        writer.writeObject(OrderModel.FIELDS[18], (OrderModel.this.ratingOrder != null) ? OrderModel.this.ratingOrder.marshaller() : null);
        writer.writeObject(OrderModel.FIELDS[19], (OrderModel.this.deliveryTask != null) ? OrderModel.this.deliveryTask.marshaller() : null);
        writer.writeObject(OrderModel.FIELDS[20], (OrderModel.this.brivinixBoxOrderItem != null) ? OrderModel.this.brivinixBoxOrderItem.marshaller() : null);
      }
    };
  }

  /**
   * Builds the string on the first call and returns the cached copy afterwards, so a later change
   * to a stored list never appears in it. Nested values are printed through their own toString
   * methods, which cache their text the same way.
   */
  @Override
  public String toString() {
    if (this.$toString == null)
      this.$toString = "OrderModel{__typename=" + this.typename + ", id=" + this.id + ", token=" + this.token + ", orderStatus=" + this.orderStatus + ", shippingTime=" + this.shippingTime + ", lineItems=" + this.lineItems + ", shippingAddress=" + this.shippingAddress + ", subTotalPrice=" + this.subTotalPrice + ", payByCoin=" + this.payByCoin + ", discount=" + this.discount + ", serviceFee=" + this.serviceFee + ", totalPrice=" + this.totalPrice + ", paymentAmount=" + this.paymentAmount + ", isReceiveMoneyForCod=" + this.isReceiveMoneyForCod + ", paymentType=" + this.paymentType + ", paymentStatus=" + this.paymentStatus + ", promotionalOrderDetails=" + this.promotionalOrderDetails + ", appliedDiscountCodes=" + this.appliedDiscountCodes + ", ratingOrder=" + this.ratingOrder + ", deliveryTask=" + this.deliveryTask + ", brivinixBoxOrderItem=" + this.brivinixBoxOrderItem + "}";
    return this.$toString;
  }

  /**
   * Two models are equal when all 21 data fields are equal; the cache fields are ignored. The
   * three required fields are compared with a direct equals call, which the constructor's null
   * checks allow, and each optional field matches only if both are null or equals says so. Lists
   * are compared element by element through List.equals, so element order matters.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this)
      return true;
    // instanceof is false for null, so equals(null) returns false without a separate check.
    if (o instanceof OrderModel) {
      OrderModel that = (OrderModel)o;
      return (this.typename.equals(that.typename) && ((this.id == null) ? (that.id == null) : this.id.equals(that.id)) && ((this.token == null) ? (that.token == null) : this.token.equals(that.token)) && ((this.orderStatus == null) ? (that.orderStatus == null) : this.orderStatus.equals(that.orderStatus)) && ((this.shippingTime == null) ? (that.shippingTime == null) : this.shippingTime.equals(that.shippingTime)) && this.lineItems.equals(that.lineItems) && ((this.shippingAddress == null) ? (that.shippingAddress == null) : this.shippingAddress.equals(that.shippingAddress)) && ((this.subTotalPrice == null) ? (that.subTotalPrice == null) : this.subTotalPrice.equals(that.subTotalPrice)) && ((this.payByCoin == null) ? (that.payByCoin == null) : this.payByCoin.equals(that.payByCoin)) && ((this.discount == null) ? (that.discount == null) : this.discount.equals(that.discount)) && ((this.serviceFee == null) ? (that.serviceFee == null) : this.serviceFee.equals(that.serviceFee)) && ((this.totalPrice == null) ? (that.totalPrice == null) : this.totalPrice.equals(that.totalPrice)) && ((this.paymentAmount == null) ? (that.paymentAmount == null) : this.paymentAmount.equals(that.paymentAmount)) && ((this.isReceiveMoneyForCod == null) ? (that.isReceiveMoneyForCod == null) : this.isReceiveMoneyForCod.equals(that.isReceiveMoneyForCod)) && ((this.paymentType == null) ? (that.paymentType == null) : this.paymentType.equals(that.paymentType)) && ((this.paymentStatus == null) ? (that.paymentStatus == null) : this.paymentStatus.equals(that.paymentStatus)) && this.promotionalOrderDetails.equals(that.promotionalOrderDetails) && ((this.appliedDiscountCodes == null) ? (that.appliedDiscountCodes == null) : this.appliedDiscountCodes.equals(that.appliedDiscountCodes)) && ((this.ratingOrder == null) ? (that.ratingOrder == null) : this.ratingOrder.equals(that.ratingOrder)) && ((this.deliveryTask == null) ? (that.deliveryTask == null) : this.deliveryTask.equals(that.deliveryTask)) && ((this.brivinixBoxOrderItem == null) ? (that.brivinixBoxOrderItem == null) : this.brivinixBoxOrderItem.equals(that.brivinixBoxOrderItem)));
    }
    return false;
  }

  /**
   * Folds the same 21 fields as equals, in the same order, as h = (h * 1000003) ^ fieldHash,
   * starting from h = 1. A null field adds 0, and int overflow wraps. Example with a single field
   * of hash 5: 1 * 1000003 = 1000003, and 1000003 ^ 5 = 1000006. A field added here must also be
   * compared in equals, or objects that equals calls equal could hash differently.
   */
  @Override
  public int hashCode() {
    // The flag decides whether to compute, not the value of $hashCode, so a real hash of 0 is not
    // recomputed on every call.
    if (!this.$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= (this.id == null) ? 0 : this.id.hashCode();
      h *= 1000003;
      h ^= (this.token == null) ? 0 : this.token.hashCode();
      h *= 1000003;
      h ^= (this.orderStatus == null) ? 0 : this.orderStatus.hashCode();
      h *= 1000003;
      h ^= (this.shippingTime == null) ? 0 : this.shippingTime.hashCode();
      h *= 1000003;
      h ^= this.lineItems.hashCode();
      h *= 1000003;
      h ^= (this.shippingAddress == null) ? 0 : this.shippingAddress.hashCode();
      h *= 1000003;
      h ^= (this.subTotalPrice == null) ? 0 : this.subTotalPrice.hashCode();
      h *= 1000003;
      h ^= (this.payByCoin == null) ? 0 : this.payByCoin.hashCode();
      h *= 1000003;
      h ^= (this.discount == null) ? 0 : this.discount.hashCode();
      h *= 1000003;
      h ^= (this.serviceFee == null) ? 0 : this.serviceFee.hashCode();
      h *= 1000003;
      h ^= (this.totalPrice == null) ? 0 : this.totalPrice.hashCode();
      h *= 1000003;
      h ^= (this.paymentAmount == null) ? 0 : this.paymentAmount.hashCode();
      h *= 1000003;
      h ^= (this.isReceiveMoneyForCod == null) ? 0 : this.isReceiveMoneyForCod.hashCode();
      h *= 1000003;
      h ^= (this.paymentType == null) ? 0 : this.paymentType.hashCode();
      h *= 1000003;
      h ^= (this.paymentStatus == null) ? 0 : this.paymentStatus.hashCode();
      h *= 1000003;
      h ^= this.promotionalOrderDetails.hashCode();
      h *= 1000003;
      h ^= (this.appliedDiscountCodes == null) ? 0 : this.appliedDiscountCodes.hashCode();
      h *= 1000003;
      h ^= (this.ratingOrder == null) ? 0 : this.ratingOrder.hashCode();
      h *= 1000003;
      h ^= (this.deliveryTask == null) ? 0 : this.deliveryTask.hashCode();
      h *= 1000003;
      h ^= (this.brivinixBoxOrderItem == null) ? 0 : this.brivinixBoxOrderItem.hashCode();
      // The hash is stored before the flag is set. With both fields volatile, a reader that sees
      // the flag as true also sees this value.
      this.$hashCode = h;
      this.$hashCodeMemoized = true;
    }
    return this.$hashCode;
  }

  /**
   * Wrapper for one applied discount code. It keeps only __typename and a Fragments holder, and
   * the code's data sits in the AppliedDiscountCodeModel reached through
   * fragments().appliedDiscountCodeModel().
   */
  public static class AppliedDiscountCode {
    /**
     * Entry 1 is a fragment field whose type-condition list holds AppliedDiscountCode. Mapper.map
     * passes it to readConditional, and the fragment's fields are read from the same response
     * object as __typename, not from a nested one.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "AppliedDiscountCode" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required. A null Fragments, which Mapper.map would pass if
     * readConditional returned null, fails here with NullPointerException.
     */
    public AppliedDiscountCode(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename first, then lets the fragment write its fields into the same writer, so
     * they land beside __typename in one object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.AppliedDiscountCode.FIELDS[0], OrderModel.AppliedDiscountCode.this.typename);
          OrderModel.AppliedDiscountCode.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "AppliedDiscountCode{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    /**
     * Both fields are non-null by construction, so they are compared directly without null checks.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof AppliedDiscountCode) {
        AppliedDiscountCode that = (AppliedDiscountCode)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    /**
     * Two-step fold: ((1 * 1000003) ^ typenameHash) * 1000003, then XOR with fragmentsHash, in
     * wrapping int arithmetic.
     */
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Its only fields are final helpers built once, so one instance serves every map call. It
     * holds a fragment mapper and a conditional reader that passes work to that mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<AppliedDiscountCode> {
      final AppliedDiscountCode.Fragments.Mapper fragmentsFieldMapper = new AppliedDiscountCode.Fragments.Mapper();

      /**
       * Links readConditional to Fragments.Mapper. The reader supplies the type string and a
       * reader on the current object, and this adapter passes them on in the order
       * Fragments.Mapper.map(reader, conditionalType) expects.
       */
      final ResponseReader.ConditionalTypeReader<AppliedDiscountCode.Fragments> fragmentsConditionalFieldReader = new ResponseReader.ConditionalTypeReader<AppliedDiscountCode.Fragments>() {

        @Override
        public OrderModel.AppliedDiscountCode.Fragments read(String conditionalType, ResponseReader reader) {
          return OrderModel.AppliedDiscountCode.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
        }
      };

      /**
       * Reads __typename, then the fragment, in FIELDS order. If either comes back null, the
       * constructor throws NullPointerException.
       */
      @Override
      public OrderModel.AppliedDiscountCode map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.AppliedDiscountCode.FIELDS[0]);
        final OrderModel.AppliedDiscountCode.Fragments fragments = reader.readConditional(OrderModel.AppliedDiscountCode.FIELDS[1], this.fragmentsConditionalFieldReader);
        return new OrderModel.AppliedDiscountCode(__typename, fragments);
      }
    }

    /**
     * Holds the one named fragment of this wrapper. The model is required, so equals, hashCode and
     * toString use it without null checks.
     */
    public static class Fragments {
      final AppliedDiscountCodeModel appliedDiscountCodeModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(AppliedDiscountCodeModel appliedDiscountCodeModel) {
        this.appliedDiscountCodeModel = Utils.checkNotNull(appliedDiscountCodeModel, "appliedDiscountCodeModel == null");
      }

      public AppliedDiscountCodeModel appliedDiscountCodeModel() {
        return this.appliedDiscountCodeModel;
      }

      /**
       * Passes the write to the fragment model, which adds its own fields to the same writer the
       * wrapper used for __typename.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AppliedDiscountCodeModel $appliedDiscountCodeModel = OrderModel.AppliedDiscountCode.Fragments.this.appliedDiscountCodeModel;
            if ($appliedDiscountCodeModel != null)
              $appliedDiscountCodeModel.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{appliedDiscountCodeModel=" + this.appliedDiscountCodeModel + "}";
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.appliedDiscountCodeModel.equals(that.appliedDiscountCodeModel);
        }
        return false;
      }

      /**
       * One-field fold: 1000003 ^ modelHash; for example, a model hash of 5 gives 1000006.
       */
      @Override
      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.appliedDiscountCodeModel.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      /**
       * Not a ResponseFieldMapper, because map takes an extra conditionalType argument, which it
       * never reads. It maps the fragment from the current reader and rejects a null result.
       */
      public static final class Mapper {
        final AppliedDiscountCodeModel.AppliedDiscountCodeModelMapper appliedDiscountCodeModelFieldMapper = new AppliedDiscountCodeModel.AppliedDiscountCodeModelMapper();

        public OrderModel.AppliedDiscountCode.Fragments map(ResponseReader reader,
            String conditionalType) {
          // Uses the same reader the wrapper used, so the fragment's fields come from the same
          // response object as __typename.
          AppliedDiscountCodeModel appliedDiscountCodeModel = this.appliedDiscountCodeModelFieldMapper.map(reader);
          // A null model fails here with the message appliedDiscountCodeModel == null, before the
          // Fragments constructor repeats the check.
          return new OrderModel.AppliedDiscountCode.Fragments(Utils.<AppliedDiscountCodeModel>checkNotNull(appliedDiscountCodeModel, "appliedDiscountCodeModel == null"));
        }
      }
    }
  }

  /**
   * Wrapper for the user a delivery task points to: __typename plus a Fragments holder whose
   * UserModel carries the data. DeliveryTask.Mapper creates it through readObject and stores null
   * when no object is returned.
   */
  public static class assignedTo {
    /**
     * Same two-entry layout as the other wrappers; here the fragment's type condition lists User.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "User" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public assignedTo(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the UserModel fields into the same writer, all at one level.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.assignedTo.FIELDS[0], OrderModel.assignedTo.this.typename);
          OrderModel.assignedTo.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "AssignedTo{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      // Only another assignedTo instance can be equal; null or any other type gives false.
      if (o instanceof assignedTo) {
        assignedTo that = (assignedTo)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Built once and reused for every map call. Its conditional reader passes the work to the
     * fragment mapper, reordering the arguments into (reader, conditionalType).
     */
    public static final class Mapper implements ResponseFieldMapper<assignedTo> {
      final OrderModel.assignedTo.Fragments.Mapper fragmentsFieldMapper = new OrderModel.assignedTo.Fragments.Mapper();

      final ResponseReader.ConditionalTypeReader<OrderModel.assignedTo.Fragments> fragmentsConditionalFieldReader = new ResponseReader.ConditionalTypeReader<OrderModel.assignedTo.Fragments>() {

        @Override
        public OrderModel.assignedTo.Fragments read(String conditionalType, ResponseReader reader) {
          return OrderModel.assignedTo.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
        }
      };

      @Override
      public OrderModel.assignedTo map(ResponseReader reader) {
        // Reads follow FIELDS order: __typename, then the fragment; a null from either makes the
        // constructor throw.
        final String __typename = reader.readString(OrderModel.assignedTo.FIELDS[0]);
        final OrderModel.assignedTo.Fragments fragments = reader.readConditional(OrderModel.assignedTo.FIELDS[1], this.fragmentsConditionalFieldReader);
        return new OrderModel.assignedTo(__typename, fragments);
      }
    }

    /**
     * Holds the required UserModel, used without null checks by equals, hashCode and toString.
     */
    public static class Fragments {
      final UserModel userModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(UserModel userModel) {
        this.userModel = Utils.checkNotNull(userModel, "userModel == null");
      }

      public UserModel userModel() {
        return this.userModel;
      }

      /**
       * Passes the write to the UserModel, whose fields go into the writer that assignedTo is
       * already using.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final UserModel $userModel = OrderModel.assignedTo.Fragments.this.userModel;
            if ($userModel != null)
              $userModel.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{userModel=" + this.userModel + "}";
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.userModel.equals(that.userModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // One-field fold, 1000003 ^ userModelHash, computed once and then served from the cache.
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.userModel.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      /**
       * Maps the UserModel straight from the reader and ignores conditionalType.
       */
      public static final class Mapper {
        final UserModel.UserMapper userModelFieldMapper = new UserModel.UserMapper();

        public OrderModel.assignedTo.Fragments map(ResponseReader reader, String conditionalType) {
          // A null result is rejected on the next line with the message userModel == null, so a
          // Fragments never holds null.
          UserModel userModel = this.userModelFieldMapper.map(reader);
          return new OrderModel.assignedTo.Fragments(Utils.<UserModel>checkNotNull(userModel, "userModel == null"));
        }
      }
    }
  }

  /**
   * Delivery task of an order, holding only the optional assignedTo value. Unlike a fragment,
   * assignedTo is a nested object read with readObject, so its fields are not merged into this
   * level.
   */
  public static class DeliveryTask {
    /**
     * Entry 1 is an optional object field with no condition attached.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("assignedTo", "assignedTo", null, true, Collections.<ResponseField.Condition>emptyList()) };

    final String typename;

    final OrderModel.assignedTo assignedTo;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; assignedTo may be null.
     */
    public DeliveryTask(String typename, OrderModel.assignedTo assignedTo) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.assignedTo = assignedTo;
    }

    public OrderModel.assignedTo assignedTo() {
      return this.assignedTo;
    }

    /**
     * Writes the assignee as a nested object through its marshaller, or as a null object when
     * there is none.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.DeliveryTask.FIELDS[0], OrderModel.DeliveryTask.this.typename);
          writer.writeObject(OrderModel.DeliveryTask.FIELDS[1], (OrderModel.DeliveryTask.this.assignedTo != null) ? OrderModel.DeliveryTask.this.assignedTo.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "DeliveryTask{__typename=" + this.typename + ", assignedTo=" + this.assignedTo + "}";
      return this.$toString;
    }

    /**
     * assignedTo is optional, so it is compared null-aware; typename is compared directly.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof DeliveryTask) {
        DeliveryTask that = (DeliveryTask)o;
        return (this.typename.equals(that.typename) && ((this.assignedTo == null) ? (that.assignedTo == null) : this.assignedTo.equals(that.assignedTo)));
      }
      return false;
    }

    /**
     * A missing assignee adds 0 at the second step, so the hash is ((1 * 1000003) ^ typenameHash)
     * * 1000003.
     */
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.assignedTo == null) ? 0 : this.assignedTo.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Keeps one assignedTo.Mapper and wraps it in a new ObjectReader on each map call; the reader
     * calls it with a reader for the nested object.
     */
    public static final class Mapper implements ResponseFieldMapper<DeliveryTask> {
      final OrderModel.assignedTo.Mapper assignedToFieldMapper = new OrderModel.assignedTo.Mapper();

      @Override
      public OrderModel.DeliveryTask map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.DeliveryTask.FIELDS[0]);
        final OrderModel.assignedTo assignedTo = reader.readObject(OrderModel.DeliveryTask.FIELDS[1], new ResponseReader.ObjectReader<OrderModel.assignedTo>() {

          @Override
          public OrderModel.assignedTo read(ResponseReader reader) {
            return OrderModel.DeliveryTask.Mapper.this.assignedToFieldMapper.map(reader);
          }
        });
        return new OrderModel.DeliveryTask(__typename, assignedTo);
      }
    }
  }

  /**
   * Box item attached to an order: an optional quantity and an optional product variant, read as a
   * plain custom field and a nested object rather than as fragments.
   */
  public static class BrivinixBoxOrderItem {
    /**
     * quantity is a LONG custom-type entry and productVariant a nested object; both are optional
     * and carry no conditions.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("quantity", "quantity", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("productVariant", "productVariant", null, true, Collections.<ResponseField.Condition>emptyList()) };

    final String typename;

    final Long quantity;

    public final ProductVariant productVariant;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; quantity and productVariant may be null.
     */
    public BrivinixBoxOrderItem(String typename, Long quantity, ProductVariant productVariant) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.quantity = quantity;
      this.productVariant = productVariant;
    }

    public ProductVariant productVariant() {
      return this.productVariant;
    }

    /**
     * The quantity cast depends on FIELDS[1] being a custom-type entry. The variant is written as
     * a nested object, or null when absent.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.BrivinixBoxOrderItem.FIELDS[0], OrderModel.BrivinixBoxOrderItem.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField)OrderModel.BrivinixBoxOrderItem.FIELDS[1], OrderModel.BrivinixBoxOrderItem.this.quantity);
          writer.writeObject(OrderModel.BrivinixBoxOrderItem.FIELDS[2], (OrderModel.BrivinixBoxOrderItem.this.productVariant != null) ? OrderModel.BrivinixBoxOrderItem.this.productVariant.marshaller() : null);
        }
      };
    }

    /**
     * The nested productVariant prints through its own cached toString, so this text is fixed once
     * it is built.
     */
    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "BrivinixBoxOrderItem{__typename=" + this.typename + ", quantity=" + this.quantity + ", productVariant=" + this.productVariant + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof BrivinixBoxOrderItem) {
        BrivinixBoxOrderItem that = (BrivinixBoxOrderItem)o;
        // quantity and productVariant are compared null-aware; two items that both lack a variant
        // can still be equal.
        return (this.typename.equals(that.typename) && ((this.quantity == null) ? (that.quantity == null) : this.quantity.equals(that.quantity)) && ((this.productVariant == null) ? (that.productVariant == null) : this.productVariant.equals(that.productVariant)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.quantity == null) ? 0 : this.quantity.hashCode();
        h *= 1000003;
        h ^= (this.productVariant == null) ? 0 : this.productVariant.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Holds one ProductVariant mapper and reuses it through a new ObjectReader on each map call.
     */
    public static final class Mapper implements ResponseFieldMapper<BrivinixBoxOrderItem> {
      final ProductVariant.Mapper productVariantFieldMapper = new ProductVariant.Mapper();

      @Override
      public OrderModel.BrivinixBoxOrderItem map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.BrivinixBoxOrderItem.FIELDS[0]);
        // The LONG value is cast to Long, so the adapter for that scalar must return a Long or the
        // cast throws ClassCastException.
        final Long quantity = (Long)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.BrivinixBoxOrderItem.FIELDS[1]);
        final ProductVariant productVariant = reader.readObject(OrderModel.BrivinixBoxOrderItem.FIELDS[2], new ResponseReader.ObjectReader<ProductVariant>() {

          @Override
          public OrderModel.ProductVariant read(ResponseReader reader) {
            return OrderModel.BrivinixBoxOrderItem.Mapper.this.productVariantFieldMapper.map(reader);
          }
        });
        // Values are passed in FIELDS order, which is also the constructor's parameter order.
        return new OrderModel.BrivinixBoxOrderItem(__typename, quantity, productVariant);
      }
    }
  }

  /**
   * One gift attached to a promotional order detail: an optional gift product and an optional gift
   * quantity.
   */
  public static class GiftForOrder {
    /**
     * The order here is giftProduct at index 1 and quantityGift at index 2, and both Mapper.map
     * and marshaller() rely on those indices.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("giftProduct", "giftProduct", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("quantityGift", "quantityGift", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()) };

    final String typename;

    final GiftProduct giftProduct;

    final Long quantityGift;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is required; the product and the quantity may both be null.
     */
    public GiftForOrder(String typename, GiftProduct giftProduct, Long quantityGift) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.giftProduct = giftProduct;
      this.quantityGift = quantityGift;
    }

    public GiftProduct giftProduct() {
      return this.giftProduct;
    }

    public Long quantityGift() {
      return this.quantityGift;
    }

    /**
     * Writes the product as a nested object before the quantity, matching FIELDS order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.GiftForOrder.FIELDS[0], OrderModel.GiftForOrder.this.typename);
          writer.writeObject(OrderModel.GiftForOrder.FIELDS[1], (OrderModel.GiftForOrder.this.giftProduct != null) ? OrderModel.GiftForOrder.this.giftProduct.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField)OrderModel.GiftForOrder.FIELDS[2], OrderModel.GiftForOrder.this.quantityGift);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "GiftForOrder{__typename=" + this.typename + ", giftProduct=" + this.giftProduct + ", quantityGift=" + this.quantityGift + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof GiftForOrder) {
        GiftForOrder that = (GiftForOrder)o;
        // Both optional fields are compared null-aware, after the required typename.
        return (this.typename.equals(that.typename) && ((this.giftProduct == null) ? (that.giftProduct == null) : this.giftProduct.equals(that.giftProduct)) && ((this.quantityGift == null) ? (that.quantityGift == null) : this.quantityGift.equals(that.quantityGift)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.giftProduct == null) ? 0 : this.giftProduct.hashCode();
        h *= 1000003;
        h ^= (this.quantityGift == null) ? 0 : this.quantityGift.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Reads the nested gift product first, then casts the quantity to Long, matching FIELDS order.
     */
    public static final class Mapper implements ResponseFieldMapper<GiftForOrder> {
      final GiftProduct.Mapper giftProductFieldMapper = new GiftProduct.Mapper();

      @Override
      public OrderModel.GiftForOrder map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.GiftForOrder.FIELDS[0]);
        final GiftProduct giftProduct = reader.readObject(OrderModel.GiftForOrder.FIELDS[1], new ResponseReader.ObjectReader<GiftProduct>() {

          @Override
          public OrderModel.GiftProduct read(ResponseReader reader) {
            return OrderModel.GiftForOrder.Mapper.this.giftProductFieldMapper.map(reader);
          }
        });
        final Long quantityGift = (Long)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.GiftForOrder.FIELDS[2]);
        return new OrderModel.GiftForOrder(__typename, giftProduct, quantityGift);
      }
    }
  }

  /**
   * Wrapper for the product given as a gift. Its data sits in an OrderProductVariant fragment
   * whose type condition is ProductVariant.
   */
  public static class GiftProduct {
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "ProductVariant" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, as in the other fragment wrappers.
     */
    public GiftProduct(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Puts the fragment's fields into the same object as __typename.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.GiftProduct.FIELDS[0], OrderModel.GiftProduct.this.typename);
          OrderModel.GiftProduct.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "GiftProduct{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof GiftProduct) {
        GiftProduct that = (GiftProduct)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Same two-step read as the other wrappers: __typename, then the fragment through
     * readConditional and the adapter reader.
     */
    public static final class Mapper implements ResponseFieldMapper<GiftProduct> {
      final OrderModel.GiftProduct.Fragments.Mapper fragmentsFieldMapper = new OrderModel.GiftProduct.Fragments.Mapper();

      final ResponseReader.ConditionalTypeReader<OrderModel.GiftProduct.Fragments> fragmentsConditionalFieldReader = new ResponseReader.ConditionalTypeReader<OrderModel.GiftProduct.Fragments>() {

        @Override
        public OrderModel.GiftProduct.Fragments read(String conditionalType,
            ResponseReader reader) {
          return OrderModel.GiftProduct.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
        }
      };

      @Override
      public OrderModel.GiftProduct map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.GiftProduct.FIELDS[0]);
        final OrderModel.GiftProduct.Fragments fragments = reader.readConditional(OrderModel.GiftProduct.FIELDS[1], this.fragmentsConditionalFieldReader);
        return new OrderModel.GiftProduct(__typename, fragments);
      }
    }

    /**
     * Holds the required OrderProductVariant; a null one is rejected at construction.
     */
    public static class Fragments {
      final OrderProductVariant orderProductVariant;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(OrderProductVariant orderProductVariant) {
        this.orderProductVariant = Utils.checkNotNull(orderProductVariant, "orderProductVariant == null");
      }

      public OrderProductVariant orderProductVariant() {
        return this.orderProductVariant;
      }

      /**
       * Passes the write to the OrderProductVariant, which writes into the GiftProduct's writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final OrderProductVariant $orderProductVariant = OrderModel.GiftProduct.Fragments.this.orderProductVariant;
            if ($orderProductVariant != null)
              $orderProductVariant.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{orderProductVariant=" + this.orderProductVariant + "}";
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.orderProductVariant.equals(that.orderProductVariant);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.orderProductVariant.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      /**
       * Maps the OrderProductVariant from the current reader and ignores conditionalType.
       */
      public static final class Mapper {
        final OrderProductVariant.OrderProductVariantMapper orderProductVariantFieldMapper = new OrderProductVariant.OrderProductVariantMapper();

        public OrderModel.GiftProduct.Fragments map(ResponseReader reader, String conditionalType) {
          OrderProductVariant orderProductVariant = this.orderProductVariantFieldMapper.map(reader);
          // A null result fails with the message orderProductVariant == null.
          return new OrderModel.GiftProduct.Fragments(Utils.<OrderProductVariant>checkNotNull(orderProductVariant, "orderProductVariant == null"));
        }
      }
    }
  }

  /**
   * One order line: __typename plus a Fragments holder whose OrderLineItem carries the line data.
   * OrderModel.Mapper builds each element of lineItems with this class's Mapper.
   */
  public static class LineItem {
    /**
     * The fragment's type condition here is OrderLineItem.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "OrderLineItem" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, so a line item without its fragment cannot be built.
     */
    public LineItem(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /** The same fragments, as a property for Kotlin callers. */
    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Called once per element by OrderModel's lineItems list writer; it writes __typename and the
     * line's fields at one level.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.LineItem.FIELDS[0], OrderModel.LineItem.this.typename);
          OrderModel.LineItem.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "LineItem{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof LineItem) {
        LineItem that = (LineItem)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * OrderModel.Mapper keeps one instance and calls map once for each list element.
     */
    public static final class Mapper implements ResponseFieldMapper<LineItem> {
      final OrderModel.LineItem.Fragments.Mapper fragmentsFieldMapper = new OrderModel.LineItem.Fragments.Mapper();

      final ResponseReader.ConditionalTypeReader<OrderModel.LineItem.Fragments> fragmentsConditionalFieldReader = new ResponseReader.ConditionalTypeReader<OrderModel.LineItem.Fragments>() {

        @Override
        public OrderModel.LineItem.Fragments read(String conditionalType, ResponseReader reader) {
          return OrderModel.LineItem.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
        }
      };

      @Override
      public OrderModel.LineItem map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.LineItem.FIELDS[0]);
        // A null fragment makes the constructor throw. Nothing here catches the exception, so it
        // goes out through OrderModel.Mapper.map and no order is built.
        final OrderModel.LineItem.Fragments fragments = reader.readConditional(OrderModel.LineItem.FIELDS[1], this.fragmentsConditionalFieldReader);
        return new OrderModel.LineItem(__typename, fragments);
      }
    }

    /**
     * Holds the required OrderLineItem; both accessors return the same reference.
     */
    public static class Fragments {
      final OrderLineItem orderLineItemModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(OrderLineItem orderLineItemModel) {
        this.orderLineItemModel = Utils.checkNotNull(orderLineItemModel, "orderLineItemModel == null");
      }

      public OrderLineItem orderLineItemModel() {
        return this.orderLineItemModel;
      }

      /** The same line item, under the name Kotlin callers use. */
      public OrderLineItem getOrderLineItem() {
        return this.orderLineItemModel;
      }

      /**
       * Passes the write to the OrderLineItem, which writes into the current list element's
       * writer.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final OrderLineItem $orderLineItemModel = OrderModel.LineItem.Fragments.this.orderLineItemModel;
            if ($orderLineItemModel != null)
              $orderLineItemModel.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{orderLineItemModel=" + this.orderLineItemModel + "}";
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.orderLineItemModel.equals(that.orderLineItemModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // One-field fold over the line item's hash, cached after the first call.
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.orderLineItemModel.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      /**
       * Maps the OrderLineItem from the current element's reader and ignores conditionalType.
       */
      public static final class Mapper {
        final OrderLineItem.OrderLineItemMapper orderLineItemModelFieldMapper = new OrderLineItem.OrderLineItemMapper();

        public OrderModel.LineItem.Fragments map(ResponseReader reader, String conditionalType) {
          OrderLineItem orderLineItemModel = this.orderLineItemModelFieldMapper.map(reader);
          // A null result fails with the message orderLineItemModel == null.
          return new OrderModel.LineItem.Fragments(Utils.<OrderLineItem>checkNotNull(orderLineItemModel, "orderLineItemModel == null"));
        }
      }
    }
  }

  /**
   * Entry point for reading an order. map(reader) reads each entry of OrderModel.FIELDS in index
   * order, using one nested mapper per object type, and builds the model in one constructor call
   * at the end. The nested mappers are created once with this instance and reused on every call to
   * map.
   */
  public static final class Mapper implements ResponseFieldMapper<OrderModel> {
    final OrderModel.LineItem.Mapper lineItemFieldMapper = new OrderModel.LineItem.Mapper();

    final OrderModel.ShippingAddress.Mapper shippingAddressFieldMapper = new OrderModel.ShippingAddress.Mapper();

    final OrderModel.PromotionalOrderDetail.Mapper promotionalOrderDetailFieldMapper = new OrderModel.PromotionalOrderDetail.Mapper();

    final OrderModel.AppliedDiscountCode.Mapper appliedDiscountCodeFieldMapper = new OrderModel.AppliedDiscountCode.Mapper();

    final OrderModel.RatingOrder.Mapper ratingOrderFieldMapper = new OrderModel.RatingOrder.Mapper();

    final OrderModel.DeliveryTask.Mapper deliveryTaskFieldMapper = new OrderModel.DeliveryTask.Mapper();

    final OrderModel.BrivinixBoxOrderItem.Mapper brivinixBoxOrderItemFieldMapper = new OrderModel.BrivinixBoxOrderItem.Mapper();

    @Override
    public OrderModel map(ResponseReader reader) {
      // __typename is required, but a null here fails only at the constructor call, after every
      // other field has been read.
      final String __typename = reader.readString(OrderModel.FIELDS[0]);
      final String id = reader.readString(OrderModel.FIELDS[1]);
      final String token = reader.readString(OrderModel.FIELDS[2]);
      // Kept as a raw string until the constructor call, where a non-null value goes through
      // OrderStatus.safeValueOf.
      final String orderStatus = reader.readString(OrderModel.FIELDS[3]);
      // The DATETIME custom value is cast to String, so the adapter configured for it must return
      // a String.
      final String shippingTime = (String)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.FIELDS[4]);
      // Each list element is read as an object and mapped by lineItemFieldMapper, in response
      // order. The field is required, so a null list fails in the constructor.
      final List<OrderModel.LineItem> lineItems = reader.readList(OrderModel.FIELDS[5], new ResponseReader.ListReader<OrderModel.LineItem>() {

        @Override
        public OrderModel.LineItem read(ResponseReader.ListItemReader listItemReader) {
          return (OrderModel.LineItem)listItemReader.readObject(new ResponseReader.ObjectReader<OrderModel.LineItem>() {

            @Override
            public OrderModel.LineItem read(ResponseReader reader) {
              return OrderModel.Mapper.this.lineItemFieldMapper.map(reader);
            }
          });
        }
      });
      // Optional and conditional on inOrderList; null when the reader returns no object.
      final OrderModel.ShippingAddress shippingAddress = reader.readObject(OrderModel.FIELDS[6], new ResponseReader.ObjectReader<OrderModel.ShippingAddress>() {
            @Override
            public OrderModel.ShippingAddress read(ResponseReader reader) {
              return OrderModel.Mapper.this.shippingAddressFieldMapper.map(reader);
            }
          });
      // Six LONG custom fields, indices 7 to 12, each cast to Long; a null value stays null.
      final Long subTotalPrice = (Long)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.FIELDS[7]);
      final Long payByCoin = (Long)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.FIELDS[8]);
      final Long discount = (Long)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.FIELDS[9]);
      final Long serviceFee = (Long)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.FIELDS[10]);
      final Long totalPrice = (Long)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.FIELDS[11]);
      final Long paymentAmount = (Long)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.FIELDS[12]);
      // Boxed Boolean, null when absent.
      final Boolean isReceiveMoneyForCod = reader.readBoolean(OrderModel.FIELDS[13]);
      // Both payment values stay raw strings here and are turned into enums at the constructor
      // call.
      final String paymentType = reader.readString(OrderModel.FIELDS[14]);
      final String paymentStatus = reader.readString(OrderModel.FIELDS[15]);
      // Same per-element pattern as lineItems; the result must be non-null for the constructor to
      // accept it.
      final List<OrderModel.PromotionalOrderDetail> promotionalOrderDetails = reader.readList(OrderModel.FIELDS[16], new ResponseReader.ListReader<OrderModel.PromotionalOrderDetail>() {

        @Override
        public OrderModel.PromotionalOrderDetail read(ResponseReader.ListItemReader listItemReader) {
          return (OrderModel.PromotionalOrderDetail)listItemReader.readObject(new ResponseReader.ObjectReader<OrderModel.PromotionalOrderDetail>() {

            @Override
            public OrderModel.PromotionalOrderDetail read(ResponseReader reader) {
              return OrderModel.Mapper.this.promotionalOrderDetailFieldMapper.map(reader);
            }
          });
        }
      });
      // Optional list: a null result is kept as null rather than replaced with an empty list.
      final List<OrderModel.AppliedDiscountCode> appliedDiscountCodes = reader.readList(OrderModel.FIELDS[17], new ResponseReader.ListReader<OrderModel.AppliedDiscountCode>() {

        @Override
        public OrderModel.AppliedDiscountCode read(ResponseReader.ListItemReader listItemReader) {
          return (OrderModel.AppliedDiscountCode)listItemReader.readObject(new ResponseReader.ObjectReader<OrderModel.AppliedDiscountCode>() {

            @Override
            public OrderModel.AppliedDiscountCode read(ResponseReader reader) {
              return OrderModel.Mapper.this.appliedDiscountCodeFieldMapper.map(reader);
            }
          });
        }
      });
      // Each of the last three objects uses its own mapper through a new ObjectReader;
      // brivinixBoxOrderItem depends on skipBox rather than inOrderList.
      final OrderModel.RatingOrder ratingOrder = reader.readObject(OrderModel.FIELDS[18], new ResponseReader.ObjectReader<OrderModel.RatingOrder>() {

        @Override
        public OrderModel.RatingOrder read(ResponseReader reader) {
          return OrderModel.Mapper.this.ratingOrderFieldMapper.map(reader);
        }
      });
      final OrderModel.DeliveryTask deliveryTask = reader.readObject(OrderModel.FIELDS[19], new ResponseReader.ObjectReader<OrderModel.DeliveryTask>() {
            @Override
            public OrderModel.DeliveryTask read(ResponseReader reader) {
              return OrderModel.Mapper.this.deliveryTaskFieldMapper.map(reader);
            }
          });
      final OrderModel.BrivinixBoxOrderItem brivinixBoxOrderItem = reader.readObject(OrderModel.FIELDS[20], new ResponseReader.ObjectReader<OrderModel.BrivinixBoxOrderItem>() {
            @Override
            public OrderModel.BrivinixBoxOrderItem read(ResponseReader reader) {
              return OrderModel.Mapper.this.brivinixBoxOrderItemFieldMapper.map(reader);
            }
          });
      // The three enum strings are converted only when non-null, so absent values stay null and
      // never reach safeValueOf. The arguments are positional and must follow the constructor's
      // parameter order exactly. Example: a missing orderStatus gives a null field, and
      // marshaller() later writes null back for it.
      return new OrderModel(__typename, id, token, (orderStatus != null) ? OrderStatus.safeValueOf(orderStatus) : null, shippingTime, lineItems, shippingAddress, subTotalPrice, payByCoin, discount, serviceFee, totalPrice, paymentAmount, isReceiveMoneyForCod, (paymentType != null) ? PaymentType.safeValueOf(paymentType) : null, (paymentStatus != null) ? PaymentStatus.safeValueOf(paymentStatus) : null, promotionalOrderDetails, appliedDiscountCodes, ratingOrder, deliveryTask, brivinixBoxOrderItem);
    }
  }

  /**
   * Promotional detail of an order, carrying an optional list of GiftForOrder entries.
   */
  public static class PromotionalOrderDetail {
    /**
     * giftForOrders is an optional list, unlike the two required lists on OrderModel.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("giftForOrders", "giftForOrders", null, true, Collections.<ResponseField.Condition>emptyList()) };

    final String typename;

    final List<GiftForOrder> giftForOrders;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * giftForOrders is stored by reference and may be null.
     */
    public PromotionalOrderDetail(String typename, List<GiftForOrder> giftForOrders) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.giftForOrders = giftForOrders;
    }

    public List<GiftForOrder> giftForOrders() {
      return this.giftForOrders;
    }

    /**
     * Writes each gift through its own marshaller, in list order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.PromotionalOrderDetail.FIELDS[0], OrderModel.PromotionalOrderDetail.this.typename);
          writer.writeList(OrderModel.PromotionalOrderDetail.FIELDS[1], OrderModel.PromotionalOrderDetail.this.giftForOrders, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (OrderModel.GiftForOrder $item : (List<OrderModel.GiftForOrder>) items)
                listItemWriter.writeObject($item.marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "PromotionalOrderDetail{__typename=" + this.typename + ", giftForOrders=" + this.giftForOrders + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof PromotionalOrderDetail) {
        PromotionalOrderDetail that = (PromotionalOrderDetail)o;
        // giftForOrders is compared null-aware, then element by element in order.
        return (this.typename.equals(that.typename) && ((this.giftForOrders == null) ? (that.giftForOrders == null) : this.giftForOrders.equals(that.giftForOrders)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.giftForOrders == null) ? 0 : this.giftForOrders.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Maps each giftForOrders element with the GiftForOrder mapper; a null list stays null.
     */
    public static final class Mapper implements ResponseFieldMapper<PromotionalOrderDetail> {
      final OrderModel.GiftForOrder.Mapper giftForOrderFieldMapper = new OrderModel.GiftForOrder.Mapper();

      @Override
      public OrderModel.PromotionalOrderDetail map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.PromotionalOrderDetail.FIELDS[0]);
        final List<OrderModel.GiftForOrder> giftForOrders = reader.readList(OrderModel.PromotionalOrderDetail.FIELDS[1], new ResponseReader.ListReader<OrderModel.GiftForOrder>() {

          @Override
          public OrderModel.GiftForOrder read(ResponseReader.ListItemReader listItemReader) {
            return (OrderModel.GiftForOrder)listItemReader.readObject(new ResponseReader.ObjectReader<OrderModel.GiftForOrder>() {

              @Override
              public OrderModel.GiftForOrder read(ResponseReader reader) {
                return OrderModel.PromotionalOrderDetail.Mapper.this.giftForOrderFieldMapper.map(reader);
              }
            });
          }
        });
        return new OrderModel.PromotionalOrderDetail(__typename, giftForOrders);
      }
    }
  }

  /**
   * Product behind a box item's variant: an optional I18NSTRING name and a required list of
   * Variant entries.
   */
  public static class Product {
    /**
     * name is an I18NSTRING custom-type entry and variants a required list.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("variants", "variants", null, false, Collections.<ResponseField.Condition>emptyList()) };

    final String typename;

    final String name;

    final List<Variant> variants;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * variants must be non-null, while name may be null.
     */
    public Product(String typename, String name, List<Variant> variants) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = name;
      this.variants = Utils.checkNotNull(variants, "variants == null");
    }

    public String name() {
      return this.name;
    }

    public List<Variant> variants() {
      return this.variants;
    }

    /**
     * name is written through the custom-type entry, so FIELDS[1] must stay a custom-type entry
     * for the cast to hold.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.Product.FIELDS[0], OrderModel.Product.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField)OrderModel.Product.FIELDS[1], OrderModel.Product.this.name);
          writer.writeList(OrderModel.Product.FIELDS[2], OrderModel.Product.this.variants, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (OrderModel.Variant $item : (List<OrderModel.Variant>) items)
                listItemWriter.writeObject($item.marshaller());
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "Product{__typename=" + this.typename + ", name=" + this.name + ", variants=" + this.variants + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof Product) {
        Product that = (Product)o;
        // name is compared null-aware; variants is compared directly, since the constructor
        // rejects null.
        return (this.typename.equals(that.typename) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && this.variants.equals(that.variants));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= this.variants.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Reads name by casting the I18NSTRING value to String, then maps each variant element with
     * the Variant mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Product> {
      final OrderModel.Variant.Mapper variantFieldMapper = new OrderModel.Variant.Mapper();

      @Override
      public OrderModel.Product map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.Product.FIELDS[0]);
        final String name = (String)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.Product.FIELDS[1]);
        final List<OrderModel.Variant> variants = reader.readList(OrderModel.Product.FIELDS[2], new ResponseReader.ListReader<OrderModel.Variant>() {

          @Override
          public OrderModel.Variant read(ResponseReader.ListItemReader listItemReader) {
            return (OrderModel.Variant)listItemReader.readObject(new ResponseReader.ObjectReader<OrderModel.Variant>() {

              @Override
              public OrderModel.Variant read(ResponseReader reader) {
                return OrderModel.Product.Mapper.this.variantFieldMapper.map(reader);
              }
            });
          }
        });
        return new OrderModel.Product(__typename, name, variants);
      }
    }
  }

  /**
   * Variant of a box item. It has its own name and product fields, plus the BrivinixBoxModel fragment
   * read through index 3.
   */
  public static class ProductVariant {
    /**
     * Three plain entries followed by a fragment entry at index 3. Mapper.map and marshaller()
     * both follow this order, so the fragment's fields come after name and product.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("product", "product", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "ProductVariant" })) };

    final String typename;

    final String name;

    final OrderModel.Product product;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * typename and fragments are required; name and product may be null.
     */
    public ProductVariant(String typename, String name,
        OrderModel.Product product, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = name;
      this.product = product;
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public String name() {
      return this.name;
    }

    public OrderModel.Product product() {
      return this.product;
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /** The same fragments, as a property for Kotlin callers. */
    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * Writes the three own fields and then puts the BrivinixBoxModel fields into the same writer,
     * after product.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.ProductVariant.FIELDS[0], OrderModel.ProductVariant.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField)OrderModel.ProductVariant.FIELDS[1], OrderModel.ProductVariant.this.name);
          writer.writeObject(OrderModel.ProductVariant.FIELDS[2], (OrderModel.ProductVariant.this.product != null) ? OrderModel.ProductVariant.this.product.marshaller() : null);
          OrderModel.ProductVariant.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "ProductVariant{__typename=" + this.typename + ", name=" + this.name + ", product=" + this.product + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof ProductVariant) {
        ProductVariant that = (ProductVariant)o;
        // Compares all four fields; name and product are compared null-aware.
        return (this.typename.equals(that.typename) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name)) && ((this.product == null) ? (that.product == null) : this.product.equals(that.product)) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    /**
     * Four-step fold over typename, name, product and fragments; a null name or product adds 0 at
     * its step.
     */
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.product == null) ? 0 : this.product.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Holds a Product mapper for the nested product object and a fragment mapper reached through
     * readConditional.
     */
    public static final class Mapper implements ResponseFieldMapper<ProductVariant> {
      final OrderModel.Product.Mapper productFieldMapper = new OrderModel.Product.Mapper();

      final OrderModel.ProductVariant.Fragments.Mapper fragmentsFieldMapper = new OrderModel.ProductVariant.Fragments.Mapper();

      final ResponseReader.ConditionalTypeReader<OrderModel.ProductVariant.Fragments> fragmentsConditionalFieldReader = new ResponseReader.ConditionalTypeReader<OrderModel.ProductVariant.Fragments>() {

        @Override
        public OrderModel.ProductVariant.Fragments read(String conditionalType, ResponseReader reader) {
          return OrderModel.ProductVariant.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
        }
      };

      /**
       * Reads in FIELDS order: __typename, name cast to String, the nested product, then the
       * fragment at index 3. A null fragment result fails in the constructor.
       */
      @Override
      public OrderModel.ProductVariant map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.ProductVariant.FIELDS[0]);
        final String name = (String)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.ProductVariant.FIELDS[1]);
        final OrderModel.Product product = reader.readObject(OrderModel.ProductVariant.FIELDS[2], new ResponseReader.ObjectReader<OrderModel.Product>() {

          @Override
          public OrderModel.Product read(ResponseReader reader) {
            return OrderModel.ProductVariant.Mapper.this.productFieldMapper.map(reader);
          }
        });
        final OrderModel.ProductVariant.Fragments fragments = reader.readConditional(OrderModel.ProductVariant.FIELDS[3], this.fragmentsConditionalFieldReader);
        return new OrderModel.ProductVariant(__typename, name, product, fragments);
      }
    }

    /**
     * Holds the required BrivinixBoxModel; both the public field and the accessor expose it.
     */
    public static class Fragments {
      public final BrivinixBoxModel brivinixBoxModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(BrivinixBoxModel brivinixBoxModel) {
        this.brivinixBoxModel = Utils.checkNotNull(brivinixBoxModel, "brivinixBoxModel == null");
      }

      public BrivinixBoxModel brivinixBoxModel() {
        return this.brivinixBoxModel;
      }

      /**
       * Passes the write to the BrivinixBoxModel, which writes into the variant's writer after
       * product.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final BrivinixBoxModel $brivinixBoxModel = OrderModel.ProductVariant.Fragments.this.brivinixBoxModel;
            if ($brivinixBoxModel != null)
              $brivinixBoxModel.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{brivinixBoxModel=" + this.brivinixBoxModel + "}";
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.brivinixBoxModel.equals(that.brivinixBoxModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.brivinixBoxModel.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      public static final class Mapper {
        final BrivinixBoxModel.BrivinixBoxModelMapper brivinixBoxModelFieldMapper = new BrivinixBoxModel.BrivinixBoxModelMapper();

        /**
         * conditionalType is not used. A null BrivinixBoxModel is rejected with a named message.
         */
        public OrderModel.ProductVariant.Fragments map(ResponseReader reader,
            String conditionalType) {
          // Maps straight from the variant's reader, so the box model's fields come from the same
          // response object.
          BrivinixBoxModel brivinixBoxModel = this.brivinixBoxModelFieldMapper.map(reader);
          return new OrderModel.ProductVariant.Fragments(Utils.<BrivinixBoxModel>checkNotNull(brivinixBoxModel, "brivinixBoxModel == null"));
        }
      }
    }
  }

  /**
   * Rating of an order, held as __typename plus a RatingOrderModel fragment. It is optional on
   * OrderModel and conditional on inOrderList.
   */
  public static class RatingOrder {
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "RatingOrder" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required, as in the other fragment wrappers.
     */
    public RatingOrder(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the rating fields into the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.RatingOrder.FIELDS[0], OrderModel.RatingOrder.this.typename);
          OrderModel.RatingOrder.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "RatingOrder{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof RatingOrder) {
        RatingOrder that = (RatingOrder)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<RatingOrder> {
      final OrderModel.RatingOrder.Fragments.Mapper fragmentsFieldMapper = new OrderModel.RatingOrder.Fragments.Mapper();

      final ResponseReader.ConditionalTypeReader<OrderModel.RatingOrder.Fragments> fragmentsConditionalFieldReader = new ResponseReader.ConditionalTypeReader<OrderModel.RatingOrder.Fragments>() {

        @Override
        public OrderModel.RatingOrder.Fragments read(String conditionalType, ResponseReader reader) {
          return OrderModel.RatingOrder.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
        }
      };

      /**
       * Reads __typename, then the fragment; a null from either makes the constructor throw.
       */
      @Override
      public OrderModel.RatingOrder map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.RatingOrder.FIELDS[0]);
        final OrderModel.RatingOrder.Fragments fragments = reader.readConditional(OrderModel.RatingOrder.FIELDS[1], this.fragmentsConditionalFieldReader);
        return new OrderModel.RatingOrder(__typename, fragments);
      }
    }

    /**
     * Holds the required RatingOrderModel.
     */
    public static class Fragments {
      final RatingOrderModel ratingOrderModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(RatingOrderModel ratingOrderModel) {
        this.ratingOrderModel = Utils.checkNotNull(ratingOrderModel, "ratingOrderModel == null");
      }

      public RatingOrderModel ratingOrderModel() {
        return this.ratingOrderModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final RatingOrderModel $ratingOrderModel = OrderModel.RatingOrder.Fragments.this.ratingOrderModel;
            if ($ratingOrderModel != null)
              $ratingOrderModel.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{ratingOrderModel=" + this.ratingOrderModel + "}";
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.ratingOrderModel.equals(that.ratingOrderModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.ratingOrderModel.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      /**
       * Maps the RatingOrderModel from the current reader and ignores conditionalType.
       */
      public static final class Mapper {
        final RatingOrderModel.RatingOrderMapper ratingOrderModelFieldMapper = new RatingOrderModel.RatingOrderMapper();

        public OrderModel.RatingOrder.Fragments map(ResponseReader reader, String conditionalType) {
          RatingOrderModel ratingOrderModel = this.ratingOrderModelFieldMapper.map(reader);
          // A null result fails with the message ratingOrderModel == null.
          return new OrderModel.RatingOrder.Fragments(Utils.<RatingOrderModel>checkNotNull(ratingOrderModel, "ratingOrderModel == null"));
        }
      }
    }
  }

  /**
   * Shipping address of an order, with its data in a MailingAddressModel fragment whose type
   * condition is MailingAddress.
   */
  public static class ShippingAddress {
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[] { "MailingAddress" })) };

    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; when the address itself is absent, OrderModel stores null and
     * never calls this constructor.
     */
    public ShippingAddress(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then the address fields into the same writer.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.ShippingAddress.FIELDS[0], OrderModel.ShippingAddress.this.typename);
          OrderModel.ShippingAddress.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "ShippingAddress{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof ShippingAddress) {
        ShippingAddress that = (ShippingAddress)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ShippingAddress> {
      final OrderModel.ShippingAddress.Fragments.Mapper fragmentsFieldMapper = new OrderModel.ShippingAddress.Fragments.Mapper();

      final ResponseReader.ConditionalTypeReader<OrderModel.ShippingAddress.Fragments> fragmentsConditionalFieldReader = new ResponseReader.ConditionalTypeReader<OrderModel.ShippingAddress.Fragments>() {

        @Override
        public OrderModel.ShippingAddress.Fragments read(String conditionalType,
            ResponseReader reader) {
          return OrderModel.ShippingAddress.Mapper.this.fragmentsFieldMapper.map(reader, conditionalType);
        }
      };

      /**
       * Reads __typename, then the address fragment, in FIELDS order.
       */
      @Override
      public OrderModel.ShippingAddress map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.ShippingAddress.FIELDS[0]);
        final OrderModel.ShippingAddress.Fragments fragments = reader.readConditional(OrderModel.ShippingAddress.FIELDS[1], this.fragmentsConditionalFieldReader);
        return new OrderModel.ShippingAddress(__typename, fragments);
      }
    }

    /**
     * Holds the required MailingAddressModel.
     */
    public static class Fragments {
      final MailingAddressModel mailingAddressModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(MailingAddressModel mailingAddressModel) {
        this.mailingAddressModel = Utils.checkNotNull(mailingAddressModel, "mailingAddressModel == null");
      }

      public MailingAddressModel mailingAddressModel() {
        return this.mailingAddressModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final MailingAddressModel $mailingAddressModel = OrderModel.ShippingAddress.Fragments.this.mailingAddressModel;
            if ($mailingAddressModel != null)
              $mailingAddressModel.marshaller().marshal(writer);
          }
        };
      }

      @Override
      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{mailingAddressModel=" + this.mailingAddressModel + "}";
        return this.$toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.mailingAddressModel.equals(that.mailingAddressModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= this.mailingAddressModel.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      /**
       * Maps the MailingAddressModel from the current reader and ignores conditionalType.
       */
      public static final class Mapper {
        final MailingAddressModel.MailingAddressMapper mailingAddressModelFieldMapper = new MailingAddressModel.MailingAddressMapper();

        public OrderModel.ShippingAddress.Fragments map(ResponseReader reader,
            String conditionalType) {
          MailingAddressModel mailingAddressModel = this.mailingAddressModelFieldMapper.map(reader);
          // A null result fails with the message mailingAddressModel == null.
          return new OrderModel.ShippingAddress.Fragments(Utils.<MailingAddressModel>checkNotNull(mailingAddressModel, "mailingAddressModel == null"));
        }
      }
    }
  }

  /**
   * Variant id entry inside Product.variants; both fields are required.
   */
  public static class Variant {
    /**
     * id is a non-optional ID custom-type entry, read and written through custom-type calls.
     */
    static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()) };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are checked, so a missing id fails with the message id == null.
     */
    public Variant(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    /**
     * Writes id through the ID custom-type entry; FIELDS[1] must stay a custom-type entry for the
     * cast to hold.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(OrderModel.Variant.FIELDS[0], OrderModel.Variant.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField)OrderModel.Variant.FIELDS[1], OrderModel.Variant.this.id);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null)
        this.$toString = "Variant{__typename=" + this.typename + ", id=" + this.id + "}";
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof Variant) {
        Variant that = (Variant)o;
        // Both fields are non-null by construction, so they are compared directly.
        return (this.typename.equals(that.typename) && this.id.equals(that.id));
      }
      return false;
    }

    /**
     * With typename hash t and id hash i, the result is ((1000003 ^ t) * 1000003) ^ i in wrapping
     * int arithmetic.
     */
    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Has no nested mappers. It reads __typename and casts the ID value to String, so the ID
     * adapter must return a String.
     */
    public static final class Mapper implements ResponseFieldMapper<Variant> {
      @Override
      public OrderModel.Variant map(ResponseReader reader) {
        final String __typename = reader.readString(OrderModel.Variant.FIELDS[0]);
        final String id = (String)reader.readCustomType((ResponseField.CustomTypeField)OrderModel.Variant.FIELDS[1]);
        return new OrderModel.Variant(__typename, id);
      }
    }
  }
}
