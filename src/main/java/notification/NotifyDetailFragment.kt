/*
 * Shows the detail of one notification. onViewCreated reads MESSAGE_ID from the arguments, asks
 * the view model to load that message, and observes messageData to fill in the title, date,
 * content text, an optional image, the link row and the contact block. The fields sender, link,
 * headline and body are set by that observer and read later by the see-more click handler, so a
 * click only carries data once a non-null message has arrived. MessageNavigator, built by
 * createNavigator, opens this fragment with the same MESSAGE_ID key. viewModel must be assigned
 * from outside, and while it is null nothing loads.
 */
package notification

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.cart.AnalyticsEvents
import app.cart.CartRepository2
import app.cart.DeepLinkHandler
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.NewsInfoSecond
import app.dialog3.WebFragment
import app.model.UserInfo
import app.ui.fragment.CollapsingTopBarFragment
import com.sylatra.consumer.R
import com.sylatra.ui.activity.single.SingleStackActivity
import com.sylatra.widgets.ImageView as WidgetImageView
import com.norvonor.lib.app.ResolvableLiveData
import flexible.lifecycle.ResolvableObserver
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.util.Locale

class NotifyDetailFragment : CollapsingTopBarFragment() {

    /**
     * Every use is null-safe, so leaving this null silently skips loading, observing and the top
     * bar action.
     */
    var viewModel: NotifyDetailViewModel? = null
    private var sender: String? = null
    private var link: String? = null
    private var headline: String? = null
    private var body: String? = null

