/*
 * Covers two starts of MainActivity. On a first run the language screen is checked and passed, and
 * the home tab and a home board product must then show. A start with a deep link, after an earlier
 * start in the same process, must skip FirstActivity and start ArticleActivity with the link's id.
 */
package com.sylatra.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.first.FirstActivity;
import com.sylatra.presentation.article.ArticleActivity;

import app.languages.LanguagesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The start: the launcher activity under Robolectric, against the stand-in shop server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void firstRunGoesThroughOnboardingThenShowsHome() {
        // setup runs the create, start and resume steps, so the activity has made its start
        // decision before firstRun is called.
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        // a new install's first run starts with the language choice, English preselected
        assertTrue(AppRun.firstRun(run, first -> {
            assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LanguagesFragment);
            first.findViewById(R.id.nextButton).performClick();
        }));
        MainActivity activity = run.get();
        // MAIN_TAB_0 is the home tab's fragment tag, and that fragment must exist once the
        // onboarding ends.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("MAIN_TAB_0"));
        // The home board the stand-in serves: a product of its product group is shown.
        View root = activity.getWindow().getDecorView();
        assertTrue(ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(root);
            return ShopTestSupport.texts(root).contains("Xo\u00e0i c\u00e1t H\u00f2a L\u1ed9c");
        }, 5000));
    }

    @Test
    public void setUpAppSkipsOnboardingAndOpensTheDeepLinkedScreen() {
        // an earlier start's splash loaded the configuration in this process
        AppRun.startMain(null);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink/article/7"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // Idling the main looper runs the posted work, so every start the link causes is recorded
        // before the starts are read.
        ShadowLooper.idleMainLooper();

        Intent opened = null;
        // Every recorded start is drained. None may be FirstActivity, and the last ArticleActivity
        // start is kept.
        for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null;
                next = shadowOf(activity).getNextStartedActivity()) {
            assertNotEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
            if (ArticleActivity.class.getName().equals(next.getComponent().getClassName())) {
                opened = next;
            }
        }
        assertNotNull(opened);
        // The id from the link path, 7, must arrive as the EXTRA_ID string extra.
        assertEquals("7", opened.getStringExtra("EXTRA_ID"));
    }
}
