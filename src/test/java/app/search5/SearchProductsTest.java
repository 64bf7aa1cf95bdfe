/*
 * Drives the main screen's search the way a user would, against the stub server. search() taps the
 * search tab, then the search bar, then types a keyword and fires the keyboard's search action,
 * pausing after each tap so the next view exists. Each test then polls until the expected outcome
 * appears: a product title, or the not-found view. When an assertion fails, its message carries
 * every text on screen plus the search presenter's live values from state().
 */
package app.search5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.StubServerRule;

/** Searching a keyword shows the matching products. */
@RunWith(RobolectricTestRunner.class)
public class SearchProductsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Walks three fragment levels: from the activity's fragments through their children to a
     * SearchWindowFragment, and then to its SearchFragment. It appends that presenter's state,
     * query and result values. It returns an empty string when no SearchFragment is attached, and
     * it is only used to explain a failed assertion.
     */
    private static String state(MainActivity activity) {
        StringBuilder out = new StringBuilder();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment g : f.getChildFragmentManager().getFragments()) {
                if (g instanceof app.search.SearchWindowFragment) {
                    for (androidx.fragment.app.Fragment h : g.getChildFragmentManager().getFragments()) {
                        if (h instanceof com.sylatra.presentation.activity.search.fragment.SearchFragment) {
                            com.sylatra.presentation.activity.search.fragment.SearchFragment sf =
                                    (com.sylatra.presentation.activity.search.fragment.SearchFragment) h;
                            out.append(" state=").append(sf.getPresenter().getState().getValue())
                                    .append(" query=").append(sf.getPresenter().getQueryText().getValue())
                                    .append(" result=").append(sf.getPresenter().getResult().getValue());
                        }
                    }
                }
            }
        }
        return out.toString();
    }

    /** Opens the search tab, taps its bar and submits [keyword] from the keyboard. */
    private static void search(MainActivity activity, String keyword) {
        assertTrue(activity.findViewById(com.sylatra.consumer.R.id.tabSearch).performClick());
        // The condition is never true, so this only lets pending work run before the search bar is
        // looked up.
        AppRun.waitFor(1, () -> false);
        android.view.View bar = activity.findViewById(com.sylatra.consumer.R.id.searchBar);
        assertNotNull(bar);
        assertTrue(bar.performClick());
        AppRun.waitFor(1, () -> false);
        android.widget.EditText input = activity.findViewById(com.sylatra.consumer.R.id.searchInput);
        assertNotNull(input);
        input.setText(keyword);
        // The search is submitted through the editor action, as the keyboard's search key would do
        // it, rather than through a button.
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchShowsMatchingProducts() {
        MainActivity activity = AppRun.startMain(null);
        search(activity, "xoài");
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(activity, "Xoài cát Hòa Lộc") != null);
        assertTrue("result shown: " + AppRun.texts(activity) + state(activity), shown);
    }

    @Test
    public void unknownKeywordShowsNotFound() {
        MainActivity activity = AppRun.startMain(null);
        search(activity, "sushi");
        boolean shown = AppRun.waitFor(8, () -> {
            android.view.ViewGroup notFound = activity.findViewById(com.sylatra.consumer.R.id.fmNotFound);
            // Passes only once the not-found container has a first child that is actually on
            // screen, so an empty or hidden container does not count.
            return notFound != null && notFound.getChildCount() > 0 && notFound.getChildAt(0).isShown();
        });
        assertTrue("not found: " + AppRun.texts(activity) + state(activity), shown);
    }
}
