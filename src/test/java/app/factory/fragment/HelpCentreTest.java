/*
 * Opens the help-screen deep link as a signed-in customer, waits for HelpFragment, then waits for
 * two of the stub server's topic titles to appear in its view.
 */
package app.factory.fragment;

import static org.junit.Assert.assertTrue;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppLinks;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The help centre lists the shop's help topics. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Runs before each test so that every test starts on the same shop data.
        ShopTestSupport.freshDatabase();
    }

    @Test
    public void helpLinkListsTheTopics() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/help");
        HelpFragment help = AppLinks.await(main, HelpFragment.class);
        assertTrue(AppLinks.awaitText(help.requireView(), "Đặt hàng"));
        assertTrue(AppLinks.awaitText(help.requireView(), "Giao hàng"));
    }
}
