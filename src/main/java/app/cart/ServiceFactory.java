/*
 * Builds CategoryQueryRepository objects that receive the ApiRepository as a Lazy. get passes the
 * stored provider to newInstance, which wraps it without resolving it.
 */
package app.cart;

import app.api.ApiRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.DoubleCheck;

@SuppressWarnings("unchecked")
public final class ServiceFactory implements Factory<CategoryQueryRepository> {
  private final Provider<ApiRepository> sessionProvider;

  public ServiceFactory(Provider<ApiRepository> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  public static ServiceFactory create(Provider<ApiRepository> sessionProvider) {
    return new ServiceFactory(sessionProvider);
  }

  /**
   * The session provider goes through DoubleCheck.lazy rather than a direct get.
   */
  public static CategoryQueryRepository newInstance(Provider<ApiRepository> sessionProvider) {
    // A new Lazy is made per call: the ApiRepository is fetched on that repository's first
    // Lazy.get and reused after that.
    return new CategoryQueryRepository(DoubleCheck.lazy(sessionProvider));
  }

  @Override
  public CategoryQueryRepository get() {
    return newInstance(sessionProvider);
  }
}
