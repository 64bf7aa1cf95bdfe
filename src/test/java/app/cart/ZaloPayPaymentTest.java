package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.payment.zalopay.CheckoutCompleteFragment;
import com.norvonor.lib.app.ResolvableLiveData;
import com.sylatra.consumer.R;
import com.sylatra.zalo.pay.ZaloPayWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testing.CheckoutFlow;
import testing.ShopTestSupport;
import vn.zalopay.sdk.ZaloPaySDK;

/**
 * Job 25, its ZaloPay leg: for an order the checkout placed, the completion screen's payment
 * repository gets a ZaloPay transaction from the shop, hands its token to the ZaloPay app and
 * reads the order's status; nothing is paid unless the test pays it itself.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaloPayPaymentTest {

    private CheckoutFlow flow;
    private PaymentRepository payments;
    private String orderId;

    @Before
    public void setUp() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        flow = new CheckoutFlow().open();
        orderId = flow.placeOrderByCod();
        payments = ShopTestSupport.find(flow.checkout, CheckoutCompleteFragment.class).zaloPayLauncher;
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    /** The value or the error that the stream ends with (its results come on the main thread). */
    private static Object outcome(io.reactivex.Single<?> single) {
        List<Object> out = new ArrayList<>();
        single.subscribe(out::add, out::add);
        ShopTestSupport.waitFor(() -> !out.isEmpty(), 8000);
        return out.get(0);
    }

    @SuppressWarnings("unchecked")
    private static <T> T await(io.reactivex.Single<T> single) {
        return (T) outcome(single);
    }

    @SuppressWarnings("unchecked")
    private String orderPaymentStatus() {
        return (String) ((Map<String, Object>) ShopTestSupport.graphql(
                "{ myOrder(orderId: \"" + orderId + "\") { paymentStatus } }", flow.token).get("myOrder")).get("paymentStatus");
    }

    private ZaloPayWrapper.PaymentResult payInZaloPayApp(String zpTransToken) {
        ResolvableLiveData<ZaloPayWrapper.PaymentResult> result = new ResolvableLiveData<>();
        payments.payWithZalo(flow.checkout, zpTransToken, result);
        ShopTestSupport.waitFor(() -> result.getValue() != null, 3000);
        return result.getValue();
    }

    @Test
    public void unpaidUntilTheTestPays() {
        Object got = outcome(payments.getToken("", "ZALO_PAY", orderId));
        if (got instanceof Throwable) throw new AssertionError("orderId=" + orderId, (Throwable) got);
        @SuppressWarnings("unchecked") Pair<String, String> tokenAndTransaction = (Pair<String, String>) got;
        String appTransId = tokenAndTransaction.getSecond();
        assertEquals(ZaloPayWrapper.OrderStatus.Unpaid, await(payments.getOrderStatus(appTransId)));

        // the stand-in ZaloPay app: the customer leaves it without paying
        ZaloPayWrapper.PaymentResult cancelled = payInZaloPayApp(tokenAndTransaction.getFirst());
        assertTrue(cancelled.getData().get("RESULT_STATUS") != ZaloPayWrapper.PaymentEvent.PaymentSucceeded);
        assertTrue(outcome(payments.completePayment(appTransId)) instanceof Throwable);
        assertEquals("UNPAID", orderPaymentStatus());

        // the test's own payment
        ZaloPaySDK.getInstance().payNextOrderForTest(appTransId);
        StubServer.payTransactionForTest(appTransId);
        ZaloPayWrapper.PaymentResult paid = payInZaloPayApp(tokenAndTransaction.getFirst());
        assertEquals(ZaloPayWrapper.PaymentEvent.PaymentSucceeded, paid.getData().get("RESULT_STATUS"));
        assertEquals(ZaloPayWrapper.OrderStatus.Success, await(payments.getOrderStatus(appTransId)));
        assertEquals(Boolean.TRUE, await(payments.completePayment(appTransId)));
        assertEquals("SUCCESS", orderPaymentStatus());
    }
}
