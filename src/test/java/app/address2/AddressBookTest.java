package app.address2;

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

/** Job 41: the address book lists the customer's saved addresses from the shop. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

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
    public void addressLinkListsTheSavedAddress() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/address");
        AddressListFragment list = AppLinks.await(main, AddressListFragment.class);
        assertTrue(AppLinks.fragments(main), list != null);
        assertTrue(ShopTestSupport.texts(list.requireView()).toString(),
                AppLinks.awaitText(list.requireView(), "Lê Lợi"));
    }
}
