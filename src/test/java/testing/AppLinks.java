/*
 * Helpers for tests that start the app through a deep link or read what the shop recorded.
 * openSignedIn and openProduct both build on AppRun.startMain, and openProduct also picks the
 * product page's intent out of those MainActivity started and builds that activity. await and
 * awaitText poll through ShopTestSupport.waitFor, and fragments formats the fragment tree for
 * assertion messages. stored reaches the StubServer's private shop data by reflection and returns
 * a copy of one list.
 */
package testing;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * For the tests of the You-tab screens: starts the program the way a tapped link does (the seeded
 * customer signed in, MainActivity opened with a farmi:// deep link), and reads what the stand-in
 * shop recorded.
 */
public final class AppLinks {

    /**
     * Only static helpers; no instances.
     */
    private AppLinks() {
    }

    /** Signs the seeded customer in and starts the app from its launcher with the deep link, or none (AppRun.startMain). */
    public static MainActivity openSignedIn(String link) {
        // Signs in through the application's LocalDataSource before the start, so MainActivity
        // finds a signed-in customer; a null link starts with no intent.
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
        return AppRun.startMain(link == null ? null : new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** The product page that the product's link, started from the launcher, opens. */
    public static ProductDetailActivity openProduct(String productId) {
        // The product id goes into the deep link's data parameter.
        MainActivity home = AppRun.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("farmi://deeplink?type=product&data=" + productId)));
        Intent[] next = new Intent[1];
        // Polls for up to 8 seconds; nextStarted consumes and skips the other activities
        // MainActivity started, and the assignment inside the lambda keeps the match.
        Assert.assertTrue(fragments(home), AppRun.waitFor(8, () -> (next[0] = AppRun.nextStarted(home, ProductDetailActivity.class)) != null));
        // The started intent is only recorded, so the product page is built from it and taken
        // through setup by the test.
        return Robolectric.buildActivity(ProductDetailActivity.class, next[0]).setup().get();
    }

    /** Waits until the fragment of the type is in the activity with its view; returns it. */
    public static <T extends androidx.fragment.app.Fragment> T await(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // The wait's result is not checked; the second find returns null if the fragment never
        // appeared.
        ShopTestSupport.waitFor(() -> {
            T f = ShopTestSupport.find(activity, type);
            return f != null && f.getView() != null;
        }, 5000);
        return ShopTestSupport.find(activity, type);
    }

    /** Waits until a shown text under the view contains the text; returns whether it did. */
    public static boolean awaitText(View root, String text) {
        return ShopTestSupport.waitFor(() -> {
            // Lists are laid out on every look so their rows exist and their texts can be read.
            ShopTestSupport.layoutLists(root);
            for (String t : ShopTestSupport.texts(root)) {
                if (t.contains(text)) {
                    return true;
                }
            }
            return false;
        }, 6000);
    }

    /** The classes of the fragments in the activity, nested ones in brackets (for failure messages). */
    public static String fragments(androidx.fragment.app.FragmentActivity activity) {
        return names(activity.getSupportFragmentManager().getFragments());
    }

    /**
     * Each name is followed by a space, and an added fragment's children follow it in brackets.
     * For example, a HomeFragment holding a TutorialDialogFragment gives
     * "HomeFragment[TutorialDialogFragment ] ".
     */
    private static String names(List<androidx.fragment.app.Fragment> fragments) {
        StringBuilder out = new StringBuilder();
        for (androidx.fragment.app.Fragment f : fragments) {
            out.append(f.getClass().getSimpleName());
            // Children are read only from added fragments, because getChildFragmentManager throws
            // for a fragment that is not attached.
            if (f.isAdded() && !f.getChildFragmentManager().getFragments().isEmpty()) {
                out.append('[').append(names(f.getChildFragmentManager().getFragments())).append(']');
            }
            out.append(' ');
        }
        return out.toString();
    }

    /** The stand-in shop's stored list under the key (e.g. "productRequests"), as it is now. */
    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> stored(String key) {
        try {
            // The shop lives in a private static field of StubServer, and its data map in a
            // private field of the shop, so both are read by reflection.
            Field shopField = StubServer.class.getDeclaredField("shop");
            shopField.setAccessible(true);
            Object shop = shopField.get(null);
            Field dataField = shop.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            // The list is copied while holding the shop's monitor, so no code that locks the same
            // object changes it during the copy.
            synchronized (shop) {
                Object list = ((Map<String, Object>) dataField.get(shop)).get(key);
                // A missing key gives an empty list, and the copy means later changes by the shop
                // do not show in the result.
                return list == null ? new ArrayList<>() : new ArrayList<>((List<Map<String, Object>>) list);
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field surfaces as an unchecked exception, so callers need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }
}
