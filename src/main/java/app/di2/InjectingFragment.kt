package app.di2

import androidx.fragment.app.Fragment
import dagger.android.DispatchingAndroidInjector
import injection.FragmentInjectorOwner
import javax.inject.Inject

/**
 * Exposes the Dagger-injected fragment injector so child fragments can be injected through this
 * fragment.
 */
abstract class InjectingFragment : BaseFragment(), FragmentInjectorOwner {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>

    override fun fragmentInjector(): DispatchingAndroidInjector<Fragment> = injector
}
