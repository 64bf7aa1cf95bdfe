/*
 * Opens PromoCodeFragment in a YouActivity, on top of a MainActivity rooted at the cart, and
 * checks what applying codes does. A code counts as applied once it appears in the promotions
 * table of MainActivity's Room database, so every test reads that table through storedCodes.
 * Empty, unknown and expired codes must each show their own error text and leave the table empty.
 * The listed codes come from the fragment's view model.
 */
package app.promocode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.model.product.PromotionInfo;
import cart.CartFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.you.YouActivity;

import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The promo code screen, opened from the cart, applies a discount code to the cart. */
@RunWith(RobolectricTestRunner.class)
public class DiscountCodeTest {

    /**
     * The cart-rooted MainActivity: its preferences receive the sign-in, and its database holds
     * the applied codes.
     */
    private MainActivity main;
    private YouActivity screen;
    private PromoCodeFragment fragment;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        route.putExtra("ROOT_CLASS", CartFragment.class);
        main = AppRun.startMain(route);
        // The sign-in is written into main's preferences, so MainActivity must already exist at
        // this point.
        ShopTestSupport.signIn(main.preferences);
        // the cart's "enter a code" button routes here
        Intent promo = new Intent(RuntimeEnvironment.getApplication(), YouActivity.class);
        promo.putExtra("ROOT_CLASS", PromoCodeFragment.class);
        // The promo screen is built directly from the intent the cart's button would send, rather
        // than by tapping through the cart.
        screen = Robolectric.buildActivity(YouActivity.class, promo).setup().get();
        // The fragment may attach after setup, so it is looked up once it is found or 3000 ms have
        // passed; fragment stays null if it never appears.
        ShopTestSupport.waitFor(() -> ShopTestSupport.find(screen, PromoCodeFragment.class) != null, 3000);
        fragment = ShopTestSupport.find(screen, PromoCodeFragment.class);
    }

    private List<PromotionInfo> storedCodes() throws Exception {
        // The DAO read runs on a new single thread, and get() blocks until it returns, so the
        // query stays off the test's main thread.
        return Executors.newSingleThreadExecutor().submit(() -> main.database.relationDao().getPromotions()).get();
    }

    private void enterAndApply(String code) {
        ((EditText) fragment.requireView().findViewById(R.id.promoCodeInput)).setText(code);
        fragment.requireView().findViewById(R.id.promoCodeApply).performClick();
    }

    @Test
    public void typedCodeIsCheckedAndAppliedToTheCart() throws Exception {
        enterAndApply("SAVE10");
        assertTrue(ShopTestSupport.waitFor(() -> {
            try {
                // storedCodes throws a checked exception, which the condition cannot, so the
                // exception is rethrown unchecked and ends the test.
                return !storedCodes().isEmpty();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }, 8000));
        // The first stored promotion must be the typed code.
        assertEquals("SAVE10", storedCodes().get(0).getCode());
    }

    @Test
    public void customersCodesAreListed() {
        // getDiscountCodes holds null until the list has loaded.
        assertTrue(ShopTestSupport.waitFor(() -> fragment.viewModel.getDiscountCodes().getValue() != null, 8000));
        // the two public codes and the customer's own birthday code
        assertEquals(3, fragment.viewModel.getDiscountCodes().getValue().size());
    }

    @Test
    public void emptyCodeShowsAnErrorAndAppliesNothing() throws Exception {
        enterAndApply("");
        // Waiting 500 ms on a condition that never holds gives any request time to run before the
        // checks.
        ShopTestSupport.waitFor(() -> false, 500);
        TextView error = fragment.requireView().findViewById(R.id.promoCodeError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(screen.getString(R.string.cart_promotion_empty_error_text), error.getText().toString());
        assertTrue(storedCodes().isEmpty());
    }

    @Test
    public void refusedCodeShowsTheShopsReasonAndAppliesNothing() throws Exception {
        TextView error = fragment.requireView().findViewById(R.id.promoCodeError);
        enterAndApply("NOSUCHCODE");
        // Waits until the unknown code's error is shown.
        assertTrue(ShopTestSupport.waitFor(() -> error.isShown(), 8000));
        assertEquals(screen.getString(R.string.cart_promotion_wrong_error_text), error.getText().toString());
        // a code whose campaign has ended
        enterAndApply("SUMMER2020");
        // The error is already showing after the first code, so this waits for its text to change
        // to the expired-code message.
        assertTrue(ShopTestSupport.waitFor(() -> error.isShown()
                && error.getText().toString().equals(screen.getString(R.string.cart_promotion_expire_error_text)), 8000));
        // Neither refused code reaches the table.
        assertTrue(storedCodes().isEmpty());
    }
}
