/*
 * Robolectric tests that add a product to the cart, either from a product row on a product page or
 * from a category list, and check that RecommendProductActivity is started and lists the added
 * product with others. addFromProductPage drives the product page until an add button shows,
 * clicks it, captures the intent the app started and builds the popup from it, so two tests begin
 * from the same state. The rule starts the server for each test and freshDatabase empties the
 * local store first. Cart contents are read back through ShopTestSupport.cartQuantity, polling
 * because the adds and removals land asynchronously.
 */
package com.sylatra.presentation.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import browse.BrowseTabFragment;
import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * A first add of a product (from the "frequently bought with" row of a product page, or
 * from a category's list) opens the popup with the added product and the products the shop
 * recommends with it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendedProductsTest {

    /**
     * Set only by the category-list test; no other test reads it.
     */
    private MainActivity home;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void startServer() {
        // Each test starts from an empty database, so every add below is a first add.
        ShopTestSupport.freshDatabase();
    }

    /** Opens the spinach page from a link, adds the mango of its first product row, and returns the popup started. */
    private RecommendProductActivity addFromProductPage() {
        ProductDetailActivity detail = AppLinks.openProduct("p-spinach");
        // The condition never holds, so this always waits out the full 1500 ms before the search
        // for buttons begins.
        ShopTestSupport.waitFor(() -> false, 1500);
        // One-element array so the lambda, which may only capture effectively final locals, can
        // hand the found view out.
        View[] add = {null};
        assertTrue(AppRun.texts(detail), ShopTestSupport.waitFor(() -> {
            // Lists are laid out on each poll so their rows exist as views before the search;
            // AppRun.texts(detail) supplies the screen's text as the failure message.
            ShopTestSupport.layoutLists(detail.getWindow().getDecorView());
            // the first shown "add to cart" of a product row (its label shows only while none is in the cart)
            add[0] = ShopTestSupport.find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.addToCartLabel && v.isShown());
            return add[0] != null;
        }, 20000));
        // The label's parent is the product row, whose text shows which product will be added.
        View row = (View) add[0].getParent();
        assertNotNull(ShopTestSupport.withText(row, "Xoài cát Hòa Lộc"));
        assertTrue(row.findViewById(R.id.addToCartButton).performClick());
        // the screen in front handles it (the started screens' list is the app's, whichever screen started it)
        Intent[] next = new Intent[1];
        // Stores the intent inside the condition so the popup is built from exactly the intent the
        // app started.
        assertTrue("popup started", AppRun.waitFor(15, () -> (next[0] = AppRun.nextStarted(detail, RecommendProductActivity.class)) != null));
        // Robolectric does not launch started activities on its own, so the popup is built and set
        // up from the captured intent.
        return Robolectric.buildActivity(RecommendProductActivity.class, next[0]).setup().get();
    }

    @Test
    public void addingAProductShowsWhatIsBoughtWithIt() {
        RecommendProductActivity popup = addFromProductPage();
        assertTrue(AppRun.texts(popup), testing.AppLinks.awaitText(popup.getWindow().getDecorView(), "Bưởi da xanh"));
        assertTrue(testing.AppLinks.awaitText(popup.getWindow().getDecorView(), "Xoài cát Hòa Lộc"));
    }

    /** A first add from a category's product list opens the popup too. */
    @Test
    public void firstAddFromACategoryListShowsThePopup() {
        home = AppRun.startMain(null);
        BrowseTabFragment.Launcher.launch(home, BrowseTabFragment.TabType.Category);
        assertTrue(AppRun.waitFor(8, () -> AppRun.findText(home, "Đồ uống") != null));
        assertTrue(AppRun.clickText(home, "Đồ uống"));
        assertTrue(AppRun.texts(home), AppRun.tapInCell(home, "Nước ép cam", R.id.addToCartButton, null));
        Intent[] next = new Intent[1];
        assertTrue("popup started", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(home, RecommendProductActivity.class)) != null));
        // The juice variant's cart quantity must reach 1, so the add took effect and did not only
        // open the popup.
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.cartQuantity("v-juice") == 1, 8000));
    }

    @Test
    public void minusOnTheLastOneTakesItOutAndClosesThePopup() {
        RecommendProductActivity popup = addFromProductPage();
        // The add must reach the cart before the minus is tried.
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.cartQuantity("v-mango") == 1, 8000));
        View[] quantity = {null};
        assertTrue(AppRun.texts(popup), ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(popup.getWindow().getDecorView());
            View name = ShopTestSupport.withText(popup.getWindow().getDecorView(), "Xoài cát Hòa Lộc");
            // The quantity text is looked up inside the row holding the mango's name, so the minus
            // pressed belongs to that row.
            quantity[0] = name == null ? null : ((View) name.getParent()).findViewById(R.id.quantityText);
            return quantity[0] != null && "1".equals(((android.widget.TextView) quantity[0]).getText().toString());
        }, 8000));
        ((View) quantity[0].getParent()).findViewById(R.id.decreaseButton).performClick();
        // Checked right after the click with no wait, so the popup must finish within the click
        // itself.
        assertTrue("popup closed", popup.isFinishing());
        // The removal reaches the cart afterwards, hence the wait for quantity 0.
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.cartQuantity("v-mango") == 0, 8000));
    }
}
