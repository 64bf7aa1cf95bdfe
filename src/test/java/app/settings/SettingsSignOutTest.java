/*
 * Checks two rows of the settings screen, hosted alone in a SingleStackActivity, for a user who is
 * signed in before each test through the app against the stub server. The sign-out test finds the
 * row by its text, clicks it, confirms in the latest dialog and waits for the stored user to be
 * cleared. The notification test first denies the notification permission. It then expects the row
 * to start the system's app notification settings and to leave the stored flag as it was.
 */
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.ui.activity.single.SingleStackActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.LocalDataSource;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * Settings, signed in: the sign-out row, confirmed, signs the user out; the notification
 * row needs the notification permission.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsSignOutTest {

    /**
     * The app's local store, taken from the application in signIn and read by both tests for the
     * user and the notification flag.
     */
    private LocalDataSource local;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void signIn() {
        BrivinixApplication app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        local = app.appStartHandler.get();
        ShopTestSupport.signInThroughApp(app, "settings");
    }

    private static SingleStackActivity openSettings() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleStackActivity.class)
                .putExtra("ROOT_CLASS", SettingsFragment.class);
        SingleStackActivity activity = Robolectric.buildActivity(SingleStackActivity.class, intent).setup().get();
        // Idling the main looper runs the work posted during setup, so the settings list is laid
        // out before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signOutRowConfirmedClearsTheUser() {
        assertTrue(local.getUserInfo().isAuthenticated());
        SingleStackActivity activity = openSettings();

        String signOut = activity.getString(R.string.profile_sign_out_text);
        View row = ShopTestSupport.find(activity.getWindow().getDecorView(), v -> v instanceof TextView && signOut.contentEquals(((TextView) v).getText()));
        assertNotNull(row);
        // Climbs from the matched text to the list item, the ancestor whose parent is the
        // RecyclerView, so the click goes to the whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Runs the click's posted work so the confirmation dialog exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();

        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        String exit = activity.getString(R.string.popup_exit_yes);
        View yes = ShopTestSupport.find(dialog.getWindow().getDecorView(), v -> v instanceof TextView && exit.contentEquals(((TextView) v).getText()));
        assertNotNull(yes);
        yes.performClick();

        // Sign-out is polled for, and it must leave the stored user info null rather than an
        // unauthenticated user.
        assertTrue(ShopTestSupport.waitFor(() -> local.getUserInfo() == null, 10000));
    }

    @Test
    public void notificationRowWithoutPermissionOpensSystemSettingsAndKeepsTheFlag() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Read before the screen opens, so the last assertion proves the click left the flag
        // unchanged.
        boolean before = local.isNotificationEnabled();
        SingleStackActivity activity = openSettings();

        View row = ShopTestSupport.find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.settingSwitch);
        assertNotNull(row);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();

        // With the permission denied, the click must send the user to the system's notification
        // settings for this app.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(before, local.isNotificationEnabled());
    }
}
