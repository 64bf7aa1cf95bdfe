/*
 * Function object creating a new, empty MutableLiveData of String on each call.
 */
package app.productdetail

import androidx.lifecycle.MutableLiveData

object SubtitleLiveDataFactory : () -> MutableLiveData<String> {
    override fun invoke(): MutableLiveData<String> = MutableLiveData()
}
