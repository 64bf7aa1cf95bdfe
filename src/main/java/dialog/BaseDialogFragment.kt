/*
 * Base for the queued dialogs: it reads its id, priority and not-hide flag from the arguments its
 * builder wrote and, on attach, finds that builder in the activity's queue. Closing, dismissing or
 * the back key routes through the builder's dismiss, so the queue drops it and the host swaps or
 * removes the dialog; without a builder the fragment dismisses itself. A fragment-scoped state
 * model removes the entry when the fragment is finished for good.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

@Suppress("UNCHECKED_CAST")
abstract class BaseDialogFragment : AppCompatDialogFragment(), CallbackDialog.OnCreateListener {

    private val dialogIdLazy by lazy {
        // Read once; Bundle.getLong gives 0 for a missing key, so this is null only when there are
        // no arguments.
        arguments?.getLong(ID)
    }

    private val priorityLazy by lazy {
        arguments?.getLong(PRIORITY)
    }

    private val notHideLazy by lazy {
        arguments?.getBoolean(NOT_HIDE) ?: false
    }

    protected var builder: BaseDialogBuilder? = null
        private set

    val viewCache = mutableMapOf<Int, View>()

    val dialogId: Long?
        get() = dialogIdLazy

    val isNotHide: Boolean
        get() = notHideLazy

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        dialog.setOnKeyListener { xdialog, keyCode, event ->
            return@setOnKeyListener onKey(xdialog, keyCode, event)
        }
    }

    // Consumes the back key; back closes the dialog through its builder
    private fun onKey(dialog: DialogInterface, code: Int, event: KeyEvent): Boolean {
        // Back closes the dialog only on key release. The back key is consumed, so the platform's own
        // back handling never runs.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            close()
        }
        return event.keyCode == KeyEvent.KEYCODE_BACK
    }

    open fun close() {
        // builder is null when attach found no matching builder in the queue.
        builder?.also {
            it.dismiss(activity)
        } ?: kotlin.run {
            dismissAllowingStateLoss()
        }
    }

    override fun dismiss() {
        builder?.also {
            it.dismiss(activity)
        } ?: kotlin.run {
            super.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // CallbackDialog calls onDialogCreated after its own onCreate, which is where the key
        // listener gets installed.
        return CallbackDialog(context, theme, this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fActivity = (context as? FragmentActivity) ?: activity
        if (fActivity != null) {
            val model = ViewModelProviders.of(fActivity)[BackStackViewModel::class.java] as BackStackViewModel
            val state = ViewModelProviders.of(this)[DialogStateViewModel::class.java] as DialogStateViewModel
            // Kept in a fragment-scoped model, so onCleared can still remove the entry after the
            // fragment is gone.
            state.dialogId = dialogId
            state.viewModel = model
            builder = model.findBuilder(dialogId)
        } else {
            onError(IllegalStateException("FragmentActivity == null"))
        }
    }

    protected abstract fun onError(throwable: Throwable)

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Drops the views looked up while the view existed; subclasses with their own caches clear
     * them here too.
     */
    open fun clearViewCache() {
        viewCache.clear()
    }

    companion object {
        const val ID = "BaseDialogFragment_ID"
        const val PRIORITY = "BaseDialogFragment_PRIORITY"
        const val SIMILAR_DISMISS = "BaseDialogFragment_SIMILAR"
        const val NOT_HIDE = "BaseDialogFragment_NOT_HIDE"
    }

    class DialogStateViewModel() : ViewModel() {
        var dialogId: Long? = null
        var viewModel: BackStackViewModel? = null

        /**
         * Runs when the fragment's scope ends for good, not on a configuration change, taking its
         * builder out of the queue so the next head is published.
         */
        override fun onCleared() {
            viewModel?.dismissById(dialogId)
        }
    }
}
