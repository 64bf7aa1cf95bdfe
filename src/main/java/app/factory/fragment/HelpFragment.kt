/*
 * Drives a help screen that shows a list of help topics or one topic's detail, followed by a
 * contact form with name, email-or-phone and submit items. The arguments Bundle built by the
 * companion's destination sets the mode: with no help id the screen lists topics, otherwise it
 * shows detail. Tapping a topic opens either a nested help screen through tracker registration or
 * a web page when the topic has a URL. Submitting first validates the form, then asks the view
 * model to show a contact dialog. Data and errors arrive through the view model's LiveData,
 * observed from view creation until the view is destroyed.
 */
package app.factory.fragment

import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LiveData
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.dialog3.WebFragment
import app.ext.reportError
import app.ext.setColorSpanForText
import app.feedback.FeedbackContentFragment
import app.help.HelpSubmitItem
import app.model.UserInfo
import app.progress.ProgressDialogFragment
import app.ui.fragment.RecyclerListFragment
import address.Validatable
import com.sylatra.consumer.R
import com.sylatra.data.type.HelpType
import com.sylatra.others.tracking.TrackingType
import com.sylatra.ui.activity.single.SingleStackActivity
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible
import header.HeaderItem
import footer.FooterItem
import divider.DividerItem
import ui.help.HelpMenuItem as ContentItem

class HelpFragment : RecyclerListFragment() {
    /**
     * Assigned from outside the fragment, for example with the instance HelpViewModelProviders
     * returns. Every use is null-safe, so while it is null, loading, form prefill and the contact
     * dialog are skipped.
     */
    @JvmField
    var viewModel: HelpViewModel? = null

    private val dp16Px by lazy { resources.getDimension(R.dimen.dp_16).toInt() }

    private val dp24Px by lazy { resources.getDimension(R.dimen.dp_24).toInt() }

    private val dp12Px by lazy { resources.getDimension(R.dimen.dp_12).toInt() }

    /**
     * Falls back to 0, which is a fully transparent colour, when the fragment has no context.
     */
    private val errorColor by lazy { context?.let { ContextCompat.getColor(it, R.color.red) } ?: 0 }

    private val headerItem by lazy { HeaderItem() }

    private val footerItem by lazy { FooterItem() }

    private val dividerItem by lazy { DividerItem() }

    /**
     * Prefilled with the full name only for an authenticated user. Because the value is lazy,
     * userData is read once, on first access from onViewCreated, and later user changes do not
     * refill the field.
     */
    private val nameField by lazy {
        val userData = viewModel?.userData?.value
        val fullName = userData?.takeIf { it.isAuthenticated() }?.getFullName()
        ReceiverAddInput(fullName,
                         FormValidator()
                                 .addRule(FormValidator.Rule.NotEmpty),
                         buildLabel(R.string.form_signup_fullname_text, true),
                         InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS)
    }

