/*
 * Drives a Robolectric test through the checkout the way a customer reaches it, keeping the
 * launched screens and the sign-in token for later steps. openCart must run first because it sets
 * main, cart, launched and token, which every later step reads. checkout then creates the
 * CheckoutActivity, and the wizard steps (pickUpAtStore, deliverTomorrowMorning, awaitPaymentStep,
 * awaitSuccess) follow in that order. The screens list mirrors the activity stack so that leaveApp
 * and continueShopping can move every started screen through its lifecycle. Orders are read back
 * from the shop's GraphQL API with the token.
 */
package testing;

import android.content.Intent;

import cart.CartFragment;
import com.sylatra.consumer.R;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.presentation.scope.activity.checkout.CheckoutActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * For the checkout tests: the way into the checkout wizard, as a customer takes it. The app starts
 * (splash, then the cart tab), the seeded customer signs in, four boxes of tomatoes go into the cart by the
 * add and plus of their cell on the home board, and the cart's checkout button creates the checkout, whose
 * CheckoutActivity is then started.
 */
public final class CheckoutFlow {

    /**
     * Set by openCart; continueShopping and the code steps look screens and fragments up through
     * it.
     */
    public MainActivity main;
    public CartFragment cart;
    /**
     * Null until checkout() has run; the wizard steps search its fragments.
     */
    public CheckoutActivity checkout;
    /**
     * The signed-in customer's token; placedOrder and placedOrderId send it with every GraphQL
     * query.
     */
    public String token;

    /**
     * The usual entry for tests that start at the wizard; tests that change the cart first call
     * openCart, then checkout, themselves.
     */
    public CheckoutFlow open() {
        return openCart().checkout();
    }

