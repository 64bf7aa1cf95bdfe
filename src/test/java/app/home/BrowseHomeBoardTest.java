package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The home tab loads the HOME board from the shop server and shows its blocks. */
@RunWith(RobolectricTestRunner.class)
public class BrowseHomeBoardTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void homeTabShowsTheBoardBlocks() {
        MainActivity activity = AppRun.startMain(null);
        assertTrue("home board block shown",
                AppRun.waitFor(8, () -> AppRun.findText(activity, "Danh mục") != null
                        || AppRun.findText(activity, "Rau củ quả") != null));
    }

    /**
     * A product added from a board's product group is reported to the shop with that group's block,
     * and the cart change beside it (the group's products get their stock, so the add reaches the cart).
     */
    @Test
    public void boardProductAddedIsTrackedWithItsBlock() {
        MainActivity activity = AppRun.startMain(null);
        // once the stock arrives the button adds (before, it offers notify-me)
        assertTrue("add button of a board group's product: " + AppRun.texts(activity),
                AppRun.tapInCell(activity, "Xoài cát Hòa Lộc", R.id.addToCartButton, null));
        // at the actual price: 85,000 by its 10% discount promotion, the original 95,000 struck through
        assertTrue(AppRun.texts(activity), ShopTestSupport.texts(AppRun.productCell(activity, "Xoài cát Hòa Lộc"))
                .containsAll(List.of("85,000đ", "95,000đ")));
        boolean tracked = AppRun.waitFor(8, () -> StubServer.recorded("tracking").stream().map(t -> (Map<?, ?>) t)
                .anyMatch(t -> "VIEW_PRODUCT".equals(String.valueOf(t.get("type")))
                        && "p-mango".equals(t.get("productId")) && "blk-group".equals(t.get("uiBlockId"))));
        assertTrue("product tracked with its block: " + StubServer.recorded("tracking"), tracked);
        Map<?, ?>[] line = new Map<?, ?>[1];
        boolean cartTracked = AppRun.waitFor(8, () -> StubServer.recorded("tracking").stream()
                .map(t -> ((Map<?, ?>) t).get("cartItemInputs")).filter(List.class::isInstance)
                .flatMap(l -> ((List<?>) l).stream()).map(i -> (Map<?, ?>) i)
                .anyMatch(i -> "v-mango".equals(i.get("productVariantId")) && (line[0] = i) != null));
        assertTrue("cart change tracked: " + StubServer.recorded("tracking"), cartTracked);
        // the one item added, at the product's list price
        assertEquals("1", String.valueOf(line[0].get("quantity")));
        assertEquals("95000", String.valueOf(line[0].get("originPrice")));
    }

    /**
     * The box card's tap opens its link by the brivinix:// scheme, which the app's link filter
     * takes; the started app opens the card's product.
     */
    @Test
    public void boxCardOpensItsProductByItsLink() {
        MainActivity home = AppRun.startMain(null);
        assertTrue(AppRun.texts(home), AppRun.tapShown(home, R.id.promotionImage));
        Intent link = shadowOf(home).getNextStartedActivity();
        while (link != null && !Intent.ACTION_VIEW.equals(link.getAction())) {
            link = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(AppRun.texts(home), link);
        assertEquals("brivinix", link.getData().getScheme());
        ResolveInfo target = home.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target == null ? null : target.activityInfo.name);

        MainActivity opened = AppRun.startMain(link);
        Intent[] product = {null};
        assertTrue(AppRun.waitFor(8, () -> (product[0] = AppRun.nextStarted(opened, ProductDetailActivity.class)) != null));
        // the page of the card's product, the box
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, product[0]).setup().get();
        assertTrue(AppRun.texts(page), AppRun.waitFor(8, () -> AppRun.findText(page, "Brivinix box rau tuần") != null));
    }

    /**
     * A board group shown as a two-row grid (layout 3), the sold-out durian first: scrolled to its
     * end and back, the cards of products in stock show their names in black, not in the durian's grey.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void gridGroupScrolledBackKeepsInStockNamesBlack() {
        Map<String, Object> block = AppLinks.stored("blocks").stream().filter(b -> "blk-group".equals(b.get("id"))).findFirst().get();
        ((Map<String, Object>) ((List<?>) block.get("items")).get(0)).put("layout", 3L);
        AppLinks.stored("productGroups").get(0).put("productIds", new ArrayList<>(List.of("p-durian", "p-mango", "p-pomelo",
                "p-spinach", "p-lettuce", "p-tomato", "p-beer", "p-juice")));
        MainActivity activity = AppRun.startMain(null);
        TextView[] durian = {null};
        assertTrue(AppRun.texts(activity), AppRun.waitFor(8, () -> (durian[0] = AppRun.findText(activity, "Sầu riêng Ri6")) != null
                && durian[0].getCurrentTextColor() == 0xFF9C9C9C));
        View strip = durian[0];
        while (!(strip instanceof RecyclerView)) {
            strip = (View) strip.getParent();
        }
        for (int step = 0; step < 24; step++) {
            strip.scrollBy(step < 12 ? 300 : -300, 0);
            AppRun.findText(activity, "Sầu riêng Ri6"); // the window laid out again, as its next frame draws
        }
        List<TextView> names = ShopTestSupport.findAll(strip, v -> v.getId() == R.id.product_single_grid_item_name_text_view && v.isShown());
        List<String> grey = new ArrayList<>();
        for (TextView name : names) {
            if (!"Sầu riêng Ri6".contentEquals(name.getText()) && name.getCurrentTextColor() != 0xFF000000) {
                grey.add(name.getText().toString());
            }
        }
        assertTrue("cards shown: " + names.size(), names.size() > 2);
        assertEquals(List.of(), grey);
    }
}
