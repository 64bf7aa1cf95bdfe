/*
 * Dagger Factory producing ProductRequestViewModelImpl from ErrorLiveData, ToggleLiveData and
 * FeedbackRepository providers; get() delegates to the static provideModel, which resolves each
 * provider and calls the constructor.
 */
package app.productrequest;

import app.communicator.ErrorLiveData;
import app.communicator.ToggleLiveData;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.cart.FeedbackRepository;

public final class CompositeModelFactory implements Factory<ProductRequestViewModelImpl> {
  private final Provider<ErrorLiveData> firstProvider;

  private final Provider<ToggleLiveData> secondProvider;

  private final Provider<FeedbackRepository> thirdProvider;

  /**
   * Only stores the providers; nothing is resolved until get() or provideModel runs.
   */
  public CompositeModelFactory(Provider<ErrorLiveData> firstProvider,
      Provider<ToggleLiveData> secondProvider, Provider<FeedbackRepository> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static CompositeModelFactory create(Provider<ErrorLiveData> firstProvider,
      Provider<ToggleLiveData> secondProvider, Provider<FeedbackRepository> thirdProvider) {
    return new CompositeModelFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Calls get() on all three providers in order first, second, third, so providers that create
   * fresh instances give every built model its own set of dependencies.
   */
  public static ProductRequestViewModelImpl provideModel(Provider<ErrorLiveData> firstProvider,
      Provider<ToggleLiveData> secondProvider, Provider<FeedbackRepository> thirdProvider) {
    return new ProductRequestViewModelImpl(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }

  @Override
  public ProductRequestViewModelImpl get() {
    return provideModel(firstProvider, secondProvider, thirdProvider);
  }
}
