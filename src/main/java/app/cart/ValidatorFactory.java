package app.cart;

import app.prefs.LocalDataSource;

import app.provider.Provider2;

import app.di.Factory;
import app.di.Providers;

/**
 * Factory for SessionFlagUseCase. Local prefs are its only dependency.
 */
@SuppressWarnings("unchecked")
public final class ValidatorFactory implements Factory<SessionFlagUseCase> {
  private final Provider2<LocalDataSource> prefsProvider;

  public ValidatorFactory(Provider2<LocalDataSource> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static ValidatorFactory create(Provider2<LocalDataSource> prefsProvider) {
    return new ValidatorFactory(prefsProvider);
  }

  /**
   * The prefs provider goes through Providers.resolve, not a direct get.
   */
  public static SessionFlagUseCase newInstance(Provider2<LocalDataSource> prefsProvider) {
    return new SessionFlagUseCase(Providers.resolve(prefsProvider));
  }

  @Override
  public SessionFlagUseCase get() {
    return newInstance(prefsProvider);
  }
}
