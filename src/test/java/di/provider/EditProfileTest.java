/*
 * Checks the profile screen and the You tab against the stub server, and each test signs in
 * through the app first. One test hosts UpdateProfileFragment in SingleStackActivity with the
 * stored user's fields, saves a new first name, and reads it back from both the stored user and
 * the server. The other test sets an avatar on the server and checks the URI that the You tab's
 * avatar view loads.
 */
package di.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.ui.activity.single.SingleStackActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.UserInfo;
import app.prefs.LocalDataSource;
import app.query.GetCustomerQuery;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The profile screen saves an edited name to the server and the stored user; the You tab shows the avatar. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
public class EditProfileTest {

    private BrivinixApplication app;
    private LocalDataSource local;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        local = app.appStartHandler.get();
        ShopTestSupport.signInThroughApp(app, "profile");
    }

    @Test
    public void savedFirstNameReachesServerAndStoredUser() {
        UserInfo user = local.getUserInfo();
        Bundle args = new Bundle();
        // The stored user's fields go in as the root fragment's arguments, so the form is given
        // this customer's current values.
        args.putString("FIRST_NAME", user.getFirstName());
        args.putString("LAST_NAME", user.getLastName());
        args.putString("EMAIL", user.getEmail());
        args.putString("PHONE_NUMBER", user.getPhoneNumber());
        Intent intent = new Intent(app, SingleStackActivity.class)
                .putExtra("ROOT_CLASS", UpdateProfileFragment.class).putExtra("ROOT_ARGS", args);
        SingleStackActivity activity = Robolectric.buildActivity(SingleStackActivity.class, intent).setup().get();
        // Runs the work posted during setup, so the fragment's views exist before the search
        // below.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        EditText firstName = (EditText) ShopTestSupport.find(root, v -> v.getId() == R.id.edtReceiverInput);
        assertNotNull(firstName);
        firstName.setText("Anh");
        String save = activity.getString(R.string.userinfo_save_button_text);
        View button = ShopTestSupport.find(root, v -> v instanceof TextView && save.contentEquals(((TextView) v).getText()));
        assertNotNull(button);
        // Climbs from the label to the row directly inside the RecyclerView, and clicks that row.
        while (!(button.getParent() instanceof RecyclerView)) {
            button = (View) button.getParent();
        }
        button.performClick();

        // Polls until the stored user carries the new name, then confirms that the server kept it
        // too.
        assertTrue(ShopTestSupport.waitFor(() -> "Anh".equals(local.getUserInfo().getFirstName()), 10000));
        // A blocking query by the user's customer id goes through the session's client, and its
        // node is cast to the customer type.
        GetCustomerQuery.AsCustomer customer = (GetCustomerQuery.AsCustomer) app.sessionStore.get().getApolloWrapper()
                .query(GetCustomerQuery.builder().id(user.getCustomerId()).build()).blockingGet().data().node();
        assertEquals("Anh", customer.firstName());
    }

    @Test
    public void youTabHeaderLoadsTheStoredAvatar() throws ReflectiveOperationException {
        String avatar = "https://cdn.shop.example/avatars/an-nguyen.jpg";
        // Sets the avatar on the server under the user's token, before the sign-in below.
        ShopTestSupport.graphql("mutation { updateProfile(avatarUrl: \"" + avatar + "\") { token } }", local.getUserInfo().getToken());
        ShopTestSupport.signInThroughApp(app, "profile");
        // Starts the Facebook init provider, which Robolectric does not start on its own, then
        // marks the tour as seen, because the full-screen ad waits for it.
        AppRun.startProviders();
        AppRun.tourTaken();
        MainActivity main = AppRun.startMain(null);
        assertTrue(AppRun.tapShown(main, R.id.tabYou));

        View[] image = {null};
        // Waits for the avatar view to be shown once the You tab has loaded its header.
        assertTrue(AppRun.waitFor(8, () -> (image[0] = ShopTestSupport.find(main.getWindow().getDecorView(),
                v -> v.getId() == R.id.profile_avatar_image_view && v.isShown())) != null));
        // getMainUri is not public, so it is called by reflection to read the URI that the view's
        // controller loads.
        java.lang.reflect.Method uri = PipelineDraweeController.class.getDeclaredMethod("getMainUri");
        uri.setAccessible(true);
        assertEquals(Uri.parse(avatar), uri.invoke(((SimpleDraweeView) image[0]).getController()));
    }
}
