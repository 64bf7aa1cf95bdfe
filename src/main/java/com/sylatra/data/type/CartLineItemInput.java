/*
 * Describes one line of a cart as a GraphQL input object; CartInput carries a list of these as its
 * lineItems. The five fields variantId, sku, actualPrice, originPrice and quantity are plain
 * values that build() requires and the marshaller always writes. The other five fields are Input
 * wrappers, written only when defined. Applied promotions are marshalled as a list of nested
 * objects and the box setting as one nested object, each through its own marshaller. equals and a
 * cached hashCode span all ten fields.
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
 * Cart line item input
 */
public final class CartLineItemInput implements InputType {
  private transient volatile int hashCodeValue;
  private transient volatile boolean hashCodeComputed;

  /**
   * The required fields are plain types. build() rejects nulls, and equals and hashCode call
   * methods on these fields without checks.
   */
  private final String variantId;

  private final String sku;

  private final Long actualPrice;

  private final Long originPrice;

  private final Long quantity;

  private final Input<AndroidComponent> brivinixBoxSetting;

  /**
   * The optional fields are Input wrappers. Absent means the key is omitted, and defined with null
   * means null is sent.
   */
  private final Input<List<LineItemPromotionInput>> appliedPromotionInputs;

  private final Input<Long> totalPrice;

  private final Input<Long> savingPrice;

  private final Input<String> recommendId;

