// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig, not served). It holds the
// defaults the app sets from its XML resource (<defaultsMap><entry><key/><value/></entry>...) and
// the settings; there is no config server here, so a fetch completes with nothing new and activate
// leaves the values as they are; only a test's own call (setValueForTest) sets another value. Reads convert like the SDK: booleans accept 1/true/t/yes/y/on.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import androidx.annotation.NonNull;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.xmlpull.v1.XmlPullParser;

public class FirebaseRemoteConfig {
  private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
  private static FirebaseRemoteConfig instance;

  private final Map<String, String> defaults = new HashMap<>();
  private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

  /**
   * Needs no initialized FirebaseApp, unlike the SDK's getInstance, which throws
   * IllegalStateException without one.
   */
  public static synchronized FirebaseRemoteConfig getInstance() {
    if (instance == null) {
      instance = new FirebaseRemoteConfig();
    }
    return instance;
  }

  @NonNull
  public Task<Void> setDefaultsAsync(int resourceId) {
    Map<String, String> values = new HashMap<>();
    try (XmlResourceParser parser = appContext().getResources().getXml(resourceId)) {
      String tag = null;
      String key = null;
      String value = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG) {
          tag = parser.getName();
        } else if (event == XmlPullParser.TEXT) {
          if ("key".equals(tag)) {
            key = parser.getText();
          } else if ("value".equals(tag)) {
            value = parser.getText();
          }
        } else if (event == XmlPullParser.END_TAG) {
          if ("value".equals(parser.getName()) && value == null) {
            value = "";
          } else if ("entry".equals(parser.getName()) && key != null && value != null) {
            values.put(key, value);
          }
          if ("entry".equals(parser.getName())) {
            key = null;
            value = null;
          }
          tag = null;
        }
      }
    } catch (Exception e) {
      return Tasks.forException(e);
    }
    synchronized (this) {
      // Adds to the defaults already held, while the SDK replaces the whole default set, so a key
      // absent from a later resource keeps its earlier value only in this stub.
      defaults.putAll(values);
    }
    return Tasks.forResult(null);
  }

  @NonNull
  public synchronized Task<Void> setConfigSettingsAsync(@NonNull FirebaseRemoteConfigSettings settings) {
    this.settings = settings;
    return Tasks.forResult(null);
  }

  @NonNull
  public synchronized FirebaseRemoteConfigInfo getInfo() {
    // Carries only the settings, while the SDK's info also gives the last fetch time and status.
    return new FirebaseRemoteConfigInfo(settings);
  }

  /** No config server is reachable from the stand-in, so a fetch brings no values and succeeds. */
  @NonNull
  public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
    return Tasks.forResult(null);
  }

  /** Puts fetched values in use; a fetch brings none here, so nothing changes (false). */
  @NonNull
  public Task<Boolean> activate() {
    return Tasks.forResult(false);
  }

  /**
   * A test's own call, standing for a value the config server holds: it is in use at once, as
   * after a fetch and activate, until the app's next start sets the defaults again.
   */
  public synchronized void setValueForTest(@NonNull String key, @NonNull String value) {
    defaults.put(key, value);
  }

  @NonNull
  public String getString(@NonNull String key) {
    String value = value(key);
    return value == null ? "" : value;
  }

  public boolean getBoolean(@NonNull String key) {
    String value = value(key);
    return value != null && TRUE.matcher(value.trim()).matches();
  }

  public long getLong(@NonNull String key) {
    String value = value(key);
    try {
      return value == null ? 0L : Long.parseLong(value.trim());
    } catch (NumberFormatException e) {
      return 0L;
    }
  }

  private synchronized String value(String key) {
    return defaults.get(key);
  }

  private static Context appContext() throws ReflectiveOperationException {
    try {
      return FirebaseApp.getInstance().getApplicationContext();
    } catch (IllegalStateException notInitialized) {
      return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
  }
}
