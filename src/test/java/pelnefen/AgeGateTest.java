package pelnefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.cart.CartViewModel;
import app.model.product.StockQuantityInfo;
import app.model2.PolicyModel;
import cart.CartFragment;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.recommend.RecommendProductActivity;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.AppRun;
import testing.ShopTestSupport;
import testing.StubServerRule;
import ui.requestage.RequestAgeDialog;

/** Job 8: adding an age-restricted item without a known birthday opens the age dialog; confirming an old-enough birthday stores it and lets the item into the cart. */
@RunWith(RobolectricTestRunner.class)
public class AgeGateTest {

    private MainActivity main;
    private CartViewModel productManager;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        route.putExtra("ROOT_CLASS", CartFragment.class);
        main = AppRun.startMain(route);
        productManager = Robolectric.buildActivity(RecommendProductActivity.class).setup().get().viewModelFactory;
    }

    private void addRestricted() {
        PolicyModel policy = new PolicyModel("AlcoholPolicy", "Chính sách rượu bia", "Chỉ bán cho khách từ 18 tuổi", null, 18L);
        productManager.addItemArray$consumer(new CartViewModel.ProductCartInput[]{
                new CartViewModel.ProductCartInput("p-tomato", "v-tomato", "Cà chua bi", null,
                        StockQuantityInfo.ItemKind.Product, policy, 1, 1)}, false);
    }

    @SuppressWarnings("unchecked")
    private long serverQuantity() throws Exception {
        String session = Executors.newSingleThreadExecutor().submit(
                () -> main.database.relationDao().observeSessionId().blockingFirst().orNull()).get();
        if (session == null) return -1;
        Map<String, Object> cart = (Map<String, Object>) ShopTestSupport.graphql(
                "{ getCart(sessionId: \"" + session + "\") { lineItems { quantity productVariant { id } } } }", null).get("getCart");
        for (Map<String, Object> line : (List<Map<String, Object>>) cart.get("lineItems")) {
            if ("v-tomato".equals(((Map<String, Object>) line.get("productVariant")).get("id"))) {
                return ((Number) line.get("quantity")).longValue();
            }
        }
        return 0;
    }

    @Test
    public void confirmingAnAdultBirthdayStoresItAndLetsTheItemIn() throws Exception {
        addRestricted();
        AgeRequestFragment[] gate = {null};
        assertTrue("age dialog shown: " + testing.AppLinks.fragments(main), ShopTestSupport.waitFor(() -> {
            gate[0] = ShopTestSupport.find(main, AgeRequestFragment.class);
            return gate[0] != null && gate[0].getView() != null
                    && ShopTestSupport.withText(gate[0].requireView(), "Chính sách rượu bia") != null;
        }, 8000));
        assertNull(main.preferences.getLocalBirthday());

        // with no birthday known the gate opens on its date form
        assertTrue(ShopTestSupport.waitFor(() -> ShopTestSupport.find(main, ui.age.AgeRequestFragment.class) != null, 4000));
        gate[0].getDate().set(1990, Calendar.MAY, 31);
        gate[0].requireView().findViewById(com.sylatra.consumer.R.id.primaryButton).performClick();
        assertTrue(testing.AppLinks.fragments(main), ShopTestSupport.waitFor(() -> "1990-05-31".equals(main.preferences.getLocalBirthday())
                && ShopTestSupport.find(main, RequestAgeDialog.class) == null, 8000));

        addRestricted();
        long[] quantity = {-2};
        ShopTestSupport.waitFor(() -> {
            try { quantity[0] = serverQuantity(); } catch (Exception e) { throw new IllegalStateException(e); }
            return quantity[0] == 1;
        }, 8000);
        assertEquals(1, quantity[0]);
    }

    @Test
    public void aKnownTooYoungBirthdayOpensTheNotOldEnoughForm() throws Exception {
        main.preferences.setLocalBirthday("2015-01-01");
        addRestricted();
        assertTrue(testing.AppLinks.fragments(main), ShopTestSupport.waitFor(() -> {
            AgeRequestFragment gate = ShopTestSupport.find(main, AgeRequestFragment.class);
            return gate != null && ShopTestSupport.find(main, app.pelnefen.NotEnoughAgeFragment.class) != null;
        }, 8000));
        assertNull(ShopTestSupport.find(main, ui.age.AgeRequestFragment.class));
        assertTrue("the item stays out of the cart", serverQuantity() < 1);
    }
}
