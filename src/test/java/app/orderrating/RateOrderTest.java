/*
 * Drives the order rating and order feedback screens under Robolectric against the server that
 * StubServerRule runs, then reads back what that server stored. setUp signs in first, and the
 * token it returns is what storedRating sends with its GraphQL query. Each screen is reached
 * through a farmi deep link: the link starts MainActivity, which starts YouActivity. The tests
 * catch that intent, build YouActivity from it by hand, and wait for the fragment inside. A rating
 * is read back over GraphQL, and feedback is read straight from AppLinks.stored.
 */
package app.orderrating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.you.YouActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.model.UserInfo;
import app.orderdetail.OrderDetailFragment;
import feedback.OrderFeedbackFragment;
import feedback.OrderFeedbackSuccessFragment;
import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Rating a delivered order, or giving feedback on it, stores what the customer said with the shop. */
@RunWith(RobolectricTestRunner.class)
public class RateOrderTest {

    /**
     * Set by setUp before every test; only its token is used, so that storedRating's query runs as
     * the signed-in customer.
     */
    private UserInfo user;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Sign-in happens before any screen opens, so every link below starts already signed in.
        user = ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> storedRating() {
        // Asks the server for order "100", the order every test here opens; ratingOrder stays null
        // until the order has a rating, which is why the rating test polls this until it is
        // non-null.
        Map<String, Object> order = (Map<String, Object>) ShopTestSupport.graphql(
                "{ myOrder(orderId: \"100\") { ratingOrder { point comment } } }", user.getToken()).get("myOrder");
        return (Map<String, Object>) order.get("ratingOrder");
    }

