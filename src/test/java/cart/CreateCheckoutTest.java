/*
 * Covers the cart's checkout button for a signed-in and a signed-out customer. Setup wipes the
 * database and opens MainActivity with CartFragment as its root. It then adds four Cà chua bi from
 * the home board and waits until the cart lists them, so each test starts from a cart holding one
 * line. Each test taps the button and waits for the next start of the activity it expects.
 */
package cart;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.scope.activity.checkout.CheckoutActivity;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The cart's checkout button creates a checkout on the shop and opens the checkout wizard. */
@RunWith(RobolectricTestRunner.class)
public class CreateCheckoutTest {

    /**
     * Set in setUp and read by the tests: main to sign in and to find started activities, cart to
     * reach its view and view model.
     */
    private MainActivity main;
    private CartFragment cart;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // The database is cleared first, so items left by an earlier test cannot add to this cart.
        ShopTestSupport.freshDatabase();
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        route.putExtra("ROOT_CLASS", CartFragment.class);
        main = AppRun.startMain(route);
        cart = ShopTestSupport.find(main, CartFragment.class);
        assertTrue("tomatoes added", AppRun.addFromHome("Cà chua bi", 4));
        ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(cart.requireView());
            return ShopTestSupport.texts(cart.requireView()).contains("Cà chua bi");
        }, 8000);
    }

    /** The next screen of [type] started, past the recommendation popup the first add opened. */
    private Intent awaitStarted(Class<?> type) {
        Intent[] next = {null};
        // The one-element array lets the lambda store the intent it found, because a lambda may
        // only capture effectively final locals.
        ShopTestSupport.waitFor(() -> (next[0] = AppRun.nextStarted(main, type)) != null, 8000);
        return next[0];
    }

    @Test
    public void checkoutButtonCreatesTheCheckoutAndOpensTheWizard() {
        ShopTestSupport.signIn(main.preferences);
        // The tap waits until the cart's view model holds user info, which is the state the
        // signed-out test lacks; the limit is 5000.
        assertTrue(ShopTestSupport.waitFor(() -> cart.viewModel.getUserInfo().getValue() != null, 5000));
        cart.requireView().findViewById(R.id.checkoutButton).performClick();

        Intent started = awaitStarted(CheckoutActivity.class);
        assertNotNull(started);
        // the id the shop gave the checkout it created ("co-" and its number)
        assertTrue(started.getStringExtra("CHECKOUT_ID"), started.getStringExtra("CHECKOUT_ID").matches("co-[0-9]+"));
    }

    @Test
    public void signedOutCustomerIsSentToSignIn() {
        cart.requireView().findViewById(R.id.checkoutButton).performClick();

        assertNotNull(awaitStarted(SignInUpActivity.class));
    }
}
