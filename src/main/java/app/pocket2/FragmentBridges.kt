/*
 * Static helpers, callable from Java, that expose a PocketFragment's child fragment manager, pass
 * its host on as a detail host, wrap a host in a PocketDetailStateImpl, and fetch the
 * fragment-scoped TransactionViewModel.
 */
package app.pocket2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.pocketdetail.PocketDetailFragment
import app.pocketdetail.PocketDetailStateImpl

abstract class FragmentBridges {
    companion object {
        @JvmStatic
        fun childManagerOf(fragment: PocketFragment): FragmentManager = fragment.childFragmentManager

        @JvmStatic
        fun identity(vm: PocketFragment.PocketHost): PocketDetailStateImpl.PocketDetailHost = vm

        @JvmStatic
        fun newAdapter(parent: PocketDetailStateImpl.PocketDetailHost): PocketDetailFragment.PocketDetailState =
            PocketDetailStateImpl(parent)

        @JvmStatic
        fun createViewModel(factory: ViewModelProvider.Factory, fragment: PocketFragment): PocketFragment.PocketHost {
            // The factory builds the view model only on the first request, and later calls for the
            // same fragment return that stored instance.
            return ViewModelProviders.of(fragment, factory).get(TransactionViewModel::class.java)
        }
    }
}
