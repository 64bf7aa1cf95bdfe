/*
 * Dagger bindings for checkout. One CheckoutActivity2.CheckoutView object is created, then handed
 * out under each callback or host interface that the checkout fragments ask for.
 * createCheckoutViewModel needs a BaseActivity, which getCheckoutActivity takes from an Optional
 * CheckoutActivity, so that activity must be present when the graph resolves. Each provider other
 * than getCheckoutActivity and createCheckoutViewModel returns its argument unchanged, so all
 * these interfaces resolve to the same object that the factory produced.
 */
package app.checkout2

import address.autocomplete.AutoCompleteFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.address.select.SelectAddressFragment
import app.android.TimeSlotFragment
import app.checkout.payment.SelectCardFragment
import app.core.base.BaseActivity
import app.payment.zalopay.CheckoutCompleteFragment as CheckoutHandlers
import app.payment.zalopay.CheckoutCompleteFragment
import app.checkout.ui.CheckoutCompleteFragment as CheckoutFragment
import com.sylatra.presentation.scope.activity.checkout.CheckoutActivity
import com.sylatra.presentation.scope.activity.checkout.CheckoutActivityViewModel
import com.sylatra.presentation.scope.fragment.checkout.input.InputAddressFragment
import dagger.Module
import dagger.Provides
import com.google.common.base.Optional

@Module
abstract class CheckoutModule {

  @Module
  companion object {
    @Provides @JvmStatic fun asPaymentHandler(viewModel: CheckoutActivity2.CheckoutView): CheckoutCompleteFragment.CheckoutViewModel {
      return viewModel
    }

    @Provides @JvmStatic fun getCheckoutActivity(optionalActivity: Optional<CheckoutActivity>) : BaseActivity {
      // Guava's Optional.get throws IllegalStateException when no CheckoutActivity is present.
      return optionalActivity.get()
    }

    @Provides @JvmStatic fun createCheckoutViewModel(
        factory: ViewModelProvider.Factory,
        activity: BaseActivity
    ): CheckoutActivity2.CheckoutView {
      // The view model is scoped to the activity, so repeated lookups with the same activity
      // return the same CheckoutActivityViewModel instance. That class must implement CheckoutView
      // for this return to compile.
      return ViewModelProviders.of(activity, factory).get(CheckoutActivityViewModel::class.java)
    }

    @Provides @JvmStatic fun asCardHandler(viewModel: CheckoutActivity2.CheckoutView): CheckoutHandlers.CheckoutViewModel {
      return viewModel
    }

    @Provides @JvmStatic fun asDeliveryHandler(viewModel: CheckoutActivity2.CheckoutView): AutoCompleteFragment.Callback {
      return viewModel
    }

    @Provides @JvmStatic fun asAddressHandler(viewModel: CheckoutActivity2.CheckoutView): InputAddressFragment.AddressViewModel {
      return viewModel
    }

    @Provides @JvmStatic fun asTimeHandler(viewModel: CheckoutActivity2.CheckoutView): CheckoutFragment.CheckoutPresenter {
      return viewModel
    }

    @Provides @JvmStatic fun asMapHandler(viewModel: CheckoutActivity2.CheckoutView): SelectAddressFragment.AddressHost {
      return viewModel
    }

    @Provides @JvmStatic fun asFeeHandler(viewModel: CheckoutActivity2.CheckoutView): SelectCardFragment.SelectCardHost {
      return viewModel
    }

    @Provides @JvmStatic fun asOrderHandler(viewModel: CheckoutActivity2.CheckoutView): TimeSlotFragment.TimeSlotCallbacks {
      return viewModel
    }
  }
}
