package app.di;

import app.core.base.BaseActivity;

import pq.a_2;

import so.e_2;

/**
 * Builds a new StateBridgeViewModel on every get from the current screen view model.
 */
public final class ServiceProvider implements e_2<StateBridgeViewModel> {
  private final a_2<BaseActivity.ScreenViewModel> dependency;

  public ServiceProvider(a_2<BaseActivity.ScreenViewModel> dependency) {
    this.dependency = dependency;
  }

  public static ServiceProvider create(a_2<BaseActivity.ScreenViewModel> dependency) {
    return new ServiceProvider(dependency);
  }

  public static StateBridgeViewModel provideInstance(a_2<BaseActivity.ScreenViewModel> dependency) {
    // No null check here, unlike the module-backed providers.
    return new StateBridgeViewModel(dependency.get());
  }

  @Override
  public StateBridgeViewModel get() {
    return provideInstance(dependency);
  }
}
