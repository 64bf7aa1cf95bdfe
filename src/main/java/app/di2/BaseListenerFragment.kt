/*
 * Base fragment that injects itself on attach and keeps an interaction listener taken from its
 * host. The listener is held only between onAttach and onDetach. Action and error handling go to
 * the context when it is an ErrorHandler, and the fragment serves a Dagger injector to its child
 * fragments.
 */
package app.di2

import android.content.Context
import androidx.fragment.app.Fragment
import app.core.ErrorHandler
import app.core.base.FragmentInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

abstract class BaseListenerFragment<OnFragmentInteractionListener> : Fragment(), ErrorHandler, HasSupportFragmentInjector {

    @Inject
    lateinit var injector: DispatchingAndroidInjector<Fragment>

    private var listener: OnFragmentInteractionListener? = null

    private var active: Boolean = true

    override fun onActionSelected(actionId: Int?): Boolean {
        return (context as? ErrorHandler)?.onActionSelected(actionId) ?: false
    }

    override fun handleError(throwable: Throwable?) {
        val handler: ErrorHandler? = context as? ErrorHandler
        if (handler != null) {
            handler.handleError(throwable)
        } else {
            throwable?.let {
                throw it
            }
        }
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> = injector

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
        // Only the first non-null of parent fragment, activity and context is used; the later ones
        // are not tried.
        val listener: OnFragmentInteractionListener? = when {
            parentFragment != null -> parentFragment
            activity != null -> activity
            else -> context
        } as? OnFragmentInteractionListener
        this.listener = listener
    }

    /**
     * Cleared before super.onDetach so no host reference outlives the attachment.
     */
    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }
}
