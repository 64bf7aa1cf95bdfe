/*
 * Builds SessionFlagUseCase objects that hold the LocalDataSource behind a Lazy. get forwards the
 * stored provider to newInstance.
 */
package app.cart;

import app.prefs.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

@SuppressWarnings("unchecked")
public final class ValidatorFactory implements Factory<SessionFlagUseCase> {
  private final Provider<LocalDataSource> prefsProvider;

  public ValidatorFactory(Provider<LocalDataSource> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static ValidatorFactory create(Provider<LocalDataSource> prefsProvider) {
    return new ValidatorFactory(prefsProvider);
  }

  /**
   * The prefs provider goes through DoubleCheck.lazy, not a direct get.
   */
  public static SessionFlagUseCase newInstance(Provider<LocalDataSource> prefsProvider) {
    // A new Lazy is created per call, so each use case resolves the prefs once, on its first
    // Lazy.get, and none are resolved during construction.
    return new SessionFlagUseCase(DoubleCheck.lazy(prefsProvider));
  }

  @Override
  public SessionFlagUseCase get() {
    return newInstance(prefsProvider);
  }
}
