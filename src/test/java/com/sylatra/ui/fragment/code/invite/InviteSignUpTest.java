/*
 * Drives the first-run invitation sign-up through the real screens in two scenarios that share one
 * helper. signUpOnTheInvitationScreen builds FirstActivity, gets past the language screen, forces
 * the Invitation step, fills the three form rows and clicks the submit row. The first test then
 * reads back the customer and access code the shop recorded and types the code sent to the
 * normalised phone. The second test switches the OTP setting off in the shop's configuration by
 * reflection before calling the same helper, so the helper's flow ends differently. The
 * StubServerRule field wraps every test, so both tests talk to the server it sets up.
 */
package com.sylatra.ui.fragment.code.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.first.FirstActivity;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment;
import com.google.firebase.auth.PhoneAuthProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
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
import app.onboarding.viewmodel.FirstStep;
import app.prefs.LocalDataSource;
import stubserver.StubServer;
import testing.AppRun;
import testing.AppLinks;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * On first run, when the configuration asks for an invitation, the invitation screen gets
 * an access code for a new phone number and signs up with it; the server asks for the phone's OTP,
 * so the code screen opens with a code sent to that number, and the code ends the first run with
 * the new customer signed in.
 * Without an OTP in the configuration the sign-up is stored and the first run ends at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class InviteSignUpTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void startServer() {
        // Starts the manifest's providers before each test, because Robolectric leaves that to the
        // test and the first-run screens run in this same process.
        AppRun.startProviders();
    }

    /** The invitation screen of the first run, filled in for 0911222333 and submitted. */
    private static FirstActivity signUpOnTheInvitationScreen() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first click.
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        // the language screen loads the configuration (the server asks for an OTP at sign-up)
        activity.findViewById(R.id.nextButton).performClick();
        // Waits up to 10000 ms for the click to start another activity. getNextStartedActivity
        // also removes that intent from the queue, so the first test's later assertNull sees only
        // what the sign-up itself starts.
        assertTrue(ShopTestSupport.waitFor(() -> shadowOf(activity).getNextStartedActivity() != null, 10000));
        // the step the splash sets when the configuration requires an invitation code
        activity.navigator.setState(FirstStep.Invitation);
        // next() moves to the state set just above; the idle then runs the fragment transaction,
        // so findFragmentById sees the invitation fragment.
        activity.next();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof InviteSignUpFragment);

        View root = activity.getWindow().getDecorView();
        // All three form rows share one view id, so they are found together and told apart only by
        // their order in the tree: first name, last name, phone.
        List<View> fields = ShopTestSupport.findAll(root, v -> v.getId() == R.id.edtReceiverInput);
        assertEquals(3, fields.size());
        ((EditText) fields.get(0)).setText("Chi");
        ((EditText) fields.get(1)).setText("Le");
        ((EditText) fields.get(2)).setText("0911222333");
        String go = activity.getString(R.string.form_new_signup_happy_shopping_text);
        // The submit control is found by its shown text; exactly one match is required, so a
        // second view with that text fails the test here.
        List<View> buttons = ShopTestSupport.findAll(root, v -> v instanceof TextView && go.contentEquals(((TextView) v).getText()));
        assertEquals(1, buttons.size());
        View button = buttons.get(0);
        // The click is taken by the list row, not by the text inside it, so this climbs parents
        // until it reaches the direct child of the RecyclerView.
        while (!(button.getParent() instanceof RecyclerView)) {
            button = (View) button.getParent();
        }
        button.performClick();
        return activity;
    }

    @Test
    public void newPhoneGetsAnAccessCodeAndSignsUpWithTheSmsCode() {
        FirstActivity activity = signUpOnTheInvitationScreen();
        // The phone is normalised the same way the app does, because sentCode and the stored
        // customer both hold the normalised form.
        String phone = StringExtKtKt.normalizePhone("0911222333");
        // sentCode(phone) turns non-null once a code has gone to that number; it is polled for up
        // to 10000 ms.
        assertTrue(ShopTestSupport.waitFor(() -> PhoneAuthProvider.getInstance().sentCode(phone) != null, 10000));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof VerifySmsFragment);
        List<Map<String, Object>> customers = AppLinks.stored("customers");
        // stored returns a copy in insertion order, so the last entry is the customer this sign-up
        // just created.
        Map<String, Object> created = customers.get(customers.size() - 1);
        assertEquals(phone, created.get("phoneNumber"));
        assertEquals("Chi", created.get("firstName"));
        List<Map<String, Object>> codes = AppLinks.stored("accessCodes");
        // The newest access code the shop recorded must be the one the new customer was created
        // with.
        assertEquals(codes.get(codes.size() - 1).get("code"), created.get("accessCode"));

        // the first run goes on only with the code
        assertNull(shadowOf(activity).getNextStartedActivity());
        List<View> inputs = ShopTestSupport.findAll(activity.getWindow().getDecorView(), v -> v.getId() == R.id.codeInput);
        assertEquals(1, inputs.size());
        // Each step sets the field to "0" followed by one digit of the sent code, then idles the
        // looper so the screen handles that change before the next digit arrives.
        for (char digit : PhoneAuthProvider.getInstance().sentCode(phone).toCharArray()) {
            ((EditText) inputs.get(0)).setText("0" + digit);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first run is over once MainActivity is started; other started intents make the
        // condition false until the wait times out.
        assertTrue(ShopTestSupport.waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
        // the first run ends with the new customer signed in
        LocalDataSource local = ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get();
        assertTrue(local.getUserInfo() != null && local.getUserInfo().isAuthenticated());
        assertEquals(created.get("id"), local.getUserInfo().getCustomerId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void withoutAnOtpTheSignUpIsStoredAndTheFirstRunEnds() throws Exception {
        // The shop's private static field and its data map are reached by reflection. The flag has
        // to be set before the helper runs, because the helper's language screen loads the
        // configuration.
        Field shopField = StubServer.class.getDeclaredField("shop");
        shopField.setAccessible(true);
        Object shop = shopField.get(null);
        Field dataField = shop.getClass().getDeclaredField("data");
        dataField.setAccessible(true);
        ((Map<String, Object>) ((Map<String, Object>) dataField.get(shop)).get("configuration")).put("androidEnableOTP", false);

        FirstActivity activity = signUpOnTheInvitationScreen();
        LocalDataSource local = ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get();
        // With OTP off no code screen appears; the sign-up alone signs the customer in, checked
        // through the stored user.
        assertTrue(ShopTestSupport.waitFor(() -> local.getUserInfo() != null && local.getUserInfo().isAuthenticated(), 10000));
        assertEquals("Chi", local.getUserInfo().getFirstName());
        // The first run still ends by starting MainActivity.
        assertTrue(ShopTestSupport.waitFor(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && MainActivity.class.getName().equals(next.getComponent().getClassName());
        }, 10000));
    }
}
