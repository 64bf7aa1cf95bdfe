/*
 * Shows the Brivinix coin credit row at checkout and lets the user toggle whether the credit is
 * applied. The item holds the coin balance and the applied flag. Each setter rebinds the attached
 * view only when its value changes. Every rebind first reports the effective applied state and the
 * balance to the weakly held Callback. The row hides itself while the balance is zero, and the
 * credit counts as applied only while the balance is positive.
 */
package app.checkout.payment

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R.id as ViewIds
import app.ext.format2
import app.ext.setFontForText
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

class BrivinixCreditItem(callback: Callback) : BaseItem() {

	/**
	 * Listener for changes and clicks of the Brivinix credit item.
	 */
	interface Callback {
		/**
		 * Called when the item is bound with its applied state and balance.
		 */
		fun onCreditChanged(applied: Boolean, balance: Long)

		/**
		 * Called when the info icon is clicked.
		 */
		fun onInfoRequested()
	}

	/**
	 * Held weakly so the item never keeps its listener alive; once the listener has been
	 * collected, notifications are dropped without notice.
	 */
	private val callback = WeakReference<Callback>(callback)

	var coinBalance = 0L
		private set

	/**
	 * Starts as true, so a balance that arrives later is applied by default.
	 */
	private var applied = true

	fun isApplied(): Boolean {
		return applied && coinBalance > 0
	}

	fun setCoinBalance(value: Long) {
		if (coinBalance != value) {
			coinBalance = value
			getItemView()?.let {
				bindView(it)
			}
		}
	}

	fun setApplied(value: Boolean) {
		if (applied != value) {
			applied = value
			getItemView()?.let {
				bindView(it)
			}
		}
	}

	override fun getLayoutRes(): Int {
		return R.layout.select_brivinix_credit_item
	}

	override fun bindView(
		view: View,
		position: Int,
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
		payloads: List<Any?>?
	) {
		bindView(view)
		view.findViewById<ImageView>(ViewIds.imgCreditCheck).setOnClickListener(this::toggleApplied)
		view.findViewById<ImageView>(ViewIds.imgCreditInfo).setOnClickListener(this::onInfoClick)
	}

	/**
	 * Flips the effective state rather than the raw flag: with applied true and a balance of 5,
	 * this calls setApplied(false).
	 */
	private fun toggleApplied(view: View) {
		setApplied(!isApplied())
	}

	private fun onInfoClick(view: View) {
		callback.get()?.onInfoRequested()
	}

	private fun bindView(view: View) {
		// Runs before the zero check, so the listener also hears the hidden zero-balance state,
		// which is reported as not applied.
		callback.get()?.onCreditChanged(isApplied(), coinBalance)
		if (coinBalance == 0L) {
			view.visibility = View.GONE
			return
		} else {
			view.visibility = View.VISIBLE
		}

		val context = view.resources
		val checkText = SpannableStringBuilder(context.getString(R.string.checkout_brivinix_credit_title_text))
		checkText.setFontForText(
			"fonts/Montserrat-Bold.ttf",
			context.getString(R.string.checkout_brivinix_credit_highlight_text), context.assets
		)
		view.findViewById<TextView>(ViewIds.txtCreditTitle).text = checkText
		view.findViewById<ImageView>(ViewIds.imgCreditCheck)
				.setImageResource(if (isApplied()) 2131230939 else 2131230938)
		// A balance of 1 picks the singular string and 12 picks the plural one; zero never reaches
		// this point because of the early return.
		view.findViewById<TextView>(ViewIds.txtCreditCoins).text = if (coinBalance <= 1)
			context.getString(R.string.your_pocket_expire_coin_highlight_text, coinBalance.format2())
		else
			context.getString(R.string.your_pocket_expire_coins_highlight_text, coinBalance.format2())
		view.findViewById<TextView>(ViewIds.txtCreditValue).text =
			context.getString(R.string.value_text_format, coinBalance.format2())
	}
}
