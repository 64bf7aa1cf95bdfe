/*
 * Holds four optional app-setting values and writes them out as a GraphQL input object. Callers
 * fill a builder whose setters wrap each value with Input.fromNullable, then build() copies the
 * wrappers into this immutable object. marshaller() later writes only the defined wrappers, in
 * declaration order. equals and hashCode use the same four wrappers, and the hash is cached after
 * its first computation.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

public final class AppSettingsInput implements InputType {
  private final Input<String> language;

  private final Input<Boolean> notification;

  private final Input<String> versionApp;

  private final Input<String> versionOS;

  /**
   * Cached hash result; transient keeps it out of Java serialization, and volatile makes a value
   * stored by one thread visible to others.
   */
  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Package-private, so instances come from builder().build().
   */
  AppSettingsInput(Input<String> language, Input<Boolean> notification, Input<String> versionApp,
      Input<String> versionOS) {
    this.language = language;
    this.notification = notification;
    this.versionApp = versionApp;
    this.versionOS = versionOS;
  }

  public static AppSettingsInputBuilder builder() {
    return new AppSettingsInputBuilder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // The defined flag separates "never set" from "set to null": a builder that never calls
        // language(...) writes no key, while language(null) writes the key with a null value.
        if (language.defined) {
          writer.writeString("language", language.value);
        }
        if (notification.defined) {
          writer.writeBoolean("notification", notification.value);
        }
        if (versionApp.defined) {
          writer.writeString("versionApp", versionApp.value);
        }
        if (versionOS.defined) {
          writer.writeString("versionOS", versionOS.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppSettingsInput) {
      AppSettingsInput that = (AppSettingsInput) o;
      return this.language.equals(that.language)
       && this.notification.equals(that.notification)
       && this.versionApp.equals(that.versionApp)
       && this.versionOS.equals(that.versionOS);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Two threads may both find the flag false and compute at once; since every field is final
    // they get the same number, so the race only repeats work. $hashCode is stored before the
    // volatile flag, so a thread that sees the flag set also sees the finished hash.
    if (!$hashCodeMemoized) {
      int h = 1;
      // The running value is multiplied by 1000003 before each field is xored in, so earlier
      // fields are scrambled again at every later step and field order changes the result; int
      // overflow simply wraps.
      h *= 1000003;
      h ^= language.hashCode();
      h *= 1000003;
      h ^= notification.hashCode();
      h *= 1000003;
      h ^= versionApp.hashCode();
      h *= 1000003;
      h ^= versionOS.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  public static final class AppSettingsInputBuilder {
    /**
     * Every field starts absent, so build() with no setter calls gives an object whose marshaller
     * writes no fields at all.
     */
    private Input<String> language = Input.absent();

    private Input<Boolean> notification = Input.absent();

    private Input<String> versionApp = Input.absent();

    private Input<String> versionOS = Input.absent();

    AppSettingsInputBuilder() {
    }

    public AppSettingsInputBuilder language(String language) {
      this.language = Input.fromNullable(language);
      return this;
    }

    public AppSettingsInputBuilder notification(Boolean notification) {
      this.notification = Input.fromNullable(notification);
      return this;
    }

    public AppSettingsInputBuilder versionApp(String versionApp) {
      this.versionApp = Input.fromNullable(versionApp);
      return this;
    }

    public AppSettingsInputBuilder versionOS(String versionOS) {
      this.versionOS = Input.fromNullable(versionOS);
      return this;
    }

    public AppSettingsInput build() {
      return new AppSettingsInput(language, notification, versionApp, versionOS);
    }
  }
}
