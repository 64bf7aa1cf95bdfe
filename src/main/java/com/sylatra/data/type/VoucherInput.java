/*
 * Holds optional voucher details (id, code, type and an amount) and writes them as a GraphQL input
 * object. The builder wraps each value with Input.fromNullable, and build() creates the immutable
 * object. marshaller() writes only the fields that were set. equals and hashCode cover all four,
 * and the hash is cached after the first call.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

public final class VoucherInput implements InputType {
  /**
   * Unlike the id in BrivinixBoxSubscriptionInput, this id is optional and is sent as a plain
   * string rather than through the ID custom scalar.
   */
  private final Input<String> id;

  private final Input<String> code;

  private final Input<String> type;

  private final Input<Long> value;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private; instances come from builder().build().
   */
  VoucherInput(Input<String> id, Input<String> code, Input<String> type, Input<Long> value) {
    this.id = id;
    this.code = code;
    this.type = type;
    this.value = value;
  }

  public static VoucherInputBuilder builder() {
    return new VoucherInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (id.defined) {
          writer.writeString("id", id.value);
        }
        if (code.defined) {
          writer.writeString("code", code.value);
        }
        if (type.defined) {
          writer.writeString("type", type.value);
        }
        if (value.defined) {
          // value.value is the Long inside the Input field named value. It is sent through the
          // LONG custom scalar, and an explicit null is written as null.
          writer.writeCustom("value", CustomType.LONG, value.value != null ? (Long) value.value : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof VoucherInput) {
      VoucherInput that = (VoucherInput) o;
      // Two vouchers are equal only when all four wrappers match, including whether each one was
      // set.
      return this.id.equals(that.id)
       && this.code.equals(that.code)
       && this.type.equals(that.type)
       && this.value.equals(that.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Uses the same cached multiply-then-xor hash as the other inputs, over id, code, type and
      // value in that order.
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= code.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= value.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class VoucherInputBuilder {
    /**
     * All four fields default to absent, so an unset field produces no key.
     */
    private Input<String> id = Input.absent();

    private Input<String> code = Input.absent();

    private Input<String> type = Input.absent();

    private Input<Long> value = Input.absent();

    VoucherInputBuilder() {
    }

    public VoucherInputBuilder id(String id) {
      this.id = Input.fromNullable(id);
      return this;
    }

    public VoucherInputBuilder code(String code) {
      this.code = Input.fromNullable(code);
      return this;
    }

    public VoucherInputBuilder type(String type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    public VoucherInputBuilder value(Long value) {
      this.value = Input.fromNullable(value);
      return this;
    }

    public VoucherInput build() {
      return new VoucherInput(id, code, type, value);
    }
  }
}
