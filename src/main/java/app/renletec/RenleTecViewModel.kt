/*
 * RenleTecFragment observes both streams and calls submit with the phone number taken from the
 * user info.
 */
package app.renletec

import androidx.lifecycle.LiveData
import app.model.UserInfo

/**
 * What the RenleTec (set e-mail and password) screen needs from its view model.
 */
interface RenleTecViewModel {
    /** Becomes true once the new e-mail and password are saved. */
    fun successLiveData(): LiveData<Boolean>

    /** The signed-in user, to prefill the form. */
    fun userInfoLiveData(): LiveData<UserInfo?>

    /**
     * phone is "" until the user info arrives. email and pass are the field texts as typed, never
     * trimmed.
     */
    fun submit(phone: String, email: String?, pass: String?)
}
