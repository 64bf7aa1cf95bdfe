/*
 * Opens the request-product screen by its link, signed in and on a fresh database. One test sends
 * a request and checks the single record the server stored. The other taps send with nothing typed
 * and checks that nothing was stored and no success showed.
 */
package app.productrequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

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

/** The request-product screen sends the customer's request to the shop. */
@RunWith(RobolectricTestRunner.class)
public class RequestProductTest {

    private ProductRequestFragment screen;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // The database is cleared before the link opens the screen, so every test starts from the
        // same state.
        ShopTestSupport.freshDatabase();
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/request_product");
        screen = AppLinks.await(main, ProductRequestFragment.class);
    }

    @Test
    public void sentRequestIsStoredAndThanked() {
        View view = screen.requireView();
        ((EditText) view.findViewById(R.id.textInput)).setText("Sầu riêng Ri6");
        view.findViewById(R.id.submitButton).performClick();

        // Success shows as successLayout turning visible, which is polled for up to 5000 ms.
        assertTrue(ShopTestSupport.waitFor(() -> view.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE, 5000));
        // Exactly one request is stored, and it carries the typed text and the signed-in
        // customer's id, cu-1.
        assertEquals(1, AppLinks.stored("productRequests").size());
        assertEquals("Sầu riêng Ri6", AppLinks.stored("productRequests").get(0).get("description"));
        assertEquals("cu-1", AppLinks.stored("productRequests").get(0).get("customerId"));
    }

    @Test
    public void emptyRequestIsNotSent() {
        View view = screen.requireView();
        view.findViewById(R.id.submitButton).performClick();
        // The poll never succeeds; it only lets 500 ms pass, so a send, had one started, would
        // have had time to land.
        ShopTestSupport.waitFor(() -> false, 500);

        assertNotEquals(View.VISIBLE, view.findViewById(R.id.successLayout).getVisibility());
        assertTrue(AppLinks.stored("productRequests").isEmpty());
    }
}
