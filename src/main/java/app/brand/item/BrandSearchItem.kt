/*
 * Renders a search row in a flexible-adapter list and wires its text field to a presenter through
 * a weakly held callback. On each bind, bindView first disposes any subscriptions left from an
 * earlier bind. It then opens three new ones on the field and stores their handles in the
 * callback's disposable fields, so the callback holds the only handles to them. unbindViewHolder
 * disposes those same three, hides the keyboard and detaches the clear button before the base
 * class unbinds.
 */
package app.brand.item

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import base.BaseViewHolder
import com.sylatra.consumer.R.id as ViewIds
import app.ext.hideKeyboard
import app.ext.reportError
import eu.davidea.flexibleadapter.items.IFlexible
import brand.search.BrowseBrandFragment
import com.sylatra.consumer.R
import com.sylatra.presentation.activity.main.brand.ui.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.widget.RxTextView
import eu.davidea.flexibleadapter.FlexibleAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

class BrandSearchItem(callback: SearchCallback) : BaseItem() {

    /**
     * Held weakly so the item does not keep the callback reachable; once it is collected, bind and
     * unbind skip all subscription work.
     */
    private val callbackRef = WeakReference(callback)

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // Disposing any live handles first keeps a rebind from stacking a second set of
        // subscriptions on the same field.
        callbackRef.get()?.let { callback ->
            if (callback.searchDisposable?.isDisposed == false) {
                callback.searchDisposable?.dispose()
            }
            if (callback.itemDisposable?.isDisposed == false) {
                callback.itemDisposable?.dispose()
            }
            if (callback.clearDisposable?.isDisposed == false) {
                callback.clearDisposable?.dispose()
            }
            callback.layoutManager?.setFocusedText(binding.findViewById(ViewIds.inSearch))
            // One afterTextChangeEvents source feeds two subscribers: the debounced search and the
            // clear-button toggle.
            RxTextView.afterTextChangeEvents(binding.findViewById<EditText>(ViewIds.inSearch)).also { observable ->
                // Debounced search text goes to the presenter
                observable
                    .skipInitialValue()
                    .distinctUntilChanged()
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Runs on the main thread 500 ms after the last change: typing "a" then
                        // "b" within that time sends one search with "ab". skipInitialValue means
                        // binding alone sends none, and a null editable passes null.
                        callback.presenter.search(it.editable()?.toString())
                    }, { error -> reportError(error) }, {}) {
                        // This handle goes to itemDisposable, while the clear-button handle goes
                        // to searchDisposable and the editor-action handle to clearDisposable.
                        callback.itemDisposable = it
                    }
                // The clear button is only visible while there is text
                observable.subscribe({
                    // With no skipInitialValue here, the button's visibility is set from the
                    // current text as soon as the row binds.
                    binding.findViewById<ImageView>(ViewIds.ivClear).visibility =
                        if (it.editable()?.toString().isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
                }, { error -> reportError(error) }, {
                }) {
                    callback.searchDisposable = it
                }
            }
            RxTextView.editorActions(binding.findViewById(ViewIds.inSearch))
                .subscribe({
                    // Only the search action hides the keyboard; the text is not submitted here,
                    // since the debounced stream already searches.
                    if (it == EditorInfo.IME_ACTION_SEARCH) {
                        binding.findViewById<View>(ViewIds.inSearch).hideKeyboard()
                    }
                }, { error -> reportError(error) }, {}) {
                    callback.clearDisposable = it
                }
        }
        // Set outside the callback block, so the clear button works even if the callback is gone;
        // emptying the text hides the button and, with live subscriptions, searches with an empty
        // string after the debounce.
        binding.findViewById<ImageView>(ViewIds.ivClear).setOnClickListener {
            binding.findViewById<EditText>(ViewIds.inSearch).setText("")
        }
    }

    override fun unbindViewHolder(adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, holder: BaseViewHolder?, position: Int) {
        callbackRef.get()?.let { callback ->
            if (callback.searchDisposable?.isDisposed == false) {
                callback.searchDisposable?.dispose()
            }
            if (callback.itemDisposable?.isDisposed == false) {
                callback.itemDisposable?.dispose()
            }
            if (callback.clearDisposable?.isDisposed == false) {
                callback.clearDisposable?.dispose()
            }
        }
        // The keyboard is hidden only after the three subscriptions are disposed.
        getItemView()?.let {
            it.hideKeyboard()
        }
        // Removing the listener drops the lambda that captured this row's view.
        getItemView()?.findViewById<ImageView>(ViewIds.ivClear)?.setOnClickListener(null)
        super.unbindViewHolder(adapter, holder, position)
    }

    override fun getLayoutRes(): Int {
        return R.layout.brand_search_item
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        other as BrandSearchItem
        // WeakReference does not override equals, so this compares reference objects by identity:
        // two items built from the same callback are still unequal.
        if (callbackRef != other.callbackRef) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + callbackRef.hashCode()
        return result
    }

    /**
     * Implemented by the host to supply the view model and layout manager and to own the three
     * disposables across binds; the item reads and replaces them on every bind.
     */
    interface SearchCallback {
        val presenter: BrowseBrandFragment.BrowseViewModel
        val layoutManager: LinearLayoutManager?
        var searchDisposable: Disposable?
        var itemDisposable: Disposable?
        var clearDisposable: Disposable?
    }
}
