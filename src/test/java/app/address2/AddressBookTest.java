/*
 * Exercises the address book through its deep link with a signed-in customer, using the records
 * that AppLinks.stored returns to see what reached the shop side. Each test starts from a fresh
 * database whose address list holds one address, so a delete leaves it empty and a save makes two.
 * openAddForm stores the main activity in the main field before pickFirst reads it, so the form
 * tests must call it first. fields and pickFirst both lay out the form's list before searching,
 * because its inputs are rows of a RecyclerView.
 */
package app.address2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.widgets.SwipeRevealLayout;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import address.AddressAddFragment;
import address.picker.DistrictPickerDialog;
import address.picker.ProvincePickerDialog;
import address.picker.WardPickerDialog;
import app.model.ProvinceList;
import app.prefs.LocalDataSource;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * The address book lists the customer's saved addresses from the shop; its add form saves
 * a new address there, and a row swiped open deletes its address there.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * Set only by openAddForm; pickFirst awaits the pickers on it.
     */
    private MainActivity main;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
    }

    @Test
    public void swipedRowDeletesTheAddressOnTheShop() {
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink/screen/address");
        AddressListFragment list = AppLinks.await(main, AddressListFragment.class);
        assertTrue(AppLinks.fragments(main), AppLinks.awaitText(list.requireView(), "Lê Lợi"));
        // isShown skips any row with the same id that is not displayed.
        SwipeRevealLayout row = ShopTestSupport.find(list.requireView(), v -> v.getId() == R.id.swipeLayout && v.isShown());
        // a swipe to the left over the row
        long now = SystemClock.uptimeMillis();
        // Each pair is an action and an x: down at 1000, moves to 900 and 100, up at 100, all at y
        // 10, which makes a leftward drag of 900 pixels.
        for (float[] at : new float[][] {{MotionEvent.ACTION_DOWN, 1000}, {MotionEvent.ACTION_MOVE, 900}, {MotionEvent.ACTION_MOVE, 100},
                {MotionEvent.ACTION_UP, 100}}) {
            // Each event is stamped 20 later than the one before, so the layout sees a drag spread
            // over time.
            row.dispatchTouchEvent(MotionEvent.obtain(now, now += 20, (int) at[0], at[1], 10, 0));
        }
        assertTrue(row.isOpened());
        View delete = row.findViewById(R.id.swipeActionButton);
        // The button must be visible with a nonzero width, which shows the swipe revealed it,
        // before the click is worth anything.
        assertTrue(delete.isShown() && delete.getWidth() > 0);
        delete.performClick();
        // The one address the fresh database held is gone once the delete reaches the store.
        assertTrue(ShopTestSupport.waitFor(() -> AppLinks.stored("recipientBooks").isEmpty(), 8000));
    }

    /** Opens the address book and its add form (pushed on the main screen's back stack); returns the form's view. */
    private View openAddForm() {
        // The local data is written before the address screen opens, so the form starts with these
        // provinces. The first province holds the only district, which holds the only ward, so
        // taking each picker's first entry walks province, district and ward in turn; the second
        // province is unavailable and has no districts.
        LocalDataSource local = AppRun.tourTaken();
        // the provinces of the shop's configuration, as the start stored them
        local.setProvinces(new Gson().fromJson(
                "[{code:'79',name:'TP. Hồ Chí Minh',isAvailable:true,latitude:10.7769,longitude:106.7009,districts:["
                        + "{code:'760',name:'Quận 1',isAvailable:true,latitude:10.7756,longitude:106.7019,"
                        + "wards:[{code:'26734',name:'Phường Bến Nghé',isAvailable:true}]}]},"
                        + "{code:'01',name:'Hà Nội',isAvailable:false,districts:[]}]", ProvinceList.class));
        main = AppLinks.openSignedIn("farmi://deeplink/screen/address");
        AddressListFragment list = AppLinks.await(main, AddressListFragment.class);
        assertTrue(AppLinks.fragments(main), AppLinks.awaitText(list.requireView(), "Lê Lợi"));
        // The add button pushes the form; await gives it or null, and the fragment list becomes
        // the failure message.
        list.requireView().findViewById(R.id.addAddressButton).performClick();
        AddressAddFragment form = AppLinks.await(main, AddressAddFragment.class);
        assertTrue(AppLinks.fragments(main), form != null);
        return form.requireView();
    }

    /** The form's text fields, in list order: name, phone, house number, street. */
    private static List<EditText> fields(View form) {
        // Lays out the form's list first so its rows exist as views; the four inputs share one id
        // and come back in row order.
        ShopTestSupport.layoutLists(form);
        return ShopTestSupport.findAll(form, v -> v instanceof EditText && v.getId() == R.id.edtReceiverInput);
    }

    /** Taps the form's row at the position and confirms the picker's first entry. */
    private void pickFirst(View form, int position, Class<? extends Fragment> picker) {
        RecyclerView rows = form.findViewById(R.id.recyclerView);
        ShopTestSupport.layoutLists(form);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, hence the
        // layout call just before it.
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.pickerArea).performClick();
        Fragment picked = AppLinks.await(main, picker);
        assertTrue(AppLinks.fragments(main), picked != null);
        picked.requireView().findViewById(R.id.tvConfirm).performClick();
        // A condition that never holds turns this call into a pause, letting the choice settle
        // before the next row is tapped.
        ShopTestSupport.waitFor(() -> false, 300);
    }

    @Test
    public void addFormSavesTheNewAddressOnTheShop() {
        View form = openAddForm();
        List<EditText> inputs = fields(form);
        inputs.get(0).setText("Bình Trần");
        inputs.get(1).setText("0987654321");
        inputs.get(2).setText("45");
        inputs.get(3).setText("Hai Bà Trưng");
        // rows: header, name, phone, type buttons, house number, street, district, ward, province
        pickFirst(form, 8, ProvincePickerDialog.class);
        pickFirst(form, 6, DistrictPickerDialog.class);
        pickFirst(form, 7, WardPickerDialog.class);
        form.findViewById(R.id.saveButton).performClick();
        // The fresh list held one address, so a count of two means the new one was stored after
        // it, at index 1.
        assertTrue(ShopTestSupport.waitFor(() -> AppLinks.stored("recipientBooks").size() == 2, 8000));
        Map<String, Object> saved = AppLinks.stored("recipientBooks").get(1);
        assertEquals("Bình Trần", saved.get("fullName"));
        assertEquals("Hai Bà Trưng", saved.get("address"));
        AddressListFragment list = AppLinks.await(main, AddressListFragment.class);
        // The list is back on screen and shows the new street, with all its texts as the failure
        // message.
        assertTrue(ShopTestSupport.texts(list.requireView()).toString(), AppLinks.awaitText(list.requireView(), "Hai Bà Trưng"));
    }

    @Test
    public void anEmptyRecipientNameKeepsTheFormFromSaving() {
        View form = openAddForm();
        List<EditText> inputs = fields(form);
        // Input 0, the name, stays empty while the others are filled.
        inputs.get(1).setText("0987654321");
        inputs.get(2).setText("45");
        inputs.get(3).setText("Hai Bà Trưng");
        form.findViewById(R.id.saveButton).performClick();
        // The pause would give a save, had one been sent, time to be stored; the count must stay
        // at the single address.
        ShopTestSupport.waitFor(() -> false, 1000);
        assertEquals(1, AppLinks.stored("recipientBooks").size());
        RecyclerView rows = form.findViewById(R.id.recyclerView);
        // Row 1 is the name row, and its error label must carry a message.
        TextView nameError = rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtReceiverInputError);
        assertTrue(nameError.getText().length() > 0);
    }
}
