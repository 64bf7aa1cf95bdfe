/*
 * Walks the browse tab's category board: it launches the board on MainActivity, waits for the Đồ
 * uống category and opens it. It then waits for one of that category's products and taps the
 * product's cell. The test expects ProductDetailActivity to be the next activity started.
 */
package browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.StubServerRule;

/** The browse tab's category board lists the categories; one opens with its products, whose cells open their pages. */
@RunWith(RobolectricTestRunner.class)
public class BrowseCategoriesTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void browseTabOpensACategoryWithItsProducts() {
        MainActivity activity = AppRun.startMain(null);
        BrowseTabFragment.Launcher.launch(activity, BrowseTabFragment.TabType.Category);
        // The board's contents arrive asynchronously, so each check polls with a limit of 8. On
        // failure it prints every text on screen.
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(activity, "Đồ uống") != null);
        assertTrue("category shown: " + AppRun.texts(activity), shown);

        assertTrue(AppRun.clickText(activity, "Đồ uống"));
        boolean products = AppRun.waitFor(8, () -> AppRun.findText(activity, "Bia thủ công IPA") != null);
        assertTrue("category products: " + AppRun.texts(activity), products);

        // a tap on a product's cell opens its page
        AppRun.productCell(activity, "Bia thủ công IPA").performClick();
        // Only the start request is looked for, through AppRun.nextStarted; the detail activity
        // itself is never created here.
        assertTrue("detail started", AppRun.waitFor(8, () -> AppRun.nextStarted(activity, ProductDetailActivity.class) != null));
    }
}
