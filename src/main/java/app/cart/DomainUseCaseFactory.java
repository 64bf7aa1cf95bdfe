/*
 * Builds ChangeLanguageUseCase objects from five providers. The constructor or create stores them,
 * and get forwards them to newInstance. newInstance resolves four of them straight away and hands
 * the LocalDataSource provider over inside a Lazy. Apart from the stored providers, nothing is
 * kept between calls.
 */
package app.cart;

import com.sylatra.domain.ChangeLanguageUseCase;
import com.sylatra.room.AppDatabase;

import app.api.ApiClient;
import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

@SuppressWarnings("unchecked")
public final class DomainUseCaseFactory implements Factory<ChangeLanguageUseCase> {
  private final Provider<ApiRepository> sessionProvider;
  /**
   * Because newInstance wraps this provider in a new Lazy, each use case fetches its
   * LocalDataSource at most once, on first use, and never while it is being constructed.
   */
  private final Provider<LocalDataSource> prefsProvider;
  private final Provider<ReferralManager> repositoryProvider;
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<ApiClient> settingsProvider;

  public DomainUseCaseFactory(Provider<ApiRepository> sessionProvider,
      Provider<LocalDataSource> prefsProvider, Provider<ReferralManager> repositoryProvider,
      Provider<AppDatabase> databaseProvider, Provider<ApiClient> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DomainUseCaseFactory create(Provider<ApiRepository> sessionProvider,
      Provider<LocalDataSource> prefsProvider, Provider<ReferralManager> repositoryProvider,
      Provider<AppDatabase> databaseProvider, Provider<ApiClient> settingsProvider) {
    return new DomainUseCaseFactory(sessionProvider, prefsProvider, repositoryProvider, databaseProvider, settingsProvider);
  }

  /**
   * Providers are read when this method runs, not when the factory is built. Only prefsProvider
   * goes through DoubleCheck.lazy; the others use get directly. Keep that split per argument if
   * the arguments are reordered.
   */
  public static ChangeLanguageUseCase newInstance(Provider<ApiRepository> sessionProvider,
      Provider<LocalDataSource> prefsProvider, Provider<ReferralManager> repositoryProvider,
      Provider<AppDatabase> databaseProvider, Provider<ApiClient> settingsProvider) {
    // The arguments are session, lazy prefs, ReferralManager, database and ApiClient. Java
    // evaluates the four direct get calls left to right before the constructor runs, so an
    // exception from any of them stops construction and leaves no partial use case.
    return new ChangeLanguageUseCase(sessionProvider.get(), DoubleCheck.lazy(prefsProvider), repositoryProvider.get(), databaseProvider.get(), settingsProvider.get());
  }

  @Override
  public ChangeLanguageUseCase get() {
    return newInstance(sessionProvider, prefsProvider, repositoryProvider, databaseProvider, settingsProvider);
  }
}
