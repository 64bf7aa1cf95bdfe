package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import app.hint.HintHelper;
import app.lifecycle.ActivityLifecycleTracker;
import app.prefs.LocalDataSource;
import com.sylatra.domain.ChangeLanguageUseCase;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.consumer.R;
import com.sylatra.presentation.activity.first.FirstActivity;
import com.sylatra.presentation.main.MainActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.util.DataSource;

/** Test helper: starts the app from its launcher, through the first run, and waits for results. */
public final class AppRun {

    private AppRun() {
    }

    /**
     * For the notices' tests: the device as a notice finds it (a validated network, which push
     * work asks for, and a notification sound, which an in-app notice plays), and the app as a
     * fresh process in the background has it. WorkManager and the foreground tracker live once per
     * process, which outlives each test's application: WorkManager starts again from the app's
     * configuration in its main process, and no screen has started. Undo with
     * WorkManagerImpl.setDelegate(null).
     */
    public static void freshProcess(BrivinixApplication app) throws ReflectiveOperationException {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Settings.System.DEFAULT_NOTIFICATION_URI), new ShadowMediaPlayer.MediaInfo(500, 0));
        ShadowApplication.setProcessName(app.getApplicationInfo().processName);
        Configuration config = app.getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
        for (String name : new String[] {"startedCount", "isInForeground"}) {
            Field field = ActivityLifecycleTracker.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(ActivityLifecycleTracker.INSTANCE, name.equals("startedCount") ? (Object) 0 : (Object) false);
        }
        newProcess();
    }

    /**
     * Waits at most [seconds] until [condition] holds, while the clock runs on a second at each
     * look: WorkManager's delays count in the device's time, which runs only when a test moves it.
     */
    public static boolean waitWithClock(int seconds, BooleanSupplier condition) {
        return waitFor(seconds, () -> {
            if (condition.getAsBoolean()) {
                return true;
            }
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            return false;
        });
    }

    /** A shown TextView, in any window of the app (a screen, a dialog, a snackbar), whose text contains [text]; or null. */
    public static TextView findTextInWindows(String text) {
        for (View root : windowRoots()) {
            TextView found = findText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The root views of the app's windows (screens, dialogs, popups), bottom first. */
    public static java.util.List<View> windowRoots() {
        try {
            Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            java.util.List<View> roots = new java.util.ArrayList<>();
            for (String name : (String[]) windows.getClass().getMethod("getViewRootNames").invoke(windows)) {
                roots.add((View) windows.getClass().getMethod("getRootView", String.class).invoke(windows, name));
            }
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The app started from its launcher with [intent] (or none) by a customer who chose the language
     * on an earlier run. On a cold start MainActivity runs the first-run screens, whose splash loads
     * the shop's configuration and syncs the stored user, then takes their result (a process that
     * loaded the configuration skips them); home tab shown.
     */
    public static MainActivity startMain(Intent intent) {
        return launch(intent).get();
    }

    /** [startMain], the started screen's controller. */
    public static ActivityController<MainActivity> launch(Intent intent) {
        ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get().setSessionFlag(true);
        ActivityController<MainActivity> main = (intent == null ? Robolectric.buildActivity(MainActivity.class)
                : Robolectric.buildActivity(MainActivity.class, intent)).setup();
        firstRun(main, null);
        return main;
    }

    /**
     * Runs the first-run screen (FirstActivity) that [main] started for its result, if it started
     * one, as the device runs it over MainActivity: [steps] (or none) take it through its screens
     * until it finishes, and its result goes back to MainActivity, which resumes. Returns whether it ran.
     */
    public static boolean firstRun(ActivityController<MainActivity> main, java.util.function.Consumer<FirstActivity> steps) {
        ShadowActivity.IntentForResult request = shadowOf(main.get()).peekNextStartedActivityForResult();
        if (request == null || !FirstActivity.class.getName().equals(request.intent.getComponent().getClassName())) {
            return false;
        }
        shadowOf(main.get()).getNextStartedActivityForResult();
        if (shadowOf(main.get()).peekNextStartedActivity() == request.intent) {
            shadowOf(main.get()).getNextStartedActivity(); // the started screens' list holds it too
        }
        ActivityController<FirstActivity> first = Robolectric.buildActivity(FirstActivity.class, request.intent);
        shadowOf(first.get()).setCallingActivity(main.get().getComponentName());
        main.pause().stop();
        first.setup();
        if (steps != null) {
            steps.accept(first.get());
        }
        if (!waitWithClock(20, first.get()::isFinishing)) {
            throw new AssertionError("the first run did not end: " + texts(first.get()));
        }
        first.pause();
        main.restart();
        shadowOf(main.get()).receiveResult(request.intent, shadowOf(first.get()).getResultCode(), shadowOf(first.get()).getResultIntent());
        main.resume();
        first.stop().destroy();
        ShadowLooper.idleMainLooper();
        return true;
    }

    /** Starts the manifest's providers, as Android does with the app; Robolectric leaves that to the test. */
    public static void startProviders() {
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.sylatra.consumer.FacebookInitProvider");
    }

    /** The app's process-wide state as a new process has it: no configuration loaded in it yet. */
    public static void newProcess() {
        try {
            Field loaded = ChangeLanguageUseCase.class.getDeclaredField("configLoaded");
            loaded.setAccessible(true);
            loaded.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A returning customer: the onboarding slides and the navigation coach marks were seen on an
     * earlier start (the full-screen ad waits for those); returns the app's stored settings.
     */
    public static LocalDataSource tourTaken() {
        LocalDataSource local = ((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get();
        local.setSlideShowFlag(true);
        local.setPanelShowFlag(true);
        HintHelper.getHintPreferences(RuntimeEnvironment.getApplication()).edit().putInt("NAVIGATION_HOME", 1)
                .putInt("NAVIGATION_BROWSE", 1).putInt("NAVIGATION_YOU", 1).apply();
        return local;
    }

    /** A finger's tap on [view] (down, then up), and the 400 ms in which a gesture detector confirms it. */
    public static void tapByTouch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Idles the main looper until [condition] holds, for at most [seconds]; returns whether it held. */
    public static boolean waitFor(int seconds, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** A shown TextView under [root] whose text contains [text], or null. */
    public static TextView findText(View root, String text) {
        return root == null ? null : ShopTestSupport.find(root, v -> v instanceof TextView && ((TextView) v).getText() != null
                && ((TextView) v).getText().toString().contains(text) && v.isShown());
    }

    /** Clicks the nearest clickable view around the shown text [text]; false when none. */
    public static boolean clickText(Activity activity, String text) {
        return clickAround(findText(activity, text));
    }

    /** Clicks the nearest view around [view] (it or a parent) that takes clicks; false when none. */
    public static boolean clickAround(View view) {
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view != null && view.performClick();
    }

    /** Taps the shown view [id] of the activity's window once it is laid out there; returns whether it was tapped. */
    public static boolean tapShown(Activity activity, int id) {
        View[] view = {null};
        return waitFor(8, () -> {
            View decor = activity.getWindow().getDecorView();
            ShopTestSupport.layoutLists(decor);
            return (view[0] = ShopTestSupport.find(decor, v -> v.getId() == id && v.isShown())) != null;
        }) && view[0].performClick();
    }

    /** The shown product cell (a list's product row) named [name], the window's lists laid out first; null when none. */
    public static View productCell(Activity activity, String name) {
        View decor = activity.getWindow().getDecorView();
        ShopTestSupport.layoutLists(decor);
        View cell = ShopTestSupport.find(decor, v -> v.getId() == R.id.productNameText && v.isShown()
                && name.contentEquals(((TextView) v).getText()));
        while (cell != null && !(cell.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            cell = (View) cell.getParent();
        }
        return cell;
    }

    /**
     * Taps the view [button] of the product cell named [name] once the cell offers it: its add
     * button once its stock came ([count] null), its plus or minus once it shows [count] in the cart.
     */
    public static boolean tapInCell(Activity activity, String name, int button, String count) {
        View[] tap = {null};
        return waitFor(8, () -> {
            View cell = productCell(activity, name);
            if (cell == null) {
                return false;
            }
            tap[0] = cell.findViewById(button);
            TextView quantity = cell.findViewById(R.id.quantityText);
            return (count == null ? cell.findViewById(R.id.addToCartLabel).isShown()
                    : quantity.isShown() && count.contentEquals(quantity.getText())) && takesTaps(cell);
        }) && tap[0].performClick();
    }

    /**
     * Whether the cell's cart takes a tap: it ignores one while its last update still runs
     * (app.cart.CartViewModel.addItemArray), and the cell shows the new count before that ends.
     */
    private static boolean takesTaps(View cell) {
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) cell.getParent();
        Object item = list.getAdapter() instanceof eu.davidea.flexibleadapter.FlexibleAdapter
                ? ((eu.davidea.flexibleadapter.FlexibleAdapter<?>) list.getAdapter()).getItem(list.getChildAdapterPosition(cell)) : null;
        if (!(item instanceof app.presentation.item.ProductItem)) {
            return true;
        }
        try {
            Field cart = app.presentation.item.ProductItem.class.getDeclaredField("cart");
            cart.setAccessible(true);
            Field update = app.cart.CartViewModel.class.getDeclaredField("subscription");
            update.setAccessible(true);
            Object running = cart.get(item) == null ? null : update.get(cart.get(item));
            return running == null || ((io.reactivex.disposables.Disposable) running).isDisposed();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Puts [count] of the product named [name] into the cart by the add, then the plus, of its cell on
     * the home board; then the customer goes back from that screen, which closes.
     */
    public static boolean addFromHome(String name, int count) {
        ActivityController<MainActivity> screen = launch(null);
        MainActivity home = screen.get();
        boolean tapped = tapInCell(home, name, R.id.addToCartButton, null);
        for (int n = 1; n < count; n++) {
            tapped = tapped && tapInCell(home, name, R.id.increaseButton, String.valueOf(n));
        }
        boolean added = tapped && waitFor(8, () -> {
            View cell = productCell(home, name);
            return cell != null && String.valueOf(count).contentEquals(((TextView) cell.findViewById(R.id.quantityText)).getText());
        });
        home.finish();
        screen.pause().stop().destroy();
        return added;
    }

    /** The texts shown in the activity's window, for failure messages. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            fragments(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), out);
        }
        return out.toString();
    }

    private static void fragments(androidx.fragment.app.FragmentManager manager, StringBuilder out) {
        out.append('<');
        for (androidx.fragment.app.Fragment f : manager.getFragments()) {
            out.append(f.getClass().getSimpleName()).append(f.isVisible() ? "+" : "-").append(' ');
            if (f.isAdded()) {
                fragments(f.getChildFragmentManager(), out);
            }
        }
        out.append('>');
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            out.append("{list ").append(list.getAdapter() == null ? -1 : list.getAdapter().getItemCount())
                    .append(' ').append(list.getWidth()).append('x').append(list.getHeight()).append(view.isShown());
            for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
                if (((View) p).getVisibility() != View.VISIBLE) {
                    out.append(" hidden:").append(p.getClass().getSimpleName()).append('#').append(((View) p).getId());
                }
            }
            out.append('}');
        }
        if (view instanceof TextView && view.isShown()) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The next activity [activity] started of class [type], skipping others; null when none. */
    public static Intent nextStarted(Activity activity, Class<?> type) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** [findText] over the activity's window, laying it out first. */
    public static TextView findText(Activity activity, String text) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        return findText(decor, text);
    }
}
