/*
 * Wraps a single optional name as a GraphQL input object. The Builder marks the name defined when
 * its setter is called, even with null, and the marshaller writes it only in that case.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

/**
 * Name input
 */
public final class NameInput implements InputType {
  private transient volatile int hashCodeValue;
  private transient volatile boolean hashCodeComputed;

  private final Input<String> name;

  NameInput(Input<String> name) {
    this.name = name;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Tests defined, not value != null, so an explicitly null name is still sent as null.
        if (name.defined) {
          writer.writeString("name", name.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof NameInput) {
      NameInput that = (NameInput) o;
      return this.name.equals(that.name);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Cached after the first call. With one field the result is 1000003 XOR the wrapper's hash.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= name.hashCode();
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  public static final class Builder {
    private Input<String> name = Input.absent();

    Builder() {
    }

    /**
     * Builds even if name was never set; the marshaller then writes no fields.
     */
    public NameInput build() {
      return new NameInput(name);
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }
  }
}
