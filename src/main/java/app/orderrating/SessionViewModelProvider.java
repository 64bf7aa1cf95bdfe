/*
 * Supplies the OrderRatingFragment's RatingPresenter. get() takes a ViewModelProvider.Factory and
 * the fragment from its two providers and hands both to RatingViewModelProvider.createPresenter.
 * The static create(), provideInstance() and provideViewModel() expose the same path at each
 * stage, from providers down to raw values.
 */
package app.orderrating;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionViewModelProvider implements Factory<OrderRatingFragment.RatingPresenter> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  /**
   * Supplies the fragment itself, which is passed as the second argument to createPresenter.
   */
  private final Provider<OrderRatingFragment> sessionProvider;

  public SessionViewModelProvider(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<OrderRatingFragment> sessionProvider) {
    this.factoryProvider = factoryProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public OrderRatingFragment.RatingPresenter get() {
    return provideInstance(factoryProvider, sessionProvider);
  }

  public static SessionViewModelProvider create(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<OrderRatingFragment> sessionProvider) {
    return new SessionViewModelProvider(factoryProvider, sessionProvider);
  }

  public static OrderRatingFragment.RatingPresenter provideInstance(
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<OrderRatingFragment> sessionProvider) {
    return provideViewModel(factoryProvider.get(), sessionProvider.get());
  }

  public static OrderRatingFragment.RatingPresenter provideViewModel(ViewModelProvider.Factory factory,
      OrderRatingFragment session) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if
    // createPresenter returns null, so callers never receive a null presenter.
    return Preconditions.checkNotNull(RatingViewModelProvider.createPresenter(factory, session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
