/*
 * Hosts the first-run flow in a single fragment container: splash or language choice, then
 * invitation sign-up or sign-in, SMS verification, Facebook info and password recovery, and
 * finally MainActivity. The injected Navigator holds the current FirstStep. Fragment callbacks set
 * that step, and navigateToNextStep turns it into a screen. Root screens replace each other with
 * no back stack, while detours go on a back stack named "BACK_STACK_ROOT" or
 * "BACK_STACK_FORGOT_PASS". onBackPressed pops the whole forgot-password group at once. next()
 * calls that arrive while the activity is paused are remembered and replayed in onResume, so
 * fragment transactions are only committed while the activity is resumed.
 */
package com.sylatra.presentation.activity.first

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.api.ApiClient
import com.sylatra.consumer.R
import com.sylatra.domain.UseCaseSplash
import com.sylatra.others.exception.RequestOtpException
import com.sylatra.presentation.main.MainActivity
import com.sylatra.ui.fragment.code.invite.InviteSignUpFragment
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment
import com.sylatra.widgets.logDebug
import app.communicator.FragmentCommunicator
import app.core.base.BaseActivity
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.di2.LocaleManager
import app.forgotpassword2.ForgotPasswordFragment
import javax.inject.Inject
import app.languages.LanguagesFragment
import app.model2.AuthenInfo
import app.onboarding.viewmodel.FirstStep
import app.resetpassword.ui.ResetPasswordFragment
import app.signin.InviteSignInFragment
import app.splash.SplashFragment
import ui.userinfo.UpdateFbInfoFragment

