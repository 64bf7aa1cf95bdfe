/*
 * Dagger factory that creates an OrdersViewModel on each get(), resolving an OrderRepository from
 * its provider and passing it to the constructor.
 */
package app.orders;

import app.cart.OrderRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryFactory implements Factory<OrdersViewModel> {
  private final Provider<OrderRepository> source;

  public RepositoryFactory(Provider<OrderRepository> source) {
    this.source = source;
  }

  public static RepositoryFactory create(Provider<OrderRepository> source) {
    return new RepositoryFactory(source);
  }

  public static OrdersViewModel provideInstance(Provider<OrderRepository> source) {
    // A new instance is made on every call; this class keeps no cached instance.
    return new OrdersViewModel(source.get());
  }

  @Override
  public OrdersViewModel get() {
    return provideInstance(source);
  }
}
