/*
 * Shows a one-row form for entering a new password, using the reset token carried in the fragment
 * arguments. The RecyclerListFragment list holds only the password input and is inserted into the
 * forgot_password_fragment layout. That layout's action button validates the field and passes the
 * password and token to viewModel.submitReset. The fragment observes viewModel.successLiveData
 * from onViewCreated until onDestroyView, and a true value hides the parent listener or goes back.
 * The companion and ResetTokenRouteAction open this screen with the token stored under the same
 * argument key.
 */
package app.resetpassword.ui

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible
import app.signin2.PasswordInput
import app.ui.fragment.RecyclerListFragment
import app.util.SpannableTexts
import com.sylatra.consumer.R
import com.sylatra.ui.activity.single.SingleStackActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import form.validation.FormValidator

class ResetPasswordFragment : RecyclerListFragment() {

    /**
     * Built once; the validator requires a non-empty value that also passes the Password rule, and
     * submitForm checks it before anything is sent.
     */
    private val passwordField by lazy {
        PasswordInput(
                passwordValidator = FormValidator()
                        .addRule(FormValidator.Rule.NotEmpty)
                        .addRule(FormValidator.Rule.Password),
                placeholder = SpannableTexts.buildRequiredLabelText(
                        this@ResetPasswordFragment,
                        R.string.update_pass_new_pass_placeholder,
                        true
                ),
                multiplier = 6
        )
    }

    /**
     * The adapter's only item, so position 0 is the password row.
     */
    private val items by lazy { arrayListOf<IFlexible<*>>(passwordField) }

    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> =
            FlexibleAdapter(items, this)

    /**
     * No paging: load-more is reported complete at once with null.
     */
    override fun onLoadMore(itemsCount: Int, currentPage: Int) {
        notifyLoadMoreComplete(null)
    }

    private val padding16 by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
    private val padding31 by lazy { resources.getDimension(R.dimen.dp_31).toInt() }
    private val padding12 by lazy { resources.getDimension(R.dimen.dp_12).toInt() }

    override fun onItemOffsets(position: Int, itemCount: Int, spanIndex: Int?, spanSize: Int?, outRect: Rect?, view: View?) {
        // getItem may give null, and null never equals passwordField, so such a position takes the
        // default branch.
        adapter?.getItem(position).let { item ->
            if (item == passwordField) {
                outRect?.left = padding16
                outRect?.right = padding16
                outRect?.bottom = padding12
            } else {
                // Rows other than the password keep the parent's offsets, but their bottom is then
                // replaced by the dp_31 gap.
                super.onItemOffsets(position, itemCount, spanIndex, spanSize, outRect, view)
                outRect?.bottom = padding31
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rs = super.onCreateView(inflater, container, savedInstanceState)
        // The list view from super goes in at index 0 of the inflated layout, so the layout's own
        // views, such as actionButton, come after it and are found later in onViewCreated.
        return (inflater.inflate(R.layout.forgot_password_fragment, container, false) as ViewGroup).apply {
            addView(rs, 0)
        }
    }

    /**
     * Must be assigned from outside before the view is created; while it is null, submitForm does
     * nothing and no success is observed.
     */
    var viewModel: ResetPasswordViewModelApi? = null

    override fun onDestroyView() {
        // The observer's owner is the fragment, which outlives its view; removing it here keeps a
        // recreated view from adding a second observer that would call onSuccess twice.
        viewModel?.successLiveData
                ?.removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTopBarView()?.let { topBarView ->
            topBarView.findViewById<ImageView>(ViewIds.topBarPrimaryIcon)
                    .visibility = View.VISIBLE
            topBarView.findViewById<ImageView>(ViewIds.topBarSecondaryIcon)
                    .visibility = View.VISIBLE
        }

        setTitleRes(R.string.update_pass_page_title)
        view.findViewById<TextView>(ViewIds.actionButton).let {
            it.setText(R.string.update_pass_save_pass_btn)
            it.setOnClickListener {
                submitForm()
            }
        }

        viewModel?.successLiveData
                ?.observe(this@ResetPasswordFragment, Observer {
                    // Only true triggers onSuccess; false and null are ignored.
                    if (it == true) {
                        onSuccess()
                    }
                })
    }

    /**
     * Throws on first use if the arguments lack the token; newInstance and ResetTokenRouteAction
     * both set it.
     */
    private val resetToken by lazy { arguments?.getString(ARGS_TOKEN)!! }

    private fun submitForm() {
        // An invalid password stops here without reaching the view model.
        if (!passwordField.isValid()) return
        viewModel?.submitReset(password = passwordField.text2?.toString()!!, resetToken = resetToken)
    }

    private fun findParentListener(): ResetPasswordListener? {
        // Tries the parent fragment first, then the activity, then the context.
        return parentFragment as? ResetPasswordListener
                ?: activity as? ResetPasswordListener
                ?: context as? ResetPasswordListener
    }

    private fun onSuccess() {
        // hide() returns Unit, which is not null, so the back press runs only when no listener is
        // found.
        findParentListener()?.hide() ?: activity?.onBackPressed()
    }

    companion object {

        private const val ARGS_TOKEN = "RESET_TOKEN"

        fun newInstance(resetToken: String): Fragment =
                ResetPasswordFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARGS_TOKEN, resetToken)
                    }
                }

        /**
         * Returns a receiver that opens this screen with the token when a FragmentCommunicator
         * hands it a target.
         */
        fun newRouteAction(resetToken: String): FragmentCommunicator.Receiver {
            return ResetTokenRouteAction(resetToken)
        }
    }

    interface ResetPasswordListener {
        fun hide()
    }

    private class ResetTokenRouteAction(private val resetToken: String) : FragmentCommunicator.Receiver {

        override fun handle(info: FragmentCommunicator.Target): Boolean {
            // Elvis chain: the host's addScreen comes first. If getHost() is null, or the let
            // yields null, it starts SingleStackActivity from the fragment, and failing that from
            // the activity.
            info.getHost()?.let {
                it.addScreen(
                        ResetPasswordFragment().apply {
                            arguments = createArguments()
                        }
                )
            }
                    ?: info.getFragment()?.let {
                        SingleStackActivity.startFromFragment(
                                it,
                                ResetPasswordFragment::class.java,
                                createArguments()
                        )
                    }
                    ?: SingleStackActivity.start(
                            info.getActivity(),
                            ResetPasswordFragment::class.java,
                            createArguments()
                    )
            // Always reports the route as handled, whichever branch opened the screen.
            return true
        }

        /**
         * Makes a fresh Bundle on each call, under the same ARGS_TOKEN key that resetToken reads.
         */
        private fun createArguments(): Bundle {
            return Bundle().apply {
                putString(ARGS_TOKEN, resetToken)
            }
        }
    }

    /**
     * The contract the fragment relies on: a true value on successLiveData closes the screen, and
     * submitReset receives the validated password and the token.
     */
    interface ResetPasswordViewModelApi {
        val successLiveData: LiveData<Boolean>
        fun submitReset(password: String, resetToken: String)
    }
}
