/*
 * Static setters that store the fragment injector and the article view model into ArticleActivity
 * fields, assigning whatever they are given, null included.
 */
package com.sylatra.presentation.article;

import androidx.fragment.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

public final class ArticleActivityMembersInjector {
  public static void injectFragmentInjector(ArticleActivity instance,
      DispatchingAndroidInjector<Fragment> injector) {
    instance.fragmentInjector = injector;
  }

  public static void injectViewModelFactory(ArticleActivity instance,
      ArticleActivity.ArticleViewModel viewModel) {
    instance.articleViewModel = viewModel;
  }
}
