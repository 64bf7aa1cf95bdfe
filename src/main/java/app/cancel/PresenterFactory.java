package app.cancel;

import androidx.lifecycle.ViewModelProvider;

import pq.a_2;

import so.e_2;
import so.h_2;

/**
 * Provider for the cancel-schedule listener, created from a factory and the dialog on every get.
 */
public final class PresenterFactory implements e_2<CancelScheduleDialog.CancelScheduleListener> {
  private final a_2<ViewModelProvider.Factory> viewModelFactory;

  private final a_2<CancelScheduleDialog> presenter;

  public PresenterFactory(a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<CancelScheduleDialog> presenter) {
    this.viewModelFactory = viewModelFactory;
    this.presenter = presenter;
  }

  public static PresenterFactory create(a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<CancelScheduleDialog> presenter) {
    return new PresenterFactory(viewModelFactory, presenter);
  }

  public static CancelScheduleDialog.CancelScheduleListener provideInstance(
      a_2<ViewModelProvider.Factory> viewModelFactory,
      a_2<CancelScheduleDialog> presenter) {
    // Both dependencies are resolved on each call, so nothing is reused between calls.
    return proxyProvide(viewModelFactory.get(), presenter.get());
  }

  public static CancelScheduleDialog.CancelScheduleListener proxyProvide(
      ViewModelProvider.Factory viewModelFactory,
      CancelScheduleDialog presenter) {
    // A null listener from the factory method throws with this message.
    return h_2.c(CancelScheduleViewModels.createFactory(viewModelFactory, presenter), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CancelScheduleDialog.CancelScheduleListener get() {
    return provideInstance(viewModelFactory, presenter);
  }
}
