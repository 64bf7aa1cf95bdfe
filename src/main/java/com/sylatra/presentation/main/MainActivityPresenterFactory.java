/*
 * Supplies MainActivity.Presenter, the type that
 * MainActivityMembersInjector.injectViewModelFactory stores in presenter. get reads the
 * ViewModelProvider.Factory and the activity from their providers and passes them to
 * ViewModelFactories.provideItemViewModel, which raises a NullPointerException on a null result.
 */
package com.sylatra.presentation.main;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ViewModelFactories;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainActivityPresenterFactory implements Factory<MainActivity.Presenter> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<MainActivity> activityProvider;

  public MainActivityPresenterFactory(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<MainActivity> activityProvider) {
    this.factoryProvider = factoryProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainActivity.Presenter get() {
    return provideInstance(factoryProvider, activityProvider);
  }

  public static MainActivityPresenterFactory create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<MainActivity> activityProvider) {
    return new MainActivityPresenterFactory(factoryProvider, activityProvider);
  }

  public static MainActivity.Presenter provideInstance(
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<MainActivity> activityProvider) {
    return provideMainPresenter(factoryProvider.get(), activityProvider.get());
  }

  /**
   * This can be called directly with ready arguments, skipping the providers; create and the
   * constructor matter only where a Provider is needed.
   */
  public static MainActivity.Presenter provideMainPresenter(ViewModelProvider.Factory factory,
      MainActivity activity) {
    return Preconditions.checkNotNull(
        ViewModelFactories.provideItemViewModel(factory, activity), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
