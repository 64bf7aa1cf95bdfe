/*
 * Runs a search window whose text field drives a child SearchFragment's presenter. Typing, focus
 * changes and IME search submits all go through updateSearchState, which toggles the clear button
 * and sends the query with a Search, Focused or Unfocus action. launch() pushes a new instance
 * onto the host's child back stack, with the initial query and hint in its arguments.
 * onViewCreated wires the field's listeners, applies those arguments, observes the view model's
 * visibility flag and installs a layout listener that tracks the keyboard, and onDestroyView
 * removes that wiring. While viewModel is null, first-launch handling and observing are skipped.
 */
package app.search

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.transition.Transition
import app.backstack.BackStackFragment
import app.cart.AnalyticsEvents
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.ext.hideKeyboard
import app.ext.showKeyboard
import app.search3.SearchPresenter as SearchEvent
import app.search3.SearchState
import com.sylatra.consumer.R
import com.sylatra.presentation.activity.search.fragment.SearchFragment
import com.sylatra.presentation.activity.search.result.SearchNotFoundFragment.RouterProvider
import java.lang.ref.WeakReference

class SearchWindowFragment : InjectingFragment(), TextWatcher,
    View.OnFocusChangeListener, Transition.TransitionListener,
    TextView.OnEditorActionListener, SearchFragment.SubmitListener {

    companion object SearchLauncher {

        private val viewCache = androidx.collection.ArrayMap<String, WeakReference<View>>()

        fun launch(host: BackStackFragment?,
                   views: Map<Int, View>?,
                   query: String? = null,
                   @StringRes hint: Int? = null
        ) {
            // With no host there is nowhere to attach the window, so the call does nothing.
            if (host == null) return
            val fragment = SearchWindowFragment()

            val args = Bundle()
            args.putString("INIT_QUERY", query)
            // The hint is stored only when given, so onViewCreated reads a missing key as its
            // default 0 and leaves the field's own hint alone.
            if (hint != null) {
                args.putInt("HINT_QUERY", hint)
            }

            fragment.arguments = args

            // Replaces whatever is in the host's container and records the step on the back stack,
            // so Back restores the previous content.
            host.childFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                .replace(R.id.container, fragment)
                .addToBackStack("BACK_STACK_NAME")
                .commit()
        }

        // the keyboard counts as shown when it covers more than 15% of the root view
        private fun updateKeyboardState(root: View, fragment: SearchWindowFragment) {
            val r = Rect()

            root.findViewById<ConstraintLayout>(ViewIds.rootLayout).getWindowVisibleDisplayFrame(r)

            val rootHeight = root.findViewById<ConstraintLayout>(ViewIds.rootLayout).rootView.height
            // r.bottom is the lowest visible pixel of the window. With a root height of 2000 and
            // r.bottom at 1400, keyboardHeight is 600, which is above 300, so the keyboard counts
            // as visible; with r.bottom at 1900 the gap is 100 and it counts as hidden.
            val keyboardHeight = rootHeight - r.bottom

            fragment.keyboardVisible = keyboardHeight > rootHeight * 0.15
        }

        private fun clearSearchInput(root: View, view: View) {
            // Setting empty text fires afterTextChanged, which hides the clear button and sends
            // the empty query to the presenter before the keyboard is reopened.
            root.findViewById<EditText>(ViewIds.searchInput).setText("")
            root.findViewById<EditText>(ViewIds.searchInput).showKeyboard()
        }

        private fun onBackClicked(fragment: SearchWindowFragment, view: View) {
            AnalyticsEvents.instance.logCancelSearch()
            fragment
                .activity
                ?.onBackPressed()
        }

        private fun onResultsFlagChanged(fragment: SearchWindowFragment, show: Boolean?) {
            // Only a true value triggers a resync; false and null are ignored.
            if (show == true) {
                fragment.syncQueryFromInput()
            }
        }
    }

    /*

        Start section
        onCreate() / onViewCreated()

    */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        sharedElementEnterTransition?.let {
            // The shared-element transition is untyped, so only an androidx Transition gets the
            // listener, and onTransitionEnd runs only in that case.
            if (it is Transition) {
                it.addListener(this)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.search_window_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The fragment itself listens for text, focus and editor actions; onDestroyView detaches
        // all three.
        view.findViewById<EditText>(ViewIds.searchInput).addTextChangedListener(this)
        view.findViewById<EditText>(ViewIds.searchInput).onFocusChangeListener = this
        view.findViewById<EditText>(ViewIds.searchInput).setOnEditorActionListener(this)

        view.findViewById<ImageView>(ViewIds.clearButton).setOnClickListener { clearSearchInput(view, it) }
        view.findViewById<TextView>(ViewIds.cancelButton).setOnClickListener { onBackClicked(this, it) }

        resetState()

        // A missing key yields 0 and null arguments yield null, and both mean there is no hint to
        // apply.
        val hint = arguments?.getInt("HINT_QUERY", 0)
        if (hint != null && hint != 0) {
            view.findViewById<EditText>(ViewIds.searchInput).setHint(hint)
        }

        // A non-blank initial query is trimmed and submitted, for example "  shoes " becomes
        // "shoes", then removed from the arguments so a later view recreation does not submit it
        // again; a blank value such as "   " falls to the else branch.
        if (arguments?.getString("INIT_QUERY")?.trim()?.isNotEmpty() == true) {
            setQuery(arguments?.getString("INIT_QUERY")?.trim())

            arguments?.remove("INIT_QUERY")
        } else {
            // Only the first view of this view model instance opens the keyboard. Later
            // recreations resubmit leftover non-blank text, and only while the child presenter is
            // in SHOW_RESULTS.
            if (viewModel?.consumeFirstLaunch() == true) {
                view.findViewById<EditText>(ViewIds.searchInput).showKeyboard()
            } else {
                if (view.findViewById<EditText>(ViewIds.searchInput).text?.trim()?.isNotEmpty() == true) {
                    if (getSearchFragment()?.presenter?.state?.value == SearchState.SHOW_RESULTS) {
                        setQuery(view.findViewById<EditText>(ViewIds.searchInput).text?.trim()?.toString())
                    }
                }
            }
        }

        // The observer is bound to the fragment's lifecycle rather than the view's, so it survives
        // view destruction; onDestroyView removes it so a recreated view does not add a second
        // one.
        viewModel?.getSearchVisible()?.observe(this,
            { show ->
                onResultsFlagChanged(this, show)
            }
        )

        // Re-evaluates the keyboard on every layout pass. The instance is kept in layoutListener
        // so the same object can be removed later.
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateKeyboardState(view, this)
        }
        layoutListener = globalLayoutListener
        view.findViewById<ConstraintLayout>(ViewIds.rootLayout)
            .viewTreeObserver
            .addOnGlobalLayoutListener(globalLayoutListener)
    }

    /*

        Finish section
        onDestroyView()

    */

    override fun onDestroyView() {
        view?.let { v ->
            resetState()

            v.hideKeyboard()
            v.findViewById<EditText>(ViewIds.searchInput).removeTextChangedListener(this)
            v.findViewById<EditText>(ViewIds.searchInput).setOnEditorActionListener(null)
            v.findViewById<EditText>(ViewIds.searchInput).onFocusChangeListener = null
            // The view has already left the window here, so the listener is taken off the
            // window's observer, which the decor view shares.
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
        }
        // Needed because the observer from onViewCreated is tied to the fragment, which outlives
        // this view.
        viewModel?.getSearchVisible()?.removeObservers(this)

        super.onDestroyView()

        // Runs after super, so cachedViews is emptied once the view teardown is done.
        clearInjectedViews()
    }

    /*

        Life cycle section
        other callbacks

    */

    override fun afterTextChanged(s: Editable?) {
        // Runs for user typing and for programmatic setText from setQuery or clearSearchInput
        // alike.
        val view = this.view ?: return

        val queryString = s?.toString() ?: ""

        // Typing is logged only when the keyboard is known to be up; a null state before the first
        // layout pass counts as not visible.
        if (queryString.isNotEmpty() && keyboardVisible == true) {
            AnalyticsEvents.instance.logSearchTyping(queryString)
        }
        // The raw, untrimmed text goes to the presenter here, so "a " stays "a ", whereas
        // onFocusChange trims first.
        getSearchFragment()?.presenter?.setQueryText(queryString)

        // isSubmitting is false, so the action becomes Focused or Unfocus, depending on the
        // field's focus.
        updateSearchState(queryString, view.findViewById<EditText>(ViewIds.searchInput).isFocused, view, false)
    }

    override fun onTransitionEnd(transition: Transition) {
        resetState()
        transitionFinished = true
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Every action returns true, so the IME's default handling never runs; submitSearch also
        // arrives here through EditText.onEditorAction.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // Even without a view, the action still counts as handled.
            val view = this.view ?: return true

            val queryString = view.findViewById<EditText>(ViewIds.searchInput).text?.toString() ?: ""

            if (keyboardVisible == true) {
                AnalyticsEvents.instance.logSearchSubmit(queryString)
            }

            // Submitting takes priority over focus, so the presenter receives Search whether or
            // not the field has focus.
            updateSearchState(queryString, view.findViewById<EditText>(ViewIds.searchInput).isFocused, view,true)
            view.hideKeyboard()
        }
        return true
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        val view = this.view ?: return
        // The text is trimmed here, so "  x " is sent as "x" with Focused or Unfocus.
        val queryString = view.findViewById<EditText>(ViewIds.searchInput).text?.toString()?.trim() ?: ""
        updateSearchState(queryString, hasFocus, view,false)
    }

    /*

        Utility
        other callbacks

    */

    val listener: RouterProvider?
        get() = viewModel

    fun clearInjectedViews() {
        cachedViews.clear()
    }

    private fun getSearchFragment(): SearchFragment? {
        // The lazy keeps its first result, including null, for the rest of the fragment's
        // lifetime.
        return searchFragmentLazy.value
    }

    /**
     * Resends the trimmed input only while the child presenter shows results; in any other state
     * nothing is sent.
     */
    private fun syncQueryFromInput() {
        val view = this.view ?: return
        val queryString = view.findViewById<EditText>(ViewIds.searchInput).text?.toString() ?: ""

        val trimmedQuery = queryString.trim()
        if (getSearchFragment()?.presenter?.state?.value == SearchState.SHOW_RESULTS) {
            updateSearchState(trimmedQuery, view.findViewById<EditText>(ViewIds.searchInput).isFocused, view,false)
        }
    }

    /**
     * Sends onQueryChanged first and then onSearchAction with the same query. The action is Search
     * when submitting, otherwise Focused or Unfocus according to isFocused.
     */
    private fun updateSearchState(queryString: String, isFocused: Boolean, view: View, isSubmitting: Boolean) {
        if (queryString.isNotEmpty()) {
            view.findViewById<ImageView>(ViewIds.clearButton).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(ViewIds.clearButton).visibility = View.GONE
        }

        getSearchFragment()?.presenter?.onQueryChanged(queryString)

        val initialVisibilityChange: SearchEvent.SearchAction = if (isSubmitting) SearchEvent.SearchAction.Search else if (isFocused) SearchEvent.SearchAction.Focused else SearchEvent.SearchAction.Unfocus

        getSearchFragment()?.presenter?.onSearchAction(SearchEvent.SearchData(initialVisibilityChange, queryString), null, null, null, null)
    }

    private fun resetState() {
    }

    /**
     * setText fires afterTextChanged, which sends Focused or Unfocus, and submitSearch then sends
     * Search, so the presenter sees both, in that order; a null query empties the field.
     */
    override fun setQuery(queryString: String?) {
        val view = this.view ?: return
        view.findViewById<EditText>(ViewIds.searchInput).setText(queryString)

        submitSearch()
    }

    override fun submitSearch() {
        val view = this.view ?: return
        // Simulating the IME search key routes a programmatic submit through onEditorAction, where
        // logging and the Search action are applied.
        view.findViewById<EditText>(ViewIds.searchInput).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    override fun onTransitionResume(transition: Transition) {}

    override fun onTransitionPause(transition: Transition) {}

    override fun onTransitionCancel(transition: Transition) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTransitionStart(transition: Transition) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    val cachedViews: MutableMap<Int, View> = mutableMapOf()

    /**
     * Finds the child by id and copies this fragment's "1" argument into the child's arguments,
     * creating a Bundle when the child has none.
     */
    private val searchFragmentLazy: Lazy<SearchFragment?> = lazy {
        val fragment = childFragmentManager.findFragmentById(R.id.searchFragment) as? SearchFragment
        fragment?.let {
            val args = it.arguments ?: Bundle().also { bundle -> it.arguments = bundle }
            args.putString("1", arguments?.getString("1"))
        }
        fragment
    }

    private var transitionFinished: Boolean = false

    /**
     * Assigned from outside the fragment; while it is null, the first-launch keyboard, the
     * observer and listener all do nothing.
     */
    var viewModel: SearchViewModel? = null

    /**
     * Null until the first layout pass measures the window; only true allows typing and submit
     * analytics.
     */
    private var keyboardVisible: Boolean? = null

    /**
     * Holds the listener between onViewCreated and onDestroyView so it can be removed and then
     * dropped.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * The view model contract the window needs on top of RouterProvider.
     */
    interface SearchViewModel : RouterProvider {

        /**
         * Each true value emitted here makes the window resend the current input while results are
         * showing.
         */
        fun getSearchVisible(): LiveData<Boolean>
        /**
         * Expected to return true once, which decides whether the keyboard opens on the first
         * view.
         */
        fun consumeFirstLaunch(): Boolean
    }
}
