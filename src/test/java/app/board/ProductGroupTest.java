/*
 * Opens the app from the deep link for product group 301. It then polls until a product of that
 * group shows up inside the RelatedProductsFragment the link opened, and not only somewhere else
 * on the screen.
 */
package app.board;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** A product group opened by its link lists its products. */
@RunWith(RobolectricTestRunner.class)
public class ProductGroupTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void productGroupListsItsProducts() {
        MainActivity activity = AppRun.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink/product_group/301")));
        boolean shown = AppRun.waitFor(8, () -> {
            RelatedProductsFragment group = ShopTestSupport.find(activity, RelatedProductsFragment.class);
            // Both checks are needed: the first finds the name anywhere in the activity, and the
            // second requires it inside the group fragment's own view.
            return AppRun.findText(activity, "Sầu riêng Ri6") != null && group != null
                    && AppRun.findText(group.getView(), "Sầu riêng Ri6") != null;
        });
        assertTrue("group products: " + AppRun.texts(activity), shown);
    }
}
