package app.cart;

import com.sylatra.domain.ChangeLanguageUseCase;
import com.sylatra.domain.UseCaseSplash;
import com.sylatra.domain.UseCaseUserAccess;
import com.sylatra.room.AppDatabase;

import app.api.ApiClient;
import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import app.provider.Provider2;

import app.di.Factory;
import app.di.Providers;

/**
 * Factory for UseCaseSplash, the widest graph in this package. It takes ten providers, and
 * ChangeLanguageUseCase, ErrorReporter and SessionManager each come from their own factories.
 */
@SuppressWarnings("unchecked")
public final class SplashUseCaseFactory implements Factory<UseCaseSplash> {
  private final Provider2<UseCaseUserAccess> userAccessUseCaseProvider;
  private final Provider2<ChangeLanguageUseCase> useCaseProvider;
  private final Provider2<LocalDataSource> prefsProvider;
  private final Provider2<ApiRepository> sessionProvider;
  private final Provider2<ErrorReporter> appStateProvider;
  private final Provider2<SessionManager> daoProvider;
  private final Provider2<FavoriteManager> navigatorProvider;
  private final Provider2<WishListManager> analyticsProvider;
  private final Provider2<AppDatabase> databaseProvider;
  private final Provider2<ApiClient> settingsProvider;

  public SplashUseCaseFactory(Provider2<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider2<ChangeLanguageUseCase> useCaseProvider, Provider2<LocalDataSource> prefsProvider,
      Provider2<ApiRepository> sessionProvider, Provider2<ErrorReporter> appStateProvider,
      Provider2<SessionManager> daoProvider, Provider2<FavoriteManager> navigatorProvider,
      Provider2<WishListManager> analyticsProvider, Provider2<AppDatabase> databaseProvider,
      Provider2<ApiClient> settingsProvider) {
    this.userAccessUseCaseProvider = userAccessUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.prefsProvider = prefsProvider;
    this.sessionProvider = sessionProvider;
    this.appStateProvider = appStateProvider;
    this.daoProvider = daoProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SplashUseCaseFactory create(
      Provider2<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider2<ChangeLanguageUseCase> useCaseProvider, Provider2<LocalDataSource> prefsProvider,
      Provider2<ApiRepository> sessionProvider, Provider2<ErrorReporter> appStateProvider,
      Provider2<SessionManager> daoProvider, Provider2<FavoriteManager> navigatorProvider,
      Provider2<WishListManager> analyticsProvider, Provider2<AppDatabase> databaseProvider,
      Provider2<ApiClient> settingsProvider) {
    return new SplashUseCaseFactory(userAccessUseCaseProvider, useCaseProvider, prefsProvider, sessionProvider, appStateProvider, daoProvider, navigatorProvider, analyticsProvider, databaseProvider, settingsProvider);
  }

  /**
   * Every provider is read at call time, so one splash instance pulls new objects from each
   * non-caching factory behind them. Only prefs and session go through Providers.resolve.
   */
  public static UseCaseSplash newInstance(
      Provider2<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider2<ChangeLanguageUseCase> useCaseProvider, Provider2<LocalDataSource> prefsProvider,
      Provider2<ApiRepository> sessionProvider, Provider2<ErrorReporter> appStateProvider,
      Provider2<SessionManager> daoProvider, Provider2<FavoriteManager> navigatorProvider,
      Provider2<WishListManager> analyticsProvider, Provider2<AppDatabase> databaseProvider,
      Provider2<ApiClient> settingsProvider) {
    // The ten arguments must stay in this exact order to match the UseCaseSplash constructor.
    // Several share no type, so a swap between them fails to compile, but the order is still the
    // rule to follow.
    return new UseCaseSplash(userAccessUseCaseProvider.get(), useCaseProvider.get(), Providers.resolve(prefsProvider), Providers.resolve(sessionProvider), appStateProvider.get(), daoProvider.get(), navigatorProvider.get(), analyticsProvider.get(), databaseProvider.get(), settingsProvider.get());
  }

  @Override
  public UseCaseSplash get() {
    return newInstance(userAccessUseCaseProvider, useCaseProvider, prefsProvider, sessionProvider, appStateProvider, daoProvider, navigatorProvider, analyticsProvider, databaseProvider, settingsProvider);
  }
}
