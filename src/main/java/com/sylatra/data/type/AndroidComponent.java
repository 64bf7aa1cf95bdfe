/*
 * An Apollo input type with no fields. Its marshaller writes nothing, so the value is sent as an
 * empty object. Both constructors are package-private, so code in other packages gets an instance
 * only through builder().build().
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

/**
 * Input object sent as brivinixBoxSetting of a cart item. The builders of CartItemInput and
 * CartLineItemInput never set it, so no field of it is known; it writes an empty object.
 */
public final class AndroidComponent implements InputType {
  AndroidComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // A new marshaller is made on each call. Its marshal body is empty, so it never touches the
    // writer and cannot throw.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
      }
    };
  }

  public static final class Builder {
    Builder() {
    }

    public AndroidComponent build() {
      return new AndroidComponent();
    }
  }
}
