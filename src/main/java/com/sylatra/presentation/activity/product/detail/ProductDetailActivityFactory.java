/*
 * Supplies ProductDetailActivity.InputViewModel: get reads the current factory and activity from
 * their providers and hands both to ProductDetailModule.provideInputViewModel, whose result must
 * not be null.
 */
package com.sylatra.presentation.activity.product.detail;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import productdetail.ProductDetailModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductDetailActivityFactory implements Factory<ProductDetailActivity.InputViewModel> {
  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<ProductDetailActivity> activityProvider;

  public ProductDetailActivityFactory(Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ProductDetailActivity> activityProvider) {
    this.factoryProvider = factoryProvider;
    this.activityProvider = activityProvider;
  }

  /**
   * Nothing is cached here: each call reads both providers again and asks the module again, so any
   * reuse of one instance happens outside this class.
   */
  @Override
  public ProductDetailActivity.InputViewModel get() {
    return provideInstance(factoryProvider, activityProvider);
  }

  public static ProductDetailActivityFactory create(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ProductDetailActivity> activityProvider) {
    return new ProductDetailActivityFactory(factoryProvider, activityProvider);
  }

  public static ProductDetailActivity.InputViewModel provideInstance(
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<ProductDetailActivity> activityProvider) {
    // Both providers are read before the module runs, the factory first and then the activity, so
    // an exception from either provider stops the call early.
    return provideProductDetail(factoryProvider.get(), activityProvider.get());
  }

  public static ProductDetailActivity.InputViewModel provideProductDetail(
      ViewModelProvider.Factory factory, ProductDetailActivity activity) {
    // A null from the module raises a NullPointerException with this message, so null is never
    // returned to whoever injects the activity.
    return Preconditions.checkNotNull(
        ProductDetailModule.provideInputViewModel(factory, activity),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
