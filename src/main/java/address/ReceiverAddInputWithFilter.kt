/*
 * An input item that passes the adapter filter when the filter value is null or equals its own
 * filter string, ignoring case. Each time that result changes, it schedules a refresh on the main
 * thread 500 ms later.
 */
package address

import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.inputmethod.EditorInfo
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import eu.davidea.flexibleadapter.items.IFilterable

/**
 * An input item whose filter is supplied by the constructor.
 */
class ReceiverAddInputWithFilter(
        private val filter: String,
        text: CharSequence? = null,
        validator: FormValidator? = null,
        hint: CharSequence? = null,
        inputType: Int = InputType.TYPE_CLASS_TEXT,
        imeOptions: Int = EditorInfo.IME_ACTION_NEXT
) : ReceiverAddInput(text, validator, hint, inputType, imeOptions), IFilterable<String> {

    /**
     * Starts as null, so the first filter call always counts as a change and schedules a refresh.
     */
    private var lastValid: Boolean? = null
    private val handler = lazy { Handler(Looper.getMainLooper()) }

    private fun notifyValidity() {
        refresh()
    }



    override fun filter(value: String?): Boolean {
        // With the filter "Apartment", the value "apartment" matches and "Landed" does not.
        val matches = value == null || filter.equals(value, true)

        if(matches != lastValid) {
            lastValid = matches

            // refresh the item after a short delay
            val handler = getHandler()

            // One delayed refresh is posted per change in the result, not per filter call; the
            // handler is created on first use.
            handler.postDelayed(this::notifyValidity, 500/* ms */)
        }

        return matches
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ReceiverAddInputWithFilter

        if (filter != other.filter) return false

        return true
    }

    /**
     * Adds the filter string to the base hash, in step with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + filter.hashCode()
        return result
    }

    private fun getHandler() = handler.value

}
