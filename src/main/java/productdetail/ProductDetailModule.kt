/*
 * Supplies the product detail screen's dependencies from its activity. The activity itself is
 * provided as BaseActivity. Both the input view model and the fragment's result source come from
 * ViewModelProviders for the same activity and class, so they are one ProductDetailViewModel
 * instance.
 */
package productdetail

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.core.base.BaseActivity
import app.productdetail.ProductDetailFragment
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import dagger.Module
import dagger.Provides

abstract class ProductDetailModule {

    @Module
    companion object {

        @JvmStatic
        @Provides
        fun provideScreenViewModel(activity: ProductDetailActivity): BaseActivity = activity

        @JvmStatic
        @Provides
        fun provideInputViewModel(
                factory: ViewModelProvider.Factory,
                activity: ProductDetailActivity): ProductDetailActivity.InputViewModel =
                ViewModelProviders.of(activity, factory).get(ProductDetailViewModel::class.java)

        @JvmStatic
        @Provides
        fun provideResultSource(
                factory: ViewModelProvider.Factory,
                activity: ProductDetailActivity): ProductDetailFragment.ResultSource =
                ViewModelProviders.of(activity, factory).get(ProductDetailViewModel::class.java)
    }
}
