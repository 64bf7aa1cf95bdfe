package com.sylatra.presentation.scope.fragment.checkout.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.sylatra.consumer.R;

import app.cart.PaymentRepository;
import app.payment.zalopay.CheckoutCompleteFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testing.CheckoutFlow;
import testing.ShopTestSupport;

/**
 * Job 26: for an order the checkout placed, the shop gives the gateway page (ATM, card) that
 * CheckoutWebActivity runs; the web step ends with the result URL the gateway redirects to, for
 * the completion screen to read.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayResultTest {

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return true; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    private CheckoutWebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutWebActivity.class);
        intent.putExtra("CheckoutWebActivity_URL", "https://gateway.zalopay.vn/pay?order=abc");
        return Robolectric.buildActivity(CheckoutWebActivity.class, intent).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void atmGatewayPageOfThePlacedOrderIsOpened() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        try {
            CheckoutFlow flow = new CheckoutFlow().open();
            String orderId = flow.placeOrderByCod();
            PaymentRepository payments = ShopTestSupport.find(flow.checkout, CheckoutCompleteFragment.class).zaloPayLauncher;
            List<Object> out = new ArrayList<>();
            payments.getGateWayUrl("VCB", "ATM", orderId, "vi").subscribe(out::add, out::add);
            assertTrue(ShopTestSupport.waitFor(() -> !out.isEmpty(), 8000));
            kotlin.Pair<String, String> urlAndTransaction = (kotlin.Pair<String, String>) out.get(0);
            String url = urlAndTransaction.getFirst();
            assertTrue(url, url.startsWith("https://gateway.zalopay.vn/pay?order=") && url.endsWith("&language=vi"));

            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutWebActivity.class);
            intent.putExtra("CheckoutWebActivity_URL", url);
            CheckoutWebActivity web = Robolectric.buildActivity(CheckoutWebActivity.class, intent).setup().get();
            assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
            // the gateway's transaction stays unpaid: nobody pays here
            Map<String, Object> status = (Map<String, Object>) ShopTestSupport.graphql(
                    "{ myOrder(orderId: \"" + orderId + "\") { paymentStatus } }", flow.token).get("myOrder");
            assertEquals("UNPAID", status.get("paymentStatus"));
        } finally {
            StubServer.stop();
            System.clearProperty(StubServer.PROPERTY);
        }
    }

    @Test
    public void scbResultUrlEndsTheWebStepWithIt() {
        CheckoutWebActivity activity = open();
        WebView web = activity.findViewById(R.id.webView);
        assertEquals("https://gateway.zalopay.vn/pay?order=abc", shadowOf(web).getLastLoadedUrl());

        String result = "https://api.shop.example/scbpay/result?data=%7B%22paymentStatus%22%3A%22SUCCESS%22%7D";
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(result));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(result, shadowOf(activity).getResultIntent().getData().toString());
    }

    @Test
    public void otherPagesOfTheGatewayKeepItOpen() {
        CheckoutWebActivity activity = open();
        WebView web = activity.findViewById(R.id.webView);
        // the bare result path, without its query, is not a result
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://api.shop.example/scbpay/result"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://gateway.zalopay.vn/pay/step2"));
        assertFalse(activity.isFinishing());
    }
}
