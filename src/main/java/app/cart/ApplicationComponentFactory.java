package app.cart;

import android.app.Application;

import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for ErrorReporter. It needs the Application object along with the session and prefs
 * sources.
 */
@SuppressWarnings("unchecked")
public final class ApplicationComponentFactory implements Factory<ErrorReporter> {
  private final Provider<Application> applicationProvider;
  private final Provider<ApiRepository> sessionProvider;
  private final Provider<LocalDataSource> prefsProvider;

  public ApplicationComponentFactory(Provider<Application> applicationProvider,
      Provider<ApiRepository> sessionProvider, Provider<LocalDataSource> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
  }

  public static ApplicationComponentFactory create(Provider<Application> applicationProvider,
      Provider<ApiRepository> sessionProvider, Provider<LocalDataSource> prefsProvider) {
    return new ApplicationComponentFactory(applicationProvider, sessionProvider, prefsProvider);
  }

  /**
   * All three providers are read with get at call time. A provider that fails or returns null is
   * passed straight to the constructor.
   */
  public static ErrorReporter newInstance(Provider<Application> applicationProvider,
      Provider<ApiRepository> sessionProvider, Provider<LocalDataSource> prefsProvider) {
    // The Application comes first, matching the ErrorReporter constructor order.
    return new ErrorReporter(applicationProvider.get(), sessionProvider.get(), prefsProvider.get());
  }

  @Override
  public ErrorReporter get() {
    return newInstance(applicationProvider, sessionProvider, prefsProvider);
  }
}
