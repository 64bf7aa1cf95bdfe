/*
 * Walks the age gate from a product cell. Each test starts with a fresh database and a launcher
 * start, switches to the browse tab and opens the category that lists the beer. addRestricted taps
 * the beer's add button once its stock is shown. The first test picks an adult birthday in the
 * date form, expects it stored and the dialog closed, then adds the beer for real. The second test
 * stores a too-young birthday first and expects the not-old-enough form, with the cart left
 * without the beer.
 */
package pelnefen;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cart.CartFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;
import ui.requestage.RequestAgeDialog;

/** Adding an age-restricted item without a known birthday opens the age dialog; confirming an old-enough birthday stores it and lets the item into the cart. */
@RunWith(RobolectricTestRunner.class)
public class AgeGateTest {

    /**
     * The activity started in setUp, shared by addRestricted and both tests.
     */
    private MainActivity main;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        // A fresh database starts every test with an empty cart, so the quantity checks count only
        // this test's adds.
        ShopTestSupport.freshDatabase();
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The launch intent carries CartFragment as its ROOT_CLASS extra.
        route.putExtra("ROOT_CLASS", CartFragment.class);
        main = AppRun.startMain(route);
        // the browse tab's drinks category lists the beer
        main.getBottomNavigation().getMenuView().getItemView(2).performClick();
        // Waits up to 8 seconds for the category's text, then clicks the nearest clickable view
        // around it; on failure the message lists the window's texts.
        assertTrue(AppRun.texts(main), AppRun.waitFor(8, () -> AppRun.findText(main, "Đồ uống") != null) && AppRun.clickText(main, "Đồ uống"));
    }

    private static final String BEER = "Bia thủ công IPA";

    /** A tap on the add button of the beer's cell in its category (the shop gives the beer its alcohol policy). */
    private void addRestricted() {
        // A null count makes tapInCell wait until the cell's add label is shown before it taps.
        assertTrue("beer's add: " + AppRun.texts(main), AppRun.tapInCell(main, BEER, R.id.addToCartButton, null));
    }

    @Test
    public void confirmingAnAdultBirthdayStoresItAndLetsTheItemIn() throws Exception {
        addRestricted();
        // An array lets the polling lambda hand the dialog back to the test.
        AgeRequestFragment[] gate = {null};
        assertTrue("age dialog shown: " + testing.AppLinks.fragments(main), ShopTestSupport.waitFor(() -> {
            gate[0] = ShopTestSupport.find(main, AgeRequestFragment.class);
            return gate[0] != null && gate[0].getView() != null
                    && ShopTestSupport.withText(gate[0].requireView(), "Đồ uống có cồn") != null;
        }, 8000));
        // No birthday is stored yet, which is why the gate asks for one.
        assertNull(main.preferences.getLocalBirthday());

        // with no birthday known the gate opens on its date form
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.find(main, ui.age.AgeRequestFragment.class) != null, 4000));
        // Sets the dialog's date directly to an adult birthday instead of operating the picker.
        gate[0].getDate().set(1990, Calendar.MAY, 31);
        gate[0].requireView().findViewById(R.id.primaryButton).performClick();
        // The wait ends only when the picked date is stored as year-month-day text and the
        // RequestAgeDialog is gone.
        assertTrue(testing.AppLinks.fragments(main), ShopTestSupport.waitFor(() -> "1990-05-31".equals(main.preferences.getLocalBirthday())
                && ShopTestSupport.find(main, RequestAgeDialog.class) == null, 8000));

        // The same add now passes the gate, so the beer's variant reaches a quantity of 1 in the
        // cart.
        addRestricted();
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.cartQuantity("v-beer") == 1, 8000));
    }

    @Test
    public void aKnownTooYoungBirthdayOpensTheNotOldEnoughForm() throws Exception {
        // Storing a birthday before the add makes the gate judge from it instead of opening the
        // date form.
        main.preferences.setLocalBirthday("2015-01-01");
        addRestricted();
        assertTrue(testing.AppLinks.fragments(main), ShopTestSupport.waitFor(() -> {
            AgeRequestFragment gate = ShopTestSupport.find(main, AgeRequestFragment.class);
            return gate != null && ShopTestSupport.find(main, app.pelnefen.NotEnoughAgeFragment.class) != null;
        }, 8000));
        // The date form must be absent, and the variant's quantity must stay below 1.
        assertNull(ShopTestSupport.find(main, ui.age.AgeRequestFragment.class));
        assertTrue("the item stays out of the cart", ShopTestSupport.cartQuantity("v-beer") < 1);
    }
}
