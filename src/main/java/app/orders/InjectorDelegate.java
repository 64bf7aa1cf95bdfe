/*
 * Stores the given OrdersDataSource in the YourOrdersFragment's dataSource field.
 */
package app.orders;

public final class InjectorDelegate {
  public static void injectDelegate(YourOrdersFragment instance,
      YourOrdersFragment.OrdersDataSource delegate) {
    instance.dataSource = delegate;
  }
}
