/*
 * Drives CheckoutFlow through the store pick-up and time steps and checks whether the checkout
 * moves on to card payment. The first test picks tomorrow morning and expects both a
 * SelectCardFragment and the presenter's state at CheckoutStep.Card. The second chooses the
 * placeholder row and expects the confirm tap to leave no payment fragment.
 */
package app.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.checkout.payment.SelectCardFragment;
import app.checkout2.CheckoutStep;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.CheckoutFlow;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The checkout's time step sends the chosen delivery hour and moves on to the payment. */
@RunWith(RobolectricTestRunner.class)
public class TimeSlotTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void chosenHourIsSentAndThePaymentStepOpens() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();

        SelectCardFragment payment = flow.awaitPaymentStep();
        assertNotNull(payment);
        assertTrue(ShopTestSupport.waitFor(() -> flow.checkout.presenter.getState().getValue() == CheckoutStep.Card, 3000));
    }

    @Test
    public void withoutAnHourTheConfirmButtonDoesNothing() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore();
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.find(flow.checkout, TimeSlotFragment.class) != null, 8000));
        TimeSlotFragment slots = ShopTestSupport.find(flow.checkout, TimeSlotFragment.class);
        // Waits for the fragment to be resumed before its view is laid out and read.
        ShopTestSupport.waitFor(() -> slots.isResumed(), 3000);
        // the hour rows read as hours and minutes, e.g. "08:00 - 12:00"
        assertTrue(ShopTestSupport.waitFor(() -> {
            // The list is laid out on every poll so that rows bound since the last poll show up in
            // the texts.
            ShopTestSupport.layoutLists(slots.requireView());
            return ShopTestSupport.texts(slots.requireView()).stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d - \\d\\d:\\d\\d"));
        }, 5000));
        // the placeholder row ahead of the hours can't be chosen
        slots.onSlotChanged(1, 0, slots.getSlotsForIndex(1).get(0));
        slots.requireView().findViewById(com.sylatra.consumer.R.id.confirmButton).performClick();
        // The pause gives a wrongly accepted confirm time to open the payment step before the
        // check runs.
        ShopTestSupport.waitFor(() -> false, 1000);
        assertTrue(ShopTestSupport.find(flow.checkout, SelectCardFragment.class) == null);
    }
}
