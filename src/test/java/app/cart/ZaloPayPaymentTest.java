/*
 * Runs a checkout paid by ZaloPay against the stub shop. setUp makes the package manager report
 * the ZaloPay app as installed and walks the checkout through store pickup and a next-morning
 * slot. It then taps ZaloPay on the payment step and checks that the presenter took it. Each test
 * then sets, or leaves unset, what the ZaloPay SDK does with the next order, presses confirm, and
 * reads the placed order's payment fields from the shop.
 */
package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.data.model.PaymentMethod;
import com.sylatra.consumer.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testing.CheckoutFlow;
import testing.ShopTestSupport;
import testing.StubServerRule;
import vn.zalopay.sdk.ZaloPaySDK;

/**
 * ZaloPay chosen at the payment step; the completion screen places the order, gets its
 * ZaloPay transaction from the shop and hands the token to the ZaloPay app; when the app is back,
 * the shop's status of the payment is polled and decides. Nothing is paid unless the test pays it.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaloPayPaymentTest {

    private CheckoutFlow flow;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // the ZaloPay app is installed
        PackageInfo zaloPay = new PackageInfo();
        zaloPay.packageName = "vn.com.vng.zalopay";
        zaloPay.applicationInfo = new ApplicationInfo();
        zaloPay.applicationInfo.packageName = zaloPay.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(zaloPay);
        flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        app.checkout.payment.SelectCardFragment payment = flow.awaitPaymentStep();
        CheckoutFlow.tapPayment(payment, PaymentMethod.ZALO);
        assertEquals(PaymentMethod.ZALO, flow.checkout.presenter.getPaymentMethod());
    }

    private void confirm() {
        // Looks the payment step up again from the checkout activity, rather than keeping the
        // fragment from setUp.
        ShopTestSupport.find(flow.checkout, app.checkout.payment.SelectCardFragment.class)
                .requireView().findViewById(R.id.confirmButton).performClick();
    }

    @Test
    public void paidInTheZaloPayApp() {
        // the customer pays in the ZaloPay app, and ZaloPay tells the shop
        ZaloPaySDK.getInstance().payNextOrderForTest(StubServer::payTransactionForTest);
        confirm();

        assertTrue(flow.awaitSuccess());
        // The order records the ZaloPay type and a payment the shop itself saw as successful.
        assertEquals("ZALO_PAY", flow.placedOrder().get("paymentType"));
        assertEquals("SUCCESS", flow.placedOrder().get("paymentStatus"));
    }

    @Test
    public void theShopsStatusDecidesNotTheAppsReport() {
        // the ZaloPay app reports a payment that never reached the shop
        ZaloPaySDK.getInstance().payNextOrderForTest("not-at-the-shop");
        confirm();

        // Waits for the checkout's completion fragment to show the not-paid text from resources.
        assertTrue(ShopTestSupport.waitFor(() -> {
            app.checkout.ui.CheckoutCompleteFragment error = ShopTestSupport.find(flow.checkout, app.checkout.ui.CheckoutCompleteFragment.class);
            return error != null && error.getView() != null && ShopTestSupport.texts(error.requireView()).toString()
                    .contains(flow.checkout.getString(R.string.checkout_final_not_payment_text));
        }, 10000));
        assertEquals("UNPAID", flow.placedOrder().get("paymentStatus"));
    }

    @Test
    public void cancelledInZaloPayGoesBackToThePaymentStep() {
        confirm(); // the stand-in ZaloPay app: the customer cancels

        // Two different completion fragments are involved here. The ZaloPay one must be gone and
        // the payment step resumed again; on failure the message lists the fragments.
        assertTrue(testing.AppLinks.fragments(flow.checkout), ShopTestSupport.waitFor(() ->
                ShopTestSupport.find(flow.checkout, app.payment.zalopay.CheckoutCompleteFragment.class) == null
                        && ShopTestSupport.find(flow.checkout, app.checkout.payment.SelectCardFragment.class).isResumed(), 8000));
        assertEquals("UNPAID", flow.placedOrder().get("paymentStatus"));
    }
}
