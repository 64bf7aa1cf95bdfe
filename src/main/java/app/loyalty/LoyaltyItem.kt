/*
 * Binds one loyalty-reward row in a FlexibleAdapter list: an icon, a coloured label and a sentence
 * built from a template and an amount. bindView picks one of four style methods by level. Each
 * style method picks an icon from the reward type and colours the label by whether the reward is
 * active. bindView then sets the label and has setFormattedText fill the template's "{x}"
 * placeholder with the amount formatted by formatValue. The four style methods differ only in
 * their active-reward icon ids; the inactive icon, the fallback icon and both label colours are
 * the same in all of them.
 */
package app.loyalty

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.data.type.LevelType
import com.sylatra.data.type.RewardType
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.text.DecimalFormat

/**
 * Only active values of exactly true count as active; null is treated like false. A null or
 * unlisted reward gets the fallback icon, and a null template clears the template view.
 */
class LoyaltyItem(
  private val level: LevelType?,
  private val reward: RewardType?,
  private val label: String?,
  private val template: String?,
  private val amount: Double?,
  private val active: Boolean?
) : BaseItem() {

  /**
   * The icon for each reward comes from this method's own set of ids; a null reward or one not
   * listed falls to the else branch and its shared fallback icon.
   */
  private fun applyPremiumStyle(view: View) {
    if (active == true) {
      when (reward) {
        RewardType.ANNUAL_HOLIDAY_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231125)
        RewardType.BIRTH_DAY_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231054)
        RewardType.CASH_BACK_PER_ORDER -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231111)
        RewardType.EXCLUSIVE_SHOPPING_EVENTS -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231199)
        RewardType.FREES_SHIPPING_ALWAYS -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231195)
        RewardType.NEW_TIER_WELCOME_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231237)
        RewardType.REFER_A_FRIEND -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231116)
        RewardType.SOCIAL_ENGAGEMENT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231203)
        else -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231247)
      }
      view.findViewById<TextView>(ViewIds.labelView)?.setTextColor(Color.parseColor("#333132"))
    } else {
      // Inactive rows get the same icon and label colour for every reward and every level, since
      // this branch is identical in all four style methods.
      view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231146)
      view.findViewById<TextView>(ViewIds.labelView)?.setTextColor(Color.parseColor("#9c9c9c"))
    }
  }

  /**
   * This style is also the fallback when level is null or is none of the four handled values.
   */
  private fun applyInsiderStyle(view: View) {
    if (active == true) {
      when (reward) {
        RewardType.ANNUAL_HOLIDAY_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231124)
        RewardType.BIRTH_DAY_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231053)
        RewardType.CASH_BACK_PER_ORDER -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231110)
        RewardType.EXCLUSIVE_SHOPPING_EVENTS -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231198)
        RewardType.FREES_SHIPPING_ALWAYS -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231194)
        RewardType.NEW_TIER_WELCOME_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231236)
        RewardType.REFER_A_FRIEND -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231115)
        RewardType.SOCIAL_ENGAGEMENT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231204)
        else -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231247)
      }
      view.findViewById<TextView>(ViewIds.labelView)?.setTextColor(Color.parseColor("#333132"))
    } else {
      view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231146)
      view.findViewById<TextView>(ViewIds.labelView)?.setTextColor(Color.parseColor("#9c9c9c"))
    }
  }

  private fun applyStarStyle(view: View) {
    if (active == true) {
      // The when compares the nullable enum with equals, so a null reward reaches else instead of
      // throwing.
      when (reward) {
        RewardType.ANNUAL_HOLIDAY_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231127)
        RewardType.BIRTH_DAY_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231056)
        RewardType.CASH_BACK_PER_ORDER -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231113)
        RewardType.EXCLUSIVE_SHOPPING_EVENTS -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231201)
        RewardType.FREES_SHIPPING_ALWAYS -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231197)
        RewardType.NEW_TIER_WELCOME_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231239)
        RewardType.REFER_A_FRIEND -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231118)
        RewardType.SOCIAL_ENGAGEMENT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231206)
        else -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231247)
      }
      view.findViewById<TextView>(ViewIds.labelView)?.setTextColor(Color.parseColor("#333132"))
    } else {
      view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231146)
      view.findViewById<TextView>(ViewIds.labelView)?.setTextColor(Color.parseColor("#9c9c9c"))
    }
  }

  private fun applyVipStyle(view: View) {
    if (active == true) {
      when (reward) {
        RewardType.ANNUAL_HOLIDAY_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231126)
        RewardType.BIRTH_DAY_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231055)
        RewardType.CASH_BACK_PER_ORDER -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231112)
        RewardType.EXCLUSIVE_SHOPPING_EVENTS -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231200)
        RewardType.FREES_SHIPPING_ALWAYS -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231196)
        RewardType.NEW_TIER_WELCOME_GIFT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231238)
        RewardType.REFER_A_FRIEND -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231117)
        RewardType.SOCIAL_ENGAGEMENT -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231205)
        else -> view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231247)
      }
      view.findViewById<TextView>(ViewIds.labelView)?.setTextColor(Color.parseColor("#333132"))
    } else {
      view.findViewById<ImageView>(ViewIds.iconView)?.setImageResource(2131231146)
      view.findViewById<TextView>(ViewIds.labelView)?.setTextColor(Color.parseColor("#9c9c9c"))
    }
  }

  /**
   * Turns amount into text for the template. The pattern 0.# keeps at least one integer digit and
   * at most one decimal, so a trailing zero is dropped.
   */
  private fun formatValue(value: Double?): String {
    // Examples: 5.0 gives "5", 0.5 gives "0.5" and 12.34 gives "12.3". The pattern has no
    // grouping, so 1234.5 gives "1234.5". The decimal separator follows the default locale.
    val df = DecimalFormat("0.#")
    // A null value gives an empty string, since DecimalFormat does not accept null.
    return if (value == null) "" else df.format(value)
  }

  /**
   * Takes the non-null template from bindView, but always reads amount from the field rather than
   * from a parameter.
   */
  private fun setFormattedText(template: String, view: View) {
    // Every "{x}" is replaced. For example, "Earn {x}% back" becomes "Earn 2.5% back" with amount
    // 2.5 and "Earn % back" with a null amount. A template without "{x}" is shown unchanged.
    val replacedText = template.replace("{x}", formatValue(amount))
    view.findViewById<TextView>(ViewIds.templateView)?.text = replacedText
  }


  /**
   * Works on the view from getItemView(). The level style is applied before the label text is set,
   * and the template view is always either filled or cleared.
   */
  @SuppressLint("SetTextI18n")
  override fun bindView(
    binding: View,
    position: Int,
    adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
    payloads: List<Any?>?
  ) {
    // With no item view the method returns early and changes nothing.
    val view = getItemView() ?: return
    when (level) {
      LevelType.INSIDER -> applyInsiderStyle(view)
      LevelType.STAR -> applyStarStyle(view)
      LevelType.VIP -> applyVipStyle(view)
      LevelType.PREMIUM -> applyPremiumStyle(view)
      else -> applyInsiderStyle(view)
    }
    // A null label is passed to setText as is, which leaves the label view empty.
    view.findViewById<TextView>(ViewIds.labelView)?.text = label
    // With no template the template view is cleared, so a recycled view shows no stale text.
    if (template != null) setFormattedText(template, view) else view.findViewById<TextView>(ViewIds.templateView)?.text = null
  }

  /**
   * This layout must contain iconView, labelView and templateView. Otherwise findViewById returns
   * null and the safe calls skip those updates.
   */
  override fun getLayoutRes(): Int {
    return R.layout.loyalty_customer_item
  }

  companion object
}
