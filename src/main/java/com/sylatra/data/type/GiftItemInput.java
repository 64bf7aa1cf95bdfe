/*
 * Carries an optional variant id and gift quantity for a gift item as a GraphQL input object. The
 * builder wraps each value with Input.fromNullable, and build() creates the immutable object from
 * those wrappers. marshaller() writes only the wrappers marked defined. equals and hashCode use
 * both fields, and the hash is cached.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

public final class GiftItemInput implements InputType {
  private final Input<String> variantId;

  /**
   * Gift's quantity
   */
  private final Input<Long> quantityGift;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private; instances come from builder().build().
   */
  GiftItemInput(Input<String> variantId, Input<Long> quantityGift) {
    this.variantId = variantId;
    this.quantityGift = quantityGift;
  }

  public static GiftItemInputBuilder builder() {
    return new GiftItemInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (variantId.defined) {
          // The variant id is sent as a plain string, not through a custom scalar.
          writer.writeString("variantId", variantId.value);
        }
        if (quantityGift.defined) {
          // Sent via the LONG custom scalar; an explicit null quantity is written as null.
          writer.writeCustom("quantityGift", CustomType.LONG, quantityGift.value != null ? (Long) quantityGift.value : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality requires the exact class, so a GiftItemDraftInput with identical values does not
    // match.
    if (o instanceof GiftItemInput) {
      GiftItemInput that = (GiftItemInput) o;
      return this.variantId.equals(that.variantId)
       && this.quantityGift.equals(that.quantityGift);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once, then returned from the cache; both fields are final, so the cached value
    // never goes out of date.
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= variantId.hashCode();
      h *= 1000003;
      h ^= quantityGift.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class GiftItemInputBuilder {
    /**
     * Both fields default to absent and are left out of the output unless a setter is called.
     */
    private Input<String> variantId = Input.absent();

    private Input<Long> quantityGift = Input.absent();

    GiftItemInputBuilder() {
    }

    public GiftItemInputBuilder variantId(String variantId) {
      this.variantId = Input.fromNullable(variantId);
      return this;
    }

    /**
     * Gift's quantity
     */
    public GiftItemInputBuilder quantityGift(Long quantityGift) {
      this.quantityGift = Input.fromNullable(quantityGift);
      return this;
    }

    public GiftItemInput build() {
      return new GiftItemInput(variantId, quantityGift);
    }
  }
}
