package app.orders;

import app.cart.OrderRepository;

import pq.a_2;

import so.e_2;

/**
 * Builds a new OrdersViewModel from the order repository on every get.
 */
public final class RepositoryFactory implements e_2<OrdersViewModel> {
  private final a_2<OrderRepository> source;

  public RepositoryFactory(a_2<OrderRepository> source) {
    this.source = source;
  }

  public static RepositoryFactory create(a_2<OrderRepository> source) {
    return new RepositoryFactory(source);
  }

  public static OrdersViewModel provideInstance(a_2<OrderRepository> source) {
    // No null check on the repository or the result.
    return new OrdersViewModel(source.get());
  }

  @Override
  public OrdersViewModel get() {
    return provideInstance(source);
  }
}
