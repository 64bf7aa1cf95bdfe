/*
 * Checks what the cart tab renders for three carts. The first holds a discounted product, with its
 * delivery fee and free-delivery note. The second is the same cart after a promo code is applied
 * from another screen. The third holds a gift row that a promotion adds. Setup wipes the database
 * and opens MainActivity with CartFragment as its root. Each test then adds a product from the
 * home board and polls the cart, laying out its lists before reading their texts, until the
 * expected strings show.
 */
package cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylatra.presentation.main.MainActivity;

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

/** The cart tab lists what is in the cart, with its quantity, its promotions and its total. */
@RunWith(RobolectricTestRunner.class)
public class ViewCartTest {

    private MainActivity main;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        route.putExtra("ROOT_CLASS", CartFragment.class);
        main = AppRun.startMain(route);
    }

    @Test
    public void addedProductIsListedWithItsQuantityAndTotal() {
        assertTrue(AppRun.addFromHome("Cà chua bi", 2));
        CartFragment cart = ShopTestSupport.find(main, CartFragment.class);
        boolean shown = ShopTestSupport.waitFor(() -> {
            // Laying out the lists on every poll lets newly arrived rows become views before their
            // texts are read.
            ShopTestSupport.layoutLists(cart.requireView());
            // the row's price is the actual one, 32,000 (its 8% discount promotion), not the original 35,000
            return ShopTestSupport.texts(cart.requireView()).contains("Cà chua bi") && ShopTestSupport.texts(cart.requireView()).contains("32,000");
        }, 8000);
        String texts = ShopTestSupport.texts(cart.requireView()).toString();
        assertTrue(texts, shown);
        // two at 32,000 plus the 30,000 delivery fee below the free-delivery amount
        assertTrue(texts, texts.contains("94,000"));
        // the cart's free-delivery target: 500,000 less the 64,000 in the cart
        assertTrue(texts, texts.contains("Buy 436.000đ more for free delivery"));
    }

    @Test
    public void appliedCodeShowsInTheCartWithItsDiscount() {
        ShopTestSupport.signIn(main.preferences);
        assertTrue(AppRun.addFromHome("Cà chua bi", 2));
        CartFragment cart = ShopTestSupport.find(main, CartFragment.class);
        ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(cart.requireView());
            return ShopTestSupport.texts(cart.requireView()).contains("Cà chua bi");
        }, 8000);
        Intent promo = new Intent(RuntimeEnvironment.getApplication(), com.sylatra.presentation.you.YouActivity.class);
        promo.putExtra("ROOT_CLASS", app.promocode.PromoCodeFragment.class);
        // The promo code screen is a separate YouActivity, built directly with PromoCodeFragment
        // as its root. The cart fragment stays alive in main and is watched for the result.
        com.sylatra.presentation.you.YouActivity screen = Robolectric.buildActivity(com.sylatra.presentation.you.YouActivity.class, promo).setup().get();
        ShopTestSupport.waitFor(() -> ShopTestSupport.find(screen, app.promocode.PromoCodeFragment.class) != null, 3000);
        app.promocode.PromoCodeFragment code = ShopTestSupport.find(screen, app.promocode.PromoCodeFragment.class);
        ((android.widget.EditText) code.requireView().findViewById(com.sylatra.consumer.R.id.promoCodeInput)).setText("SAVE10");
        code.requireView().findViewById(com.sylatra.consumer.R.id.promoCodeApply).performClick();
        // The wait needs both the code and the new total, because the code shows first and a read
        // at that point would still find the old 94,000. The trace: 64,000 less 6,400 is 57,600,
        // and adding 30,000 gives 87,600.
        boolean shown = ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(cart.requireView());
            // the code shows before the total is worked out again
            String t = ShopTestSupport.texts(cart.requireView()).toString();
            return t.contains("SAVE10") && t.contains("87,600");
        }, 8000);
        String texts = ShopTestSupport.texts(cart.requireView()).toString();
        assertTrue(texts, shown);
        // 10% of 64,000 off, plus the delivery fee
        assertTrue(texts, texts.contains("87,600"));
    }

    @Test
    public void promotionGiftIsListedWithTheProductThatEarnsIt() {
        assertTrue(AppRun.addFromHome("Nước ép cam", 2));
        CartFragment cart = ShopTestSupport.find(main, CartFragment.class);
        // the juice's promotion gives one lettuce for every two bottles: a gift row of one lettuce
        ui.cart.promotion.CartGiftItem[] gift = {null};
        boolean shown = ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(cart.requireView());
            // getViewItems may hold null before the first load, and in that case an empty list is
            // iterated.
            for (Object item : cart.viewModel.getViewItems().getValue() == null ? java.util.List.of() : cart.viewModel.getViewItems().getValue()) {
                if (item instanceof ui.cart.promotion.CartGiftItem) gift[0] = (ui.cart.promotion.CartGiftItem) item;
            }
            // The wait needs both the model and the screen to agree: a gift item in the view items
            // and a rendered ×1 quantity.
            return gift[0] != null && ShopTestSupport.texts(cart.requireView()).contains("×1");
        }, 8000);
        assertTrue(ShopTestSupport.texts(cart.requireView()).toString(), shown);
        // The gift's first item code must be the lettuce's, v-lettuce.
        assertEquals("v-lettuce", gift[0].getFirstItemCode());
    }
}
