/*
 * Static setters that write each injected dependency into the matching TabListFragment field: the
 * adapter, a CountRepository, an ApiRepository and two view models. Each method assigns one field
 * and does no checks.
 */
package app.di;

import app.api.ApiRepository;

import app.cart.CountRepository;

public final class ComponentInjector {
  public static void injectAdapter(TabListFragment instance, TabPagerAdapter adapter) {
    instance.adapter = adapter;
  }

  public static void injectTimerSource(TabListFragment instance, CountRepository timerSource) {
    instance.timerSource = timerSource;
  }

  public static void injectTabTracker(TabListFragment instance, ApiRepository tabTracker) {
    instance.tabTracker = tabTracker;
  }

  public static void injectViewModel(TabListFragment instance, TabListFragment.TabListViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectBackInStockViewModel(TabListFragment instance, TabListFragment.BackInStockViewModel backInStockViewModel) {
    // The backInStockViewModel parameter is stored in the field vmBackInStock, which does not
    // share its name.
    instance.vmBackInStock = backInStockViewModel;
  }
}
