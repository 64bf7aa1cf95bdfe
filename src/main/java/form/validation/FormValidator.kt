/*
 * Checks a field's text against a chosen set of rules, each stored as one bit in a mask. It
 * returns the error string resource of the first rule that fails, or null when all pass. Rules run
 * in the fixed order of the rules list, not in the order they were added.
 */
package form.validation

import android.util.Patterns
import app.ext.isPhone
import com.sylatra.consumer.R
import java.io.Serializable

class FormValidator : Serializable {
    private var mask: Int = Rule.None.flag
    private val rules = arrayListOf(Rule.NotEmpty, Rule.Phone, Rule.Email, Rule.EmailOrPhone, Rule.Password)

    fun addRule(type: Rule): FormValidator {
        // Adding the same rule twice changes nothing; NotEmpty plus Email gives mask 1 or 4 = 5.
        mask = mask or type.flag
        return this
    }

    fun validate(sequence: CharSequence?): Int? {
        val value = sequence?.toString()

        rules.forEach {
            // None is never checked because its flag is 0.
            if ((mask and it.flag) != 0 && !it.check(value)) {
                return it.errorRes
            }
        }
        return null
    }

    enum class Rule(val flag: Int, val errorRes: Int, val check: (String?) -> (Boolean)) {
        None(0, 0, { true }),
        NotEmpty(1 shl 0, R.string.form_checkout_input_error_text, { Checks.notEmpty(it) }),
        Phone(1 shl 1, R.string.form_checkout_format_error_text, { Checks.isPhone(it) }),
        Email(1 shl 2, R.string.form_checkout_format_error_text, { Checks.isEmail(it) }),
        EmailOrPhone(1 shl 3, R.string.form_checkout_format_error_text, { Checks.isEmail(it) || Checks.isPhone(it) }),
        Password(1 shl 4, R.string.form_checkout_length_error_text, { Checks.validPassword(it) });

        override fun toString(): String = "ReceiverAddRuler.Type(${super.toString()}, value=$flag)"
    }

    companion object Checks {
        private fun isEmail(value: String?) = value?.let { Patterns.EMAIL_ADDRESS.matcher(it).matches() } == true
        private fun isPhone(value: String?) = value?.isPhone() == true
        private fun notEmpty(value: String?) = value?.trim()?.isNotEmpty() == true
        /**
         * Length is counted after trimming, so "abc12 " has 5 characters and fails.
         */
        private fun validPassword(value: String?) = value?.trim()?.run { length >= 6 } == true
    }
}
