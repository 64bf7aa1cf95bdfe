/*
 * Shows one transaction as a list row in a FlexibleAdapter, with its title, a formatted date, a
 * signed amount, an avatar and a divider. The date pattern comes from a string resource and the
 * current locale, so it is built on the first bindView. formattedDate is then computed once from
 * it and cached. An IN transaction gets the incoming format in green, and every other type,
 * including null, gets the outgoing format in orange.
 */
package app.pocket

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.ext.currentLocale
import app.ext.format2
import app.ext.reportError
import com.sylatra.consumer.R
import com.sylatra.data.type.TransactionType
import com.sylatra.domain.CheckoutRepository
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import java.text.SimpleDateFormat
import java.util.Date
import base.BaseItem

class TransactionItem(
    private val imageUrl: String?,
    private val title: CharSequence?,
    private val date: CharSequence?,
    private val amount: Long?,
    val transactionId: String?,
    private val transactionType: TransactionType?
) : BaseItem() {
  /**
   * Stays null until bindView sets it. formattedDate must not be read before then, because the
   * lazy value is computed once and would stay null.
   */
  private var dateFormat: SimpleDateFormat? = null
  /**
   * Parses the stored date with the ISO date-time format and re-formats it with dateFormat. If
   * parsing throws, the error is reported and the current time is shown instead.
   */
  private val formattedDate: String? by lazy {
    try {
      dateFormat?.format(CheckoutRepository.isoDateTimeFormat.parse(date?.toString()))
    } catch (t: Exception) {
      t.reportError()
      dateFormat?.format(Date())
    }
  }

  override fun getLayoutRes(): Int = R.layout.transaction_item

  override fun bindView(
      view: View,
      position: Int,
      adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
      payloads: List<Any?>?
  ) {
    val res = view.resources
    // A null amount is shown as 0.
    val amount = this.amount ?: 0L
    // The formatter is built once per item and reused on later binds.
    if (dateFormat == null) {
      dateFormat =
          SimpleDateFormat(
              res.getString(R.string.tmp_date_format_in_transaction), res.configuration.currentLocale()
          )
    }
    with(view) {
      findViewById<TextView>(ViewIds.transaction_name).text = title
      findViewById<TextView>(ViewIds.transaction_date).text = formattedDate
      // Only TransactionType.IN takes this branch. A null type falls to the outgoing style.
      if (transactionType == TransactionType.IN)
        findViewById<TextView>(ViewIds.transaction_amount).apply {
          text = res.getString(R.string.transaction_in_format, amount.format2())
          setTextColor(ContextCompat.getColor(context, R.color.green))
        }
      else findViewById<TextView>(ViewIds.transaction_amount).apply {
        text = res.getString(R.string.transaction_out_format, amount.format2())
        setTextColor(ContextCompat.getColor(context, R.color.orange))
      }
      findViewById<ImageView>(ViewIds.transaction_avatar).setImageURI(imageUrl)
      // The divider is hidden under the last item of the list
      findViewById<View>(ViewIds.transaction_item_divider).visibility =
          if (adapter != null && (position + 1) == adapter.itemCount) View.INVISIBLE else View.VISIBLE
    }
  }

  /**
   * Compares imageUrl, title, date, amount and dateFormat, plus the result of super.equals.
   * transactionId and transactionType are not compared, so two items that differ only in those
   * fields are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as TransactionItem

    if (imageUrl != other.imageUrl) return false
    if (title != other.title) return false
    if (date != other.date) return false
    if (amount != other.amount) return false
    if (dateFormat != other.dateFormat) return false

    return true
  }

  /**
   * Combines the same five fields as equals with the factor 31, and a null field counts as 0.
   * dateFormat is included, so the hash of an item changes once bindView first sets it.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (imageUrl?.hashCode() ?: 0)
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (date?.hashCode() ?: 0)
    result = 31 * result + (amount?.hashCode() ?: 0)
    result = 31 * result + (dateFormat?.hashCode() ?: 0)
    return result
  }
}
