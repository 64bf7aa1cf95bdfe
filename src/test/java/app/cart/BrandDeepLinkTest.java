package app.cart;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.StubServerRule;

/** Job 12's deep link rule: a brand link whose id is not numeric opens the browse tab's brand list. */
@RunWith(RobolectricTestRunner.class)
public class BrandDeepLinkTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void nonNumericBrandLinkOpensTheBrandList() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink?type=brand&data=br-dalat"));
        MainActivity activity = AppRun.startMain(link);
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(activity, "Saigon Brewing") != null);
        assertTrue("brand list: " + AppRun.texts(activity), shown);
    }
}
