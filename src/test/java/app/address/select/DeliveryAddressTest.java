package app.address.select;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.android.TimeSlotFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testing.CheckoutFlow;
import testing.ShopTestSupport;

/** Job 21: the checkout's address step sends the chosen delivery place and opens the time slots. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAddressTest {

    @Before
    public void setUp() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    @Test
    public void chosenPickUpStoreIsSentAndTheShopsSlotsAreOffered() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore();

        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.find(flow.checkout, TimeSlotFragment.class) != null, 8000));
        TimeSlotFragment slots = ShopTestSupport.find(flow.checkout, TimeSlotFragment.class);
        assertNotNull(slots.callbacks);
        // the shop answers the address with its next three delivery days
        assertTrue(ShopTestSupport.waitFor(() -> slots.callbacks.getSlots().getValue() != null
                && slots.callbacks.getSlots().getValue().size() == 3, 5000));
    }
}
