/*
 * Renders one payment-method row in the checkout list and decides whether it looks active (green,
 * with an accented label) or muted. That state comes from three things: the row's selection, the
 * amount left to pay, read live from PaymentHost, and min/max limits loaded lazily from the host's
 * BankList. A COD row also becomes active when nothing is left to pay, or when some selected row
 * breaks its limits. bindView redraws everything and runs on adapter binding, onRefresh and
 * refreshAtm, while setSelected and setInfoText only store values.
 */
package app.checkout.payment

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R.id as ViewIds
import app.data.model.PaymentMethod
import app.bank.AtmModel
import app.bank.BankList
import app.ext.setFontForText
import app.home.items.ActionListener
import com.sylatra.consumer.R
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.balloon
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * Equality and the hash combine the base item's result with paymentType, so two rows of the same
 * type match when the base check agrees.
 */
class SelectCardItem constructor(
	private val paymentType: PaymentMethod,
	private val host: PaymentHost?,
	label: CharSequence?,
	selected: Boolean
) : BaseItem(), ActionListener {
	private var selected: Boolean
	var label: CharSequence?
		private set
	/**
	 * Renaming the generated setter stops it from clashing on the JVM with the
	 * setInfoText(String?) method below.
	 */
	@set:JvmName("assignInfoText") // setInfoText(text) below is the checked setter
	var infoText: String? = null
	/**
	 * Read from the host on every access. It is null when there is no host or the amount is
	 * unknown, and every limit check then passes.
	 */
	private val amount: Long? get() = host?.remainingAmount
	/**
	 * Cached limits; null means not loaded yet or no limit. While either one is null, each range
	 * check calls loadRange again.
	 */
	private var minAmount: Long? = null
	private var maxAmount: Long? = null

	/**
	 * Fixed at first access; if no item view exists at that moment, the value stays 0 from then
	 * on.
	 */
	private val smallWidth: Int by lazy {
		getItemView()?.resources?.getDimension(R.dimen.dp_75)?.toInt() ?: 0
	}

	private val largeWidth: Int by lazy {
		getItemView()?.resources?.getDimension(R.dimen.dp_130)?.toInt() ?: 0
	}

	init {
		this.selected = selected
		this.label = label
	}

	val type: PaymentMethod
		get() = paymentType

	/**
	 * Only a COD row can be blocked. It is blocked when any of the six host rows, itself included,
	 * is selected and fails isInAtmRange, for example a selected card row whose amount is above
	 * the card limit.
	 */
	private fun hasCodBlockingOption(): Boolean {
		return if (paymentType == PaymentMethod.COD) {
			val items = host ?: return false
			(!items.codItem.isInAtmRange() && items.codItem.isSelected()) ||
					(!items.zaloItem.isInAtmRange() && items.zaloItem.isSelected()) ||
					(!items.creditCardItem.isInAtmRange() && items.creditCardItem.isSelected()) ||
					(!items.atmItem.isInAtmRange() && items.atmItem.isSelected()) ||
					(!items.posItem.isInAtmRange() && items.posItem.isSelected()) ||
					(!items.wireTransferItem.isInAtmRange() && items.wireTransferItem.isSelected())
		} else {
			false
		}
	}

	/**
	 * Same test as isInRange, except that a selected ATM row uses the chosen bank's limits from
	 * atmPaymentData, with each bound falling back to the cached one. Example: cached
	 * 10,000..50,000,000, chosen bank minimum 20,000 and amount 15,000 give false.
	 */
	private fun isInAtmRange(): Boolean {
		val updatedAmount = amount
		if (minAmount == null || maxAmount == null) {
			loadRange()
		}
		val atmPolicy =
			if (isSelected() && this.paymentType == PaymentMethod.ATM) host?.atmPaymentData?.value else null
		val minLimit = atmPolicy?.minAmount ?: minAmount
		val maxLimit = atmPolicy?.maxAmount ?: maxAmount
		val withinRange = minLimit == null || maxLimit == null || updatedAmount == null ||
				(minLimit <= updatedAmount && updatedAmount <= maxLimit)
		return withinRange
	}

	/**
	 * A missing bound or amount passes. Example: limits 10,000..2,000,000 with amount 2,500,000
	 * fail; amount 2,000,000 passes, because both ends are inclusive.
	 */
	private fun isInRange(): Boolean {
		val updatedAmount = amount
		if (minAmount == null || maxAmount == null) {
			loadRange()
		}
		val minLimit = minAmount
		val maxLimit = maxAmount
		return minLimit == null || maxLimit == null || updatedAmount == null ||
				(minLimit <= updatedAmount && updatedAmount <= maxLimit)
	}

	private val isCod: Boolean
		get() = paymentType == PaymentMethod.COD

	/**
	 * The info icon shows for wire transfer, POS and SCB gateway; the description line shows for
	 * wire transfer, POS and credit card.
	 */
	private fun updateIconVisibility(contentView: View) {
		if (paymentType == PaymentMethod.WIRE_TRANSFER || paymentType == PaymentMethod.POS || paymentType == PaymentMethod.SCB_GATEWAY) {
			contentView.findViewById<AppCompatImageView>(ViewIds.imgPaymentInfo).visibility = View.VISIBLE
		} else {
			contentView.findViewById<AppCompatImageView>(ViewIds.imgPaymentInfo).visibility = View.GONE
		}
		if (paymentType == PaymentMethod.WIRE_TRANSFER || paymentType == PaymentMethod.POS || paymentType == PaymentMethod.CREDIT_CARD) {
			contentView.findViewById<TextView>(ViewIds.txtPaymentDescription).visibility = View.VISIBLE
		} else {
			contentView.findViewById<TextView>(ViewIds.txtPaymentDescription).visibility = View.GONE
		}
	}

	/**
	 * Zalo and credit card rows copy the first option's limits, and an empty list leaves them
	 * null. ATM takes the widest span over all bank options: options 10,000..5,000,000 and
	 * 20,000..10,000,000 give 10,000..10,000,000. Other types set nothing, so they always pass the
	 * range checks.
	 */
	private fun loadRange() {
		when (this.paymentType) {
			PaymentMethod.ZALO -> host?.paymentDetails?.zaloOptions
				?.let { entries ->
					val zaloEntry =
						entries.getOrNull(0)
					if (zaloEntry != null) {
						minAmount = zaloEntry.minAmount
						maxAmount = zaloEntry.maxAmount
					}
				}

			PaymentMethod.ATM -> host?.paymentDetails?.atmOptions
				?.let { entries ->
					for (entry in entries) {
						// An option that lacks a bound is skipped for that bound only; the min/max
						// comparisons keep the result the same when the scan repeats.
						entry.minAmount?.let { value ->
							if (minAmount == null || minAmount!! > value) {
								minAmount = value
							}
						}
						entry.maxAmount?.let { value ->
							if (maxAmount == null || maxAmount!! < value) {
								maxAmount = value
							}
						}
					}
				}

			PaymentMethod.CREDIT_CARD -> host?.paymentDetails?.creditCardOptions
				?.let { entries ->
					val cardEntry =
						entries.getOrNull(0)
					if (cardEntry != null) {
						minAmount = cardEntry.minAmount
						maxAmount = cardEntry.maxAmount
					}
				}

			else -> {}
		}
	}

	@SuppressLint("InflateParams")
	private fun bindView(contentView: View) {
		val context = contentView.context
		val blocked = hasCodBlockingOption()
		// Groups as (selected and amount not 0) or (COD and (amount 0 or blocked)), so an
		// unselected COD row lights up when nothing is left to pay. A null amount counts as not 0.
		var enabled = isSelected() && amount != 0L || isCod && (amount == 0L || blocked)
		val labelView = contentView.findViewById<TextView>(ViewIds.txtPaymentName)
		// Only the ATM label is built here: the base text plus the chosen bank's name in
		// parentheses, with the base text set in the semibold font.
		labelView.text = if (paymentType != PaymentMethod.ATM) {
			label
		} else {
			val atmSelection = host?.atmPaymentData?.value
			val baseLabel = context.getString(R.string.form_cart_atm_text)
			val bankInfo = atmSelection?.let { "(${it.name})" } ?: ""
			val styledLabel = SpannableStringBuilder("$baseLabel $bankInfo")
			styledLabel.setFontForText("fonts/Montserrat-SemiBold.ttf", baseLabel, context.assets)
		}
		// Rows outside their limits dim to half and are forced off even when selected, and a zero
		// amount dims every row except COD. An ATM row past the chosen bank's limits stays opaque
		// but loses the active style.
		contentView.alpha = if (amount != 0L || isCod) {
			if (!isInRange()) {
				enabled = false
				0.5f
			} else {
				if (!isInAtmRange() && paymentType == PaymentMethod.ATM) {
					enabled = false
				}
				1f
			}
		} else {
			0.5f
		}
		updateIconVisibility(contentView)
		// Active rows tint the icon and label dark green and use the green background drawable;
		// for POS, credit card and wire transfer the description colour follows.
		if (enabled) {
			val accentColor = ContextCompat.getColor(context, R.color.darkGreen)
			contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon).setColorFilter(accentColor)
			labelView.setTextColor(accentColor)
			contentView.setBackgroundResource(R.drawable.bg_product_contol_green_0_0_5)
			if (paymentType == PaymentMethod.WIRE_TRANSFER) {
				contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon)
					.setImageResource(R.drawable.ic_wine_transfer_paymen_selected)
			}
			if (paymentType == PaymentMethod.POS || paymentType == PaymentMethod.CREDIT_CARD || paymentType == PaymentMethod.WIRE_TRANSFER) {
				contentView.findViewById<TextView>(ViewIds.txtPaymentDescription).setTextColor(accentColor)
			}
		} else {
			val mutedColor = ContextCompat.getColor(context, R.color.gray2)
			val textColor = ContextCompat.getColor(context, R.color.black)
			contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon).setColorFilter(mutedColor)
			labelView.setTextColor(textColor)
			contentView.setBackgroundResource(R.drawable.bg_select_card_item_unselect)
			if (paymentType == PaymentMethod.WIRE_TRANSFER) {
				contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon)
					.setImageResource(R.drawable.ic_wine_transfer_payment)
			}
			if (paymentType == PaymentMethod.POS || paymentType == PaymentMethod.CREDIT_CARD || paymentType == PaymentMethod.WIRE_TRANSFER) {
				contentView.findViewById<TextView>(ViewIds.txtPaymentDescription).setTextColor(textColor)
			}
		}
		// Runs after the styling, so the icon set here replaces any icon set above; types not
		// listed get the default icon.
		when (this.paymentType) {
			PaymentMethod.ZALO -> contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon)
				.setImageResource(2131231060)

			PaymentMethod.ATM -> contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon)
				.setImageResource(2131231046)

			PaymentMethod.CREDIT_CARD -> {
				contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon)
					.setImageResource(2131231232)
				contentView.findViewById<TextView>(ViewIds.txtPaymentDescription).text =
					context.getString(R.string.form_cart_visa_sub_text)
			}

			PaymentMethod.SCB_GATEWAY -> {
				// SCB reuses the POS balloon layout. Reading value creates the balloon during
				// bind, so its text can be replaced before it is shown.
				val lazyTooltip = contentView.balloon<PosInfoTooltip>()
				val tooltipView = lazyTooltip.value.getContentView()
				tooltipView.findViewById<TextView>(R.id.txtInfo).text =
					context.getString(R.string.form_cart_scb_gateway_description)
				contentView.findViewById<AppCompatImageView>(ViewIds.imgPaymentInfo)
					.setOnClickListener { anchor ->
						showScbTooltip(
							lazyTooltip,
							anchor
						)
					}
				contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon)
					.setImageResource(2131231232)
			}

			PaymentMethod.POS -> {
				// Left lazy here: the POS balloon keeps its layout text and is created on the
				// first tap.
				val lazyTooltip = contentView.balloon<PosInfoTooltip>()
				contentView.findViewById<AppCompatImageView>(ViewIds.imgPaymentInfo)
					.setOnClickListener { anchor -> showPosTooltip(lazyTooltip, anchor) }
				contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon)
					.setImageResource(2131231166)
				contentView.findViewById<TextView>(ViewIds.txtPaymentDescription).text =
					context.getText(R.string.form_card_on_delivery_description)
			}

			PaymentMethod.WIRE_TRANSFER -> {
				// The tooltip text is infoText as it stands at this bind; a later setInfoText
				// shows only after the next rebind.
				val lazyTooltip = contentView.balloon<BankTransferTooltip>()
				val tooltipView = lazyTooltip.value.getContentView()
				tooltipView.findViewById<TextView>(R.id.infoBankTooltip).text = infoText
				contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon)
					.setImageResource(R.drawable.ic_wine_transfer_payment)
				contentView.findViewById<AppCompatImageView>(ViewIds.imgPaymentInfo)
					.setOnClickListener { anchor ->
						showWireTooltip(
							lazyTooltip,
							anchor
						)
					}
				contentView.findViewById<TextView>(ViewIds.txtPaymentDescription).text =
					context.getText(R.string.form_cart_wire_transfer_description)
			}

			else -> contentView.findViewById<ImageView>(ViewIds.imgPaymentIcon)
				.setImageResource(2131231088)
		}
	}

	/**
	 * Each of these helpers shows its balloon below the tapped icon, offset 0 across and 32 down.
	 */
	private fun showScbTooltip(lazyTooltip: Lazy<Balloon>, anchor: View) {
		lazyTooltip.value.showAlignBottom(anchor, 0, 32)
	}

	private fun showPosTooltip(lazyTooltip: Lazy<Balloon>, anchor: View) {
		lazyTooltip.value.showAlignBottom(anchor, 0, 32)
	}

	private fun showWireTooltip(lazyTooltip: Lazy<Balloon>, anchor: View) {
		lazyTooltip.value.showAlignBottom(anchor, 0, 32)
	}

	override fun bindView(
		view: View,
		position: Int,
		adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
		payloads: List<Any?>?
	) {
		bindView(view)
	}

	/**
	 * Checks only for a non-zero amount (null is allowed) and the cached limits; it ignores
	 * selection and the chosen bank's limits.
	 */
	fun isAvailable(): Boolean {
		val enoughAmount = amount == null || amount!! != 0L
		val withinRange = enoughAmount && isInRange()
		return withinRange
	}

	override fun getLayoutRes(): Int {
		return R.layout.select_card_item
	}

	fun isSelected(): Boolean {
		return selected
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (SelectCardItem::class.java != other?.javaClass) return false
		if (!super.equals(other)) return false
		val that = other as SelectCardItem
		return paymentType == that.paymentType
	}

	fun setInfoText(text: String?) {
		if (text != null) {
			infoText = text
		}
	}

	/**
	 * Stores the flag without redrawing; the view follows only after onRefresh.
	 */
	fun setSelected(selected: Boolean) {
		if (this.selected != selected) {
			this.selected = selected
		}
	}

	override fun hashCode(): Int {
		return super.hashCode() * 31 + paymentType.hashCode()
	}

	/**
	 * Redraws ATM rows only, so the bank label and the bank limits follow atmPaymentData; nothing
	 * happens while no view is attached.
	 */
	fun refreshAtm() {
		if (paymentType != PaymentMethod.ATM) {
			return
		}
		getItemView()?.let(::bindView)
	}

	override fun onRefresh() {
		getItemView()?.let(::bindView)
	}

	companion object

	/**
	 * Gives each row access to the other rows for the COD blocking rule, to the shared ATM and
	 * bank-limit data, and to the amount left to pay.
	 */
	interface PaymentHost {
		/**
		 * Null means unknown; rows then pass every limit check and count as having something left
		 * to pay.
		 */
		val remainingAmount: Long?
		val atmPaymentData: LiveData<AtmModel?>?
		val paymentDetails: BankList?
		val wireTransferItem: SelectCardItem
		val posItem: SelectCardItem
		val creditCardItem: SelectCardItem
		val zaloItem: SelectCardItem
		val codItem: SelectCardItem
		val atmItem: SelectCardItem
	}
}
