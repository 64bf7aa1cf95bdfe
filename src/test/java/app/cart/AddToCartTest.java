package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import cart.CartFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.activity.product.detail.toolbox.ProductDetailToolboxFragment;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The add and minus buttons of a product and of a cart row change its quantity in the shop's cart. */
@RunWith(RobolectricTestRunner.class)
public class AddToCartTest {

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

    /** Taps the add, plus or minus of the mango's cell on the home board, [count] in the cart. */
    private static void tapMango(MainActivity home, int button, String count) {
        assertTrue(AppRun.texts(home), AppRun.tapInCell(home, "Xoài cát Hòa Lộc", button, count));
    }

    private long awaitQuantity(String variantId, long expected) {
        long[] last = {-2};
        ShopTestSupport.waitFor(() -> {
            last[0] = ShopTestSupport.cartQuantity(variantId);
            return last[0] == expected;
        }, 8000);
        return last[0];
    }

    /** Each tap reaches the shop, though the cell is redrawn after each (its stock, then its quantity, came). */
    @Test
    public void addThenRemoveOneChangesTheShopCart() throws Exception {
        MainActivity home = AppRun.startMain(null);
        tapMango(home, R.id.addToCartButton, null);
        assertEquals(1, awaitQuantity("v-mango", 1));
        tapMango(home, R.id.increaseButton, "1");
        assertEquals(2, awaitQuantity("v-mango", 2));
        tapMango(home, R.id.decreaseButton, "2");
        assertEquals(1, awaitQuantity("v-mango", 1));
    }

    @Test
    public void cartRowsPlusAndMinusChangeTheQuantity() throws Exception {
        MainActivity home = AppRun.startMain(null);
        tapMango(home, R.id.addToCartButton, null);
        tapMango(home, R.id.increaseButton, "1");
        assertEquals(2, awaitQuantity("v-mango", 2));
        View row = cartRow("2");
        row.findViewById(com.sylatra.consumer.R.id.imgIncrease).performClick();
        assertEquals(3, awaitQuantity("v-mango", 3));
        cartRow("3").findViewById(com.sylatra.consumer.R.id.imgDecrease).performClick();
        assertEquals(2, awaitQuantity("v-mango", 2));
    }

    /** The cart's mango row once it shows [count] and takes taps. */
    private View cartRow(String count) {
        CartFragment cart = ShopTestSupport.find(main, CartFragment.class);
        android.view.View[] row = {null};
        ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(cart.requireView());
            android.view.View name = ShopTestSupport.withText(cart.requireView(), "Xoài cát Hòa Lộc");
            if (name == null) return false;
            while (!(name.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
                name = (android.view.View) name.getParent();
            }
            row[0] = name;
            // the cart takes no tap while its last update still runs (CartViewModel.addItemArray)
            return count.contentEquals(((android.widget.TextView) name.findViewById(R.id.tvQuantity)).getText())
                    && !Boolean.TRUE.equals(cart.viewModel.isSyncing().getValue());
        }, 8000);
        return row[0];
    }

    /** The row's swipe remove button takes the whole line out, in the shop's cart and in the list. */
    @Test
    public void cartRowsRemoveButtonTakesTheLineOut() throws Exception {
        MainActivity home = AppRun.startMain(null);
        tapMango(home, R.id.addToCartButton, null);
        tapMango(home, R.id.increaseButton, "1");
        assertEquals(2, awaitQuantity("v-mango", 2));
        assertTrue(AppRun.clickAround(AppRun.findText(cartRow("2"), "Cart remove")));
        assertEquals(0, awaitQuantity("v-mango", 0));
        CartFragment cart = ShopTestSupport.find(main, CartFragment.class);
        assertTrue(ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(cart.requireView());
            return ShopTestSupport.withText(cart.requireView(), "Xoài cát Hòa Lộc") == null;
        }, 8000));
    }

    /** Whether the toolbox was drawn for a variant: only its add button, or only its out-of-stock notice. */
    private static boolean drawn(ProductDetailToolboxFragment toolbox, boolean inStock) {
        return toolbox.requireView().findViewById(R.id.addToCartButton).isShown() == inStock
                && toolbox.requireView().findViewById(R.id.notifyButton).isShown() != inStock;
    }

    @Test
    public void variantPickedOnProductDetailIsTheOneAdded() throws Exception {
        ProductDetailActivity detail = AppLinks.openProduct("p-spinach");
        ProductDetailToolboxFragment toolbox = ShopTestSupport.find(detail, ProductDetailToolboxFragment.class);
        assertTrue(AppRun.texts(detail), AppRun.waitFor(8, () -> drawn(toolbox, true)));
        View[] cell = {null};
        assertTrue(AppRun.texts(detail), AppRun.waitFor(8, () -> {
            ShopTestSupport.layoutLists(detail.getWindow().getDecorView());
            View list = detail.findViewById(R.id.listProductVariants);
            cell[0] = list == null ? null : ShopTestSupport.withText(list, "Rau cải bó xôi 500g");
            return cell[0] != null;
        }));
        while (!(cell[0].getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            cell[0] = (View) cell[0].getParent();
        }
        cell[0].performClick();
        toolbox.requireView().findViewById(R.id.addToCartButton).performClick();
        assertEquals(1, awaitQuantity("v-spinach-500", 1));
        assertEquals(0, ShopTestSupport.cartQuantity("v-spinach-300"));
    }

    @Test
    public void stockLimitsWhatCanBeAdded() throws Exception {
        // a sold-out product offers to notify when it is back instead of adding it
        ProductDetailActivity detail = AppLinks.openProduct("p-durian");
        ProductDetailToolboxFragment toolbox = ShopTestSupport.find(detail, ProductDetailToolboxFragment.class);
        assertTrue(AppRun.texts(detail), AppRun.waitFor(8, () -> drawn(toolbox, false)));
        assertTrue(toolbox.requireView().findViewById(R.id.outOfStockText).isShown());
        // the 12 mangoes in stock are taken, a thirteenth is refused
        MainActivity home = AppRun.startMain(null);
        tapMango(home, R.id.addToCartButton, null);
        for (int n = 1; n <= 12; n++) {
            assertEquals(n, awaitQuantity("v-mango", n));
            tapMango(home, R.id.increaseButton, String.valueOf(n));
        }
        ShopTestSupport.waitFor(() -> false, 3000);
        assertEquals(12, ShopTestSupport.cartQuantity("v-mango"));
    }
}
