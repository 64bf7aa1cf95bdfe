/*
 * Holds an optional free-text address note for a list row. On bind it shows the label from
 * hintRes, writes the stored note back into the input and registers the item itself as the input's
 * TextWatcher. Each edit is saved in an atomic holder, and getNoteText reads that holder. validate
 * and isValid always return true, so an empty note never blocks anything.
 */
package app.checkout

import address.Validatable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible
import app.flexible.Validator
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.util.concurrent.atomic.AtomicReference

open class AddressNoteItem : BaseItem(), Validator<String>, Validatable, TextWatcher {

    /**
     * Open so that a subclass can show a different label above the same input.
     */
    protected open val hintRes: Int = R.string.checkout_address_note

    /**
     * The text is kept here rather than in the view, because a recycled row can lose it; each bind
     * copies it back into the EditText.
     */
    private val noteText = AtomicReference<String?>(null)

    override fun bindView(binding: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        binding.findViewById<TextView>(ViewIds.noteTitleText).setText(hintRes)
        val noteInput = binding.findViewById<EditText>(ViewIds.noteInput)
        (noteInput.getTag(ViewIds.noteInput) as? TextWatcher)?.let { noteInput.removeTextChangedListener(it) }
        // The text is set before this item is added as a watcher, so restoring it does not echo
        // back through afterTextChanged.
        noteInput.setText(noteText.get())
        noteInput.addTextChangedListener(this)
        noteInput.setTag(ViewIds.noteInput, this)
    }

    override fun getLayoutRes(): Int = R.layout.input_address_note

    override fun validate(value: String): Boolean = true

    override fun isValid(): Boolean = true

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Only the final text is kept. A null editable stores null, and getNoteText then returns null.
     */
    override fun afterTextChanged(editable: Editable?) {
        noteText.set(editable?.toString())
    }

    fun getNoteText(): CharSequence? = noteText.get()

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (javaClass != o?.javaClass) {
            return false
        }

        if (!super.equals(o)) {
            return false
        }

        val that = o as AddressNoteItem
        if (noteText != that.noteText) {
            return false
        }

        return isValid() == that.isValid()
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + noteText.hashCode()
        result = 31 * result + isValid().hashCode()
        return result
    }
}
