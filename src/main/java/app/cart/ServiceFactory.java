package app.cart;

import app.api.ApiRepository;

import app.provider.Provider2;

import app.di.Factory;
import app.di.Providers;

/**
 * Factory for CategoryQueryRepository, which depends only on the API repository.
 */
@SuppressWarnings("unchecked")
public final class ServiceFactory implements Factory<CategoryQueryRepository> {
  private final Provider2<ApiRepository> sessionProvider;

  public ServiceFactory(Provider2<ApiRepository> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static ServiceFactory create(Provider2<ApiRepository> sessionProvider) {
    return new ServiceFactory(sessionProvider);
  }

  /**
   * The session provider goes through Providers.resolve rather than a direct get.
   */
  public static CategoryQueryRepository newInstance(Provider2<ApiRepository> sessionProvider) {
    return new CategoryQueryRepository(Providers.resolve(sessionProvider));
  }

  @Override
  public CategoryQueryRepository get() {
    return newInstance(sessionProvider);
  }
}
