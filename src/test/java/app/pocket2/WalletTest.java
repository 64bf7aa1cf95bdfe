/*
 * Opens the wallet by its link, signed in and on a fresh database, and waits for the balance, for
 * the date of the coins that expire first, and for the first tab's transactions page, each found
 * by its text.
 */
package app.pocket2;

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

/** The wallet ("pocket") shows the customer's coins, what expires, and the transactions. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // Each test starts from an empty local database, so nothing cached earlier can supply the
        // texts checked.
        ShopTestSupport.freshDatabase();
    }

    @Test
    public void walletLinkShowsTheBalance() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/wallet");
        PocketFragment pocket = AppLinks.await(main, PocketFragment.class);
        // The balance is awaited first, then the expiry date.
        assertTrue(AppLinks.awaitText(pocket.requireView(), "58,000"));
        // the shop's date of the coins that expire first, not the fallback (the end of this month)
        assertTrue(ShopTestSupport.texts(pocket.requireView()).toString(), AppLinks.awaitText(pocket.requireView(), "01/10/2099"));
        // the transactions page of the first tab, each with the shop's date
        app.pocketdetail.PocketDetailFragment page = AppLinks.await(main, app.pocketdetail.PocketDetailFragment.class);
        // Both transaction dates must appear along with the referral gift title; the && chain
        // stops at the first text that never shows.
        boolean listed = AppLinks.awaitText(page.requireView(), "Quà giới thiệu bạn bè")
                && AppLinks.awaitText(page.requireView(), "01/10/2026") && AppLinks.awaitText(page.requireView(), "03/11/2026");
        assertTrue(ShopTestSupport.texts(page.requireView()).toString(), listed);
    }
}
