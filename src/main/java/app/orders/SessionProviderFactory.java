/*
 * Dagger factory that supplies the YourOrdersFragment's OrdersDataSource. Each get() resolves a
 * ViewModelProvider.Factory and the fragment from their providers, then proxyProvide hands both to
 * OrdersViewModelProvider.provideDataSource. The result is checked for null before it is returned.
 */
package app.orders;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionProviderFactory implements Factory<YourOrdersFragment.OrdersDataSource> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<YourOrdersFragment> presenter;

  public SessionProviderFactory(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<YourOrdersFragment> presenter) {
    this.viewModelFactory = viewModelFactory;
    this.presenter = presenter;
  }

  public static SessionProviderFactory create(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<YourOrdersFragment> presenter) {
    return new SessionProviderFactory(viewModelFactory, presenter);
  }

  public static YourOrdersFragment.OrdersDataSource provideInstance(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<YourOrdersFragment> presenter) {
    return proxyProvide(viewModelFactory.get(), presenter.get());
  }

  public static YourOrdersFragment.OrdersDataSource proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      YourOrdersFragment presenter) {
    // checkNotNull throws a NullPointerException with this message when provideDataSource returns
    // null, so get() never yields null.
    return Preconditions.checkNotNull(OrdersViewModelProvider.provideDataSource(viewModelFactory, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public YourOrdersFragment.OrdersDataSource get() {
    return provideInstance(viewModelFactory, presenter);
  }
}
