/*
 * Walks a checkout through the store pick-up choice with CheckoutFlow, then checks the screen that
 * follows. The test waits for a TimeSlotFragment under flow.checkout, finds it again to keep a
 * reference, and polls its callbacks until the slot value holds exactly three entries.
 */
package app.address.select;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.android.TimeSlotFragment;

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

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void chosenPickUpStoreIsSentAndTheShopsSlotsAreOffered() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore();

        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.find(flow.checkout, TimeSlotFragment.class) != null, 8000));
        TimeSlotFragment slots = ShopTestSupport.find(flow.checkout, TimeSlotFragment.class);
        // The callbacks must be set before the slot value can be polled through them.
        assertNotNull(slots.callbacks);
        // the shop answers the address with its next three delivery days
        assertTrue(ShopTestSupport.waitFor(() -> slots.callbacks.getSlots().getValue() != null
                && slots.callbacks.getSlots().getValue().size() == 3, 5000));
    }
}
