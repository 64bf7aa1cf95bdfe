package app.cart;

import com.sylatra.domain.ChangeLanguageUseCase;
import com.sylatra.room.AppDatabase;

import app.api.ApiClient;
import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import app.provider.Provider2;

import app.di.Factory;
import app.di.Providers;

/**
 * Factory for ChangeLanguageUseCase. Every call to get builds a new instance, because nothing here
 * caches the result.
 */
@SuppressWarnings("unchecked")
public final class DomainUseCaseFactory implements Factory<ChangeLanguageUseCase> {
  private final Provider2<ApiRepository> sessionProvider;
  private final Provider2<LocalDataSource> prefsProvider;
  private final Provider2<ReferralPresenter> repositoryProvider;
  private final Provider2<AppDatabase> databaseProvider;
  private final Provider2<ApiClient> settingsProvider;

  public DomainUseCaseFactory(Provider2<ApiRepository> sessionProvider,
      Provider2<LocalDataSource> prefsProvider, Provider2<ReferralPresenter> repositoryProvider,
      Provider2<AppDatabase> databaseProvider, Provider2<ApiClient> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.prefsProvider = prefsProvider;
    this.repositoryProvider = repositoryProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DomainUseCaseFactory create(Provider2<ApiRepository> sessionProvider,
      Provider2<LocalDataSource> prefsProvider, Provider2<ReferralPresenter> repositoryProvider,
      Provider2<AppDatabase> databaseProvider, Provider2<ApiClient> settingsProvider) {
    return new DomainUseCaseFactory(sessionProvider, prefsProvider, repositoryProvider, databaseProvider, settingsProvider);
  }

  /**
   * Providers are read when this method runs, not when the factory is built. Only prefsProvider
   * goes through Providers.resolve; the others use get directly. Keep that split per argument if
   * the arguments are reordered.
   */
  public static ChangeLanguageUseCase newInstance(Provider2<ApiRepository> sessionProvider,
      Provider2<LocalDataSource> prefsProvider, Provider2<ReferralPresenter> repositoryProvider,
      Provider2<AppDatabase> databaseProvider, Provider2<ApiClient> settingsProvider) {
    // Argument order must match the ChangeLanguageUseCase constructor: session, prefs, repository,
    // database, settings.
    return new ChangeLanguageUseCase(sessionProvider.get(), Providers.resolve(prefsProvider), repositoryProvider.get(), databaseProvider.get(), settingsProvider.get());
  }

  @Override
  public ChangeLanguageUseCase get() {
    return newInstance(sessionProvider, prefsProvider, repositoryProvider, databaseProvider, settingsProvider);
  }
}
