package app.orderrating;

import androidx.lifecycle.ViewModelProvider;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Supplies the rating presenter from the factory and the fragment.
 */
public final class SessionViewModelProvider implements e_2<OrderRatingFragment.RatingPresenter> {
  private final a_2<ViewModelProvider.Factory> factoryProvider;

  private final a_2<OrderRatingFragment> sessionProvider;

  public SessionViewModelProvider(a_2<ViewModelProvider.Factory> factoryProvider,
      a_2<OrderRatingFragment> sessionProvider) {
    this.factoryProvider = factoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OrderRatingFragment.RatingPresenter get() {
    return provideInstance(factoryProvider, sessionProvider);
  }

  public static SessionViewModelProvider create(a_2<ViewModelProvider.Factory> factoryProvider,
      a_2<OrderRatingFragment> sessionProvider) {
    return new SessionViewModelProvider(factoryProvider, sessionProvider);
  }

  public static OrderRatingFragment.RatingPresenter provideInstance(
      a_2<ViewModelProvider.Factory> factoryProvider, a_2<OrderRatingFragment> sessionProvider) {
    // Order of reads is the factory first, then the fragment. Neither value is kept.
    return provideViewModel(factoryProvider.get(), sessionProvider.get());
  }

  public static OrderRatingFragment.RatingPresenter provideViewModel(ViewModelProvider.Factory factory,
      OrderRatingFragment session) {
    // A null from the module fails here with this message instead of reaching the fragment.
    return h_2.c(RatingViewModelProvider.createPresenter(factory, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
