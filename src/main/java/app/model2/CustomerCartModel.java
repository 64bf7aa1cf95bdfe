/*
 * Turns one customer-cart object from a GraphQL response into a tree of Java value objects, and
 * can write that tree back out through Apollo's ResponseWriter. Every nested class pairs a FIELDS
 * table with a constructor, a marshaller and a Mapper. The marshaller and the Mapper use the same
 * FIELDS index for the same property, so reading and writing walk each object in one order. The
 * outer Mapper descends from the cart into line items, variants, promotions, gifts and
 * target-shopping hints, handing each nested object to its own Mapper, while the two fragment
 * payloads are built by the ProductStockInfoModel and PromotionalProductModel mappers. All value
 * classes cache their toString and hashCode after first use.
 */
package app.model2;

import app.data.model.FormattedTextInfo;
import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.ProductType;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * Root of the tree: the cart's identifier, its lists of line items, applied codes, target-shopping
 * entries and cart-level promotions, and four price amounts. Only the type name is required. A
 * cart read with every optional field absent still constructs, with null in each of those fields
 * rather than empty lists.
 */
public class CustomerCartModel {
  /**
   * Field table shared by marshaller() and Mapper.map(). Both address entries by position, so
   * inserting or reordering an entry shifts every later index and breaks both methods unless they
   * change together. In each entry the first name is the response key, the second is the schema
   * field, and the boolean is the optional flag, so __typename (false) must be present while the
   * rest may be missing or null. The appliedDiscountCodeList entry reads the schema field
   * appliedDiscountCodes under a different key. Only targetShoppings carries a condition: a
   * boolean condition on the variable isInit with its inverted flag set to true.
   */
  static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("lineItems", "lineItems", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("appliedDiscountCodeList", "appliedDiscountCodes", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subTotalPrice", "subTotalPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("shippingRate", "shippingRate", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("discount", "discount", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("totalPrice", "totalPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("targetShoppings", "targetShoppings", null, true, Arrays.<ResponseField.Condition>asList(ResponseField.Condition.booleanCondition("isInit", true))),
      ResponseField.forList("promotionalCartDetails", "promotionalCartDetails", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Type names accepted for this object; the only one is CustomerCart. Wrapping the list in an
   * unmodifiable view lets callers read it, but any attempt to add, remove or set throws
   * UnsupportedOperationException.
   */
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
      "CustomerCart"
  ));

  /**
   * Package-private and without an accessor. The constructor rejects null, so equals and hashCode
   * call methods on it without a null test.
   */
  final String typename;

  /**
   * Read as a plain string, not through the ID custom type that the nested objects use for their
   * identifiers, and it may be null.
   */
  public final String id;

  /**
   * Null when the response omits the list. The reference passed to the constructor is stored as
   * is, so the list should not be changed afterwards: toString and hashCode cache values derived
   * from its contents on their first call.
   */
  public final List<LineItem> lineItems;

  public final List<AppliedDiscountCodeList> appliedDiscountCodeList;

  /**
   * The four price amounts come from CustomType.LONG fields and arrive already converted to Long
   * by the reader's custom-type adapter. Each may be null on its own, and this class derives no
   * amount from the others.
   */
  public final Long subTotalPrice;

  public final Long shippingRate;

  public final Long discount;

  public final Long totalPrice;

  /**
   * Null when the server sends null, and whenever the response carries no targetShoppings field
   * because of its isInit condition.
   */
  public final List<TargetShopping> targetShoppings;

  public final List<PromotionalCartDetail> promotionalCartDetails;

  /**
   * Result of toString, built lazily on the first call and reused; null means it has not been
   * built yet. Being volatile, a string written by one thread is visible to the others.
   */
  private transient volatile String cachedString;

  private transient volatile int cachedHashCode;

  /**
   * A separate flag is needed because 0 is a legal hash value. Testing cachedHashCode against 0
   * instead would recompute the hash on every call for any object whose hash really is 0. The flag
   * starts false for each new instance.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Takes the values produced by Mapper.map, or values supplied by hand. Only typename is checked;
   * every other argument may be null, and the lists are kept by reference, not copied.
   */
  public CustomerCartModel(String typename, String id,
      List<LineItem> lineItems,
      List<AppliedDiscountCodeList> appliedDiscountCodeList,
      Long subTotalPrice, Long shippingRate, Long discount,
      Long totalPrice, List<TargetShopping> targetShoppings,
      List<PromotionalCartDetail> promotionalCartDetails) {
    // Utils.checkNotNull throws NullPointerException carrying the given message when typename is
    // null, so no instance can exist without a type name.
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = id;
    this.lineItems = lineItems;
    this.appliedDiscountCodeList = appliedDiscountCodeList;
    this.subTotalPrice = subTotalPrice;
    this.shippingRate = shippingRate;
    this.discount = discount;
    this.totalPrice = totalPrice;
    this.targetShoppings = targetShoppings;
    this.promotionalCartDetails = promotionalCartDetails;
  }

  public String id() {
    return this.id;
  }

  public List<LineItem> lineItems() {
    return this.lineItems;
  }

  public List<AppliedDiscountCodeList> appliedDiscountCodeList() {
    return this.appliedDiscountCodeList;
  }

  public Long subTotalPrice() {
    return this.subTotalPrice;
  }

  public Long shippingRate() {
    return this.shippingRate;
  }

  public Long discount() {
    return this.discount;
  }

  public Long totalPrice() {
    return this.totalPrice;
  }

  public List<TargetShopping> targetShoppings() {
    return this.targetShoppings;
  }

  public List<PromotionalCartDetail> promotionalCartDetails() {
    return this.promotionalCartDetails;
  }

  /**
   * Builds a new marshaller on each call. It captures this object and writes nothing until
   * marshal(writer) is invoked. marshal emits the ten fields in FIELDS order, with nested objects
   * and list elements written through their own marshallers, so the writer receives a tree that
   * mirrors what Mapper.map read.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(FIELDS[0], typename);
        writer.writeString(FIELDS[1], id);
        // The ListWriter runs over the items it is handed and writes each element with that
        // element's own marshaller. Elements must be non-null because marshaller() is called on
        // each one directly. Given two line items, listItemWriter.writeObject is called twice,
        // first item first.
        writer.writeList(FIELDS[2], lineItems, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Iterator i = items.iterator(); i.hasNext(); ) {
              LineItem $item = (LineItem) i.next();
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeList(FIELDS[3], appliedDiscountCodeList, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Iterator i = items.iterator(); i.hasNext(); ) {
              AppliedDiscountCodeList $item = (AppliedDiscountCodeList) i.next();
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        // These casts succeed only because FIELDS[4] to FIELDS[7] were built with forCustomType;
        // moving a non-custom entry into one of these slots would make the cast throw
        // ClassCastException. The Long values are handed to the writer tagged as CustomType.LONG,
        // the same type they were read with.
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], subTotalPrice);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], shippingRate);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], discount);
        writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], totalPrice);
        // The list is written against the conditional FIELDS[8] entry, so the writer sees the same
        // isInit condition that governed the read.
        writer.writeList(FIELDS[8], targetShoppings, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Iterator i = items.iterator(); i.hasNext(); ) {
              TargetShopping $item = (TargetShopping) i.next();
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
        writer.writeList(FIELDS[9], promotionalCartDetails, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Iterator i = items.iterator(); i.hasNext(); ) {
              PromotionalCartDetail $item = (PromotionalCartDetail) i.next();
              listItemWriter.writeObject($item.marshaller());
            }
          }
        });
      }
    };
  }

  @Override
  public String toString() {
    // Only the first call builds the string; later calls return the same instance. Two threads
    // racing here may each build an equal string from the same final fields, and one write wins.
    // Nested objects and lists contribute their own toString output, so the result spells out the
    // whole tree, for example lineItems=[LineItem{...}, ...].
    if (this.cachedString == null) {
      this.cachedString = "CustomerCartModel{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "lineItems=" + lineItems + ", "
          + "appliedDiscountCodeList=" + appliedDiscountCodeList + ", "
          + "subTotalPrice=" + subTotalPrice + ", "
          + "shippingRate=" + shippingRate + ", "
          + "discount=" + discount + ", "
          + "totalPrice=" + totalPrice + ", "
          + "targetShoppings=" + targetShoppings + ", "
          + "promotionalCartDetails=" + promotionalCartDetails
          + "}";
    }
    return this.cachedString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any other class falls through to false, and so does null, because instanceof is false for
    // null.
    if (o instanceof CustomerCartModel) {
      CustomerCartModel that = (CustomerCartModel) o;
      // typename is compared without a null test because the constructor forbids null. Every other
      // field uses the pattern "both null, or equals", so null on one side and a value on the
      // other makes the objects unequal. Lists compare element by element through the nested
      // classes' equals, and the && chain stops at the first mismatch.
      return this.typename.equals(that.typename)
          && (this.id == null ? that.id == null : this.id.equals(that.id))
          && (this.lineItems == null ? that.lineItems == null : this.lineItems.equals(that.lineItems))
          && (this.appliedDiscountCodeList == null ? that.appliedDiscountCodeList == null : this.appliedDiscountCodeList.equals(that.appliedDiscountCodeList))
          && (this.subTotalPrice == null ? that.subTotalPrice == null : this.subTotalPrice.equals(that.subTotalPrice))
          && (this.shippingRate == null ? that.shippingRate == null : this.shippingRate.equals(that.shippingRate))
          && (this.discount == null ? that.discount == null : this.discount.equals(that.discount))
          && (this.totalPrice == null ? that.totalPrice == null : this.totalPrice.equals(that.totalPrice))
          && (this.targetShoppings == null ? that.targetShoppings == null : this.targetShoppings.equals(that.targetShoppings))
          && (this.promotionalCartDetails == null ? that.promotionalCartDetails == null : this.promotionalCartDetails.equals(that.promotionalCartDetails));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is computed once and cached; later calls skip straight to the return.
    if (!hashCodeComputed) {
      // Each field is folded in as h = (h * 1000003) ^ fieldHash, starting from h = 1, so the
      // first step gives 1000003 before typename is mixed in. Products overflow routinely: 1000003
      // * 1000003 = 1000006000009 wraps in int arithmetic to -721379959. Such wrapping is part of
      // the fold, not an error.
      int h = 1;
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      // A null field contributes 0, but the multiplication before it still runs, so each field
      // keeps its own position in the hash. A value held in id and the same value held in a later
      // field therefore generally give different hashes.
      h ^= (id == null) ? 0 : id.hashCode();
      h *= 1000003;
      h ^= (lineItems == null) ? 0 : lineItems.hashCode();
      h *= 1000003;
      h ^= (appliedDiscountCodeList == null) ? 0 : appliedDiscountCodeList.hashCode();
      h *= 1000003;
      h ^= (subTotalPrice == null) ? 0 : subTotalPrice.hashCode();
      h *= 1000003;
      h ^= (shippingRate == null) ? 0 : shippingRate.hashCode();
      h *= 1000003;
      h ^= (discount == null) ? 0 : discount.hashCode();
      h *= 1000003;
      h ^= (totalPrice == null) ? 0 : totalPrice.hashCode();
      h *= 1000003;
      h ^= (targetShoppings == null) ? 0 : targetShoppings.hashCode();
      h *= 1000003;
      h ^= (promotionalCartDetails == null) ? 0 : promotionalCartDetails.hashCode();
      // The value is stored before the flag is set. Since both are volatile, a thread that sees
      // hashCodeComputed true also sees the stored hash rather than the initial 0. Reversing these
      // two lines would let another thread return 0.
      this.cachedHashCode = h;
      hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  /**
   * One discount code applied to the cart: its code string, an amount, a localized description and
   * a type string, all optional. Its Mapper builds one instance from each element of the cart's
   * appliedDiscountCodes list, and the cart's marshaller writes each one back.
   */
  public static class AppliedDiscountCodeList {
    /**
     * value is a CustomType.LONG and discountInfo a CustomType.I18NSTRING. The Mapper casts them
     * to Long and String, so the adapters registered for those custom types must yield those
     * classes.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("code", "code", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("value", "value", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("discountInfo", "discountInfo", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final String code;

    public final Long value;

    /**
     * Held as a String even though it travels as an I18NSTRING custom type; the conversion is left
     * to the reader's adapter.
     */
    public final String discountInfo;

    public final String type;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AppliedDiscountCodeList(String typename, String code,
        Long value, String discountInfo, String type) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.code = code;
      this.value = value;
      this.discountInfo = discountInfo;
      this.type = type;
    }

    public String code() {
      return this.code;
    }

    public Long value() {
      return this.value;
    }

    public String discountInfo() {
      return this.discountInfo;
    }

    public String type() {
      return this.type;
    }

    /**
     * Writes the five fields in FIELDS order. discountInfo goes through writeCustom, so the writer
     * treats it as I18NSTRING rather than as a plain string.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], code);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], value);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], discountInfo);
          writer.writeString(FIELDS[4], type);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "AppliedDiscountCodeList{"
            + "__typename=" + typename + ", "
            + "code=" + code + ", "
            + "value=" + value + ", "
            + "discountInfo=" + discountInfo + ", "
            + "type=" + type
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppliedDiscountCodeList) {
        AppliedDiscountCodeList that = (AppliedDiscountCodeList) o;
        // Same rule as the cart's equals: typename compared directly, the four optional fields
        // compared null-safely. Two entries with the same code but a different value are unequal.
        return this.typename.equals(that.typename)
            && (this.code == null ? that.code == null : this.code.equals(that.code))
            && (this.value == null ? that.value == null : this.value.equals(that.value))
            && (this.discountInfo == null ? that.discountInfo == null : this.discountInfo.equals(that.discountInfo))
            && (this.type == null ? that.type == null : this.type.equals(that.type));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same 1000003 multiply-and-xor fold as the cart, over typename, code, value, discountInfo
      // and type in that order.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (value == null) ? 0 : value.hashCode();
        h *= 1000003;
        h ^= (discountInfo == null) ? 0 : discountInfo.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Each map call reads the five fields of the current object in FIELDS order and returns a new
     * instance. The mapper holds no nested mappers because this object has no nested objects.
     */
    public static final class Mapper implements ResponseFieldMapper<AppliedDiscountCodeList> {
      @Override
      public AppliedDiscountCodeList map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String code = reader.readString(FIELDS[1]);
        // Casts the adapter's result to Long. If the adapter produced another class, this line
        // throws ClassCastException; a null result casts to null without error.
        final Long value = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String discountInfo = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final String type = reader.readString(FIELDS[4]);
        return new AppliedDiscountCodeList(typename, code, value, discountInfo, type);
      }
    }
  }

  /**
   * One cart line: the variant bought, the quantity, three price amounts and the promotions
   * applied to that line. Only typename is required, so a line can exist without a variant.
   */
  public static class LineItem {
    /**
     * productVariant is an object field and appliedPromotionForCartItems a list of objects. The
     * other four non-typename entries are CustomType.LONG scalars read as Long.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("productVariant", "productVariant", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("quantity", "quantity", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("totalPrice", "totalPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("actualPrice", "actualPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("savingPrice", "savingPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("appliedPromotionForCartItems", "appliedPromotionForCartItems", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * Null when the response has no variant; marshaller() then writes null for it instead of
     * calling the variant's marshaller.
     */
    public final ProductVariant productVariant;

    public final Long quantity;

    public final Long totalPrice;

    public final Long actualPrice;

    public final Long savingPrice;

    public final List<AppliedPromotionForCartItem> appliedPromotionForCartItems;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public LineItem(String typename, ProductVariant productVariant,
        Long quantity, Long totalPrice, Long actualPrice,
        Long savingPrice,
        List<AppliedPromotionForCartItem> appliedPromotionForCartItems) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.productVariant = productVariant;
      this.quantity = quantity;
      this.totalPrice = totalPrice;
      this.actualPrice = actualPrice;
      this.savingPrice = savingPrice;
      this.appliedPromotionForCartItems = appliedPromotionForCartItems;
    }

    public ProductVariant productVariant() {
      return this.productVariant;
    }

    public Long quantity() {
      return this.quantity;
    }

    public Long totalPrice() {
      return this.totalPrice;
    }

    public Long actualPrice() {
      return this.actualPrice;
    }

    public Long savingPrice() {
      return this.savingPrice;
    }

    public List<AppliedPromotionForCartItem> appliedPromotionForCartItems() {
      return this.appliedPromotionForCartItems;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // A null variant is written as a null object. Otherwise the variant's own marshaller
          // writes its fields nested under productVariant.
          writer.writeObject(FIELDS[1], productVariant != null ? productVariant.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], quantity);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], totalPrice);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], actualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], savingPrice);
          // Promotions are written one object per element, in list order. Each element must be
          // non-null, since its marshaller() is called directly.
          writer.writeList(FIELDS[6], appliedPromotionForCartItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Iterator i = items.iterator(); i.hasNext(); ) {
                AppliedPromotionForCartItem $item = (AppliedPromotionForCartItem) i.next();
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "LineItem{"
            + "__typename=" + typename + ", "
            + "productVariant=" + productVariant + ", "
            + "quantity=" + quantity + ", "
            + "totalPrice=" + totalPrice + ", "
            + "actualPrice=" + actualPrice + ", "
            + "savingPrice=" + savingPrice + ", "
            + "appliedPromotionForCartItems=" + appliedPromotionForCartItems
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LineItem) {
        LineItem that = (LineItem) o;
        return this.typename.equals(that.typename)
            && (this.productVariant == null ? that.productVariant == null : this.productVariant.equals(that.productVariant))
            && (this.quantity == null ? that.quantity == null : this.quantity.equals(that.quantity))
            && (this.totalPrice == null ? that.totalPrice == null : this.totalPrice.equals(that.totalPrice))
            && (this.actualPrice == null ? that.actualPrice == null : this.actualPrice.equals(that.actualPrice))
            && (this.savingPrice == null ? that.savingPrice == null : this.savingPrice.equals(that.savingPrice))
            && (this.appliedPromotionForCartItems == null ? that.appliedPromotionForCartItems == null : this.appliedPromotionForCartItems.equals(that.appliedPromotionForCartItems));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (productVariant == null) ? 0 : productVariant.hashCode();
        h *= 1000003;
        h ^= (quantity == null) ? 0 : quantity.hashCode();
        h *= 1000003;
        h ^= (totalPrice == null) ? 0 : totalPrice.hashCode();
        h *= 1000003;
        h ^= (actualPrice == null) ? 0 : actualPrice.hashCode();
        h *= 1000003;
        h ^= (savingPrice == null) ? 0 : savingPrice.hashCode();
        h *= 1000003;
        h ^= (appliedPromotionForCartItems == null) ? 0 : appliedPromotionForCartItems.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads one line object. The two nested mappers are created together with this mapper and
     * reused for every variant and promotion it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<LineItem> {
      final ProductVariant.Mapper productVariantFieldMapper = new ProductVariant.Mapper();

      final AppliedPromotionForCartItem.Mapper appliedPromotionForCartItemFieldMapper = new AppliedPromotionForCartItem.Mapper();

      @Override
      public LineItem map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readObject hands a reader for the nested productVariant object to the callback, which
        // delegates to ProductVariant.Mapper. The variant's required id and productStockInfo are
        // enforced there, so a variant lacking either one throws out of this whole line-item read.
        final ProductVariant productVariant = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ProductVariant>() {
          @Override
          public ProductVariant read(ResponseReader reader) {
            return productVariantFieldMapper.map(reader);
          }
        });
        final Long quantity = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final Long totalPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        final Long actualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final Long savingPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        // The ListReader is invoked once per element. Each element is read as an object and mapped
        // by AppliedPromotionForCartItem.Mapper, and the resulting list keeps the response's
        // order.
        final List<AppliedPromotionForCartItem> appliedPromotionForCartItems = reader.readList(FIELDS[6], new ResponseReader.ListReader<AppliedPromotionForCartItem>() {
          @Override
          public AppliedPromotionForCartItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AppliedPromotionForCartItem>() {
              @Override
              public AppliedPromotionForCartItem read(ResponseReader reader) {
                return appliedPromotionForCartItemFieldMapper.map(reader);
              }
            });
          }
        });
        // Constructor arguments are positional and four of them are Long, so swapping quantity,
        // totalPrice, actualPrice or savingPrice would compile silently. Keep them in the order of
        // the locals above.
        return new LineItem(typename, productVariant, quantity, totalPrice, actualPrice, savingPrice, appliedPromotionForCartItems);
      }
    }
  }

  /**
   * A promotion applied to one line: how many coupon uses it consumed, the promotion's identity,
   * and the gifts it grants for that line. Everything but typename is optional.
   */
  public static class AppliedPromotionForCartItem {
    /**
     * promotion is an object and giftForLineItems a list of objects; quantityPromotionalCouponUsed
     * is a CustomType.LONG read as Long.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("quantityPromotionalCouponUsed", "quantityPromotionalCouponUsed", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("promotion", "promotion", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("giftForLineItems", "giftForLineItems", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final Long quantityPromotionalCouponUsed;

    public final Promotion promotion;

    public final List<GiftForLineItem> giftForLineItems;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public AppliedPromotionForCartItem(String typename,
        Long quantityPromotionalCouponUsed, Promotion promotion,
        List<GiftForLineItem> giftForLineItems) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.quantityPromotionalCouponUsed = quantityPromotionalCouponUsed;
      this.promotion = promotion;
      this.giftForLineItems = giftForLineItems;
    }

    public Long quantityPromotionalCouponUsed() {
      return this.quantityPromotionalCouponUsed;
    }

    public Promotion promotion() {
      return this.promotion;
    }

    public List<GiftForLineItem> giftForLineItems() {
      return this.giftForLineItems;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], quantityPromotionalCouponUsed);
          // A missing promotion is written as null. A present promotion writes its typename and id
          // through Promotion's marshaller.
          writer.writeObject(FIELDS[2], promotion != null ? promotion.marshaller() : null);
          writer.writeList(FIELDS[3], giftForLineItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Iterator i = items.iterator(); i.hasNext(); ) {
                GiftForLineItem $item = (GiftForLineItem) i.next();
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "AppliedPromotionForCartItem{"
            + "__typename=" + typename + ", "
            + "quantityPromotionalCouponUsed=" + quantityPromotionalCouponUsed + ", "
            + "promotion=" + promotion + ", "
            + "giftForLineItems=" + giftForLineItems
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AppliedPromotionForCartItem) {
        AppliedPromotionForCartItem that = (AppliedPromotionForCartItem) o;
        return this.typename.equals(that.typename)
            && (this.quantityPromotionalCouponUsed == null ? that.quantityPromotionalCouponUsed == null : this.quantityPromotionalCouponUsed.equals(that.quantityPromotionalCouponUsed))
            && (this.promotion == null ? that.promotion == null : this.promotion.equals(that.promotion))
            && (this.giftForLineItems == null ? that.giftForLineItems == null : this.giftForLineItems.equals(that.giftForLineItems));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (quantityPromotionalCouponUsed == null) ? 0 : quantityPromotionalCouponUsed.hashCode();
        h *= 1000003;
        h ^= (promotion == null) ? 0 : promotion.hashCode();
        h *= 1000003;
        h ^= (giftForLineItems == null) ? 0 : giftForLineItems.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Holds one Promotion.Mapper and one GiftForLineItem.Mapper, reused for every promotion and
     * gift this instance reads.
     */
    public static final class Mapper implements ResponseFieldMapper<AppliedPromotionForCartItem> {
      final Promotion.Mapper promotionFieldMapper = new Promotion.Mapper();

      final GiftForLineItem.Mapper giftForLineItemFieldMapper = new GiftForLineItem.Mapper();

      @Override
      public AppliedPromotionForCartItem map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Long quantityPromotionalCouponUsed = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // The nested promotion object is mapped by Promotion.Mapper, whose constructor requires an
        // id, so a promotion without one throws out of this read.
        final Promotion promotion = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Promotion>() {
          @Override
          public Promotion read(ResponseReader reader) {
            return promotionFieldMapper.map(reader);
          }
        });
        // Each gift element is mapped by GiftForLineItem.Mapper. A gift lacking typename throws
        // from checkNotNull and aborts the surrounding read.
        final List<GiftForLineItem> giftForLineItems = reader.readList(FIELDS[3], new ResponseReader.ListReader<GiftForLineItem>() {
          @Override
          public GiftForLineItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GiftForLineItem>() {
              @Override
              public GiftForLineItem read(ResponseReader reader) {
                return giftForLineItemFieldMapper.map(reader);
              }
            });
          }
        });
        return new AppliedPromotionForCartItem(typename, quantityPromotionalCouponUsed, promotion, giftForLineItems);
      }
    }
  }

  /**
   * The variant bought on a line: identity, availability, SKU, discount percentage, three price
   * amounts, stock details, promotional products and the parent product. id and productStockInfo
   * are required on top of typename; the rest may be null.
   */
  public static class ProductVariant {
    /**
     * displayActualPrice and serverActualPrice are two response keys aliasing the same schema
     * field, actualPrice, and the Mapper reads each one under its own key into its own field. The
     * id entry uses CustomType.ID and, like productStockInfo, is marked non-optional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("sku", "sku", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("discountPercentage", "discountPercentage", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("displayActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("serverActualPrice", "actualPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("originPrice", "originPrice", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("productStockInfo", "productStockInfo", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("promotionalProducts", "promotionalProducts", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("product", "product", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final String id;

    /**
     * The fields from available through promotionalProducts that have no accessor are
     * package-private, so only code in app.model2 reads them directly. They still take part in
     * equals, hashCode and toString.
     */
    final Boolean available;

    final String sku;

    final Long discountPercentage;

    /**
     * Filled from the displayActualPrice key, while serverActualPrice comes from the other alias
     * of the same schema field. The two are stored and compared independently.
     */
    final Long displayActualPrice;

    final Long serverActualPrice;

    final Long originPrice;

    /**
     * Never null, because the constructor checks it. This is why marshaller(), equals and hashCode
     * use it without a null test.
     */
    final ProductStockInfo productStockInfo;

    final List<PromotionalProduct> promotionalProducts;

    public final Product product;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Three arguments are checked for null. The rest are stored as given, including the
     * promotionalProducts list, which is kept by reference.
     */
    public ProductVariant(String typename, String id,
        Boolean available, String sku, Long discountPercentage,
        Long displayActualPrice, Long serverActualPrice,
        Long originPrice, ProductStockInfo productStockInfo,
        List<PromotionalProduct> promotionalProducts, Product product) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Throws NullPointerException with this message when the response had no id, matching the
      // non-optional FIELDS[1] entry.
      this.id = Utils.checkNotNull(id, "id == null");
      this.available = available;
      this.sku = sku;
      this.discountPercentage = discountPercentage;
      this.displayActualPrice = displayActualPrice;
      this.serverActualPrice = serverActualPrice;
      this.originPrice = originPrice;
      this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
      this.promotionalProducts = promotionalProducts;
      this.product = product;
    }

    public String id() {
      return this.id;
    }

    public List<PromotionalProduct> promotionalProducts() {
      return this.promotionalProducts;
    }

    public Product product() {
      return this.product;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // id is held as a String but written as CustomType.ID, the same custom type it was read
          // with.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeBoolean(FIELDS[2], available);
          writer.writeString(FIELDS[3], sku);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], discountPercentage);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], displayActualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], serverActualPrice);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], originPrice);
          // There is no null guard here, unlike for product below, because productStockInfo was
          // checked in the constructor. Its marshaller writes typename and then the fragment's
          // fields at that object's level.
          writer.writeObject(FIELDS[8], productStockInfo.marshaller());
          writer.writeList(FIELDS[9], promotionalProducts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Iterator i = items.iterator(); i.hasNext(); ) {
                PromotionalProduct $item = (PromotionalProduct) i.next();
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // product is optional, so a null is written as a null object rather than calling a
          // marshaller on it.
          writer.writeObject(FIELDS[10], product != null ? product.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "ProductVariant{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "available=" + available + ", "
            + "sku=" + sku + ", "
            + "discountPercentage=" + discountPercentage + ", "
            + "displayActualPrice=" + displayActualPrice + ", "
            + "serverActualPrice=" + serverActualPrice + ", "
            + "originPrice=" + originPrice + ", "
            + "productStockInfo=" + productStockInfo + ", "
            + "promotionalProducts=" + promotionalProducts + ", "
            + "product=" + product
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductVariant) {
        ProductVariant that = (ProductVariant) o;
        // id and productStockInfo are compared directly because the constructor guarantees them;
        // the eight optional fields use the null-safe pattern. For example, two variants equal in
        // every field except sku, with null on one side and "A" on the other, compare unequal at
        // the sku step.
        return this.typename.equals(that.typename)
            && this.id.equals(that.id)
            && (this.available == null ? that.available == null : this.available.equals(that.available))
            && (this.sku == null ? that.sku == null : this.sku.equals(that.sku))
            && (this.discountPercentage == null ? that.discountPercentage == null : this.discountPercentage.equals(that.discountPercentage))
            && (this.displayActualPrice == null ? that.displayActualPrice == null : this.displayActualPrice.equals(that.displayActualPrice))
            && (this.serverActualPrice == null ? that.serverActualPrice == null : this.serverActualPrice.equals(that.serverActualPrice))
            && (this.originPrice == null ? that.originPrice == null : this.originPrice.equals(that.originPrice))
            && this.productStockInfo.equals(that.productStockInfo)
            && (this.promotionalProducts == null ? that.promotionalProducts == null : this.promotionalProducts.equals(that.promotionalProducts))
            && (this.product == null ? that.product == null : this.product.equals(that.product));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // Required fields are hashed without a null test; the optional ones below contribute 0
        // when null.
        h ^= this.id.hashCode();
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
        h ^= (promotionalProducts == null) ? 0 : promotionalProducts.hashCode();
        h *= 1000003;
        h ^= (product == null) ? 0 : product.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Holds one mapper per nested type (ProductStockInfo, PromotionalProduct and Product), each
     * reused across all variants this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<ProductVariant> {
      final ProductStockInfo.Mapper productStockInfoFieldMapper = new ProductStockInfo.Mapper();

      final PromotionalProduct.Mapper promotionalProductFieldMapper = new PromotionalProduct.Mapper();

      final Product.Mapper productFieldMapper = new Product.Mapper();

      @Override
      public ProductVariant map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The ID custom value is cast to String, so its adapter must produce a String. A null
        // reaches the constructor and is rejected there.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Boolean available = reader.readBoolean(FIELDS[2]);
        final String sku = reader.readString(FIELDS[3]);
        final Long discountPercentage = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        // Reads the displayActualPrice alias; the next line reads the serverActualPrice alias of
        // the same schema field. Each local holds whatever the server returned under its own key.
        final Long displayActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Long serverActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        final Long originPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
        // productStockInfo is read through its own Mapper, which in turn reads a fragment. A null
        // here makes the ProductVariant constructor throw below.
        final ProductStockInfo productStockInfo = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<ProductStockInfo>() {
          @Override
          public ProductStockInfo read(ResponseReader reader) {
            return productStockInfoFieldMapper.map(reader);
          }
        });
        final List<PromotionalProduct> promotionalProducts = reader.readList(FIELDS[9], new ResponseReader.ListReader<PromotionalProduct>() {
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
        final Product product = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<Product>() {
          @Override
          public Product read(ResponseReader reader) {
            return productFieldMapper.map(reader);
          }
        });
        // Eleven positional arguments, several of the same type. displayActualPrice and
        // serverActualPrice are both Long and adjacent, so swapping them would compile and
        // silently exchange the two aliases.
        return new ProductVariant(typename, id, available, sku, discountPercentage, displayActualPrice, serverActualPrice, originPrice, productStockInfo, promotionalProducts, product);
      }
    }
  }

  /**
   * Wrapper for a variant's stock details. It keeps the type name and a Fragments holder whose
   * only content is a ProductStockInfoModel built by that model's own mapper.
   */
  public static class ProductStockInfo {
    /**
     * The second entry is a fragment spread keyed on __typename, with the single type condition
     * ProductStockInfo. Reading it makes the Mapper call readConditional, whose callback receives
     * the conditional type along with the reader.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ProductStockInfo"))
    };

    final String typename;

    /**
     * Private, with no accessor in this class, and never null because the constructor checks it.
     */
    private final ProductStockInfo.Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ProductStockInfo(String typename, ProductStockInfo.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's marshaller writes into this same writer, so its fields appear alongside
          // __typename at this object's level rather than nested under a key of their own.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "ProductStockInfo{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductStockInfo) {
        ProductStockInfo that = (ProductStockInfo) o;
        // Both members are non-null by construction, so both are compared directly; equality of
        // the stock info comes down to ProductStockInfoModel.equals.
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads typename, then reads the fragment through readConditional. The callback hands both the
     * reader and the conditional type to Fragments.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<ProductStockInfo> {
      final ProductStockInfo.Fragments.Mapper productStockInfoFragmentsFieldMapper = new ProductStockInfo.Fragments.Mapper();

      @Override
      public ProductStockInfo map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final ProductStockInfo.Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<ProductStockInfo.Fragments>() {
          @Override
          public ProductStockInfo.Fragments read(String conditionalType, ResponseReader reader) {
            return productStockInfoFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        // The constructor throws if the fragments value is null; otherwise the two values are
        // wrapped together.
        return new ProductStockInfo(typename, fragments);
      }
    }

    /**
     * Holder for the fragments spread into ProductStockInfo, which here is exactly one model. Its
     * constructor check means every instance carries a non-null model.
     */
    public static class Fragments {
      final ProductStockInfoModel productStockInfo;

      private transient volatile String cachedString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(ProductStockInfoModel productStockInfo) {
        this.productStockInfo = Utils.checkNotNull(productStockInfo, "productStockInfo == null");
      }

      /**
       * Delegates writing entirely to the model's marshaller, using the caller's writer; it adds
       * no key or type name of its own.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (productStockInfo != null) {
              productStockInfo.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedString == null) {
          this.cachedString = "Fragments{"
              + "productStockInfo=" + productStockInfo
              + "}";
        }
        return this.cachedString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ProductStockInfo.Fragments) {
          ProductStockInfo.Fragments that = (ProductStockInfo.Fragments) o;
          // Equality depends only on the wrapped model, so two holders of equal models are equal.
          return this.productStockInfo.equals(that.productStockInfo);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // The same fold as elsewhere with a single step: 1 * 1000003, then xor with the model's
          // hash.
          h ^= this.productStockInfo.hashCode();
          this.cachedHashCode = h;
          hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * Not a ResponseFieldMapper, because its map takes the conditional type as an extra
       * argument, as readConditional supplies it. It owns one model mapper, reused for each read.
       */
      public static final class Mapper {
        final ProductStockInfoModel.ProductStockInfoModelMapper productStockInfoModelFieldMapper = new ProductStockInfoModel.ProductStockInfoModelMapper();

        public ProductStockInfo.Fragments map(ResponseReader reader, String conditionalType) {
          // The fragment is read whatever the conditional type is.
          ProductStockInfoModel productStockInfo = productStockInfoModelFieldMapper.map(reader);
          // A null model from the model mapper throws NullPointerException here, before any holder
          // is built.
          return new ProductStockInfo.Fragments(Utils.checkNotNull(productStockInfo, "productStockInfo == null"));
        }
      }
    }
  }

  /**
   * The product a variant belongs to: id, availability and a productType enum, with typename and
   * id required.
   */
  public static class Product {
    /**
     * productType is declared as a plain string field. The Mapper converts it to the enum, and
     * marshaller() turns it back into a string.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("productType", "productType", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final String id;

    final Boolean available;

    /**
     * Kept as the ProductType enum; null when the response had no productType string.
     */
    final ProductType productType;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Product(String typename, String id, Boolean available,
        ProductType productType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.available = available;
      this.productType = productType;
    }

    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeBoolean(FIELDS[2], available);
          // Writes the enum's raw value back as a string so the output uses the same string form
          // the field was read as. A null enum is written as null instead of calling rawValue().
          writer.writeString(FIELDS[3], productType != null ? productType.rawValue() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Product{"
            + "__typename=" + typename + ", "
            + "id=" + id + ", "
            + "available=" + available + ", "
            + "productType=" + productType
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Product) {
        Product that = (Product) o;
        return this.typename.equals(that.typename)
            && this.id.equals(that.id)
            && (this.available == null ? that.available == null : this.available.equals(that.available))
            && (this.productType == null ? that.productType == null : this.productType.equals(that.productType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= (productType == null) ? 0 : productType.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads the four fields in FIELDS order and converts the productType string to the enum before
     * constructing.
     */
    public static final class Mapper implements ResponseFieldMapper<Product> {
      @Override
      public Product map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Boolean available = reader.readBoolean(FIELDS[2]);
        final String productTypeStr = reader.readString(FIELDS[3]);
        // Only a non-null string is passed to ProductType.safeValueOf; a missing value stays null
        // and skips the conversion.
        final ProductType productType = productTypeStr != null ? ProductType.safeValueOf(productTypeStr) : null;
        return new Product(typename, id, available, productType);
      }
    }
  }

  /**
   * A promotional product attached to a variant. Like ProductStockInfo, it keeps a type name and a
   * Fragments holder, here wrapping a PromotionalProductModel; unlike it, the holder is exposed
   * through fragments().
   */
  public static class PromotionalProduct {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("PromotionalProduct"))
    };

    final String typename;

    /**
     * Non-null by construction. Callers reach the model through
     * fragments().promotionalProductModel().
     */
    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PromotionalProduct(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment's fields are written into this object's writer, at the same level as
          // __typename.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "PromotionalProduct{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return this.cachedString;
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
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PromotionalProduct> {
      final Fragments.Mapper promotionalProductFragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public PromotionalProduct map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readConditional passes the conditional type together with the reader, and
        // Fragments.Mapper receives both.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return promotionalProductFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new PromotionalProduct(typename, fragments);
      }
    }

    /**
     * Single-model holder, non-null by construction, compared and hashed only through that model.
     */
    public static class Fragments {
      final PromotionalProductModel promotionalProductModel;

      private transient volatile String cachedString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(PromotionalProductModel promotionalProductModel) {
        this.promotionalProductModel = Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null");
      }

      public PromotionalProductModel promotionalProductModel() {
        return this.promotionalProductModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (promotionalProductModel != null) {
              promotionalProductModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (this.cachedString == null) {
          this.cachedString = "Fragments{"
              + "promotionalProductModel=" + promotionalProductModel
              + "}";
        }
        return this.cachedString;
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
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= this.promotionalProductModel.hashCode();
          this.cachedHashCode = h;
          hashCodeComputed = true;
        }
        return this.cachedHashCode;
      }

      /**
       * Not a ResponseFieldMapper, since map also needs the conditional type. It reuses one
       * PromotionalProductModel mapper for every element.
       */
      public static final class Mapper {
        final PromotionalProductModel.PromotionalProductModelMapper promotionalProductModelFieldMapper = new PromotionalProductModel.PromotionalProductModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The fragment is read whatever the conditional type is.
          PromotionalProductModel promotionalProductModel = promotionalProductModelFieldMapper.map(reader);
          // A null model throws NullPointerException here, with the promotionalProductModel
          // message.
          return new Fragments(Utils.checkNotNull(promotionalProductModel, "promotionalProductModel == null"));
        }
      }
    }
  }

  /**
   * Identity-only view of a line-level promotion: typename and a non-null id. Promotion1 has the
   * same shape but is a separate class used for cart-level promotions, so equals between a
   * Promotion and a Promotion1 is false.
   */
  public static class Promotion {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Promotion(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // id is required, matching the non-optional ID entry, so a promotion object without an id
      // makes the enclosing read throw.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // id is written as CustomType.ID, the same custom type it was read with.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Promotion{"
            + "__typename=" + typename + ", "
            + "id=" + id
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Promotion) {
        Promotion that = (Promotion) o;
        return this.typename.equals(that.typename)
            && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads typename and id, casting the ID custom value to String.
     */
    public static final class Mapper implements ResponseFieldMapper<Promotion> {
      @Override
      public Promotion map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Promotion(typename, id);
      }
    }
  }

  /**
   * A gift granted on a line: the gift quantity and the gifted product, both optional.
   */
  public static class GiftForLineItem {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("quantityGift", "quantityGift", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("giftProduct", "giftProduct", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final Long quantityGift;

    /**
     * Typed GiftProduct rather than GiftProductSummary. The two share a shape, but the line-level
     * and cart-level gift trees use different classes, and their equals methods do not match each
     * other.
     */
    public final GiftProduct giftProduct;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public GiftForLineItem(String typename, Long quantityGift,
        GiftProduct giftProduct) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.quantityGift = quantityGift;
      this.giftProduct = giftProduct;
    }

    public Long quantityGift() {
      return this.quantityGift;
    }

    public GiftProduct giftProduct() {
      return this.giftProduct;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], quantityGift);
          // Null-safe object write, as for the other optional nested objects.
          writer.writeObject(FIELDS[2], giftProduct != null ? giftProduct.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "GiftForLineItem{"
            + "__typename=" + typename + ", "
            + "quantityGift=" + quantityGift + ", "
            + "giftProduct=" + giftProduct
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GiftForLineItem) {
        GiftForLineItem that = (GiftForLineItem) o;
        return this.typename.equals(that.typename)
            && (this.quantityGift == null ? that.quantityGift == null : this.quantityGift.equals(that.quantityGift))
            && (this.giftProduct == null ? that.giftProduct == null : this.giftProduct.equals(that.giftProduct));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (quantityGift == null) ? 0 : quantityGift.hashCode();
        h *= 1000003;
        h ^= (giftProduct == null) ? 0 : giftProduct.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reuses one GiftProduct.Mapper for every gift it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<GiftForLineItem> {
      final GiftProduct.Mapper giftProductFieldMapper = new GiftProduct.Mapper();

      @Override
      public GiftForLineItem map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Long quantityGift = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // The gifted product is mapped by GiftProduct.Mapper, whose constructor requires an id.
        final GiftProduct giftProduct = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<GiftProduct>() {
          @Override
          public GiftProduct read(ResponseReader reader) {
            return giftProductFieldMapper.map(reader);
          }
        });
        return new GiftForLineItem(typename, quantityGift, giftProduct);
      }
    }
  }

  /**
   * Identity-only product reference for a line-level gift: typename and a required, ID-typed id.
   */
  public static class GiftProduct {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public GiftProduct(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Rejects a gift product object that has no id, throwing NullPointerException.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "GiftProduct{"
            + "__typename=" + typename + ", "
            + "id=" + id
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GiftProduct) {
        GiftProduct that = (GiftProduct) o;
        return this.typename.equals(that.typename)
            && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GiftProduct> {
      @Override
      public GiftProduct map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Casts the ID custom value to String; the constructor then rejects a null.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new GiftProduct(typename, id);
      }
    }
  }

  /**
   * A gift granted at cart level. It has the same fields as GiftForLineItem but holds a
   * GiftProductSummary, so the cart-level and line-level gift trees stay separate types.
   */
  public static class GiftForCart {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("quantityGift", "quantityGift", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("giftProduct", "giftProduct", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final Long quantityGift;

    /**
     * Null when the response has no gift product; marshaller() then writes null for it.
     */
    public final GiftProductSummary giftProduct;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public GiftForCart(String typename, Long quantityGift,
        GiftProductSummary giftProduct) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.quantityGift = quantityGift;
      this.giftProduct = giftProduct;
    }

    public Long quantityGift() {
      return this.quantityGift;
    }

    public GiftProductSummary giftProduct() {
      return this.giftProduct;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], quantityGift);
          writer.writeObject(FIELDS[2], giftProduct != null ? giftProduct.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "GiftForCart{"
            + "__typename=" + typename + ", "
            + "quantityGift=" + quantityGift + ", "
            + "giftProduct=" + giftProduct
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GiftForCart) {
        GiftForCart that = (GiftForCart) o;
        return this.typename.equals(that.typename)
            && (this.quantityGift == null ? that.quantityGift == null : this.quantityGift.equals(that.quantityGift))
            && (this.giftProduct == null ? that.giftProduct == null : this.giftProduct.equals(that.giftProduct));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (quantityGift == null) ? 0 : quantityGift.hashCode();
        h *= 1000003;
        h ^= (giftProduct == null) ? 0 : giftProduct.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GiftForCart> {
      /**
       * One GiftProductSummary.Mapper, reused for every gift product this mapper reads.
       */
      final GiftProductSummary.Mapper giftProductFieldMapper = new GiftProductSummary.Mapper();

      @Override
      public GiftForCart map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Long quantityGift = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final GiftProductSummary giftProduct = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<GiftProductSummary>() {
          @Override
          public GiftProductSummary read(ResponseReader reader) {
            return giftProductFieldMapper.map(reader);
          }
        });
        return new GiftForCart(typename, quantityGift, giftProduct);
      }
    }
  }

  /**
   * Identity-only product reference for cart-level gifts: typename and a required, ID-typed id.
   * equals accepts only GiftProductSummary, so it never matches a GiftProduct that has the same
   * id.
   */
  public static class GiftProductSummary {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public GiftProductSummary(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Throws when the id is missing, since the id entry is non-optional.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "GiftProduct1{"
            + "__typename=" + typename + ", "
            + "id=" + id
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GiftProductSummary) {
        GiftProductSummary that = (GiftProductSummary) o;
        return this.typename.equals(that.typename)
            && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<GiftProductSummary> {
      @Override
      public GiftProductSummary map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The ID custom value is cast to String; the constructor rejects a null.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new GiftProductSummary(typename, id);
      }
    }
  }

  /**
   * A promotion applied to the whole cart: the coupon-use count, the promotion's identity as a
   * Promotion1, and the cart-level gifts it grants.
   */
  public static class PromotionalCartDetail {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("quantityPromotionalCouponUsed", "quantityPromotionalCouponUsed", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("promotion", "promotion", null, true, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("giftForCarts", "giftForCarts", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final Long quantityPromotionalCouponUsed;

    /**
     * Typed Promotion1, not Promotion, so cart-level and line-level promotions are distinct
     * classes even though both carry only typename and id.
     */
    public final Promotion1 promotion;

    public final List<GiftForCart> giftForCarts;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PromotionalCartDetail(String typename,
        Long quantityPromotionalCouponUsed, Promotion1 promotion,
        List<GiftForCart> giftForCarts) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.quantityPromotionalCouponUsed = quantityPromotionalCouponUsed;
      this.promotion = promotion;
      this.giftForCarts = giftForCarts;
    }

    public Long quantityPromotionalCouponUsed() {
      return this.quantityPromotionalCouponUsed;
    }

    public Promotion1 promotion() {
      return this.promotion;
    }

    public List<GiftForCart> giftForCarts() {
      return this.giftForCarts;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], quantityPromotionalCouponUsed);
          writer.writeObject(FIELDS[2], promotion != null ? promotion.marshaller() : null);
          // Gifts are written one object per element, in list order; each element must be
          // non-null.
          writer.writeList(FIELDS[3], giftForCarts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Iterator i = items.iterator(); i.hasNext(); ) {
                GiftForCart $item = (GiftForCart) i.next();
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "PromotionalCartDetail{"
            + "__typename=" + typename + ", "
            + "quantityPromotionalCouponUsed=" + quantityPromotionalCouponUsed + ", "
            + "promotion=" + promotion + ", "
            + "giftForCarts=" + giftForCarts
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PromotionalCartDetail) {
        PromotionalCartDetail that = (PromotionalCartDetail) o;
        return this.typename.equals(that.typename)
            && (this.quantityPromotionalCouponUsed == null ? that.quantityPromotionalCouponUsed == null : this.quantityPromotionalCouponUsed.equals(that.quantityPromotionalCouponUsed))
            && (this.promotion == null ? that.promotion == null : this.promotion.equals(that.promotion))
            && (this.giftForCarts == null ? that.giftForCarts == null : this.giftForCarts.equals(that.giftForCarts));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (quantityPromotionalCouponUsed == null) ? 0 : quantityPromotionalCouponUsed.hashCode();
        h *= 1000003;
        h ^= (promotion == null) ? 0 : promotion.hashCode();
        h *= 1000003;
        h ^= (giftForCarts == null) ? 0 : giftForCarts.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Holds one Promotion1.Mapper and one GiftForCart.Mapper, each reused across all reads by this
     * instance.
     */
    public static final class Mapper implements ResponseFieldMapper<PromotionalCartDetail> {
      final Promotion1.Mapper promotionFieldMapper = new Promotion1.Mapper();

      final GiftForCart.Mapper giftForCartFieldMapper = new GiftForCart.Mapper();

      @Override
      public PromotionalCartDetail map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Long quantityPromotionalCouponUsed = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Promotion1 promotion = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Promotion1>() {
          @Override
          public Promotion1 read(ResponseReader reader) {
            return promotionFieldMapper.map(reader);
          }
        });
        // Each element becomes a GiftForCart, and the list keeps the response order.
        final List<GiftForCart> giftForCarts = reader.readList(FIELDS[3], new ResponseReader.ListReader<GiftForCart>() {
          @Override
          public GiftForCart read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GiftForCart>() {
              @Override
              public GiftForCart read(ResponseReader reader) {
                return giftForCartFieldMapper.map(reader);
              }
            });
          }
        });
        return new PromotionalCartDetail(typename, quantityPromotionalCouponUsed, promotion, giftForCarts);
      }
    }
  }

  /**
   * Identity-only cart-level promotion: typename and a required, ID-typed id, read and written the
   * same way as Promotion.
   */
  public static class Promotion1 {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    public final String id;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Promotion1(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Rejects a cart-level promotion that has no id.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Promotion1{"
            + "__typename=" + typename + ", "
            + "id=" + id
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Promotion1) {
        Promotion1 that = (Promotion1) o;
        return this.typename.equals(that.typename)
            && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Promotion1> {
      @Override
      public Promotion1 map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Promotion1(typename, id);
      }
    }
  }

  /**
   * A target-shopping hint on the cart: a required list of icons, a formatted message, a target
   * amount and two localized descriptions. The cart receives these only when the response carries
   * its isInit-conditioned targetShoppings field.
   */
  public static class TargetShopping {
    /**
     * icons is the only non-optional entry besides __typename. message is
     * CustomType.FORMATTEDTEXT, targetAmount is CustomType.LONG, and both descriptions are
     * CustomType.I18NSTRING; the Mapper casts each adapter result to its Java class.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("icons", "icons", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("message", "message", null, true, CustomType.FORMATTEDTEXT, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("targetAmount", "targetAmount", null, true, CustomType.LONG, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("shortDescription", "shortDescription", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("description", "description", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * Never null, because the constructor checks it, though it may be empty.
     */
    public final List<Icon> icons;

    /**
     * Held as the FormattedTextInfo class from app.data.model, so the adapter for FORMATTEDTEXT
     * must produce that class or the Mapper's cast throws.
     */
    public final FormattedTextInfo message;

    public final Long targetAmount;

    public final String shortDescription;

    public final String description;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public TargetShopping(String typename, List<Icon> icons,
        FormattedTextInfo message, Long targetAmount,
        String shortDescription, String description) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // A hint whose response lacks the icons list throws NullPointerException here, which aborts
      // the surrounding cart read.
      this.icons = Utils.checkNotNull(icons, "icons == null");
      this.message = message;
      this.targetAmount = targetAmount;
      this.shortDescription = shortDescription;
      this.description = description;
    }

    public List<Icon> icons() {
      return this.icons;
    }

    public FormattedTextInfo message() {
      return this.message;
    }

    public Long targetAmount() {
      return this.targetAmount;
    }

    public String shortDescription() {
      return this.shortDescription;
    }

    public String description() {
      return this.description;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // icons needs no null guard here because it cannot be null. Each icon element must be
          // non-null for its marshaller call.
          writer.writeList(FIELDS[1], icons, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Iterator i = items.iterator(); i.hasNext(); ) {
                Icon $item = (Icon) i.next();
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // The message object is passed unchanged to writeCustom, so the FORMATTEDTEXT adapter
          // has to encode a FormattedTextInfo.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], message);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], targetAmount);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], shortDescription);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], description);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "TargetShopping{"
            + "__typename=" + typename + ", "
            + "icons=" + icons + ", "
            + "message=" + message + ", "
            + "targetAmount=" + targetAmount + ", "
            + "shortDescription=" + shortDescription + ", "
            + "description=" + description
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TargetShopping) {
        TargetShopping that = (TargetShopping) o;
        // icons is compared directly, relying on the constructor's check; the other four optional
        // fields use the null-safe pattern.
        return this.typename.equals(that.typename)
            && this.icons.equals(that.icons)
            && (this.message == null ? that.message == null : this.message.equals(that.message))
            && (this.targetAmount == null ? that.targetAmount == null : this.targetAmount.equals(that.targetAmount))
            && (this.shortDescription == null ? that.shortDescription == null : this.shortDescription.equals(that.shortDescription))
            && (this.description == null ? that.description == null : this.description.equals(that.description));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.icons.hashCode();
        h *= 1000003;
        h ^= (message == null) ? 0 : message.hashCode();
        h *= 1000003;
        h ^= (targetAmount == null) ? 0 : targetAmount.hashCode();
        h *= 1000003;
        h ^= (shortDescription == null) ? 0 : shortDescription.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TargetShopping> {
      final Icon.Mapper iconFieldMapper = new Icon.Mapper();

      @Override
      public TargetShopping map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Icons are read element by element with Icon.Mapper into a list kept in response order.
        final List<Icon> icons = reader.readList(FIELDS[1], new ResponseReader.ListReader<Icon>() {
          @Override
          public Icon read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Icon>() {
              @Override
              public Icon read(ResponseReader reader) {
                return iconFieldMapper.map(reader);
              }
            });
          }
        });
        // Cast to FormattedTextInfo; any other class from the adapter throws ClassCastException,
        // while a null stays null.
        final FormattedTextInfo message = (FormattedTextInfo) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final Long targetAmount = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        // Both I18NSTRING values, this one and the next, are cast to String.
        final String shortDescription = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String description = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        return new TargetShopping(typename, icons, message, targetAmount, shortDescription, description);
      }
    }
  }

  /**
   * An icon for a target-shopping hint: typename and an optional File.
   */
  public static class Icon {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * Null when the icon has no file; marshaller() then writes null for it.
     */
    public final File file;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Icon(String typename, File file) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.file = file;
    }

    public File file() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Null-safe write of the optional file object.
          writer.writeObject(FIELDS[1], file != null ? file.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "Icon{"
            + "__typename=" + typename + ", "
            + "file=" + file
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Icon) {
        Icon that = (Icon) o;
        return this.typename.equals(that.typename)
            && (this.file == null ? that.file == null : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (file == null) ? 0 : file.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Icon> {
      /**
       * One File.Mapper, reused for every icon's file.
       */
      final File.Mapper fileFieldMapper = new File.Mapper();

      @Override
      public Icon map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final File file = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<File>() {
          @Override
          public File read(ResponseReader reader) {
            return fileFieldMapper.map(reader);
          }
        });
        return new Icon(typename, file);
      }
    }
  }

  /**
   * A file reference holding only an optional url string. Inside CustomerCartModel the simple name
   * File resolves to this member class and shadows java.io.File, so code here that needs the
   * platform class must use its fully qualified name.
   */
  public static class File {
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * A plain string, read with readString rather than through a custom type, and it may be null.
     */
    public final String url;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public File(String typename, String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
    }

    public String url() {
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

    @Override
    public String toString() {
      if (this.cachedString == null) {
        this.cachedString = "File{"
            + "__typename=" + typename + ", "
            + "url=" + url
            + "}";
      }
      return this.cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File) {
        File that = (File) o;
        return this.typename.equals(that.typename)
            && (this.url == null ? that.url == null : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        this.cachedHashCode = h;
        hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<File> {
      @Override
      public File map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Reads url as a plain string with no conversion or validation.
        final String url = reader.readString(FIELDS[1]);
        return new File(typename, url);
      }
    }
  }

  /**
   * Entry point for reading a cart. map consumes the reader for one cart object and builds the
   * whole tree, delegating each list element to the nested mapper for its type. Any
   * NullPointerException from a nested constructor's checkNotNull propagates out of map, so one
   * malformed nested object fails the whole cart.
   */
  public static final class Mapper implements ResponseFieldMapper<CustomerCartModel> {
    /**
     * The four nested mappers are created once with this mapper and reused for every element of
     * their lists.
     */
    final LineItem.Mapper lineItemFieldMapper = new LineItem.Mapper();

    final AppliedDiscountCodeList.Mapper appliedDiscountCodeListFieldMapper = new AppliedDiscountCodeList.Mapper();

    final TargetShopping.Mapper targetShoppingFieldMapper = new TargetShopping.Mapper();

    final PromotionalCartDetail.Mapper promotionalCartDetailFieldMapper = new PromotionalCartDetail.Mapper();

    @Override
    public CustomerCartModel map(ResponseReader reader) {
      // Fields are read in FIELDS order, from index 0 to 9, matching the order in which
      // marshaller() writes them.
      final String typename = reader.readString(FIELDS[0]);
      // id is read as a plain string, not through CustomType.ID, matching FIELDS[1].
      final String id = reader.readString(FIELDS[1]);
      // Each line item is read as an object and mapped by LineItem.Mapper, which in turn descends
      // into the variant and the line's promotions.
      final List<LineItem> lineItems = reader.readList(FIELDS[2], new ResponseReader.ListReader<LineItem>() {
        @Override
        public LineItem read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<LineItem>() {
            @Override
            public LineItem read(ResponseReader reader) {
              return lineItemFieldMapper.map(reader);
            }
          });
        }
      });
      // Reads under the response key appliedDiscountCodeList, the alias that FIELDS[3] gives to
      // the schema field appliedDiscountCodes.
      final List<AppliedDiscountCodeList> appliedDiscountCodeList = reader.readList(FIELDS[3], new ResponseReader.ListReader<AppliedDiscountCodeList>() {
        @Override
        public AppliedDiscountCodeList read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<AppliedDiscountCodeList>() {
            @Override
            public AppliedDiscountCodeList read(ResponseReader reader) {
              return appliedDiscountCodeListFieldMapper.map(reader);
            }
          });
        }
      });
      // Four Long casts on CustomType.LONG values; a null amount stays null.
      final Long subTotalPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
      final Long shippingRate = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
      final Long discount = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
      final Long totalPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
      // Reads the isInit-conditioned list through FIELDS[8], so the local, and then the field, may
      // be null.
      final List<TargetShopping> targetShoppings = reader.readList(FIELDS[8], new ResponseReader.ListReader<TargetShopping>() {
        @Override
        public TargetShopping read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<TargetShopping>() {
            @Override
            public TargetShopping read(ResponseReader reader) {
              return targetShoppingFieldMapper.map(reader);
            }
          });
        }
      });
      // Cart-level promotions are mapped element by element by PromotionalCartDetail.Mapper.
      final List<PromotionalCartDetail> promotionalCartDetails = reader.readList(FIELDS[9], new ResponseReader.ListReader<PromotionalCartDetail>() {
        @Override
        public PromotionalCartDetail read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<PromotionalCartDetail>() {
            @Override
            public PromotionalCartDetail read(ResponseReader reader) {
              return promotionalCartDetailFieldMapper.map(reader);
            }
          });
        }
      });
      // Ten positional arguments, including four adjacent Long amounts. Reordering subTotalPrice,
      // shippingRate, discount or totalPrice here would compile and silently swap the amounts.
      return new CustomerCartModel(typename, id, lineItems, appliedDiscountCodeList, subTotalPrice, shippingRate, discount, totalPrice, targetShoppings, promotionalCartDetails);
    }
  }
}
