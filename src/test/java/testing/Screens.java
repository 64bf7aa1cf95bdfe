/*
 * Looks at the screen as a user sees it: which windows are shown, where each view sits, and which
 * controls can't be used. windows filters the app's window roots down to those of resumed screens,
 * and each later method reads from it, taking its last root as the top window. shot draws those
 * windows into a PNG and writes a view tree with places beside it. faults checks the top window
 * for tiny, invisible-text, off-screen or covered controls by hit-testing. tap sends real touch
 * events at a view's centre, so the touch lands on whatever is on top.
 */
package testing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * For the screen walk: the windows on the device's screen as the user sees them (a picture of them
 * in target/screens, each view's place), the controls that a user can't see or reach there, and a
 * finger's tap at a control's place on the screen, which goes to whatever view lies on top there.
 */
public final class Screens {

    private Screens() {
    }

    /** The root views of the shown windows (a resumed screen's, and the dialogs over it), bottom first. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (View root : AppRun.windowRoots()) {
            // Windows of paused or stopped activities may still be attached, so only roots whose
            // owning activity is resumed are kept.
            if (root != null && root.isShown() && resumed(root.getContext())) {
                roots.add(root);
            }
        }
        return roots;
    }

    private static boolean resumed(android.content.Context context) {
        // Unwraps wrappers such as themed contexts until it reaches the Activity, which owns the
        // lifecycle.
        while (context instanceof android.content.ContextWrapper && !(context instanceof android.app.Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        // Contexts that have no lifecycle (not an activity) count as resumed, so their windows are
        // kept.
        return !(context instanceof androidx.lifecycle.LifecycleOwner) || ((androidx.lifecycle.LifecycleOwner) context)
                .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED);
    }

    /** The screen's size in pixels. */
    public static Rect screen() {
        android.util.DisplayMetrics m = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        return new Rect(0, 0, m.widthPixels, m.heightPixels);
    }

