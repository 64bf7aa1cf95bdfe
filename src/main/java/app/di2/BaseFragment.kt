/*
 * Base fragment that injects itself on attach and forwards action and error handling to its
 * context when that context is an ErrorHandler. On attach it registers the request codes from
 * getPendingIds and observes results, passing each non-null result to onCoordinatorResult and then
 * clearing it. Errors are rethrown when the context is not an ErrorHandler.
 */
package app.di2

import android.content.Context
import app.communicator.FragmentCommunicator
import app.core.ErrorHandler
import app.core.base.FragmentInjector
import app.base2.BaseFragment as AbstractFragment
import com.norvonor.lib.app.ArgumentsController
import com.norvonor.lib.app.ArgumentsManager

abstract class BaseFragment : AbstractFragment(), ErrorHandler {

    // Not getCommunicator() on the JVM: hosts such as SearchFragment declare that function themselves.
    @get:JvmName("getScreenCommunicator")
    lateinit var communicator: FragmentCommunicator

    /** The same communicator, or null while it is not set yet. */
    val tracker: FragmentCommunicator? get() = if (::communicator.isInitialized) communicator else null

    /**
     * Created lazily on first use in onAttach and bound to this fragment.
     */
    private val coordinator: ArgumentsController by lazy {
        ArgumentsManager.forFragment(this)
    }

    private var active: Boolean = true

    override fun onActionSelected(actionId: Int?): Boolean {
        return (context as? ErrorHandler)?.onActionSelected(actionId) ?: false
    }

    /**
     * With no ErrorHandler context, a non-null throwable is rethrown and a null one is ignored.
     */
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

    protected open fun onCoordinatorResult(requestCode: Int, resultCode: Int, data: Any?) {
        // override optionally
    }


    protected open fun getPendingIds(): List<Int>? = null

    /**
     * Sends the result through ArgumentsManager's static dispatch, not through this fragment's own
     * coordinator.
     */
    protected fun dispatchCoordinatorEvent(requestCode: Int, resultCode: Int, data: Any?) {
        ArgumentsManager.dispatchResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
        coordinator.addRequestCodes(getPendingIds())
        coordinator.observe { arguments ->
            arguments?.run {
                onCoordinatorResult(requestCode, resultCode, data)
                coordinator.clearResult()
            }
        }
    }
}
