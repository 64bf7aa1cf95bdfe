/*
 * Tests the notify-me flow for a sold-out product. A product deep link opens the detail screen
 * through MainActivity. Tapping notify must leave the variant in the stored customer's notifyMe
 * list, and the back-in-stock tab then lists or drops it. setUp resets the process state and
 * database before each test and re-enables the shared cart repository; tearDown clears the
 * WorkManager delegate. notifyMeOnDurian chains sign-in, removal of the seeded registration,
 * opening the page and the tap. Both signed-in tests build on it, and the signed-out test expects
 * the tap to start sign-up instead.
 */
package app.backinstock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.work.impl.WorkManagerImpl;

import app.cart.CartRepository2;
import app.di.TabListFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppLinks;
import testing.AppRun;
import testing.ForYouLists;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Back in stock: "notify me" on a sold-out product registers it with the shop and lists it. */
@RunWith(RobolectricTestRunner.class)
public class BackInStockTest {

    /**
     * The link's data names the product id p-durian; the signed-in and signed-out tests both open
     * it.
     */
    private static final String DURIAN_LINK = "farmi://deeplink?type=product&data=p-durian";

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // The process state is reset before the database, and both before the repository is
        // re-enabled, so the next test starts from a new app start.
        AppRun.freshProcess((BrivinixApplication) RuntimeEnvironment.getApplication());
        ShopTestSupport.freshDatabase();
        // one object per process: an earlier test's sign-out leaves it disabled, a new start does not
        CartRepository2.INSTANCE.setEnabled(true);
    }

    @After
    public void tearDown() {
        // Clears the process-wide WorkManager instance, so a later test does not reuse this test's
        // instance.
        WorkManagerImpl.setDelegate(null);
    }

    @SuppressWarnings("unchecked")
    private static boolean registered(String variantId) {
        for (Map<String, Object> c : AppLinks.stored("customers")) {
            if ("cu-1".equals(c.get("id"))) {
                return ((List<Object>) c.get("notifyMe")).contains(variantId);
            }
        }
        return false;
    }

    /** The product screen that the link in MainActivity started, with its notify button shown. */
    private static ProductDetailActivity openDetail(MainActivity main) {
        Intent[] next = new Intent[1];
        // The lambda stores the started Intent in next[0], so the Intent the poll found is the one
        // used to build the detail screen.
        assertTrue("detail started", AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(main, ProductDetailActivity.class)) != null));
        // Robolectric does not launch started activities by itself, so the test builds the detail
        // screen from the recorded Intent.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next[0]).setup().get();
        // On failure the message lists every text on the screen, which shows what was drawn in
        // place of the button.
        assertTrue("notify button: " + AppRun.texts(detail), AppRun.waitFor(8, () -> AppRun.findText(detail, "Product notify me stock") != null));
        return detail;
    }

    /**
     * Signed in, the seeded registration of the durian dropped, notify me tapped on its page, and the shop's answer
     * taken by the app, which lists the durian only then (the page shows the new label at the tap already).
     */
    private static ProductDetailActivity notifyMeOnDurian() {
        // The token from this sign-in authorises the GraphQL mutation as the same customer.
        String token = ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get()).getToken();
        // Removing the seeded registration first means registered() can only become true through
        // the tap below.
        ShopTestSupport.graphql("mutation { unregisterNotifyProduct(registInfo: {productVariantId: \"v-durian\"}) { isUpdated } }", token);
        ProductDetailActivity detail = openDetail(AppLinks.openSignedIn(DURIAN_LINK));
        detail.findViewById(R.id.notifyButton).performClick();
        // Waits for both the shop's record and the app's cart repository holding the durian's
        // item, since the page label alone comes earlier.
        assertTrue("registered with the shop", AppRun.waitFor(8, () -> registered("v-durian")
                && CartRepository2.INSTANCE.findItem("p-durian", "v-durian") != null));
        return detail;
    }

    @Test
    public void notifyMeRegistersTheProductAndItsReturnIsAnnounced() {
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
        MainActivity empty = ForYouLists.open(TabListFragment.TabId.BackInStock);
        // Read from resources now, so the final assertFalse can check that this same text is gone.
        String emptyText = empty.getString(R.string.for_you_notifyme_empty_list_text);
        assertTrue(ForYouLists.texts(empty, BackInStockViewModel.class), ForYouLists.pageShows(empty, BackInStockViewModel.class, emptyText));

        ProductDetailActivity detail = notifyMeOnDurian();
        // The label changes after registration, which confirms the page took the shop's answer.
        assertTrue(AppRun.texts(detail), AppRun.waitFor(5, () -> AppRun.findText(detail, "Product view notify") != null));

        // the shop has durians again; back in the app, the customer is told so
        for (Map<String, Object> variant : AppLinks.stored("variants")) {
            if ("v-durian".equals(variant.get("id"))) {
                // Raising the stored variant's stock above zero is the change the app next reports
                // as the durian's return.
                variant.put("stock", 5L);
            }
        }
        MainActivity main = AppRun.startMain(null);
        String message = main.getString(R.string.for_you_notify_message_popup);
        // The longest wait in the class, 30, because the notice only shows after the restarted app
        // checks stock.
        assertTrue(AppRun.texts(main), AppRun.waitWithClock(30, () -> AppRun.findTextInWindows(message) != null));

        // the notice's tap opens the list, which shows the durian and no empty-list text
        View notice = AppRun.findTextInWindows(message);
        // Walks up from the found text to the first ancestor with a click listener, since the text
        // view itself may not take the tap.
        while (!notice.hasOnClickListeners()) {
            notice = (View) notice.getParent();
        }
        notice.performClick();
        // The notice's tap starts another MainActivity, built by hand from its Intent below.
        Intent next = AppRun.nextStarted(main, MainActivity.class);
        assertNotNull(next);
        MainActivity lists = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(AppLinks.fragments(lists) + ForYouLists.texts(lists, BackInStockViewModel.class),
                ForYouLists.pageShows(lists, BackInStockViewModel.class, "Sầu riêng Ri6"));
        // The empty-list text from the start of the test must be gone once the durian is listed.
        assertFalse(ForYouLists.texts(lists, BackInStockViewModel.class).contains(emptyText));
    }

    @Test
    public void removingTheListedProductUnregistersIt() {
        // Leaves the durian registered and in the cart repository, so the tab has one listed
        // product.
        notifyMeOnDurian();
        MainActivity lists = ForYouLists.open(TabListFragment.TabId.BackInStock);
        assertTrue(ForYouLists.pageShows(lists, BackInStockViewModel.class, "Sầu riêng Ri6"));

        Fragment page = ForYouLists.page(lists, BackInStockViewModel.class);
        // The page's buttonAction view is the listed durian's remove control, the only row here.
        View remove = page.requireView().findViewById(R.id.buttonAction);
        assertNotNull(remove);
        remove.performClick();
        assertTrue("unregistered with the shop", AppRun.waitFor(8, () -> !registered("v-durian")));
    }

    @Test
    public void signedOutNotifyMeOpensSignUpInstead() {
        // setUp signed nobody in, so the detail screen opens for a signed-out user.
        MainActivity main = AppRun.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse(DURIAN_LINK)));
        ProductDetailActivity detail = openDetail(main);
        detail.findViewById(R.id.notifyButton).performClick();
        assertNotNull("sign-up started", AppRun.nextStarted(detail, SignInUpActivity.class));
        // With no sign-in, the page must not switch to the registered label.
        assertFalse(AppRun.findText(detail, "Product view notify") != null);
    }
}