    /** The app started with the link, as a tap on it starts it. */
    private static ActivityController<MainActivity> openLink(String link) {
        return AppRun.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /**
     * The rating screen that a route of the app started from MainActivity (in YouActivity, which
     * covers it), its image slots filled with the images of the seeded order "100".
     */
    private static YouActivity openRating(ActivityController<MainActivity> from) {
        // A one-slot array lets the polling lambda, which can only capture effectively final
        // locals, hand back the intent it caught.
        Intent[] started = new Intent[1];
        // On failure, the message lists the fragments MainActivity holds, which shows how far the
        // route got within the 8000 ms.
        assertTrue(AppLinks.fragments(from.get()), ShopTestSupport.waitFor(
                () -> (started[0] = AppRun.nextStarted(from.get(), YouActivity.class)) != null, 8000));
        // The ARGS bundle of the intent must already carry the order's image URLs; the check looks
        // for the known mango image among them.
        assertTrue(Arrays.asList(started[0].getBundleExtra("ARGS").getStringArray("PRODUCT_URLS"))
                .contains("https://img.market.example/v-mango.jpg"));
        // MainActivity is paused and stopped, as it would be once YouActivity covers it, before
        // YouActivity is built from the caught intent.
        from.pause().stop();
        YouActivity activity = Robolectric.buildActivity(YouActivity.class, started[0]).setup().get();
        // imageGroup holds one image view per slot, indexed from 0.
        LinearLayout images = AppLinks.await(activity, OrderRatingFragment.class).requireView().findViewById(R.id.imageGroup);
        assertTrue(((SimpleDraweeView) images.getChildAt(1)).hasController()); // the order's two line items
        // Slot 2 stays empty, so the screen filled exactly as many slots as the order has items.
        assertFalse(((SimpleDraweeView) images.getChildAt(2)).hasController());
        return activity;
    }

    /** A tap on the rating screen's star [stars] (1 to 5). */
    private static void tapStar(View root, int stars) {
        // The stars are the children of the stars row in order, so star 4 is child index 3; the
        // tap is made with AppRun.tapByTouch rather than performClick.
        AppRun.tapByTouch(((LinearLayout) root.findViewById(R.id.stars)).getChildAt(stars - 1));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fourStarsAndACommentReachTheShop() {
        // Opening the rating link both routes to the screen and checks its images, so the test
        // fails early if the route breaks.
        YouActivity activity = openRating(openLink("farmi://deeplink/order_rating/100"));
        OrderRatingFragment rating = ShopTestSupport.find(activity, OrderRatingFragment.class);
        View root = rating.requireView();

        tapStar(root, 4);
        ((EditText) root.findViewById(R.id.other_problem_edt)).setText("Giao nhanh");
        root.findViewById(R.id.submitBtn).performClick();

        // Sending is asynchronous, so the stored rating is polled for up to 8000 ms and then read
        // once more for the checks.
        assertTrue(ShopTestSupport.waitFor(() -> storedRating() != null, 8000));
        Map<String, Object> stored = storedRating();
        // The stored point comes back as a Number of no fixed type, so it is compared as a double
        // with zero tolerance.
        assertEquals(4.0, ((Number) stored.get("point")).doubleValue(), 0);
        // The stored comment need only contain the typed text; its whole value is used as the
        // failure message.
        assertTrue(String.valueOf(stored.get("comment")), String.valueOf(stored.get("comment")).contains("Giao nhanh"));
    }

    /** The feedback the stand-in shop holds on the seeded order. */
    private static Object storedFeedback() {
        // Only the first stored order is read, so this relies on the seeded order being first; the
        // value is null until feedback is sent.
        return AppLinks.stored("orders").get(0).get("feedback");
    }

    /** The feedback form of the order, opened the way its link opens it (in YouActivity). */
    private OrderFeedbackFragment openFeedback(YouActivity[] host, String orderId) {
        // Unlike openRating, this starts MainActivity already signed in through
        // AppLinks.openSignedIn, and it waits only 5000 ms for YouActivity.
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/order_feedback/" + orderId);
        Intent[] started = new Intent[1];
        assertTrue(AppLinks.fragments(main), ShopTestSupport.waitFor(
                () -> (started[0] = AppRun.nextStarted(main, YouActivity.class)) != null, 5000));
        // host is an out-parameter: the caller needs the activity afterwards to look for the
        // success fragment, while the return value is the form.
        host[0] = Robolectric.buildActivity(YouActivity.class, started[0]).setup().get();
        return AppLinks.await(host[0], OrderFeedbackFragment.class);
    }

    @Test
    public void orderFeedbackLinkStoresTheFeedbackAndThanks() {
        YouActivity[] you = new YouActivity[1];
        View root = openFeedback(you, "100").requireView();
        ((EditText) root.findViewById(R.id.feedbackInput)).setText("  Rau hơi héo  ");
        // The input has spaces on both sides, but the value checked below is the text without
        // them, so the form trims before it sends.
        root.findViewById(R.id.submitButton).performClick();

        assertTrue(ShopTestSupport.waitFor(() -> "Rau hơi héo".equals(storedFeedback()), 8000));
        // After the feedback is stored, OrderFeedbackSuccessFragment must appear in the same
        // YouActivity.
        assertTrue(AppLinks.fragments(you[0]), ShopTestSupport.waitFor(
                () -> ShopTestSupport.find(you[0], OrderFeedbackSuccessFragment.class) != null, 5000));
    }

    @Test
    public void blankFeedbackIsRefusedUntilTheCustomerTypes() {
        YouActivity[] you = new YouActivity[1];
        View root = openFeedback(you, "100").requireView();
        ((EditText) root.findViewById(R.id.feedbackInput)).setText("   ");
        root.findViewById(R.id.submitButton).performClick();
        // Waits a full second on a condition that never holds, giving any send time to land, so
        // the null check below shows that the input was refused.
        ShopTestSupport.waitFor(() -> false, 1000);
        TextView error = root.findViewById(R.id.feedbackInputError);
        // Three spaces count as empty, and the form shows the same input error text that the
        // checkout form uses.
        assertEquals(you[0].getString(R.string.form_checkout_input_error_text), error.getText().toString());
        assertNull(storedFeedback());

        ((EditText) root.findViewById(R.id.feedbackInput)).setText("R");
        // Typing a single character clears the error at once, without another tap on submit.
        assertEquals("", error.getText().toString());
    }

    @Test
    public void ratingFromTheOrderDetailCanBeSentOnlyAfterAStar() {
        // Opens the order detail link for the same order; the link is kept as a controller so that
        // openRating can pause and stop it.
        ActivityController<MainActivity> main = openLink("farmi://deeplink/deliver/100");
        OrderDetailFragment detail = AppLinks.await(main.get(), OrderDetailFragment.class);
        // A product name of the order appearing means the detail has loaded, and only then is the
        // shipper button tapped.
        assertTrue(AppLinks.awaitText(detail.requireView(), "Rau cải bó xôi"));
        // This button leads to the rating screen, whose start openRating then catches.
        detail.requireView().findViewById(R.id.shipperButton).performClick();
        YouActivity activity = openRating(main);
        View root = ShopTestSupport.find(activity, OrderRatingFragment.class).requireView();
        View submit = root.findViewById(R.id.submitBtn);
        // With no star chosen, submit is disabled and constraintLayoutLeft is not shown.
        assertFalse(submit.isEnabled());
        assertFalse(root.findViewById(R.id.constraintLayoutLeft).isShown());

        // Five stars both enable submit and show constraintLayoutLeft.
        tapStar(root, 5);
        assertTrue(submit.isEnabled());
        assertTrue(root.findViewById(R.id.constraintLayoutLeft).isShown());
    }
}
