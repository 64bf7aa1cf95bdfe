/*
 * Checks on a cold home screen that the onboarding slides show only once and hand over to the
 * navigation coach marks. It also checks that the product page's favourite hint and the You tab's
 * avatar hint each show only once. hintShowing polls for the tutorial dialog's layout with the
 * wanted text and lays out lists on every look, so hints over list items can be found. Each test
 * starts the app from the launcher through AppRun.startMain. The product and You-tab tests first
 * mark the tour as taken, so the slides and navigation marks stay out of the way.
 */
package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ads.FullAdsDialog;
import app.prefs.LocalDataSource;
import app.tutorial.TutorialDialogFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.widgets.hint.ShowCaseView;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * On the first home screen the onboarding slides show once; finishing them stores the
 * slide-show flag and the coach marks of the bottom navigation follow, each its text over the
 * view it points at. The product page's hint points at its heart, and the You tab shows a signed-in
 * customer without a photo the avatar hint; each shows once.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingSlidesTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void slidesShowOnceThenTheNavigationHints() {
        // A null intent starts the app as a launcher tap does, and startMain runs the first-run
        // screens before returning.
        MainActivity main = AppRun.startMain(null);
        // A one-element array lets the polling lambda hand the found dialog back to the test.
        SlideShowDialog[] slides = {null};
        // The wait lasts up to 5 seconds; on failure the assertion message lists the activity's
        // fragments.
        assertTrue(AppLinks.fragments(main), AppRun.waitFor(5, () -> {
            slides[0] = ShopTestSupport.find(main, SlideShowDialog.class);
            return slides[0] != null && slides[0].getView() != null
                    && AppRun.findText(slides[0].requireView(), main.getString(R.string.slideshow_page_1_title)) != null;
        }));
        LocalDataSource local = ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get();
        // The slide-show flag stays null until the slides are finished.
        assertNull(local.getSlideShowFlag());

        TextView next = slides[0].requireView().findViewById(R.id.nextButton);
        assertEquals(main.getString(R.string.slideshow_next_text), next.getText().toString());
        // Two next clicks move from the first slide to the third. The idle lets the button's label
        // change to the done title on that last page.
        next.performClick();
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(main.getString(R.string.slideshow_done_title), next.getText().toString());
        // The third click finishes the slides; the dialog must be gone within 3 seconds, and the
        // flag is then true.
        next.performClick();
        assertTrue(AppRun.waitFor(3, () -> ShopTestSupport.find(main, SlideShowDialog.class) == null));
        assertEquals(Boolean.TRUE, local.getSlideShowFlag());

        // the coach marks come half a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // the first coach mark points at the home tab: its text, and its rect over the tab
        View hint = hintShowing(main, main.getString(R.string.hint_home_text), 6000);
        // On failure the message lists the fragments, to show what was on screen instead of the
        // hint.
        assertNotNull(AppLinks.fragments(main), hint);
        assertNotNull(ShopTestSupport.find(hint, v -> v instanceof ShowCaseView));
        // Item 0 of the bottom navigation's menu view is the home tab the first coach mark points
        // at.
        View tab = main.getBottomNavigation().getMenuView().getItemView(0);
        View rect = hint.findViewById(R.id.vRect);
        // The rect has to reach the tab's width, and the width must be above zero, so an
        // unmeasured rect against an unmeasured tab does not pass.
        assertTrue(AppRun.waitFor(3, () -> rect.getWidth() == tab.getWidth() && rect.getWidth() > 0));
        int[] tabAt = new int[2];
        int[] rectAt = new int[2];
        tab.getLocationOnScreen(tabAt);
        rect.getLocationOnScreen(rectAt);
        // The rect must share the tab's x on screen exactly, while a vertical offset of up to 4
        // pixels is tolerated.
        assertEquals(tabAt[0], rectAt[0]);
        assertTrue(Math.abs(tabAt[1] - rectAt[1]) <= 4);

        // the next start goes straight to the home screen
        MainActivity again = AppRun.startMain(null);
        // A condition that is never true makes this idle the looper for the full 2 seconds, giving
        // a slide dialog time to appear if it were going to.
        AppRun.waitFor(2, () -> false);
        assertNull(AppLinks.fragments(again), ShopTestSupport.find(again, SlideShowDialog.class));
        assertNotNull(ShopTestSupport.find(again, app.home.HomeFragment.class));
    }

    /**
     * The tutorial's hint layout in the activity once it shows the text (within [millis], the
     * window's lists laid out), or null.
     */
    private static View hintShowing(FragmentActivity activity, String text, long millis) {
        // An array holds the found layout so the lambda can set it.
        View[] hint = {null};
        ShopTestSupport.waitFor(() -> {
            // Lists are laid out on every look, because a hint pointing at a list item may wait
            // for that item to exist.
            ShopTestSupport.layoutLists(activity.getWindow().getDecorView());
            TutorialDialogFragment tutorial = ShopTestSupport.find(activity, TutorialDialogFragment.class);
            hint[0] = tutorial == null || tutorial.getView() == null ? null : tutorial.requireView().findViewById(R.id.layoutTutorial);
            return hint[0] != null && AppRun.findText(hint[0], text) != null;
        }, millis);
        // The result of the wait is ignored and the text is checked again here, so a timeout
        // returns null instead of a layout without the text.
        return hint[0] != null && AppRun.findText(hint[0], text) != null ? hint[0] : null;
    }

    @Test
    public void productPageHintPointsAtTheHeartOnce() {
        // Marking the tour taken keeps the slides and navigation marks from covering the product
        // page.
        AppRun.tourTaken();
        ProductDetailActivity detail = AppLinks.openProduct("p-spinach");
        View hint = hintShowing(detail, detail.getString(R.string.hint_favorite_text), 8000);
        assertNotNull(AppLinks.fragments(detail), hint);
        View heart = detail.findViewById(R.id.btnTopBarFavorite);
        View rect = hint.findViewById(R.id.vRect);
        // The rect has to be sized to the heart button before the tap, so the hint is known to be
        // placed over it.
        assertTrue(AppRun.waitFor(3, () -> rect.getWidth() == heart.getWidth() && rect.getWidth() > 0));
        // A touch on the hint dismisses it; tapByTouch also idles 400 ms so the gesture is
        // confirmed.
        AppRun.tapByTouch(hint);
        // the next coach mark, a second later, points at the variants
        assertNotNull(hintShowing(detail, detail.getString(R.string.hint_variant_text), 3000));

        // A different product opens a new product page, yet the favourite hint must not appear
        // within 3 seconds, so the hint shows once and not once per product.
        ProductDetailActivity again = AppLinks.openProduct("p-mango");
        assertNull(hintShowing(again, again.getString(R.string.hint_favorite_text), 3000));
    }

    /**
     * The You tab's avatar hint within [millis] of a start from the launcher, after the customer
     * closed the start's ad; or null.
     */
    private static View youTabHint(long millis) {
        MainActivity main = AppRun.startMain(null);
        // The full-screen ad shown on start is closed through its view with this id before the
        // tabs can be used.
        AppLinks.await(main, FullAdsDialog.class).requireView().findViewById(R.id.g4).performClick();
        // The sixth menu item is taken as the You tab here.
        main.getBottomNavigation().getMenuView().getItemView(5).performClick();
        return hintShowing(main, main.getString(R.string.hint_update_avatar_text), millis);
    }

    @Test
    public void youTabAvatarHintShowsOnce() {
        // Providers are started, the tour is marked taken, and the customer is signed in, so the
        // You tab shows a signed-in customer.
        AppRun.startProviders();
        ShopTestSupport.signIn(AppRun.tourTaken());
        View hint = youTabHint(8000);
        assertNotNull(hint);
        AppRun.tapByTouch(hint);
        // The second launcher start must not show the avatar hint within 3 seconds once it has
        // been tapped away.
        assertNull(youTabHint(3000));
    }
}