    /** The cart tab with the four boxes of tomatoes, the customer signed in. */
    public CheckoutFlow openCart() {
        // Reset first, so the cart starts empty and only the seeded order exists for placedOrderId
        // to skip.
        ShopTestSupport.freshDatabase();
        // the app start (splash) loads the shop's configuration: payment types, pick-up stores ...
        Intent route = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // The ROOT_CLASS extra makes MainActivity open the cart tab rather than its default
        // screen.
        route.putExtra("ROOT_CLASS", CartFragment.class);
        // Kept in a field so continueShopping can later drive this same MainActivity controller.
        launched = AppRun.launch(route);
        // Listed with the other started screens so that leaveApp stops it too.
        screens.add(launched);
        main = launched.get();
        cart = ShopTestSupport.find(main, CartFragment.class);
        // Signs in through the app's own preferences, so the screens see the customer; the
        // returned token is kept for the shop queries.
        token = ShopTestSupport.signIn(main.preferences).getToken();
        check(AppRun.addFromHome("Cà chua bi", 4), "tomatoes not added");
        // Polls for up to 8000 ms; lists are laid out on every try because RecyclerView rows only
        // hold texts once bound. The cart counts as ready when it shows the product, has the user
        // info, and is not syncing.
        check(ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(cart.requireView());
            return ShopTestSupport.texts(cart.requireView()).contains("Cà chua bi")
                    && cart.viewModel.getUserInfo().getValue() != null
                    && !Boolean.TRUE.equals(cart.viewModel.isSyncing().getValue());
        }, 8000), "cart not ready");
        return this;
    }

    /** The cart's checkout button: the checkout is created and its CheckoutActivity started. */
    public CheckoutFlow checkout() {
        // The click only asks for the checkout; the new activity is not created by Robolectric, so
        // its Intent is collected below.
        cart.requireView().findViewById(R.id.checkoutButton).performClick();
        // A one-slot array, because the polling lambda can only write through an effectively final
        // reference.
        Intent[] started = {null};
        // the first add's recommendation popup was started too
        check(ShopTestSupport.waitFor(() -> (started[0] = AppRun.nextStarted(main, CheckoutActivity.class)) != null, 8000), "no checkout");
        // start() records the controller in screens and runs it through setup, so the activity is
        // resumed when checkout is read.
        checkout = start(Robolectric.buildActivity(CheckoutActivity.class, started[0]));
        // The condition never holds, so this simply lets the full 300 ms pass for the new screen's
        // first loads; the result is ignored.
        ShopTestSupport.waitFor(() -> false, 300);
        return this;
    }

    /**
     * The cart's "enter a code" button opens the code screen over the cart; the customer types the
     * code and applies it, and the screen closes back to the cart once the shop took it.
     */
    public CheckoutFlow applyCode(String code) {
        // Fails fast when the button is not shown on the cart.
        check(AppRun.tapShown(main, R.id.enterPromoBtn), "no code button");
        // An array so the polling lambda can hand the found fragment out.
        app.promocode.PromoCodeFragment[] screen = {null};
        // Waits for the fragment to be resumed too, because its view and input only exist from
        // then on.
        check(ShopTestSupport.waitFor(() -> (screen[0] = ShopTestSupport.find(main, app.promocode.PromoCodeFragment.class)) != null
                && screen[0].isResumed(), 3000), "no code screen");
        ((android.widget.EditText) screen[0].requireView().findViewById(R.id.promoCodeInput)).setText(code);
        screen[0].requireView().findViewById(R.id.promoCodeApply).performClick();
        // The screen being gone from main's fragments is the sign that the shop accepted the code;
        // a rejected code keeps it and fails here after 8000 ms.
        check(ShopTestSupport.waitFor(() -> ShopTestSupport.find(main, app.promocode.PromoCodeFragment.class) == null, 8000), "code not applied");
        return this;
    }

    /**
     * "Continue shopping" on the completion screen: the app's MainActivity (single task) takes the
     * home route, and the checkout screen above it closes.
     */
    public void continueShopping() {
        // the checkout screen covers the main screen
        launched.pause().stop();
        // The tap produces an Intent for MainActivity, which nextStarted collects instead of
        // Robolectric starting it.
        ShopTestSupport.find(checkout, app.payment.zalopay.CheckoutCompleteFragment.class).requireView()
                .findViewById(R.id.secondaryButton).performClick();
        Intent home = AppRun.nextStarted(checkout, MainActivity.class);
        check(home != null, "no home route");
        // Taken out of screens so that the loops below pause and destroy only the screens above
        // MainActivity.
        screens.remove(launched);
        for (ActivityController<?> screen : screens) {
            screen.pause();
        }
        // Delivers the home route the way a single-task activity receives it: new intent, restart,
        // then resume.
        launched.newIntent(home).restart().resume();
        for (ActivityController<?> screen : screens) {
            screen.stop().destroy();
        }
    }

    /** The app's MainActivity, as the flow launched it. */
    private ActivityController<MainActivity> launched;

    /** The screens the flow started, as the system holds them. */
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    /**
     * Every activity the flow starts passes through here, so screens stays in start order for
     * leaveApp and continueShopping.
     */
    private <T extends android.app.Activity> T start(ActivityController<T> screen) {
        screens.add(screen);
        return screen.setup().get();
    }

    /** The customer leaves the app (its home button): every screen the flow started stops. */
    public void leaveApp() {
        // Pause then stop, the order the system uses when the app goes to the background.
        for (ActivityController<?> screen : screens) {
            screen.pause().stop();
        }
    }

    /** The address step: picks the shop's pick-up store and confirms it. */
    public CheckoutFlow pickUpAtStore() {
        // The address step is the first page of the wizard, so it is found directly in the
        // checkout activity.
        app.address.select.SelectAddressFragment address = ShopTestSupport.find(checkout, app.address.select.SelectAddressFragment.class);
        // Up to 5000 ms for the stores to load; the list is laid out on each try so its rows carry
        // their texts.
        check(ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(address.requireView());
            return ShopTestSupport.withText(address.requireView(), STORE) != null;
        }, 5000), "no pick-up store");
        android.view.View store = ShopTestSupport.withText(address.requireView(), STORE);
        // Climbs from the text to the row view that is a direct child of the list, because the tap
        // target sits elsewhere in that row.
        while (!(store.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            store = (android.view.View) store.getParent();
        }
        store.findViewById(R.id.ll_store_address).performClick();
        address.requireView().findViewById(R.id.confirmButton).performClick();
        return this;
    }

    /** The time step: takes the first hour of tomorrow, which is always still open, and confirms it. */
    public CheckoutFlow deliverTomorrowMorning() {
        // Ready means the fragment exists, its slots LiveData has a value and it is resumed;
        // checking all three avoids reading slots before they load.
        check(ShopTestSupport.waitFor(() -> {
            app.android.TimeSlotFragment s = ShopTestSupport.find(checkout, app.android.TimeSlotFragment.class);
            return s != null && s.callbacks.getSlots().getValue() != null && s.isResumed();
        }, 8000), "no time slots");
        app.android.TimeSlotFragment slots = ShopTestSupport.find(checkout, app.android.TimeSlotFragment.class);
        // what the hour list reports when an hour is picked: day 1 (tomorrow), its first hour
        slots.onSlotChanged(1, 1, slots.getSlotsForIndex(1).get(1));
        // Confirm only after the pick, so the chosen slot is the one submitted.
        slots.requireView().findViewById(R.id.confirmButton).performClick();
        return this;
    }

    /** The payment step: waits for it, then confirms the method chosen there. */
    public app.checkout.payment.SelectCardFragment awaitPaymentStep() {
        // Only waits; the fragment is looked up again after the poll because the lambda cannot
        // return it.
        check(ShopTestSupport.waitFor(() -> {
            app.checkout.payment.SelectCardFragment s = ShopTestSupport.find(checkout, app.checkout.payment.SelectCardFragment.class);
            return s != null && s.isResumed();
        }, 8000), "no payment step");
        return ShopTestSupport.find(checkout, app.checkout.payment.SelectCardFragment.class);
    }

    /** A tap on the payment step's laid-out row of the method. */
    public static void tapPayment(app.checkout.payment.SelectCardFragment payment, app.data.model.PaymentMethod method) {
        // Lays the list out first, because findViewHolderForAdapterPosition only has holders for
        // rows that are bound.
        androidx.recyclerview.widget.RecyclerView list = payment.requireView().findViewById(R.id.cardList);
        ShopTestSupport.layoutLists(payment.requireView());
        eu.davidea.flexibleadapter.FlexibleAdapter<?> rows = (eu.davidea.flexibleadapter.FlexibleAdapter<?>) list.getAdapter();
        // Takes the first SelectCardItem whose type equals the method; other item kinds, such as
        // headers, are skipped.
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItem(i) instanceof app.checkout.payment.SelectCardItem && ((app.checkout.payment.SelectCardItem) rows.getItem(i)).getType() == method) {
                list.findViewHolderForAdapterPosition(i).itemView.performClick();
                return;
            }
        }
        // Reached when no row has that method, so a missing payment type fails with its name.
        throw new IllegalStateException("no " + method + " row");
    }

    /** Waits for the completion screen's success, shown once the checkout is finished (paid or to pay on delivery). */
    public boolean awaitSuccess() {
        // Polls up to 8000 ms and returns false rather than throwing, so callers choose how to
        // fail.
        return ShopTestSupport.waitFor(() -> {
            app.payment.zalopay.CheckoutCompleteFragment done = ShopTestSupport.find(checkout, app.payment.zalopay.CheckoutCompleteFragment.class);
            // the success screen shows as soon as the payment starts; the order is placed when the
            // checkout is finished
            return done != null && done.getView() != null && checkout.presenter.isCheckoutFinished() && checkout.getString(R.string.checkout_success_title)
                    .equals(((android.widget.TextView) done.requireView().findViewById(R.id.titleText)).getText().toString());
        }, 8000);
    }

    /** The order the checkout placed (the newest of the customer's orders but the seeded one), as the shop holds it. */
    @SuppressWarnings("unchecked")
    public java.util.Map<String, Object> placedOrder() {
        // Looks the order up by the id from placedOrderId and returns its myOrder map with the
        // payment fields.
        return (java.util.Map<String, Object>) ShopTestSupport.graphql("{ myOrder(orderId: \"" + placedOrderId()
                + "\") { id paymentType paymentStatus payByCoin paymentAmount totalPrice } }", token).get("myOrder");
    }

    /**
     * The whole wizard with cash on delivery (pick-up, tomorrow morning); returns the id of the
     * order it placed on the shop.
     */
    public String placeOrderByCod() {
        // Calls the wizard steps in their on-screen order, because each one waits for its own
        // fragment.
        pickUpAtStore().deliverTomorrowMorning();
        // Confirms with the method the payment step already has selected; no row is tapped.
        awaitPaymentStep().requireView().findViewById(R.id.confirmButton).performClick();
        check(awaitSuccess(), "order not placed");
        return placedOrderId();
    }

    /**
     * Returns the id of the last entry in the first 50 of myOrders that is not SEEDED_ORDER, or
     * null when there is none.
     */
    @SuppressWarnings("unchecked")
    private String placedOrderId() {
        String placed = null;
        for (java.util.Map<String, Object> o : (java.util.List<java.util.Map<String, Object>>) ShopTestSupport.graphql(
                "{ myOrders(limit: 50, skip: 0) { id } }", token).get("myOrders")) {
            if (!SEEDED_ORDER.equals(o.get("id"))) {
                placed = (String) o.get("id");
            }
        }
        return placed;
    }

    /** The seeded customer's earlier order. */
    public static final String SEEDED_ORDER = "100";

    /** The pick-up store of the seeded configuration. */
    public static final String STORE = "12 Lê Lợi, Quận 1, TP. Hồ Chí Minh";

    /**
     * Turns a false condition into an IllegalStateException that carries the step's message.
     */
    private static void check(boolean ok, String what) {
        if (!ok) {
            throw new IllegalStateException(what);
        }
    }
}
