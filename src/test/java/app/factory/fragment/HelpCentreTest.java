package app.factory.fragment;

import static org.junit.Assert.assertTrue;

import com.sylatra.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testing.AppLinks;
import testing.ShopTestSupport;

/** Job 47: the help centre lists the shop's help topics. */
@RunWith(RobolectricTestRunner.class)
public class HelpCentreTest {

    @Before
    public void setUp() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        ShopTestSupport.freshDatabase();
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    @Test
    public void helpLinkListsTheTopics() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/help");
        HelpFragment help = AppLinks.await(main, HelpFragment.class);
        assertTrue(AppLinks.awaitText(help.requireView(), "Đặt hàng"));
        assertTrue(AppLinks.awaitText(help.requireView(), "Giao hàng"));
    }
}
