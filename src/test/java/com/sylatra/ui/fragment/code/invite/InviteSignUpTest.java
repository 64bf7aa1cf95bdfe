package com.sylatra.ui.fragment.code.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.first.FirstActivity;
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment;
import com.google.firebase.auth.PhoneAuthProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ext.StringExtKtKt;
import app.onboarding.viewmodel.FirstStep;
import stubserver.StubServer;

/**
 * Job 4: on first run, when the configuration asks for an invitation, the invitation screen gets
 * an access code for a new phone number and signs up with it; the server asks for the phone's OTP,
 * so the code screen opens with a code sent to that number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class InviteSignUpTest {

    @Before
    public void startServer() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
    }

    @After
    public void stopServer() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    private static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    private static void collect(View view, Predicate<View> test, List<View> out) {
        if (test.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, out);
            }
        }
    }

    @Test
    public void newPhoneGetsAnAccessCodeAndTheCodeScreen() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // the language screen loads the configuration (the server asks for an OTP at sign-up)
        activity.findViewById(R.id.nextButton).performClick();
        assertTrue(await(() -> shadowOf(activity).getNextStartedActivity() != null));
        // the step the splash sets when the configuration requires an invitation code
        activity.navigator.setState(FirstStep.Invitation);
        activity.next();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof InviteSignUpFragment);

        View root = activity.getWindow().getDecorView();
        List<View> fields = new ArrayList<>();
        collect(root, v -> v.getId() == R.id.edtReceiverInput, fields);
        assertEquals(3, fields.size());
        ((EditText) fields.get(0)).setText("Chi");
        ((EditText) fields.get(1)).setText("Le");
        ((EditText) fields.get(2)).setText("0911222333");
        String go = activity.getString(R.string.form_new_signup_happy_shopping_text);
        List<View> buttons = new ArrayList<>();
        collect(root, v -> v instanceof TextView && go.contentEquals(((TextView) v).getText()), buttons);
        assertEquals(1, buttons.size());
        View button = buttons.get(0);
        while (!(button.getParent() instanceof RecyclerView)) {
            button = (View) button.getParent();
        }
        button.performClick();

        String phone = StringExtKtKt.normalizePhone("0911222333");
        assertTrue(await(() -> PhoneAuthProvider.getInstance().sentCode(phone) != null));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof VerifySmsFragment);
    }
}
