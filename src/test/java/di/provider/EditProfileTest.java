package di.provider;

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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.ui.activity.single.SingleStackActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.UserInfo;
import app.mutation.SignInWithPasswordMutation;
import app.prefs.LocalDataSource;
import app.query.GetCustomerQuery;
import stubserver.StubServer;

/** Job 39: the profile screen saves an edited name to the server and the stored user. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class EditProfileTest {

    /** secret123 as the app sends it (SHA-256, upper-case hex). */
    private static final String PASSWORD = "FCF730B6D95236ECD3C9FC2D92D7B6B2BB061514961AEC041D6C7A7192F592E4";

    private BrivinixApplication app;
    private LocalDataSource local;

    @Before
    public void signIn() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        local = app.appStartHandler.get();
        local.saveUserInfo(app.sessionStore.get().getApolloWrapper()
                .mutate(SignInWithPasswordMutation.builder().setPhoneOrEmail("0912345678")
                        .setPassword(PASSWORD).setSessionId("profile").build())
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

    private static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savedFirstNameReachesServerAndStoredUser() {
        UserInfo user = local.getUserInfo();
        Bundle args = new Bundle();
        args.putString("FIRST_NAME", user.getFirstName());
        args.putString("LAST_NAME", user.getLastName());
        args.putString("EMAIL", user.getEmail());
        args.putString("PHONE_NUMBER", user.getPhoneNumber());
        Intent intent = new Intent(app, SingleStackActivity.class)
                .putExtra("ROOT_CLASS", UpdateProfileFragment.class).putExtra("ROOT_ARGS", args);
        SingleStackActivity activity = Robolectric.buildActivity(SingleStackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        EditText firstName = (EditText) find(root, v -> v.getId() == R.id.edtReceiverInput);
        assertNotNull(firstName);
        firstName.setText("Anh");
        String save = activity.getString(R.string.userinfo_save_button_text);
        View button = find(root, v -> v instanceof TextView && save.contentEquals(((TextView) v).getText()));
        assertNotNull(button);
        while (!(button.getParent() instanceof RecyclerView)) {
            button = (View) button.getParent();
        }
        button.performClick();

        assertTrue(await(() -> "Anh".equals(local.getUserInfo().getFirstName())));
        GetCustomerQuery.AsCustomer customer = (GetCustomerQuery.AsCustomer) app.sessionStore.get().getApolloWrapper()
                .query(GetCustomerQuery.builder().id(user.getCustomerId()).build()).blockingGet().data().node();
        assertEquals("Anh", customer.firstName());
    }
}
