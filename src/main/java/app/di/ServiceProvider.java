/*
 * Dagger factory that builds a new StateBridgeViewModel on every get(), passing it the
 * BaseActivity.ScreenViewModel resolved from its single provider.
 */
package app.di;

import app.core.base.BaseActivity;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServiceProvider implements Factory<StateBridgeViewModel> {
  private final Provider<BaseActivity.ScreenViewModel> dependency;

  public ServiceProvider(Provider<BaseActivity.ScreenViewModel> dependency) {
    this.dependency = dependency;
  }

  public static ServiceProvider create(Provider<BaseActivity.ScreenViewModel> dependency) {
    return new ServiceProvider(dependency);
  }

  public static StateBridgeViewModel provideInstance(Provider<BaseActivity.ScreenViewModel> dependency) {
    // No null check is applied here; the constructor receives whatever the provider returns.
    return new StateBridgeViewModel(dependency.get());
  }

  @Override
  public StateBridgeViewModel get() {
    return provideInstance(dependency);
  }
}
