/*
 * Supplies RecommendProductActivity.Presenter, the type that
 * RecommendProductActivityMembersInjector.injectViewModelFactory stores in presenter. get reads
 * the factory and the activity from their providers, factory first, and passes them to
 * RecommendViewModels.getViewModel.
 */
package com.sylatra.presentation.recommend;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import recommend.viewmodel.RecommendViewModels;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendProductActivityFactory implements Factory<RecommendProductActivity.Presenter> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<RecommendProductActivity> activityProvider;

  public RecommendProductActivityFactory(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RecommendProductActivity> activityProvider) {
    this.factoryProvider = factoryProvider;
    this.activityProvider = activityProvider;
  }

  @Override
  public RecommendProductActivity.Presenter get() {
    return provideInstance(factoryProvider, activityProvider);
  }

  public static RecommendProductActivityFactory create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RecommendProductActivity> activityProvider) {
    return new RecommendProductActivityFactory(factoryProvider, activityProvider);
  }

  public static RecommendProductActivity.Presenter provideInstance(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<RecommendProductActivity> activityProvider) {
    // Both provider reads happen before the call to getViewModel, so an exception from either
    // provider propagates before getViewModel runs.
    return provideRecommendProduct(factoryProvider.get(), activityProvider.get());
  }

  public static RecommendProductActivity.Presenter provideRecommendProduct(
      ViewModelProvider.Factory factory, RecommendProductActivity activity) {
    // A null Presenter becomes a NullPointerException carrying this message, so this path never
    // sets the presenter field to null.
    return Preconditions.checkNotNull(
        RecommendViewModels.getViewModel(factory, activity), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
