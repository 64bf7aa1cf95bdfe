/*
 * Base fragment that reports errors and dismisses itself, routes results dispatched through
 * ArgumentsManager to onResult, and keeps keyed LiveData observers. On attach it injects
 * dependencies, registers any extra request codes and starts observing results; each delivered
 * result goes to onResult and is then cleared from the controller.
 */
package app.base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.base.FragmentInjector
import app.ext.reportError
import com.norvonor.lib.app.ArgumentsController
import com.norvonor.lib.app.ArgumentsManager
import dialog.BaseDialogFragment as CallbackDialogFragment

abstract class BaseFragment : CallbackDialogFragment() {

    override fun onError(error: Throwable) {
        error.reportError()
        // Allowing state loss lets the dismiss go through even after the fragment's state has been
        // saved.
        dismissAllowingStateLoss()
    }

    protected open fun onResult(requestCode: Int, resultCode: Int, data: Any?) {

    }

    protected open fun getExtraIds(): List<Int>? {
        return null
    }

    protected fun sendEvent(requestCode: Int, resultCode: Int, data: Any?) {
        ArgumentsManager.dispatchResult(requestCode, resultCode, data)
    }

    /**
     * Maps each key to a function that removes that key's observer.
     */
    private val dataObservers = HashMap<String, () -> Unit>()

    /**
     * Observes liveData for the life of this fragment's view (or of the fragment while it has
     * none), one observer per key: observing again under the same key drops the earlier one.
     */
    protected fun <T> observeData(key: String, liveData: LiveData<T>, onChanged: (T) -> Unit) {
        dataObservers.remove(key)?.invoke()
        val observer = Observer<T> { onChanged(it) }
        liveData.observe(if (view != null) viewLifecycleOwner else this, observer)
        dataObservers[key] = { liveData.removeObserver(observer) }
    }

    companion object

    /**
     * Created lazily on first use, which happens in onAttach.
     */
    private val appViewModel: ArgumentsController by lazy {
        ArgumentsManager.forFragment(this)
    }

    private fun dispatchResult(arguments: ArgumentsManager.Arguments?) {
        // A null result is ignored and nothing is cleared.
        arguments?.let {
            onResult(it.requestCode, it.resultCode, it.data)
            appViewModel.clearResult()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
        appViewModel.run {
            // getExtraIds returns null unless a subclass overrides it.
            addRequestCodes(getExtraIds())
            observe {
                dispatchResult(it)
            }
        }
    }
}
