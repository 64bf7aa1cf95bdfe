/*
 * Assigns the given callbacks to the TimeSlotFragment's callbacks field, with no other work.
 */
package app.android;

public final class BindingInjector {
  public static void injectBinding(TimeSlotFragment instance,
      TimeSlotFragment.TimeSlotCallbacks callbacks) {
    instance.callbacks = callbacks;
  }
}
