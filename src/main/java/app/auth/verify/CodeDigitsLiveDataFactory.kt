/*
 * Supplies a new MutableLiveData for the array of code input cells, with no value set yet.
 */
package app.auth.verify

import androidx.lifecycle.MutableLiveData
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment

internal object CodeDigitsLiveDataFactory : () -> MutableLiveData<Array<VerifySmsFragment.InputText>> {
  override fun invoke(): MutableLiveData<Array<VerifySmsFragment.InputText>> {
    return MutableLiveData()
  }
}
