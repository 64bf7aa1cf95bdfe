package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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

import app.model.UserInfo;
import app.prefs.LocalDataSource;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * Job 1: the app start's splash loads the app info and configuration, refreshes the stored user's
 * session and profile, then opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartSplashTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /** A start after the first: the splash runs and opens the main screen. */
    private static void splashOpensMainScreen() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(com.sylatra.consumer.R.id.fragment_container) instanceof SplashFragment);

        Intent[] next = new Intent[1];
        assertTrue(ShopTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void splashStoresAppIdAndOpensMainScreen() {
        BrivinixApplication app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        LocalDataSource local = app.appStartHandler.get();
        local.setSessionFlag(true);

        splashOpensMainScreen();
        assertNotNull(local.getConfiguration());
        assertEquals("NOT_INVITATION_CODE", local.getInvitationCode());
    }

    /**
     * A stored user without a customer id gets a new token from the splash (and so the id); the
     * next splash reads the signed-in customer's profile by that id.
     */
    @Test
    public void splashRefreshesAStoredUsersTokenThenItsProfile() {
        BrivinixApplication app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        LocalDataSource local = app.appStartHandler.get();
        local.setSessionFlag(true);
        UserInfo user = ShopTestSupport.signIn(local);
        local.setUserInfo(new UserInfo(user.getPhoneNumber(), user.getEmail(), user.getFirstName(), user.getLastName(),
                user.getToken(), user.getRefreshToken(), null, null, null, null, null, null, null));

        splashOpensMainScreen();
        String token = local.getUserInfo().getToken();
        assertNotEquals(user.getToken(), token);
        assertEquals(user.getCustomerId(), local.getUserInfo().getCustomerId());

        // the customer's name changed elsewhere
        ShopTestSupport.graphql("mutation { updateProfile(firstName: \"Binh\") { token } }", token);
        splashOpensMainScreen();
        assertEquals("Binh", local.getUserInfo().getFirstName());
        assertEquals(token, local.getUserInfo().getToken());
    }
}
