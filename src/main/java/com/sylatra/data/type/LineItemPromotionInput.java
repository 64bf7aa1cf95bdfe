/*
 * Carries a promotion for one line item as immutable fields and writes them as a GraphQL input
 * object. Values enter only through LineItemPromotionInputBuilder, whose three fields start
 * absent. Each setter wraps its argument with Input.optional, so once a setter is called the field
 * counts as provided, even if the value is null. The marshaller skips absent fields and writes
 * provided ones, nesting each gift draft through that item's own marshaller. The hash mixes the
 * three wrappers' hashes and is cached after the first call.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;
import java.util.List;

public final class LineItemPromotionInput implements InputType {
  private final Input<String> promotionId;

  private final Input<Long> quantityPromotionalCouponUsed;

  /**
   * The elements are GiftItemDraftInput, and each one is marshalled as a nested input object
   * inside the list.
   */
  private final Input<List<GiftItemDraftInput>> giftForLineItems;

  private transient volatile int cachedHashCode;

  /**
   * Set to true only after cachedHashCode has been written, so a true flag guarantees that the
   * cached value is ready.
   */
  private transient volatile boolean hashCodeCalculated;

  LineItemPromotionInput(Input<String> promotionId, Input<Long> quantityPromotionalCouponUsed,
      Input<List<GiftItemDraftInput>> giftForLineItems) {
    this.promotionId = promotionId;
    this.quantityPromotionalCouponUsed = quantityPromotionalCouponUsed;
    this.giftForLineItems = giftForLineItems;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // An undefined wrapper means the caller never set the field, so nothing is written for it,
        // not even a null.
        if (promotionId.defined) {
          writer.writeString("promotionId", promotionId.value);
        }
        if (quantityPromotionalCouponUsed.defined) {
          writer.writeCustom("quantityPromotionalCouponUsed", CustomType.LONG, quantityPromotionalCouponUsed.value != null ? quantityPromotionalCouponUsed.value : null);
        }
        if (giftForLineItems.defined) {
          // A list that was set to null gets no ListWriter, and the list is written as a single
          // null instead of being looped over.
          writer.writeList("giftForLineItems", giftForLineItems.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final GiftItemDraftInput $item : giftForLineItems.value) {
                // A null draft is written as a null list item rather than dropped, so the list
                // keeps its length.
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
    if (o instanceof LineItemPromotionInput) {
      LineItemPromotionInput that = (LineItemPromotionInput) o;
      return this.promotionId.equals(that.promotionId)
       && this.quantityPromotionalCouponUsed.equals(that.quantityPromotionalCouponUsed)
       && this.giftForLineItems.equals(that.giftForLineItems);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // If two threads race here, both compute the same value from the final fields; the volatile
    // flag written after the value makes the cached number visible before the flag reads true.
    if (!hashCodeCalculated) {
      int h = 1;
      // The field order fixes the result: starting at h = 1, each field multiplies h by 1000003
      // and then XORs in that field's hash, wrapping on int overflow.
      h *= 1000003;
      h ^= promotionId.hashCode();
      h *= 1000003;
      h ^= quantityPromotionalCouponUsed.hashCode();
      h *= 1000003;
      h ^= giftForLineItems.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public static LineItemPromotionInputBuilder builder() {
    return new LineItemPromotionInputBuilder();
  }

  public static final class LineItemPromotionInputBuilder {
    private Input<String> promotionId = Input.absent();

    private Input<Long> quantityPromotionalCouponUsed = Input.absent();

    private Input<List<GiftItemDraftInput>> giftForLineItems = Input.absent();

    LineItemPromotionInputBuilder() {
    }

    public LineItemPromotionInputBuilder promotionId(String promotionId) {
      // A null argument still yields a defined Input, which the marshaller sends as an explicit
      // null for promotionId.
      this.promotionId = Input.<String>optional(promotionId);
      return this;
    }

    public LineItemPromotionInputBuilder quantityPromotionalCouponUsed(Long quantityPromotionalCouponUsed) {
      this.quantityPromotionalCouponUsed = Input.<Long>optional(quantityPromotionalCouponUsed);
      return this;
    }

    public LineItemPromotionInputBuilder giftForLineItems(List<GiftItemDraftInput> giftForLineItems) {
      this.giftForLineItems = Input.<List<GiftItemDraftInput>>optional(giftForLineItems);
      return this;
    }

    /**
     * No field is checked, so an empty builder gives an input whose marshaller writes no fields.
     */
    public LineItemPromotionInput build() {
      return new LineItemPromotionInput(promotionId, quantityPromotionalCouponUsed, giftForLineItems);
    }
  }
}
