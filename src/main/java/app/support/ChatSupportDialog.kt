/*
 * Full-screen support dialog offering three contact routes (dialing a phone number, a messenger
 * link and in-app chat) plus cancel and tap-outside dismissal. While the view exists, it observes
 * the user state and keeps a Zopim VisitorInfo built from the authenticated user, which the Zopim
 * branch of in-app chat later uses. In-app chat first reads the configured live-chat provider from
 * LocalDataSource, then opens either the Zopim chat activity or a web chat page. Each route logs
 * an analytics event after starting its action. The dial, messenger and chat actions end by
 * dismissing the dialog, except when no call-center number is configured or the provider lookup
 * fails.
 */
package app.support

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import app.base.BaseFragment
import app.cart.AnalyticsEvents
import app.core.base.BaseActivity.ScreenViewModel
import com.sylatra.consumer.R.id as ViewIds
import app.dialog3.LiveChatWebFragment
import app.ext.reportError
import app.model.UserInfo
import app.prefs.LocalDataSource
import com.sylatra.consumer.R
import com.sylatra.widgets.logVerbose
import com.zopim.android.sdk.api.ZopimChat
import com.zopim.android.sdk.model.VisitorInfo
import com.zopim.android.sdk.prechat.EmailTranscript
import com.zopim.android.sdk.prechat.PreChatForm
import com.zopim.android.sdk.prechat.ZopimChatActivity
import dialog.BaseDialogBuilder
import java.text.Normalizer
import io.reactivex.disposables.Disposable

class ChatSupportDialog : BaseFragment() {

    //------------------------------------------------------------------------------------------
    // Internal Fields
    //------------------------------------------------------------------------------------------

    lateinit var baseViewModel: ScreenViewModel
    /**
     * These lateinit fields must be assigned before onViewCreated, which reads baseViewModel, and
     * before any click that reads localDataSource.
     */
    lateinit var localDataSource: LocalDataSource

    /**
     * Null means no authenticated user is known, which makes the Zopim chat ask for name, email
     * and phone in a pre-chat form.
     */
    private var visitorInfo: VisitorInfo? = null
    /**
     * Holds the latest provider lookup; each chat click replaces it.
     */
    private var subscription: Disposable? = null

    //------------------------------------------------------------------------------------------
    // User Actions
    //------------------------------------------------------------------------------------------

    private val onCallCenterClicked = View.OnClickListener {
        dialCallCenter()
        AnalyticsEvents.logContactCallNow()
    }

    private val onMessengerClicked = View.OnClickListener {
        openMessenger()
        AnalyticsEvents.logContactChatViaMessenger()
    }

    private val onChatClicked = View.OnClickListener {
        loadChatConfig()
        AnalyticsEvents.logContactChatInApp()
    }

    private val onDismissClicked = View.OnClickListener {
        dismiss()
    }

    private val onBackgroundClicked = View.OnClickListener {
        dismiss()
    }

    private val updateVisitor = Observer<UserInfo?> { user ->
        visitorInfo = user?.let {
            if (it.isAuthenticated()) {
                VisitorInfo.Builder()
                    .name(it.getFullName())
                    .email(it.email)
                    .phoneNumber(it.phoneNumber)
                    .build()
            } else {
                null
            }
        }
    }

    private fun loadChatConfig() {
        subscription = localDataSource
            .observeLiveChatProvider()
            .subscribe({
                // Each emitted provider value is routed: one exact string starts the Zopim chat,
                // and every other value, including the second named one, opens the web chat.
                when (it) {
                    "zendesk" -> startZopimChat()
                    "tawk" -> openWebChat()
                    else -> openWebChat()
                }
            }, {
                // Errors are only logged, and the dialog stays open.
                logVerbose(javaClass, "ErrorGetConfig: ${it.message}")
            })
    }

    private fun dialCallCenter() {
        // Without a configured customer-service number, nothing happens and the dialog stays open;
        // a failing dial is reported, but the dialog is still dismissed.
        localDataSource.getConfiguration()?.customerService?.let { phoneNumber ->
            try {
                startActivity(
                    Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
                )
            } catch (tr: Throwable) {
                reportError(tr)
            }
            dismiss()
        }
    }

