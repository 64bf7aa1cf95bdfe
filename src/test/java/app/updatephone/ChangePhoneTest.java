/*
 * Drives the update-phone screen for a user who is signed in through the app before each test.
 * submit opens SignInUpActivity with the argument the cart uses, enters the number and taps
 * submit. A fresh number leads to the SMS code screen. There a wrong code must show the
 * incorrect-code error and keep the screen open, while the right code closes it and stores the
 * number. A number already used by another account brings up a confirmation popup and no code
 * screen.
 */
package app.updatephone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.auth.PhoneAuthProvider;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment;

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
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * A signed-in user changes the phone number, confirmed by the code sent to it: the screen
 * closes only once the right code is typed.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    /**
     * Read after the change, to check both the local phone number and the stored user's phone.
     */
    private LocalDataSource local;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        AppRun.startProviders();
        BrivinixApplication app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        local = app.appStartHandler.get();
        ShopTestSupport.signInThroughApp(app, "phone");
    }

    /** Opens the phone update screen the way the cart does and submits the number. */
    private static SignInUpActivity submit(String phone) {
        Bundle args = new Bundle();
        // This value opens the phone update screen in the same way the cart does.
        args.putString("KEY_OPEN_SCREEN", "from_cart_to_update_phone");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInUpActivity.class)
                .putExtra("SIGN_IN_UP_ARGS", args);
        SignInUpActivity activity = Robolectric.buildActivity(SignInUpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        ((EditText) ShopTestSupport.find(root, v -> v.getId() == R.id.edtReceiverInput)).setText(phone);
        ShopTestSupport.find(root, v -> v.getId() == R.id.submitButton).performClick();
        return activity;
    }

    @Test
    public void codeSentToTheNewNumberConfirmsIt() {
        SignInUpActivity activity = submit("0911555666");

        // The number is expected to be stored in this international form after confirmation, while
        // the sent code is looked up by its normalized form.
        String e164 = "+84911555666";
        String sentTo = app.ext.StringExtKtKt.normalizePhone(e164);
        assertTrue(ShopTestSupport.waitFor(() -> PhoneAuthProvider.getInstance().sentCode(sentTo) != null, 10000));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VerifySmsFragment));
        EditText codeInput = (EditText) ShopTestSupport.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.codeInput);
        assertNotNull(codeInput);
        // the code screen stays open for the code, and a wrong code keeps it open
        assertFalse(activity.isFinishing());
        ShopTestSupport.layoutLists(activity.getWindow().getDecorView());
        String code = PhoneAuthProvider.getInstance().sentCode(sentTo);
        char last = code.charAt(5);
        // Types the first five digits, then the last digit raised by one, with 9 wrapping to 0.
        // The code is therefore wrong only in its last place: a sent code 123459 becomes 123450.
        for (char digit : (code.substring(0, 5) + (char) ('0' + (last - '0' + 1) % 10)).toCharArray()) {
            codeInput.setText("0" + digit);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String wrong = activity.getString(R.string.text_message_code_verify_incorrect);
        View screen = activity.getWindow().getDecorView();
        // The lists are laid out on each try. The check passes only when a tvError that is shown
        // holds the incorrect-code text.
        assertTrue(ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(screen);
            TextView error = ShopTestSupport.find(screen, v -> v.getId() == R.id.tvError && v.isShown());
            return error != null && wrong.contentEquals(error.getText());
        }, 10000));
        assertFalse(activity.isFinishing());

        // the right last digit sends the right code
        codeInput.setText("0" + last);
        // The right last digit, just typed over the wrong one, completes the sent code, and the
        // screen must now finish.
        assertTrue(ShopTestSupport.waitFor(activity::isFinishing, 10000));
        // the new number is saved with the shop and stored
        assertTrue(ShopTestSupport.waitFor(() -> e164.equals(local.getLocalPhoneNumber())
                && e164.equals(local.getUserInfo().getPhoneNumber()), 10000));
    }

    @Test
    public void numberOfAnotherAccountShowsThePopupAndSendsNoCode() {
        // This is the same number the password sign-in test signs in with, so it already belongs
        // to another account.
        SignInUpActivity activity = submit("0912345678");

        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.find(activity, ui.dialog.ConfirmDialog.class) != null, 10000));
        ui.dialog.ConfirmDialog dialog = ShopTestSupport.find(activity, ui.dialog.ConfirmDialog.class);
        // Reads the popup's views from its dialog window when it is shown as a dialog, and
        // otherwise from the fragment's own view.
        View shown = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
        assertTrue(ShopTestSupport.texts(shown)
                .contains(activity.getString(R.string.text_message_phone_number_existing_account)));
        // No VerifySmsFragment must be attached, so the code screen never opened for the taken
        // number.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof VerifySmsFragment));
    }
}
