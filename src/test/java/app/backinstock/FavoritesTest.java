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

/** Job 31. Favorites: the page lists the customer's favorite products. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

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
        MainActivity main = ForYouLists.open(TabListFragment.TabId.Favorite);
        assertTrue(ForYouLists.texts(main, FavoriteListViewModel.class),
                ForYouLists.pageShows(main, FavoriteListViewModel.class, "Xoài cát Hòa Lộc"));
    }
}
