/*
 * Creates a new BrandSearchViewModel on each get(), passing it one SearchRepository read from the
 * injected provider. The static create() and createViewModel() offer the same construction without
 * an existing factory instance.
 */
package brand.search;

import app.cart.SearchRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class RepositoryProvider implements Factory<BrandSearchViewModel> {
  private final Provider<SearchRepository> repositoryProvider;

  public RepositoryProvider(Provider<SearchRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BrandSearchViewModel get() {
    return createViewModel(repositoryProvider);
  }

  public static RepositoryProvider create(
      Provider<SearchRepository> repositoryProvider) {
    return new RepositoryProvider(repositoryProvider);
  }

  public static BrandSearchViewModel createViewModel(Provider<SearchRepository> repositoryProvider) {
    // Calls repositoryProvider.get() exactly once for each view model built.
    return new BrandSearchViewModel(repositoryProvider.get());
  }
}
