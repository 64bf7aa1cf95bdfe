/*
 * Defines what the search view sees of its presenter: read-only LiveData streams to observe, and
 * calls for query edits, paging and input events. The cart, reference DAO, communicator and
 * trigger are passed through for the view to use.
 */
package app.search3

import android.view.View
import android.widget.EditText
import androidx.lifecycle.LiveData
import app.cart.CartViewModel
import app.communicator.FragmentCommunicator
import app.storage.ReferenceDao
import app.trigger.TriggerLiveData

interface SearchPresenterContract {
    val manager: CartViewModel
    val repository: ReferenceDao
    val communicator: FragmentCommunicator
    val trigger: TriggerLiveData
    fun setQueryText(query: String)
    fun onQueryChanged(query: String)
    fun loadMore()
    /**
     * The view parameters are nullable, and each one is only touched when present.
     */
    fun onSearchAction(data: SearchPresenter.SearchData,
                       inputView: EditText?, icon: View?, clear: View?, frame: View?)
    fun clearError()
    val suggestions: LiveData<List<String?>?>
    val state: LiveData<SearchState?>
    val queryText: LiveData<String?>
    val result: LiveData<SearchResult?>
    val error: LiveData<Throwable?>
}
