/*
 * Maps one code input cell to the text it displays, its value.
 */
package app.auth.verify

import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment

internal object DigitToText : (VerifySmsFragment.InputText) -> CharSequence {
  override fun invoke(digit: VerifySmsFragment.InputText): CharSequence {
    return digit.value
  }
}
