/*
 * Builds ProductListUseCase objects. get forwards the stored ShopRepository provider to
 * newInstance, which resolves it on every call and passes the result to the constructor.
 */
package app.cart;

import com.sylatra.domain.ProductListUseCase;

import app.api.ShopRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for ProductListUseCase. Its only input is the ShopRepository provider.
 */
@SuppressWarnings("unchecked")
public final class MapperFactory implements Factory<ProductListUseCase> {
  private final Provider<ShopRepository> clockProvider;

  public MapperFactory(Provider<ShopRepository> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static MapperFactory create(Provider<ShopRepository> clockProvider) {
    return new MapperFactory(clockProvider);
  }

  public static ProductListUseCase newInstance(Provider<ShopRepository> clockProvider) {
    return new ProductListUseCase(clockProvider.get());
  }

  /**
   * There is no caching, so each call returns a new ProductListUseCase.
   */
  @Override
  public ProductListUseCase get() {
    return newInstance(clockProvider);
  }
}
