/*
 * Wraps one optional transaction type enum for a GraphQL input object. The builder leaves the
 * field absent until transactionType() is called, and a call with null marks it as an explicit
 * null. The marshaller writes the enum's raw string only when the field was provided, and equality
 * and the cached hash come from the single wrapper.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

public final class TransactionTypeInput implements InputType {
  private final Input<TransactionType> transactionType;

  private transient volatile int cachedHashCode;

  /**
   * Set after cachedHashCode is stored, so once another thread reads it as true, the cached value
   * is visible to that thread.
   */
  private transient volatile boolean hashCodeCalculated;

  TransactionTypeInput(Input<TransactionType> transactionType) {
    this.transactionType = transactionType;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // An absent value writes nothing; a value provided as null writes "transactionType": null.
        if (transactionType.defined) {
          // The enum is sent as rawValue() rather than by its Java name.
          writer.writeString("transactionType", transactionType.value != null ? transactionType.value.rawValue() : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TransactionTypeInput) {
      TransactionTypeInput that = (TransactionTypeInput) o;
      return this.transactionType.equals(that.transactionType);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeCalculated) {
      int h = 1;
      h *= 1000003;
      // With one field the result is simply 1000003 ^ transactionType.hashCode().
      h ^= transactionType.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public static TransactionTypeInputBuilder builder() {
    return new TransactionTypeInputBuilder();
  }

  public static final class TransactionTypeInputBuilder {
    private Input<TransactionType> transactionType = Input.absent();

    TransactionTypeInputBuilder() {
    }

    public TransactionTypeInputBuilder transactionType(TransactionType transactionType) {
      // Input.optional makes the field defined even for a null argument.
      this.transactionType = Input.<TransactionType>optional(transactionType);
      return this;
    }

    public TransactionTypeInput build() {
      return new TransactionTypeInput(transactionType);
    }
  }
}
