/*
 * Carries a cart as a GraphQL input object. The Builder collects values, and build() rejects the
 * five required ones (lineItems and four amounts) if any is missing. It leaves id and
 * promotionalCartDetails optional. The marshaller always writes the required fields and writes the
 * optional ones only when defined. It turns each CartLineItemInput or CartPromotionInput in the
 * lists into that element's own marshaller. equals and a cached hashCode cover all seven fields.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.List;

/**
 * Cart input
 */
public final class CartInput implements InputType {
  private transient volatile int hashCodeValue;
  private transient volatile boolean hashCodeComputed;

  private final Input<String> id;

  /**
   * Required. The list reference passed to the Builder is stored as is.
   */
  private final List<CartLineItemInput> lineItems;

  /**
   * The four amounts are plain Longs, not Input wrappers, because they are always sent. build()
   * rejects nulls here, and equals and hashCode rely on that when they call methods on these
   * fields.
   */
  private final Long subTotalPrice;

  private final Long totalPrice;

  private final Long shippingRate;

  private final Long discount;

  /**
   * Optional. It is absent unless the Builder setter is called, and defined, possibly with a null
   * list, once it is.
   */
  private final Input<List<CartPromotionInput>> promotionalCartDetails;

  CartInput(Input<String> id, List<CartLineItemInput> lineItems,
      Long subTotalPrice, Long totalPrice, Long shippingRate, Long discount,
      Input<List<CartPromotionInput>> promotionalCartDetails) {
    this.id = id;
    this.lineItems = lineItems;
    this.subTotalPrice = subTotalPrice;
    this.totalPrice = totalPrice;
    this.shippingRate = shippingRate;
    this.discount = discount;
    this.promotionalCartDetails = promotionalCartDetails;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (id.defined) {
          writer.writeString("id", id.value);
        }
        // lineItems is written unconditionally. A null element is written as a null object rather
        // than marshalled, and an empty list yields an empty array.
        writer.writeList("lineItems", new InputFieldWriter.ListWriter() {
          @Override
          public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
            for (CartLineItemInput $item : lineItems) {
              listItemWriter.writeObject($item != null ? $item.marshaller() : null);
            }
          }
        });
        // The amounts go through the CustomType.LONG custom scalar rather than a plain number
        // writer.
        writer.writeCustom("subTotalPrice", CustomType.LONG, subTotalPrice);
        writer.writeCustom("totalPrice", CustomType.LONG, totalPrice);
        writer.writeCustom("shippingRate", CustomType.LONG, shippingRate);
        writer.writeCustom("discount", CustomType.LONG, discount);
        if (promotionalCartDetails.defined) {
          // If the setter was called with null, a null ListWriter is passed and the field is sent
          // as null. If the setter was never called, the field is left out entirely.
          writer.writeList("promotionalCartDetails", promotionalCartDetails.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (CartPromotionInput $item : promotionalCartDetails.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CartInput) {
      CartInput that = (CartInput) o;
      // Calls equals directly on each field, relying on build() having rejected null required
      // values.
      return this.id.equals(that.id)
       && this.lineItems.equals(that.lineItems)
       && this.subTotalPrice.equals(that.subTotalPrice)
       && this.totalPrice.equals(that.totalPrice)
       && this.shippingRate.equals(that.shippingRate)
       && this.discount.equals(that.discount)
       && this.promotionalCartDetails.equals(that.promotionalCartDetails);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed on the first call and reused afterwards. Starting at 1, each step multiplies by
    // 1000003 and XORs in the next field's hash, from id through promotionalCartDetails.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= lineItems.hashCode();
      h *= 1000003;
      h ^= subTotalPrice.hashCode();
      h *= 1000003;
      h ^= totalPrice.hashCode();
      h *= 1000003;
      h ^= shippingRate.hashCode();
      h *= 1000003;
      h ^= discount.hashCode();
      h *= 1000003;
      h ^= promotionalCartDetails.hashCode();
      // The value is written before the flag, so a thread that sees hashCodeComputed true reads
      // the finished hash.
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  public static final class Builder {
    private Input<String> id = Input.absent();

    private List<CartLineItemInput> lineItems;

    private Long subTotalPrice;

    private Long totalPrice;

    private Long shippingRate;

    private Long discount;

    private Input<List<CartPromotionInput>> promotionalCartDetails = Input.absent();

    Builder() {
    }

    public CartInput build() {
      // Utils.checkNotNull throws a NullPointerException with the given message. The first missing
      // required value, in this order, stops the build.
      Utils.checkNotNull(lineItems, "lineItems == null");
      Utils.checkNotNull(subTotalPrice, "subTotalPrice == null");
      Utils.checkNotNull(totalPrice, "totalPrice == null");
      Utils.checkNotNull(shippingRate, "shippingRate == null");
      Utils.checkNotNull(discount, "discount == null");
      return new CartInput(id, lineItems, subTotalPrice, totalPrice, shippingRate, discount, promotionalCartDetails);
    }

    public Builder discount(Long discount) {
      this.discount = discount;
      return this;
    }

    public Builder id(String id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    public Builder lineItems(List<CartLineItemInput> lineItems) {
      this.lineItems = lineItems;
      return this;
    }

    /**
     * Calling this with null sends an explicit null; not calling it omits the field.
     */
    public Builder promotionalCartDetails(List<CartPromotionInput> promotionalCartDetails) {
      this.promotionalCartDetails = Input.fromNullable(promotionalCartDetails);
      return this;
    }

    public Builder shippingRate(Long shippingRate) {
      this.shippingRate = shippingRate;
      return this;
    }

    public Builder subTotalPrice(Long subTotalPrice) {
      this.subTotalPrice = subTotalPrice;
      return this;
    }

    public Builder totalPrice(Long totalPrice) {
      this.totalPrice = totalPrice;
      return this;
    }

  }
}
