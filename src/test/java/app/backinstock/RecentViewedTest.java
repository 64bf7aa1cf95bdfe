package app.backinstock;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.di.TabListFragment;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppLinks;
import testing.AppRun;
import testing.ForYouLists;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Job 33. Recently viewed: the page lists the products the customer last opened. */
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
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink?type=product&data=p-mango");
        Intent[] next = new Intent[1];
        assertTrue("detail started", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(main, ProductDetailActivity.class)) != null));
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next[0]).setup().get();
        assertTrue(AppRun.texts(detail), AppRun.waitFor(8, () -> AppRun.findText(detail, "Xoài cát Hòa Lộc") != null));

        MainActivity lists = ForYouLists.open(TabListFragment.TabId.RecentViewed);
        assertTrue(ForYouLists.texts(lists, RecentViewModel.class),
                ForYouLists.pageShows(lists, RecentViewModel.class, "Xoài cát Hòa Lộc"));
        // the seeded earlier view stays listed, with its default variant since it has several
        assertTrue(ForYouLists.pageShows(lists, RecentViewModel.class, "Rau cải bó xôi (Rau cải bó xôi 300g)"));
    }
}
