/*
 * Carries up to eight optional profile strings and writes them as a GraphQL input object. Only
 * fields that were set are sent, so callers can send a partial update. For example,
 * builder().firstName("A").email(null).build() writes firstName as "A" and email as null, and
 * omits the other six keys. The builder wraps each value with Input.fromNullable, and build()
 * creates the immutable object. equals and hashCode cover all eight wrappers, and the hash is
 * cached.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

public final class UserProfileInput implements InputType {
  /**
   * Every profile field is an Input<String>, so each can be omitted, set, or set to null
   * independently of the others.
   */
  private final Input<String> accessToken;

  private final Input<String> firstName;

  private final Input<String> lastName;

  private final Input<String> email;

  private final Input<String> phone;

  private final Input<String> birthday;

  private final Input<String> avatarUrl;

  private final Input<String> coverPhotoUrl;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private; the argument order must match the order build() passes the builder fields in.
   */
  UserProfileInput(Input<String> accessToken, Input<String> firstName, Input<String> lastName,
      Input<String> email, Input<String> phone, Input<String> birthday,
      Input<String> avatarUrl, Input<String> coverPhotoUrl) {
    this.accessToken = accessToken;
    this.firstName = firstName;
    this.lastName = lastName;
    this.email = email;
    this.phone = phone;
    this.birthday = birthday;
    this.avatarUrl = avatarUrl;
    this.coverPhotoUrl = coverPhotoUrl;
  }

  public static UserProfileInputBuilder builder() {
    return new UserProfileInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each key is written only when its wrapper is defined, and keys come out in declaration
        // order. All eight are plain strings, with no custom scalar involved.
        if (accessToken.defined) {
          writer.writeString("accessToken", accessToken.value);
        }
        if (firstName.defined) {
          writer.writeString("firstName", firstName.value);
        }
        if (lastName.defined) {
          writer.writeString("lastName", lastName.value);
        }
        if (email.defined) {
          writer.writeString("email", email.value);
        }
        if (phone.defined) {
          writer.writeString("phone", phone.value);
        }
        if (birthday.defined) {
          writer.writeString("birthday", birthday.value);
        }
        if (avatarUrl.defined) {
          writer.writeString("avatarUrl", avatarUrl.value);
        }
        if (coverPhotoUrl.defined) {
          writer.writeString("coverPhotoUrl", coverPhotoUrl.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UserProfileInput) {
      UserProfileInput that = (UserProfileInput) o;
      // Compares all eight wrappers in turn and stops at the first that differs.
      return this.accessToken.equals(that.accessToken)
       && this.firstName.equals(that.firstName)
       && this.lastName.equals(that.lastName)
       && this.email.equals(that.email)
       && this.phone.equals(that.phone)
       && this.birthday.equals(that.birthday)
       && this.avatarUrl.equals(that.avatarUrl)
       && this.coverPhotoUrl.equals(that.coverPhotoUrl);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      // Eight rounds of multiply-by-1000003 then xor, one per field in declaration order; int
      // overflow wraps silently.
      int h = 1;
      h *= 1000003;
      h ^= accessToken.hashCode();
      h *= 1000003;
      h ^= firstName.hashCode();
      h *= 1000003;
      h ^= lastName.hashCode();
      h *= 1000003;
      h ^= email.hashCode();
      h *= 1000003;
      h ^= phone.hashCode();
      h *= 1000003;
      h ^= birthday.hashCode();
      h *= 1000003;
      h ^= avatarUrl.hashCode();
      h *= 1000003;
      h ^= coverPhotoUrl.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class UserProfileInputBuilder {
    /**
     * Every field starts absent, so only the setters a caller invokes reach the output.
     */
    private Input<String> accessToken = Input.absent();

    private Input<String> firstName = Input.absent();

    private Input<String> lastName = Input.absent();

    private Input<String> email = Input.absent();

    private Input<String> phone = Input.absent();

    private Input<String> birthday = Input.absent();

    private Input<String> avatarUrl = Input.absent();

    private Input<String> coverPhotoUrl = Input.absent();

    UserProfileInputBuilder() {
    }

    public UserProfileInputBuilder accessToken(String accessToken) {
      this.accessToken = Input.fromNullable(accessToken);
      return this;
    }

    public UserProfileInputBuilder firstName(String firstName) {
      this.firstName = Input.fromNullable(firstName);
      return this;
    }

    public UserProfileInputBuilder lastName(String lastName) {
      this.lastName = Input.fromNullable(lastName);
      return this;
    }

    public UserProfileInputBuilder email(String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    public UserProfileInputBuilder phone(String phone) {
      this.phone = Input.fromNullable(phone);
      return this;
    }

    public UserProfileInputBuilder birthday(String birthday) {
      this.birthday = Input.fromNullable(birthday);
      return this;
    }

    public UserProfileInputBuilder avatarUrl(String avatarUrl) {
      this.avatarUrl = Input.fromNullable(avatarUrl);
      return this;
    }

    public UserProfileInputBuilder coverPhotoUrl(String coverPhotoUrl) {
      this.coverPhotoUrl = Input.fromNullable(coverPhotoUrl);
      return this;
    }

    public UserProfileInput build() {
      // Builder values are passed positionally, so their order must match the constructor's
      // parameter list.
      return new UserProfileInput(accessToken, firstName, lastName, email, phone, birthday, avatarUrl, coverPhotoUrl);
    }
  }
}
