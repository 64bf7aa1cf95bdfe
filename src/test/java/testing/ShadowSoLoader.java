/*
 * Robolectric runs this instead of SoLoader.init, so neither the context nor the exopackage flag
 * is read; the only effect is switching SoLoader into its test mode.
 */
package testing;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's application has no native library directory, which SoLoader's init reads: under
 * test, init puts SoLoader in its own test mode (native libraries load through System) instead.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, boolean nativeExopackage) {
        SoLoader.setInTestMode();
    }
}
