/*
 * Hosts sign-in, sign-up and the screens that follow from them in one fragment container, and ends
 * with RESULT_OK and a "PROVIDER" extra once a provider is known. The companion starters nest the
 * caller's bundle under "SIGN_IN_UP_ARGS", and on first creation its "KEY_OPEN_SCREEN" picks the
 * phone-update screen or the sign-in screen. The injected view model sends errors, which go
 * through handleError, and provider results, which finish the activity. Fragments call back
 * through the listener interfaces to open the SMS-verify, reset-password or forgot-password
 * screens or to finish. The OTP and reset screens share one back-stack tag so that Back leaves
 * both together.
 */
package com.sylatra.presentation.scope.activity.sign

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.base.BaseActivity
import app.core.base.FragmentInjector
import app.dialog2.Button as Button2
import app.dialog2.Text
import dialog2.InfoDialog
import app.ext.isEmail
import app.ext.isPhone
import app.forgotpassword2.ForgotPasswordFragment
import app.resetpassword.ui.ResetPasswordFragment
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import app.signin2.SignInView
import app.updatephone.UpdatePhoneFragment
import com.norvonor.lib.app.BackStackManager
import com.norvonor.lib.app.FragmentNavigator
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.error.ApolloErrors
import com.sylatra.domain.UseCaseUserAccess
import com.sylatra.others.exception.RequestOtpException
import com.sylatra.others.exception.ResolvedException
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector as HasFragmentInjector
import ui.userinfo.UpdateFbInfoFragment
import javax.inject.Inject

