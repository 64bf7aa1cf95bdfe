/*
 * Renders a titled address search row in a FlexibleAdapter list and turns typing into debounced
 * search keys. Edits reach afterTextChanged, which pushes the text into a PublishSubject; bindView
 * subscribes to it with a 500 ms debounce, so the listener gets only the settled, non-empty key.
 * Touches, the IME search action and the clear button are reported to a separately held callback.
 * The clear button's visibility follows whether the field has text. bindView must run before
 * typing matters, because it attaches the watcher and creates the subscription.
 */
package app.search2

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R.id as ViewIds
import base.BaseItem
import com.sylatra.consumer.R
import com.sylatra.widgets.logDebug
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class SearchAddressItem(
    listener: OnAddressSearchListener?,
    private val title: String?,
    callback: SearchAddressCallback?
) : BaseItem(),
    TextWatcher, OnTouchListener, OnEditorActionListener {
    companion object;

    interface OnAddressSearchListener {
        fun onSearch(key: String)
    }

    interface SearchAddressCallback {
        fun onSearchFocus()
        fun onSearchSubmit()
        fun onSearchClear()
    }

    private val listener: OnAddressSearchListener? = listener
    /**
     * Held weakly, so the item does not keep the callback alive; once it is collected, every
     * callback call below is skipped through the null-safe get().
     */
    private val callbackRef: WeakReference<SearchAddressCallback?> =
        WeakReference<SearchAddressCallback?>(callback)
    private val disposables = CompositeDisposable()
    private val searchSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * LATEST keeps only the newest pending key if the subscriber falls behind; debounce then emits
     * a key only after 500 ms pass without a newer one.
     */
    private val searchQuery = searchSubject.toFlowable(BackpressureStrategy.LATEST)
    /**
     * Null and false both leave the search views as they are; only true hides them on bind.
     */
    private var hideInputs: Boolean? = null

    fun setHideInputs(hideInputs: Boolean?) {
        this.hideInputs = hideInputs
    }

    override fun getLayoutRes() = R.layout.search_address_item

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        view.findViewById<TextView>(ViewIds.titleText).text = title
        val btnCancel = view.findViewById<ImageButton>(ViewIds.clearButton)
        btnCancel.setOnClickListener {
            onClearClicked(view, this, it)
        }
        if (hideInputs == true) {
            hideSearchViews()
        }
        val searchEditText = view.findViewById<EditText>(ViewIds.searchInput)
        // Each bind replaces this item's watcher and the previous subscription in disposables.
        searchEditText.removeTextChangedListener(this)
        searchEditText.addTextChangedListener(this)
        searchEditText.setOnTouchListener(this)
        searchEditText.setOnEditorActionListener(this)
        // Debounced search key, delivered on the main thread
        disposables.clear()
        disposables.add(
            searchQuery.debounce(
                500,
                TimeUnit.MILLISECONDS
            ).subscribeOn(
                Schedulers.io()
            ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe { data: String? ->
                if (!data.isNullOrEmpty()) {
                    // Typing a, ab, abc within 500 ms yields one onSearch("abc"); clearing the
                    // field emits an empty key, which is dropped, so no search is sent for it.
                    logDebug(javaClass,"SearchAddressKey: $data")
                    listener?.onSearch(data)
                }
            }
        )
    }


    private fun onClearClicked(view: View, item: SearchAddressItem, v: View) {
        val editText = view.findViewById<EditText?>(ViewIds.searchInput)
        if (editText != null) {
            // Clearing the text fires afterTextChanged, which pushes an empty key and hides the
            // clear button before the callback is told.
            editText.text?.clear()
        }
        item.callbackRef.get()?.onSearchClear()
    }


    private fun hideSearchViews() {
        // Looks views up through getItemView(), so when that returns null nothing is hidden.
        getItemView()?.findViewById<ImageView>(ViewIds.searchIcon)?.visibility = View.GONE
        getItemView()?.findViewById<EditText>(ViewIds.searchInput)?.visibility = View.GONE
        getItemView()?.findViewById<ImageButton>(ViewIds.clearButton)?.visibility = View.GONE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        val view = getItemView()
        if (view != null) {
            // Pushes every change, empty ones included; the subscriber filters out empties, and
            // the clear button is shown only while the text is non-empty.
            val text = view.findViewById<EditText>(ViewIds.searchInput).text ?: ""
            searchSubject.onNext(text.toString())
            if (s.toString().isNotEmpty())
                view.findViewById<ImageButton>(ViewIds.clearButton)?.visibility = View.VISIBLE
            else
                view.findViewById<ImageButton>(ViewIds.clearButton)?.visibility = View.GONE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Runs for each touch event of a gesture, so onSearchFocus can fire several times per tap;
        // returning false leaves focus and cursor handling to the EditText.
        callbackRef.get()?.onSearchFocus()
        return false
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the IME search action notifies the callback; returning false in every case lets the
        // default editor handling continue.
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                callbackRef.get()?.onSearchSubmit()
            }
        }
        return false
    }
}
