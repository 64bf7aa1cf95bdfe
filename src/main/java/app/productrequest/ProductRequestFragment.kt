/*
 * Shows a form where the user types a product request and sends it through the listener's submit;
 * empty text only marks the field with an error background until the next edit. The listener's
 * loading LiveData drives the success state: when it becomes true, a success layout appears and
 * back navigation runs after 3000 ms, or sooner if the layout is tapped. The IS_CATEGORY argument
 * picks the title. Destination builds the fragment with that argument and opens it in a host, from
 * a fragment, or from an activity.
 */
package app.productrequest

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.cart.AnalyticsEvents
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import app.ext.hideKeyboard
import app.navigation.Navigator
import com.sylatra.consumer.R
import com.sylatra.ui.activity.single.SingleStackActivity

class ProductRequestFragment : Fragment() {

    /**
     * Must be set before onViewCreated for the loading observer to be registered; while it is
     * null, submitting does nothing beyond the analytics log and hiding the keyboard.
     */
    @JvmField
    var listener: ProductRequestViewModel? = null
    /**
     * Set by an empty submit and cleared on the next text change, so the error background is reset
     * only once per error.
     */
    private var inputError = false

    /**
     * A single stored instance, so removeCallbacks can cancel the exact Runnable that postDelayed
     * queued.
     */
    private val goBackRunnable: Runnable = Runnable { navigateBack() }
    /**
     * It is false when there are no arguments or no IS_CATEGORY key.
     */
    private val categoryFlag: Boolean by lazy { arguments?.getBoolean("IS_CATEGORY", false) ?: false }


    /**
     * Cancels the pending delayed run before running it now, so a tap during the 3000 ms wait
     * triggers back navigation once, not twice.
     */
    private fun onSuccessDismiss(view: View) {
        requireView().findViewById<LinearLayout>(ViewIds.successLayout).removeCallbacks(goBackRunnable)
        goBackRunnable.run()
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.activity_product_request, container, false)
    }

    /**
     * The observer is bound to the fragment's own lifecycle, not the view's, so it is removed here
     * to keep a recreated view from adding a second one. The pending back run is also cancelled.
     */
    override fun onDestroyView() {
        requireView().findViewById<LinearLayout>(ViewIds.successLayout).removeCallbacks(goBackRunnable)
        listener?.loading?.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(ViewIds.backButton)?.apply {
            setOnClickListener(::onBackClick)
        }
        requireView().findViewById<ImageView>(ViewIds.closeButton)?.apply {
            setOnClickListener(::onCloseClick)
        }
        // The normal title is forced to all caps; the category title keeps the layout's caps
        // setting.
        if (!categoryFlag) {
            requireView().findViewById<TextView>(ViewIds.titleText)?.apply {
                isAllCaps = true
                setText(R.string.request_product_page_title)
            }
        } else {
            requireView().findViewById<TextView>(ViewIds.titleText)
                ?.setText(R.string.category_suggest_product_btn_title)
        }

        requireView().findViewById<Button>(ViewIds.submitButton).setOnClickListener(::onSubmitClick)
        // Returning false leaves the scroll view's own scrolling intact while the input also sees
        // the touch.
        requireView().findViewById<ScrollView>(ViewIds.scrollView).setOnTouchListener { _, event ->
            return@setOnTouchListener forwardTouchToInput(view, event)
        }
        requireView().findViewById<EditText>(ViewIds.textInput).addTextChangedListener(object : TextWatcher {
            // The hint is a separate view: it is hidden while the field has text and shown again
            // when it is emptied.
            override fun afterTextChanged(s: Editable?) {
                if (inputError) {
                    inputError = false
                    requireView().findViewById<EditText>(ViewIds.textInput).setBackgroundResource(R.drawable.input_text_bg)
                }
                if (s != null && s.isNotEmpty()) {
                    requireView().findViewById<TextView>(ViewIds.inputHint).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(ViewIds.inputHint).visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        // Only a true value shows success; false and null are ignored.
        listener?.loading?.observe(this, ::onSuccessChanged)
    }

    private fun onBackClick(v: View) {
        activity?.onBackPressed()
    }

    private fun onCloseClick(v: View) {
        closeScreen()
    }

    private fun onSubmitClick(v: View) {
        submitRequest()
    }

    // Touches on the scroll area are passed on to the input field.
    private fun forwardTouchToInput(
            v: View,
            event: MotionEvent
    ): Boolean {
        // MotionEvent.obtain gives the input its own copy of the event rather than the one the
        // scroll view is still handling.
        requireView().findViewById<EditText>(ViewIds.textInput).dispatchTouchEvent(MotionEvent.obtain(event))
        return false
    }

    private fun onSuccessChanged(isSuccess: Boolean?) {
        if (isSuccess == true) {
            showSuccess()
        }
    }

    private fun closeScreen() {
        Navigator.close(activity)
    }

    private fun submitRequest() {
        // The text is not trimmed, so input such as three spaces counts as non-empty and is sent.
        val requestText = requireView().findViewById<EditText>(ViewIds.textInput).text.toString()
        if (requestText.isNotEmpty()) {
            AnalyticsEvents.instance.logSendRequestProduct(requestText)
            requireView().findViewById<View>(ViewIds.textInput).hideKeyboard()
            listener?.submit(requestText)
        } else {
            inputError = true
            requireView().findViewById<EditText>(ViewIds.textInput).setBackgroundResource(R.drawable.input_text_error_bg)
        }
    }

    private fun showSuccess() {
        val successRoot = requireView().findViewById<LinearLayout>(ViewIds.successLayout)
        successRoot.hideKeyboard()
        successRoot.visibility = View.VISIBLE
        // The success layout auto-closes after 3000 ms, and it is also made clickable to close it
        // early.
        successRoot.postDelayed(goBackRunnable, 3000L)
        successRoot.setOnClickListener { onSuccessDismiss(it) }
    }

    interface ProductRequestViewModel {
        val loading: LiveData<Boolean>
        fun submit(text: String)
    }

    companion object {
        fun createDestination(isCategory: Boolean = false): FragmentCommunicator.Receiver {
            return Destination(isCategory)
        }
    }

    private class Destination(private val isCategory: Boolean) : FragmentCommunicator.Receiver {

        private fun buildArguments(): Bundle = Bundle().also { args ->
            args.putBoolean("IS_CATEGORY", isCategory)
        }

        /**
         * The host takes priority, then the fragment, then the activity, and it always reports the
         * target as handled.
         */
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            if (info.getHost() != null) {
                info.getHost()!!.addScreen(ProductRequestFragment().apply {
                    arguments = buildArguments()
                })
            } else if (info.getFragment() != null) {
                SingleStackActivity.LAUNCHER.startFromFragment(
                        info.getFragment()!!,
                        ProductRequestFragment::class.java,
                        buildArguments()
                )
            } else {
                SingleStackActivity.LAUNCHER.start(
                        info.getActivity(),
                        ProductRequestFragment::class.java,
                        buildArguments()
                )
            }

            return true
        }
    }
}
