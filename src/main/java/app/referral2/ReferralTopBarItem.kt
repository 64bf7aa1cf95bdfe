/*
 * Shows the referral header card in a FlexibleAdapter list: the member badge, the customer's
 * referral code, a styled reward message and a rewards counter, plus buttons that share or copy
 * the code. The four Long fields and the code taken from an observed UserInfo feed bindCard, which
 * runs on every bind and again from onRefresh or onChanged once the view is attached. Share
 * buttons fetch templates from the weakly held Callback's Single off the main thread and act on
 * the main thread. Each share path picks one template by type and does nothing if none matches or
 * the Single fails.
 */
package app.referral2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds
import app.ext.formatLong
import app.ext.reportError
import app.ext.setAbsoluteSizeSpanForText
import app.ext.setColorSpanForText
import app.ext.setFontForText
import app.home.items.ActionListener
import app.model.UserInfo
import app.query.GetReferralTemplatesQuery
import app.query.GetReferralTemplatesQuery.ReferralTemplate
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.data.type.ReferralTemplateType
import com.facebook.share.model.ShareLinkContent
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import java.net.URLEncoder
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import com.facebook.share.widget.ShareDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Also observes UserInfo so the referral code can arrive after the item is bound, and is compared
 * by its code and the four counters.
 */