    /**
     * Joins several parts in order: the working-time text, the hotline title in SemiBold, a space,
     * the hotline number, the email title in SemiBold, a space and the email address. Each font
     * span covers exactly its own title builder, so it stays on that title after appending.
     */
    private fun buildContactText(rootView: View) {
        val ctx = rootView.context ?: return
        val time_noti_detail = SpannableStringBuilder(getString(R.string.time_working_notification_detail))
        val title_email_notify_detail = SpannableStringBuilder(getString(R.string.title_email_notify_detail))
        title_email_notify_detail.setSpan(CalligraphyTypefaceSpan(TypefaceUtils.load(
                ctx.assets, "fonts/Montserrat-SemiBold.ttf")), 0, title_email_notify_detail.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val title_hotline_notify_detail = SpannableStringBuilder(getString(R.string.title_hotline_notify_detail))
        title_hotline_notify_detail.setSpan(CalligraphyTypefaceSpan(TypefaceUtils.load(
                ctx.assets, "fonts/Montserrat-SemiBold.ttf")), 0, title_hotline_notify_detail.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val contactText = time_noti_detail
                .append(title_hotline_notify_detail)
                .append(" ")
                .append(getString(R.string.hotline_support_notify_detail))
                .append(title_email_notify_detail)
                .append(" ")
                .append(getString(R.string.email_support_notify_detail))

        rootView.findViewById<TextView>(ViewIds.contactInfoText).also {
            it.text = contactText
        }
    }

    /**
     * Top bar action. It forwards the same MESSAGE_ID argument that onViewCreated loaded, and it
     * does nothing when that argument is absent.
     */
    private fun onActionClick(view: View) {
        val messageId = this.arguments?.getString("MESSAGE_ID")
        if (messageId != null) {
            viewModel?.openMessage(messageId)
        }
    }

    /**
     * The trimmed link is first offered to DeepLinkHandler. If parsing throws, intent stays null
     * and nothing opens, but the analytics event is still logged with the raw link.
     */
    private fun onLinkClick(view: View) {
        val context = context ?: return
        val account = viewModel?.account
        val customerId = account?.customerId
        var intent: Uri? = null

        try {
            intent = Uri.parse(link?.trim())
        } catch (ex: Exception) {

        }
        // Fall back to the in-app web page when no deep link handles the URI
        if (intent != null && !DeepLinkHandler.handleUri(context, intent)) {
            WebFragment.openWebWithTitle(activity, null, link?.trim(), null)
        }
        // sender holds the event detail id written by the messageData observer, so it is null
        // before the first message arrives.
        AnalyticsEvents.logNotificationSeeMore(userId = customerId, notificationId = sender, deeplink = link)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notify_detail, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.messageData?.removeObservers(this)
        // Leaving this view also resets the cart repository's select-all flag and cancels its
        // pending query.
        CartRepository2.setSelectAll(false)
        CartRepository2.cancelPendingQuery()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getTopBarView returns this fragment's own root, so these ids are looked up in
        // fragment_notify_detail.
        getTopBarView()?.apply {
            findViewById<ImageView>(ViewIds.topBarIcon).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.topBarTitle).visibility = View.VISIBLE
            findViewById<View>(ViewIds.topBarDivider).visibility = View.VISIBLE
            findViewById<ImageView>(ViewIds.topBarAction).visibility = View.VISIBLE
            findViewById<TextView>(ViewIds.topBarTitle).isAllCaps = false
            findViewById<ImageView>(ViewIds.topBarAction).setOnClickListener(::onActionClick)
        }
        setTitleRes(R.string.notification_page_title)
        // Without MESSAGE_ID the method returns here, before loading, binding the see-more button
        // or observing anything.
        val messageId = this.arguments?.getString("MESSAGE_ID") ?: return
        viewModel?.loadMessage(messageId)
        requireView().findViewById<TextView>(ViewIds.seeMoreButton).setOnClickListener(::onLinkClick)
        // Bound to viewLifecycleOwner, so updates stop with the view. Null messages are ignored
        // and leave the previous content in place.
        viewModel?.messageData?.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                view.findViewById<ConstraintLayout>(ViewIds.contentLayout).visibility = View.VISIBLE
                val images = it.notificationEventDetail?.notificationMessage()?.images()
                // The message content is shown in contentText, despite the variable's name.
                val urlImage = it.notificationEventDetail?.notificationMessage()?.content()
                sender = it.notificationEventDetail?.id()
                headline = it.notificationEventDetail?.notificationMessage()?.title()
                // body is the creation time and is shown in dateText.
                body = it.createdAt
                if (images != null && images.isNotEmpty()) {
                    var url: String? = null
                    if (images[0].fragments().assetsModel().origin?.fragments?.fileInfo?.url != null) {
                        url = images[0].fragments().assetsModel().origin?.fragments?.fileInfo?.url
                    }
                    // A missing width gives 0 and a missing height gives 1, so the ratio becomes
                    // 0.0 rather than a division by zero. For example, 1000 by 300 gives 3.333,
                    // which is formatted to "3.3" and parsed to 3.3f.
                    val wid = images[0].fragments().assetsModel().origin?.fragments?.fileInfo?.width?.toLong() ?: 0.toLong()
                    val hei = images[0].fragments().assetsModel().origin?.fragments?.fileInfo?.height?.toLong() ?: 1.toLong()
                    // Aspect ratio rounded to one decimal place
                    var width_height_ratio = String.format(Locale.US, "%.1f", wid.div(hei.toFloat())).toFloat()
                    view.findViewById<WidgetImageView>(ViewIds.notificationImage).visibility = View.VISIBLE
                    view.findViewById<WidgetImageView>(ViewIds.notificationImage).aspectRatio = width_height_ratio
                    view.findViewById<WidgetImageView>(ViewIds.notificationImage).setImageURI(url)
                } else
                    view.findViewById<WidgetImageView>(ViewIds.notificationImage).visibility = View.GONE
                // A missing universal link becomes an empty string, which keeps the link row from
                // being made visible.
                link = it.notificationEventDetail?.notificationMessage()?.universalLink()
                        ?: ""
                if (!link.isNullOrEmpty()) {
                    requireView().findViewById<LinearLayout>(ViewIds.linkLayout).visibility = View.VISIBLE
                }
                view.findViewById<TextView>(ViewIds.titleText).text = headline
                view.findViewById<TextView>(ViewIds.dateText).text = body
                view.findViewById<TextView>(ViewIds.contentText).text = urlImage
                buildContactText(view)
            }
        })
        // Observed with the fragment as owner at priority 3. A true value closes the screen
        // through back navigation, and every value returns true.
        viewModel?.closeEvent?.observe(this, object : ResolvableObserver<Boolean?> {
            override fun getPriority(): Int = 3

            override fun onChanged(value: Boolean?): Boolean {
                if (value == true) {
                    activity?.onBackPressed()
                }
                return true
            }
        })
    }

    /**
     * The whole root view serves as the top bar, and there is no large title.
     */
    override fun getTopBarView(): View? = view
    override fun getLargeTitleView(): View? = null

    /**
     * Opens the detail screen by one of three routes. With no host and a fragment present, it
     * starts SingleStackActivity from that fragment. With no host and no fragment, it starts the
     * activity from info.getActivity(). With a host, it adds a new instance to that host. It
     * returns true on every path.
     */
    private class MessageNavigator(private val messageId: String) : FragmentCommunicator.Receiver {
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            val host = info.getHost()
            if (host == null) {
                val fragment = info.getFragment()
                if (fragment != null) {
                    SingleStackActivity.LAUNCHER.startFromFragment(fragment,
                            NotifyDetailFragment::class.java, buildArgs())
                } else {
                    SingleStackActivity.LAUNCHER.start(info.getActivity(),
                            NotifyDetailFragment::class.java, buildArgs())
                }
            } else {
                val targetFragment = NotifyDetailFragment()
                targetFragment.arguments = buildArgs()
                host.addScreen(targetFragment)
            }
            return true
        }

        /**
         * The key must match the "MESSAGE_ID" that onViewCreated and onActionClick read.
         */
        private fun buildArgs(): Bundle {
            return Bundle().apply {
                putString("MESSAGE_ID", messageId)
            }
        }
    }

    /**
     * onViewCreated calls loadMessage and then observes messageData. openMessage backs the top bar
     * action, and a true closeEvent pops the screen.
     */
    interface NotifyDetailViewModel {
        val account: UserInfo?
        val messageData: LiveData<NewsInfoSecond?>?
        val closeEvent: ResolvableLiveData<Boolean?>?
        fun loadMessage(messageId: String?)
        fun openMessage(messageId: String?)
    }

    companion object {
        fun createNavigator(messId: String): FragmentCommunicator.Receiver {
            return MessageNavigator(messId)
        }
    }
}
