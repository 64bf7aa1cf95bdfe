/*
 * Holds the state of a product search screen for the view as LiveData: the current mode,
 * recent-search suggestions, the query text and paged results. onQueryChanged resets the gathered
 * list and fetches the first page. loadMore fetches the next page at an offset equal to the number
 * of items already held. Each reply is appended and published as a SearchResult. onSearchAction
 * turns focus, blur and submit events into a mode and view visibility. Rx subscriptions are kept
 * in fields and disposed in onCleared.
 */
package app.search3

import android.view.View
import android.widget.EditText
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.CartViewModel
import app.communicator.FragmentCommunicator
import app.ext.hideKeyboard
import app.ext.reportError
import app.ext.showKeyboard
import app.model.StringList
import app.model2.ProductSmallModel
import app.storage.ReferenceDao
import app.trigger.TriggerLiveData
import com.sylatra.domain.SearchUseCase
import com.sylatra.room.AppDatabase
import io.reactivex.disposables.Disposable

class SearchPresenter(
    private val useCase: SearchUseCase,
    private val database: AppDatabase,
    override val manager: CartViewModel,
    override val communicator: FragmentCommunicator,
    override val trigger: TriggerLiveData
    )
    : ViewModel(), SearchPresenterContract {

    /**
     * This getter reads the DAO from the database on every access instead of storing it.
     */
    override val repository: ReferenceDao get() = database.uiBlockDao

    /**
     * This is true from the start of a page request until its reply or error arrives, and loadMore
     * skips while it is set.
     */
    private var searching = false
    private var searchDisposable: Disposable? = null
    private var suggestionsDisposable: Disposable? = null
    private var resultsDisposable: Disposable? = null

    /**
     * This holds the latest recent-search list and is handed back to saveRecentSearch when a query
     * is submitted. It stays null until the first emission.
     */
    private var filter: StringList? = null
    private var query = ""

    /**
     * This gathers every page for the current query, and its size is the next offset: after two
     * pages of 10, loadMore asks for offset 20.
     */
    private val resultList = ArrayList<ProductSmallModel>()

    override val suggestions = MutableLiveData<List<String?>?>()
    override val state = MutableLiveData<SearchState?>()
    override val queryText = MutableLiveData<String?>()
    override val result = MutableLiveData<SearchResult?>()
    override val error = MutableLiveData<Throwable?>()

    private var initDisposable: Disposable? = null

    init {
        state.value = SearchState.SHOW_HIGHLIGHTS
        // Each emission updates both the saved filter and the suggestions shown.
        initDisposable = useCase.observeRecentSearches().subscribe(
            { list ->
                filter = list
                suggestions.value = list
            }, { e -> reportError(e) })
    }

    private fun cancelSearchDisposable() {
        searchDisposable?.let {
            if (!it.isDisposed) it.dispose()
            searchDisposable = null
        }
    }

    private fun cancelSuggestionDisposables() {
        suggestionsDisposable?.let {
            if (!it.isDisposed) it.dispose()
            suggestionsDisposable = null
        }
        resultsDisposable?.let {
            if (!it.isDisposed) it.dispose()
            suggestionsDisposable = null
        }
    }

    /**
     * The previous request is disposed first, so a late reply for an old query cannot append to a
     * list that was just cleared. Pages hold 10 items.
     */
    private fun search(query: String, offset: Int) {
        searching = true
        cancelSearchDisposable()
        searchDisposable = useCase.search(query, 10, offset).subscribe(
            { res ->
                resultList.addAll(res.result)
                // The list passed here is this same ArrayList, not a copy, so it changes with
                // later appends and clears.
                result.value = SearchResult(query, resultList, res.result)
                searching = false
            }, { e ->
                reportError(e)
                // On failure newList is null, which separates an error from an empty page.
                result.value = SearchResult(query, resultList, null)
                searching = false
            })
    }

    /**
     * The list is cleared before fetching offset 0. An empty query only cancels the pending fetch
     * and leaves the last published result as it was.
     */
    override fun onQueryChanged(query: String) {
        resultList.clear()
        this.query = query
        if (query.isNotEmpty()) {
            search(query, 0)
        } else {
            cancelSearchDisposable()
            searching = false
        }
    }

    /**
     * A call made while a fetch is pending is dropped, not queued.
     */
    override fun loadMore() {
        if (!searching) {
            search(query, resultList.size)
        }
    }

    /**
     * The icon is visible only while the query is non-empty. The frame is shown at the end unless
     * an empty query returns early after hiding it.
     */
    override fun onSearchAction(
            data: SearchData, inputView: EditText?, icon: View?,
            clear: View?, frame: View?
    ) {
        val hasQuery = data.query.length > 0
        if (hasQuery) icon?.visibility = View.VISIBLE
        else icon?.visibility = View.INVISIBLE

        when(data.action) {
            SearchAction.Focused -> {
                inputView?.let { it.showKeyboard() }
                if (hasQuery) state.value = SearchState.SHOW_SUGGESTIONS
                else state.value = SearchState.SHOW_RECENTS
            }
            // With a non-empty query the mode is left unchanged, and control falls through to show
            // the frame.
            SearchAction.Unfocus -> {
                inputView?.let { it.hideKeyboard() }
                if (!hasQuery) {
                    state.value = SearchState.SHOW_HIGHLIGHTS
                    if (frame != null && frame.visibility == View.VISIBLE) {
                        frame.visibility = View.GONE
                    }
                    return
                }
            }
            SearchAction.Search -> {
                clear?.requestFocus()
                if (hasQuery) {
                    // The query is saved against the filter from the latest recent-search
                    // emission.
                    useCase.saveRecentSearch(filter, data.query)
                    state.value = SearchState.SHOW_RESULTS
                } else {
                    state.value = SearchState.SHOW_HIGHLIGHTS
                    if (frame != null && frame.visibility == View.VISIBLE) {
                        frame.visibility = View.GONE
                    }
                    return
                }
            }
        }

        if (frame != null && (frame.visibility != View.VISIBLE)) frame.visibility = View.VISIBLE
    }

    override fun clearError() {
        error.value = null
    }

    override fun onCleared() {
        cancelSearchDisposable()
        cancelSuggestionDisposables()
        initDisposable?.let {
            if (!it.isDisposed) it.dispose()
            initDisposable = null
        }
        super.onCleared()
    }

    /**
     * Two instances with the same action and query are equal.
     */
    class SearchData(val action: SearchAction,
                     val query: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as SearchData
            if (action != other.action) return false
            if (query != other.query) return false
            return true
        }

        override fun hashCode(): Int {
            return action.hashCode() * 31 + query.hashCode()
        }

        override fun toString(): String {
            return "Data(action=$action, query='$query')"
        }
    }

    enum class SearchAction {
        Focused,
        Unfocus,
        Search
    }

    /**
     * An in-flight search is disposed and the flag is reset so loadMore can run again. The
     * gathered list and the stored query are left unchanged.
     */
    override fun setQueryText(query: String) {
        searchDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                searchDisposable = null
                searching = false
            }
        }
        queryText.value = query
    }
}
