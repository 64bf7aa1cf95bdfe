package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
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

import app.mutation.SignInWithPasswordMutation;
import app.prefs.LocalDataSource;
import stubserver.StubServer;

/**
 * Job 49: settings, signed in: the sign-out row, confirmed, signs the user out; the notification
 * row needs the notification permission.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsSignOutTest {

    /** secret123 as the app sends it (SHA-256, upper-case hex). */
    private static final String PASSWORD = "FCF730B6D95236ECD3C9FC2D92D7B6B2BB061514961AEC041D6C7A7192F592E4";

    private LocalDataSource local;

    @Before
    public void signIn() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        BrivinixApplication app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        local = app.appStartHandler.get();
        local.saveUserInfo(app.sessionStore.get().getApolloWrapper()
                .mutate(SignInWithPasswordMutation.builder().setPhoneOrEmail("0912345678")
                        .setPassword(PASSWORD).setSessionId("settings").build())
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

    private static View findText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findId(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static SingleStackActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleStackActivity.class)
                .putExtra("ROOT_CLASS", SettingsFragment.class);
        SingleStackActivity activity = Robolectric.buildActivity(SingleStackActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signOutRowConfirmedClearsTheUser() {
        assertTrue(local.getUserInfo().isAuthenticated());
        SingleStackActivity activity = openSettings();

        View row = findText(activity.getWindow().getDecorView(), activity.getString(R.string.profile_sign_out_text));
        assertNotNull(row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View yes = findText(dialog.getWindow().getDecorView(), activity.getString(R.string.popup_exit_yes));
        assertNotNull(yes);
        yes.performClick();

        assertTrue(await(() -> local.getUserInfo() == null));
    }

    @Test
    public void notificationRowWithoutPermissionOpensSystemSettingsAndKeepsTheFlag() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        boolean before = local.isNotificationEnabled();
        SingleStackActivity activity = openSettings();

        View row = findId(activity.getWindow().getDecorView(), R.id.settingSwitch);
        assertNotNull(row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(before, local.isNotificationEnabled());
    }
}
