/*
 * Signs in on a fresh database and opens the last-orders tab, which must list a product from the
 * customer's past orders. The expected label puts the variant's name in parentheses after the
 * product name.
 */
package app.backinstock;

import static org.junit.Assert.assertTrue;

import app.di.TabListFragment;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.ForYouLists;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Reorder: the last-orders page lists the products of past orders. */
@RunWith(RobolectricTestRunner.class)
public class ReorderFromPastOrdersTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @Test
    public void pageListsTheCustomersItems() {
        MainActivity main = ForYouLists.open(TabListFragment.TabId.LastOrder);
        assertTrue(ForYouLists.texts(main, ReferenceDataViewModel.class),
                ForYouLists.pageShows(main, ReferenceDataViewModel.class, "Xoài cát Hòa Lộc (Xoài cát 1kg)"));
    }
}
