/*
 * Contract for the sign-in screen's state holder. It exposes mode, loading, message, error and
 * auth-result streams, plus email, Google, sign-up, register and password-reset actions. Extending
 * FacebookCallback makes it receive Facebook login results directly.
 */
package app.signin2

import androidx.lifecycle.LiveData
import app.communicator.TapLiveData
import app.model.UserInfo
import app.prefs.LocalDataSource
import com.norvonor.lib.app.ResolvableLiveData
import com.facebook.FacebookCallback
import com.facebook.login.LoginResult

interface SignInView : FacebookCallback<LoginResult> {

    fun getUiState(): LiveData<SignInMode>

    val isLoading: Boolean

    /**
     * This stream is also what googleIdTokenLive returns by default, so both names share one
     * object unless an implementation overrides that getter.
     */
    fun getMessage(): ResolvableLiveData<String>

    /**
     * The access code that register requests; sign-up is submitted with it once it arrives.
     */
    val googleIdTokenLive: ResolvableLiveData<String>
        get() = getMessage()

    fun getErrorEvent(): ResolvableLiveData<Throwable>

    fun getAuthResult(): LiveData<UserInfo?>

    val passwordValidator: TapLiveData

    val inputValidator: LocalDataSource.SignUpInfo?

    fun signInWithEmail(email: String, password: String)

    fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        phone: String,
        password: String
    )

    fun signInWithGoogle()

    fun register(email: String, phone: String, pin: String)

    fun forgotPassword(email: String)
}
