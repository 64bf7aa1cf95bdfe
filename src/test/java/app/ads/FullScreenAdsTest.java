/*
 * Marks the tour as taken, starts the main screen and waits for the full-screen ad dialog to show
 * with a tappable image. Tapping that image must start the product detail screen. The database is
 * reset both before and after each test.
 */
package app.ads;

import static org.junit.Assert.assertTrue;

import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** At the app's start the shop's full-screen ad shows over the home tab; tapping it opens its link. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
    }

    @After
    public void tearDown() {
        // the stored ad would otherwise show again over later tests' home tab
        ShopTestSupport.freshDatabase();
    }

    @Test
    public void adShowsAtStartAndItsTapOpensTheProduct() {
        // an earlier start took the tour: slides and navigation coach marks done (the ad waits for those)
        AppRun.tourTaken();

        // the first run's splash loads the configuration with its ads, then hands back to the main screen
        MainActivity main = AppRun.startMain(null);

        // A one-slot array lets the polling lambda hand the dialog it found out to the test.
        FullAdsDialog[] ad = {null};
        assertTrue("no ad over " + AppLinks.fragments(main), AppRun.waitFor(20, () -> {
            ad[0] = ShopTestSupport.find(main, FullAdsDialog.class);
            // The wait lasts until the image has a click listener, not just until the dialog
            // exists, because a tap made before the listener is set would do nothing.
            return ad[0] != null && ad[0].getView() != null
                    && ad[0].getView().findViewById(R.id.h4).hasOnClickListeners();
        }));
        ad[0].getView().findViewById(R.id.h4).performClick();
        assertTrue(AppRun.waitFor(8, () -> AppRun.nextStarted(main, ProductDetailActivity.class) != null));
    }
}
