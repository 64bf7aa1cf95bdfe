/*
 * Sets a fragment's presenter field to the supplied RatingPresenter instance.
 */
package app.orderrating;

public final class SessionInjector {
  public static void injectSessionField(OrderRatingFragment instance,
      OrderRatingFragment.RatingPresenter session) {
    instance.presenter = session;
  }
}
