/*
 * Dagger factory that yields a CancelScheduleListener built from a ViewModelProvider.Factory and
 * the CancelScheduleDialog itself. Each get() resolves both from their providers, then
 * proxyProvide hands them to CancelScheduleViewModels.createFactory and rejects a null result.
 */
package app.cancel;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PresenterFactory implements Factory<CancelScheduleDialog.CancelScheduleListener> {
  private final Provider<ViewModelProvider.Factory> viewModelFactory;

  private final Provider<CancelScheduleDialog> presenter;

  public PresenterFactory(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<CancelScheduleDialog> presenter) {
    this.viewModelFactory = viewModelFactory;
    this.presenter = presenter;
  }

  public static PresenterFactory create(Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<CancelScheduleDialog> presenter) {
    return new PresenterFactory(viewModelFactory, presenter);
  }

  public static CancelScheduleDialog.CancelScheduleListener provideInstance(
      Provider<ViewModelProvider.Factory> viewModelFactory,
      Provider<CancelScheduleDialog> presenter) {
    // Both providers are asked anew on every call; whether that yields fresh or shared objects
    // depends on how those providers are scoped.
    return proxyProvide(viewModelFactory.get(), presenter.get());
  }

  public static CancelScheduleDialog.CancelScheduleListener proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      CancelScheduleDialog presenter) {
    // checkNotNull throws a NullPointerException with this message if createFactory returns null,
    // so callers of get() never receive null.
    return Preconditions.checkNotNull(CancelScheduleViewModels.createFactory(viewModelFactory, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CancelScheduleDialog.CancelScheduleListener get() {
    return provideInstance(viewModelFactory, presenter);
  }
}
