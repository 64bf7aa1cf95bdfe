/*
 * Assigns the given listener to the listener field of a CancelScheduleDialog.
 */
package app.cancel;

public final class DelegateInjector {
  public static void injectDelegate(CancelScheduleDialog instance,
      CancelScheduleDialog.CancelScheduleListener listener) {
    instance.listener = listener;
  }
}
