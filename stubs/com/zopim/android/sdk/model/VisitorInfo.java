// Stand-in for the Zopim chat SDK (com.zopim.android.sdk, not served): who the chat visitor is.
package com.zopim.android.sdk.model;

import java.io.Serializable;

public class VisitorInfo implements Serializable {
  private final String name;
  private final String email;
  private final String phoneNumber;

  VisitorInfo(Builder builder) {
    this.name = builder.name;
    this.email = builder.email;
    this.phoneNumber = builder.phoneNumber;
  }

  /**
   * Only the name can be read back here; Zopim's VisitorInfo also gives the e-mail and phone
   * number.
   */
  public String getName() {
    return name;
  }

  public static class Builder {
    private String name;
    private String email;
    private String phoneNumber;

    public Builder name(String name) {
      this.name = name;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    public Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public VisitorInfo build() {
      return new VisitorInfo(this);
    }
  }
}
