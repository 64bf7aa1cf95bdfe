/*
 * Opens MainActivity from two forms of brand deep link and polls for the screen each one should
 * show. The query form with non-numeric data is expected to open the brand list. The path form
 * with id 202 is expected to open that brand's page.
 */
package app.cart;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.brand.detail.BrandDetailFragment;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * The brand deep link rule: a brand link with the shop's (numeric) id opens that brand's page; one
 * whose id is not numeric opens the browse tab's brand list.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandDeepLinkTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void nonNumericBrandLinkOpensTheBrandList() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink?type=brand&data=dalat"));
        MainActivity activity = AppRun.startMain(link);
        // The list is recognised by one brand name it is expected to contain; on failure the
        // assertion message lists every text on screen.
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(activity, "Saigon Brewing") != null);
        assertTrue("brand list: " + AppRun.texts(activity), shown);
    }

    @Test
    public void brandLinkOpensTheBrandsPage() {
        MainActivity activity = AppRun.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink/brand/202")));
        boolean shown = AppRun.waitFor(8, () -> {
            BrandDetailFragment brand = ShopTestSupport.find(activity, BrandDetailFragment.class);
            // The product name must appear inside BrandDetailFragment's own view, not just
            // somewhere on screen.
            return AppRun.findText(activity, "Bưởi da xanh") != null && brand != null
                    && AppRun.findText(brand.getView(), "Bưởi da xanh") != null;
        });
        assertTrue("brand page: " + AppRun.texts(activity), shown);
    }
}
