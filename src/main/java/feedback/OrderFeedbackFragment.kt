/*
 * Screen where a user writes feedback for one order and submits it as an order feedback mutation.
 * The order id travels in the fragment arguments written by open() and read lazily by orderId. The
 * toolbar title and divider follow the scroll position, driven by layout and scroll listeners on
 * API 23 and later, or by a self-reposting 200 ms Runnable on older versions. Submitting rejects
 * blank input, shows a progress dialog, runs the mutation off the main thread and then shows the
 * success dialog or passes the error to handleError. onDestroyView removes any pending poll and
 * disposes the submission.
 */
package feedback

import android.content.Context
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.api.ApiRepository
import app.core.base.BackStackActivity
import com.sylatra.consumer.R
import com.sylatra.presentation.you.YouActivity
import com.sylatra.consumer.R.id as ViewIds
import app.ext.setFontForText
import app.di2.InjectingFragment
import app.mutation.OrderFeedbackMutation
import app.progress.ProgressDialogFragment
import io.reactivex.disposables.Disposable

/**
 * The fragment is its own Runnable for the polling loop and its own TextWatcher for the feedback
 * input.
 */
class OrderFeedbackFragment : InjectingFragment(), Runnable, TextWatcher {
    /**
     * Posts the polling Runnable and is also used to remove it in onDestroyView.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * While this is null, submitFeedback returns without sending anything.
     */
    var viewModel: ApiRepository? = null
    /**
     * Null when the argument is absent, which also makes submitFeedback return early.
     */
    private val orderId by lazy {
        arguments?.getString("ORDER_ID")
    }

    companion object {
        /**
         * Opens this fragment inside YouActivity with the order id stored in its arguments.
         */
        fun open(context: Context?, orderId: String) {
            BackStackActivity.navigate(
                context,
                OrderFeedbackFragment::class.java,
                YouActivity::class.java,
                Bundle().apply {
                    // This key must match the one orderId reads back.
                    putString("ORDER_ID", orderId)
                },
                true
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View? {
        return inflater.inflate(R.layout.order_feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(ViewIds.toolbarTitle).setText(R.string.order_feedback_title_text)
        view.findViewById<ImageView>(ViewIds.backButton).visibility = View.VISIBLE
        view.findViewById<TextView>(ViewIds.submitButton).setOnClickListener { onSubmitClick(it) }
        // The content can move without any scrolling, so each new layout pass re-evaluates the
        // indicators.
        view.findViewById<LinearLayout>(ViewIds.contentLayout).addOnLayoutChangeListener(
            object: View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View?,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    updateScrollIndicators()
                }
            }
        )
        // setOnScrollChangeListener exists only from API 23; older versions fall back to polling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.findViewById<ScrollView>(ViewIds.scrollView).setOnScrollChangeListener(
                object : View.OnScrollChangeListener {
                    override fun onScrollChange(
                        view: View?,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int
                    ) {
                        updateScrollIndicators()
                    }
                }
            )
        } else {
            // Starts the loop in run(), which reposts itself every 200 ms until the view is gone
            // or the callback is removed.
            run()
        }
        val spanText = SpannableStringBuilder(getString(R.string.order_feedback_description_text))
        spanText.setFontForText(
            "fonts/Montserrat-SemiBold.ttf",
            getString(R.string.order_feedback_description_hightlight_text),
            view.context.assets)
        view.findViewById<TextView>(ViewIds.descriptionText).text = spanText
        // The fragment watches its own input so an error state is cleared as soon as the user
        // edits.
        view.findViewById<EditText>(ViewIds.feedbackInput).addTextChangedListener(this)
    }

    override fun onDestroyView() {
        // Drops any pending poll so run() is not invoked after the view is destroyed.
        mainHandler.removeCallbacks(this)
        // Cancels an in-flight submission so its callbacks cannot reach a destroyed view.
        disposable?.let {
            if (!it.isDisposed())
                it.dispose()
        }
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
    }

