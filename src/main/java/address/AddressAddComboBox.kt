/*
 * A read-only picker row that shows stored text with a hint, keeps its input field disabled, and
 * forwards taps on the picker area to the adapter's item click listener. The text lives in an
 * atomic reference that getText, setText2 and validate share. setText2 redraws the row only while
 * the bound view still carries this item's hash tag. isValid runs the optional validator and, when
 * bound, shows or clears the error, using a view tag so the background is swapped only when the
 * error state flips.
 */
package address

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFilterable
import eu.davidea.flexibleadapter.items.IFlexible
import form.validation.FormValidator
import base.BaseItem
import java.util.concurrent.atomic.AtomicReference

class AddressAddComboBox(
        text: CharSequence? = null,
        private var validator: FormValidator? = null,
        private val hint: CharSequence? = null)
    : BaseItem(), IFilterable<String>, Validatable {

    private val text: AtomicReference<CharSequence?> = AtomicReference(text)

    /**
     * @return `true` if value is valid or no validator is defined
     */
    private fun validate(): Boolean {
        // With no validator, error is null and the value counts as valid.
        val error: Int? = validator?.validate(text.get())
        val itemView = getItemView()

        if (itemView == null) {
            // not bound to a view, only report the result
            return error == null
        } else if (error != null) {
            // otherwise display error
            if (itemView.getTag(R.id.receiver_input_error) != true) {
                // The tag marks that the error background is on, so repeated failures skip setting
                // it again; the message below is still updated every time because it may differ.
                itemView.setTag(R.id.receiver_input_error, true)
                itemView
                        .findViewById<ConstraintLayout>(ViewIds.inputContainer)
                        .setBackgroundResource(R.drawable.input_text_error_bg)
            }
            itemView
                    .findViewById<TextView>(ViewIds.errorText)
                    .setText(error)
            return false
        } else {
            clearError(itemView)
            return true
        }
    }

    /**
     * The background is restored only when the tag says it was switched; the error text is cleared
     * in every case.
     */
    private fun clearError(itemView: View) {
        if(itemView.getTag(R.id.receiver_input_error) == true) {
            itemView.setTag(R.id.receiver_input_error, false)

            itemView
                    .findViewById<ConstraintLayout>(ViewIds.inputContainer)
                    .setBackgroundResource(R.drawable.input_text_bg)
        }

        itemView
                .findViewById<TextView>(ViewIds.errorText)
                .setText(null)
    }

    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        // The tag lets setText2 check that the recycled view still belongs to an item with this
        // hash; since the hash depends only on the hint, two items with the same hint pass each
        // other's check.
        view.setTag(R.id.id_address_add_combo_box, hashCode())

        view.findViewById<ImageView>(ViewIds.arrowIcon).visibility = View.VISIBLE
        // Disabled, so the user cannot type here; the text changes only through setText2.
        view.findViewById<EditText>(ViewIds.inputField).isEnabled = false
        view.findViewById<TextView>(ViewIds.hintText).text = hint
        view.findViewById<ImageView>(ViewIds.clearButton).visibility = View.GONE
        view.findViewById<ImageView>(ViewIds.expandIcon).visibility = View.GONE

        view.findViewById<View>(ViewIds.pickerArea).visibility = View.VISIBLE
        view.findViewById<View>(ViewIds.pickerArea).setOnClickListener {
            // Reports the tap as a click on this item at its global position; with no adapter, the
            // tap does nothing.
            adapter?.let { it.mItemClickListener?.onItemClick(view, it.getGlobalPositionOf(this)) }
        }
        bindText(view, text.get())
    }

    private fun bindText(view: View, new: CharSequence?) {
        // Null is shown as empty text, which makes the hint visible; INVISIBLE instead of GONE
        // keeps the hint's space in the layout.
        val text = new ?: ""

        when {
            text.isEmpty() -> {
                view.findViewById<TextView>(ViewIds.hintText).visibility = View.VISIBLE
            }
            else -> {
                view.findViewById<TextView>(ViewIds.hintText).visibility = View.INVISIBLE
            }
        }

        view.findViewById<EditText>(ViewIds.inputField).setText(text)
    }

    override fun filter(filter: String?) = true

    fun getText(): CharSequence? {
        return text.get()
    }

    /**
     * Stores the text and, if this item is bound to its view, displays it
     * and clears any displayed error.
     */
    fun setText2(new: CharSequence?) {
        text.set(new)

        val itemView = getItemView() ?: return

        // unset any invalid flag
        if(itemView.getTag(R.id.id_address_add_combo_box) == hashCode()) {
            bindText(itemView, new)
            clearError(itemView)
        }
    }

    override fun getLayoutRes() = R.layout.address_add_combo_box

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AddressAddComboBox

        if (hint != other.hint) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only the hint, which equal items always share, so equal items hash equally.
        return hint?.hashCode() ?: 0
    }

    /**
     * Not a pure query: when the item is bound, it also shows or clears the error on screen.
     */
    override fun isValid(): Boolean {
        return validate()
    }


}
