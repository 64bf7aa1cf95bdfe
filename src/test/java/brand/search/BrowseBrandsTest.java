package brand.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.StubServerRule;

import browse.BrowseTabFragment;

/** Job 12: the browse tab lists the brands; a brand's page shows its products. */
@RunWith(RobolectricTestRunner.class)
public class BrowseBrandsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void brandTabListsBrands() {
        MainActivity activity = AppRun.startMain(null);
        BrowseTabFragment.Launcher.launch(activity, BrowseTabFragment.TabType.Brand);
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(activity, "Mekong Orchard") != null);
        assertTrue("brand shown: " + AppRun.texts(activity), shown);

        assertTrue(AppRun.clickText(activity, "Mekong Orchard"));
        boolean products = AppRun.waitFor(8, () -> AppRun.findText(activity, "Bưởi da xanh") != null);
        assertTrue("brand products: " + AppRun.texts(activity), products);
    }
}
