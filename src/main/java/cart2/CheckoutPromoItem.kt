/*
 * Renders the checkout summary card: subtotal, shipping fee, a reusable list of promotion rows and
 * a promo-code input. Pricing and promotion setters trigger a rebind only when the value changes,
 * and bindView then fills the layout from that state. Applied-promotion errors are stored without
 * a rebind and only show on the next bind. Clicks are routed through one onClick. It first reports
 * the current input text to the listener, then either applies a tapped promotion's code or opens
 * the promo-code screen.
 */
package cart2

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BackStackActivity
import app.data.model.CartInfo
import app.dialog3.WebFragment
import app.ext.formatPriceWithUnit
import app.ext.setColorSpanForText
import app.model.product.PromotionInfo
import app.model2.DiscountCodeError
import app.product.detail.BaseItem
import app.promocode.PromoCodeFragment
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ResourceIdRes
import com.sylatra.presentation.you.YouActivity
import com.sylatra.ui.widget.LinearLayoutManager
import com.yalantis.ucrop.R as UcropR

/**
 * The listener is optional, so every callback is null-safe and clicks still navigate when it is
 * absent.
 */
class CheckoutPromoItem(private val listener: PromoListener?) :
    BaseItem(), LinearLayoutManager.AlignableItem, View.OnClickListener {

    private var pricing: CartInfo? = null
    private var promotions: List<PromotionInfo>? = null
    /**
     * Server results per discount code, matched to promotion rows by code to choose the error text
     * shown under each row.
     */
    private var appliedPromotions: List<DiscountCodeError>? = null
    private val marginTop = 0
    private val marginBottom: Int = 80

    fun getPricing(): CartInfo? = pricing

    /**
     * Compares with equals, so setting an equal CartInfo does not cause a redundant rebind.
     */
    fun setPricing(value: CartInfo?) {
        if (value != pricing) {
            pricing = value
            rebind()
        }
    }

    fun getPromotions(): List<PromotionInfo>? = promotions

    fun setPromotions(value: List<PromotionInfo>?) {
        if (value != promotions) {
            promotions = value
            rebind()
        }
    }

    /**
     * Reads the live text from the bound view rather than from stored state; returns null when no
     * view is bound or the input is missing.
     */
    fun getPromoCode(): String? {
        val root = findBoundView()
        val input = root?.findViewById<EditText>(ViewIds.promoCodeInput)
        return input?.getText()?.toString()
    }

    /**
     * Unlike the other setters this does not rebind, so callers must trigger a bind afterwards for
     * error messages to update.
     */
    fun setAppliedPromotions(value: List<DiscountCodeError>?) {
        appliedPromotions = value
    }

    override fun getLayoutRes(): Int = R.layout.item_cart_recheckout

    override val margin: Int get() = marginTop

    override val gravity: Int get() = marginBottom

    override fun accepts(view: View): Boolean = view === findBoundView()

    /**
     * The current input text is reported on every click, whichever button was pressed, so the
     * listener sees typed edits before any apply or navigation.
     */
    override fun onClick(v: View?) {
        val id = v?.getId()
        listener?.onPromoCodeChanged(getPromoCode())
        if (id == UcropR.id.icon) {
            // Reads the code that bindPromotion stored as a tag on the promotion icon; a missing
            // or non-String tag ends the click silently.
            val promoCode = v?.getTag(ResourceIdRes.id_for_promo_code) as? String ?: return
            listener?.onPromoCodeApplied(promoCode)
        } else if (id == ResourceIdRes.enterPromoBtn) {
            val context = v?.getContext() ?: return
            val targetClass = PromoCodeFragment::class.java
            val containerClass = YouActivity::class.java
            BackStackActivity.Companion.navigate(
                context,
                targetClass,
                containerClass
            )
        }
    }

    interface PromoListener {
        fun getPromoCodeText(): String?
        fun onPromoCodeChanged(code: String?)
        fun onPromoCodeApplied(code: String)
    }

    @SuppressLint("SetTextI18n")
    private fun bindPromotion(item: PromotionInfo, view: View) {
        val context = view.context
        val redColor = ContextCompat.getColor(context, R.color.red)
        val discountValue = item.value
        val infoValue: String? = item.info
        // Trimmed so that whitespace-only info counts as empty and keeps the info icon hidden.
        val trimmed: String? = if (infoValue == null) null else infoValue.trim()
        view.findViewById<ImageView>(ViewIds.icon).setOnClickListener(this)
        view.findViewById<ImageView>(ViewIds.icon).setColorFilter(redColor)
        view.findViewById<ImageView>(ViewIds.icon).setTag(ResourceIdRes.id_for_promo_code, item.code)
        view.findViewById<TextView>(ViewIds.promotionCode).setText(item.code)
        val formatted = discountValue.formatPriceWithUnit(context)
        view.findViewById<TextView>(ViewIds.promotionValue).text = "- $formatted"
        if (trimmed == null) {
            view.findViewById<ImageView>(ViewIds.infoIcon).setVisibility(View.GONE)
        } else if (trimmed.length > 0) {
            view.findViewById<ImageView>(ViewIds.infoIcon).setVisibility(View.VISIBLE)
        } else {
            view.findViewById<ImageView>(ViewIds.infoIcon).setVisibility(View.GONE)
        }
        // Only the first applied entry with the same code is used; a promotion with no entry shows
        // no error.
        val discount = appliedPromotions?.firstOrNull { it.getDiscountCode() == item.code }
        if (discount != null) {
            val errorCode = discount.getErrorCode()?.toInt()
            // Codes 1 to 5 map to specific messages, null or 0 means no error, and any other code,
            // for example 7, falls back to the generic error text.
            val msgRes = when (errorCode) {
                1 -> R.string.checkout_payload_discountcode_expired_message
                4 -> R.string.checkout_payload_discountcode_was_used_message
                2 -> R.string.checkout_payload_discountcode_updated_message
                3 -> R.string.checkout_payload_discountcode_not_available_message
                5 -> R.string.checkout_payload_discountcode_uselimit_message
                null, 0 -> 0
                else -> R.string.checkout_payload_discountcode_error_message
            }
            if (msgRes != 0) {
                view.findViewById<TextView>(ViewIds.errorMessage)
                    .setText("(" + view.resources.getString(msgRes) + ")")
                view.findViewById<TextView>(ViewIds.errorMessage).setVisibility(View.VISIBLE)
                view.findViewById<ImageView>(ViewIds.infoIcon).setVisibility(View.GONE)
            } else {
                view.findViewById<TextView>(ViewIds.errorMessage).setVisibility(View.GONE)
            }
        } else {
            view.findViewById<TextView>(ViewIds.errorMessage).setVisibility(View.GONE)
        }
        // The listener follows the final visibility, so a hidden icon never keeps a stale handler
        // from an earlier binding of a reused row.
        if (view.findViewById<ImageView>(ViewIds.infoIcon).getVisibility() == View.VISIBLE) {
            view.findViewById<ImageView>(ViewIds.infoIcon)
                .setOnClickListener(View.OnClickListener { v ->
                    val info = trimmed
                    WebFragment.openWebWithTitle(v.context, null, info, null)
                })
        } else {
            view.findViewById<ImageView>(ViewIds.infoIcon).setOnClickListener(null)
        }
    }

    /**
     * Recycles child rows by index. With 2 items and 4 existing children, loopEnd is 3: rows 0 and
     * 1 are rebound and shown, and rows 2 and 3 are hidden. With 3 items and 1 child, row 0 is
     * rebound and rows 1 and 2 are inflated and appended.
     */
    private fun bindPromotions(
        items: List<PromotionInfo>,
        layout: LinearLayout
    ) {
        val existingCount = layout.getChildCount()
        // With no items and no children this is -1, and the guard below skips the loop.
        val loopEnd = maxOf(items.size, existingCount) - 1
        if (loopEnd >= 0) {
            for (index in 0..loopEnd) {
                if (index >= items.size) {
                    layout.getChildAt(index).setVisibility(View.GONE)
                } else if (index >= existingCount) {
                    val inflater = LayoutInflater.from(layout.context)
                    // Inflated without attaching so it can be appended with addView, which keeps
                    // child index aligned with item index.
                    val childView = inflater.inflate(
                        R.layout.item_cart_pay_promotion,
                        layout,
                        false
                    )
                    layout.addView(childView)
                    bindPromotion(items[index], childView)
                } else {
                    val existingView = layout.getChildAt(index)
                    existingView.setVisibility(View.VISIBLE)
                    bindPromotion(items[index], existingView)
                }
            }
        }
    }

    /**
     * Rebuilds the whole card from the current pricing and promotions each time, so views reused
     * by the list never keep old values.
     */
    override protected fun bindView(view: View) {
        val cart = getPricing()
        val subTotal = cart?.subTotal
        val shippingFee = cart?.shippingFee
        val promoList = getPromotions()
        if (subTotal != null) {
            val formattedSubTotal = subTotal.formatPriceWithUnit(view.context)
            view.findViewById<TextView>(ViewIds.subTotal).setText(formattedSubTotal)
        } else {
            view.findViewById<TextView>(ViewIds.subTotal).setText("")
        }
        if (shippingFee == null) {
            view.findViewById<TextView>(ViewIds.shippingFee).setText("")
        } else if (shippingFee <= 0L) {
            val textValue = view.resources.getString(R.string.cart_free_text)
            val color = ContextCompat.getColor(view.context, R.color.orange)
            val colored = SpannableStringBuilder(textValue)
            colored.setColorSpanForText(color, textValue)
            view.findViewById<TextView>(ViewIds.shippingFee).setText(colored)
        } else if (shippingFee >= 1L) {
            // Reads shippingFee again from the current pricing to format it; the branch only runs
            // when the earlier read was at least 1.
            val formattedShip = getPricing()?.let { it.shippingFee.formatPriceWithUnit(view.context) }
            view.findViewById<TextView>(ViewIds.shippingFee)
                .setText(formattedShip)
        }
        // Hides the whole container when the list is null or empty, so rows left in it from an
        // earlier bind are not shown.
        if (promoList != null && !promoList.isEmpty()) {
            view.findViewById<LinearLayout>(ViewIds.promotionContainer).setVisibility(View.VISIBLE)
            val layoutContainer = view.findViewById<LinearLayout>(ViewIds.promotionContainer)
            bindPromotions(promoList, layoutContainer)
        } else {
            view.findViewById<LinearLayout>(ViewIds.promotionContainer).setVisibility(View.GONE)
        }
        val editText = view.findViewById<EditText>(ViewIds.promoCodeInput)
        val promoText = listener?.getPromoCodeText()
        // The input is reset from the listener's text on every bind, so the listener must keep the
        // typed code or it is lost on rebind.
        editText?.setText(promoText)
        view.findViewById<TextView>(ViewIds.enterPromoBtn).setOnClickListener(this)
    }
}