class ReferralTopBarItem(
    var expireCoins: Long?,
    var value: Long?,
    var limit: Long?,
    var count: Long?,
    callback: Callback,
) : BaseItem(), ActionListener, Observer<UserInfo> {

    /**
     * Supplied by the hosting screen; the item reads its flags on every bind and subscribes to
     * templates anew on each share click.
     */
    interface Callback {
        /**
         * When true, the badge text, premium text, image and clickable premium layout are all
         * shown.
         */
        val isPremium: Boolean
        /**
         * Consulted only when isPremium is false; it shows just the member text.
         */
        val isTrialActive: Boolean
        /**
         * Subscribed once per share click; its error case makes the click do nothing.
         */
        val templates: Single<List<GetReferralTemplatesQuery.ReferralTemplate>>

        /**
         * Receives the whole item view, not the clicked premium layout.
         */
        fun onViewClicked(v: View)
    }

    /** The referral screen, which knows this item as its header (ReferralItem). */
    interface Listener : Callback

    /** The item's bound view, or null while it is not bound. */
    val itemView: View?
        @JvmName("itemViewOrNull") get() = getItemView()

    // The referral settings in the order ReferralManager.Settings holds them: reward coins,
    // friend's discount value, limit and reward count.
    fun setAmount(amount: Long) {
        expireCoins = amount
    }

    /**
     * Writes value, which bindCard formats into the card message; the view changes only after
     * updateItem or another rebind.
     */
    fun setLimit(limit: Long) {
        value = limit
    }

    /**
     * Writes limit, used as the second number of the rewards line and for choosing the plural
     * label.
     */
    fun setBonus(bonus: Long) {
        this.limit = bonus
    }

    /**
     * Writes count, the first number of the rewards line.
     */
    fun setDelay(delay: Long) {
        count = delay
    }

    /** Rebinds the bound view, if any, with the current values. */
    fun updateItem() {
        // Does nothing while the item is not bound, because onRefresh returns early without a
        // view.
        onRefresh()
    }

    /**
     * Customer code from the last UserInfo; null until one arrives and again after a null
     * UserInfo.
     */
    private var code: kotlin.String? = null

    /**
     * Weak so the item, which lives in the adapter, does not keep the screen alive; once it is
     * cleared, clicks and premium flags are ignored.
     */
    private val callbackRef = WeakReference(callback)

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?,
    ) {
        // Fills text and visibility before wiring listeners so a recycled view never shows stale
        // values.
        bindCard(view)

        // The whole item view is handed to the callback, not the clicked child
        view.findViewById<View>(ViewIds.premiumLayout).setOnClickListener { onCardClicked(view) }
        view.findViewById<View>(ViewIds.emailShareButton).setOnClickListener {
            onEmailClicked()
        }
        view.findViewById<View>(ViewIds.otherShareButton).setOnClickListener {
            onChooserClicked()
        }
        view.findViewById<TextView>(ViewIds.referralCodeText).setOnClickListener { v -> onCopyCodeClicked(v) }
        view.findViewById<View>(ViewIds.facebookShareButton).setOnClickListener { v ->
            onFacebookClicked(
                v
            )
        }
    }

    override fun getLayoutRes(): Int
        = R.layout.referral_top_bar_item

    /**
     * Includes code and all four counters so the adapter treats an item with a new code or new
     * numbers as changed.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ReferralTopBarItem

        if (code != other.code) return false
        if (expireCoins != other.expireCoins) return false
        if (value != other.value) return false
        if (limit != other.limit) return false
        return if (count != other.count) false else true
    }

    /**
     * Hashes the same fields equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (code?.hashCode() ?: 0)
        result = 31 * result + (expireCoins?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (limit?.hashCode() ?: 0)
        result = 31 * result + (count?.hashCode() ?: 0)
        return result
    }

    /**
     * A null UserInfo clears the code, which disables the link-sharing button on the next bind.
     */
    override fun onChanged(ui: UserInfo?) {
        code = ui?.customerCode
        onRefresh()
    }

    override fun onRefresh() {
        // Skipped while unbound; the next bindView reads the current fields anyway.
        val view = getItemView() ?: return
        bindCard(view)
    }

    /**
     * The code is inserted as is, so a null code yields the text "null" in the link.
     */
    private fun buildShareUrl(): String {
        return String.format("https://invite.example/i/%s", code)
    }

    /**
     * Mails the chosen template through a mailto URI, with subject and body URL-encoded as UTF-8.
     */
    private fun openMailto(t: ReferralTemplate) {
        val view = getItemView() ?: return
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            val body = URLEncoder.encode(t.body, "utf-8")
            intent.data = Uri.parse("mailto:?subject=" + URLEncoder.encode(t.title, "utf-8") + "&body=" + body)
            view.context.startActivity(intent)
        } catch (e: Throwable) {
            // Any failure, such as no app handling the mail intent, is reported and the same
            // template is offered through the generic share chooser instead.
            e.reportError()
            openChooser(t)
        }
    }

    /**
     * Sends the template as plain text, body as EXTRA_TEXT and title as EXTRA_TITLE, through a
     * system chooser; failures are only reported.
     */
    private fun openChooser(t: ReferralTemplate) {
        val view = getItemView() ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, t.body)
        intent.putExtra(Intent.EXTRA_TITLE, t.title)
        try {
            view.context.startActivity(Intent.createChooser(intent, view.resources.getString(R.string.share_others_title)))
        } catch (e: Throwable) {
            e.reportError()
        }
    }

    private fun onCardClicked(v: View) {
        callbackRef.get()?.onViewClicked(v)
    }

    @SuppressLint("CheckResult")
    private fun onEmailClicked() {
        // The Disposable is not kept, so the subscription outlives nothing but its own Single; on
        // error the list argument is null, the find yields null and the lambda returns without
        // sharing or logging.
        callbackRef.get()?.templates
            ?.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { templates, _ ->
                val t = templates
                    ?.find { it.type == ReferralTemplateType.EMAIL }
                    ?: return@subscribe
                // The analytics event is logged after the mail attempt, including when it fell
                // back to the chooser.
                openMailto(t)
                AnalyticsEvents.instance.logShareYourCodeEmail()
            }
    }

    @SuppressLint("CheckResult")
    private fun onChooserClicked() {
        // Same fetch and template rule as the email button: only an EMAIL template is used, here
        // passed to the chooser.
        callbackRef.get()?.templates
            ?.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { templates, _ ->
                val t = templates
                    ?.find { it.type == ReferralTemplateType.EMAIL }
                    ?: return@subscribe
                openChooser(t)
                AnalyticsEvents.instance.logShareYourCodeOther()
            }
    }

    private fun onCopyCodeClicked(view: View) {
        val clipboard =
            view.context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        // Without a clipboard service the tap does nothing, with no toast and no analytics.
        if (null != clipboard) {
            try {
                // The share link, not the bare code, is both the clip label and its text.
                val clip = ClipData.newPlainText(buildShareUrl(), buildShareUrl())
                clipboard.setPrimaryClip(clip)
                Toast.makeText(view.context, R.string.referral_friend_copied_clipboard_text, Toast.LENGTH_SHORT)
                    .show()
                // Logged only after the clip was set and the toast shown; an exception skips it.
                AnalyticsEvents.instance.logCopyReferralCode(code)
            } catch (ex: Exception) {
                ex.reportError()
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun onFacebookClicked(view: View) {
        // ShareDialog needs an Activity, so a view attached to another kind of context ignores the
        // tap.
        val activity = view.context as? Activity ?: return
        callbackRef.get()?.templates
            ?.subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe { templates, _ ->
                val t = templates
                    ?.find { it.type == ReferralTemplateType.FACEBOOK }
                    ?: return@subscribe
                // Built inside the callback so it uses the Activity captured at click time, on the
                // main thread.
                val shareDialog = ShareDialog(activity)
                val content = ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(buildShareUrl()))
                    .setQuote(t.body)
                    .build()
                // AUTOMATIC lets the library choose between the native app and its web dialog.
                shareDialog.show(content, ShareDialog.Mode.AUTOMATIC)
                AnalyticsEvents.instance.logShareYourCodeFacebook()
            }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCard(view: View) {
        // Drives whether the link-sharing button is enabled; the code text is bound either way.
        val hasProfile = null != code
        val callback = callbackRef.get()
        // Premium wins over trial: premium shows all four badge views, trial only the member text,
        // and with no callback or neither flag all four are gone.
        if (callback?.isPremium == true) {
            view.findViewById<TextView>(ViewIds.memberText).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.premiumText).visibility = View.VISIBLE
            view.findViewById<ImageView>(ViewIds.premiumImage).visibility = View.VISIBLE
            view.findViewById<View>(ViewIds.premiumLayout).visibility = View.VISIBLE
        } else if (callback?.isTrialActive == true) {
            view.findViewById<TextView>(ViewIds.memberText).visibility = View.VISIBLE
            view.findViewById<TextView>(ViewIds.premiumText).visibility = View.GONE
            view.findViewById<ImageView>(ViewIds.premiumImage).visibility = View.GONE
            view.findViewById<View>(ViewIds.premiumLayout).visibility = View.GONE
        } else {
            view.findViewById<TextView>(ViewIds.memberText).visibility = View.GONE
            view.findViewById<TextView>(ViewIds.premiumText).visibility = View.GONE
            view.findViewById<ImageView>(ViewIds.premiumImage).visibility = View.GONE
            view.findViewById<View>(ViewIds.premiumLayout).visibility = View.GONE
        }
        view.findViewById<View>(ViewIds.facebookShareButton).isEnabled = hasProfile
        view.findViewById<TextView>(ViewIds.referralCodeText).text = "$code"

        val r = view.resources
        // A null counter becomes an empty string before it is placed in the highlight format.
        val eCoins = expireCoins?.formatLong() ?: ""
        val eCoinsHighlight = r.getString(R.string.your_pocket_expire_coins_highlight_text, eCoins)

        val v = value?.formatLong() ?: ""
        val vHighlight = r.getString(R.string.value_text_format, v)

        // The highlighted pieces are placed into the message first so the span helpers can locate
        // them by their text.
        val cs =
            SpannableStringBuilder(r.getString(R.string.referral_friend_card_message_text, eCoinsHighlight, vHighlight))
        cs.setFontForText("fonts/Montserrat-SemiBold.ttf", eCoinsHighlight, r.assets)
        cs.setColorSpanForText(ContextCompat.getColor(view.context, R.color.orange), eCoinsHighlight)
        // Resizes a second highlight string, not eCoinsHighlight, wherever it occurs in the
        // message.
        cs.setAbsoluteSizeSpanForText(12, r.getString(R.string.referral_friend_card_message_highlight_text))
        view.findViewById<TextView>(ViewIds.expireCoinsText).text = eCoins
        view.findViewById<TextView>(ViewIds.cardMessageText).text = cs

        val cs2 = SpannableStringBuilder(r.getString(R.string.referral_friend_code_sub_title))
        cs2.setFontForText(
            "fonts/Montserrat-SemiBold.ttf",
            r.getString(R.string.referral_friend_code_sub_title_highlight),
            r.assets
        )
        view.findViewById<TextView>(ViewIds.codeSubTitleText).text = cs2

        // Null counters count as zero.
        val count = this.count ?: 0L
        val limit = this.limit ?: 0L
        var plural = false
        // With a positive limit, the line shows count and limit and the plural follows the limit;
        // for example count 2 and limit 1 gives the two-number text with the singular label. With
        // limit 0 it shows just the count, and count 1 gives "1" plus the singular label.
        val rewards = if (limit > 0) {
            plural = limit > 1
            r.getString(R.string.referral_friend_reward_value_text, count.toString(), limit.toString())
        } else {
            plural = count > 1
            count.toString()
        }
        // The label is appended with a space after the number text.
        view.findViewById<TextView>(ViewIds.rewardsText).text =
            rewards + " " + if (!plural) r.getString(R.string.referral_friend_reward_text) else r.getString(R.string.referral_friend_rewards_text)
    }
}
