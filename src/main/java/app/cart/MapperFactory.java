package app.cart;

import com.sylatra.domain.ShopMapper;

import app.api.ShopRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Factory for ShopMapper. Its only input is the ShopRepository provider.
 */
@SuppressWarnings("unchecked")
public final class MapperFactory implements Factory<ShopMapper> {
  private final Provider<ShopRepository> clockProvider;

  public MapperFactory(Provider<ShopRepository> clockProvider) {
    this.clockProvider = clockProvider;
  }

  public static MapperFactory create(Provider<ShopRepository> clockProvider) {
    return new MapperFactory(clockProvider);
  }

  /**
   * Reads the provider once per call and passes the result straight to the constructor.
   */
  public static ShopMapper newInstance(Provider<ShopRepository> clockProvider) {
    return new ShopMapper(clockProvider.get());
  }

  @Override
  public ShopMapper get() {
    return newInstance(clockProvider);
  }
}
