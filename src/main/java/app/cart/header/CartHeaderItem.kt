/*
 * Shows a cart header that tracks how far the cart subtotal has reached a delivery target, with a
 * formatted message, an icon, a progress bar and a tick. Setting cart or tracker rebinds the item,
 * and bindView picks one target and fills the views. The progress bar reports back through
 * onProgressChanged and onProgressComplete. lastProgress keeps the target amount from the previous
 * bind, so a change of target can animate the bar through 0 or 100 before it settles on the new
 * share. Unbinding detaches the listener and clears that value.
 */
package app.cart.header

import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import com.sylatra.ui.widget.CartProgressBar
import com.google.gson.Gson
import app.cart.DeepLinkHandler
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ext.reportError
import app.ext.setColorSpanForText
import app.ext.setFontSpanForText
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseViewHolder
import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan
import app.product.detail.BaseItem
import java.util.regex.Pattern
import app.di2.LocaleManager
import app.data.model.CartInfo
import app.data.model.FormattedTextInfo
import app.model.UserInfo
import app.dialog3.WebFragment

class CartHeaderItem : BaseItem(), CartProgressBar.ProgressListener {

    var cart: CartInfo? = null
        set(value) {
            // Rebinds only when the new cart differs by !=, so setting the same cart again does
            // not redraw.
            if (field != value) {
                field = value
                rebind()
            }
        }

    private var tracker: UserInfo? = null

    override fun getLayoutRes(): Int {
        return  R.layout.cart_header_item
    }

    /**
     * Despite its name, this holds the target amount chosen at the last bind, not a percentage; it
     * stays null until the first bind after construction or unbind.
     */
    private var lastProgress : Long? = null

