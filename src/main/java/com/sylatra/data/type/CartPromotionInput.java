/*
 * Holds a cart's promotion choice as immutable fields and writes them out as a GraphQL input
 * object. Callers fill a CartPromotionInputBuilder and call build(). Every builder field starts
 * absent, and each setter marks its field as provided even when given null. marshaller() writes
 * only the provided fields, so a field that was never set is left out of the request, while a
 * field set to null is sent as an explicit null. equals and hashCode compare the three Input
 * wrappers, and the hash is computed once and then reused.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;
import java.util.List;

public final class CartPromotionInput implements InputType {
  private final Input<String> promotionId;

  private final Input<Long> quantityPromotionalCouponUsed;

  /**
   * Each gift is written through its own marshaller(), so gifts nest as input objects inside the
   * list.
   */
  private final Input<List<GiftItemInput>> giftForCarts;

  /**
   * Holds the hashCode() result, which is only valid once hashCodeCalculated is true; transient
   * keeps it out of any serialized form.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeCalculated;

  CartPromotionInput(Input<String> promotionId, Input<Long> quantityPromotionalCouponUsed,
      Input<List<GiftItemInput>> giftForCarts) {
    this.promotionId = promotionId;
    this.quantityPromotionalCouponUsed = quantityPromotionalCouponUsed;
    this.giftForCarts = giftForCarts;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Checking defined is what separates "not sent" from "sent as null"; an Input.absent()
        // wrapper is never defined, so its field is skipped.
        if (promotionId.defined) {
          writer.writeString("promotionId", promotionId.value);
        }
        if (quantityPromotionalCouponUsed.defined) {
          writer.writeCustom("quantityPromotionalCouponUsed", CustomType.LONG, quantityPromotionalCouponUsed.value != null ? quantityPromotionalCouponUsed.value : null);
        }
        if (giftForCarts.defined) {
          // When the field was set to a null list, a null ListWriter is passed so the list itself
          // is written as null instead of being iterated.
          writer.writeList("giftForCarts", giftForCarts.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final GiftItemInput $item : giftForCarts.value) {
                // A null element is still written, as a null item, so the positions of the other
                // gifts in the list are kept.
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
    if (o instanceof CartPromotionInput) {
      CartPromotionInput that = (CartPromotionInput) o;
      return this.promotionId.equals(that.promotionId)
       && this.quantityPromotionalCouponUsed.equals(that.quantityPromotionalCouponUsed)
       && this.giftForCarts.equals(that.giftForCarts);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two threads may both compute the hash here; they get the same number because the fields are
    // final. The value is stored before the volatile flag is set, so any reader that sees the flag
    // as true also sees the stored value.
    if (!hashCodeCalculated) {
      int h = 1;
      // Mixes the fields by multiply-then-xor: with field hashes a, b and c the result is
      // ((1000003 ^ a) * 1000003 ^ b) * 1000003 ^ c, and overflow wraps in int arithmetic.
      h *= 1000003;
      h ^= promotionId.hashCode();
      h *= 1000003;
      h ^= quantityPromotionalCouponUsed.hashCode();
      h *= 1000003;
      h ^= giftForCarts.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public static CartPromotionInputBuilder builder() {
    return new CartPromotionInputBuilder();
  }

  public static final class CartPromotionInputBuilder {
    private Input<String> promotionId = Input.absent();

    private Input<Long> quantityPromotionalCouponUsed = Input.absent();

    private Input<List<GiftItemInput>> giftForCarts = Input.absent();

    CartPromotionInputBuilder() {
    }

    public CartPromotionInputBuilder promotionId(String promotionId) {
      // Input.optional marks the field as defined even for a null argument, so passing null sends
      // an explicit null; to omit the field, don't call the setter at all.
      this.promotionId = Input.<String>optional(promotionId);
      return this;
    }

    public CartPromotionInputBuilder quantityPromotionalCouponUsed(Long quantityPromotionalCouponUsed) {
      this.quantityPromotionalCouponUsed = Input.<Long>optional(quantityPromotionalCouponUsed);
      return this;
    }

    public CartPromotionInputBuilder giftForCarts(List<GiftItemInput> giftForCarts) {
      this.giftForCarts = Input.<List<GiftItemInput>>optional(giftForCarts);
      return this;
    }

    /**
     * No field is required here, so building without calling any setter gives an input that
     * marshals to an empty object.
     */
    public CartPromotionInput build() {
      return new CartPromotionInput(promotionId, quantityPromotionalCouponUsed, giftForCarts);
    }
  }
}
