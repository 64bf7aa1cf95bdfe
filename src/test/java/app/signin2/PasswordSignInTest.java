/*
 * Runs the sign-in screen against the stub server through three routes. The first is phone and
 * password typed into the form. The second is a Google One Tap result fed straight to the
 * fragment. The third is a Facebook login carried through Facebook's own activity. Every route
 * opens SignInUpActivity with the same sign-in arguments, then polls the stored user in
 * LocalDataSource and whether the activity finishes; the social routes are also checked against
 * the customers the stub server stored.
 */
package app.signin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.LocalDataSource;
import testing.AppRun;
import testing.StubServerRule;

/** Sign in with phone and password, Google or Facebook on the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class PasswordSignInTest {

    /**
     * Set in startServer before each test. getUserInfo may be null when no one is signed in, which
     * the wrong-password test allows for.
     */
    private LocalDataSource local;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void startServer() {
        AppRun.startProviders();
        local = ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get();
    }

    private static Intent signInIntent() {
        // The arguments travel as one bundle under SIGN_IN_UP_ARGS: TAB selects the sign-in tab
        // and LOCATION is left empty.
        Bundle args = new Bundle();
        args.putString("TAB", "SIGN_IN");
        args.putString("LOCATION", "");
        return new Intent(RuntimeEnvironment.getApplication(), SignInUpActivity.class)
                .putExtra("SIGN_IN_UP_ARGS", args);
    }

    /**
     * Opens a fresh sign-in screen and hands the account and password to enterSignIn. Callers only
     * wait afterwards without tapping anything, so the sign-in is expected to be under way once
     * that call returns.
     */
    private SignInUpActivity signIn(String account, String password) {
        SignInUpActivity activity = Robolectric.buildActivity(SignInUpActivity.class, signInIntent()).setup().get();
        testing.ShopTestSupport.enterSignIn(activity, account, password);
        return activity;
    }

    @Test
    public void rightPasswordSignsInAndClosesWithOk() {
        SignInUpActivity activity = signIn("0912345678", "secret123");

        // Success means the activity is finishing with RESULT_OK and the stored user is
        // authenticated, with the email the stub server holds for that phone.
        assertTrue(testing.ShopTestSupport.waitFor(activity::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(local.getUserInfo().isAuthenticated());
        assertEquals("an.nguyen@example.com", local.getUserInfo().getEmail());
    }

    @Test
    public void googleAccountFromOneTapSignsIn() throws Exception {
        SignInUpActivity activity = Robolectric.buildActivity(SignInUpActivity.class, signInIntent()).setup().get();
        // Runs posted work so the SignInUpFragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        SignInUpFragment fragment = testing.ShopTestSupport.find(activity, SignInUpFragment.class);
        assertNotNull(fragment);

        // what Google's One Tap screen hands back for the chosen account
        java.lang.reflect.Constructor<com.google.android.gms.auth.api.identity.SignInCredential> credential =
                com.google.android.gms.auth.api.identity.SignInCredential.class.getDeclaredConstructor(String.class, String.class,
                        String.class, String.class, android.net.Uri.class, String.class, String.class, String.class,
                        com.google.android.gms.fido.fido2.api.common.PublicKeyCredential.class);
        // The constructor is not public, so it is opened by reflection to build the credential
        // that the result carries.
        credential.setAccessible(true);
        Intent result = new Intent();
        // The status and the credential are serialized into the result intent's extras, under the
        // keys status and sign_in_credential.
        com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(
                com.google.android.gms.common.api.Status.RESULT_SUCCESS, result, "status");
        com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer.serializeToIntentExtra(
                credential.newInstance("chi.le@gmail.com", "Chi Le", "Chi", "Le", null, null, "g-id-token-1", null, null),
                result, "sign_in_credential");
        // Delivered straight to the fragment, as if One Tap had returned, without going through
        // the activity.
        fragment.onActivityResult(1001, Activity.RESULT_OK, result);

        // signed in, and the screen closes once the app is done with the account
        assertTrue(testing.ShopTestSupport.waitFor(() -> local.getUserInfo() != null && local.getUserInfo().isAuthenticated()
                && activity.isFinishing(), 10000));
        // The stub server must have stored a customer whose socialId is the One Tap token prefixed
        // with google: and whose provider is GOOGLE.
        assertTrue(testing.AppLinks.stored("customers").stream()
                .anyMatch(c -> "google:g-id-token-1".equals(c.get("socialId")) && "GOOGLE".equals(c.get("provider"))));
    }

    /**
     * Taps the Facebook button and logs in through Facebook's login activity, which first hands
     * over to the Facebook app; the test answers in the Facebook app's place with the account's
     * access token (stubserver/facebook.json) and the signed request that names the user. Each
     * result goes back as Android hands it on.
     */
    private SignInUpActivity logInWithFacebook(String accessToken, String userId) {
        SignInUpActivity activity = Robolectric.buildActivity(SignInUpActivity.class, signInIntent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.loginButton).performClick();
        // The button's click starts Facebook's login activity for a result. That intent is
        // replayed into a real FacebookActivity below.
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        org.robolectric.android.controller.ActivityController<com.facebook.FacebookActivity> started =
                Robolectric.buildActivity(com.facebook.FacebookActivity.class, login);
        // The calling activity is set before setup, so the login activity already knows which
        // activity to answer when it starts.
        shadowOf(started.get()).setCallingActivity(activity.getComponentName());
        com.facebook.FacebookActivity facebook = started.setup().get();
        // The login activity in turn starts the Facebook app for a result; this is the intent the
        // test answers in the Facebook app's place.
        Intent app = shadowOf(facebook).getNextStartedActivityForResult().intent;
        // The signed request is sig. followed by the URL-safe Base64 of a JSON object naming the
        // user, with no padding or line breaks. For user 100000000000001 the encoded JSON is
        // {"user_id":"100000000000001"}.
        String signed = android.util.Base64.encodeToString(("{\"user_id\":\"" + userId + "\"}").getBytes(),
                android.util.Base64.URL_SAFE | android.util.Base64.NO_WRAP | android.util.Base64.NO_PADDING);
        shadowOf(facebook).receiveResult(app, Activity.RESULT_OK, new Intent().putExtra("access_token", accessToken)
                .putExtra("expires_in", "5184000").putExtra("signed_request", "sig." + signed));
        // Lets the login activity handle the answer and set its own result before that result is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Forwards the login activity's result code and intent to the sign-in screen, under the
        // intent it started, as Android would on return.
        shadowOf(activity).receiveResult(login, shadowOf(facebook).getResultCode(), shadowOf(facebook).getResultIntent());
        return activity;
    }

    @Test
    public void facebookAccountFromLoginDialogSignsIn() {
        // Expected to end like the password sign-in: the activity finishes with RESULT_OK, and the
        // stored user has the same email.
        SignInUpActivity activity = logInWithFacebook("EAAFB-an-nguyen", "100000000000001");

        assertTrue(testing.ShopTestSupport.waitFor(activity::isFinishing, 10000));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(local.getUserInfo().isAuthenticated());
        assertEquals("an.nguyen@example.com", local.getUserInfo().getEmail());
    }

    @Test
    public void facebookAccountWithoutPhoneIsAskedForIt() {
        SignInUpActivity activity = logInWithFacebook("EAAFB-dung-pham", "100000000000002");

        // the screen that asks for the phone, filled with what Facebook gave
        ui.userinfo.UpdateFbInfoFragment askPhone = testing.AppLinks.await(activity, ui.userinfo.UpdateFbInfoFragment.class);
        assertNotNull(askPhone);
        assertTrue(testing.AppLinks.awaitText(askPhone.requireView(), "dung.pham@example.com"));
        assertFalse(activity.isFinishing());
        assertTrue(testing.AppLinks.stored("customers").stream()
                .anyMatch(c -> "dung.pham@example.com".equals(c.get("email")) && "FACEBOOK".equals(c.get("provider"))));
    }

    @Test
    public void wrongPasswordKeepsTheScreenAndNoUser() {
        SignInUpActivity activity = signIn("0912345678", "wrong-pass1");

        // The assertion requires waitFor to time out: the screen must still be open after the
        // whole wait.
        assertFalse(testing.ShopTestSupport.waitFor(activity::isFinishing, 10000));
        // Either no user was stored, or the stored one is not authenticated.
        assertTrue(local.getUserInfo() == null || !local.getUserInfo().isAuthenticated());
    }
}
