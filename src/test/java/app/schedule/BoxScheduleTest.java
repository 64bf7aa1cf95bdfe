package app.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.model.product.BrivinixBoxScheduleInfo;

import com.sylatra.consumer.R;
import com.sylatra.data.type.BrivinixBoxScheduleStatus;
import com.sylatra.data.type.BrivinixBoxScheduleType;
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity;
import com.sylatra.presentation.main.MainActivity;

import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;

/**
 * Job 36: on a fresh install, the page of a box the customer gets every week (a schedule kept on
 * the shop) offers the toolbox's schedule info button, which opens the box's delivery schedule; a
 * repeating schedule confirmed there is stored on the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class BoxScheduleTest {

    private View dialog;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        MainActivity main = AppLinks.openSignedIn("farmi://deeplink?type=product&data=p-box");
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
        assertTrue(((CompoundButton) dialog.findViewById(R.id.deliveryTimeRepeat)).isChecked());
        dialog.findViewById(R.id.deliveryTimePlus).performClick();
        assertEquals("2", quantity().getText().toString());
        dialog.findViewById(R.id.deliveryTimeConfirm).performClick();
        assertTrue(ShopTestSupport.waitFor(() -> Long.valueOf(2).equals(schedule().get("quantity")), 5000));
        assertEquals("REPEAT", schedule().get("scheduleType"));
        assertEquals("SCHEDULING", schedule().get("scheduleStatus"));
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
