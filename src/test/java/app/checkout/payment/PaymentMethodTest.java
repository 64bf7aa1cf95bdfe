/*
 * Runs the checkout through store pickup and next-morning delivery to the payment step, then
 * checks the order that was placed. One test taps wire transfer and looks for that type among the
 * customer's orders from a GraphQL query. Three tests check the wallet credit row: applied by
 * default and taken off the amount, covering the whole order so wire transfer is refused and the
 * order stays cash on delivery, or switched off so the coins stay. creditRow polls the payment
 * list's adapter, and walletCoins reads the balance with the flow's token.
 */
package app.checkout.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import app.data.model.PaymentMethod;
import app.payment.zalopay.CheckoutCompleteFragment;
import com.sylatra.consumer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppLinks;
import testing.CheckoutFlow;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The payment step offers the shop's payment types, and the one tapped is what the order is paid by; the wallet's coins, while applied, pay part of it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    @SuppressWarnings("unchecked")
    public void wireTransferTappedIsTheOrdersPaymentType() {
        // Each call returns the same flow, so the chain advances one checkout step after another.
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        SelectCardFragment payment = flow.awaitPaymentStep();
        CheckoutFlow.tapPayment(payment, PaymentMethod.WIRE_TRANSFER);
        // The presenter holds the choice before confirming, which shows the tap alone selected it.
        assertEquals(PaymentMethod.WIRE_TRANSFER, flow.checkout.presenter.getPaymentMethod());

        payment.requireView().findViewById(R.id.confirmButton).performClick();
        assertTrue(flow.awaitSuccess());
        // The query returns the customer's orders, possibly several, so the check is that some
        // order has the type, not that the list is exactly this one.
        List<Map<String, Object>> orders = (List<Map<String, Object>>) ShopTestSupport.graphql(
                "{ myOrders(limit: 50, skip: 0) { paymentType } }", flow.token).get("myOrders");
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> o : orders) {
            types.add(o.get("paymentType"));
        }
        assertTrue(types.toString(), types.contains("WIRE_TRANSFER"));
    }

    /** The payment step's wallet credit row, once the checkout's total has come with the coins the wallet offers. */
    private static BrivinixCreditItem creditRow(SelectCardFragment payment) {
        // A one-element array, so the lambda can pass the found row out.
        BrivinixCreditItem[] row = {null};
        assertTrue(ShopTestSupport.waitFor(() -> {
            // The adapter is fetched again on every poll because the rows fill in only after the
            // total arrives; if several credit items existed, the last one found would win.
            eu.davidea.flexibleadapter.FlexibleAdapter<?> rows = (eu.davidea.flexibleadapter.FlexibleAdapter<?>)
                    ((androidx.recyclerview.widget.RecyclerView) payment.requireView().findViewById(R.id.cardList)).getAdapter();
            for (int i = 0; i < rows.getItemCount(); i++) {
                if (rows.getItem(i) instanceof BrivinixCreditItem) {
                    row[0] = (BrivinixCreditItem) rows.getItem(i);
                }
            }
            return row[0] != null;
        }, 8000));
        return row[0];
    }

    @SuppressWarnings("unchecked")
    private static long walletCoins(CheckoutFlow flow) {
        // totalCoin is read as a Number and widened to long, so the parsed JSON integer type does
        // not matter.
        return ((Number) ((Map<String, Object>) ShopTestSupport.graphql("{ myWallet { totalCoin } }", flow.token)
                .get("myWallet")).get("totalCoin")).longValue();
    }

    @Test
    public void walletCreditPaysPartOfTheOrder() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        SelectCardFragment payment = flow.awaitPaymentStep();
        // the seeded wallet's 58,000 coins, applied as the step opens
        BrivinixCreditItem credit = creditRow(payment);
        assertEquals(58000L, credit.getCoinBalance());
        assertTrue(credit.isApplied());

        payment.requireView().findViewById(R.id.confirmButton).performClick();
        assertTrue(flow.awaitSuccess());
        Map<String, Object> order = flow.placedOrder();
        // All 58,000 coins went to this order.
        assertEquals(58000L, ((Number) order.get("payByCoin")).longValue());
        // four at 32,000 and the 30,000 delivery fee, less the coins
        assertEquals(100000L, ((Number) order.get("paymentAmount")).longValue());
        // The applied coins are deducted from the wallet, 58,000 down to 0.
        assertEquals(0L, walletCoins(flow));
    }

    @Test
    public void walletCreditPayingTheWholeOrderLeavesCashOnDelivery() {
        // the wallet's coins (200,000 and 8,000) cover the whole order
        AppLinks.stored("walletTrackings").get(0).put("transactionValue", 200000L);
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        SelectCardFragment payment = flow.awaitPaymentStep();
        // 158,000 is the whole order (128,000 plus the 30,000 fee), less than the 208,000 the
        // wallet now holds, so the row offers just what the order needs.
        assertEquals(158000L, creditRow(payment).getCoinBalance());
        // nothing is left to transfer: a tap on the wire transfer row doesn't take it
        CheckoutFlow.tapPayment(payment, PaymentMethod.WIRE_TRANSFER);
        assertNotEquals(PaymentMethod.WIRE_TRANSFER, flow.checkout.presenter.getPaymentMethod());

        payment.requireView().findViewById(R.id.confirmButton).performClick();
        assertTrue(flow.awaitSuccess());
        Map<String, Object> order = flow.placedOrder();
        assertEquals("COD", order.get("paymentType"));
        // Nothing is left to pay: 158,000 minus 158,000 in coins is 0.
        assertEquals(0L, ((Number) order.get("paymentAmount")).longValue());
    }

    @Test
    public void walletCreditTurnedOffIsNotSpent() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        SelectCardFragment payment = flow.awaitPaymentStep();
        // Switched off directly on the row item, without a tap, before confirming.
        creditRow(payment).setApplied(false);

        payment.requireView().findViewById(R.id.confirmButton).performClick();
        assertTrue(flow.awaitSuccess());
        // The full 158,000 is charged with no coins taken off.
        assertEquals(158000L, ((Number) flow.placedOrder().get("paymentAmount")).longValue());
        // The wallet keeps its seeded 58,000.
        assertEquals(58000L, walletCoins(flow));
    }
}
