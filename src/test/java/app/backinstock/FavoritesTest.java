/*
 * Checks favorites against the stored record of customer cu-1, whom setUp signs in after resetting
 * the database. The list page must show the mango that the fresh data already holds as a favorite.
 * The product screen's heart must add the spinach, and the list's heart must drop the mango and
 * then add it back.
 */
package app.backinstock;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.TabListFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppLinks;
import testing.AppRun;
import testing.ForYouLists;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Favorites: the page lists the customer's favorite products; the heart adds and removes one. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @SuppressWarnings("unchecked")
    private static boolean favorite(String productId) {
        for (Map<String, Object> c : AppLinks.stored("customers")) {
            if ("cu-1".equals(c.get("id"))) {
                return ((List<Object>) c.get("favorites")).contains(productId);
            }
        }
        return false;
    }

    @Test
    public void pageListsTheCustomersItems() {
        MainActivity main = ForYouLists.open(TabListFragment.TabId.Favorite);
        assertTrue(ForYouLists.texts(main, FavoriteListViewModel.class),
                ForYouLists.pageShows(main, FavoriteListViewModel.class, "Xoài cát Hòa Lộc"));
    }

    @Test
    public void productHeartAddsTheFavorite() {
        // The spinach page opens by product id, and its name must show before the heart is tapped.
        ProductDetailActivity detail = AppLinks.openProduct("p-spinach");
        assertTrue(AppRun.texts(detail), AppRun.waitFor(8, () -> AppRun.findText(detail, "Rau cải bó xôi") != null));
        View heart = detail.findViewById(R.id.btnTopBarFavorite);
        assertNotNull(heart);
        heart.performClick();
        assertTrue("favorite stored", AppRun.waitFor(8, () -> favorite("p-spinach")));
    }

    @Test
    public void listHeartRemovesAndAddsBack() {
        MainActivity main = ForYouLists.open(TabListFragment.TabId.Favorite);
        assertTrue(ForYouLists.pageShows(main, FavoriteListViewModel.class, "Xoài cát Hòa Lộc"));
        Fragment page = ForYouLists.page(main, FavoriteListViewModel.class);
        // findViewById returns the first heart on the page, the mango row's, which is what the
        // p-mango checks rely on.
        View heart = page.requireView().findViewById(R.id.favoriteButton);
        assertNotNull(heart);
        heart.performClick();
        // The first tap must clear p-mango from the stored favorites.
        assertTrue("favorite dropped", AppRun.waitFor(8, () -> !favorite("p-mango")));
        // FavoriteManager takes one request at a time: the second tap waits for the first to end
        ShopTestSupport.waitFor(() -> false, 1500);
        // The same heart, tapped after the pause, must store p-mango again.
        heart.performClick();
        assertTrue("favorite back", AppRun.waitFor(8, () -> favorite("p-mango")));
    }
}
