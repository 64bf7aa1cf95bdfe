package com.sylatra.presentation.activity.product.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.StubServerRule;

/** Job 14: a product deep link opens the product detail screen with the product. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void productDeepLinkOpensDetail() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink?type=product&data=p-spinach"));
        MainActivity activity = AppRun.startMain(link);
        Intent[] next = new Intent[1];
        assertTrue("detail started", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(activity, ProductDetailActivity.class)) != null));
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next[0]).setup().get();
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(detail, "Rau cải bó xôi") != null);
        assertTrue("product shown: " + AppRun.texts(detail), shown);
    }
}
