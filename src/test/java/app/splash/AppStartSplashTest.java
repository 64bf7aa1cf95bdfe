/*
 * Starts the main activity from a cold launch through AppRun.startMain and checks what the splash
 * leaves behind in LocalDataSource. One test stores a user without a customer id on a fresh
 * database and opens the app with an article link. The other changes the stored customer's name on
 * the server before the start. Stored values are read straight after startMain, so it is expected
 * to return only after the splash work is done.
 */
package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.article.ArticleActivity;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.UserInfo;
import app.prefs.LocalDataSource;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * A start from the launcher runs the splash, which loads the configuration and refreshes
 * the stored user's session and profile; then the main screen opens, and a link's screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartSplashTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * A cold start with a link, on a fresh database, of a stored user without a customer id: the
     * splash gets a new token (and so the id), then the link opens its screen.
     */
    @Test
    public void launcherSplashRefreshesAStoredUsersTokenThenTheLinkOpens() {
        ShopTestSupport.freshDatabase();
        LocalDataSource local = ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get();
        UserInfo user = ShopTestSupport.signIn(local);
        // Keeps the phone, email, names and both tokens, but nulls every other field. This drops
        // the customer id that the splash has to restore.
        local.setUserInfo(new UserInfo(user.getPhoneNumber(), user.getEmail(), user.getFirstName(), user.getLastName(),
                user.getToken(), user.getRefreshToken(), null, null, null, null, null, null, null));

        MainActivity main = AppRun.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink/article/401")));
        // A changed token shows the splash refreshed the session, and the customer id must come
        // back with it.
        assertNotEquals(user.getToken(), local.getUserInfo().getToken());
        assertEquals(user.getCustomerId(), local.getUserInfo().getCustomerId());
        assertNotNull(local.getConfiguration());
        assertEquals("NOT_INVITATION_CODE", local.getInvitationCode());
        // A one-element array lets the lambda keep the intent it found, since a captured local
        // variable cannot be assigned.
        Intent[] article = new Intent[1];
        assertTrue(AppRun.waitFor(8, () -> (article[0] = AppRun.nextStarted(main, ArticleActivity.class)) != null));
        // The article id is the last path segment of the link, 401 here, and is passed as
        // EXTRA_ID.
        assertEquals("401", article[0].getStringExtra("EXTRA_ID"));
    }

    /** A stored customer's name changed elsewhere: the splash reads the profile by the customer id. */
    @Test
    public void launcherSplashRefreshesTheStoredCustomersProfile() {
        LocalDataSource local = ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get();
        String token = ShopTestSupport.signIn(local).getToken();
        // The name is changed on the server with the stored token, so only a profile read at start
        // can bring Binh into the local store.
        ShopTestSupport.graphql("mutation { updateProfile(firstName: \"Binh\") { token } }", token);

        AppRun.startMain(null);
        assertEquals("Binh", local.getUserInfo().getFirstName());
        // Unlike the first test, here the token is expected to survive the start unchanged.
        assertEquals(token, local.getUserInfo().getToken());
    }
}
