/*
 * Holds optional payment settings: a payment type, a currency code and an amount paid by coin,
 * written as a GraphQL input object. The builder wraps each value with Input.fromNullable, and
 * build() creates the immutable object. marshaller() writes only the defined fields, sending the
 * two enums by rawValue() and the amount through the LONG custom scalar. equals and hashCode cover
 * all three fields, and the hash is cached.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

public final class PaymentInput implements InputType {
  private final Input<PaymentType> paymentType;

  private final Input<CurrencyCode> currencyCode;

  private final Input<Long> paidByCoin;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private; instances come from builder().build().
   */
  PaymentInput(Input<PaymentType> paymentType, Input<CurrencyCode> currencyCode,
      Input<Long> paidByCoin) {
    this.paymentType = paymentType;
    this.currencyCode = currencyCode;
    this.paidByCoin = paidByCoin;
  }

  public static PaymentInputBuilder builder() {
    return new PaymentInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (paymentType.defined) {
          // An enum set explicitly to null is written as a null string; an absent enum writes no
          // key.
          writer.writeString("paymentType", paymentType.value != null ? paymentType.value.rawValue() : null);
        }
        if (currencyCode.defined) {
          writer.writeString("currencyCode", currencyCode.value != null ? currencyCode.value.rawValue() : null);
        }
        if (paidByCoin.defined) {
          // The coin amount is passed to the adapter registered for CustomType.LONG, which decides
          // its wire form.
          writer.writeCustom("paidByCoin", CustomType.LONG, paidByCoin.value != null ? (Long) paidByCoin.value : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PaymentInput) {
      PaymentInput that = (PaymentInput) o;
      // Compares the Input wrappers themselves, using each wrapper's own equals.
      return this.paymentType.equals(that.paymentType)
       && this.currencyCode.equals(that.currencyCode)
       && this.paidByCoin.equals(that.paidByCoin);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // The multiply-then-xor chain runs over the three fields in declaration order; reordering
      // fields would change the hash values.
      int h = 1;
      h *= 1000003;
      h ^= paymentType.hashCode();
      h *= 1000003;
      h ^= currencyCode.hashCode();
      h *= 1000003;
      h ^= paidByCoin.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class PaymentInputBuilder {
    /**
     * Absent defaults mean a payment with no setter calls marshals to an empty object.
     */
    private Input<PaymentType> paymentType = Input.absent();

    private Input<CurrencyCode> currencyCode = Input.absent();

    private Input<Long> paidByCoin = Input.absent();

    PaymentInputBuilder() {
    }

    public PaymentInputBuilder paymentType(PaymentType paymentType) {
      this.paymentType = Input.fromNullable(paymentType);
      return this;
    }

    public PaymentInputBuilder currencyCode(CurrencyCode currencyCode) {
      this.currencyCode = Input.fromNullable(currencyCode);
      return this;
    }

    public PaymentInputBuilder paidByCoin(Long paidByCoin) {
      this.paidByCoin = Input.fromNullable(paidByCoin);
      return this;
    }

    public PaymentInput build() {
      return new PaymentInput(paymentType, currencyCode, paidByCoin);
    }
  }
}
