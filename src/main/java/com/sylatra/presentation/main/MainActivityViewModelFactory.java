/*
 * Supplies the MainActivity.Callback that MainActivityMembersInjector.injectPresenterFactory
 * stores in hostCallback. It follows MainActivityPresenterFactory step for step and takes the same
 * two providers; it differs only in the ViewModelFactories method it calls and in the type it
 * returns.
 */
package com.sylatra.presentation.main;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.ViewModelFactories;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies MainActivity.Callback, built from ViewModelFactories.provideActivityViewModel.
 */
public final class MainActivityViewModelFactory implements Factory<MainActivity.Callback> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<MainActivity> activityProvider;

  public MainActivityViewModelFactory(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<MainActivity> activityProvider) {
    this.factoryProvider = factoryProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public MainActivity.Callback get() {
    // Each call reads the factory and the activity again, so the result follows whatever activity
    // the provider yields at that moment.
    return provideInstance(factoryProvider, activityProvider);
  }

  public static MainActivityViewModelFactory create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<MainActivity> activityProvider) {
    return new MainActivityViewModelFactory(factoryProvider, activityProvider);
  }

  public static MainActivity.Callback provideInstance(
      Provider<ViewModelProvider.Factory> factoryProvider, Provider<MainActivity> activityProvider) {
    return provideMainViewModel(factoryProvider.get(), activityProvider.get());
  }

  public static MainActivity.Callback provideMainViewModel(ViewModelProvider.Factory factory,
      MainActivity activity) {
    // A null Callback from ViewModelFactories becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        ViewModelFactories.provideActivityViewModel(factory, activity), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
