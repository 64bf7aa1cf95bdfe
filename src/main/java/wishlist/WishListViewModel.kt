/*
 * Backs a wish-list options bottom sheet and an add/edit dialog: it supplies the sheet's layout
 * manager, item decoration and action buttons, and runs save and delete calls through
 * WishListManager. Callers must call bindWishListId and bindChildCount first, since the button
 * list depends on itemCount and both deletes do nothing while listId is null. Progress, results
 * and failures reach the UI through three LiveData fields: loading is set true before each call
 * and false when it ends, errors receive the throwable, and saveResult gets true after a save or
 * delete-all and false after the list is removed.
 */
package wishlist

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.cart.WishListManager
import app.configuration.WeakItemDecoration
import app.bottomsheet.BottomSheetButton
import app.sheet.SelectionBottomSheet
import app.sheet.SelectionViewModel

import com.sylatra.consumer.R

import io.reactivex.disposables.Disposable

import eu.davidea.flexibleadapter.items.IFlexible

import wishlist.AddYourFragment.DialogViewModel

class WishListViewModel(
    private val wishListManager: WishListManager
) : ViewModel(),
    SelectionViewModel,
    WeakItemDecoration.OffsetListener,
    DialogViewModel {

    /**
     * Created lazily with this as its offset listener; since onItemOffsets has an empty body, the
     * decoration leaves item offsets unchanged.
     */
    private val adapter: WeakItemDecoration by lazy {
        WeakItemDecoration(this)
    }

    private val successLiveData: MutableLiveData<Boolean?> by lazy {
        MutableLiveData<Boolean?>()
    }

    private val loadingLiveData: MutableLiveData<Boolean?> by lazy {
        MutableLiveData<Boolean?>()
    }

    private val errorLiveData: MutableLiveData<Throwable?> by lazy {
        MutableLiveData<Throwable?>()
    }

    /**
     * Null until bindWishListId runs; saveWishList still passes it when null.
     */
    var listId: String? = null
        private set

    /**
     * Holds only the latest subscription, which onCleared disposes if it is still active.
     */
    private var disposable: Disposable? = null

    var itemCount: Int = 0
        private set

    override fun getLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override val itemDecoration: WeakItemDecoration get() {
        return adapter
    }

    override val saveResult: MutableLiveData<Boolean?> get() {
        return successLiveData
    }

    override val errors: MutableLiveData<Throwable?> get() {
        return errorLiveData
    }

    override val loading: MutableLiveData<Boolean?> get() {
        return loadingLiveData
    }

    /**
     * A new list is built on every read, and its contents depend on itemCount. With 5 items the
     * sheet shows delete-all, delete-list and close; with 0 it shows only delete-list and close.
     */
    override val items: List<IFlexible<*>> get() {
        return if (itemCount != 0) {
            listOf(
                BottomSheetButton(
                    R.id.dialog_btn_delete_all_items,
                    R.string.wishlist_action_delete_all_item_text
                ),
                BottomSheetButton(
                    R.id.dialog_btn_delete_list,
                    R.string.wishlist_action_delete_list_text,
                    true
                ),
                BottomSheetButton(
                    R.id.dialog_btn_close,
                    R.string.popup_button_close_title,
                    true
                )
            )
        } else {
            listOf(
                BottomSheetButton(
                    R.id.dialog_btn_delete_list,
                    R.string.wishlist_action_delete_list_text
                ),
                BottomSheetButton(
                    R.id.dialog_btn_close,
                    R.string.popup_button_close_title,
                    true
                )
            )
        }
    }

    override fun onItemOffsets(
        pos: Int,
        count: Int,
        spanIndex: Int?,
        spanCount: Int?,
        outRect: Rect?,
        view: View?
    ) {
    }

    /**
     * The bounds check keeps invalid positions from indexing items; the sheet is dismissed before
     * the chosen action starts.
     */
    override fun onItemSelected(
        sheet: SelectionBottomSheet,
        view: View,
        position: Int
    ) {
        if (position >= 0 && position < items.size) {
            when (items[position]) {
                is BottomSheetButton -> {
                    sheet.dismiss()

                    // Buttons are matched by comparing their iconRes field with the dialog_btn
                    // ids; close returns without doing anything else.
                    when ((items[position] as BottomSheetButton).iconRes) {
                        R.id.dialog_btn_close -> return
                        R.id.dialog_btn_delete_all_items -> deleteAllItems()
                        R.id.dialog_btn_delete_list -> deleteList()
                    }
                }
            }
        }
    }

    private fun deleteAllItems() {
        // Inside apply, this is the non-null list id string.
        listId?.apply {
            loadingLiveData.setValue(true)
            disposable = wishListManager.deleteAllProducts(this)
                .subscribe({
                    // true tells observers that the items were removed but the list still exists.
                    successLiveData.postValue(true)
                    loadingLiveData.setValue(false)
                }, {
                    loadingLiveData.setValue(false)
                    errorLiveData.setValue(it)
                })
        }
    }

    private fun deleteList() {
        listId?.apply {
            loadingLiveData.setValue(true)
            disposable = wishListManager.removeWishList(this)
                .subscribe({
                    // false tells observers that the whole list was removed, which lets them react
                    // differently from a save or delete-all.
                    successLiveData.postValue(false)
                    loadingLiveData.setValue(false)
                }, {
                    loadingLiveData.setValue(false)
                    errorLiveData.setValue(it)
                })
        }
    }

    override fun saveWishList(title: String?, description: String?) {
        loadingLiveData.setValue(true)
        // The same loading/success/error sequence as the deletes; success is posted as true.
        disposable = wishListManager.saveWishList(this.listId, title, description)
            .subscribe({
                successLiveData.postValue(true)
                loadingLiveData.setValue(false)
            }, {
                loadingLiveData.setValue(false)
                errorLiveData.setValue(it)
            })
    }

    /**
     * Sets which button set items returns.
     */
    override fun bindChildCount(count: Int) {
        itemCount = count
    }

    override fun bindWishListId(wishListId: String?) {
        listId = wishListId
    }

    override fun onCleared() {
        disposable?.apply {
            if (!isDisposed){
                dispose()
            }
        }
    }
}
