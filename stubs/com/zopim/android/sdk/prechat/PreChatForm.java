// Stand-in for the Zopim chat SDK (com.zopim.android.sdk, not served): the fields a visitor must
// fill in on the chat screen before the first message.
package com.zopim.android.sdk.prechat;

import java.io.Serializable;

public class PreChatForm implements Serializable {
  public enum Field {
    /**
     * Only REQUIRED exists here; Zopim's Field also lets a form field be optional.
     */
    REQUIRED
  }

  final Field name;
  final Field email;
  final Field phoneNumber;

  PreChatForm(Builder builder) {
    this.name = builder.name;
    this.email = builder.email;
    this.phoneNumber = builder.phoneNumber;
  }

  public static class Builder {
    private Field name;
    private Field email;
    private Field phoneNumber;

    public Builder name(Field field) {
      this.name = field;
      return this;
    }

    public Builder email(Field field) {
      this.email = field;
      return this;
    }

    public Builder phoneNumber(Field field) {
      this.phoneNumber = field;
      return this;
    }

    public PreChatForm build() {
      return new PreChatForm(this);
    }
  }
}
