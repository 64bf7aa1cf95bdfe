/*
 * Opens YourOrdersFragment as the root of a SingleStackActivity while signed in, and checks both
 * outcomes of its load. With the server up, an order code appears in the list. With the server
 * stopped, the empty page shows, and its go-home button starts a screen rooted at HomeFragment.
 */
package app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.home.HomeFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.ui.activity.single.SingleStackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** "Your orders" lists the signed-in customer's orders from the shop. */
@RunWith(RobolectricTestRunner.class)
public class ListMyOrdersTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Sign-in comes before the activity is built, so the very first load runs as the signed-in
        // customer.
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @Test
    public void ordersPageListsTheCustomersOrder() {
        // ROOT_CLASS names the fragment class that the activity shows as its root; the same extra
        // is read back from the go-home intent below.
        Intent route = new Intent(RuntimeEnvironment.getApplication(), SingleStackActivity.class);
        route.putExtra("ROOT_CLASS", YourOrdersFragment.class);
        SingleStackActivity activity = Robolectric.buildActivity(SingleStackActivity.class, route).setup().get();
        YourOrdersFragment orders = ShopTestSupport.find(activity, YourOrdersFragment.class);
        boolean shown = ShopTestSupport.waitFor(() -> {
            // The lists are laid out inside each poll, so rows bound after the answer arrives are
            // included in the texts searched for the order code a1b2c3d4.
            ShopTestSupport.layoutLists(orders.requireView());
            return ShopTestSupport.texts(orders.requireView()).contains("a1b2c3d4");
        }, 8000);
        // On failure, every text on the page is printed.
        assertTrue(ShopTestSupport.texts(orders.requireView()).toString(), shown);
    }

    @Test
    public void ordersThatCannotBeLoadedLeaveTheEmptyPageWithItsWayHome() {
        // the shop can't be reached: the failed load ends as a page without orders
        StubServer.stop();
        // The server is stopped before the activity is built, so the very first load already
        // fails.
        Intent route = new Intent(RuntimeEnvironment.getApplication(), SingleStackActivity.class);
        route.putExtra("ROOT_CLASS", YourOrdersFragment.class);
        SingleStackActivity activity = Robolectric.buildActivity(SingleStackActivity.class, route).setup().get();
        YourOrdersFragment orders = ShopTestSupport.find(activity, YourOrdersFragment.class);
        assertTrue(ShopTestSupport.texts(orders.requireView()).toString(), ShopTestSupport.waitFor(() -> {
            // The empty layout may not exist yet, hence the null check, and it must be shown, not
            // merely present.
            View empty = orders.requireView().findViewById(R.id.layoutYourOrdersEmpty);
            return empty != null && empty.isShown();
        }, 8000));

        orders.requireView().findViewById(R.id.txtGoHome).performClick();
        // The button does not navigate in place: it starts another activity, caught through
        // Robolectric's shadow, and that activity's ROOT_CLASS must be HomeFragment.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeFragment.class, home.getSerializableExtra("ROOT_CLASS"));
    }
}
