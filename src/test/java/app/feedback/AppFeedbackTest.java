/*
 * Drives the feedback screen opened by deep link. Submit stays disabled until a star and a comment
 * are given. Submitting then shows the success layout, and the server's stored feedback holds the
 * comment, the star value and the signed-in customer's id.
 */
package app.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.you.ui.tab.feedback.ContentFragment;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The feedback screen sends the customer's stars and comment to the shop. */
@RunWith(RobolectricTestRunner.class)
public class AppFeedbackTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
    }

    @Test
    public void ratedFeedbackIsStoredAndThanked() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/feedback");
        // The outer feedback fragment is awaited first, then the ContentFragment that holds the
        // form.
        AppLinks.await(main, FeedbackContentFragment.class);
        ContentFragment content = AppLinks.await(main, ContentFragment.class);
        assertNotNull(content);
        View view = content.requireView();
        // On an empty form the submit button starts disabled.
        assertFalse(view.findViewById(R.id.submitButton).isEnabled());

        // The fourth star is child index 3, which is why the stored point checked below is 4.
        AppRun.tapByTouch(((ViewGroup) view.findViewById(R.id.starsLayout)).getChildAt(3));
        ((EditText) view.findViewById(R.id.commentInput)).setText("Giao hàng nhanh");
        assertTrue(view.findViewById(R.id.submitButton).isEnabled());
        view.findViewById(R.id.submitButton).performClick();

        assertTrue(ShopTestSupport.waitFor(() -> view.findViewById(R.id.successLayout).getVisibility() == View.VISIBLE, 5000));
        // Taking get(0) relies on this being the only feedback stored since the database was reset
        // in setUp.
        Map<String, Object> sent = AppLinks.stored("feedbacks").get(0);
        assertEquals("Giao hàng nhanh", sent.get("comment"));
        // The point may be stored as any Number type, so it is compared through longValue.
        assertEquals(4L, ((Number) sent.get("point")).longValue());
        assertEquals("cu-1", sent.get("customerId"));
    }
}
