/*
 * Checks the browse tab's brand list against the stub server: each test starts the app, opens the
 * Brand tab and waits for a known brand before acting. The tests open a brand's products, narrow
 * the list by a typed name, and stop the server before a search to check that the failure reaches
 * the error popup.
 */
package brand.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

import browse.BrowseTabFragment;

/** The browse tab lists the brands; a brand's page shows its products. */
@RunWith(RobolectricTestRunner.class)
public class BrowseBrandsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void brandTabListsBrands() {
        MainActivity activity = AppRun.startMain(null);
        BrowseTabFragment.Launcher.launch(activity, BrowseTabFragment.TabType.Brand);
        // waitFor idles the main looper every 40 ms for up to 8 s, and findText lays the window
        // out at 1080x4000 before it looks.
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(activity, "Mekong Orchard") != null);
        assertTrue("brand shown: " + AppRun.texts(activity), shown);

        // clickText climbs to the nearest ancestor with a click listener, so the row takes the
        // tap, not the bare label.
        assertTrue(AppRun.clickText(activity, "Mekong Orchard"));
        boolean products = AppRun.waitFor(8, () -> AppRun.findText(activity, "Bưởi da xanh") != null);
        assertTrue("brand products: " + AppRun.texts(activity), products);
    }

    /** A name typed in the brand search narrows the list to the brands that bear it; an unknown name lists none. */
    @Test
    public void typedNameNarrowsTheBrandList() {
        MainActivity activity = AppRun.startMain(null);
        BrowseTabFragment.Launcher.launch(activity, BrowseTabFragment.TabType.Brand);
        assertTrue(AppRun.waitFor(8, () -> AppRun.findText(activity, "Saigon Brewing") != null));
        EditText search = activity.findViewById(R.id.inSearch);
        search.setText("mekong");
        // Both parts must hold on the same look, so a list that still shows every brand does not
        // pass.
        boolean narrowed = AppRun.waitFor(8, () -> AppRun.findText(activity, "Saigon Brewing") == null
                && AppRun.findText(activity, "Mekong Orchard") != null);
        assertTrue("narrowed list: " + AppRun.texts(activity), narrowed);
        search.setText("Nowhere Farm");
        boolean none = AppRun.waitFor(8, () -> AppRun.findText(activity, "Mekong Orchard") == null);
        assertTrue("no brand: " + AppRun.texts(activity), none && AppRun.findText(activity, "Đà Lạt Farm") == null);
    }

    /** A brand search the shop can't answer (unreachable) ends in the error popup, not in an endless shimmer. */
    @Test
    public void failedBrandSearchShowsTheError() {
        MainActivity activity = AppRun.startMain(null);
        BrowseTabFragment.Launcher.launch(activity, BrowseTabFragment.TabType.Brand);
        assertTrue(AppRun.waitFor(8, () -> AppRun.findText(activity, "Saigon Brewing") != null));
        // The server is stopped only after the first list has loaded, so the search below is the
        // request that fails.
        StubServer.stop();
        EditText search = activity.findViewById(R.id.inSearch);
        search.setText("mekong");
        // The view is taken now so the shimmer check looks in the brand list's own view;
        // findViewById returns null once the shimmer has left it.
        View brands = ShopTestSupport.find(activity, BrowseBrandFragment.class).requireView();
        // The popup may sit in its own window, so all window roots are searched, not only the
        // activity's.
        boolean shown = AppRun.waitFor(8, () -> AppRun.findTextInWindows("Popup error server") != null
                && brands.findViewById(R.id.shimmerLayout) == null);
        assertTrue("error shown: " + AppRun.texts(activity), shown);
    }
}