    private fun openMessenger() {
        // Default uri
        val messengerUri = "https://m.me/examplestore"
        val messengerUri1 = "http://www.m.me/examplestore"
        val messengerUri2 = "https://www.m.me/examplestore"
        val messengerUri3 = "http://messenger.com/examplestore"
        val messengerUri4 = "https://messenger.com/examplestore"
        val messengerUri5 = "http://www.messenger.com/examplestore"
        val messengerUri6 = "https://www.messenger.com/examplestore"
        // The URLs are tried in order, and the first one an activity accepts wins; the dialog is
        // dismissed whether or not any of them opened.
        if (tryOpenUrl(messengerUri)) {
            dismiss()
        } else if (tryOpenUrl(messengerUri1)){
            dismiss()
        }else if (tryOpenUrl(messengerUri2)){
            dismiss()
        }else if (tryOpenUrl(messengerUri3)){
            dismiss()
        }else if (tryOpenUrl(messengerUri4)){
            dismiss()
        }else if (tryOpenUrl(messengerUri5)){
            dismiss()
        }else if (tryOpenUrl(messengerUri6)){
            dismiss()
        }else {
            dismiss()
        }
    }

    private fun tryOpenUrl(url: String): Boolean {
        // startActivity throws when nothing can handle the intent; that failure is reported and
        // turned into false, so the caller can try the next URL.
        return try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            )
            true
        } catch (t: Throwable) {
            reportError(t)
            false
        }
    }

    private fun openWebChat() {
        val user = localDataSource.userInfo
        val url = StringBuffer()
        // The name has its accent marks stripped and its spaces removed, e.g. "Trần Văn" becomes
        // "TranVan"; in the phone number every "+84" is replaced by "0", e.g. "+84123" becomes
        // "0123".
        url.append("https://shop.example/live-chat/")
            .append("?name=${user?.getFullName()?.stripDiacritics()?.replace(" ", "")}")
            .append("&email=${user?.email}")
            .append("&phone=${user?.phoneNumber?.replace("+84", "0")}")
        LiveChatWebFragment.openLiveChat(this, url.toString())
        dismiss()
    }

    private fun startZopimChat() {
        // Visitor info is set before the session starts; when it is null, a required pre-chat form
        // collects the same three fields instead, and file sending and email transcripts are
        // turned off either way.
        ZopimChat.setVisitorInfo(visitorInfo)
        val configuration = ZopimChat.SessionConfig()
        configuration.fileSending(false)
        configuration.emailTranscript(EmailTranscript.DISABLED)
        if (visitorInfo == null) {
            val preChatForm = PreChatForm.Builder()
                .name(PreChatForm.Field.REQUIRED)
                .email(PreChatForm.Field.REQUIRED)
                .phoneNumber(PreChatForm.Field.REQUIRED)
                .build()
            configuration.preChatForm(preChatForm)
        }
        ZopimChatActivity.startActivity(context, configuration)
        dismiss()
    }

    //------------------------------------------------------------------------------------------
    // BaseFragment's implementations
    //------------------------------------------------------------------------------------------

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        // The window is stretched to full screen with a transparent background, so the root view
        // covers the screen and its click listener dismisses the dialog when the area around the
        // content is tapped.
        dialog.window?.let { window ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Clear FLAG_TRANSLUCENT_STATUS so the decor view's background can be painted
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

                // Let the window draw the system bar backgrounds
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            }
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.support_dialog, container, false)
    }

    override fun onDestroyView() {
        // observe in onViewCreated uses the fragment as owner, so removing the observers here
        // keeps a recreated view from adding a second one.
        baseViewModel.getUserState().removeObservers(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val helpPhone = getString(R.string.popup_call_center_message).trim()
        view.findViewById<TextView>(ViewIds.tvCallCenterMessage).text = helpPhone
        view.findViewById<TextView>(ViewIds.btnCallCenter).setOnClickListener(onCallCenterClicked)
        view.findViewById<TextView>(ViewIds.btnMessenger).setOnClickListener(onMessengerClicked)
        view.findViewById<TextView>(ViewIds.btnChatInApp).setOnClickListener(onChatClicked)
        view.findViewById<TextView>(ViewIds.btnCancel).setOnClickListener(onDismissClicked)
        view.setOnClickListener(onBackgroundClicked)
        baseViewModel.getUserState().observe(this, updateVisitor)
    }

    companion object {
        /**
         * NFD splits an accented letter into its base letter plus combining marks; this pattern
         * matches runs of those marks so they can be deleted.
         */
        private val diacriticsPattern = """\p{InCombiningDiacriticalMarks}+""".toRegex()
        // Removes accent marks from the text
        private fun CharSequence.stripDiacritics(): String =
            Normalizer.normalize(this, Normalizer.Form.NFD).replace(diacriticsPattern, "")
        private class ChatLauncher(clazz: Class<ChatSupportDialog>): BaseDialogBuilder(clazz, 3, false)
        /**
         * Shows the dialog by enqueuing a ChatLauncher built for this class on the given activity.
         */
        fun launch(activity: FragmentActivity) {
            ChatLauncher(ChatSupportDialog::class.java).enqueue(activity)
        }
    }
}
