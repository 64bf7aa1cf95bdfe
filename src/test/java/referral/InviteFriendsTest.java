/*
 * Opens the referral screen signed in, through its deep link, and waits for the customer's code to
 * appear in a shown text. It then clicks the code and checks that the clipboard's first item is
 * the invite link ending in that code.
 */
package referral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppLinks;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The referral screen shows the customer's invitation code and copies the invite link. */
@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // A fresh database before the test, so the screen shows only what the signed-in customer
        // has.
        ShopTestSupport.freshDatabase();
    }

    @Test
    public void referralLinkShowsTheCodeAndCopiesTheInviteLink() {
        // openSignedIn signs the seeded customer in before the launcher start, so the referral
        // screen has a customer whose code it can show.
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/referral");
        ReferralFragment screen = AppLinks.await(main, ReferralFragment.class);
        View root = screen.requireView();
        // On failure the message lists every text under the screen's view.
        assertTrue(ShopTestSupport.texts(root).toString(), AppLinks.awaitText(root, "ANNGUYEN"));

        TextView code = root.findViewById(R.id.referralCodeText);
        // A click on the code text is what puts the link on the clipboard, read back as the
        // primary clip's first item.
        code.performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://invite.example/i/ANNGUYEN", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
