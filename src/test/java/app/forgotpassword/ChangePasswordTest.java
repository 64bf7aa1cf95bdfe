/*
 * Signs in through the app before each test, then hosts ChangePasswordFragment in a
 * SingleStackActivity, fills its two password fields and submits. Results are checked on the stub
 * server by signing in directly through the app's Apollo client with hashed passwords. After a
 * successful change the screen finishes and only the new hash logs in. A wrong current password
 * leaves the screen open and the old password valid.
 */
package app.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.ui.activity.single.SingleStackActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiRepository;
import app.mutation.SignInWithPasswordMutation;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** A signed-in user changes the password; the server then takes only the new one. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {

    private ApiRepository api;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        BrivinixApplication app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        // This repository's Apollo wrapper is what login uses to reach the server outside the UI.
        api = app.sessionStore.get();
        ShopTestSupport.signInThroughApp(app, "password");
    }

    /**
     * Sends the password sign-in mutation with the given hash and blocks for the reply. A refused
     * sign-in surfaces as a RuntimeException from this chain, which the first test relies on.
     */
    private app.model2.AuthenInfo login(String hash) {
        return api.getApolloWrapper()
                .mutate(SignInWithPasswordMutation.builder().setPhoneOrEmail("0912345678")
                        .setPassword(hash).setSessionId("password").build())
                .blockingGet().data().loginPassword().fragments().authenInfoModel();
    }

    private SingleStackActivity submit(String current, String next) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleStackActivity.class)
                .putExtra("ROOT_CLASS", ChangePasswordFragment.class);
        SingleStackActivity activity = Robolectric.buildActivity(SingleStackActivity.class, intent).setup().get();
        // Idling the main looper lets the fragment finish building its views before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Both password inputs share the id edtReceiverInput, so they are collected in view order
        // and must number exactly two: the first takes the current password, the second the new
        // one.
        List<EditText> fields = ShopTestSupport.findAll(activity.getWindow().getDecorView(),
                v -> v instanceof EditText && v.getId() == R.id.edtReceiverInput);
        assertEquals(2, fields.size());
        fields.get(0).setText(current);
        fields.get(1).setText(next);
        View submit = activity.findViewById(R.id.submitButton);
        assertNotNull(submit);
        submit.performClick();
        return activity;
    }

    @Test
    public void newPasswordReplacesTheOldOnTheServer() throws Exception {
        SingleStackActivity activity = submit("secret123", "newpass123");
        // The screen finishing within 8000 ms is taken as the sign that the server accepted the
        // change.
        assertTrue(ShopTestSupport.waitFor(activity::isFinishing, 8000));
        // login sends a hash, not the plain password, so the new password is hashed with SHA-256
        // first.
        String newHash = app.ext.StringExtKtKt.hashString("newpass123", "SHA-256");
        assertNotNull(login(newHash));
        try {
            login(ShopTestSupport.PASSWORD);
            throw new AssertionError("the old password still signs in");
        } catch (RuntimeException expected) {
            // the server refuses the old password now
        }
    }

    @Test
    public void wrongCurrentPasswordKeepsTheScreenAndThePassword() {
        SingleStackActivity activity = submit("notmine123", "newpass123");

        // Waiting out the full 8000 ms without the screen finishing shows that the rejected change
        // kept it open.
        assertFalse(ShopTestSupport.waitFor(activity::isFinishing, 8000));
        assertNotNull(login(ShopTestSupport.PASSWORD));
    }
}
