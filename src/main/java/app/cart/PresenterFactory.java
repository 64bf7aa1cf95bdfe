package app.cart;

import com.sylatra.domain.ChangeLanguageUseCase;
import com.sylatra.domain.UseCaseUserAccess;

import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import app.provider.Provider2;

import app.di.Factory;
import app.di.Providers;

/**
 * Factory for FeedbackRepository. Each get call constructs a new repository from the five stored
 * providers.
 */
@SuppressWarnings("unchecked")
public final class PresenterFactory implements Factory<FeedbackRepository> {
  private final Provider2<ApiRepository> sessionProvider;
  private final Provider2<OrderRepository> presenterProvider;
  private final Provider2<UseCaseUserAccess> userAccessUseCaseProvider;
  private final Provider2<ChangeLanguageUseCase> useCaseProvider;
  private final Provider2<LocalDataSource> prefsProvider;

  public PresenterFactory(Provider2<ApiRepository> sessionProvider,
      Provider2<OrderRepository> presenterProvider,
      Provider2<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider2<ChangeLanguageUseCase> useCaseProvider, Provider2<LocalDataSource> prefsProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
    this.userAccessUseCaseProvider = userAccessUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  public static PresenterFactory create(Provider2<ApiRepository> sessionProvider,
      Provider2<OrderRepository> presenterProvider,
      Provider2<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider2<ChangeLanguageUseCase> useCaseProvider, Provider2<LocalDataSource> prefsProvider) {
    return new PresenterFactory(sessionProvider, presenterProvider, userAccessUseCaseProvider, useCaseProvider, prefsProvider);
  }

  /**
   * Unlike most factories here, every argument goes through Providers.resolve rather than a direct
   * get call.
   */
  public static FeedbackRepository newInstance(Provider2<ApiRepository> sessionProvider,
      Provider2<OrderRepository> presenterProvider,
      Provider2<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider2<ChangeLanguageUseCase> useCaseProvider, Provider2<LocalDataSource> prefsProvider) {
    // Order follows the FeedbackRepository constructor: session, order repository, user access,
    // change language, prefs.
    return new FeedbackRepository(Providers.resolve(sessionProvider), Providers.resolve(presenterProvider), Providers.resolve(userAccessUseCaseProvider), Providers.resolve(useCaseProvider), Providers.resolve(prefsProvider));
  }

  @Override
  public FeedbackRepository get() {
    return newInstance(sessionProvider, presenterProvider, userAccessUseCaseProvider, useCaseProvider, prefsProvider);
  }
}
