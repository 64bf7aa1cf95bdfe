/*
 * Walks a phone sign-up end to end against the stub server. The first-run screen is passed first,
 * so the configuration that asks for an OTP is loaded. Then the sign-up tab is filled in and
 * submitted, the phone provider records the code it sent, and the test types that code into the
 * SMS verification screen. The test ends by checking the stored user and by signing in on the
 * server with the new phone and the hashed password.
 */
package app.signin2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.PhoneAuthProvider;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.first.FirstActivity;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ext.StringExtKtKt;
import app.mutation.SignInWithPasswordMutation;
import app.prefs.LocalDataSource;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * Sign up by phone: the sign-up form gets an access code for the phone, the server's
 * configuration asks for an OTP, and the code sent to the phone completes the sign-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class PhoneOtpSignUpTest {

    /**
     * Kept for the final check, which reaches the GraphQL client through the application's session
     * store.
     */
    private BrivinixApplication app;
    private LocalDataSource local;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void startServer() {
        AppRun.startProviders();
        app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        local = app.appStartHandler.get();
    }

    @Test
    public void codeSentToThePhoneCompletesTheSignUp() {
        // first run: the language screen loads the configuration (the server asks for an OTP)
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.findViewById(R.id.nextButton).performClick();
        // The first screen starting its next activity is how the test knows the configuration has
        // been loaded.
        assertTrue(ShopTestSupport.waitFor(() -> shadowOf(first).getNextStartedActivity() != null, 10000));

        Bundle args = new Bundle();
        args.putString("TAB", "SIGN_UP");
        args.putString("LOCATION", "");
        Intent intent = new Intent(app, SignInUpActivity.class).putExtra("SIGN_IN_UP_ARGS", args);
        SignInUpActivity activity = Robolectric.buildActivity(SignInUpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<View> fields = ShopTestSupport.findAll(root, v -> v.getId() == R.id.edtReceiverInput);
        // The sign-up form uses one view id for all four fields. They are filled in order with the
        // first name, last name, phone and password.
        assertEquals(4, fields.size());
        ((EditText) fields.get(0)).setText("Dung");
        ((EditText) fields.get(1)).setText("Pham");
        ((EditText) fields.get(2)).setText("0911777888");
        ((EditText) fields.get(3)).setText("dung2024");
        ShopTestSupport.tapListRow(root, activity.getString(R.string.common_register_text));

        // sentCode is looked up by the normalized phone, so the same normalization is applied
        // here.
        String phone = StringExtKtKt.normalizePhone("0911777888");
        assertTrue(ShopTestSupport.waitFor(() -> PhoneAuthProvider.getInstance().sentCode(phone) != null, 10000));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VerifySmsFragment));
        List<View> inputs = ShopTestSupport.findAll(activity.getWindow().getDecorView(), v -> v.getId() == R.id.codeInput);
        assertEquals(1, inputs.size());
        EditText codeInput = (EditText) inputs.get(0);
        // Each digit of the sent code is typed on its own, prefixed with 0. The main looper is
        // idled after each one so the input handles it before the next arrives.
        for (char digit : PhoneAuthProvider.getInstance().sentCode(phone).toCharArray()) {
            codeInput.setText("0" + digit);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(ShopTestSupport.waitFor(() -> local.getUserInfo() != null && local.getUserInfo().isAuthenticated(), 10000));
        assertEquals("Dung", local.getUserInfo().getFirstName());
        // Signs in on the server with the new phone and the SHA-256 hash of the password. A
        // non-null loginPassword shows the account was created with that password.
        assertNotNull(app.sessionStore.get().getApolloWrapper()
                .mutate(SignInWithPasswordMutation.builder().setPhoneOrEmail(phone)
                        .setPassword(StringExtKtKt.hashString("dung2024", "SHA-256")).setSessionId("check").build())
                .blockingGet().data().loginPassword());
    }
}
