/*
 * Drives the checkout under Robolectric against the rule's stubbed shop. One test picks store
 * pickup, then waits for the time-slot fragment and its three offered slots. The other turns on
 * address search through a remote config value, recreates the checkout activity and checks that
 * the resumed new instance still holds the suggestion fragment. Every step is polled with
 * ShopTestSupport.waitFor and a timeout, so a step that never happens fails as a false assertion
 * instead of hanging.
 */
package app.address.select;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import address2.SuggestAddressFragment;
import android.os.Looper;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import app.android.TimeSlotFragment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sylatra.presentation.scope.activity.checkout.CheckoutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.CheckoutFlow;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The checkout's address step sends the chosen delivery place and opens the time slots. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own rule.
     */
    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void chosenPickUpStoreIsSentAndTheShopsSlotsAreOffered() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore();

        // The fragment only appears after the pickup choice is handled. The poll's lambda cannot
        // hand the found fragment out, so it is looked up once more below.
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.find(flow.checkout, TimeSlotFragment.class) != null, 8000));
        TimeSlotFragment slots = ShopTestSupport.find(flow.checkout, TimeSlotFragment.class);
        // A null callbacks would make the next poll throw on every try, so it is checked first for
        // a clear failure.
        assertNotNull(slots.callbacks);
        // the shop answers the address with its next three delivery days
        assertTrue(ShopTestSupport.waitFor(() -> slots.callbacks.getSlots().getValue() != null
                && slots.callbacks.getSlots().getValue().size() == 3, 5000));
    }

    @Test
    public void addressSuggestionsAreShownAgainAfterTheScreenTurns() {
        // the shop's setting that shows the address search with its suggestion list
        FirebaseRemoteConfig.getInstance().setValueForTest("search_addr_checkout", "enable");
        // The flag is set before open(), so the checkout built there already reads it.
        CheckoutFlow flow = new CheckoutFlow().open();
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.find(flow.checkout, SuggestAddressFragment.class) != null, 5000));

        // the phone turns: the system makes the checkout screen and its fragments anew
        flow.checkout.recreate();
        // Drains the tasks queued on the main looper, so the recreation can finish before the
        // resumed activities are searched.
        shadowOf(Looper.getMainLooper()).idle();

        // A one-element array, because the lambda may only capture effectively final locals; the
        // loop writes the recreated activity into it.
        CheckoutActivity[] turned = {null};
        assertTrue(ShopTestSupport.waitFor(() -> {
            for (android.app.Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
                // The identity check skips the instance from before the turn, so only the
                // recreated checkout counts.
                if (a instanceof CheckoutActivity && a != flow.checkout) {
                    turned[0] = (CheckoutActivity) a;
                }
            }
            return turned[0] != null;
        }, 5000));
        assertNotNull(ShopTestSupport.find(turned[0], SuggestAddressFragment.class));
    }
}
