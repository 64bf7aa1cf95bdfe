/*
 * Drives the stop-schedule dialog of a subscription box against the stub shop. setUp starts from a
 * fresh database, opens the signed-in home screen and pauses, then registers the dialog's
 * arguments with the main view model's notifier so the dialog appears, and keeps its view. Each
 * test taps one button, found by the text of its string resource, and polls the shop's first
 * stored schedule for the change.
 */
package app.cancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * The stop-schedule dialog of a subscription box (opened from the box's product page)
 * cancels the box's schedule, or only its next delivery, on the shop, by the buttons that show their words.
 */
@RunWith(RobolectricTestRunner.class)
public class StopBoxScheduleTest {

    private View dialog;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/home");
        // The condition never holds, so this only pauses for the full 300 before the dialog is
        // registered.
        ShopTestSupport.waitFor(() -> false, 300);
        // what the product page registers for its box variant's schedule
        main.getViewModel().getNotifier().register(CancelScheduleDialog.Companion.createArgs("bs-1", "p-box", "v-box", true));
        CancelScheduleDialog shown = AppLinks.await(main, CancelScheduleDialog.class);
        assertNotNull(AppLinks.fragments(main), shown);
        dialog = shown.requireView();
    }

    /**
     * Reads the first row of the shop's stored schedules, the row the dialog is expected to
     * change; it is read fresh on every poll.
     */
    private static Map<String, Object> schedule() {
        return AppLinks.stored("schedules").get(0);
    }

    /** Taps the dialog's button that shows the word. */
    private void tap(int word) {
        assertTrue(AppRun.clickAround(AppRun.findText(dialog, RuntimeEnvironment.getApplication().getString(word))));
    }

    @Test
    public void stopAllCancelsTheSchedule() {
        tap(R.string.farmibox_popup_stop_schedule_all_btn);
        assertTrue(ShopTestSupport.waitFor(() -> "CANCELED".equals(schedule().get("scheduleStatus")), 5000));
    }

    @Test
    public void stopOneWeekSkipsOnlyTheNextDelivery() {
        tap(R.string.farmibox_popup_stop_schedule_one_week_btn);
        assertTrue(ShopTestSupport.waitFor(() -> Boolean.TRUE.equals(schedule().get("cancelNextDeliveryTime")), 5000));
        // Skipping one delivery leaves the schedule itself running.
        assertEquals("SCHEDULING", schedule().get("scheduleStatus"));
    }
}
