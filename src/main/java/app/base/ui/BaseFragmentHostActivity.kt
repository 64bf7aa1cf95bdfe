/*
 * Base activity that routes screen navigation through a back-stack delegate and supplies Dagger's
 * fragment injector. The delegate is built lazily from delegateId, which subclasses must override
 * before any navigation call.
 */
package app.base.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.core.base.BaseActivity
import com.norvonor.lib.app.BackStackManager
import com.sylatra.consumer.R
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject
import dagger.android.support.HasSupportFragmentInjector
import app.navigation.ActivityLauncher

abstract class BaseFragmentHostActivity : BaseActivity(), ActivityLauncher, HasSupportFragmentInjector {

    /**
     * Reading this throws NotImplementedError, so delegateId fails unless a subclass overrides it.
     */
    private val placeholderLazy = lazy { TODO() }
    /**
     * Evaluated on first navigation and reads delegateId at that moment, so the override must
     * already be usable by then.
     */
    private val appDelegateLazy = lazy { BackStackManager.get(this, delegateId) }
    protected open val delegateId: Int by placeholderLazy
    protected open val appDelegate by appDelegateLazy

    @Inject lateinit var fragmentInjector: DispatchingAndroidInjector<Fragment>
    override fun supportFragmentInjector(): AndroidInjector<Fragment> = fragmentInjector

    override fun popTo(id: Int, bundle: Bundle?) = appDelegate.popTo(id, bundle)

    /**
     * Pushes a [Fragment] of the given class through [appDelegate] with slide animations.
     */
    override fun pushScreen(clazz: Class<out Fragment>, bundle: Bundle?) {
        appDelegate.pushFragment(clazz, bundle, R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
