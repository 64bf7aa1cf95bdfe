/*
 * Walks a first start on a 360 x 740 dp screen with native graphics. The stops are the language
 * screen, the onboarding slides, each of the six main tabs with their coach marks, the sign-in
 * screen and a product page. At each stop look takes a picture through Screens and requires
 * Screens.faults to be empty, and every tap goes through Screens.tap. Started activities are built
 * by hand from their recorded intents.
 */
package com.sylatra.presentation.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import testing.AppRun;
import testing.Screens;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * A first start on a phone of 360 x 740 dp, drawn as the device draws it: each screen within three
 * touches of the launcher, reached by taps at the controls' places, shows its controls whole, on the
 * screen and not under another view (pictures in target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * Comparing with an empty list makes a failure print the faults found, with the screen's name
     * as the message.
     */
    private static void look(String screen) {
        Screens.shot(screen);
        assertEquals(screen, Collections.emptyList(), Screens.faults());
    }

    /**
     * Returns the last window in Screens.windows, taken as the one on top.
     */
    private static View top() {
        return Screens.windows().get(Screens.windows().size() - 1);
    }

    /** The coach marks shown over the screen, each seen, then dismissed by a tap on the place it lights up. */
    private static void hints(String screen) {
        // Each screen gets at most five hints. Each round waits up to 2 for a vRect view in the
        // top window and ends the loop when none appears.
        for (int hint = 0; hint < 5 && AppRun.waitWithClock(2, () -> top().findViewById(R.id.vRect) != null); hint++) {
            look(screen + "-hint-" + hint);
            Screens.tap(top().findViewById(R.id.vRect));
        }
    }

    private static View shown(android.app.Activity activity, int id) {
        // Only a view that isShown counts, so a matching view in a hidden tab is passed over.
        return ShopTestSupport.find(activity.getWindow().getDecorView(), v -> v.getId() == id && v.isShown());
    }

    @Test
    public void screensNearTheStartCanBeSeenAndTouched() {
        AppRun.startProviders();
        ActivityController<MainActivity> run = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(AppRun.firstRun(run, first -> {
            look("languages");
            Screens.tap(first.findViewById(R.id.nextButton));
        }));
        MainActivity main = run.get();
        // the onboarding slides over the home tab, paged by their next button until it closes them
        for (int page = 0; page < 5 && Screens.windows().size() > 1; page++) {
            look("slides-" + page);
            Screens.tap(Screens.windows().get(1).findViewById(R.id.nextButton));
        }
        int[] tabs = {R.id.tabHome, R.id.tabSearch, R.id.tabBrowse, R.id.tabList, R.id.tabCart, R.id.tabYou};
        for (int index = 0; index < tabs.length; index++) {
            String name = main.getResources().getResourceEntryName(tabs[index]);
            hints(name);
            Screens.tap(main.findViewById(tabs[index]));
            // The tags follow the array's order, from MAIN_TAB_0 for tabHome to MAIN_TAB_5 for
            // tabYou.
            String tag = "MAIN_TAB_" + index;
            assertTrue(name, AppRun.waitFor(8, () -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible()));
            AppRun.waitFor(2, () -> false); // the tab's lists arrive from the shop
            look(name);
        }
        // the You tab's sign-in link opens the sign-in screen
        Screens.tap(shown(main, R.id.company_page_create_store_action_text_view));
        Intent signIn = AppRun.nextStarted(main, SignInUpActivity.class);
        assertNotNull(signIn);
        ActivityController<SignInUpActivity> sign = Robolectric.buildActivity(SignInUpActivity.class, signIn);
        // Main is paused and stopped before the sign-in screen is set up. Afterwards sign-in is
        // torn down and main restarted, as when one screen covers another and then closes.
        run.pause().stop();
        sign.setup();
        AppRun.waitFor(2, () -> false);
        look("signIn");
        sign.pause().stop().destroy();
        run.restart().resume();
        // a product of the home board opens its page
        Screens.tap(main.findViewById(R.id.tabHome));
        View[] cell = {null};
        // The first shown layerClickable view is used as the product cell to tap.
        assertTrue(AppRun.waitFor(8, () -> (cell[0] = shown(main, R.id.layerClickable)) != null));
        Screens.tap(cell[0]);
        Intent product = AppRun.nextStarted(main, ProductDetailActivity.class);
        assertNotNull(product);
        run.pause().stop();
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, product).setup().get();
        assertTrue(AppRun.waitFor(8, () -> AppRun.findText(page.getWindow().getDecorView(), "Xo\u00e0i c\u00e1t H\u00f2a L\u1ed9c") != null));
        hints("product");
        look("product");
    }
}
