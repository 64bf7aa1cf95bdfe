package app.backinstock;

import static org.junit.Assert.assertTrue;

import app.di.TabListFragment;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testing.ForYouLists;
import testing.ShopTestSupport;

/** Job 32. Wish lists: the page lists the customer's wish lists. */
@RunWith(RobolectricTestRunner.class)
public class WishListsTest {

    @Before
    public void setUp() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        ShopTestSupport.freshDatabase();
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    @Test
    public void pageListsTheCustomersItems() {
        MainActivity main = ForYouLists.open(TabListFragment.TabId.WishList);
        assertTrue(ForYouLists.texts(main, WishListViewModel.class),
                ForYouLists.pageShows(main, WishListViewModel.class, "Cuối tuần"));
    }
}
