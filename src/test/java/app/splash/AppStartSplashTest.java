package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.first.FirstActivity;
import com.sylatra.presentation.main.MainActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.LocalDataSource;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Job 1: the app start's splash loads the app info and configuration, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartSplashTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void splashStoresAppIdAndOpensMainScreen() {
        BrivinixApplication app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        LocalDataSource local = app.appStartHandler.get();
        local.setSessionFlag(true);

        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(com.sylatra.consumer.R.id.fragment_container) instanceof SplashFragment);

        Intent[] next = new Intent[1];
        assertTrue(ShopTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertNotNull(local.getConfiguration());
        assertEquals("NOT_INVITATION_CODE", local.getInvitationCode());
    }
}