    override fun bindView(view: View) {
        val cart = cart
        val targets = cart?.targets
        val subTotal = cart?.subTotal ?: 0
        // First target still above the subtotal, else the first one reached exactly, else the largest one
        var target = if (cart != null && targets != null && !targets.isEmpty())
            // Example with target amounts 100 and 200: a subtotal of 150 picks 200 here; a
            // subtotal of 200 falls to the next pass, and 250 falls to the largest-amount pass.
            targets.firstOrNull{ subTotal < (it.targetAmount?:0) }
        else
            null

        if(target==null && cart != null && targets != null && !targets.isEmpty()){
            // Runs only when the subtotal is at or above every amount, so only an amount equal to
            // the subtotal can match.
            target = targets.firstOrNull{ subTotal <=(it.targetAmount?:0) }
        }

        if(target==null && cart!= null && targets != null) {
            // With an empty list maxByOrNull returns null, so the free-delivery branch below is
            // used.
            target = targets.maxByOrNull{ it.targetAmount?:0 }
        }

        if (target != null) {
            view.findViewById<FrameLayout>(R.id.shipping).visibility = View.VISIBLE
            val messageJson = target.message?.value
            val lts=messageJson?.let{ Gson().fromJson(it,FormattedTextInfo.FormattedTextData::class.java) }

            // The first target's message takes priority; the chosen target's message is used only
            // when the first one parses to null.
            if( !targets.isNullOrEmpty()) {
                val json = targets[0].message?.value
                val lt = Gson().fromJson(json, FormattedTextInfo.FormattedTextData::class.java)

                lt?.let {
                    view.findViewById<TextView>(R.id.txtMessage).text = buildTitle(lt)
                }?: run{
                    view.findViewById<TextView>(R.id.txtMessage).text = lts?.let { buildTitle(it) }
                }
            }


            // The target changed since the last bind. A higher target fills the bar to 100 first,
            // and onProgressComplete then continues from full. A lower target resets the bar to 0
            // without animation and animates up to the new share.
            if (lastProgress != null && lastProgress != (target.targetAmount ?: 0)) {
                if (lastProgress!! < target.targetAmount ?: 0)
                    view.findViewById<CartProgressBar>(R.id.cartProgressBar).progress = 100
                else {
                    view.findViewById<CartProgressBar>(R.id.cartProgressBar).setAnimationEnable(false)
                    view.findViewById<CartProgressBar>(R.id.cartProgressBar).progress = 0
                    view.findViewById<CartProgressBar>(R.id.cartProgressBar).setAnimationEnable(true)

                    view.findViewById<CartProgressBar>(R.id.cartProgressBar).progress =
                        percentOf(target.targetAmount ?: 0, subTotal)
                }
            } else {
                view.findViewById<CartProgressBar>(R.id.cartProgressBar).progress = percentOf(target.targetAmount ?: 0, subTotal)
            }


            // Stored for the next bind and for onProgressComplete, which reads it as the target
            // amount.
            lastProgress = target.targetAmount

            val shortDescription = target.shortDescription

            if (!shortDescription.isNullOrEmpty()) {
                view.findViewById<TextView>(R.id.txtDeliveryMessage).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.txtDeliveryMessage).text = shortDescription


            } else {
                view.findViewById<TextView>(R.id.txtDeliveryMessage).visibility = View.GONE
            }
            if (target.iconUrls.isNotEmpty()) {
                view.findViewById<com.sylatra.widgets.ImageView>(R.id.img).setImageURI(target.iconUrls[0])
            } else {
                view.findViewById<com.sylatra.widgets.ImageView>(R.id.img).setActualImageResource(2131231335)
            }
        } else {
            // No target applies, either because there is no cart or because the cart has no
            // targets, so a free-delivery message in the current language is shown with a full bar
            // and the tick.
            val lang = LocaleManager.getInstance().getLanguage(null)
            val json :String
            json = when (lang) {
                "vi" -> "{\"text\":\"Bạn đã được Giao hàng Miễn phí\",\"formattedTokens\":[{\"token\":\"Giao hàng Miễn phí\",\"attributes\":{\"fontStyle\":\"BOLD\"}}]}"
                "ja" -> "{\"text\":\"配達無料の対象となります。\",\"formattedTokens\":[{\"token\":\"配達無料\",\"attributes\":{\"fontStyle\":\"BOLD\"}}]}"
                else -> "{\"text\":\"You Qualify for Free Delivery\",\"formattedTokens\":[{\"token\":\"Free Delivery\",\"attributes\":{\"fontStyle\":\"BOLD\"}}]}"
            }

            val lt = Gson().fromJson(json, FormattedTextInfo.FormattedTextData::class.java)
            view.findViewById<TextView>(R.id.txtMessage).text = buildTitle(lt)
            view.findViewById<com.sylatra.widgets.ImageView>(R.id.img).setActualImageResource(2131231335)
            view.findViewById<CartProgressBar>(R.id.cartProgressBar).progress = 100
            getItemView()?.findViewById<ImageView>(R.id.img_tick)?.visibility = View.VISIBLE
        }
    }

    /**
     * Integer share of subtotal over the target, e.g. subtotal 150000 against 200000 gives 75; a
     * target of zero counts as already met and gives 100, and a subtotal beyond the target exceeds 100.
     */
    private fun percentOf(number: Long, percent: Long): Int {
        return if (number == 0L) 100 else (percent * 100 / number).toInt()
    }

    private fun buildTitle(c: FormattedTextInfo.FormattedTextData): SpannableStringBuilder {
        // Matches amounts such as "150.000" or "150.000đ": digits followed by one or more
        // dot-separated groups of three, and an optional trailing đ.
        val p = Pattern.compile("^[0-9]+(\\.[0-9]{3})+(đ)?$")
        val words = c.formattedTokens

        // Throws if formattedTokens is null, so every message passed in must carry a token list.
        val size = words?.size!!

        val assets = findBoundView()?.resources?.assets
        val typeface = Typeface.createFromAsset(assets, "fonts/Montserrat-Regular.ttf")

        val span: SpannableStringBuilder = SpannableStringBuilder(c.text)

        // The regular font covers the whole text, and each token is then overlaid with the bold
        // font.
        span.setSpan(typeface, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        for (i in 0 until size) {
            val word = words?.get(i)?.token
            val m = p.matcher(word!!)
            if (m.find()) {
                // Only tokens that match the amount pattern get the color; every token gets the
                // bold font.
                span.setColorSpanForText(Color.parseColor("#FD9717"), word)
            }
            val assets = findBoundView()?.resources?.assets
            val typeface = Typeface.createFromAsset(assets, "fonts/Montserrat-Bold.ttf")
            span.setFontSpanForText(CalligraphyTypefaceSpan(typeface), word)

        }

        return span
    }

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // The listener and click handler are set on each bind, and unbindViewHolder detaches the
        // listener again.
        super.bindView(view, position, adapter, payloads)

        view.findViewById<CartProgressBar>(R.id.cartProgressBar).listener = this
        view.findViewById<ImageView>(R.id.imgDelivery).setOnClickListener{openDeepLink(it)}
    }

    override fun onProgressChanged(progress: Int) {
        // Any value other than 100 hides the tick. Only a bar that completes at full in
        // onProgressComplete, or the free-delivery branch of bindView, shows it again.
        if(progress!=100 && getItemView()?.findViewById<ImageView>(R.id.img_tick)?.visibility!= View.INVISIBLE)
            getItemView()?.findViewById<ImageView>(R.id.img_tick)?.visibility = View.INVISIBLE
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseViewHolder?,
        position: Int
    ) {
        findBoundView()?.findViewById<CartProgressBar>(R.id.cartProgressBar)?.listener = null
        // Clearing this makes the next bind set the progress directly, with no animation through 0
        // or 100.
        lastProgress = null
        super.unbindViewHolder(adapter, holder, position)
    }

    fun setTracker(tracker: UserInfo?) {
        // Like the cart setter, this rebinds only when the value changes.
        if (tracker != this.tracker) {
            this.tracker = tracker
            rebind()
        }
    }

    override fun onProgressComplete(progressBar: CartProgressBar) {
        val subTotal = cart?.subTotal ?: 0
        val targetAmount = lastProgress ?: 0

        // With no cart or a target of zero there is no share to settle on, so the bar stays where
        // it stopped.
        if (cart == null || targetAmount == 0L) return

        // Clamped so that a subtotal above the target shows as 100. Example: subtotal 250 against
        // 200 gives 125, which becomes 100.
        val percentage = percentOf(targetAmount, subTotal).coerceIn(0, 100)

        when {
            // full - full
            percentage == 100 && progressBar.progress == 100 -> {
                getItemView()?.findViewById<ImageView>(R.id.img_tick)?.visibility = View.VISIBLE
            }
            // zero - zero
            percentage == 0 && progressBar.progress == 0 -> {
                //do nothing
            }
            // zero - full
            progressBar.progress == 0 -> {
                progressBar.setAnimationEnable(false)
                progressBar.progress = 100
                progressBar.setAnimationEnable(true)

                if (percentage != 100) {
                    progressBar.progress = percentage
                } else {
                    progressBar.invalidate()
                }
            }
            // full - zero
            progressBar.progress == 100 -> {
                progressBar.setAnimationEnable(false)
                progressBar.progress = 0
                progressBar.setAnimationEnable(true)

                if (percentage != 0) {
                    progressBar.progress = percentage
                } else {
                    progressBar.invalidate()
                }
            }
        }
    }

    private fun openDeepLink(v: View) {
        val context = v.context

        // The link comes from the first target's description. An empty or missing value does
        // nothing.
        val url: String? = cart?.targets?.firstOrNull()?.description ?: ""
        if (!url.isNullOrEmpty()) {
            val u: Uri? = try {
                Uri.parse(url)
            } catch (e: Exception) {
                e.reportError()
                null
            }
            if (u != null) {
                val success = DeepLinkHandler.handleUri(context, u)
                // A link that DeepLinkHandler does not handle opens as a web page instead.
                if (!success) {
                    WebFragment.open(context, url, null)
                }
            }
        }
    }


}
