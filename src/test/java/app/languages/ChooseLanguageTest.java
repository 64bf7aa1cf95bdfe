/*
 * Runs FirstActivity as on a first launch and checks that it hosts LanguagesFragment. The test
 * picks the third language in the list and presses next, then expects MainActivity to be started
 * and LocaleManager to report "vi" for the activity.
 */
package app.languages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.first.FirstActivity;
import com.sylatra.presentation.main.MainActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.ShopTestSupport;
import testing.StubServerRule;

/** On first run the language screen stores the chosen language and moves on. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void chosenLanguageIsStoredAndMainScreenOpens() {
        FirstActivity activity = Robolectric.buildActivity(FirstActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof LanguagesFragment);
        RecyclerView list = activity.findViewById(R.id.languageList);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is measured and laid out by hand at 1000 by 2000 px; without layout no view
        // holders exist and the position lookup below returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Adapter position 2 is the entry the last assertion expects to store "vi".
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.nextButton).performClick();

        Intent[] next = new Intent[1];
        // The started activity is polled for up to 15000 ms and kept in the array for the check
        // that follows.
        assertTrue(ShopTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 15000));
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("vi", app.di2.LocaleManager.Companion.getInstance().getLanguage(activity));
    }
}
