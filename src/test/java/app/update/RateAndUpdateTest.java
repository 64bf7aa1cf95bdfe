/*
 * Checks that both the rating deep link and a recommended update prompt start a market view intent
 * for this app. storeIntent drains the activity's started intents and returns the first market
 * view among them. Intents started earlier, such as those from opening the app, are therefore
 * skipped.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.model.UpdateInfo;
import com.sylatra.consumer.R;
import com.sylatra.data.type.UpdateAction;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppLinks;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Rating the app and the update prompt both open the app's Play Store page. */
@RunWith(RobolectricTestRunner.class)
public class RateAndUpdateTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
    }

    private static Intent storeIntent(MainActivity main) {
        // Every intent read is consumed, whether or not it matches. The method returns null when
        // none of them is a market view.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            if (Intent.ACTION_VIEW.equals(next.getAction()) && "market".equals(next.getData().getScheme())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void ratingLinkOpensTheStorePage() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/rating");
        // Gives the rating link time to be handled before the started intents are read.
        ShopTestSupport.waitFor(() -> false, 500);
        Intent store = storeIntent(main);
        assertNotNull(store);
        assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    }

    @Test
    public void recommendedUpdateShowsTheMessageAndOpensTheStore() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/home");
        // The action is a recommendation rather than a forced update, so the force-update button
        // is expected to be hidden.
        main.handleUpdate(new UpdateInfo("Version 2.0 is out", null, null, UpdateAction.RECOMMEND));
        assertTrue(AppLinks.fragments(main), ShopTestSupport.waitFor(() -> {
            UpdateDialogFragment d = ShopTestSupport.find(main, UpdateDialogFragment.class);
            return d != null && d.getView() != null;
        }, 3000));
        View dialog = ShopTestSupport.find(main, UpdateDialogFragment.class).requireView();
        assertEquals("Version 2.0 is out", ((TextView) dialog.findViewById(R.id.tvUpdateMessage)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.btnForceUpdate).getVisibility());

        dialog.findViewById(R.id.btnUpdate).performClick();
        // Lets the click's work run before the store intent is looked for.
        ShopTestSupport.waitFor(() -> false, 300);
        assertNotNull(storeIntent(main));
    }
}
