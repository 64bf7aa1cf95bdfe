/*
 * Signs the customer in directly through the app's local data, then opens LoyaltyProgramFragment
 * as the root of YouActivity. It waits for two figures derived from the stub server's data: the
 * spend still needed for the next level and the amount already counted, which together make
 * 10,000,000.
 */
package app.loyalty2;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.you.YouActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppLinks;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** The loyalty programme shows what the customer has spent (before and on orders) and what the next level needs. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyProgramTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
    }

    @Test
    public void loyaltyScreenShowsTheLevelsAndTheSpend() {
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
        Intent route = new Intent(RuntimeEnvironment.getApplication(), YouActivity.class);
        route.putExtra("ROOT_CLASS", LoyaltyProgramFragment.class);
        YouActivity you = Robolectric.buildActivity(YouActivity.class, route).setup().get();
        LoyaltyProgramFragment loyalty = AppLinks.await(you, LoyaltyProgramFragment.class);
        // awaitText polls the view, since the figures arrive from the server after the fragment is
        // shown.
        boolean shown = AppLinks.awaitText(loyalty.requireView(), "Spend more 7,335,000 VND");
        // On failure the message lists every text in the view, to show what was rendered instead.
        assertTrue(ShopTestSupport.texts(loyalty.requireView()).toString(), shown);
        assertTrue(ShopTestSupport.texts(loyalty.requireView()).toString(),
                AppLinks.awaitText(loyalty.requireView(), "2,665,000"));
    }
}
