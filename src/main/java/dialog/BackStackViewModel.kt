/*
 * Holds the activity's queue of pending dialog builders, ordered by priority, and publishes the
 * builder at its head through LiveData. add inserts, while update and dismissById only remove: the
 * builder with a matching id and, when it is flagged similarDismiss, every queued builder it calls
 * similar. Inserts and removals at position 0 post the new head, or null once the queue is empty.
 * The public methods are synchronized, and postValue lets them run off the main thread.
 */
package dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.SortedList

class BackStackViewModel : ViewModel(), BackStackDialogFragment.BuilderSource {

    private val liveData by lazy {
        MutableLiveData<BaseDialogBuilder?>()
    }

    /**
     * Adding a builder whose dialogId is already queued replaces it instead of duplicating it,
     * since areItemsTheSame matches on id.
     */
    private val builders by lazy {
        SortedList(BaseDialogBuilder::class.java, BuilderCallback())
    }

    override val builderData: MutableLiveData<BaseDialogBuilder?>?
        get() = liveData

    /**
     * Linear scan, because the list is sorted by priority, not id; a null id finds nothing.
     */
    private fun findById(id: Long?): BaseDialogBuilder? {
        if (builders.size() == 0) {
            return null
        }
        for (i in 0..builders.size() - 1) {
            val b = builders.get(i)
            if (id != null && b.dialogId == id) {
                return b
            }
        }
        return null
    }

    private fun findSimilar(builder: BaseDialogBuilder): BaseDialogBuilder? {
        if (builders.size() == 0) {
            return null
        }
        for (i in 0..builders.size() - 1) {
            val b = builders.get(i)
            if (builder.isSimilar(b)) {
                return b
            }
        }
        return null
    }

    // Takes out every queued builder the given one counts as similar
    private fun dismissSimilar(builder: BaseDialogBuilder) {
        var find: BaseDialogBuilder? = null
        do {
            // Each pass rescans from the head after removing one match, so the loop ends once no
            // queued builder is similar.
            find = findSimilar(builder)
            find?.also {
                builders.remove(it)
            }
        } while (find != null)
    }

    @Synchronized
    fun findBuilder(id: Long?): BaseDialogBuilder? {
        return findById(id)
    }

    @Synchronized
    fun update(builder: BaseDialogBuilder) {
        val find = findById(builder.dialogId)
        if (find != null) {
            // Batching lets SortedList merge consecutive removals into fewer callbacks, delivered
            // no later than endBatchedUpdates.
            builders.beginBatchedUpdates()
            builders.remove(find)
            if (find.similarDismiss) {
                dismissSimilar(find)
            }
            builders.endBatchedUpdates()
        } else if (builder.similarDismiss) {
            builders.beginBatchedUpdates()
            dismissSimilar(builder)
            builders.endBatchedUpdates()
        }
    }

    @Synchronized
    fun add(builder: BaseDialogBuilder) {
        builders.add(builder)
    }

    @Synchronized
    fun dismissById(id: Long?) {
        val find = findById(id)
        if (find != null) {
            builders.beginBatchedUpdates()
            builders.remove(find)
            if (find.similarDismiss) {
                dismissSimilar(find)
            }
            builders.endBatchedUpdates()
        }
    }

    private inner class BuilderCallback : SortedList.Callback<BaseDialogBuilder>() {
        override fun onMoved(first: Int, second: Int) {
        }

        // A change at the head of the list publishes the new top builder
        override fun onInserted(position: Int, count: Int) {
            if (position == 0) {
                liveData.postValue(builders.get(0))
            }
        }

        override fun onRemoved(position: Int, count: Int) {
            if (position == 0) {
                if (builders.size() != 0) {
                    liveData.postValue(builders.get(0))
                } else {
                    // An empty queue publishes null, which makes the host pop its dialogs.
                    liveData.postValue(null)
                }
            }
        }

        override fun onChanged(first: Int, second: Int) {
        }

        override fun areContentsTheSame(item1: BaseDialogBuilder?, item2: BaseDialogBuilder?): Boolean {
            return item1?.dialogId == item2?.dialogId
        }

        override fun areItemsTheSame(item1: BaseDialogBuilder?, item2: BaseDialogBuilder?): Boolean {
            return item1?.dialogId == item2?.dialogId
        }

        /**
         * Higher priority sorts first: priorities 5 and 1 give -5 + 1 = -4, so 5 precedes 1; a
         * missing builder counts as 0.
         */
        override fun compare(item1: BaseDialogBuilder?, item2: BaseDialogBuilder?): Int {
            return (-(item1?.priority ?: 0L) + (item2?.priority ?: 0L)).toInt()
        }
    }
}
