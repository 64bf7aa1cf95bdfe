/*
 * Opens MainActivity on one page of the tabbed For-you lists and finds a page's fragment, so tests
 * can wait for and read its texts. open builds the same route extras that the tab screen's own
 * launcher uses. page locates a child fragment of TabListFragment by the view model class its list
 * runs on. pageShows polls page until that text appears, and texts gives what is shown when it
 * does not.
 */
package testing;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sylatra.presentation.main.MainActivity;

import org.robolectric.RuntimeEnvironment;

import app.di.TabListFragment;
import app.fragment.base.TabListChildFragment;

/** For the For-you list tests: opens the list tab on one of its pages and finds a page's list. */
public final class ForYouLists {

    private ForYouLists() {
    }

    /** MainActivity routed to TabListFragment on the page, as TabListFragment.launch does. */
    public static MainActivity open(TabListFragment.TabId tab) {
        // The page index goes inside the ARGS bundle, which MainActivity hands to the root
        // fragment.
        Bundle args = new Bundle();
        args.putInt("INDEX", tab.getPosition());
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        route.putExtra("ROOT_CLASS", TabListFragment.class);
        route.putExtra("ARGS", args);
        return AppRun.startMain(route);
    }

    /** The page whose list runs on the view model class (the wish lists' own page), or null. */
    public static Fragment page(MainActivity activity, Class<?> viewModel) {
        TabListFragment tabs = ShopTestSupport.find(activity, TabListFragment.class);
        if (tabs == null) {
            return null;
        }
        for (Fragment f : tabs.getChildFragmentManager().getFragments()) {
            // Wish lists are a SingleListFragment without the view-model argument, so they are
            // matched by fragment type alone; the first such child wins.
            if (viewModel == app.backinstock.WishListViewModel.class && f instanceof app.singlelist.SingleListFragment) {
                return f;
            }
            // Other pages carry their view model class as a Serializable argument, compared with
            // equals against the class asked for.
            if (f instanceof TabListChildFragment && f.getArguments() != null
                    && viewModel.equals(f.getArguments().getSerializable("J_CLASS_VIEW_MODEL"))) {
                return f;
            }
        }
        return null;
    }

    /** Waits until the page of the view model shows the text; returns whether it does. */
    public static boolean pageShows(MainActivity activity, Class<?> viewModel, String text) {
        return ShopTestSupport.waitFor(() -> {
            Fragment page = page(activity, viewModel);
            // A page not yet created, or without its view, counts as not showing, so the poll
            // retries instead of failing.
            if (page == null || page.getView() == null) {
                return false;
            }
            // Binds list rows so their texts can be read.
            ShopTestSupport.layoutLists(page.requireView());
            return ShopTestSupport.texts(page.requireView()).contains(text);
        }, 8000);
    }

    /** The page's shown texts, for failure messages. */
    public static String texts(MainActivity activity, Class<?> viewModel) {
        Fragment page = page(activity, viewModel);
        // Reports "no page" instead of throwing, since it only builds failure messages.
        return page == null || page.getView() == null ? "no page" : ShopTestSupport.texts(page.requireView()).toString();
    }
}