    /** Writes a picture of the shown windows to target/screens/[name].png and the views' places to [name].txt. */
    public static void shot(String name) {
        // Runs pending main-thread work first, so layouts and posted updates show in the picture.
        ShadowLooper.idleMainLooper();
        Rect screen = screen();
        Bitmap bitmap = Bitmap.createBitmap(screen.width(), screen.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        StringBuilder places = new StringBuilder();
        // Bottom window first, so dialogs are painted over their screen; each root is moved to its
        // own place on the screen.
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
            // All windows go into the one text file, one after another.
            describe(root, 0, places);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            java.nio.file.Files.writeString(new File(dir, name + ".txt").toPath(), places);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void describe(View view, int depth, StringBuilder out) {
        // Gone or invisible views are left out together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = place(view);
        // One line per view, indented two spaces per level, for example "TextView #title 0,120
        // 300x40" followed by its text and [tap] when it has a click listener.
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName()).append(' ').append(idName(view))
                .append(' ').append(r.left).append(',').append(r.top).append(' ').append(r.width()).append('x').append(r.height());
        if (view instanceof TextView) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.hasOnClickListeners()) {
            out.append(" [tap]");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), depth + 1, out);
            }
        }
    }

    private static String idName(View view) {
        try {
            // Views without an id get an empty name; ids with no resource entry make the lookup
            // throw, so the bare number is written instead.
            return view.getId() == View.NO_ID ? "" : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + view.getId();
        }
    }

    /** The view's place on the screen. */
    public static Rect place(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Width and height are the view's own size; transforms such as scaling are not applied.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /**
     * The shown views of the top window that the user can't use there: a control (a view that
     * takes taps), a text or a picture 0 or 1 px wide or high; a control out of the screen (where
     * no scrolling parent can bring it in) or under another view that takes the touch first; a
     * text in the colour of the background behind it. Each as "id: why".
     */
    public static List<String> faults() {
        // The top window is the last root, so at least one window must be shown, or get(-1)
        // throws.
        List<View> roots = windows();
        View top = roots.get(roots.size() - 1);
        List<String> faults = new ArrayList<>();
        Rect screen = screen();
        // Candidates are shown views that take taps, hold non-empty text or show a drawable.
        for (View view : ShopTestSupport.<View>findAll(top, v -> v.isShown() && (v.hasOnClickListeners()
                || v instanceof TextView && ((TextView) v).getText().length() > 0
                || v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null))) {
            Rect r = place(view);
            String name = idName(view) + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "");
            // The size check applies to every candidate, for example a 1x40 text; later checks
            // only run when it passes.
            if (r.width() <= 1 || r.height() <= 1) {
                faults.add(name + ": " + r.width() + "x" + r.height() + " px");
            } else if (view instanceof TextView && Integer.valueOf(((TextView) view).getCurrentTextColor()).equals(background(view))) {
                faults.add(name + ": text in the background's colour");
            } else if (!view.hasOnClickListeners() || scrolls(view)) {
                continue;
            } else if (!screen.contains(r)) {
                faults.add(name + ": off the screen at " + r.toShortString());
            } else if (!reaches(top, view)) {
                faults.add(name + ": covered at " + r.toShortString());
            }
        }
        return faults;
    }

    /** The colour of the nearest background at or behind [view] when it is a plain colour; white when none, null when a picture. */
    private static Integer background(View view) {
        // The view's own background counts first, then each parent's; the first drawable found
        // decides.
        for (Object v = view; v instanceof View; v = ((View) v).getParent()) {
            android.graphics.drawable.Drawable drawn = ((View) v).getBackground();
            if (drawn != null) {
                return drawn instanceof android.graphics.drawable.ColorDrawable
                        ? (Integer) ((android.graphics.drawable.ColorDrawable) drawn).getColor() : null;
            }
        }
        // Reached only when no view up to the root has a background.
        return Color.WHITE;
    }

    private static boolean scrolls(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            // Lists, pagers and scroll views can move a child into view, so no such descendant is
            // called off the screen.
            if (p instanceof android.widget.ScrollView || p instanceof android.widget.HorizontalScrollView
                    || p instanceof androidx.core.widget.NestedScrollView || p instanceof android.widget.AdapterView
                    || p instanceof androidx.recyclerview.widget.RecyclerView || p instanceof androidx.viewpager.widget.ViewPager) {
                return true;
            }
        }
        return false;
    }

    /** Whether a touch at the middle of [control] goes to it (or a view inside it) rather than to a view over it. */
    private static boolean reaches(View root, View control) {
        Rect r = place(control);
        // Only the centre is tested; a view overlapping just an edge is not seen as covering.
        View hit = hit(root, r.centerX(), r.centerY());
        // Walks up from the hit view, so a touch landing on a child of the control still counts as
        // reaching it.
        for (View v = hit; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v == control) {
                return true;
            }
        }
        // When nothing under the centre takes touches, the control is counted as reachable.
        return hit == null || isInside(control, hit);
    }

    private static boolean isInside(View parent, View child) {
        return parent instanceof ViewGroup && ShopTestSupport.find(parent, v -> v == child) != null;
    }

    /** The topmost shown view under screen point x,y that takes a touch, as ViewGroup dispatches one. */
    private static View hit(View view, int x, int y) {
        // Returns null for anything hidden or not containing the point, which also prunes whole
        // subtrees.
        if (!view.isShown() || !place(view).contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from last to first because later children draw on top and get the
            // touch first.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = hit(group.getChildAt(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        // A group that no child under the point claims takes the touch itself only when it is
        // clickable.
        return view.isClickable() || view.hasOnClickListeners() ? view : null;
    }

    /**
     * A finger's tap at the middle of [view]'s place on the screen, dispatched to the window on top
     * there: the view gets it only when it is shown, not 0 px and not covered. Fails when the view
     * isn't on the screen.
     */
    public static void tap(View view) {
        ShadowLooper.idleMainLooper();
        Rect r = place(view);
        // An empty rectangle or one wholly off the screen can't be touched, so this fails instead
        // of tapping nothing.
        if (r.isEmpty() || !Rect.intersects(r, screen())) {
            throw new AssertionError(idName(view) + " is not on the screen: " + r.toShortString());
        }
        List<View> roots = windows();
        // The touch goes to the top window, as on a device, so a dialog over the view receives it
        // instead.
        View root = roots.get(roots.size() - 1);
        int[] at = new int[2];
        root.getLocationOnScreen(at);
        // Event coordinates are relative to that window's root, so the root's screen offset is
        // subtracted.
        float x = r.exactCenterX() - at[0];
        float y = r.exactCenterY() - at[1];
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // Same point, 50 ms after the down, so the pair reads as a tap rather than a press or a
        // drag.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        // Runs the main looper 400 ms ahead so the click the view posts, and what it starts, take
        // effect before the test goes on.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}
