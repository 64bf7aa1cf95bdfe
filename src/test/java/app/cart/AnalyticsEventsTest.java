/*
 * Checks that sending a product request logs a Firebase Analytics event that carries the typed
 * text. The test opens the signed-in request-product screen, fills in the text field, submits and
 * pauses. It then looks up the most recent event of the expected name among those the analytics
 * instance has logged.
 */
package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import app.productrequest.ProductRequestFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppLinks;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** What the customer does is logged to Firebase Analytics. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsEventsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
    }

    /**
     * Scans every logged event and overwrites the match each time, so it returns the last event
     * with that name, or null if none was logged.
     */
    private static FirebaseAnalytics.Event last(String name) {
        FirebaseAnalytics.Event found = null;
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            if (e.name.equals(name)) {
                found = e;
            }
        }
        return found;
    }

    @Test
    public void sentProductRequestIsLoggedWithItsText() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/request_product");
        View view = AppLinks.await(main, ProductRequestFragment.class).requireView();
        ((EditText) view.findViewById(R.id.textInput)).setText("Măng cụt");
        view.findViewById(R.id.submitButton).performClick();
        // The condition never holds, so this is a fixed 300 pause while the submit is handled.
        ShopTestSupport.waitFor(() -> false, 300);

        FirebaseAnalytics.Event sent = last("send_request_product");
        assertNotNull(sent);
        assertEquals("Măng cụt", sent.params.getString("text_request_product"));
    }
}
