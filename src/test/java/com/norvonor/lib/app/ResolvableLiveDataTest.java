/*
 * Pins down how ResolvableLiveData delivers a value. Observers are tried from the highest priority
 * down, and an observer that returns true resolves the value and stops delivery. An unresolved
 * value waits for a started owner or a later observer, while a resolved or removed value is never
 * replayed. Owner is a LifecycleOwner whose state each test sets by hand. Recorder logs each value
 * and returns a fixed verdict, so delivery order and counts can be read straight from its list.
 */
package com.norvonor.lib.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import flexible.lifecycle.ResolvableObserver;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResolvableLiveDataTest {

    /**
     * A lifecycle owner with no Android component behind it; tests move its registry's state
     * directly to start, stop or destroy it.
     */
    private static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner(Lifecycle.State state) {
            registry.setCurrentState(state);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    /** Records what it is given and answers with a fixed verdict. */
    private static final class Recorder implements ResolvableObserver<String> {
        /**
         * Holds values in the order received; an empty list means the recorder was never called.
         */
        final List<String> seen = new ArrayList<>();
        final int priority;
        final boolean handles;

        Recorder(int priority, boolean handles) {
            this.priority = priority;
            this.handles = handles;
        }

        @Override
        public boolean onChanged(String value) {
            seen.add(value);
            // Returning true marks the value as handled, which the tests rely on to keep it from
            // lower-priority observers.
            return handles;
        }

        @Override
        public int getPriority() {
            return priority;
        }
    }

    @Test
    public void higherPriorityResolvesFirstAndStopsDelivery() {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        Recorder low = new Recorder(0, true);
        Recorder high = new Recorder(3, true);
        // low is registered first, so delivery in registration order would reach it first. Seeing
        // only high proves that priority 3 is tried before 0.
        data.observe(owner, low);
        data.observe(owner, high);

        data.setValue("a");

        assertEquals(List.of("a"), high.seen);
        assertTrue(low.seen.isEmpty());
    }

    @Test
    public void unhandledValueFallsThroughToLowerPriority() {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        Recorder low = new Recorder(0, true);
        // high declines by returning false, so the same value passes on to low, which then
        // resolves it.
        Recorder high = new Recorder(3, false);
        data.observe(owner, high);
        data.observe(owner, low);

        data.setValue("a");

        assertEquals(List.of("a"), high.seen);
        assertEquals(List.of("a"), low.seen);
    }

    @Test
    public void pendingValueWaitsForAStartedObserver() {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        Owner stopped = new Owner(Lifecycle.State.CREATED);
        Recorder recorder = new Recorder(0, true);
        data.observe(stopped, recorder);

        data.setValue("a");
        assertTrue(recorder.seen.isEmpty());

        // Moving the owner to STARTED is enough for the held value to reach the observer, with no
        // new setValue.
        stopped.registry.setCurrentState(Lifecycle.State.STARTED);
        assertEquals(List.of("a"), recorder.seen);
    }

    @Test
    public void resolvedValueIsNotReplayed() {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        data.observe(owner, new Recorder(0, true));
        data.setValue("a");

        Recorder late = new Recorder(1, true);
        // The first recorder already resolved "a", so a later observer gets nothing, even with a
        // higher priority of 1.
        data.observe(new Owner(Lifecycle.State.RESUMED), late);

        assertTrue(late.seen.isEmpty());
    }

    @Test
    public void unresolvedValueReachesALaterObserver() {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        // No observer exists when the value is set, so it stays unresolved and goes to the first
        // observer registered afterwards.
        data.setValue("a");

        Recorder late = new Recorder(0, true);
        data.observe(new Owner(Lifecycle.State.RESUMED), late);

        assertEquals(List.of("a"), late.seen);
    }

    @Test
    public void sameOwnerAndPriorityReplacesTheObserver() {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        Recorder first = new Recorder(3, true);
        Recorder second = new Recorder(3, true);
        data.observe(owner, first);
        // With the same owner and the same priority of 3, the second registration replaces the
        // first, which never sees the value.
        data.observe(owner, second);

        data.setValue("a");

        assertTrue(first.seen.isEmpty());
        assertEquals(List.of("a"), second.seen);
    }

    @Test
    public void resultObserverIsOrderedByRequestCode() {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        List<String> order = new ArrayList<>();
        // Result observers rank by request code, so 5 is called before 1 whatever the registration
        // order. Both return false, so both see the value.
        data.observeResult(owner, new ResultObserver<String>() {
            @Override
            public int getRequestCode() {
                return 1;
            }

            @Override
            public boolean onChanged(String result) {
                order.add("code1:" + result);
                return false;
            }
        });
        data.observeResult(owner, new ResultObserver<String>() {
            @Override
            public int getRequestCode() {
                return 5;
            }

            @Override
            public boolean onChanged(String result) {
                order.add("code5:" + result);
                return false;
            }
        });

        data.setValue("a");

        assertEquals(List.of("code5:a", "code1:a"), order);
    }

    @Test
    public void removedValueAndObserversAreDropped() {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        Owner owner = new Owner(Lifecycle.State.CREATED);
        Recorder recorder = new Recorder(0, true);
        data.observe(owner, recorder);
        data.setValue("a");
        // The owner is still CREATED, so "a" is pending; removing it before the owner resumes
        // means nothing arrives on resume.
        data.removeValue("a");
        owner.registry.setCurrentState(Lifecycle.State.RESUMED);
        assertTrue(recorder.seen.isEmpty());

        // After removeResultObservers for this owner, a new value "b" reaches nothing either, so
        // the plain observer was dropped as well.
        data.removeResultObservers(owner);
        data.setValue("b");
        assertTrue(recorder.seen.isEmpty());
    }

    @Test
    public void destroyedOwnerLosesItsObservers() {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        Owner owner = new Owner(Lifecycle.State.RESUMED);
        Recorder recorder = new Recorder(0, true);
        data.observe(owner, recorder);
        // Moving to DESTROYED removes the owner's observers, so a later value finds none.
        owner.registry.setCurrentState(Lifecycle.State.DESTROYED);

        data.setValue("a");

        assertTrue(recorder.seen.isEmpty());
    }

    @Test
    public void resolveFromAnotherThreadArrivesOnTheMainThread() throws Exception {
        ResolvableLiveData<String> data = new ResolvableLiveData<>();
        Recorder recorder = new Recorder(0, true);
        data.observe(new Owner(Lifecycle.State.RESUMED), recorder);

        // resolve runs on a worker thread, and the value only arrives after the main looper runs,
        // which idleMainLooper forces under Robolectric.
        Thread worker = new Thread(() -> data.resolve("a"));
        worker.start();
        worker.join();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals(List.of("a"), recorder.seen);
    }
}