  /**
   * Reached through Builder.build() after its null checks. The constructor itself validates
   * nothing.
   */
  CartLineItemInput(String variantId, String sku, Long actualPrice,
      Long originPrice, Long quantity, Input<AndroidComponent> brivinixBoxSetting,
      Input<List<LineItemPromotionInput>> appliedPromotionInputs,
      Input<Long> totalPrice, Input<Long> savingPrice,
      Input<String> recommendId) {
    this.variantId = variantId;
    this.sku = sku;
    this.actualPrice = actualPrice;
    this.originPrice = originPrice;
    this.quantity = quantity;
    this.brivinixBoxSetting = brivinixBoxSetting;
    this.appliedPromotionInputs = appliedPromotionInputs;
    this.totalPrice = totalPrice;
    this.savingPrice = savingPrice;
    this.recommendId = recommendId;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Required fields are written unconditionally. The three amounts go through the
        // CustomType.LONG custom scalar.
        writer.writeString("variantId", variantId);
        writer.writeString("sku", sku);
        writer.writeCustom("actualPrice", CustomType.LONG, actualPrice);
        writer.writeCustom("originPrice", CustomType.LONG, originPrice);
        writer.writeCustom("quantity", CustomType.LONG, quantity);
        if (brivinixBoxSetting.defined) {
          writer.writeObject("brivinixBoxSetting", brivinixBoxSetting.value != null ? brivinixBoxSetting.value.marshaller() : null);
        }
        if (appliedPromotionInputs.defined) {
          // If the list was set to null, a null ListWriter is passed so the field is sent as null.
          // If the list is non-null, each element is written through its own marshaller, and a
          // null element is written as a null object.
          writer.writeList("appliedPromotionInputs", appliedPromotionInputs.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (LineItemPromotionInput $item : appliedPromotionInputs.value) {
                listItemWriter.writeObject($item != null ? $item.marshaller() : null);
              }
            }
          } : null);
        }
        if (totalPrice.defined) {
          // An optional total: written only if the setter was called, with a null argument sent as
          // null.
          writer.writeCustom("totalPrice", CustomType.LONG, totalPrice.value != null ? totalPrice.value : null);
        }
        if (savingPrice.defined) {
          writer.writeCustom("savingPrice", CustomType.LONG, savingPrice.value != null ? savingPrice.value : null);
        }
        if (recommendId.defined) {
          writer.writeString("recommendId", recommendId.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CartLineItemInput) {
      CartLineItemInput that = (CartLineItemInput) o;
      // Calls equals directly on the required fields first, relying on build() having rejected
      // nulls. The wrappers follow in declaration order.
      return this.variantId.equals(that.variantId)
       && this.sku.equals(that.sku)
       && this.actualPrice.equals(that.actualPrice)
       && this.originPrice.equals(that.originPrice)
       && this.quantity.equals(that.quantity)
       && this.brivinixBoxSetting.equals(that.brivinixBoxSetting)
       && this.appliedPromotionInputs.equals(that.appliedPromotionInputs)
       && this.totalPrice.equals(that.totalPrice)
       && this.savingPrice.equals(that.savingPrice)
       && this.recommendId.equals(that.recommendId);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed on the first call: starting at 1, each step multiplies by 1000003 and XORs in the
    // next field's hash. So the first step yields 1000003 XOR variantId's hash.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= variantId.hashCode();
      h *= 1000003;
      h ^= sku.hashCode();
      h *= 1000003;
      h ^= actualPrice.hashCode();
      h *= 1000003;
      h ^= originPrice.hashCode();
      h *= 1000003;
      h ^= quantity.hashCode();
      h *= 1000003;
      h ^= brivinixBoxSetting.hashCode();
      h *= 1000003;
      h ^= appliedPromotionInputs.hashCode();
      h *= 1000003;
      h ^= totalPrice.hashCode();
      h *= 1000003;
      h ^= savingPrice.hashCode();
      h *= 1000003;
      h ^= recommendId.hashCode();
      // Storing the value before setting the volatile flag means a thread that sees the flag true
      // also sees this hash.
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  /**
   * Builder has no brivinixBoxSetting or recommendId setter, so those always stay absent.
   */
  public static final class Builder {
    /**
     * The required values have no default and stay null until their setters run. build() refuses
     * to proceed while any of them is still null.
     */
    private String variantId;

    private String sku;

    private Long actualPrice;

    private Long originPrice;

    private Long quantity;

    private Input<AndroidComponent> brivinixBoxSetting = Input.absent();

    /**
     * Optional values start absent, so they are omitted from the request unless their setters are
     * called.
     */
    private Input<List<LineItemPromotionInput>> appliedPromotionInputs = Input.absent();

    private Input<Long> totalPrice = Input.absent();

    private Input<Long> savingPrice = Input.absent();

    private Input<String> recommendId = Input.absent();

    Builder() {
    }

    public Builder actualPrice(Long actualPrice) {
      this.actualPrice = actualPrice;
      return this;
    }

    public Builder appliedPromotionInputs(List<LineItemPromotionInput> appliedPromotionInputs) {
      this.appliedPromotionInputs = Input.fromNullable(appliedPromotionInputs);
      return this;
    }

    public CartLineItemInput build() {
      // Each check throws a NullPointerException with its message. They run in this order, so the
      // first missing value, starting with variantId, is the one reported.
      Utils.checkNotNull(variantId, "variantId == null");
      Utils.checkNotNull(sku, "sku == null");
      Utils.checkNotNull(actualPrice, "actualPrice == null");
      Utils.checkNotNull(originPrice, "originPrice == null");
      Utils.checkNotNull(quantity, "quantity == null");
      return new CartLineItemInput(variantId, sku, actualPrice, originPrice, quantity, brivinixBoxSetting, appliedPromotionInputs, totalPrice, savingPrice, recommendId);
    }

    public Builder originPrice(Long originPrice) {
      this.originPrice = originPrice;
      return this;
    }

    public Builder quantity(Long quantity) {
      this.quantity = quantity;
      return this;
    }

    public Builder savingPrice(Long savingPrice) {
      // savingPrice(null) makes the field defined, so null is sent instead of the key being
      // dropped.
      this.savingPrice = Input.fromNullable(savingPrice);
      return this;
    }

    public Builder sku(String sku) {
      this.sku = sku;
      return this;
    }

    public Builder totalPrice(Long totalPrice) {
      this.totalPrice = Input.fromNullable(totalPrice);
      return this;
    }

    public Builder variantId(String variantId) {
      this.variantId = variantId;
      return this;
    }

  }
}
