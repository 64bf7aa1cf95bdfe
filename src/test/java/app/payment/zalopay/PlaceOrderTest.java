package app.payment.zalopay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.sylatra.consumer.R;

import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.CheckoutFlow;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Job 24: confirming cash on delivery places the order on the shop and shows the success screen. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void cashOnDeliveryOrderIsPlaced() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        List<Map<String, Object>> before = orders(flow);
        flow.awaitPaymentStep().requireView().findViewById(R.id.confirmButton).performClick();

        assertTrue(ShopTestSupport.waitFor(() -> {
            CheckoutCompleteFragment done = ShopTestSupport.find(flow.checkout, CheckoutCompleteFragment.class);
            // the success screen shows as soon as the payment starts; the order is placed when the
            // checkout is finished
            return done != null && done.getView() != null && flow.checkout.presenter.isCheckoutFinished() && flow.checkout.getString(R.string.checkout_success_title)
                    .equals(((TextView) done.requireView().findViewById(R.id.titleText)).getText().toString());
        }, 8000));
        List<Map<String, Object>> after = orders(flow);
        after.removeAll(before);
        assertEquals(1, after.size());
        assertEquals("COD", after.get(0).get("paymentType"));
        // four at 32,000 and the 30,000 delivery fee
        assertEquals(158000L, ((Number) after.get(0).get("totalPrice")).longValue());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> orders(CheckoutFlow flow) {
        return new java.util.ArrayList<>((List<Map<String, Object>>) ShopTestSupport.graphql(
                "{ myOrders(limit: 50, skip: 0) { id paymentType totalPrice } }", flow.token).get("myOrders"));
    }
}
