/*
 * Adapts the nested ArticleActivity.ArticleViewModel into the imported
 * app.article2.ArticleViewModel by passing it through ArticleBindings.asStateHolder. The two types
 * share a simple name, so in this file the bare name means the article2 type and the nested type
 * is written in qualified form.
 */
package com.sylatra.presentation.article;

import app.article2.ArticleViewModel;

import app.article.ArticleBindings;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Derives the ArticleViewModel from the article view model, so it depends on that view model
 * being resolvable.
 */
public final class ArticleDependencyFactory implements Factory<ArticleViewModel> {
  private final Provider<ArticleActivity.ArticleViewModel> dependencyProvider;

  public ArticleDependencyFactory(
      Provider<ArticleActivity.ArticleViewModel> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * Each call reads the provider again, so the result follows whichever activity view model the
   * provider yields at that moment.
   */
  @Override
  public ArticleViewModel get() {
    return provideInstance(dependencyProvider);
  }

  public static ArticleDependencyFactory create(
      Provider<ArticleActivity.ArticleViewModel> dependencyProvider) {
    return new ArticleDependencyFactory(dependencyProvider);
  }

  public static ArticleViewModel provideInstance(
      Provider<ArticleActivity.ArticleViewModel> dependencyProvider) {
    return provideArticleDependency(dependencyProvider.get());
  }

  public static ArticleViewModel provideArticleDependency(ArticleActivity.ArticleViewModel router) {
    // A null from asStateHolder raises a NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(
        ArticleBindings.asStateHolder(router), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
