/*
 * Models a notification popup as a Trigger built with code 3. bindView fills a view's title,
 * message, icon and image from the optional fields, and handleClick logs a button open and chooses
 * where to navigate. A non-blank orderId supplies fallback title and message text and takes the
 * first navigation branch. deepLink and the back-in-stock flag are consulted only when there is no
 * orderId, and the stored Context is used only to launch the back-in-stock tab.
 */
package app.trigger2

import android.content.Context
import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.cart.AnalyticsEvents
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.di.TabListFragment
import app.ext.setFontForText
import app.orderdetail.OrderDetailFragment
import app.trigger.Trigger
import com.facebook.drawee.view.SimpleDraweeView
import com.sylatra.consumer.R
import notification.NotifyDetailFragment

class OpenNotificationDialog(
        private val title: String? = null,
        private val message: String? = null,
        private val notificationId: String? = null,
        private val imageUrl: String? = null,
        private val orderId: String? = null,
        private val orderToken: String? = null,
        private val backInStockEnabled: Boolean? = null,
        private val context: Context? = null,
        private val buttonText: String? = null,
        private val buttonUrl: String? = null,
        private val deepLink: String? = null
                            ) : Trigger(3)
{
    /**
     * A non-blank title wins and is trimmed, so "  Sale " becomes "Sale". Failing that, a
     * non-blank orderId gives the order-success string resource, passed whole to setFontForText
     * with the SemiBold font asset. Otherwise the result is null, which leaves the TextView empty.
     */
    private fun buildTitle(resources: Resources): CharSequence?
    {
        return when
        {
            !title.isNullOrBlank() -> title.trim()
            !title.isNullOrBlank() && backInStockEnabled == true ->
                SpannableStringBuilder(title).setFontForText("fonts/Montserrat-SemiBold.ttf", title, resources.assets)
            !orderId.isNullOrBlank() ->
            {
                val text = resources.getString(R.string.notification_order_success_title)
                SpannableStringBuilder(text).setFontForText("fonts/Montserrat-SemiBold.ttf", text, resources.assets)
            }
            else -> null
        }
    }

    /**
     * Follows the same order as buildTitle: a trimmed message comes first. With an orderId, the
     * success message is formatted with orderToken and only the token text goes to setFontForText.
     * Otherwise the result is null.
     */
    private fun buildMessage(resources: Resources): CharSequence?
    {
        return when
        {
            !message.isNullOrBlank() -> message.trim()
            !message.isNullOrBlank() && backInStockEnabled == true ->
                SpannableStringBuilder(message).setFontForText("fonts/Montserrat-SemiBold.ttf", message, resources.assets)
            !orderId.isNullOrBlank() ->
            {
                val token = "$orderToken"
                SpannableStringBuilder(resources.getString(
                        R.string.notification_order_success_message, token
                                                          )).setFontForText("fonts/Montserrat-SemiBold.ttf", token, resources.assets)
            }
            else -> null
        }
    }

    /**
     * The view must contain notificationTitle, notificationMessage, notificationIcon and
     * notificationImage; if one is missing, the non-null calls on it throw.
     */
    fun bindView(view: View)
    {
        val resources = view.resources
        view.findViewById<TextView>(ViewIds.notificationTitle).text = buildTitle(resources)

        view.findViewById<TextView>(ViewIds.notificationMessage).text = buildMessage(resources)

        // The icon stays hidden unless there is a non-blank orderId or backInStockEnabled is
        // exactly true; a null flag counts as false.
        if (orderId.isNullOrBlank() && backInStockEnabled != true)
        {
            view.findViewById<ImageView>(ViewIds.notificationIcon).visibility = View.GONE
        }
        else
        {
            view.findViewById<ImageView>(ViewIds.notificationIcon).visibility = View.VISIBLE
            // drawable resource id of the notification icon
            view.findViewById<ImageView>(ViewIds.notificationIcon).setImageResource(
                    2131231091
                                                                     )
        }

        // The image view is shown and loaded with the trimmed URL only for a non-blank imageUrl.
        // Otherwise it is set to GONE rather than left in its previous state.
        if (!imageUrl.isNullOrBlank())
        {
            view.findViewById<SimpleDraweeView>(ViewIds.notificationImage).visibility = View.VISIBLE
            view.findViewById<SimpleDraweeView>(ViewIds.notificationImage).setImageURI(imageUrl.trim())
        }
        else
        {
            view.findViewById<SimpleDraweeView>(ViewIds.notificationImage).visibility = View.GONE
        }
    }

    /**
     * The analytics open event fires only when buttonUrl and buttonText are both non-empty, and it
     * does so whatever navigation follows.
     */
    fun handleClick(communicator: FragmentCommunicator?)
    {
        if (!buttonUrl.isNullOrEmpty()) if (!buttonText.isNullOrEmpty())
            AnalyticsEvents.instance.logNotificationOpen(buttonText, buttonUrl)

        // Only the first matching branch runs. An orderId opens order details with the trimmed id
        // and token; otherwise deepLink opens the notification detail; otherwise the back-in-stock
        // flag launches that tab. With no match, or a null communicator or context, nothing opens.
        when
        {
            !orderId.isNullOrBlank() ->
            {
                communicator?.register(
                        OrderDetailFragment.OrderDetailFactory.create(
                                orderId.trim(), orderToken?.trim())
                                        )
            }
            !deepLink.isNullOrBlank() ->
            {
                communicator?.register(NotifyDetailFragment.createNavigator(deepLink))
            }
            backInStockEnabled == true ->
            {
                // Open tab back in stock
                context?.let {
                    TabListFragment.launch(it, TabListFragment.TabId.BackInStock)
                }
            }
        }
    }

    /**
     * Equality and hash use the base state plus title, message, notificationId, imageUrl, orderId
     * and orderToken; backInStockEnabled, context, the button fields and deepLink take no part.
     */
    override fun equals(other: Any?): Boolean
    {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as OpenNotificationDialog

        if (title != other.title) return false
        if (message != other.message) return false
        if (notificationId != other.notificationId) return false
        if (imageUrl != other.imageUrl) return false
        if (orderId != other.orderId) return false
        if (orderToken != other.orderToken) return false

        return true
    }

    override fun hashCode(): Int
    {
        var result = super.hashCode()
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (notificationId?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (orderId?.hashCode() ?: 0)
        result = 31 * result + (orderToken?.hashCode() ?: 0)
        return result
    }

    /**
     * Shows only title, message, orderId and orderToken plus the base text.
     */
    override fun toString(): String
    {
        return ("OpenNotificationDialog(title=$title, message=$message, orderId=$orderId, " +
                "orderToken=$orderToken, ${super.toString()})")
    }


}
