package app.orders;

import androidx.lifecycle.ViewModelProvider;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Provider for the orders data source, built from a factory and the fragment on every get.
 */
public final class SessionProviderFactory implements e_2<YourOrdersFragment.OrdersDataSource> {
  private final a_2<ViewModelProvider.Factory> viewModelFactory;

  private final a_2<YourOrdersFragment> presenter;

  public SessionProviderFactory(a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<YourOrdersFragment> presenter) {
    this.viewModelFactory = viewModelFactory;
    this.presenter = presenter;
  }

  public static SessionProviderFactory create(a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<YourOrdersFragment> presenter) {
    return new SessionProviderFactory(viewModelFactory, presenter);
  }

  public static YourOrdersFragment.OrdersDataSource provideInstance(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<YourOrdersFragment> presenter) {
    // Both providers are resolved on every call, so no instance is cached.
    return proxyProvide(viewModelFactory.get(), presenter.get());
  }

  public static YourOrdersFragment.OrdersDataSource proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      YourOrdersFragment presenter) {
    // A null data source throws here with this message.
    return h_2.c(OrdersViewModelProvider.provideDataSource(viewModelFactory, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public YourOrdersFragment.OrdersDataSource get() {
    return provideInstance(viewModelFactory, presenter);
  }
}
