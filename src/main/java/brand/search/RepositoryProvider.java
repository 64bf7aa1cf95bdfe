package brand.search;

import app.cart.SearchRepository;

import pq.a_2;

import so.e_2;

/**
 * Builds a new BrandSearchViewModel on every get(). Nothing here is cached.
 */
public final class RepositoryProvider implements e_2<BrandSearchViewModel> {
  private final a_2<SearchRepository> repositoryProvider;

  public RepositoryProvider(a_2<SearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BrandSearchViewModel get() {
    return createViewModel(repositoryProvider);
  }

  public static RepositoryProvider create(
      a_2<SearchRepository> repositoryProvider) {
    return new RepositoryProvider(repositoryProvider);
  }

  public static BrandSearchViewModel createViewModel(a_2<SearchRepository> repositoryProvider) {
    // The repository is read from its provider at construction time, once per view model.
    return new BrandSearchViewModel(repositoryProvider.get());
  }
}
