/*
 * Renders a six-cell code entry row in a FlexibleAdapter list, with a message naming the phone
 * number and an underline that slides under the focused cell. Assigning a new digits array redraws
 * a bound view. showError switches the row to an error look, and the next redraw reverts it.
 * bindView draws the state and wires six tap targets to the listener; unbindViewHolder stops any
 * running underline animation.
 */
package app.auth.verify

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ext.formatPhoneInternational
import app.ext.setColorSpanForText
import app.ext.setFontForText
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import base.BaseViewHolder
import com.sylatra.consumer.R
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * digits must hold at least six cells, since refreshView reads indices 0 to 5 and a shorter array
 * throws ArrayIndexOutOfBoundsException.
 */
class VerifySmsInputItem(value: Array<VerifySmsFragment.InputText>, phoneNumber: String, private val listener: OnDigitClickListener?) : BaseItem() {
  companion object {
  }

  /**
   * Arrays compare by reference here, so only a different array instance triggers a redraw;
   * mutating cells of the same array and reassigning it does nothing.
   */
  var digits = value
    set(value) {
      if (value != field) {
        field = value
        getItemView()?.let(this::refreshView)
      }
    }

  var phoneNumber = phoneNumber
    private set

  override fun getLayoutRes(): Int
    = R.layout.verify_sms_input_item

  /**
   * Equal when the base class agrees and the phone numbers match; digits play no part.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false
    if (!super.equals(other)) return false
    other as VerifySmsInputItem
    if (phoneNumber != other.phoneNumber) return false
    return true
  }

  override fun hashCode() = 31 * super.hashCode() + phoneNumber.hashCode()

  /**
   * Does nothing when no view is bound. The visible tvError it leaves behind is the flag
   * refreshView checks to undo the red look.
   */
  fun showError(msg: String) {
    val view = getItemView() ?: return
    view.findViewById<TextView>(R.id.tvError).text = msg
    view.findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
    view.findViewById<View>(R.id.vDigit1).setBackgroundResource(R.color.red)
    view.findViewById<View>(R.id.vDigit2).setBackgroundResource(R.color.red)
    view.findViewById<View>(R.id.vDigit3).setBackgroundResource(R.color.red)
    view.findViewById<View>(R.id.vDigit4).setBackgroundResource(R.color.red)
    view.findViewById<View>(R.id.vDigit5).setBackgroundResource(R.color.red)
    view.findViewById<View>(R.id.vDigit6).setBackgroundResource(R.color.red)
    view.findViewById<View>(R.id.vUnderline).visibility = View.INVISIBLE
  }

  /**
   * Called from the digits setter and from bindView.
   */
  private fun refreshView(view: View) {
    // Clears an error from showError: backgrounds return to light gray, the underline reappears
    // and the error text is hidden.
    if (view.findViewById<TextView>(R.id.tvError).visibility == View.VISIBLE) {
      view.findViewById<View>(R.id.vDigit1).setBackgroundResource(R.color.lightGray)
      view.findViewById<View>(R.id.vDigit2).setBackgroundResource(R.color.lightGray)
      view.findViewById<View>(R.id.vDigit3).setBackgroundResource(R.color.lightGray)
      view.findViewById<View>(R.id.vDigit4).setBackgroundResource(R.color.lightGray)
      view.findViewById<View>(R.id.vDigit5).setBackgroundResource(R.color.lightGray)
      view.findViewById<View>(R.id.vDigit6).setBackgroundResource(R.color.lightGray)
      view.findViewById<View>(R.id.vUnderline).visibility = View.VISIBLE
      view.findViewById<TextView>(R.id.tvError).visibility = View.INVISIBLE
    }
    view.findViewById<TextView>(R.id.digit1).text = digits[0].value
    view.findViewById<TextView>(R.id.digit2).text = digits[1].value
    view.findViewById<TextView>(R.id.digit3).text = digits[2].value
    view.findViewById<TextView>(R.id.digit4).text = digits[3].value
    view.findViewById<TextView>(R.id.digit5).text = digits[4].value
    view.findViewById<TextView>(R.id.digit6).text = digits[5].value
    // Cell pitch in pixels, used to place the underline.
    val digitWidth = view.resources.getDimension(R.dimen.dp_50)
    // If formatting throws, the raw stored number is shown instead.
    val phone = phoneNumber
        .runCatching { formatPhoneInternational() }
        .getOrDefault(phoneNumber)
    val text = view.resources.getString(R.string.verify_phone_message_text, phone)
    // The helpers receive the phone text as their target for the semibold font and the green
    // color.
    val spannable = SpannableStringBuilder(text).apply {
      setFontForText("fonts/Montserrat-SemiBold.ttf", phone, view.resources.assets)
      setColorSpanForText(ContextCompat.getColor(view.context, R.color.green), phone)
    }
    // Move the underline below the first focused digit
    for ((index, digit) in digits.withIndex()) {
      // Only the first focused cell counts; with none focused the underline stays put.
      if (digit.isFocused) {
        val x = index * digitWidth
        // The tag holds the last target offset, so a redraw with focus still on, say, index 2
        // (target 2 × pitch) does not restart the slide.
        if (view.findViewById<View>(R.id.vUnderline).tag != x) {
          // Cancelling first stops a half-finished slide before the new 200 ms one starts.
          view.findViewById<View>(R.id.vUnderline).animate().cancel()
          view.findViewById<View>(R.id.vUnderline).tag = x
          view.findViewById<View>(R.id.vUnderline).animate().translationX(x).setDuration(200).start()
        }
        break
      }
    }
    view.findViewById<TextView>(R.id.tvMessage).text = spannable
  }

  /**
   * Each tap reports its zero-based cell index, or nothing when listener is null.
   */
  override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
    refreshView(view)
    view.findViewById<View>(R.id.vClick1).setOnClickListener {
      listener?.onDigitClick(0)
    }
    view.findViewById<View>(R.id.vClick2).setOnClickListener {
      listener?.onDigitClick(1)
    }
    view.findViewById<View>(R.id.vClick3).setOnClickListener {
      listener?.onDigitClick(2)
    }
    view.findViewById<View>(R.id.vClick4).setOnClickListener {
      listener?.onDigitClick(3)
    }
    view.findViewById<View>(R.id.vClick5).setOnClickListener {
      listener?.onDigitClick(4)
    }
    view.findViewById<View>(R.id.vClick6).setOnClickListener {
      listener?.onDigitClick(5)
    }
  }

  /**
   * Cancels the underline animation before the base class releases the holder.
   */
  override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseViewHolder?, position: Int) {
    holder?.itemView?.findViewById<View>(R.id.vUnderline)?.animate()?.cancel()
    super.unbindViewHolder(adapter, holder, position)
  }

  interface OnDigitClickListener {
    fun onDigitClick(index: Int)
  }
}