class SignInUpActivity : BaseActivity(),
    HasFragmentInjector,
    VerifySmsFragment.Navigator,
    UpdateFbInfoFragment.Listener,
    SignInUpFragment.CloseListener,
    ResetPasswordFragment.ResetPasswordListener,
    ForgotPasswordFragment.RequestOtpErrorListener,
    UpdatePhoneFragment.UpdatePhoneErrorListener {

    companion object {
        /**
         * With a null requestCode the activity is started without a result, so the caller never
         * receives the provider.
         */
        fun startFromActivity(activity: Activity, args: Bundle, requestCode: Int?) {
            val intent = createIntent(activity, args)
            if (requestCode != null) {
                activity.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivity(intent)
            }
        }

        fun startFromFragment(fragment: Fragment, args: Bundle, requestCode: Int?) {
            // If the fragment has no activity, nothing is started.
            fragment.activity?.let { activity ->
                val intent = createIntent(activity, args)
                if (requestCode != null) {
                    fragment.startActivityForResult(intent, requestCode)
                } else {
                    fragment.startActivity(intent)
                }
            }
        }

        fun startFromContext(context: Context, args: Bundle, requestCode: Int? = null) {
            val intent = createIntent(context, args)
            // A non-Activity context cannot start for a result, so requestCode is ignored then and
            // a plain start is used.
            if (requestCode != null && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        /**
         * The whole args bundle is nested under one extra, which openScreenKey and
         * showSignInFragment read back.
         */
        private fun createIntent(context: Context, args: Bundle): Intent {
            return Intent(context, SignInUpActivity::class.java)
                .putExtra("SIGN_IN_UP_ARGS", args)
        }
    }

    /**
     * The view model contract this activity relies on: getUiState is mutable so dialogs can switch
     * the mode, and getLoginInput decides how duplicate-account errors are worded.
     */
    interface SignInUpViewModel : SignInView {
        override fun getUiState(): MutableLiveData<SignInMode>
        fun getProviderResult(): LiveData<String>
        fun getLoginInput(): String?

    }

    /**
     * Stays null until injection runs; every use is null-safe, so without it no observers are
     * registered.
     */
    @Inject
    @JvmField
    var signInUpViewModel: SignInUpViewModel? = null

    @Inject
    @JvmField
    var injector: DispatchingAndroidInjector<Fragment>? = null

    /**
     * If the injector is still null, this injects the activity first and then returns whatever the
     * field holds.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
        if (injector == null) {
            FragmentInjector.injectActivity(this)
        }
        return injector
    }

    /**
     * Bound to R.id.container; created on the first navigation.
     */
    private val containerNavigator by lazy { BackStackManager.create(this, R.id.container) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.you_activity)

        signInUpViewModel?.apply {
            // Each non-null error event is passed to handleError; the observer returns true for
            // every value, null included.
            getErrorEvent()?.observeResult(this@SignInUpActivity, object : ResultObserver<Throwable> {
                override fun getRequestCode(): Int = 2
                override fun onChanged(value: Throwable?): Boolean {
                    value?.let {
                        handleError(it)
                    }
                    return true
                }
            })
        }

        // A non-null provider ends the activity with that provider as its result.
        signInUpViewModel?.getProviderResult()?.observe(this, Observer { provider ->
            if (provider != null) {
                finishWithProvider(provider)
            }
        })

        // After a restore the fragment manager has already recreated the container's fragment, so
        // a first screen is added only when the container is empty, which avoids stacking a
        // duplicate.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            if (openScreenKey == "from_cart_to_update_phone") {
                showPhoneUpdateFragment()
            } else {
                showSignInFragment()
            }
        }

    }

    /**
     * Drops both observers that onCreate registered with this activity before the base teardown.
     */
    override fun onDestroy() {
        signInUpViewModel?.getErrorEvent()?.removeResultObservers(this@SignInUpActivity)
        signInUpViewModel?.getProviderResult()?.removeObservers(this)
        super.onDestroy()
    }

    /**
     * Null when the extra or key is absent; any value other than "from_cart_to_update_phone" leads
     * to the sign-in screen.
     */
    private val openScreenKey by lazy {
        intent
            ?.getBundleExtra("SIGN_IN_UP_ARGS")
            ?.getString("KEY_OPEN_SCREEN")
    }

    /**
     * The caller's args reach the sign-in fragment unchanged, and unlike navigateTo this adds no
     * animations.
     */
    private fun showSignInFragment() {
        val fragment = SignInUpFragment()
        fragment.arguments = intent?.getBundleExtra("SIGN_IN_UP_ARGS")

        val screenFragmentNavigator = FragmentNavigator.create()
            .setFragment(fragment)

        containerNavigator.navigate(screenFragmentNavigator)
    }

    private fun showPhoneUpdateFragment() {
        val screenFragmentNavigator = FragmentNavigator.create()
            .setFragment(UpdatePhoneFragment())

        containerNavigator.navigate(screenFragmentNavigator)
    }

    /**
     * Navigation to a later screen in the flow, with slide animations.
     */
    private fun navigateTo(fragment: Fragment) {
        val screenFragmentNavigator = FragmentNavigator.create()
            .setFragment(fragment)
            .setAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        containerNavigator.navigate(screenFragmentNavigator)
    }

    /**
     * Checks run in order: missing Facebook info, OTP request, then Apollo codes 163, 164 and 162;
     * anything else falls through to BaseActivity.
     */
    override fun handleError(throwable: Throwable?) {

        // If getCurrentNotifier returns null, the error is dropped without any message.
        if (throwable is UseCaseUserAccess.FacebookNotEnoughInfo) {
            (getCurrentNotifier() ?: return).let { interactErr ->
                navigateTo(UpdateFbInfoFragment.newInstance(throwable.model, interactErr))
            }
        } else if (throwable is RequestOtpException) {
            onRequestOtp(throwable)
        } else if (throwable is ApolloErrors && throwable.minCode == 163) {
            // The login does not exist; the dialog's sign-up button is handled in onClick, which
            // switches the mode to SIGN_UP.
            showInfoDialog(
                Text(R.string.popup_error_title),
                Text(R.string.popup_error_login_not_exist_message),
                null,
                null,
                Button2(R.id.dialog_btn_switch_to_sign_up, R.string.popup_sign_up_button_title)
            )
        } else if (throwable is ApolloErrors && throwable.minCode == 164) {
            // Wrapped in ResolvedException so the base handler shows this fixed message.
            super.handleError(ResolvedException(getString(R.string.popup_error_login_failed)))
        } else if (throwable is ApolloErrors && throwable.minCode == 162) {
            // The account already exists: phone input gets a dialog that offers sign-in, email
            // input gets the email message, and any other input gets the generic user-exists text.
            if (signInUpViewModel?.getLoginInput()?.isPhone() == true) {
                InfoDialog.show(
                    this,
                    getString(R.string.signup_phone_exist_title),
                    getString(R.string.signup_phone_exist_text),
                    getString(R.string.form_new_signin_title),
                    object : InfoDialog.Callback {
                        override fun onConfirm() {
                            // postValue delivers the mode asynchronously on the main thread.
                            signInUpViewModel?.getUiState()?.postValue(SignInMode.SIGN_IN)
                        }

                        override fun onDismiss() {}
                    }
                )
            } else if (signInUpViewModel?.getLoginInput()?.isEmail() == true) {
                // For example, input that passes isEmail but not isPhone ends here.
                super.handleError(ResolvedException(getString(R.string.signup_email_exist_text)))
            } else {
                super.handleError(ResolvedException(getString(R.string.signup_user_exist_text)))
            }
        } else {
            super.handleError(throwable)
        }
    }

    /** The forgot-password screen reports its OTP request the same way. */
    override fun onRequestOtpError(exception: RequestOtpException) = onRequestOtp(exception)

    /**
     * Like the Facebook case, this does nothing when there is no current notifier. The tag marks
     * the entry that onBackPressed pops back to.
     */
    override fun onRequestOtp(throwable: RequestOtpException) {
        (getCurrentNotifier() ?: return).let { interactErr ->
            val screenFragmentNavigator = FragmentNavigator.create()
                .setFragment(VerifySmsFragment.newInstance(throwable, interactErr))
                .setTag("BACK_STACK_FORGOT_PASS")
                .setAnimations(
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left
                )
            containerNavigator.navigate(screenFragmentNavigator)
        }
    }

    /**
     * A close request from the sign-in fragment opens the forgot-password screen instead of
     * closing the activity.
     */
    override fun onCloseRequested() {
        navigateTo(ForgotPasswordFragment())
    }

    /**
     * Only the two mode-switch button ids change state; the base class still receives every click.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            R.id.dialog_btn_switch_to_sign_in -> signInUpViewModel?.getUiState()?.postValue(SignInMode.SIGN_IN)
            R.id.dialog_btn_switch_to_sign_up -> signInUpViewModel?.getUiState()?.postValue(SignInMode.SIGN_UP)
        }
        super.onClick(dialog, which)
    }

    /**
     * Hiding finishes the activity with the "password" provider.
     */
    override fun hide() {
        finishWithProvider("password")
    }

    /**
     * Uses the same tag as the OTP screen, so Back from either screen pops out of the whole flow.
     */
    override fun navigateToReset(refreshToken: String) {
        val screenFragmentNavigator = FragmentNavigator.create()
            .setFragment(ResetPasswordFragment.newInstance(refreshToken))
            .setTag("BACK_STACK_FORGOT_PASS")
            .setAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
        containerNavigator.navigate(screenFragmentNavigator)
    }

    override fun navigateNext(provider: String) {
        finishWithProvider(provider)
    }

    override fun onBackPressed() {
        // Inside the OTP / reset-password flow, leave the whole flow at once
        when (supportFragmentManager.findFragmentById(R.id.container)) {
            is VerifySmsFragment,
            is ResetPasswordFragment -> supportFragmentManager.popBackStack(
                "BACK_STACK_FORGOT_PASS",
                1
            )
            else -> super.onBackPressed()
        }
    }

    /**
     * The result intent carries only "PROVIDER"; for example, hide() returns "password".
     */
    private fun finishWithProvider(provider: String) {
        val intent = Intent().apply {
            putExtra("PROVIDER", provider)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
