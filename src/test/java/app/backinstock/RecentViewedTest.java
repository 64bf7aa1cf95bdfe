/*
 * Opens the mango's product page as customer cu-1 and then the recently viewed tab, which must
 * list the mango next to a view the fresh database already held. The detail screen's name must
 * show before the list opens, so the visit has loaded before the list is read.
 */
package app.backinstock;

import static org.junit.Assert.assertTrue;

import app.di.TabListFragment;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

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

/** Recently viewed: the page lists the products the customer last opened. */
@RunWith(RobolectricTestRunner.class)
public class RecentViewedTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @Test
    public void viewedProductIsListed() {
        ProductDetailActivity detail = AppLinks.openProduct("p-mango");
        assertTrue(AppRun.texts(detail), AppRun.waitFor(8, () -> AppRun.findText(detail, "Xoài cát Hòa Lộc") != null));

        MainActivity lists = ForYouLists.open(TabListFragment.TabId.RecentViewed);
        assertTrue(ForYouLists.texts(lists, RecentViewModel.class),
                ForYouLists.pageShows(lists, RecentViewModel.class, "Xoài cát Hòa Lộc"));
        // the seeded earlier view stays listed, with its default variant since it has several
        assertTrue(ForYouLists.pageShows(lists, RecentViewModel.class, "Rau cải bó xôi (Rau cải bó xôi 300g)"));
    }
}
