/*
 * Signs in through the app's local data before each test and reaches OrderDetailFragment in two
 * ways: by tapping an order row in YourOrdersFragment, and by the deliver deep link for order 100.
 * With the detail open, the shipper row behaves by order status. A SHIPPING order starts
 * LocationDialog for the shipper's id, while a delivered order starts nothing there and its
 * shipper button opens OrderRatingFragment for the order. Signed out, the link opens no detail.
 * Started activities are read from the application's shadow, since Robolectric records them
 * instead of launching them.
 */
package app.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.orders.YourOrdersFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.scope.fragment.order.detail.LocationDialog;
import com.sylatra.ui.activity.single.SingleStackActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** An order picked in "Your orders" or given by a delivery link opens its detail, and the shipper's row there opens his position card. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @Test
    public void pickedOrderShowsItsLines() {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), SingleStackActivity.class);
        route.putExtra("ROOT_CLASS", YourOrdersFragment.class);
        SingleStackActivity activity = Robolectric.buildActivity(SingleStackActivity.class, route).setup().get();
        YourOrdersFragment orders = ShopTestSupport.find(activity, YourOrdersFragment.class);
        // The orders list is laid out on each poll until the order code appears, so the row scan
        // below has a child to find.
        assertTrue(ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(orders.requireView());
            return ShopTestSupport.texts(orders.requireView()).contains("a1b2c3d4");
        }, 8000));
        RecyclerView list = ShopTestSupport.find(orders.requireView(), v -> v instanceof RecyclerView);
        // Scans the bound rows for the one holding the order code; if several match, the last one
        // wins, and the wait above ensures at least one exists.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ShopTestSupport.texts(list.getChildAt(i)).contains("a1b2c3d4")) {
                row = list.getChildAt(i);
            }
        }
        row.performClick();

        // The detail fragment may not exist yet or may not have its view, so each poll looks it up
        // again.
        boolean shown = ShopTestSupport.waitFor(() -> {
            OrderDetailFragment detail = ShopTestSupport.find(activity, OrderDetailFragment.class);
            if (detail == null || detail.getView() == null) {
                return false;
            }
            ShopTestSupport.layoutLists(detail.requireView());
            return ShopTestSupport.texts(detail.requireView()).toString().contains("Rau cải bó xôi");
        }, 8000);
        OrderDetailFragment detail = ShopTestSupport.find(activity, OrderDetailFragment.class);
        assertNotNull(detail);
        assertTrue(ShopTestSupport.texts(detail.requireView()).toString(), shown);
    }

    @Test
    public void deliveryLinkOpensTheOrdersDetailForTheSignedInCustomer() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/deliver/100");
        OrderDetailFragment detail = AppLinks.await(main, OrderDetailFragment.class);
        assertNotNull(AppLinks.fragments(main), detail);
        assertTrue(ShopTestSupport.texts(detail.requireView()).toString(),
                AppLinks.awaitText(detail.requireView(), "Rau cải bó xôi"));
    }

    @Test
    public void shippersRowOnAShippingOrderOpensHisPositionCard() {
        // Order 100 is the first stored order; its status is set to SHIPPING before the link
        // opens, so the detail loads in that state.
        AppLinks.stored("orders").get(0).put("orderStatus", "SHIPPING"); // the shop hands order 100 to its shipper
        OrderDetailFragment detail = AppLinks.await(AppLinks.openSignedIn("farmi://deeplink/deliver/100"), OrderDetailFragment.class);
        assertTrue(AppLinks.awaitText(detail.requireView(), "Minh Lê"));
        detail.requireView().findViewById(R.id.shipperLayout).performClick();

        // Exactly one activity start is expected, the position card, which is why the next read
        // must be null.
        Intent card = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LocationDialog.class.getName(), card.getComponent().getClassName());
        // The extra key is used exactly as the app spells it.
        assertEquals("sh-1", card.getStringExtra("FRAGMENT_ARG_NANE_SHIPPER_ID")); // the position feed it follows
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The dialog is built from the captured intent to read the shipper's name and code.
        LocationDialog dialog = Robolectric.buildActivity(LocationDialog.class, card).setup().get();
        assertEquals("Minh Lê", ((TextView) dialog.findViewById(R.id.shipperName)).getText().toString());
        assertEquals("#SH001", ((TextView) dialog.findViewById(R.id.shipperCode)).getText().toString());
    }

    @Test
    public void deliveredOrdersShipperRowOffersItsRatingInsteadOfAPosition() {
        // Here the stored order keeps its own status, so the shipper row acts as for a delivered
        // order.
        OrderDetailFragment detail = AppLinks.await(AppLinks.openSignedIn("farmi://deeplink/deliver/100"), OrderDetailFragment.class);
        assertTrue(AppLinks.awaitText(detail.requireView(), "Rau cải bó xôi"));
        detail.requireView().findViewById(R.id.shipperLayout).performClick();
        // On this order the shipper row starts nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        detail.requireView().findViewById(R.id.shipperButton).performClick();
        Intent rating = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The rating screen is reached through ROOT_CLASS plus an ARGS bundle that carries the
        // order id as a string.
        assertEquals(app.orderrating.OrderRatingFragment.class, rating.getSerializableExtra("ROOT_CLASS"));
        assertEquals("100", rating.getBundleExtra("ARGS").getString("ORDER_ID"));
    }

    @Test
    public void deliveryLinkOpensNoDetailWhenSignedOut() {
        ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get().clearUserInfo();
        MainActivity main = AppRun.startMain(
                new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink/deliver/100")));
        // The result of this wait is ignored: it waits the full 3000 ms so the fragment has had
        // time to appear before the check that it did not.
        ShopTestSupport.waitFor(() -> ShopTestSupport.find(main, OrderDetailFragment.class) != null, 3000);
        assertNull(AppLinks.fragments(main), ShopTestSupport.find(main, OrderDetailFragment.class));
    }
}
