/*
 * Runs the update-phone screen: a list holding a prompt header and one phone input, placed inside
 * a layout that has a submit button. Submitting validates the input, checks it against
 * `phonePattern`, formats it to E.164 and passes it to `viewModel.updatePhone`. Results come back
 * on two LiveData streams observed in `onViewCreated`: `loadingLiveData`, where true opens an
 * existing-account popup, and `errorData`, where server errors become popups and
 * `RequestOtpException` is handed to an `UpdatePhoneErrorListener`. `viewModel` and `errorData`
 * are assigned from outside and must be set before the view is created, since every use goes
 * through safe calls and silently does nothing when they are null.
 */
package app.updatephone

import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.communicator.ErrorLiveData
import app.core.phonePattern
import com.sylatra.consumer.R.id as ViewIds
import app.ui.fragment.RecyclerListFragment
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.others.exception.RequestOtpException
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import ui.dialog.ConfirmDialog

class UpdatePhoneFragment : RecyclerListFragment(),
    ConfirmDialog.ConfirmListener {

    /**
     * Converted to whole pixels and resolved lazily, on first use while items are laid out, when
     * the fragment already has resources.
     */
    private val topSpacing by lazy {
        resources.getDimension(R.dimen.dp_10).toInt()
    }
    private val sideSpacing by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }
    private val headerSpacing by lazy {
        resources.getDimension(R.dimen.dp_18).toInt()
    }
    /**
     * Kept as a single instance so `onItemOffsets` can recognise the header by equality.
     */
    private val headerItem by lazy { UpdatePhoneInputItem() }

    var viewModel: ViewModelContract? = null
    var errorData: ErrorLiveData? = null

    /**
     * Raw text as typed at the last submit, before E.164 formatting.
     */
    private var phoneNumber: String? = null
    /**
     * The same object is both a list item and the source of the typed text; its validator applies
     * NotEmpty and then Phone.
     */
    private val phoneInput by lazy {
        val hint = getString(R.string.form_login_phone_text)
        val formValidator = FormValidator()
            .addRule(FormValidator.Rule.NotEmpty)
            .addRule(FormValidator.Rule.Phone)
        ReceiverAddInput(
            validator = formValidator,
            hint = hint,
            inputType = 2,
            imeOptions = 5,
            normalBg = R.drawable.input_text_bg_2,
            errorBg = R.drawable.input_text_error_bg_2
        )
    }

    /**
     * The first implementer found wins, checked as parent fragment, then activity, then context;
     * if none matches, the exception is dropped.
     */
    private fun findListener(): UpdatePhoneErrorListener? {
        return parentFragment as? UpdatePhoneErrorListener
            ?: activity as? UpdatePhoneErrorListener
            ?: context as? UpdatePhoneErrorListener
    }

    /**
     * Only a value of exactly true opens the popup; null and false do nothing.
     */
    private fun onExistingAccountChanged(e: Boolean?) {
        if(e == true) {
            val msg = SpannableStringBuilder(getString(R.string.text_message_phone_number_existing_account))
            showErrorPopup(msg)
        }
    }

    /**
     * "VN" is the default region used for numbers typed without a country code, so "0912345678"
     * becomes "+84912345678" in E.164.
     */
    private fun formatPhoneNumber(e: String?): String? {
        val phoneUtil = PhoneNumberUtil.createInstance(context)
        val phone = phoneUtil?.parse(e, "VN")
        return phoneUtil?.format(phone, PhoneNumberUtil.PhoneNumberFormat.E164)
    }

    /**
     * Two gates run before any request: the form validator, which handles its own error display,
     * and then `phonePattern`, which writes its message into the input's error view.
     */
    private fun submitPhone() {
        if (phoneInput.isValid().not()) return
        phoneNumber = phoneInput.text2?.toString()
        if(phoneNumber == null || phonePattern.matches(phoneNumber!!).not()) {
            phoneInput.getErrorText()?.text = getString(R.string.text_message_error_update_phone)
            return
        }
        // The request is sent only after both checks pass, with the number already in E.164 form.
        viewModel?.updatePhone(formatPhoneNumber(phoneNumber)!!)
    }

    /**
     * Error codes 500 and 162 map to fixed strings; any other error uses the server message,
     * trimmed. The return is true only when a popup was shown, and a null or blank message returns
     * false.
     */
    private fun showApolloError(errors: ApolloErrors): Boolean {
        val message = when(errors.minCode) {
            500 -> getString(R.string.phone_number_invalid_update_phone)
            162 -> getString(R.string.signup_phone_exist_title)
            else -> errors.message?.trim()
        }
        if(message.isNullOrEmpty().not()) {
            showErrorPopup(SpannableStringBuilder(message))
            return true
        }
        return false
    }

    /**
     * Has a single close button; `onButtonClick` and `onDismiss` are empty, so closing the popup
     * triggers nothing further.
     */
    private fun showErrorPopup(message: SpannableStringBuilder) {
        ConfirmDialog.show(
            caller = this,
            message = message,
            buttons = listOf(
                SpannableStringBuilder(getString(R.string.popup_button_close_title))
            )
        )
    }

    private fun onSubmitClick(view: View) {
        submitPhone()
    }

    /**
     * Order sets the positions: header at 0, input at 1.
     */
    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        return FlexibleAdapter<IFlexible<*>>(
            listOf<IFlexible<*>>(headerItem, phoneInput),
            this@UpdatePhoneFragment
        )
    }

    override fun onButtonClick(index: Int) {}

    override fun onDismiss() {}

    /**
     * There is no paging, so each load-more call is reported complete at once with no data.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        notifyLoadMoreComplete(null)
    }

    /**
     * Items are matched by identity: the header gets top and left offsets, and the input gets top,
     * left and right; any other item uses the base offsets.
     */
    override fun onItemOffsets(position: Int, spanCount: Int, spanIndex: Int?, spanSize: Int?, outRect: Rect?, view: View?) {
        val item = adapter?.getItem(position)
        when {
            item == headerItem -> {
                outRect?.top = headerSpacing
                outRect?.left = sideSpacing
            }
            item == phoneInput -> {
                outRect?.top = topSpacing
                outRect?.left = sideSpacing
                outRect?.right = sideSpacing
            }
            else -> super.onItemOffsets(position, spanCount, spanIndex, spanSize, outRect, view)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val recyclerView = super.onCreateView(inflater, container, savedInstanceState)
        // The list from the base class becomes child 0 of the inflated layout, so the layout's own
        // views, such as the submit button, are drawn after it.
        val rootView = inflater.inflate(R.layout.fragment_update_phone, container, false) as ViewGroup
        rootView.addView(recyclerView, 0)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed with the fragment as owner, the same owner used when observing.
        viewModel?.loadingLiveData?.removeObservers(this)
        errorData?.removeObservers(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTopBarView()?.findViewById<ImageView>(ViewIds.headerIcon)?.visibility = View.VISIBLE
        setTitleRes(R.string.title_header_update_phone)
        view.findViewById<TextView>(ViewIds.submitButton).setOnClickListener { onSubmitClick(it) }
        // This LiveData carries the isExisted flag, and true means the number already belongs to
        // an account.
        // A value already held when observing began is from an earlier check, so its first
        // delivery is skipped.
        var skipHeldValue = viewModel?.loadingLiveData?.value != null
        viewModel?.loadingLiveData?.observe(this, Observer {
            // For example, if the view is recreated after an earlier check set true, the popup is
            // not shown again.
            if (skipHeldValue) {
                skipHeldValue = false
                return@Observer
            }
            onExistingAccountChanged(it)
        })
        errorData?.observe(this, object : ResultObserver<Throwable> {
            // The request code 3 is not interpreted here.
            override fun getRequestCode(): Int = 3

            // Returns whether this screen showed a popup or forwarded the error; any other
            // Throwable gives false.
            override fun onChanged(e: Throwable?): Boolean {
                return when (e) {
                    is ApolloErrors -> showApolloError(e)
                    is RequestOtpException -> {
                        findListener()
                            ?.onRequestOtp(e)
                        true
                    }
                    else -> false
                }
            }
        })
    }

    /**
     * This is all the fragment needs from its model; `UpdatePhoneViewModel` implements it.
     */
    interface ViewModelContract {
        fun updatePhone(phone: String)
        val loadingLiveData: LiveData<Boolean>
    }

    interface UpdatePhoneErrorListener {
        fun onRequestOtp(exception: RequestOtpException)
    }

    companion object Launcher {
        fun launch(
            from: Fragment?,
            location: String,
            requestCode: Int?
        ) {
            // A null caller makes this a no-op; otherwise `location` is sent under
            // "KEY_OPEN_SCREEN", and a null `requestCode` is passed through unchanged.
            if(from == null ) return;
            SignInUpActivity.startFromFragment(
                fragment = from,
                args = Bundle().apply {
                    putString("KEY_OPEN_SCREEN", location)
                },
                requestCode = requestCode
            )
        }
    }
}