class FirstActivity : BaseActivity(), SplashFragment.SplashNavigator, LanguagesFragment.Navigator,
    InviteSignUpFragment.SignUpListener, InviteSignInFragment.SignInHost, VerifySmsFragment.Navigator,
    UpdateFbInfoFragment.Listener, ForgotPasswordFragment.RequestOtpErrorListener,
    ResetPasswordFragment.ResetPasswordListener, HasSupportFragmentInjector {

    companion object Launcher {
        /**
         * Started for a result, with the default language passed in the "LANG_DEFAULT" extra.
         */
        fun start(activity: Activity, requestCode: Int, languageDefault: String) {
            val intent = Intent(activity, FirstActivity::class.java)
            intent.putExtra("LANG_DEFAULT", languageDefault)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Holds the first-run state across screens. The activity only reads and sets the step, hides
     * loading and consumes errors through it.
     */
    interface Navigator {

        fun setState(state: FirstStep?)

        val isFirstLaunch: Boolean

        fun hideLoading()

        fun getErrorLiveData(): LiveData<Throwable>?

        fun clearError()

        fun getCurrentState(): FirstStep?
    }

    @JvmField
    @Inject
    var fragmentInjector: DispatchingAndroidInjector<Fragment>? = null

    @JvmField
    @Inject
    var navigator: Navigator? = null

    @JvmField
    @Inject
    var languageManager: ApiClient? = null

    /**
     * The fragment now shown in the container. It is null only before the first transaction, which
     * onCreate uses to detect a fresh start.
     */
    private val currentFragment: Fragment?
        get() = supportFragmentManager?.findFragmentById(R.id.fragment_container)

    /**
     * resumed tracks onResume and onPause. pendingNext records a next() call that came while the
     * activity was not resumed.
     */
    private var resumed: Boolean = false
    private var pendingNext: Boolean = false

    /**
     * Null values are ignored. Each non-null error is handled and then the navigator is asked to
     * clear it.
     */
    private fun onError(throwable: Throwable?) {
        if (throwable != null) {
            handleError(throwable)
            navigator?.clearError()
        }
    }

    /**
     * Turns the stored step into a screen. Done starts MainActivity without finishing this
     * activity, and a null step does nothing.
     */
    private fun navigateToNextStep() {
        when (navigator?.getCurrentState()) {
            FirstStep.Languages -> {
                showLanguagesFragment()
            }
            FirstStep.Splash -> {
                showSplashFragment()
            }
            FirstStep.Invitation -> {
                showInvitationFragment()
            }
            FirstStep.Done -> {
                MainActivity.start(this@FirstActivity)
            }
            null -> Unit
        }
    }

    private fun showSplashFragment() {
        val splashFragment = SplashFragment()

        supportFragmentManager?.beginTransaction()?.replace(R.id.fragment_container, splashFragment)?.commit()
    }

    /**
     * Replaces the current root with no back-stack entry, so back from here leaves the activity.
     */
    private fun showInvitationFragment() {

        val inviteSignUpFragment = InviteSignUpFragment()

        supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            ?.replace(R.id.fragment_container,
                inviteSignUpFragment)?.commit()
    }

    private fun showLanguagesFragment() {
        val languagesFragment = LanguagesFragment()

        supportFragmentManager?.beginTransaction()?.replace(R.id.fragment_container, languagesFragment)
            ?.commit()
    }

    private var localizedContext: Context? = null

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment>? {
        return fragmentInjector
    }

    /** The forgot-password screen reports a needed OTP the same way as sign-up. */
    override fun onRequestOtpError(exception: RequestOtpException) = onRequestOtpFailed(exception)

    /**
     * Does nothing if the current fragment offers no communicator. The verification screen goes on
     * the "BACK_STACK_FORGOT_PASS" group so that onBackPressed can drop it together with a reset
     * screen.
     */
    override fun onRequestOtpFailed(exception: RequestOtpException) {
        val communicator: FragmentCommunicator = getCurrentNotifier() ?: return
        val fragment = VerifySmsFragment.newInstance(exception, communicator)

        supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            ?.replace(R.id.fragment_container,
                fragment)?.addToBackStack("BACK_STACK_FORGOT_PASS")?.commit()
    }

    /**
     * Opens password recovery on the root back stack, so back returns to the screen that was shown
     * before it.
     */
    override fun openRegister() {
        val fragment = ForgotPasswordFragment()

        supportFragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_left,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_left)
            ?.replace(R.id.fragment_container, fragment)
            ?.addToBackStack("BACK_STACK_ROOT")?.commit()
    }

    /**
     * Ends the first run. Every success callback goes through here and lands in MainActivity.
     */
    override fun hide() {
        navigator?.setState(FirstStep.Done)
        navigateToNextStep()
    }

    override fun showFacebookNotEnoughInfo(data: AuthenInfo) {
        val communicator: FragmentCommunicator = getCurrentNotifier() ?: return
        val fragment = UpdateFbInfoFragment.newInstance(data, communicator)

        supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            ?.replace(R.id.fragment_container,
                fragment)?.addToBackStack("BACK_STACK_ROOT")?.commit()
    }

    /**
     * The provider is not used. Filling in the phone always finishes the first run.
     */
    override fun onPhoneFilled(provider: String?) {
        hide()
    }

    /** A finished invitation sign-up ends the first run, as sign-in and SMS verification do. */
    override fun onSignUpSuccess() = hide()

    /**
     * If the activity is paused, the call is only recorded and onResume calls this again. Only the
     * splash screen chooses a new step: a DONE init result sets Done, which starts MainActivity,
     * and any other result, including null, sets Invitation. Any other fragment is just re-shown
     * for its unchanged step.
     */
    override fun next() {
        if (resumed) {
            pendingNext = false
            if (null != navigator) {
                // An empty container stops here, and the pending flag is already cleared.
                val currentFragment: Fragment = currentFragment ?: return
                if (currentFragment is SplashFragment) {
                    if (currentFragment.viewModel?.result?.value == UseCaseSplash.InitResult.DONE) {
                        navigator?.setState(FirstStep.Done)
                    } else {
                        navigator?.setState(FirstStep.Invitation)
                    }
                }
                navigateToNextStep()
            }
        } else {
            pendingNext = true
        }
    }

    /**
     * Acts only while LanguagesFragment is shown. It hides loading and sends a DONE status to
     * MainActivity and any other status to invitation.
     */
    override fun navigateNext() {
        if (null != navigator) {
            val currentFragment: Fragment = currentFragment ?: return
            if (currentFragment is LanguagesFragment) {
                navigator?.hideLoading()
                if (currentFragment.viewModel?.status?.value?.result ==
                    UseCaseSplash.InitResult.DONE) {
                    navigator?.setState(FirstStep.Done)
                } else {
                    navigator?.setState(FirstStep.Invitation)
                }
                navigateToNextStep()
            }
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager?.findFragmentById(R.id.fragment_container)
        // With verification opened from password recovery, one back press removes it and shows
        // ForgotPasswordFragment again. With a reset screen stacked on top, back skips past both.
        if (fragment is ResetPasswordFragment || fragment is VerifySmsFragment) {
            // flag 1 also pops the named entry itself
            supportFragmentManager?.popBackStack("BACK_STACK_FORGOT_PASS", 1)
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_languages)
        // After recreation, the fragment manager restores the previous fragment, so the step is
        // set only on a fresh start.
        if (null == currentFragment) {
            // A first launch begins at the splash screen, and later launches begin at language
            // choice.
            if (true == navigator?.isFirstLaunch) {
                navigator?.setState(FirstStep.Splash)
            } else {
                navigator?.setState(FirstStep.Languages)
            }
            navigateToNextStep()
        }
        // Observed with this activity as lifecycle owner, so errors are delivered only while the
        // activity is started.
        navigator?.getErrorLiveData()?.observe(this, Observer { throwable -> onError(throwable) })
    }

    override fun onDestroy() {
        navigator?.getErrorLiveData()?.removeObservers(this)
        super.onDestroy()
    }

    override fun onPause() {
        resumed = false
        super.onPause()
    }

    /**
     * Replays a next() call that was deferred while the activity was paused.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        if (pendingNext) {
            next()
        }
    }

    /**
     * Opens invitation sign-in on the root back stack, with the Facebook phone number passed as
     * the "PHONE_NUMBER" argument.
     */
    fun onFacebookSuccess(phone: String?) {
        val bundle = Bundle()
        bundle.putString("PHONE_NUMBER", phone)
        val inviteSignInFragment = InviteSignInFragment()
        inviteSignInFragment.arguments = bundle

        supportFragmentManager?.beginTransaction()
            ?.setCustomAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left)
            ?.replace(R.id.fragment_container, inviteSignInFragment)
            ?.addToBackStack("BACK_STACK_ROOT")?.commit()
    }

    /**
     * Goes on the forgot-password group so that back from reset leaves the whole recovery detour.
     */
    override fun navigateToReset(refreshToken: String) {
        val fragment = ResetPasswordFragment.newInstance(refreshToken)
        supportFragmentManager?.beginTransaction()?.setCustomAnimations(
            R.anim.slide_in_left,
            R.anim.slide_out_right,
            R.anim.slide_in_right,
            R.anim.slide_out_left)
            ?.replace(R.id.fragment_container, fragment)
            ?.addToBackStack("BACK_STACK_FORGOT_PASS")?.commit()
    }

    /**
     * The phone is ignored. This overload always ends the first run.
     */
    override fun navigateNext(phone: String) {
        hide()
    }

    /**
     * Applies the language to the locale manager and passes it on to languageManager.
     */
    override fun changeLanguage(language: String) {
        logDebug(FirstActivity::class.java, "setLanguageFirstActivity: $language")
        localizedContext = LocaleManager.getInstance().setLocale(this, language)
        languageManager?.setLanguage(language)
    }
}
