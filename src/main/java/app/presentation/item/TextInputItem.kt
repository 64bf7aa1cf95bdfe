/*
 * Binds a plain text field in a FlexibleAdapter list and keeps its text in an AtomicReference, so
 * the value survives view recycling and can be shared through setTextHolder. bind pushes the hint,
 * stored text, input type and an optional length filter into the field and registers the item as
 * its TextWatcher. afterTextChanged copies edits back through setText. setText also writes into
 * the bound field when the text differs, so code can set the value whether or not a row is bound.
 */
package app.presentation.item

import android.graphics.Rect
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import app.di2.SafeViewHolder
import com.sylatra.consumer.R
import com.google.android.material.textfield.TextInputEditText
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import eu.davidea.flexibleadapter.items.IFlexible

class TextInputItem : BaseItem(), TextWatcher {
    private var textHolder: AtomicReference<String>? = null
    /**
     * Weak reference to the bound row, set in bind and cleared in unbind.
     */
    private var viewRef: WeakReference<View>? = null

    var hintId: Int = 0
    var inputType: Int = 0
    /**
     * Null leaves the field's filters unchanged; a value replaces all of them with a single
     * LengthFilter.
     */
    var maxLength: Int? = null

    private val paddingLeft = R.dimen.checkout_address_paddind_left
    private val paddingRight = R.dimen.checkout_address_paddind_right

    override fun getPaddingLeftRes(): Int = paddingLeft

    override fun getPaddingRightRes(): Int = paddingRight

    override fun getLayoutRes(): Int {
        return R.layout.item_input_box3
    }

    override fun bind(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: SafeViewHolder?,
        position: Int,
        payloads: List<Any>
    ) {
        super.bind(adapter, holder, position, payloads)
        val v = holder?.itemRoot ?: return
        viewRef = WeakReference(v)

        v.findViewById<TextInputEditText>(ViewIds.plainTextInput).setHint(hintId)
        // The text is set before the watcher is added, so loading it does not call this item's
        // afterTextChanged.
        v.findViewById<TextInputEditText>(ViewIds.plainTextInput).setText(getText())
        v.findViewById<TextInputEditText>(ViewIds.plainTextInput).inputType = inputType
        v.findViewById<TextInputEditText>(ViewIds.plainTextInput).addTextChangedListener(this)
        maxLength?.let { max ->
            v.findViewById<TextInputEditText>(ViewIds.plainTextInput).filters = arrayOf(
                InputFilter.LengthFilter(max)
            )
        }
    }

    override fun unbind(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        holder: SafeViewHolder?,
        position: Int
    ) {
        viewRef?.get()
            ?.findViewById<TextInputEditText>(ViewIds.plainTextInput)
            ?.removeTextChangedListener(this)

        viewRef=null
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Stops when isUpdating is set or the text already matches, so setText writing back into the
     * field ends here.
     */
    override fun afterTextChanged(s: Editable?) {
        if (isUpdating) return
        if (getText() == s.toString()) return
        setText(s.toString())
    }

    fun getText(): String {
        // Creates an empty holder on first read, so later setText and getText calls share it.
        return (textHolder ?: AtomicReference("").also { textHolder = it }).get() ?: ""
    }

    /** Position and size of the bound item view in window coordinates. */
    fun getScreenRect(): Rect? {
        val v = viewRef?.get() ?: return null
        val rect = Rect()
        val location = IntArray(2) { 0 }
        // For example, a row at (0, 500) sized 720 by 160 gives left 0, top 500, right 720, bottom
        // 660.
        v.getLocationInWindow(location)
        rect.left = location[0]
        rect.top = location[1]
        rect.right = rect.left + v.width
        rect.bottom = rect.top + v.height
        return rect
    }

    fun setText(value: String) {
        val ref = textHolder?: java.util.concurrent.atomic.AtomicReference("").also { textHolder = it }
        ref.set(value)

        viewRef?.get()
            ?.findViewById<TextInputEditText>(ViewIds.plainTextInput)
            ?.apply {
                // The comparison keeps the field write from re-entering afterTextChanged with a
                // changed value.
                if (text.toString() != value) {
                    setText(value)
                }
            }
    }

    /**
     * Replaces the holder without touching a bound field; the holder's text appears on the next
     * bind.
     */
    fun setTextHolder(holder: AtomicReference<String>?) {
        textHolder = holder
    }

    /**
     * Sets the gap above this field, from the field stacked before it, as a dimension resource.
     */
    fun setMarginRes(marginRes: Int) {
        topMarginRes = marginRes
    }
}
