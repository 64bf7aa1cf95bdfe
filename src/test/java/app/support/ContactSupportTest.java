/*
 * Opens the support chooser dialog for a signed-in user on the home screen and checks where each
 * of its three buttons leads. setUp keeps the dialog's view in a field and drains every activity
 * started so far. That way each test reads only the intent its own click starts, or, for the web
 * chat, the fragment it opens.
 */
package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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

/** The support chooser calls customer service, opens Messenger or the web chat. */
@RunWith(RobolectricTestRunner.class)
public class ContactSupportTest {

    private MainActivity main;
    private View dialog;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        main = AppLinks.openSignedIn("farmi://deeplink/screen/home");
        // The condition is never true, so this only gives the home screen time before the support
        // action is chosen.
        ShopTestSupport.waitFor(() -> false, 300);
        main.onActionSelected(R.id.action_support);
        ShopTestSupport.waitFor(() -> {
            ChatSupportDialog d = ShopTestSupport.find(main, ChatSupportDialog.class);
            return d != null && d.getView() != null;
        }, 3000);
        ChatSupportDialog d = ShopTestSupport.find(main, ChatSupportDialog.class);
        // If the dialog is missing, the failure message lists the attached fragments.
        assertNotNull(AppLinks.fragments(main), d);
        dialog = d.requireView();
        // Drains the intents started while the app opened, so later reads see only the button's
        // intent.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the start opened
        }
    }

    @Test
    public void callCentreDialsTheShopsNumber() {
        dialog.findViewById(R.id.btnCallCenter).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:19000000", dial.getDataString());
    }

    @Test
    public void messengerOpensTheShopsPage() {
        dialog.findViewById(R.id.btnMessenger).performClick();
        Intent messenger = shadowOf(main).getNextStartedActivity();
        assertNotNull(messenger);
        assertEquals("https://m.me/examplestore", messenger.getDataString());
    }

    @Test
    public void chatInAppOpensTheWebChatWithTheCustomerWithoutAccents() {
        dialog.findViewById(R.id.btnChatInApp).performClick();
        app.dialog3.LiveChatWebFragment chat = AppLinks.await(main, app.dialog3.LiveChatWebFragment.class);
        assertNotNull(AppLinks.fragments(main), chat);
        // The chat URL is passed as the URL_CHAT_KEY argument. It carries the customer's name,
        // without spaces or accents, along with the email and phone as query parameters.
        assertEquals("https://shop.example/live-chat/?name=AnNguyen&email=an.nguyen@example.com&phone=0912345678",
                chat.requireArguments().getString("URL_CHAT_KEY"));
    }
}
