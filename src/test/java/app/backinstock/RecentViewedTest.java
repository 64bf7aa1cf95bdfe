/*
 * Checks the recently viewed tab. After a product page is opened, the tab lists it next to a
 * seeded earlier view. In the second test the tab is opened while signed out, the customer signs
 * in through the tab's button, and the seeded view must appear once the activity comes back to the
 * front. setUp gives each test a fresh database and a signed-in customer, which the second test
 * clears first.
 */
package app.backinstock;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.di.TabListFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import testing.AppLinks;
import testing.AppRun;
import testing.ForYouLists;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Recently viewed: the page lists the products the customer last opened. */
@RunWith(RobolectricTestRunner.class)
public class RecentViewedTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        // Every test starts signed in; the second test undoes this on purpose.
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @Test
    public void viewedProductIsListed() {
        // Waiting for the name means the page loaded, so the view is recorded before the tab
        // opens.
        ProductDetailActivity detail = AppLinks.openProduct("p-mango");
        assertTrue(AppRun.texts(detail), AppRun.waitFor(8, () -> AppRun.findText(detail, "Xoài cát Hòa Lộc") != null));

        MainActivity lists = ForYouLists.open(TabListFragment.TabId.RecentViewed);
        assertTrue(ForYouLists.texts(lists, RecentViewModel.class),
                ForYouLists.pageShows(lists, RecentViewModel.class, "Xoài cát Hòa Lộc"));
        // the seeded earlier view stays listed, with its default variant since it has several
        assertTrue(ForYouLists.pageShows(lists, RecentViewModel.class, "Rau cải bó xôi (Rau cải bó xôi 300g)"));
    }

    /** Opened before signing in, the page lists the views once the customer signs in from it and comes back. */
    @Test
    public void signingInFromThePageListsTheViews() {
        AppRun.startProviders();
        ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get().clearUserInfo();
        Bundle args = new Bundle();
        // INDEX selects the tab by its position, and ROOT_CLASS together with ARGS tell
        // MainActivity which fragment to show with which arguments.
        args.putInt("INDEX", TabListFragment.TabId.RecentViewed.getPosition());
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("ROOT_CLASS", TabListFragment.class).putExtra("ARGS", args);
        ActivityController<MainActivity> main = AppRun.launch(route);
        assertTrue(AppRun.tapShown(main.get(), R.id.txtSignIn));
        // The sign-in button's tap only records an Intent; the form is built from it below.
        Intent signIn = AppRun.nextStarted(main.get(), SignInUpActivity.class);
        // Pausing and stopping the tab's activity mirrors it going behind the sign-in form, so the
        // later restart exercises its return.
        main.pause().stop();
        Activity form = Robolectric.buildActivity(SignInUpActivity.class, signIn).setup().get();
        ShopTestSupport.enterSignIn(form, "0912345678", "secret123");
        // The form finishes only after the sign-in succeeds, so a stuck form fails here.
        assertTrue(ShopTestSupport.waitFor(form::isFinishing, 10000));
        // Restarting and resuming bring the tab back to the front, which is when it must reload
        // the list for the signed-in customer.
        main.restart().resume();
        assertTrue(ForYouLists.texts(main.get(), RecentViewModel.class),
                ForYouLists.pageShows(main.get(), RecentViewModel.class, "Rau cải bó xôi (Rau cải bó xôi 300g)"));
    }
}