    // Without scroll listeners the indicators are polled every 200 ms while the view exists
    override fun run() {
        // With no view, the method returns before reposting, so the loop ends.
        view ?: return
        updateScrollIndicators()
        mainHandler.postDelayed(this, 200L)
    }

    // Shows the toolbar title and divider once the content title has scrolled under the divider
    @Synchronized
    private fun updateScrollIndicators() {
        val view = view ?: return
        // Adds the content layout's and title's top offsets and subtracts the scroll offset, e.g.
        // 40 + 16 − 30 = 26.
        val scrollContentTop = view.findViewById<LinearLayout>(ViewIds.contentLayout).top +
                view.findViewById<TextView>(ViewIds.contentTitle).top -
                view.findViewById<ScrollView>(ViewIds.scrollView).scrollY
        // With a divider bottom of 56, the 26 above is smaller, so title and divider are shown;
        // the visibility checks keep either branch from reapplying a state already set.
        if (scrollContentTop < view.findViewById<View>(ViewIds.toolbarDivider).bottom &&
            view.findViewById<View>(ViewIds.toolbarDivider).visibility != View.VISIBLE) {
            view.findViewById<View>(ViewIds.toolbarDivider).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.VISIBLE
        }
        else if (scrollContentTop >= view.findViewById<View>(ViewIds.toolbarDivider).bottom &&
            view.findViewById<View>(ViewIds.toolbarDivider).visibility == View.VISIBLE) {
            // INVISIBLE rather than GONE keeps the toolbar's layout the same while hidden.
            view.findViewById<View>(ViewIds.toolbarDivider).visibility = View.INVISIBLE
            view.findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.INVISIBLE
        }
    }

    override fun afterTextChanged(s: Editable?) {
        view ?: return
        // Only acts while an error message is shown, clearing it and restoring the normal input
        // background.
        if (!view!!.findViewById<TextView>(ViewIds.feedbackInputError).text.isNullOrEmpty()) {
            view!!.findViewById<TextView>(ViewIds.feedbackInputError).text = null
            view!!.findViewById<ConstraintLayout>(ViewIds.feedbackInputLayout)
                .setBackgroundResource(R.drawable.input_text_bg)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Holds the latest submission's subscription so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null
    private fun onSubmitClick(view: View) {
        submitFeedback()
    }

    private fun submitFeedback() {
        // A missing view, viewModel or orderId makes the submit return silently.
        val view = view ?: return
        val viewModel = viewModel ?: return
        val orderId = orderId ?: return

        // Trimming makes whitespace-only input count as empty, so "   " becomes "" and is
        // rejected.
        val comment = view.findViewById<EditText>(ViewIds.feedbackInput).text?.toString()?.trim()
        // The error background and message set here are cleared by afterTextChanged on the next
        // edit.
        if (comment.isNullOrEmpty()) {
            view.findViewById<ConstraintLayout>(ViewIds.feedbackInputLayout)
                .setBackgroundResource(R.drawable.input_text_error_bg)
            view.findViewById<TextView>(ViewIds.feedbackInputError)
                .setText(R.string.form_checkout_input_error_text)
            return
        }
        // The progress dialog is hidden again in both the success and the error callback.
        ProgressDialogFragment.show(activity)
        // The mutation runs on the AsyncTask thread pool and its result is delivered on the main
        // thread, where the UI callbacks run.
        val mutationCall = viewModel.apolloWrapper.mutate(OrderFeedbackMutation.builder()
            .setOrderId(orderId)
            .setFeedback(comment)
            .build())
            .subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                onSubmitSuccess()
            }, io.reactivex.functions.Consumer {
                onSubmitError(it)
            })
        disposable = mutationCall
    }

    private fun onSubmitSuccess() {
        ProgressDialogFragment.hide(activity)
        // Queued through this fragment's activity; show() does nothing if the fragment is
        // detached.
        OrderFeedbackSuccessFragment.show(this)
    }

    private fun onSubmitError(error: Throwable) {
        ProgressDialogFragment.hide(activity)
        handleError(error)
    }
}
