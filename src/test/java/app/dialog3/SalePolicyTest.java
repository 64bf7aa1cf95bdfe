/*
 * Opens the sale-policy deep link as a signed-in customer and waits for WebFragment to show the
 * policy title. It then uses Robolectric's WebView shadow to check that the HTML handed to the web
 * view holds the shop's return-policy text. The stub server rule supplies the shop data.
 */
package app.dialog3;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.sylatra.consumer.R;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import testing.AppLinks;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** A sale-policy link opens the policy page with the shop's policy. */
@RunWith(RobolectricTestRunner.class)
public class SalePolicyTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
    }

    @Test
    public void salePolicyLinkShowsThePolicy() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/sale_policy/return_policy");
        WebFragment page = AppLinks.await(main, WebFragment.class);
        assertTrue(AppLinks.awaitText(page.requireView(), "Chính sách đổi trả"));
        ShadowWebView web = shadowOf((WebView) page.requireView().findViewById(R.id.webView));
        // The HTML arrives after the title, so the test polls up to 3000 ms for
        // loadDataWithBaseURL to have been called before it reads the data.
        assertTrue(ShopTestSupport.waitFor(() -> web.getLastLoadDataWithBaseURL() != null, 3000));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("Fresh products can be returned within 24 hours."));
    }
}