    /**
     * Prefill prefers a non-empty phone number and otherwise uses the email. For example, phone ""
     * and email "a@b" gives "a@b".
     */
    private val emailField by lazy {
        val userData = viewModel?.userData?.value
        val phoneCheck = userData?.takeIf { it.isAuthenticated() }?.let {
            it.phoneNumber.takeIf { !it.isNullOrEmpty() } ?: it.email
        }

        ReceiverAddInput(phoneCheck,
                         FormValidator()
                                 .addRule(FormValidator.Rule.NotEmpty)
                                 .addRule(FormValidator.Rule.EmailOrPhone),
                         buildLabel(R.string.form_signup_email_or_phone_text, true),
                         InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
    }

    private val submitItem by lazy { HelpSubmitItem() }

    /**
     * The form items in display order. onViewCreated hands them to the view model, and the submit
     * handler scans them for validation.
     */
    private val items by lazy { arrayListOf<BaseItem>(nameField, emailField, footerItem, submitItem) }

    private val helpId: String? by lazy { arguments?.getString(HELP_ID) }

    private val parentId: String? by lazy { arguments?.getString(HELP_PARENT_ID) }

    /**
     * With no help id the type is always PARENT, whatever the argument says. With an id but no
     * type it is LEAF. An unknown name such as "FOO" makes valueOf throw; the error is reported
     * and LEAF is used.
     */
    private val helpType: HelpType by lazy {
        val type = arguments?.getString(HELP_TYPE)
        when {
            helpId == null -> HelpType.PARENT
            type == null -> HelpType.LEAF
            else -> try {
                HelpType.valueOf(type)
            } catch (e: Exception) {
                reportError(e)
                HelpType.LEAF
            }
        }
    }

    private val helpTitle: String? by lazy { arguments?.getString(HELP_TITLE) }

    companion object {

        /**
         * Returns a navigation receiver rather than the fragment itself. The help type travels as
         * its toString text, and helpType later reads it back with valueOf.
         */
        fun create(helpId: String? = null,
                   parentId: String? = null,
                   helpType: HelpType? = null,
                   helpTitle: String? = null): FragmentCommunicator.Receiver {
            return HelpDestination(helpId = helpId,
                                   parentId = parentId,
                                   helpType = helpType?.toString(),
                                   helpTitle = helpTitle)
        }

        private class HelpDestination(
                private val helpId: String?,
                private val parentId: String?,
                private val helpType: String?,
                private val helpTitle: String?
        ) : FragmentCommunicator.Receiver {

            /**
             * Tries three targets in turn: the host's own screen stack, then a SingleStackActivity
             * started from the fragment, then one started from the activity. Always reports the
             * target as handled.
             */
            override fun handle(info: FragmentCommunicator.Target): Boolean {
                val host = info.getHost()
                if (host != null) {
                    host.addScreen(
                            HelpFragment().apply {
                                arguments = toBundle()
                            }
                    )
                } else {
                    val fragment = info.getFragment()
                    if (fragment != null) {
                        SingleStackActivity.startFromFragment(fragment,
                                                                        HelpFragment::class.java,
                                                                        toBundle())
                    } else {
                        SingleStackActivity.start(
                                info.getActivity(),
                                HelpFragment::class.java,
                                toBundle())
                    }
                }
                return true
            }

            /**
             * Keys are written even for null values, so getString later returns null for them and
             * the lazy argument fields fall back to their defaults.
             */
            private fun toBundle() = Bundle().apply {
                putString(HELP_ID, helpId)
                putString(HELP_PARENT_ID, parentId)
                putString(HELP_TYPE, helpType)
                putString(HELP_TITLE, helpTitle)
            }

        }

        private const val HELP_ID = "HELP_ID"

        private const val HELP_PARENT_ID = "HELP_PARENT_ID"

        private const val HELP_TYPE = "HELP_TYPE"

        private const val HELP_TITLE = "HELP_TITLE"

    }

    /**
     * The id and position are ignored. A PARENT screen loads the topics under helpId, and any
     * other type loads the detail of helpId within parentId.
     */
    override fun onLoadMore(id: Int, position: Int) {
        when (helpType) {
            HelpType.PARENT -> viewModel?.showHelpList(helpId)
            else -> viewModel?.openHelpDetail(helpId, parentId)
        }
    }

    /**
     * Always returns true, even for items that match no branch.
     */
    override fun onItemClickHandled(view: View?, position: Int, item: IFlexible<*>?): Boolean {
        when {
            item == headerItem -> {
                tracker?.register(FeedbackContentFragment.createNavigationCallback())
            }
            // A null or whitespace-only URL opens a nested help screen whose parent is this
            // screen's id. Any other URL opens in a web screen.
            item is ContentItem && context != null -> {
                val url = item.data.url?.trim()
                if (url.isNullOrEmpty()) {
                    tracker?.register(create(
                            helpId = item.data.id,
                            parentId = helpId,
                            helpType = item.data.helpType,
                            helpTitle = item.data.name
                    ))
                } else {
                    WebFragment.openWebFragment(this, null, url, TrackingType.Screen.web)
                }
            }
            item is HelpSubmitItem -> {
                // Items that are not Validatable are skipped. A single invalid field stops the
                // submit before the progress dialog appears.
                if (items.any { (it as? Validatable)?.isValid() == false }) return true
                // The progress dialog stays up until the view model calls back. The callback hides
                // it and then clears the single-stack back stack.
                ProgressDialogFragment.show(activity)
                viewModel?.showContactDialog(name = nameField.text2?.toString(),
                                             contact = emailField.text2?.toString(),
                                             note = "",
                                             title = helpTitle) {
                    ProgressDialogFragment.hide(activity)
                    (activity as? SingleStackActivity)?.clearBackStack()
                }
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Makes both top bar icons visible.
        getTopBarView()?.apply {
            findViewById<ImageView>(ViewIds.topBarIcon).isVisible = true
            findViewById<ImageView>(ViewIds.topBarActionIcon).isVisible = true
        }

        // Uses the passed title when there is one, otherwise the default help page title.
        helpTitle?.let {
            setTitle2(it)
        } ?: apply {
            setTitle2(R.string.help_page_title)
        }

        // The fixed form items are given as header items, and the header and divider as content
        // items. Loaded entries arrive later through itemsData.
        viewModel?.setHeaderItems(items)
        viewModel?.setContentItems(arrayListOf(headerItem, dividerItem))

        // The fragment itself is the lifecycle owner here, not the view, so onDestroyView removes
        // these observers explicitly. Otherwise a recreated view would add a second set.
        viewModel?.itemsData?.observe(this) {
            it?.let { notifyLoadMoreComplete(it) }
        }
        // Null errors are ignored. A real error is handled first and then the loading state is
        // cleared.
        viewModel?.errorData?.observe(this) {
            it?.let {
                handleError(it)
                viewModel?.hideLoading()
            }
        }
    }

    /**
     * Detaches both observers before the view goes away, so a later onViewCreated starts with one
     * observer each.
     */
    override fun onDestroyView() {
        viewModel?.itemsData?.removeObservers(this)
        viewModel?.errorData?.removeObservers(this)
        super.onDestroyView()
    }

    /**
     * Contract the fragment needs: LiveData streams for list items, errors and the current user,
     * plus commands for loading, navigation and the contact dialog.
     */
    interface HelpViewModel {
        val itemsData: LiveData<List<IFlexible<*>>>
        val errorData: LiveData<Throwable>
        val userData: LiveData<UserInfo?>
        fun setHeaderItems(items: List<IFlexible<*>>)
        fun setContentItems(items: List<IFlexible<*>>)
        fun showContactDialog(name: String?,
                              contact: String?,
                              note: String?,
                              title: String?,
                              onShared: () -> Unit)
        fun openHelpDetail(id: String?, parentId: String?)
        fun showHelpList(parentId: String?)
        fun hideLoading()
    }

    /**
     * The first matching branch wins, so order matters. A content item followed by another content
     * item or a form input gets 24px below. Whatever comes just before the submit item gets 16px
     * left, right and bottom, ahead of the form-input rule.
     */
    override fun onItemOffsets(currentPos: Int,
                               currentType: Int,
                               prevType: Int?,
                               nextType: Int?,
                               outRect: Rect?,
                               view: View?) {
        super.onItemOffsets(currentPos, currentType, prevType, nextType, outRect, view)
        when {
            // Content item
            currentType == R.layout.help_content_item && nextType == R.layout.help_content_item -> {
                outRect?.bottom = dp24Px
            }
            currentType == R.layout.help_content_item && nextType == R.layout.receiver_add_input -> {
                outRect?.bottom = dp24Px
            }
            // Submit item
            nextType == R.layout.help_submit_item -> {
                outRect?.apply {
                    left = dp16Px
                    right = dp16Px
                    bottom = dp16Px
                }
            }
            currentType == R.layout.help_submit_item -> {
                outRect?.apply {
                    left = dp16Px
                    right = dp16Px
                    bottom = dp12Px
                }
            }
            currentType == R.layout.search_address_item -> {
                outRect?.apply {
                    left = dp16Px
                    right = dp16Px
                    bottom = dp12Px
                }
            }
            // Form input item
            currentType == R.layout.receiver_add_input -> {
                outRect?.apply {
                    left = dp16Px
                    right = dp16Px
                    bottom = dp12Px
                }
            }
            (nextType == null || nextType == R.layout.help_content_item) && outRect != null -> {
                outRect.bottom = dp16Px
            }
        }
    }

    /**
     * For a required label with no asterisk, appends " *"; for example "Full name" becomes "Full
     * name *". Then colours the asterisk with errorColor.
     */
    private fun buildLabel(@StringRes stringId: Int, required: Boolean): SpannableStringBuilder {
        val text = getString(stringId)
        val display = if (!required || text.contains("*")) text else "$text *"
        return SpannableStringBuilder(display).apply { setColorSpanForText(errorColor, "*") }
    }
}
