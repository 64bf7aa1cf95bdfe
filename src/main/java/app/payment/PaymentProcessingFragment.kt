/*
 * Shows the payment-processing screen inside the checkout flow. show pushes this fragment only
 * when the given activity is a CheckoutActivity2; for any other activity or null it does nothing.
 * Once the view exists, the close button is made visible and finishes the hosting activity. The
 * back-home button hands off to HomeFragment.startFromFragment with this fragment.
 */
package app.payment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.checkout2.CheckoutActivity2
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.home.HomeFragment
import app.navigation.ActivityLauncher
import com.sylatra.consumer.R

class PaymentProcessingFragment : InjectingFragment() {

    companion object {
        fun show(activity: Activity?) {
            (activity as? CheckoutActivity2)?.let {
                it.pushScreen(PaymentProcessingFragment::class.java)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_payment_processing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(ViewIds.closeButton).isVisible = true
        view.findViewById<ImageView>(ViewIds.closeButton).setOnClickListener(::closeActivity)
        view.findViewById<TextView>(ViewIds.backHomeButton).setOnClickListener {
            HomeFragment.startFromFragment(this)
        }
    }

    /**
     * finish ends the whole hosting activity, not only this screen.
     */
    private fun closeActivity(view: View) {
        activity?.finish()
    }

}
