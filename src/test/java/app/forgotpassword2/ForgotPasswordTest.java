/*
 * Covers password recovery by e-mail against the stub server. The first test opens
 * SignInUpActivity on its sign-in tab, taps the forgot-password row, submits an address and waits
 * for a LayoutDialogFragment anywhere in the fragment tree. The second requests a reset through a
 * direct GraphQL mutation and reads the reset token from the server's private shop state by
 * reflection. It then opens the reset deep link with that token and checks that the stored
 * customer holds the new password's SHA-256 hash and that the app ends up signed in.
 */
package app.forgotpassword2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylatra.consumer.R;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ext.StringExtKtKt;
import app.prefs.LocalDataSource;
import app.resetpassword.ui.ResetPasswordFragment;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.main.MainActivity;
import stubserver.StubServer;
import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Forgot password, by e-mail: the sign-in screen's link leads to the request, which the server accepts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class ForgotPasswordTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void startServer() {
        AppRun.startProviders();
    }

    /**
     * Searches depth-first through each fragment's child manager and matches on simple class name
     * only. An empty manager yields false.
     */
    private static boolean hasFragment(FragmentManager manager, String simpleName) {
        for (Fragment f : manager.getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName) || hasFragment(f.getChildFragmentManager(), simpleName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void emailRequestShowsTheSentScreen() {
        Bundle args = new Bundle();
        // The args bundle picks the sign-in tab; LOCATION is passed empty.
        args.putString("TAB", "SIGN_IN");
        args.putString("LOCATION", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInUpActivity.class)
                .putExtra("SIGN_IN_UP_ARGS", args);
        SignInUpActivity activity = Robolectric.buildActivity(SignInUpActivity.class, intent).setup().get();
        // Idling lets the recycler bind its rows so that the forgot-password row exists before it
        // is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) ShopTestSupport.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.recyclerView);
        assertNotNull(list);
        // the last row is the "forgot password" link
        list.getChildAt(list.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ForgotPasswordFragment));

        View root = activity.getWindow().getDecorView();
        ((EditText) ShopTestSupport.find(root, v -> v.getId() == R.id.edtReceiverInput && v.isShown())).setText("an.nguyen@example.com");
        ShopTestSupport.find(root, v -> v.getId() == R.id.btnForgotPasswordSend).performClick();

        // the "sent" screen: the app's layout dialog with forgot_password_complete
        assertTrue(ShopTestSupport.waitFor(() -> hasFragment(activity.getSupportFragmentManager(), "LayoutDialogFragment"), 10000));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void resetLinkFromTheMailSetsTheNewPassword() throws Exception {
        // Requesting the reset straight through GraphQL, without the UI, makes the server create a
        // reset token.
        ShopTestSupport.graphql("mutation { forgotPassword(phoneOrEmail: \"an.nguyen@example.com\") { authChannel } }", null);
        // the link the stand-in shop mailed carries the reset token it keeps
        Field shopField = StubServer.class.getDeclaredField("shop");
        shopField.setAccessible(true);
        Object shop = shopField.get(null);
        Field tokensField = shop.getClass().getDeclaredField("resetTokens");
        tokensField.setAccessible(true);
        String token = ((Map<String, String>) tokensField.get(shop)).keySet().iterator().next();

        // The token reaches the app as the resetToken query parameter of the reset deep link.
        MainActivity main = AppRun.startMain(new Intent(Intent.ACTION_VIEW,
                Uri.parse("farmi://deeplink/reset_password?resetToken=" + token)));
        ResetPasswordFragment reset = AppLinks.await(main, ResetPasswordFragment.class);
        assertNotNull(AppLinks.fragments(main), reset);
        // Lists in the reset view are laid out so that the rows they hold, the password input
        // among them, exist before the search.
        ShopTestSupport.layoutLists(reset.requireView());
        ((EditText) ShopTestSupport.find(reset.requireView(), v -> v.getId() == R.id.edtReceiverInput)).setText("fresh2024");
        reset.requireView().findViewById(R.id.actionButton).performClick();

        String hashed = StringExtKtKt.hashString("fresh2024", "SHA-256");
        // The stored customer must pair the e-mail with the SHA-256 hash of the new password, the
        // same form the app sends.
        assertTrue(ShopTestSupport.waitFor(() -> AppLinks.stored("customers").stream()
                .anyMatch(c -> "an.nguyen@example.com".equals(c.get("email")) && hashed.equals(c.get("password"))), 10000));
        LocalDataSource local = ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get();
        // The reset must also leave an authenticated user in the app's local data.
        assertTrue(ShopTestSupport.waitFor(() -> local.getUserInfo() != null && local.getUserInfo().isAuthenticated(), 10000));
    }
}
