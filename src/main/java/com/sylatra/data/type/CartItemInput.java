/*
 * Describes one cart item as a GraphQL input object whose eight fields are all optional Input
 * wrappers. A value set through the Builder becomes defined and is written by the marshaller, and
 * any field not set stays absent and is skipped. Quantity and prices go through the
 * CustomType.LONG scalar. The box setting is written as a nested object by its own marshaller.
 * equals and a cached hashCode cover every field.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

/**
 * Cart item input
 */
public final class CartItemInput implements InputType {
  private transient volatile int hashCodeValue;
  private transient volatile boolean hashCodeComputed;

  /**
   * Each field here uses Input, so the marshaller tells "never set" (omit the key) from "set to
   * null" (send null).
   */
  private final Input<String> productVariantId;

  private final Input<Long> quantity;

  /**
   * A nested input object. It is marshalled through the AndroidComponent's own marshaller, not as
   * a scalar.
   */
  private final Input<AndroidComponent> brivinixBoxSetting;

  private final Input<String> promotionId;

  private final Input<String> recommendId;

  private final Input<String> productId;

  private final Input<Long> actualPrice;

  private final Input<Long> originPrice;

  /**
   * Reached through Builder.build(), which always supplies non-null wrappers, so the methods below
   * can dereference them without checks.
   */
  CartItemInput(Input<String> productVariantId, Input<Long> quantity,
      Input<AndroidComponent> brivinixBoxSetting,
      Input<String> promotionId, Input<String> recommendId,
      Input<String> productId, Input<Long> actualPrice,
      Input<Long> originPrice) {
    this.productVariantId = productVariantId;
    this.quantity = quantity;
    this.brivinixBoxSetting = brivinixBoxSetting;
    this.promotionId = promotionId;
    this.recommendId = recommendId;
    this.productId = productId;
    this.actualPrice = actualPrice;
    this.originPrice = originPrice;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (productVariantId.defined) {
          writer.writeString("productVariantId", productVariantId.value);
        }
        if (quantity.defined) {
          // A defined quantity is written through the CustomType.LONG scalar, and a defined null
          // is written as null.
          writer.writeCustom("quantity", CustomType.LONG, quantity.value != null ? quantity.value : null);
        }
        if (brivinixBoxSetting.defined) {
          // A defined null writes null for the key. Otherwise the nested marshaller writes the
          // setting's fields under "brivinixBoxSetting".
          writer.writeObject("brivinixBoxSetting", brivinixBoxSetting.value != null ? brivinixBoxSetting.value.marshaller() : null);
        }
        if (promotionId.defined) {
          writer.writeString("promotionId", promotionId.value);
        }
        if (recommendId.defined) {
          writer.writeString("recommendId", recommendId.value);
        }
        if (productId.defined) {
          writer.writeString("productId", productId.value);
        }
        if (actualPrice.defined) {
          writer.writeCustom("actualPrice", CustomType.LONG, actualPrice.value != null ? actualPrice.value : null);
        }
        if (originPrice.defined) {
          writer.writeCustom("originPrice", CustomType.LONG, originPrice.value != null ? originPrice.value : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CartItemInput) {
      CartItemInput that = (CartItemInput) o;
      // Compares all eight wrappers pairwise with their own equals; any single mismatch makes the
      // inputs unequal.
      return this.productVariantId.equals(that.productVariantId)
       && this.quantity.equals(that.quantity)
       && this.brivinixBoxSetting.equals(that.brivinixBoxSetting)
       && this.promotionId.equals(that.promotionId)
       && this.recommendId.equals(that.recommendId)
       && this.productId.equals(that.productId)
       && this.actualPrice.equals(that.actualPrice)
       && this.originPrice.equals(that.originPrice);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once: from 1, each step multiplies by 1000003 and XORs in the next wrapper's hash
    // in declaration order. Integer overflow wraps without error.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= productVariantId.hashCode();
      h *= 1000003;
      h ^= quantity.hashCode();
      h *= 1000003;
      h ^= brivinixBoxSetting.hashCode();
      h *= 1000003;
      h ^= promotionId.hashCode();
      h *= 1000003;
      h ^= recommendId.hashCode();
      h *= 1000003;
      h ^= productId.hashCode();
      h *= 1000003;
      h ^= actualPrice.hashCode();
      h *= 1000003;
      h ^= originPrice.hashCode();
      // The value is stored before the flag is raised, so the volatile flag guarantees readers see
      // the stored hash.
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  /**
   * Builder has no setters for brivinixBoxSetting, promotionId or actualPrice, so they always remain
   * absent and are never sent.
   */
  public static final class Builder {
    /**
     * Fields start absent, so any field whose setter is not called is skipped by the marshaller.
     */
    private Input<String> productVariantId = Input.absent();

    private Input<Long> quantity = Input.absent();

    private Input<AndroidComponent> brivinixBoxSetting = Input.absent();

    private Input<String> promotionId = Input.absent();

    private Input<String> recommendId = Input.absent();

    private Input<String> productId = Input.absent();

    private Input<Long> actualPrice = Input.absent();

    private Input<Long> originPrice = Input.absent();

    Builder() {
    }

    /**
     * Performs no validation. An item with nothing set still builds, and its marshaller writes no
     * fields.
     */
    public CartItemInput build() {
      return new CartItemInput(productVariantId, quantity, brivinixBoxSetting, promotionId, recommendId, productId, actualPrice, originPrice);
    }

    public Builder originPrice(Long originPrice) {
      this.originPrice = Input.fromNullable(originPrice);
      return this;
    }

    public Builder productId(String productId) {
      this.productId = Input.fromNullable(productId);
      return this;
    }

    public Builder productVariantId(String productVariantId) {
      this.productVariantId = Input.fromNullable(productVariantId);
      return this;
    }

    /**
     * quantity(null) marks the field defined, so null is sent rather than the key being omitted.
     */
    public Builder quantity(Long quantity) {
      this.quantity = Input.fromNullable(quantity);
      return this;
    }

    public Builder recommendId(String recommendId) {
      this.recommendId = Input.fromNullable(recommendId);
      return this;
    }

  }
}
