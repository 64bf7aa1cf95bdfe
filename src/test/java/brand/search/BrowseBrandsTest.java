package brand.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testing.AppRun;

import browse.BrowseTabFragment;

/** Job 12: the browse tab lists the brands; a brand's page shows its products. */
@RunWith(RobolectricTestRunner.class)
public class BrowseBrandsTest {

    @Before
    public void startServer() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
    }

    @After
    public void stopServer() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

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
