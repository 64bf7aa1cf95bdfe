/*
 * A password field item built on ReceiverAddInput that adds an eye toggle, switching the field
 * between the password and visible-password input types. One flag, isPasswordVisible, drives both
 * paths. bindView applies it on every bind, and the click handler flips it and reapplies it in
 * place. bindView must run first, since it makes the eye visible and attaches the toggle listener.
 */
package app.signin2

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import form.validation.FormValidator
import form.validation.ReceiverAddInput

class PasswordInput(
    placeholder: CharSequence? = null,
    passwordValidator: FormValidator? = null,
    defaultValue: CharSequence? = null,
    multiplier: Int = 5,
    @DrawableRes defaultBackgroundRes: Int = R.drawable.input_text_bg,
    @DrawableRes errorBackgroundRes: Int = R.drawable.input_text_error_bg
) : ReceiverAddInput(
    defaultValue,
    passwordValidator,
    placeholder,
    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_NORMAL or InputType.TYPE_TEXT_VARIATION_PASSWORD,
    multiplier,
    null,
    normalBg = defaultBackgroundRes,
    errorBg = errorBackgroundRes
) {
    /**
     * Starts true, which binds the field with the plain password variation and the eye icon; false
     * selects the visible-password variation and the crossed-eye icon.
     */
    private var isPasswordVisible = true

    private fun togglePasswordVisibility(view: View) {
        isPasswordVisible = !isPasswordVisible
        val pwView = view.findViewById<EditText>(ViewIds.passwordInput)
        // The typeface is captured first so it can be reapplied after each input type change,
        // keeping the same font in both states.
        val face = pwView.typeface
        val start = pwView.selectionStart
        val end = pwView.selectionEnd

        if (isPasswordVisible) {
            pwView.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            pwView.setTypeface(face)
            view.findViewById<ImageView>(ViewIds.passwordToggle)
                .setImageResource(com.sylatra.consumer.R.drawable.ic_baseline_eye_24)
        } else {
            // TYPE_TEXT_VARIATION_PASSWORD is 0x80 and VISIBLE_PASSWORD is 0x90, so or-ing them
            // leaves 0x90, the visible-password variation.
            pwView.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            pwView.setTypeface(face)
            view.findViewById<ImageView>(ViewIds.passwordToggle)
                .setImageResource(com.sylatra.consumer.R.drawable.ic_baseline_eye_off_24)
        }
        // Input type changes reset the cursor, so restore the previous selection
        pwView.setSelection(start, end)
    }

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // Runs before the flag is applied, so this item's input type, typeface and icon are the
        // last ones set on the row.
        super.bindView(view, position, adapter, payloads)
        val pwView = view.findViewById<EditText>(ViewIds.passwordInput)
        val face = pwView.typeface
        val eye = view.findViewById<ImageView>(ViewIds.passwordToggle)
        eye.visibility = View.VISIBLE
        if (isPasswordVisible) {
            pwView.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            pwView.setTypeface(face)
            eye.setImageResource(com.sylatra.consumer.R.drawable.ic_baseline_eye_24)
        } else {
            pwView.inputType = InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_PASSWORD or
                    InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            pwView.setTypeface(face)
            eye.setImageResource(com.sylatra.consumer.R.drawable.ic_baseline_eye_off_24)
        }
        // The listener captures this bound view, so the toggle acts on the row it was attached to.
        eye.setOnClickListener { togglePasswordVisibility(view) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false

        other as PasswordInput

        // Includes the flag, so two inputs with equal base state but different toggle states are
        // not equal; hashCode mixes it in to match.
        if (isPasswordVisible != other.isPasswordVisible) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isPasswordVisible.hashCode()
        return result
    }
}
