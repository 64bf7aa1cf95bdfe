/*
 * Runs a whole cash-on-delivery checkout through CheckoutFlow: open the cart, apply SAVE10, check
 * out, place the order, and read back the order the server stored. After the success screen, the
 * test goes on shopping and polls the cart tab until both the app and the server show the cart
 * empty.
 */
package app.payment.zalopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cart.CartFragment;
import com.sylatra.consumer.R;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.CheckoutFlow;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * Confirming cash on delivery places the order on the shop and shows the success screen; the
 * order takes the cart's code and leaves the cart empty.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void cashOnDeliveryOrderIsPlaced() {
        CheckoutFlow flow = new CheckoutFlow().openCart().applyCode("SAVE10");
        // back in the cart, the code stays listed
        assertTrue(ShopTestSupport.waitFor(() -> {
            // Laying out the lists on each poll brings newly bound rows into the texts, so the
            // listed code can be found.
            ShopTestSupport.layoutLists(flow.cart.requireView());
            return ShopTestSupport.texts(flow.cart.requireView()).contains("SAVE10");
        }, 8000));
        flow.checkout().placeOrderByCod();
        Map<String, Object> order = flow.placedOrder();
        // Worked total: 4 × 32,000 = 128,000; the 10% code takes off 12,800, leaving 115,200;
        // adding the 30,000 delivery fee gives 145,200.
        assertEquals("COD", order.get("paymentType"));
        // four at 32,000 less the code's 10% and the 30,000 delivery fee
        assertEquals(145200L, ((Number) order.get("totalPrice")).longValue());

        // the customer reads the success screen a moment; the cart, out of sight, takes in that it was emptied
        ShopTestSupport.waitFor(() -> false, 2000);
        // the customer goes on shopping and opens the cart: it is empty, with no product row left, in the app and on the shop
        flow.continueShopping();
        // tapShown must report that the cart tab was tapped.
        assertTrue(AppRun.tapShown(flow.main, R.id.tabCart));
        boolean empty = ShopTestSupport.waitFor(() -> {
            CartFragment cart = ShopTestSupport.find(flow.main, CartFragment.class);
            // Right after the tap, the cart fragment or its view may not exist yet, so the poll
            // keeps going instead of failing.
            if (cart == null || cart.getView() == null) {
                return false;
            }
            ShopTestSupport.layoutLists(cart.requireView());
            // All four conditions must hold together: the empty layout is shown, no product name
            // row is visible, the tab badge is hidden, and the server's quantity of v-tomato is 0.
            return cart.requireView().findViewById(R.id.emptyCartLayout).isShown()
                    && ShopTestSupport.find(cart.requireView(), v -> v.getId() == R.id.tvProductName && v.isShown()) == null
                    && !flow.main.findViewById(R.id.tabCartBadge).isShown() && ShopTestSupport.cartQuantity("v-tomato") == 0;
        }, 8000);
        assertTrue(AppRun.texts(flow.main), empty);
    }
}
