/*
 * Contract for a tab that exposes a live selection count and saves asynchronously.
 */
package app.singlelist

import androidx.lifecycle.LiveData

interface SaveableTab {
    val selectionCount: LiveData<Int>

    fun save(callback: (cause: Throwable?) -> Unit)
}
