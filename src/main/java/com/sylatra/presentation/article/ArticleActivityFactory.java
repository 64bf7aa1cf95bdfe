/*
 * Supplies ArticleActivity.ArticleViewModel by reading the activity and the
 * ViewModelProvider.Factory from their providers and passing them to ArticleBindings.getViewModel,
 * which must not return null. Here the activity comes first, matching the parameter order of
 * getViewModel.
 */
package com.sylatra.presentation.article;

import androidx.lifecycle.ViewModelProvider;

import app.article.ArticleBindings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleActivityFactory implements Factory<ArticleActivity.ArticleViewModel> {
  private final Provider<ArticleActivity> activityProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public ArticleActivityFactory(Provider<ArticleActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.activityProvider = activityProvider;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public ArticleActivity.ArticleViewModel get() {
    return provideInstance(activityProvider, factoryProvider);
  }

  public static ArticleActivityFactory create(Provider<ArticleActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new ArticleActivityFactory(activityProvider, factoryProvider);
  }

  public static ArticleActivity.ArticleViewModel provideInstance(
      Provider<ArticleActivity> activityProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    // The activity is read before the factory, which is the reverse of the order in the
    // product-detail factory.
    return provideArticleViewModel(activityProvider.get(), factoryProvider.get());
  }

  public static ArticleActivity.ArticleViewModel provideArticleViewModel(ArticleActivity activity,
      ViewModelProvider.Factory factory) {
    // A null view model raises a NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(
        ArticleBindings.getViewModel(activity, factory), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
