/*
 * Builds FeedbackRepository objects from five providers and passes each one on as a Provider
 * rather than as a resolved object. The constructor or create stores the providers, and get hands
 * them to newInstance. newInstance wraps each provider in DoubleCheck.provider, so building the
 * repository resolves none of the session, order, user-access, language or prefs dependencies.
 */
package app.cart;

import com.sylatra.domain.ChangeLanguageUseCase;
import com.sylatra.domain.UseCaseUserAccess;

import app.api.ApiRepository;
import app.prefs.LocalDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

@SuppressWarnings("unchecked")
public final class PresenterFactory implements Factory<FeedbackRepository> {
  private final Provider<ApiRepository> sessionProvider;
  private final Provider<OrderRepository> presenterProvider;
  private final Provider<UseCaseUserAccess> userAccessUseCaseProvider;
  private final Provider<ChangeLanguageUseCase> useCaseProvider;
  private final Provider<LocalDataSource> prefsProvider;

  public PresenterFactory(Provider<ApiRepository> sessionProvider,
      Provider<OrderRepository> presenterProvider,
      Provider<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider<ChangeLanguageUseCase> useCaseProvider, Provider<LocalDataSource> prefsProvider) {
    this.sessionProvider = sessionProvider;
    this.presenterProvider = presenterProvider;
    this.userAccessUseCaseProvider = userAccessUseCaseProvider;
    this.useCaseProvider = useCaseProvider;
    this.prefsProvider = prefsProvider;
  }

  public static PresenterFactory create(Provider<ApiRepository> sessionProvider,
      Provider<OrderRepository> presenterProvider,
      Provider<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider<ChangeLanguageUseCase> useCaseProvider, Provider<LocalDataSource> prefsProvider) {
    return new PresenterFactory(sessionProvider, presenterProvider, userAccessUseCaseProvider, useCaseProvider, prefsProvider);
  }

  /**
   * Unlike most factories here, every argument goes through DoubleCheck.provider rather than a direct
   * get call.
   */
  public static FeedbackRepository newInstance(Provider<ApiRepository> sessionProvider,
      Provider<OrderRepository> presenterProvider,
      Provider<UseCaseUserAccess> userAccessUseCaseProvider,
      Provider<ChangeLanguageUseCase> useCaseProvider, Provider<LocalDataSource> prefsProvider) {
    // The wrappers are created anew on each call, so the caching DoubleCheck.provider adds applies
    // per FeedbackRepository. Inside one repository, the first get on the session wrapper resolves
    // the ApiRepository and later gets return that same object. A second repository resolves its
    // own.
    return new FeedbackRepository(DoubleCheck.provider(sessionProvider), DoubleCheck.provider(presenterProvider), DoubleCheck.provider(userAccessUseCaseProvider), DoubleCheck.provider(useCaseProvider), DoubleCheck.provider(prefsProvider));
  }

  /**
   * Each call builds a separate FeedbackRepository with its own set of caching wrappers.
   */
  @Override
  public FeedbackRepository get() {
    return newInstance(sessionProvider, presenterProvider, userAccessUseCaseProvider, useCaseProvider, prefsProvider);
  }
}
