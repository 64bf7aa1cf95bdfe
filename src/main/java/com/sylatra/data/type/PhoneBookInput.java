/*
 * Holds a phone-book entry for a GraphQL request: a required phoneBookId and seven optional
 * fields, including a list of phone numbers and a gender enum. PhoneBookInputBuilder stores
 * phoneBookId as a plain String, wraps the other seven with Input.optional, and build() rejects a
 * missing id before calling the constructor. The marshaller always writes phoneBookId first, then
 * writes each optional field only if it was provided. equals and hashCode cover all eight fields,
 * and the hash is cached after its first computation.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.List;

public final class PhoneBookInput implements InputType {
  /**
   * A plain String, not an Input, because the field is required; build() guarantees it is
   * non-null.
   */
  private final String phoneBookId;

  private final Input<String> firstName;

  private final Input<String> lastName;

  /**
   * A list of raw phone-number strings; the list can be absent, null, or contain null entries, and
   * each case is written differently.
   */
  private final Input<List<String>> phoneNumber;

  private final Input<String> email;

  private final Input<Gender> gender;

  private final Input<String> avatarUrl;

  private final Input<String> birthday;

  private transient volatile int cachedHashCode;

  /**
   * Becomes true after cachedHashCode is stored; the volatile write order lets other threads trust
   * the cached value once they see true.
   */
  private transient volatile boolean hashCodeCalculated;

  PhoneBookInput(String phoneBookId, Input<String> firstName, Input<String> lastName,
      Input<List<String>> phoneNumber, Input<String> email, Input<Gender> gender,
      Input<String> avatarUrl, Input<String> birthday) {
    this.phoneBookId = phoneBookId;
    this.firstName = firstName;
    this.lastName = lastName;
    this.phoneNumber = phoneNumber;
    this.email = email;
    this.gender = gender;
    this.avatarUrl = avatarUrl;
    this.birthday = birthday;
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Written with no defined check, so every marshalled entry carries phoneBookId.
        writer.writeString("phoneBookId", phoneBookId);
        if (firstName.defined) {
          writer.writeString("firstName", firstName.value);
        }
        if (lastName.defined) {
          writer.writeString("lastName", lastName.value);
        }
        if (phoneNumber.defined) {
          // A phoneNumber set to null is written as a null list, while a phoneNumber that was
          // never set is left out entirely.
          writer.writeList("phoneNumber", phoneNumber.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(final InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final String $item : phoneNumber.value) {
                // Entries are written unchanged, so a null entry becomes a null item in the list.
                listItemWriter.writeString($item);
              }
            }
          } : null);
        }
        if (email.defined) {
          writer.writeString("email", email.value);
        }
        if (gender.defined) {
          // Sends the enum's raw string, or null if gender(null) was called.
          writer.writeString("gender", gender.value != null ? gender.value.rawValue() : null);
        }
        if (avatarUrl.defined) {
          writer.writeString("avatarUrl", avatarUrl.value);
        }
        if (birthday.defined) {
          writer.writeString("birthday", birthday.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhoneBookInput) {
      PhoneBookInput that = (PhoneBookInput) o;
      // phoneBookId is compared with String.equals and the rest through their Input wrappers, so
      // an unset optional field differs from one explicitly set to null.
      return this.phoneBookId.equals(that.phoneBookId)
       && this.firstName.equals(that.firstName)
       && this.lastName.equals(that.lastName)
       && this.phoneNumber.equals(that.phoneNumber)
       && this.email.equals(that.email)
       && this.gender.equals(that.gender)
       && this.avatarUrl.equals(that.avatarUrl)
       && this.birthday.equals(that.birthday);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once from final fields; a race between threads only repeats the same arithmetic.
    if (!hashCodeCalculated) {
      int h = 1;
      h *= 1000003;
      // The chain starts from the required id: h = 1000003 ^ phoneBookId.hashCode(), and the seven
      // optional wrappers are then folded in by multiplying by 1000003 and XORing.
      h ^= phoneBookId.hashCode();
      h *= 1000003;
      h ^= firstName.hashCode();
      h *= 1000003;
      h ^= lastName.hashCode();
      h *= 1000003;
      h ^= phoneNumber.hashCode();
      h *= 1000003;
      h ^= email.hashCode();
      h *= 1000003;
      h ^= gender.hashCode();
      h *= 1000003;
      h ^= avatarUrl.hashCode();
      h *= 1000003;
      h ^= birthday.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public static PhoneBookInputBuilder builder() {
    return new PhoneBookInputBuilder();
  }

  public static final class PhoneBookInputBuilder {
    /**
     * Left null until phoneBookId() is called; build() fails if it is still null then.
     */
    private String phoneBookId;

    private Input<String> firstName = Input.absent();

    private Input<String> lastName = Input.absent();

    private Input<List<String>> phoneNumber = Input.absent();

    private Input<String> email = Input.absent();

    private Input<Gender> gender = Input.absent();

    private Input<String> avatarUrl = Input.absent();

    private Input<String> birthday = Input.absent();

    PhoneBookInputBuilder() {
    }

    public PhoneBookInputBuilder phoneBookId(String phoneBookId) {
      // Stored as given, with no Input wrapper, so null here is not an explicit null and instead
      // makes build() fail.
      this.phoneBookId = phoneBookId;
      return this;
    }

    public PhoneBookInputBuilder firstName(String firstName) {
      this.firstName = Input.<String>optional(firstName);
      return this;
    }

    public PhoneBookInputBuilder lastName(String lastName) {
      this.lastName = Input.<String>optional(lastName);
      return this;
    }

    public PhoneBookInputBuilder phoneNumber(List<String> phoneNumber) {
      // Input.optional marks the list as provided even when it is null, which sends "phoneNumber":
      // null.
      this.phoneNumber = Input.<List<String>>optional(phoneNumber);
      return this;
    }

    public PhoneBookInputBuilder email(String email) {
      this.email = Input.<String>optional(email);
      return this;
    }

    public PhoneBookInputBuilder gender(Gender gender) {
      this.gender = Input.<Gender>optional(gender);
      return this;
    }

    public PhoneBookInputBuilder avatarUrl(String avatarUrl) {
      this.avatarUrl = Input.<String>optional(avatarUrl);
      return this;
    }

    public PhoneBookInputBuilder birthday(String birthday) {
      this.birthday = Input.<String>optional(birthday);
      return this;
    }

    public PhoneBookInput build() {
      // Throws with the message "phoneBookId == null" before construction, so a PhoneBookInput is
      // never built from a builder without an id.
      Utils.checkNotNull(phoneBookId, "phoneBookId == null");
      return new PhoneBookInput(phoneBookId, firstName, lastName, phoneNumber, email, gender, avatarUrl, birthday);
    }
  }
}
