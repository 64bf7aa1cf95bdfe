package com.sylatra.data.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;

/**
 * Input object carrying a single required id. The id is sent as the ID custom scalar rather than
 * as a plain string.
 */
public final class IdInput implements InputType {
  private final String id;

  private transient volatile int cachedHashCode;

  /**
   * Set only after cachedHashCode has been stored, so a caller that sees the flag always sees the
   * matching hash.
   */
  private transient volatile boolean hashCodeCalculated;

  IdInput(String id) {
    this.id = id;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Always written, since the id is non-null once the object has been built through the
        // builder.
        writer.writeCustom("id", CustomType.ID, id);
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof IdInput) {
      IdInput that = (IdInput) o;
      return this.id.equals(that.id);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeCalculated) {
      // With one field the result is 1000003 ^ id.hashCode().
      int h = 1;
      h *= 1000003;
      h ^= id.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public static IdInputBuilder builder() {
    return new IdInputBuilder();
  }

  public static final class IdInputBuilder {
    private String id;

    IdInputBuilder() {
    }

    public IdInputBuilder id(String id) {
      this.id = id;
      return this;
    }

    public IdInput build() {
      // Rejects a missing id at build time with "id == null". equals and hashCode dereference id
      // without a check.
      Utils.checkNotNull(id, "id == null");
      return new IdInput(id);
    }
  }
}
