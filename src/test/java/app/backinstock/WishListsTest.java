/*
 * Covers the wish lists of customer cu-1, signed in on a fresh database that holds list wl-1 with
 * an item of v-tomato. Screens are opened the way open builds them: as a YouActivity whose extras
 * name the root fragment and its arguments. AddYourFragment creates a list when given no arguments
 * and renames one when given its id. listNamed and holds read the stored lists and items directly,
 * so each action is judged by what reached the data, and click finds a text and taps the nearest
 * view that handles clicks.
 */
package app.backinstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.di.TabListFragment;
import app.sheet.SelectionBottomSheet;
import app.singlelist.SingleListFragment;
import app.viewmodel3.WishListDetailFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.you.YouActivity;

import java.util.List;
import java.util.Map;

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
import wishlist.AddYourFragment;

/** Wish lists: listed, created, renamed and deleted, items added and removed. */
@RunWith(RobolectricTestRunner.class)
public class WishListsTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    /** YouActivity on the screen, as BackStackActivity.navigateFromFragment starts it. */
    private static YouActivity open(Class<? extends Fragment> screen, Bundle args) {
        Intent route = new Intent(RuntimeEnvironment.getApplication(), YouActivity.class);
        // The fragment class goes in as a Serializable extra, with its arguments beside it.
        route.putExtra("ROOT_CLASS", screen);
        route.putExtra("ARGS", args);
        return Robolectric.buildActivity(YouActivity.class, route).setup().get();
    }

    /** The customer's wish list stored under the name, or null. */
    private static Map<String, Object> listNamed(String name) {
        for (Map<String, Object> l : AppLinks.stored("wishLists")) {
            // Both the name and the owner must match, so another customer's list of the same name
            // is not found.
            if (name.equals(l.get("name")) && "cu-1".equals(l.get("customerId"))) {
                return l;
            }
        }
        return null;
    }

    /** Whether the stored wish list holds an item of the variant. */
    private static boolean holds(String listId, String variantId) {
        for (Map<String, Object> item : AppLinks.stored("wishListItems")) {
            // An item counts only when both its list id and its variant id match.
            if (listId.equals(item.get("wishListId")) && variantId.equals(item.get("productVariant"))) {
                return true;
            }
        }
        return false;
    }

    /** Types the name into the form's name field and taps save. */
    private static void saveForm(FragmentActivity activity, String name) {
        AddYourFragment form = AppLinks.await(activity, AddYourFragment.class);
        assertNotNull(AppLinks.fragments(activity), form);
        ShopTestSupport.layoutLists(form.requireView());
        // The first EditText in the form is taken as the name field.
        EditText field = ShopTestSupport.find(form.requireView(), v -> v instanceof EditText);
        assertNotNull(field);
        field.setText(name);
        form.requireView().findViewById(R.id.submitButton).performClick();
    }

    private static void click(View root, String text) {
        ShopTestSupport.layoutLists(root);
        View v = ShopTestSupport.withText(root, text);
        // Climbs from the text to the first ancestor with a click listener. The walk ends at null
        // once the parent is no longer a View, and the assertion then reports the visible texts.
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertNotNull(text + " in " + ShopTestSupport.texts(root), v);
        v.performClick();
    }

    private static YouActivity openWeekendList() {
        Bundle args = new Bundle();
        args.putString("GROUP_ID", "wl-1");
        args.putString("TITLE", "Cuối tuần");
        args.putInt("CHILD_COUNT", 1);
        YouActivity activity = open(WishListDetailFragment.class, args);
        WishListDetailFragment detail = AppLinks.await(activity, WishListDetailFragment.class);
        assertNotNull(AppLinks.fragments(activity), detail);
        // The v-tomato item's text must show before a test acts on the list.
        assertTrue(ShopTestSupport.texts(detail.requireView()).toString(), AppLinks.awaitText(detail.requireView(), "Cà chua bi"));
        return activity;
    }

    @Test
    public void pageListsTheCustomersItems() {
        MainActivity main = ForYouLists.open(TabListFragment.TabId.WishList);
        assertTrue(ForYouLists.texts(main, WishListViewModel.class),
                ForYouLists.pageShows(main, WishListViewModel.class, "Cuối tuần"));
    }

    @Test
    public void addScreenCreatesAList() {
        // With no list id, the form creates a new list.
        YouActivity activity = open(AddYourFragment.class, new Bundle());
        saveForm(activity, "Tết");
        assertTrue(AppRun.waitFor(8, () -> listNamed("Tết") != null));
    }

    @Test
    public void blankNameIsNotSaved() {
        YouActivity activity = open(AddYourFragment.class, new Bundle());
        int before = AppLinks.stored("wishLists").size();
        // The name is only spaces; after the pause the count must be unchanged.
        saveForm(activity, "   ");
        ShopTestSupport.waitFor(() -> false, 1500);
        assertEquals(before, AppLinks.stored("wishLists").size());
    }

    @Test
    public void editScreenRenamesTheList() {
        Bundle args = new Bundle();
        args.putString("WISH_LIST_ID", "wl-1");
        args.putString("WISH_LIST_TITLE", "Cuối tuần");
        // Given wl-1's id and title, the form edits that list instead of creating one.
        YouActivity activity = open(AddYourFragment.class, args);
        saveForm(activity, "Cuối tuần vui");
        assertTrue(AppRun.waitFor(8, () -> listNamed("Cuối tuần vui") != null));
        // The renamed record keeps id wl-1, so the rename changed the list rather than adding
        // another.
        assertEquals("wl-1", listNamed("Cuối tuần vui").get("id"));
    }

    @Test
    public void optionsDeleteTheList() {
        YouActivity activity = openWeekendList();
        WishListDetailFragment detail = ShopTestSupport.find(activity, WishListDetailFragment.class);
        detail.requireView().findViewById(R.id.optionsButton).performClick();
        SelectionBottomSheet sheet = AppLinks.await(activity, SelectionBottomSheet.class);
        assertNotNull(AppLinks.fragments(activity), sheet);
        // The sheet's delete entry is found by its text and tapped.
        click(sheet.requireView(), "Wishlist action delete list");
        assertTrue(AppRun.waitFor(8, () -> listNamed("Cuối tuần") == null));
        // Deleting the list also leaves no v-tomato item under wl-1.
        assertFalse(holds("wl-1", "v-tomato"));
    }

    @Test
    public void editModeRemovesTheMarkedItem() {
        YouActivity activity = openWeekendList();
        View root = ShopTestSupport.find(activity, WishListDetailFragment.class).requireView();
        // The first edit tap enters edit mode, the row tap marks the item, and the second edit tap
        // applies the removal, which is why the removal is checked only after it.
        root.findViewById(R.id.editButton).performClick();
        click(root, "Cà chua bi");
        root.findViewById(R.id.editButton).performClick();
        assertTrue(AppRun.waitFor(8, () -> !holds("wl-1", "v-tomato")));
    }

    @Test
    public void productIsAddedToTheChosenList() {
        Bundle args = new Bundle();
        args.putString("VARIANT_ID", "v-mango");
        YouActivity activity = open(SingleListFragment.class, args);
        SingleListFragment lists = AppLinks.await(activity, SingleListFragment.class);
        assertNotNull(AppLinks.fragments(activity), lists);
        assertTrue(AppLinks.awaitText(lists.requireView(), "Cuối tuần"));
        // The list row is chosen first, and the action button then adds v-mango to it.
        click(lists.requireView(), "Cuối tuần");
        lists.requireView().findViewById(R.id.actionButton).performClick();
        assertTrue(AppRun.waitFor(8, () -> holds("wl-1", "v-mango")));
    }
}
