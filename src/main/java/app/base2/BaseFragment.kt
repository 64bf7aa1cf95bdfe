/*
 * Gives fragments a DialogViewModel scoped to the fragment and created on first use, and routes
 * LiveData and ResolvableLiveData subscriptions through it under a key the caller picks. The
 * fragment registers itself with the view model in onResume and unregisters in onPause, so it is
 * registered only while resumed. Subclasses get a clearViewCache hook that runs after the view is
 * destroyed.
 */
package app.base2

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import flexible.lifecycle.DialogViewModel
import com.norvonor.lib.app.ResolvableLiveData
import flexible.lifecycle.ResolvableObserver

abstract class BaseFragment : Fragment() {

    /**
     * Looked up in this fragment's own ViewModelStore under the class simple name, so every lookup
     * in one fragment returns the same instance.
     */
    private val lazyViewModel: Lazy<DialogViewModel> = lazy {
        ViewModelProviders.of(this).get(DialogViewModel::class.java.simpleName, DialogViewModel::class.java)
    }
    private val viewModel: DialogViewModel by lazyViewModel

    /**
     * Returns true only when both liveData and observer are non-null and were handed to the view
     * model with this fragment as owner; a null in either gives false and makes no call.
     */
    fun <T> observeLiveData(key: String, liveData: LiveData<T>?, observer: Observer<T>?): Boolean {
        val flag = liveData != null && observer != null
        if (flag) viewModel.observe(key, liveData!!, observer!!, this)
        return flag
    }

    /**
     * Follows the same null rule as observeLiveData, for resolvable streams.
     */
    fun <T> observeResolvableLiveData(key: String, liveData: ResolvableLiveData<T>?, observer: ResolvableObserver<in T>?): Boolean {
        val flag = liveData != null && observer != null
        if (flag) viewModel.observeResolvable(key, liveData!!, observer!!, this)
        return flag
    }

    /** Observes a trigger channel; the same as observeResolvableLiveData. */
    fun <T> observeTrigger(key: String, liveData: ResolvableLiveData<T>?, observer: ResolvableObserver<in T>?): Boolean =
        observeResolvableLiveData(key, liveData, observer)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Subclasses that keep looked-up views drop them here, once the view is destroyed.
     */
    open fun clearViewCache() {
    }

    override fun onPause() {
        // Unregisters before the parent's pause work runs, mirroring onResume, which registers
        // only after super.onResume.
        viewModel.unregisterView(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.registerView(this)
    }
}
