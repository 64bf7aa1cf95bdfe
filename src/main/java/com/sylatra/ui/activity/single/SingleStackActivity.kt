/*
 * Hosts a fragment back stack inside one activity. Callers launch it through the companion,
 * passing a fragment class and optional arguments as intent extras. On first creation, onCreate
 * instantiates that class and hands it to a BackStackManager bound to the fragmentContainer view.
 * Later screens reach the same manager through addScreen or navigate. The listener callbacks hide,
 * navigateNext and navigateNext(provider) all fall through to the activity's default back
 * handling. androidInjector fills the fragment injector on demand if injection has not run yet.
 */
package com.sylatra.ui.activity.single

import app.renletec.RenleTecFragment
import app.renletec.RenleTecFragment.RenleTecNavigator
import app.renletec.RenleTecFragment.RenleTecType
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.base.BaseActivity
import app.core.base.FragmentInjector
import com.norvonor.lib.app.BackStackManager
import com.norvonor.lib.app.BackStackManagerImpl.NavigationBuilder
import com.norvonor.lib.app.FragmentNavigator
import com.sylatra.consumer.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import injection.FragmentInjectorHost
import javax.inject.Inject
import app.resetpassword.ui.ResetPasswordFragment.ResetPasswordListener
import app.communicator.FragmentCommunicator.ScreenArgs
import app.communicator.FragmentCommunicator.ScreenHost
import ui.userinfo.UpdateFbInfoFragment

class SingleStackActivity : BaseActivity(),
    ResetPasswordListener,
    UpdateFbInfoFragment.Listener,
    RenleTecNavigator,
    FragmentInjectorHost,
    ScreenHost {

    companion object LAUNCHER {

        fun start(
            context: Context,
            fmClass: Class<out Fragment>,
            args: Bundle? = null
        ) {
            val intent = Intent(context, SingleStackActivity::class.java)
            // The root class travels as a Serializable extra. These two key strings must match the
            // ones read by rootClass and rootArgs.
            intent.putExtra("ROOT_CLASS", fmClass)
            intent.putExtra("ROOT_ARGS", args)
            context.startActivity(intent)
        }

        fun startFromFragment(
            fragment: Fragment,
            fmClass: Class<out Fragment>,
            args: Bundle? = null
        ) {
            // If the fragment is detached, its context is null and nothing is started.
            fragment.context?.let {
                start(it, fmClass, args)
            }
        }

    }

    /**
     * This is filled by Dagger member injection and stays null until then, which androidInjector
     * checks.
     */
    @JvmField
    @Inject
    var fragmentInjector: DispatchingAndroidInjector<Fragment>? = null
    fun clearBackStack() {
        navigator.popAll()
    }

    /**
     * Yields the class stored by start, or null if the extra is missing or is not a Class. In the
     * null case onCreate adds no fragment.
     */
    private val rootClass by lazy {
        val intent = intent
        val item = intent?.getSerializableExtra("ROOT_CLASS")
        if (item is Class<*>) {
            item
        } else {
            null
        }
    }
    private val rootArgs by lazy {
        intent?.getBundleExtra("ROOT_ARGS")
    }

    /**
     * The manager is created on first use, which is only after the activity exists.
     */
    private val navigator by lazy {
        BackStackManager.create(this, R.id.fragmentContainer)
    }

    /**
     * Always returns true, whatever the manager does with the request.
     */
    fun navigate(builder: FragmentNavigator): Boolean {
        navigator.navigate(builder)
        return true
    }

    override fun hide() {
        super.onBackPressed()
    }

    override fun navigateNext(provider: String) {
        super.onBackPressed()
    }

    override fun navigateNext() {
        super.onBackPressed()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        val top = supportFragmentManager
            ?.findFragmentById(R.id.fragmentContainer)
        if (top is RenleTecFragment) {
            // No extra handling for either type
            if (top.getType() == RenleTecType.CanSkip) {
            } else if (top.getType() == RenleTecType.CanBack) {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.single_stack_activity)
        val current = supportFragmentManager
            ?.findFragmentById(R.id.fragmentContainer)
        // The root is built only when the container is empty. After a configuration change the
        // fragment manager restores the existing fragment, and building another here would add a
        // duplicate.
        if (current == null) {
            // newInstance needs a no-argument constructor, and a class that does not produce a
            // Fragment is ignored.
            val instance = rootClass?.newInstance()
            if (instance is Fragment) {
                instance.arguments = rootArgs
                val builder = NavigationBuilder.create()
                    .setFragment(instance)
                navigator.navigate(builder)
            }
        }
    }

    override fun androidInjector(): AndroidInjector<Fragment>? {
        // Injection is triggered lazily, then whatever the field holds is returned, which may
        // still be null.
        if (fragmentInjector == null) {
            FragmentInjector.injectActivity(this)
        }
        return fragmentInjector
    }

    override fun addScreen(fragment: Fragment, args: ScreenArgs?) {
        // Unlike the root screen, screens added here carry slide animations.
        val builder = NavigationBuilder.create()
            .setFragment(fragment)
            .setAnimations(
                R.anim.slide_in_left,
                R.anim.slide_out_right,
                R.anim.slide_in_right,
                R.anim.slide_out_left)
        navigate(builder)
    }

}
