package app.updatephone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.firebase.auth.PhoneAuthProvider;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.mutation.SignInWithPasswordMutation;
import app.prefs.LocalDataSource;
import stubserver.StubServer;

/** Job 40: a signed-in user changes the phone number, confirmed by the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    /** secret123 as the app sends it (SHA-256, upper-case hex). */
    private static final String PASSWORD = "FCF730B6D95236ECD3C9FC2D92D7B6B2BB061514961AEC041D6C7A7192F592E4";

    private LocalDataSource local;

    @Before
    public void signIn() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class,
                "com.sylatra.consumer.FacebookInitProvider");
        BrivinixApplication app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        local = app.appStartHandler.get();
        local.saveUserInfo(app.sessionStore.get().getApolloWrapper()
                .mutate(SignInWithPasswordMutation.builder().setPhoneOrEmail("0912345678")
                        .setPassword(PASSWORD).setSessionId("phone").build())
                .blockingGet().data().loginPassword().fragments().authenInfoModel());
    }

    @After
    public void stopServer() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    private static boolean await(BooleanSupplier condition) {
        return testing.ShopTestSupport.waitFor(condition, 10000);
    }

    private static View find(View view, Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the phone update screen the way the cart does and submits the number. */
    private static SignInUpActivity submit(String phone) {
        Bundle args = new Bundle();
        args.putString("KEY_OPEN_SCREEN", "from_cart_to_update_phone");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInUpActivity.class)
                .putExtra("SIGN_IN_UP_ARGS", args);
        SignInUpActivity activity = Robolectric.buildActivity(SignInUpActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        ((EditText) find(root, v -> v.getId() == R.id.edtReceiverInput)).setText(phone);
        find(root, v -> v.getId() == R.id.submitButton).performClick();
        return activity;
    }

    @Test
    public void codeSentToTheNewNumberConfirmsIt() {
        SignInUpActivity activity = submit("0911555666");

        String e164 = "+84911555666";
        String sentTo = app.ext.StringExtKtKt.normalizePhone(e164);
        assertTrue(await(() -> PhoneAuthProvider.getInstance().sentCode(sentTo) != null));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof VerifySmsFragment));
        EditText codeInput = (EditText) find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.codeInput);
        assertNotNull(codeInput);
        for (char digit : PhoneAuthProvider.getInstance().sentCode(sentTo).toCharArray()) {
            codeInput.setText("0" + digit);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(await(activity::isFinishing));
        // the new number is saved on the server after the screen closes
        assertTrue(await(() -> e164.equals(local.getLocalPhoneNumber())));
        assertEquals(e164, local.getUserInfo().getPhoneNumber());
    }

    @Test
    public void numberOfAnotherAccountShowsThePopupAndSendsNoCode() {
        SignInUpActivity activity = submit("0912345678");

        assertTrue(await(() -> testing.ShopTestSupport.find(activity, ui.dialog.ConfirmDialog.class) != null));
        ui.dialog.ConfirmDialog dialog = testing.ShopTestSupport.find(activity, ui.dialog.ConfirmDialog.class);
        View shown = dialog.getDialog() != null ? dialog.getDialog().getWindow().getDecorView() : dialog.getView();
        assertTrue(testing.ShopTestSupport.texts(shown)
                .contains(activity.getString(R.string.text_message_phone_number_existing_account)));
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof VerifySmsFragment));
    }
}
