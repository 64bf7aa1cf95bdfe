package app.checkout.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import app.data.model.PaymentMethod;
import app.payment.zalopay.CheckoutCompleteFragment;
import com.sylatra.consumer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testing.CheckoutFlow;
import testing.ShopTestSupport;

/** Job 23: the payment step offers the shop's payment types, and the one tapped is what the order is paid by. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodTest {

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
    @SuppressWarnings("unchecked")
    public void wireTransferTappedIsTheOrdersPaymentType() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        SelectCardFragment payment = flow.awaitPaymentStep();
        // a tap on the wire-transfer row (what its list reports; the rows are not laid out, as
        // their tooltips need a lifecycle library that is not on the class path)
        eu.davidea.flexibleadapter.FlexibleAdapter<?> rows = (eu.davidea.flexibleadapter.FlexibleAdapter<?>)
                ((androidx.recyclerview.widget.RecyclerView) payment.requireView().findViewById(R.id.cardList)).getAdapter();
        int wire = -1;
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItem(i) instanceof SelectCardItem && ((SelectCardItem) rows.getItem(i)).getType() == PaymentMethod.WIRE_TRANSFER) {
                wire = i;
            }
        }
        assertTrue(wire >= 0);
        payment.onItemClick(null, wire);
        assertEquals(PaymentMethod.WIRE_TRANSFER, flow.checkout.presenter.getPaymentMethod());

        payment.requireView().findViewById(R.id.confirmButton).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> {
            CheckoutCompleteFragment done = ShopTestSupport.find(flow.checkout, CheckoutCompleteFragment.class);
            // the success screen shows as soon as the payment starts; the order is placed when the
            // checkout is finished
            return done != null && done.getView() != null && flow.checkout.presenter.isCheckoutFinished() && flow.checkout.getString(R.string.checkout_success_title)
                    .equals(((android.widget.TextView) done.requireView().findViewById(R.id.titleText)).getText().toString());
        }, 8000));
        List<Map<String, Object>> orders = (List<Map<String, Object>>) ShopTestSupport.graphql(
                "{ myOrders(limit: 50, skip: 0) { paymentType } }", flow.token).get("myOrders");
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            types.add(o.get("paymentType"));
        }
        assertTrue(types.toString(), types.contains("WIRE_TRANSFER"));
    }
}
