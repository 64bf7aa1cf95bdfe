/*
 * Base fragment that asks FragmentInjector to inject it right after attaching, and hands out
 * androidInjector to child fragments.
 */
package app.ui.fragment

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import app.di2.BaseFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import app.core.base.FragmentInjector
import dagger.android.support.HasSupportFragmentInjector

abstract class InjectableFragment: BaseFragment(), HasSupportFragmentInjector {
    /**
     * Must be assigned before supportFragmentInjector is called; reading an unassigned lateinit
     * throws UninitializedPropertyAccessException.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Fragment>
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    override fun onDestroyView() {
        // Runs after super.onDestroyView. A subclass that overrides clearViewCache changes what
        // gets cleared here.
        super.onDestroyView()
        clearViewCache()
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return androidInjector
    }
}
