/*
 * Robolectric tests of checkout's web payment step. CheckoutFlow drives checkout to the payment
 * step; openGateway taps a method, for ATM also a bank, confirms, and captures the
 * CheckoutWebActivity intent started for result. gatewayEndsOn builds that activity from the
 * intent, feeds a result URL to its WebViewClient, then hands the activity's result code and
 * intent back to the checkout activity as a return from it would. Tests then check the completion
 * fragment's text, the presenter's state and the order record from flow.placedOrder(). The last
 * two tests start CheckoutWebActivity alone with a fixed URL to check which URLs end the web step.
 */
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

import app.data.model.PaymentMethod;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;
import testing.CheckoutFlow;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * The web gateway chosen at the payment step; the completion screen places the order and
 * opens the shop's gateway page for it in CheckoutWebActivity, which ends with the result URL the
 * gateway redirects to; the completion screen shows what that result says (SCB) or, for a credit
 * card or ATM page, what the shop's status of the payment says.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayResultTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * The WebViewClient hooks take a request object, not a URL string, so this wraps the URL as a
     * main-frame redirect GET with no gesture and no headers.
     */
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

    /**
     * Skips checkout entirely: the activity gets only the URL extra it reads, for the tests of URL
     * handling.
     */
    private CheckoutWebActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutWebActivity.class);
        intent.putExtra("CheckoutWebActivity_URL", "https://gateway.zalopay.vn/pay?order=abc");
        return Robolectric.buildActivity(CheckoutWebActivity.class, intent).setup().get();
    }

    /** The gateway chosen and confirmed: the page the app opens for the order it placed. */
    private static ShadowActivity.IntentForResult openGateway(CheckoutFlow flow, PaymentMethod method) {
        return openGateway(flow, method, null);
    }

    /** As above; bank: the bank tapped in the bank-choice dialog that the row opens (ATM). */
    private static ShadowActivity.IntentForResult openGateway(CheckoutFlow flow, PaymentMethod method, String bank) {
        // The method row is tapped on the payment step first; for ATM this opens the bank dialog
        // searched below.
        app.checkout.payment.SelectCardFragment payment = flow.awaitPaymentStep();
        CheckoutFlow.tapPayment(payment, method);
        if (bank != null) {
            android.view.View row = ShopTestSupport.withText(bankChoice(flow), bank);
            // The view carrying the bank's name sits inside the row; walking up to the child of
            // the RecyclerView makes the click land on the list item rather than on its text.
            while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                row = (android.view.View) row.getParent();
            }
            row.performClick();
        }
        // Confirm places the order and starts the gateway page for result.
        payment.requireView().findViewById(R.id.confirmButton).performClick();
        ShadowActivity.IntentForResult[] started = {null};
        assertTrue(ShopTestSupport.waitFor(() -> {
            ShadowActivity.IntentForResult next;
            // Drains every activity started for result since the last poll, keeping the last one
            // aimed at CheckoutWebActivity; other started screens are passed over rather than
            // failing the wait.
            while ((next = shadowOf(flow.checkout).getNextStartedActivityForResult()) != null) {
                if (next.intent.getComponent() != null && CheckoutWebActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        }, 8000));
        return started[0];
    }

    /** The gateway's page ends on the result URL; the web step hands it back to the completion screen. */
    private static void gatewayEndsOn(CheckoutFlow flow, ShadowActivity.IntentForResult page, String result) {
        // Built from the intent the checkout started, so it loads the page for the order just
        // placed.
        CheckoutWebActivity web = Robolectric.buildActivity(CheckoutWebActivity.class, page.intent).setup().get();
        WebView view = web.findViewById(R.id.webView);
        // The URL goes through both hooks, so the result is seen whichever of them the activity
        // acts on.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, request(result));
        shadowOf(view).getWebViewClient().shouldInterceptRequest(view, request(result));
        // Robolectric does not pass results between activities itself; this delivers the web
        // step's result code and intent to the checkout activity, matched to the original intent.
        shadowOf(flow.checkout).receiveResult(page.intent, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
    }

    @Test
    public void scbGatewayPaidShowsTheSuccess() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        ShadowActivity.IntentForResult page = openGateway(flow, PaymentMethod.SCB_GATEWAY);
        String url = page.intent.getStringExtra("CheckoutWebActivity_URL");
        // The URL itself is the assertion message, so a wrong page is printed on failure.
        assertTrue(url, url.startsWith("https://gateway.zalopay.vn/pay?order="));
        // the page pays the order the checkout placed
        assertEquals("SCB", flow.placedOrder().get("paymentType"));

        // The status travels in the data parameter as URL-encoded JSON: SUCCESS here, FAIL in the
        // next test.
        gatewayEndsOn(flow, page, "https://api.shop.example/scbpay/result?data="
                + Uri.encode("{\"errors\":[],\"data\":{\"paymentStatus\":\"SUCCESS\"}}"));
        assertTrue(flow.awaitSuccess());
    }

    @Test
    public void scbGatewayFailureShowsThePaymentError() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        gatewayEndsOn(flow, openGateway(flow, PaymentMethod.SCB_GATEWAY), "https://api.shop.example/scbpay/result?data="
                + Uri.encode("{\"errors\":[],\"data\":{\"paymentStatus\":\"FAIL\"}}"));
        // The completion fragment may exist before its view does, so both are required before its
        // texts are searched for the payment error string.
        boolean shown = ShopTestSupport.waitFor(() -> {
            app.checkout.ui.CheckoutCompleteFragment error = ShopTestSupport.find(flow.checkout, app.checkout.ui.CheckoutCompleteFragment.class);
            return error != null && error.getView() != null && ShopTestSupport.texts(error.requireView()).toString()
                    .contains(flow.checkout.getString(R.string.checkout_final_error_payment_text));
        }, 8000);
        assertTrue(testing.AppLinks.fragments(flow.checkout), shown);
        // A failed payment leaves checkout unfinished.
        assertFalse(flow.checkout.presenter.isCheckoutFinished());
    }

    /** The shop's transaction that the gateway page pays (in the page's order parameter). */
    private static String transaction(ShadowActivity.IntentForResult page) throws Exception {
        // The transaction id is the apptransid field of the order parameter.
        return transaction(page, "apptransid");
    }

    /** One field of that transaction (apptransid, bankcode, amount ...). */
    private static String transaction(ShadowActivity.IntentForResult page, String field) throws Exception {
        // The order parameter is URL-safe Base64 of UTF-8 JSON; a bad encoding throws
        // IllegalArgumentException and a missing field throws JSONException, failing the test.
        String order = Uri.parse(page.intent.getStringExtra("CheckoutWebActivity_URL")).getQueryParameter("order");
        return new org.json.JSONObject(new String(java.util.Base64.getUrlDecoder().decode(order), "UTF-8")).getString(field);
    }

    @Test
    public void creditCardPaidOnTheGatewayShowsTheOrder() throws Exception {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        ShadowActivity.IntentForResult page = openGateway(flow, PaymentMethod.CREDIT_CARD);
        assertEquals("CREDIT_CARD", flow.placedOrder().get("paymentType"));
        // the customer pays on the page, and the gateway tells the shop before it redirects
        assertTrue(StubServer.payTransactionForTest(transaction(page)));

        // The server already holds the transaction as paid, so the redirect's status=1 and the
        // shop's status agree.
        gatewayEndsOn(flow, page, "https://api.shop.example/zalopay/payment_complete?apptransid=" + transaction(page) + "&status=1");
        assertTrue(flow.awaitSuccess());
        // The presenter's order code must be the placed order's id, tying the success screen to
        // that order.
        assertEquals(flow.placedOrder().get("id"), flow.checkout.presenter.getOrderCode());
        // The stored order itself records the payment as SUCCESS.
        assertEquals("SUCCESS", flow.placedOrder().get("paymentStatus"));
    }

    /** The bank-choice dialog the ATM row opens, with its banks laid out. */
    private static android.view.View bankChoice(CheckoutFlow flow) {
        // One-element array so the polling lambda can hand the dialog out.
        app.injection.members.BankSelectorDialog[] dialog = {null};
        assertTrue(testing.AppLinks.fragments(flow.checkout), ShopTestSupport.waitFor(() -> {
            dialog[0] = ShopTestSupport.find(flow.checkout, app.injection.members.BankSelectorDialog.class);
            // The dialog may be found before its view is created; the poll waits for both.
            if (dialog[0] == null || dialog[0].getView() == null) {
                return false;
            }
            ShopTestSupport.layoutLists(dialog[0].requireView());
            // Any text in the laid-out view means the bank list has been filled.
            return !ShopTestSupport.texts(dialog[0].requireView()).isEmpty();
        }, 8000));
        return dialog[0].requireView();
    }

    @Test
    public void atmPaidOnTheGatewayWithTheChosenBankShowsTheOrder() throws Exception {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        ShadowActivity.IntentForResult page = openGateway(flow, PaymentMethod.ATM, "VietinBank");
        assertEquals("ATM", flow.placedOrder().get("paymentType"));
        // the gateway page is opened for the chosen bank
        assertEquals("ICB", transaction(page, "bankcode"));
        // Marks the transaction paid on the server before the redirect below, as in the card test.
        assertTrue(StubServer.payTransactionForTest(transaction(page)));

        gatewayEndsOn(flow, page, "https://api.shop.example/zalopay/payment_complete?apptransid=" + transaction(page) + "&status=1");
        assertTrue(flow.awaitSuccess());
        assertEquals(flow.placedOrder().get("id"), flow.checkout.presenter.getOrderCode());
        assertEquals("SUCCESS", flow.placedOrder().get("paymentStatus"));
    }

    /** The dialog offers only the banks whose amount range holds the order's total (128,000 here). */
    @Test
    public void atmBankWhoseRangeExcludesTheTotalIsNotOffered() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        // Only the ATM row is tapped: no bank is chosen and nothing is confirmed, so no order is
        // placed and only the dialog's list is checked.
        CheckoutFlow.tapPayment(flow.awaitPaymentStep(), PaymentMethod.ATM);
        java.util.List<String> banks = ShopTestSupport.texts(bankChoice(flow));
        assertTrue(banks.toString(), banks.contains("VietinBank"));
        // Sacombank takes 500,000 and more
        assertFalse(banks.toString(), banks.contains("Sacombank"));
    }

    /** The page closed without a result: the shop's status of the payment decides, here unpaid. */
    @Test
    public void creditCardPageLeftUnpaidShowsTheOrderUnpaid() {
        CheckoutFlow flow = new CheckoutFlow().open().pickUpAtStore().deliverTomorrowMorning();
        ShadowActivity.IntentForResult page = openGateway(flow, PaymentMethod.CREDIT_CARD);
        // A closed activity with no result set returns RESULT_CANCELED and no data; this delivers
        // exactly that to checkout.
        shadowOf(flow.checkout).receiveResult(page.intent, Activity.RESULT_CANCELED, null);
        // Waits up to 10000 ms for the not-paid text, longer than the other waits here.
        assertTrue(testing.AppLinks.fragments(flow.checkout), ShopTestSupport.waitFor(() -> {
            app.checkout.ui.CheckoutCompleteFragment error = ShopTestSupport.find(flow.checkout, app.checkout.ui.CheckoutCompleteFragment.class);
            return error != null && error.getView() != null && ShopTestSupport.texts(error.requireView()).toString()
                    .contains(flow.checkout.getString(R.string.checkout_final_not_payment_text));
        }, 10000));
        assertFalse(flow.checkout.presenter.isCheckoutFinished());
        // Nothing paid the transaction, so the stored order stays UNPAID.
        assertEquals("UNPAID", flow.placedOrder().get("paymentStatus"));
    }

    @Test
    public void scbResultUrlEndsTheWebStepWithIt() {
        CheckoutWebActivity activity = open();
        WebView web = activity.findViewById(R.id.webView);
        // On setup the activity loads the URL passed in its extra.
        assertEquals("https://gateway.zalopay.vn/pay?order=abc", shadowOf(web).getLastLoadedUrl());

        String result = "https://api.shop.example/scbpay/result?data=%7B%22paymentStatus%22%3A%22SUCCESS%22%7D";
        // Only shouldOverrideUrlLoading is called here, so recognising the result there alone must
        // finish the activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(result));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent's data is the whole result URL, query included.
        assertEquals(result, shadowOf(activity).getResultIntent().getData().toString());
    }

    @Test
    public void otherPagesOfTheGatewayKeepItOpen() {
        CheckoutWebActivity activity = open();
        WebView web = activity.findViewById(R.id.webView);
        // the bare result path, without its query, is not a result
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://api.shop.example/scbpay/result"));
        // A further page on the gateway's own host.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://gateway.zalopay.vn/pay/step2"));
        // Neither URL finishes the activity.
        assertFalse(activity.isFinishing());
    }
}
