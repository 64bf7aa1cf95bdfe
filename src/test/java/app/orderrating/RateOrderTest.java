package app.orderrating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.you.YouActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.UserInfo;
import stubserver.StubServer;
import testing.ShopTestSupport;

/** Job 29: rating a delivered order stores the stars and the comment with the shop. */
@RunWith(RobolectricTestRunner.class)
public class RateOrderTest {

    private UserInfo user;

    @Before
    public void setUp() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        user = ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> storedRating() {
        Map<String, Object> order = (Map<String, Object>) ShopTestSupport.graphql(
                "{ myOrder(orderId: \"o-100\") { ratingOrder { point comment } } }", user.getToken()).get("myOrder");
        return (Map<String, Object>) order.get("ratingOrder");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fourStarsAndACommentReachTheShop() {
        Bundle args = new Bundle();
        args.putString("ORDER_ID", "o-100");
        args.putString("TOKEN", "a1b2c3d4");
        Intent route = new Intent(RuntimeEnvironment.getApplication(), YouActivity.class);
        route.putExtra("ROOT_CLASS", OrderRatingFragment.class);
        route.putExtra("ARGS", args);
        YouActivity activity = Robolectric.buildActivity(YouActivity.class, route).setup().get();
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
}
