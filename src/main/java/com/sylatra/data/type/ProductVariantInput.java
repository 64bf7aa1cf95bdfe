/*
 * Holds an optional product variant id, an optional registered flag and an optional recommendation
 * id, and writes them as a GraphQL input object. ProductVariantInputBuilder starts with all three
 * fields absent and wraps each setter argument with Input.optional. The marshaller writes only the
 * fields that were provided, sending null where a setter got null. Equality and the cached hash
 * are both based on the three wrappers.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

public final class ProductVariantInput implements InputType {
  private final Input<String> productVariantId;

  /**
   * A boxed Boolean so that the field can be absent, explicitly null, true or false.
   */
  private final Input<Boolean> registered;

  private final Input<String> recommendId;

  private transient volatile int cachedHashCode;

  /**
   * Guards cachedHashCode: it is written only after the hash is stored, so true means the stored
   * value is complete.
   */
  private transient volatile boolean hashCodeCalculated;

  ProductVariantInput(Input<String> productVariantId, Input<Boolean> registered,
      Input<String> recommendId) {
    this.productVariantId = productVariantId;
    this.registered = registered;
    this.recommendId = recommendId;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Absent fields produce no key at all; a field set to null produces an explicit null.
        if (productVariantId.defined) {
          writer.writeString("productVariantId", productVariantId.value);
        }
        if (registered.defined) {
          // writeBoolean receives the boxed value, so calling registered(null) leads to an
          // explicit null rather than false.
          writer.writeBoolean("registered", registered.value);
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
    if (o instanceof ProductVariantInput) {
      ProductVariantInput that = (ProductVariantInput) o;
      return this.productVariantId.equals(that.productVariantId)
       && this.registered.equals(that.registered)
       && this.recommendId.equals(that.recommendId);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The fields are final, so concurrent first calls compute identical values, and caching them
    // is harmless.
    if (!hashCodeCalculated) {
      int h = 1;
      // The result is ((1000003 ^ a) * 1000003 ^ b) * 1000003 ^ c for the three wrapper hashes,
      // wrapping on int overflow.
      h *= 1000003;
      h ^= productVariantId.hashCode();
      h *= 1000003;
      h ^= registered.hashCode();
      h *= 1000003;
      h ^= recommendId.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public static ProductVariantInputBuilder builder() {
    return new ProductVariantInputBuilder();
  }

  public static final class ProductVariantInputBuilder {
    private Input<String> productVariantId = Input.absent();

    private Input<Boolean> registered = Input.absent();

    private Input<String> recommendId = Input.absent();

    ProductVariantInputBuilder() {
    }

    public ProductVariantInputBuilder productVariantId(String productVariantId) {
      this.productVariantId = Input.<String>optional(productVariantId);
      return this;
    }

    public ProductVariantInputBuilder registered(Boolean registered) {
      // Passing null still marks the field as defined; leave the setter uncalled to omit
      // registered from the request.
      this.registered = Input.<Boolean>optional(registered);
      return this;
    }

    public ProductVariantInputBuilder recommendId(String recommendId) {
      this.recommendId = Input.<String>optional(recommendId);
      return this;
    }

    /**
     * No field is required, so an empty builder yields an input that writes no fields.
     */
    public ProductVariantInput build() {
      return new ProductVariantInput(productVariantId, registered, recommendId);
    }
  }
}
