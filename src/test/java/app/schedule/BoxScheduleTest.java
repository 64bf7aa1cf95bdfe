package app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.model.product.BrivinixBoxScheduleInfo;

import com.google.android.material.tabs.TabLayout;
import com.sylatra.consumer.R;
import com.sylatra.data.type.BrivinixBoxScheduleStatus;
import com.sylatra.data.type.BrivinixBoxScheduleType;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

import stubserver.StubServer;

/**
 * On a fresh install, the page of a box the customer gets every week (a schedule kept on
 * the shop), opened from its cell in the browse tab's "Brivinix box" category, offers the toolbox's
 * schedule info button, which opens the box's delivery schedule; a repeating schedule confirmed
 * there, with the hours picked on its days, is stored on the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxScheduleTest {

    private static final String BOX = "Brivinix box rau tuần";

    private DeliveryTimeFragment schedule;

    private View dialog;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Rule
    public final TestName test = new TestName();

    @Before
    @SuppressWarnings("unchecked")
    public void setUp() throws Exception {
        if (test.getMethodName().equals("twoBoxesAreCountedAtTheirPrice")) {
            // the shop's maximum order amount takes two boxes at 199.000 đ, not at their list price of 229.000 đ
            Field shopField = StubServer.class.getDeclaredField("shop");
            shopField.setAccessible(true);
            Object shop = shopField.get(null);
            Field dataField = shop.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            ((Map<String, Object>) ((Map<String, Object>) dataField.get(shop)).get("configuration")).put("maximumOrderAmount", 400000L);
        }
        ShopTestSupport.freshDatabase();
        MainActivity main = AppLinks.openSignedIn(null);
        main.getBottomNavigation().getMenuView().getItemView(2).performClick();
        // the customer scrolls the browse tab's categories row on to its last card, "Brivinix box"
        View decor = main.getWindow().getDecorView();
        View[] category = new View[1];
        boolean found = AppRun.waitFor(8, () -> {
            ShopTestSupport.layoutLists(decor);
            View row = ShopTestSupport.find(decor, v -> v instanceof RecyclerView && v.isShown()
                    && ((RecyclerView) v).getLayoutManager().canScrollHorizontally() && AppRun.findText(v, "Đồ uống") != null);
            if (row != null) {
                ((RecyclerView) row).scrollToPosition(((RecyclerView) row).getAdapter().getItemCount() - 1);
                ShopTestSupport.layoutLists(decor);
            }
            return (category[0] = AppRun.findText(decor, "Brivinix box")) != null;
        });
        assertTrue("category: " + AppRun.texts(main), found && AppRun.clickAround(category[0]));
        View[] cell = new View[1];
        assertTrue("box's cell: " + AppRun.texts(main), AppRun.waitFor(8, () -> (cell[0] = AppRun.productCell(main, BOX)) != null));
        cell[0].performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppRun.waitFor(10, () -> (next[0] = AppRun.nextStarted(main, ProductDetailActivity.class)) != null));
        // the home screen goes to the background as the product page opens, so only the page takes its events
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next[0]).setup().get();
        View[] info = new View[1];
        assertTrue("schedule info button: " + AppRun.texts(detail), AppRun.waitFor(20, () -> {
            info[0] = detail.findViewById(R.id.scheduledRepeatInfoButton);
            return info[0] != null && info[0].isShown();
        }));
        info[0].performClick();
        DeliveryTimeFragment shown = AppLinks.await(detail, DeliveryTimeFragment.class);
        assertNotNull(AppLinks.fragments(detail), shown);
        schedule = shown;
        dialog = shown.requireView();
        assertTrue(ShopTestSupport.waitFor(() -> "1".contentEquals(quantity().getText()), 5000));
    }

    private TextView quantity() {
        return dialog.findViewById(R.id.deliveryTimeQuantity);
    }

    private static Map<String, Object> schedule() {
        return AppLinks.stored("schedules").get(0);
    }

    @Test
    public void twoBoxesEveryWeekAreStoredOnTheShop() {
        // the screen keeps the box's schedule as the shop has it: its next delivery is not cancelled
        List<BrivinixBoxScheduleInfo> stored = com.sylatra.room.AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .getProductDao().observeItemsByTypeStatus(BrivinixBoxScheduleType.REPEAT, BrivinixBoxScheduleStatus.SCHEDULING)
                .subscribeOn(Schedulers.io()).blockingGet();
        assertTrue(!stored.isEmpty() && stored.stream().noneMatch(i -> Boolean.TRUE.equals(i.getSelected())));
        // two boxes stay within the shop's maximum order amount
        assertTrue(((CompoundButton) dialog.findViewById(R.id.btnBrivinixBoxSchedule)).isChecked());
        dialog.findViewById(R.id.deliveryTimePlus).performClick();
        assertEquals("2", quantity().getText().toString());
        dialog.findViewById(R.id.btnChangedConfirm).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> Long.valueOf(2).equals(schedule().get("quantity")), 5000));
        assertEquals("REPEAT", schedule().get("scheduleType"));
        assertEquals("SCHEDULING", schedule().get("scheduleStatus"));
    }

    @Test
    public void twoBoxesAreCountedAtTheirPrice() {
        dialog.findViewById(R.id.deliveryTimePlus).performClick();
        assertEquals("2", quantity().getText().toString());
    }

    /** Taps the day's tab, then the hour's row on the day's page, which the tab shows. */
    private void pickHour(int day, String hour) {
        View tab = AppRun.findText(dialog, RuntimeEnvironment.getApplication().getString(day));
        while (!(tab instanceof TabLayout.TabView)) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        View page = null;
        for (Fragment f : schedule.getChildFragmentManager().getFragments()) {
            if (f.isMenuVisible() && f.getView() != null) {
                page = f.getView();
            }
        }
        ShopTestSupport.layoutLists(page);
        assertTrue(hour, AppRun.clickAround(AppRun.findText(page, hour)));
    }

    /** The shop's schedule's delivery slots, as "day start-end". */
    private static List<String> slots() {
        List<String> slots = new ArrayList<>();
        for (Object o : (List<?>) schedule().get("deliveryTimeSettings")) {
            Map<?, ?> slot = (Map<?, ?>) o;
            slots.add(slot.get("dayOfWeek") + " " + slot.get("startTime") + "-" + slot.get("endTime"));
        }
        return slots;
    }

    @Test
    public void theHoursPickedOnTwoDaysAreTheShopsSchedule() {
        // Saturday's page shows the box's schedule's morning picked; the customer takes its afternoon, and Sunday's morning
        pickHour(R.string.checkout_scheduler_day_of_week_saturday, "14:00 - 18:00");
        pickHour(R.string.checkout_scheduler_day_of_week_sunday, "08:00 - 12:00");
        dialog.findViewById(R.id.btnChangedConfirm).performClick();
        List<String> picked = List.of("SATURDAY 50400000-64800000", "SUNDAY 28800000-43200000");
        ShopTestSupport.waitFor(() -> picked.equals(slots()), 5000);
        assertEquals(picked, slots());
    }

    @Test
    public void moreBoxesThanTheShopAllowsInADeliveryAreRefused() {
        for (int i = 1; i < 20; i++) {
            dialog.findViewById(R.id.deliveryTimePlus).performClick();
        }
        assertEquals("20", quantity().getText().toString());
        dialog.findViewById(R.id.deliveryTimePlus).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.delivery_time_over_max_quantity),
                ShadowToast.getTextOfLatestToast());
        assertEquals("20", quantity().getText().toString());
    }
}
