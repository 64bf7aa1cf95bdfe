/*
 * Adapts a nullable androidInjector() to Dagger's HasSupportFragmentInjector, which needs a
 * non-null injector; implementers only supply androidInjector.
 */
package injection

import androidx.fragment.app.Fragment
import dagger.android.AndroidInjector
import dagger.android.support.HasSupportFragmentInjector

/**
 * An activity that injects the fragments it hosts. Fragment injection looks up the host through
 * HasSupportFragmentInjector, which answers with androidInjector().
 */
interface FragmentInjectorHost : HasSupportFragmentInjector {

    /**
     * Returning null makes supportFragmentInjector throw IllegalStateException naming the
     * implementing class.
     */
    fun androidInjector(): AndroidInjector<Fragment>?

    override fun supportFragmentInjector(): AndroidInjector<Fragment> =
        androidInjector() ?: throw IllegalStateException("No fragment injector in ${javaClass.name}")
}
