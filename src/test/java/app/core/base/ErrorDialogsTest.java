/*
 * Checks two dialogs against the stub shop. The blocked test marks the seeded customer as blocked,
 * follows the login deep link to the sign-in activity and signs in. It expects BlockDialog, whose
 * call button must dial the configured customer service number. The offline test switches the main
 * activity's network state off and on, and expects NoConnectionDialogFragment to appear and then
 * go away.
 */
package app.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.blockdialog.BlockDialog;
import app.noconnection.NoConnectionDialogFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The blocked-account dialog (call customer service), which a blocked customer's sign-in opens, and the offline dialog. */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogsTest {

    private MainActivity main;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
    }

    /**
     * Waits up to 3000 for a fragment of the given type that has a view, then looks it up again.
     * It returns null if none was found, which the caller's assertNotNull reports together with
     * the fragment list.
     */
    private <T extends androidx.fragment.app.Fragment> T shown(Class<T> type) {
        ShopTestSupport.waitFor(() -> {
            T f = ShopTestSupport.find(main, type);
            return f != null && f.getView() != null;
        }, 3000);
        return ShopTestSupport.find(main, type);
    }

    @Test
    public void blockedCustomerSigningInSeesTheBlockDialogWhichCallsSupport() {
        // the shop blocked the seeded customer
        AppLinks.stored("customers").get(0).put("status", "BLOCK");
        AppRun.startProviders();
        main = AppRun.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink/screen/login")));
        Intent[] started = {null};
        // Under Robolectric, MainActivity only records the start of SignInUpActivity. Its Intent
        // is captured here, and the activity is then built and set up with that Intent.
        assertTrue(AppLinks.fragments(main), ShopTestSupport.waitFor(
                () -> (started[0] = AppRun.nextStarted(main, SignInUpActivity.class)) != null, 8000));
        SignInUpActivity signIn = Robolectric.buildActivity(SignInUpActivity.class, started[0]).setup().get();
        ShopTestSupport.enterSignIn(signIn, ShopTestSupport.PHONE, "secret123");

        BlockDialog dialog = AppLinks.await(signIn, BlockDialog.class);
        assertNotNull(AppLinks.fragments(signIn), dialog);
        // Drains the activities started before the click, so the next started activity read
        // afterwards is the one the call button started.
        while (shadowOf(signIn).getNextStartedActivity() != null) {
            // earlier starts
        }
        dialog.requireView().findViewById(R.id.callButton).performClick();
        Intent dial = shadowOf(signIn).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The expected number comes from the dialog's own configuration, so the test does not fix
        // it.
        assertEquals("tel:" + dialog.localDataSource.getConfiguration().getCustomerService(), dial.getDataString());
    }

    @Test
    public void offlineDialogComesAndGoesWithTheNetwork() {
        main = AppLinks.openSignedIn("farmi://deeplink/screen/home");
        // The condition never holds, so this is a fixed 500 pause before the network is turned
        // off.
        ShopTestSupport.waitFor(() -> false, 500);
        main.setNetworkState(false);
        assertNotNull(AppLinks.fragments(main), shown(NoConnectionDialogFragment.class));
        main.setNetworkState(true);
        assertTrue(ShopTestSupport.waitFor(() -> {
            NoConnectionDialogFragment f = ShopTestSupport.find(main, NoConnectionDialogFragment.class);
            // Either way counts as gone: the fragment is removed entirely, or it is still found
            // but no longer added.
            return f == null || !f.isAdded();
        }, 3000));
    }
}
