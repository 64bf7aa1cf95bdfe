/*
 * Static helpers for the cart and checkout tests, called on the test's main thread. They prepare
 * state (an emptied database, a signed-in customer), drive screens by walking view and fragment
 * trees with findAll and find, and check the shop's data through graphql. graphql reads the server
 * address from StubServer.PROPERTY, so it works only while StubServerRule has set it.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.model.UserInfo;
import app.prefs.LocalDataSource;
import stubserver.StubServer;

/**
 * For the cart and checkout tests: waits on the main looper while Rx io threads work, reads the
 * stand-in shop's store through its GraphQL endpoint, and signs the seeded customer in the way the
 * sign-in screens end (the auth result stored in LocalDataSource, which hands the token on).
 */
public final class ShopTestSupport {

    public static final String PHONE = "0912345678";
    /** The seeded password, secret123, as the app sends it (its SHA-256, upper-case hex). */
    public static final String PASSWORD = "FCF1244370A3899B28A98280C6A8C952C4873A7BF58619370B5248A05BD4B5A4";

    private ShopTestSupport() {
    }

    /**
     * Empties the app's database, which AppDatabase keeps once per process and so outlives each
     * test's application: every test starts on a fresh install.
     */
    public static void freshDatabase() {
        com.sylatra.room.AppDatabase db = com.sylatra.room.AppDatabase.getInstance(
                org.robolectric.RuntimeEnvironment.getApplication());
        try {
            // clearAllTables runs on a one-off single-thread executor while get blocks the test
            // thread until it ends; a failure, or an interrupted wait, surfaces as
            // IllegalStateException.
            java.util.concurrent.Executors.newSingleThreadExecutor().submit(db::clearAllTables).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the main looper until the condition holds, at most the given milliseconds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // The deadline is checked only after the condition, so a condition met on the last pass
        // still returns true, and with millis 0 exactly one pass runs; a 2000 ms limit allows
        // about 50 passes of 40 ms sleep.
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // idleFor moves the looper's clock forward 40 ms and runs every task due by then, so
            // work posted with short delays also runs.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(40));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lays out each list under the view at full height, so that its items are bound and shown. */
    public static void layoutLists(android.view.View v) {
        // Only RecyclerViews are measured, 1080 px wide exactly and at most 8000 px tall, and laid
        // out from their current left and top, so a list binds as many items as fit in that
        // height.
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            v.forceLayout(); // else measure() reuses the size it measured before the list's items came
            v.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(8000, android.view.View.MeasureSpec.AT_MOST));
            v.layout(v.getLeft(), v.getTop(), v.getLeft() + 1080, v.getTop() + v.getMeasuredHeight());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                layoutLists(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** The texts of the shown TextViews under a view, in layout order. */
    public static java.util.List<String> texts(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // isShown requires the view and every ancestor to be visible, so text in hidden sections
        // is skipped.
        for (android.view.View t : findAll(v, x -> x instanceof android.widget.TextView && x.isShown())) {
            out.add(((android.widget.TextView) t).getText().toString());
        }
        return out;
    }

    /** The views under [root] (itself included) that pass the test, in layout order. */
    @SuppressWarnings("unchecked")
    public static <V extends android.view.View> java.util.List<V> findAll(android.view.View root,
            java.util.function.Predicate<android.view.View> test) {
        // Pre-order walk: a view comes before its children, and children come in index order, so
        // layout order means child index order rather than position on screen. The cast to V is
        // unchecked, so a wrong V fails only where the caller uses the result.
        java.util.List<V> out = new java.util.ArrayList<>();
        if (test.test(root)) {
            out.add((V) root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                out.addAll(findAll(((android.view.ViewGroup) root).getChildAt(i), test));
            }
        }
        return out;
    }

    /** The first view under [root] (itself included) that passes the test, or null. */
    public static <V extends android.view.View> V find(android.view.View root, java.util.function.Predicate<android.view.View> test) {
        java.util.List<V> all = findAll(root, test);
        return all.isEmpty() ? null : all.get(0);
    }

    /** The shown view under [root] with exactly this text, or null. */
    public static android.view.View withText(android.view.View root, String text) {
        return find(root, v -> v instanceof android.widget.TextView && v.isShown()
                && text.equals(((android.widget.TextView) v).getText().toString()));
    }

    /** The first fragment of the type in the activity's fragment tree, or null. */
    public static <T> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        // Each top-level fragment is searched together with all its nested children before the
        // next one, so the first match in that order wins.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            T t = find(f, type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static <T> T find(androidx.fragment.app.Fragment f, Class<T> type) {
        // A match ends the descent, so a fragment of the type nested inside another of the type is
        // never returned.
        if (type.isInstance(f)) {
            return type.cast(f);
        }
        for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
            T t = find(child, type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** Runs a GraphQL request on the stand-in server; returns its "data" (errors throw). */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> graphql(String query, String token) {
        try {
            // The address is the property value followed by graphql. Outside StubServerRule the
            // property is null, so the URL nullgraphql has no protocol and the
            // MalformedURLException comes out as IllegalStateException.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty(StubServer.PROPERTY) + "graphql").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) {
                c.setRequestProperty("X-Brivinix-Auth", token);
            }
            Map<String, Object> body = new HashMap<>();
            body.put("query", query);
            try (OutputStream out = c.getOutputStream()) {
                out.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException on an error status such as 500, which also ends as
            // IllegalStateException.
            try (InputStream in = c.getInputStream()) {
                // Gson turns every JSON number in a raw Map into a Double, which is why callers
                // read numbers through Number.
                Map<String, Object> res = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
                // An absent or empty errors list counts as success; any other list throws with its
                // text, even when data is partly filled.
                if (res.get("errors") != null && !((List<?>) res.get("errors")).isEmpty()) {
                    throw new IllegalStateException(String.valueOf(res.get("errors")));
                }
                return (Map<String, Object>) res.get("data");
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The quantity of the variant in the shop's cart of the app's session (0 when none, -1 without a session). */
    @SuppressWarnings("unchecked")
    public static long cartQuantity(String variantId) {
        String session;
        try {
            // The session id is read from the app's database on a one-off thread, taking the first
            // value observeSessionId emits; orNull gives null when none is stored.
            session = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> com.sylatra.room.AppDatabase.getInstance(
                    org.robolectric.RuntimeEnvironment.getApplication()).relationDao().observeSessionId().blockingFirst().orNull()).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (session == null) {
            return -1;
        }
        // The session id goes between quotes in the query text, and the cart is fetched without a
        // token.
        Map<String, Object> cart = (Map<String, Object>) graphql("{ getCart(sessionId: \"" + session
                + "\") { lineItems { quantity productVariant { id } } } }", null).get("getCart");
        // The first line whose variant id equals the argument gives the quantity, so 2.0 from Gson
        // becomes 2; a variant not in the cart gives 0.
        for (Map<String, Object> line : (List<Map<String, Object>>) cart.get("lineItems")) {
            if (variantId.equals(((Map<String, Object>) line.get("productVariant")).get("id"))) {
                return ((Number) line.get("quantity")).longValue();
            }
        }
        return 0;
    }

    /** Signs the seeded customer in with the password and stores the result in [local]. */
    @SuppressWarnings("unchecked")
    public static UserInfo signIn(LocalDataSource local) {
        // A failed login throws inside graphql, so nothing is stored. On success the fields fill
        // UserInfo as phone, email, first name, last name, token, refresh token, customer id and
        // referral code, and the other slots stay null.
        Map<String, Object> auth = (Map<String, Object>) graphql("mutation { loginPassword(phoneOrEmail: \"" + PHONE
                + "\", password: \"" + PASSWORD + "\") { token refreshToken firstName lastName email phone customerInfo { id referralCode } } }",
                null).get("loginPassword");
        UserInfo user = new UserInfo((String) auth.get("phone"), (String) auth.get("email"), (String) auth.get("firstName"),
                (String) auth.get("lastName"), (String) auth.get("token"), (String) auth.get("refreshToken"), null, null, null,
                null, (String) ((Map<String, Object>) auth.get("customerInfo")).get("id"),
                (String) ((Map<String, Object>) auth.get("customerInfo")).get("referralCode"), null);
        local.setUserInfo(user);
        return user;
    }

    /**
     * On the sign-in screen: types the account and password into its two fields and taps its
     * login row (its list laid out).
     */
    public static void enterSignIn(android.app.Activity activity, String account, String password) {
        // Idling first runs the screen's posted setup; the layout then makes the list's rows,
        // fields and login button exist as views.
        shadowOf(Looper.getMainLooper()).idle();
        android.view.View root = activity.getWindow().getDecorView();
        layoutLists(root);
        // Both fields share the id edtReceiverInput: the first in tree order takes the account and
        // the next view with that id takes the password, so swapping the rows swaps the inputs.
        android.widget.EditText accountField = find(root, v -> v.getId() == com.sylatra.consumer.R.id.edtReceiverInput);
        accountField.setText(account);
        ((android.widget.EditText) find(root, v -> v != accountField && v.getId() == com.sylatra.consumer.R.id.edtReceiverInput)).setText(password);
        tapListRow(root, activity.getString(com.sylatra.consumer.R.string.common_login_text));
    }

    /** Taps the list row (a RecyclerView's item) under [root] that holds the text [text]. */
    public static void tapListRow(android.view.View root, String text) {
        // Only TextViews inside some RecyclerView count, so a title with the same text outside a
        // list is skipped; with no match, button is null and the loop throws NullPointerException.
        android.view.View button = find(root, v -> v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())
                && inList(v));
        // Climbs to the RecyclerView's direct child, the item view, which is the one clicked: a
        // TextView in a LinearLayout row clicks that LinearLayout.
        while (!(button.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            button = (android.view.View) button.getParent();
        }
        button.performClick();
    }

    private static boolean inList(android.view.View view) {
        for (Object p = view.getParent(); p instanceof android.view.View; p = ((android.view.View) p).getParent()) {
            if (p instanceof androidx.recyclerview.widget.RecyclerView) {
                return true;
            }
        }
        return false;
    }

    /** Signs the seeded customer in through the app's own client, as the password screen does, and saves the result. */
    public static void signInThroughApp(com.sylatra.presentation.BrivinixApplication application, String sessionId) {
        // Runs the app's own sign-in mutation, with sessionId, through the session's Apollo
        // wrapper and blocks until the response comes. Its authenInfoModel fragment then goes to
        // saveUserInfo, so the result is stored as the app stores it.
        application.appStartHandler.get().saveUserInfo(application.sessionStore.get().getApolloWrapper()
                .mutate(app.mutation.SignInWithPasswordMutation.builder().setPhoneOrEmail(PHONE)
                        .setPassword(PASSWORD).setSessionId(sessionId).build())
                .blockingGet().data().loginPassword().fragments().authenInfoModel());
    }
}
