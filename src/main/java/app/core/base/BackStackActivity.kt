/*
 * Hosts screens as fragments on a back stack that subclasses supply, routed by the "ROOT_CLASS"
 * and "ARGS" intent extras. onCreate and onNewIntent read those extras. They then push the named
 * fragment through launchFragment and pushScreen, or hand the route to showRootFragment when there
 * is no back stack. Afterwards the extras are removed from the intent. The companion navigate
 * pushes into the current activity when it can, and otherwise starts the target activity with the
 * same extras.
 */
package app.core.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import app.backstack.BackStackFragment
import app.ext.reportError
import com.sylatra.widgets.logDebug
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class BackStackActivity : BaseActivity(), HasSupportFragmentInjector {

    @Inject
    internal lateinit var androidInjector: DispatchingAndroidInjector<Fragment>

    protected abstract val backStack: BackStackFragment?
    private val rootClass by lazy { intent.getSerializableExtra("ROOT_CLASS") as? Class<out Fragment> }
    /**
     * Like rootClass above, this is read lazily from the launch intent. The cached values outlive
     * clearRouteExtras, so the error report in pushScreen can still name rootClass.
     */
    private val args by lazy { intent.getParcelableExtra("ARGS") as? Bundle }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var pendingRunnable: Runnable? = null

    protected abstract fun initBackStack(savedInstanceState: Bundle?)
    protected abstract fun showRootFragment(rootClass: Class<out Fragment>?, args: Bundle?)

    /**
     * With no back stack, a bypass of false schedules one retry. The retry passes true, so a
     * second miss is reported as an error instead of being rescheduled.
     */
    fun pushScreen(fragment: Fragment, bypass: Boolean = false) {
        val stack = backStack
        if (stack != null) {
            stack.replaceWithFragment(fragment)
        } else if (!bypass) {
            // The back stack may not be ready yet: retry once on the next loop.
            pendingRunnable?.let { handler.removeCallbacks(it) }
            // Any earlier retry was just cancelled, so only the newest waiting fragment is kept
            // and the earlier one is never pushed.
            pendingRunnable = Runnable {
                pushScreen(fragment, true)
                pendingRunnable = null
            }.also { runnable -> handler.postDelayed(runnable, 0) }
        } else {
            reportError(RuntimeException("BackStackFragment == null, $rootClass, $this"))
        }
    }

    protected open fun clearRouteExtras(intent: Intent?) {
        intent?.run {
            removeExtra("ROOT_CLASS")
            removeExtra("ARGS")
        }
    }

    protected open fun launchFragment(jClass: Class<out Fragment>, args: Bundle?) {
        // newInstance needs a public no-argument constructor, and args are attached before the
        // push.
        val fragment = jClass.newInstance().apply { arguments = args }
        pushScreen(fragment)
    }

    @CallSuper
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initBackStack must run before routing so that backStack is available to launchFragment.
        initBackStack(savedInstanceState)
        // The let block yields Unit whenever backStack exists, so showRootFragment runs only for a
        // null backStack, possibly with a null rootClass.
        backStack?.let {
            if (rootClass != null) {
                launchFragment(rootClass!!, args)
            }
        } ?: showRootFragment(rootClass, args)
        // Later reads of this intent find no route.
        clearRouteExtras(intent)
    }

    @CallSuper
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        logDebug(this::class.java, "BackStackOnNewIntent: $intent - ${this.intent}")
        // Reads the incoming intent rather than this.intent, because the lazy fields hold the
        // launch route.
        val rootClass = intent?.getSerializableExtra("ROOT_CLASS") as? Class<out Fragment>
        val args = intent?.getParcelableExtra("ARGS") as? Bundle
        backStack?.let {
            if (rootClass != null) {
                launchFragment(rootClass, args)
            }
        } ?: showRootFragment(rootClass, args)
        clearRouteExtras(intent)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment>? {
        // When injection has not yet filled androidInjector, injectActivity runs here before the
        // field is returned.
        if (!::androidInjector.isInitialized) {
            FragmentInjector.injectActivity(this)
        }
        return androidInjector
    }

    companion object {
        fun navigate(
            context: Context?,
            jClass: Class<out Fragment>,
            activityClass: Class<out BackStackActivity>,
            args: Bundle? = null,
            ignoreTaskFlags: Boolean = false,
            taskFlags: Int? = null
        ) {
            context?.run {
                // Example: called from activity A with activityClass B, both BackStackActivity
                // subclasses. If ignoreTaskFlags is false the fragment is pushed into A; if it is
                // true, B is started. A context of class B always pushes directly.
                val isSameActivity = this::class.java == activityClass
                val anyActivity = BackStackActivity::class.java.isAssignableFrom(this::class.java)
                // Both branches require the context to be a BackStackActivity, so the cast below
                // holds.
                if (isSameActivity || (anyActivity && !ignoreTaskFlags)) {
                    (this as BackStackActivity).apply {
                        launchFragment(jClass, args)
                    }
                } else {
                    startActivityWithRoot(this, activityClass, jClass, args, taskFlags)
                }
            }
        }

        fun navigateFromFragment(
            fragment: Fragment?,
            jClass: Class<out Fragment>,
            activityClass: Class<out BackStackActivity>,
            args: Bundle? = null,
            ignoreTaskFlags: Boolean = false,
            taskFlags: Int? = null
        ) {
            // Does nothing when the fragment or its context is null.
            fragment?.context?.let {
                navigate(
                    context = it,
                    jClass = jClass,
                    activityClass = activityClass,
                    args = args,
                    ignoreTaskFlags = ignoreTaskFlags,
                    taskFlags = taskFlags
                )
            }
        }

        private fun startActivityWithRoot(
            context: Context,
            rootClass: Class<out BackStackActivity>,
            fragmentClass: Class<out Fragment>,
            args: Bundle? = null,
            taskFlags: Int? = null
        ) {
            context.startActivity(Intent(context, rootClass).apply {
                putExtra("ROOT_CLASS", fragmentClass)
                putExtra("ARGS", args)
                // When taskFlags is given, FLAG_ACTIVITY_NEW_TASK is added alongside those flags.
                taskFlags?.let {
                    addFlags(it)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            })
        }
    }
}
