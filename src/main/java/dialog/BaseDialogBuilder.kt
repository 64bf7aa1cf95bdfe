/*
 * Describes one queued dialog: the fragment class to create, its priority, and flags for
 * dismissing similar builders and for surviving replacement. show, enqueue and dismiss pass the
 * builder to the activity's BackStackViewModel, and createFragment builds the dialog once that
 * queue publishes it.
 */
package dialog

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

open class BaseDialogBuilder(
    private val jClass: Class<out BaseDialogFragment>,
    val priority: Long = 0,
    val similarDismiss: Boolean = false,
    private val notHide: Boolean = false
) {
    /**
     * Taken from a shared counter at construction, so instances get ids 0, 1, 2 and so on; the
     * fragment and the queue find the builder by it.
     */
    val dialogId = nextId++

    private var arguments: Bundle? = null

    fun createFragment(): BaseDialogFragment {
        val args = Bundle()
        arguments?.let { args.putAll(it) }
        // Written after the caller's arguments, so these keys override any same-named entries.
        args.putLong(BaseDialogFragment.ID, dialogId)
        args.putLong(BaseDialogFragment.PRIORITY, priority)
        args.putBoolean(BaseDialogFragment.SIMILAR_DISMISS, similarDismiss)
        args.putBoolean(BaseDialogFragment.NOT_HIDE, notHide)
        // Needs a no-argument constructor on jClass; reflection throws otherwise.
        val fragment = jClass.newInstance()
        fragment.arguments = args
        return fragment
    }

    fun dismiss(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        val model = ViewModelProviders.of(activity)[BackStackViewModel::class.java] as BackStackViewModel
        model.dismissById(dialogId)
    }

    /**
     * Returning false means similarDismiss removes nothing unless a subclass overrides this.
     */
    open fun isSimilar(other: BaseDialogBuilder): Boolean {
        return false
    }

    fun show(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        val model = ViewModelProviders.of(activity)[BackStackViewModel::class.java] as BackStackViewModel
        model.update(this)
    }

    fun enqueue(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        val model = ViewModelProviders.of(activity)[BackStackViewModel::class.java] as BackStackViewModel
        // Inserts into the priority-sorted queue; if it becomes the head, the host shows it.
        model.add(this)
    }

    fun withArguments(arguments: Bundle): BaseDialogBuilder {
        this.arguments = arguments
        return this
    }

    /**
     * Because dialogIds are unique per instance, two distinct builders are never equal; notHide is
     * not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseDialogBuilder

        if (jClass != other.jClass) return false
        if (priority != other.priority) return false
        if (similarDismiss != other.similarDismiss) return false
        if (dialogId != other.dialogId) return false
        if (arguments != other.arguments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = jClass.hashCode()
        result = 31 * result + priority.hashCode()
        result = 31 * result + similarDismiss.hashCode()
        result = 31 * result + dialogId.hashCode()
        result = 31 * result + (arguments?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "BaseDialogBuilder(jClass=${jClass.simpleName}, priority=$priority, isSimilarDismiss=$similarDismiss, id=$dialogId, arguments=$arguments)"
    }

    companion object {
        private var nextId = 0L
    }
}
