package app.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.prefs.LocalDataSource;

import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.first.FirstActivity;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;

/** Job 10: at the app's start the shop's full-screen ad shows over the home tab; tapping it opens its link. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenAdsTest {

    @Before
    public void setUp() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        ShopTestSupport.freshDatabase();
    }

    @After
    public void tearDown() {
        // the stored ad would otherwise show again over later tests' home tab
        ShopTestSupport.freshDatabase();
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    @Test
    public void adShowsAtStartAndItsTapOpensTheProduct() {
        // an earlier start took the tour: slides and navigation coach marks done (the ad waits for those)
        LocalDataSource local = ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get();
        local.setSessionFlag(true);
        local.setSlideShowFlag(true);
        local.setPanelShowFlag(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("HINT", 0).edit()
                .putInt("NAVIGATION_HOME", 1).putInt("NAVIGATION_BROWSE", 1).putInt("NAVIGATION_YOU", 1).commit();

        ActivityController<MainActivity> mainRun = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainRun.get();
        // the first run's splash loads the configuration with its ads, then hands back to the main screen
        ShadowActivity.IntentForResult firstRun = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(firstRun);
        mainRun.pause().stop();
        ActivityController<FirstActivity> firstRunController = Robolectric.buildActivity(FirstActivity.class, firstRun.intent);
        FirstActivity first = firstRunController.get();
        shadowOf(first).setCallingActivity(main.getComponentName());
        firstRunController.setup();
        assertTrue(AppRun.waitFor(15, first::isFinishing));
        mainRun.restart();
        shadowOf(main).receiveResult(firstRun.intent, Activity.RESULT_OK, new Intent());
        mainRun.resume();

        FullAdsDialog[] ad = {null};
        assertTrue("no ad over " + AppLinks.fragments(main), AppRun.waitFor(20, () -> {
            ad[0] = ShopTestSupport.find(main, FullAdsDialog.class);
            return ad[0] != null && ad[0].getView() != null
                    && ad[0].getView().findViewById(R.id.h4).hasOnClickListeners();
        }));
        ad[0].getView().findViewById(R.id.h4).performClick();
        assertTrue(AppRun.waitFor(8, () -> AppRun.nextStarted(main, ProductDetailActivity.class) != null));
    }
}
