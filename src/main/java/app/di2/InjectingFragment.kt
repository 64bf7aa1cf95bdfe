/*
 * BaseFragment that also acts as a Dagger injector host for child fragments, handing out the
 * injector field filled by member injection.
 */
package app.di2

import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class InjectingFragment : BaseFragment(), HasSupportFragmentInjector {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = injector
}
