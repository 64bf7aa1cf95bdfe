package app.orderrating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.you.YouActivity;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialog4.MessageDialogFragment;
import app.model.UserInfo;
import feedback.OrderFeedbackFragment;
import feedback.OrderFeedbackSuccessFragment;
import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Job 29: rating a delivered order, or giving feedback on it, stores what the customer said with the shop. */
@RunWith(RobolectricTestRunner.class)
public class RateOrderTest {

    private UserInfo user;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        user = ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> storedRating() {
        Map<String, Object> order = (Map<String, Object>) ShopTestSupport.graphql(
                "{ myOrder(orderId: \"100\") { ratingOrder { point comment } } }", user.getToken()).get("myOrder");
        return (Map<String, Object>) order.get("ratingOrder");
    }

    /** Opens the rating of the seeded order "100" the way the app routes it. */
    private static YouActivity openRating() {
        Bundle args = new Bundle();
        args.putString("ORDER_ID", "100");
        args.putString("TOKEN", "a1b2c3d4");
        Intent route = new Intent(RuntimeEnvironment.getApplication(), YouActivity.class);
        route.putExtra("ROOT_CLASS", OrderRatingFragment.class);
        route.putExtra("ARGS", args);
        return Robolectric.buildActivity(YouActivity.class, route).setup().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fourStarsAndACommentReachTheShop() {
        YouActivity activity = openRating();
        OrderRatingFragment rating = ShopTestSupport.find(activity, OrderRatingFragment.class);
        View root = rating.requireView();

        View star = ((LinearLayout) root.findViewById(R.id.stars)).getChildAt(3);
        long now = SystemClock.uptimeMillis();
        star.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        star.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        ((EditText) root.findViewById(R.id.other_problem_edt)).setText("Giao nhanh");
        root.findViewById(R.id.submitBtn).performClick();

        assertTrue(ShopTestSupport.waitFor(() -> storedRating() != null, 8000));
        Map<String, Object> stored = storedRating();
        assertEquals(4.0, ((Number) stored.get("point")).doubleValue(), 0);
        assertTrue(String.valueOf(stored.get("comment")), String.valueOf(stored.get("comment")).contains("Giao nhanh"));
    }

    /** The feedback the stand-in shop holds on the seeded order. */
    private static Object storedFeedback() {
        return AppLinks.stored("orders").get(0).get("feedback");
    }

    /** The feedback form of the order, opened the way its link opens it (in YouActivity). */
    private OrderFeedbackFragment openFeedback(YouActivity[] host, String orderId) {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/order_feedback/" + orderId);
        Intent[] started = new Intent[1];
        assertTrue(AppLinks.fragments(main), ShopTestSupport.waitFor(
                () -> (started[0] = AppRun.nextStarted(main, YouActivity.class)) != null, 5000));
        host[0] = Robolectric.buildActivity(YouActivity.class, started[0]).setup().get();
        return AppLinks.await(host[0], OrderFeedbackFragment.class);
    }

    @Test
    public void orderFeedbackLinkStoresTheFeedbackAndThanks() {
        YouActivity[] you = new YouActivity[1];
        View root = openFeedback(you, "100").requireView();
        ((EditText) root.findViewById(R.id.feedbackInput)).setText("  Rau hơi héo  ");
        root.findViewById(R.id.submitButton).performClick();

        assertTrue(ShopTestSupport.waitFor(() -> "Rau hơi héo".equals(storedFeedback()), 8000));
        assertTrue(AppLinks.fragments(you[0]), ShopTestSupport.waitFor(
                () -> ShopTestSupport.find(you[0], OrderFeedbackSuccessFragment.class) != null, 5000));
    }

    @Test
    public void blankFeedbackIsRefusedUntilTheCustomerTypes() {
        YouActivity[] you = new YouActivity[1];
        View root = openFeedback(you, "100").requireView();
        ((EditText) root.findViewById(R.id.feedbackInput)).setText("   ");
        root.findViewById(R.id.submitButton).performClick();
        ShopTestSupport.waitFor(() -> false, 1000);
        TextView error = root.findViewById(R.id.feedbackInputError);
        assertEquals(you[0].getString(R.string.form_checkout_input_error_text), error.getText().toString());
        assertNull(storedFeedback());

        ((EditText) root.findViewById(R.id.feedbackInput)).setText("R");
        assertEquals("", error.getText().toString());
    }

    @Test
    public void feedbackOnAnOrderTheShopDoesNotKnowShowsItsError() {
        YouActivity[] you = new YouActivity[1];
        View root = openFeedback(you, "999").requireView();
        ((EditText) root.findViewById(R.id.feedbackInput)).setText("Thiếu hàng");
        root.findViewById(R.id.submitButton).performClick();
        MessageDialogFragment error = AppLinks.await(you[0], MessageDialogFragment.class);
        assertTrue(AppLinks.fragments(you[0]), error != null && AppLinks.awaitText(error.requireView(), "Unknown order"));
        assertNull(ShopTestSupport.find(you[0], OrderFeedbackSuccessFragment.class));
        assertNull(storedFeedback());
    }

    @Test
    public void ratingWithoutStarsIsRefusedByTheShop() {
        YouActivity activity = openRating();
        View root = ShopTestSupport.find(activity, OrderRatingFragment.class).requireView();
        root.findViewById(R.id.submitBtn).performClick();
        MessageDialogFragment error = AppLinks.await(activity, MessageDialogFragment.class);
        assertTrue(AppLinks.fragments(activity), error != null && AppLinks.awaitText(error.requireView(), "A rating is 1 to 5"));
        assertNull(storedRating());
    }
}
