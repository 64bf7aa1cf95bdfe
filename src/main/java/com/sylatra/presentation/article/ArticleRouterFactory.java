/*
 * Derives a GroupBottomViewModel from ArticleActivity.ArticleViewModel through
 * ArticleBindings.asPresenter. It takes the same kind of provider as ArticleDependencyFactory, so
 * both derived types come from the activity view model and neither is built separately.
 */
package com.sylatra.presentation.article;

import app.article.ArticleBindings;

import app.groupbottom.GroupBottomViewModel;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ArticleRouterFactory implements Factory<GroupBottomViewModel> {
	private final Provider<ArticleActivity.ArticleViewModel> dependencyProvider;

	public ArticleRouterFactory(
			Provider<ArticleActivity.ArticleViewModel> dependencyProvider) {
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public GroupBottomViewModel get() {
		return provideInstance(dependencyProvider);
	}

	public static ArticleRouterFactory create(
			Provider<ArticleActivity.ArticleViewModel> dependencyProvider) {
		return new ArticleRouterFactory(dependencyProvider);
	}

	public static GroupBottomViewModel provideInstance(
			Provider<ArticleActivity.ArticleViewModel> dependencyProvider) {
		// The provider is read on every call, and a null from asPresenter becomes a
		// NullPointerException.
		return provideArticleRouter(dependencyProvider.get());
	}

	public static GroupBottomViewModel provideArticleRouter(
			ArticleActivity.ArticleViewModel router) {
		return Preconditions.checkNotNull(ArticleBindings.asPresenter(router),
				"Cannot return null from a non-@Nullable @Provides method");
	}
}
