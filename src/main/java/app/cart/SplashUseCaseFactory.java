/*
 * Builds UseCaseSplash objects from ten providers: user access, language change, prefs, session,
 * address, session repository, favorites, wish list, database and API client. The constructor or
 * create stores them, and get passes them to newInstance in field order. newInstance resolves
 * eight of them at once and defers the other two behind new Lazy wrappers. Nothing is cached
 * between get calls, so each splash object receives whatever the providers yield at that moment.
 */
package app.cart;

import com.sylatra.domain.ChangeLanguageUseCase;
import com.sylatra.domain.UseCaseSplash;
import com.sylatra.domain.UseCaseUserAccess;
import com.sylatra.room.AppDatabase;

import app.api.ApiClient;
import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

/**
 * Factory for UseCaseSplash, the widest graph in this package. It takes ten providers, and
 * ChangeLanguageUseCase, AddressRepository and SessionRepository each come from their own factories.
 */
@SuppressWarnings("unchecked")
public final class SplashUseCaseFactory implements Factory<UseCaseSplash> {
  private final Provider<UseCaseUserAccess> userAccessUseCaseProvider;
  /**
   * When this provider is backed by DomainUseCaseFactory, resolving it also resolves that
   * factory's four eager dependencies. One splash construction can therefore fan out well beyond
   * the ten providers listed here.
   */
  private final Provider<ChangeLanguageUseCase> useCaseProvider;
  private final Provider<LocalDataSource> prefsProvider;
  private final Provider<ApiRepository> sessionProvider;
  /**
   * When this is backed by ApplicationComponentFactory, each read builds a new AddressRepository
   * and resolves an Application, an ApiRepository and a LocalDataSource along the way. daoProvider
   * backed by DatabaseDependencyFactory likewise resolves a ShopRepository on each read.
   */
  private final Provider<AddressRepository> appStateProvider;
  private final Provider<SessionRepository> daoProvider;
  private final Provider<FavoriteManager> navigatorProvider;
  private final Provider<WishListManager> analyticsProvider;
  private final Provider<AppDatabase> databaseProvider;
  private final Provider<ApiClient> settingsProvider;

  public SplashUseCaseFactory(Provider<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider<ChangeLanguageUseCase> useCaseProvider, Provider<LocalDataSource> prefsProvider,
      Provider<ApiRepository> sessionProvider, Provider<AddressRepository> appStateProvider,
      Provider<SessionRepository> daoProvider, Provider<FavoriteManager> navigatorProvider,
      Provider<WishListManager> analyticsProvider, Provider<AppDatabase> databaseProvider,
      Provider<ApiClient> settingsProvider) {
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
      Provider<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider<ChangeLanguageUseCase> useCaseProvider, Provider<LocalDataSource> prefsProvider,
      Provider<ApiRepository> sessionProvider, Provider<AddressRepository> appStateProvider,
      Provider<SessionRepository> daoProvider, Provider<FavoriteManager> navigatorProvider,
      Provider<WishListManager> analyticsProvider, Provider<AppDatabase> databaseProvider,
      Provider<ApiClient> settingsProvider) {
    return new SplashUseCaseFactory(userAccessUseCaseProvider, useCaseProvider, prefsProvider, sessionProvider, appStateProvider, daoProvider, navigatorProvider, analyticsProvider, databaseProvider, settingsProvider);
  }

  /**
   * Every provider is read at call time, so one splash instance pulls new objects from each
   * non-caching factory behind them. Only prefs and session go through DoubleCheck.lazy.
   */
  public static UseCaseSplash newInstance(
      Provider<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider<ChangeLanguageUseCase> useCaseProvider, Provider<LocalDataSource> prefsProvider,
      Provider<ApiRepository> sessionProvider, Provider<AddressRepository> appStateProvider,
      Provider<SessionRepository> daoProvider, Provider<FavoriteManager> navigatorProvider,
      Provider<WishListManager> analyticsProvider, Provider<AppDatabase> databaseProvider,
      Provider<ApiClient> settingsProvider) {
    // The constructor call passes the WishListManager before the FavoriteManager, the reverse of
    // this method's parameter and field order. The eight direct get calls run left to right, so if
    // a later provider throws, the earlier ones have already been resolved.
    return new UseCaseSplash(userAccessUseCaseProvider.get(), useCaseProvider.get(), DoubleCheck.lazy(prefsProvider), DoubleCheck.lazy(sessionProvider), appStateProvider.get(), daoProvider.get(), analyticsProvider.get(), navigatorProvider.get(), databaseProvider.get(), settingsProvider.get());
  }

  /**
   * The fields are passed in declaration order, which matches newInstance's parameters, and a new
   * splash object is built on every call.
   */
  @Override
  public UseCaseSplash get() {
    return newInstance(userAccessUseCaseProvider, useCaseProvider, prefsProvider, sessionProvider, appStateProvider, daoProvider, navigatorProvider, analyticsProvider, databaseProvider, settingsProvider);
  }
}
