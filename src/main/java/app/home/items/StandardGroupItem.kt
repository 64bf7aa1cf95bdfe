/*
 * Binds a cell of two rows of thumbnails from a list of StandardModel entries, filling image slots
 * in order across both rows. Tapping a filled slot passes its model to a weakly held
 * ItemSelectListener. The tap then reports the stored selection id to a weakly held
 * BoardActionListener set through setSelectionId. Equality and hash depend only on the model list
 * and the base item.
 */
package app.home.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.board2.BoardActionListener
import com.sylatra.consumer.R.id as ViewIds
import app.media.firstThumbnailUrl
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import android.widget.LinearLayout
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.model2.StandardModel
import base.BaseItem
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

class StandardGroupItem(private val items: List<StandardModel>?, listener : ItemSelectListener?) : BaseItem() {

    interface ItemSelectListener {
        fun onItemSelected(item : StandardModel)
    }
    private var selectedId : String? = null
    /**
     * Held weakly, so this item does not keep the listener alive. Once the listener is collected,
     * taps skip the notification.
     */
    private val listenerRef = WeakReference(listener)
    private val standardTextRes = R.string.home_cell_standard_text
    private var callbackRef : WeakReference<BoardActionListener>? = null


    /**
     * Computed once at construction. The slot loops use it to decide which slots get an image.
     */
    private val itemCount = items?.size ?: 0

    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        binding.findViewById<TextView>(ViewIds.firstRowTitle).setText(standardTextRes)
        binding.findViewById<TextView>(ViewIds.secondRowTitle).setText(standardTextRes)

        var lastFilledIndex = 0
        // Always true, so the first-row title is shown and the second-row title is always hidden.
        val displayFirstRow = true

        binding.findViewById<TextView>(ViewIds.firstRowTitle).visibility = if (!displayFirstRow) View.GONE else View.VISIBLE
        binding.findViewById<TextView>(ViewIds.secondRowTitle).visibility = if (displayFirstRow) View.GONE else View.VISIBLE

        // The second row shows only for more than three items. With three or fewer, its slots are
        // still processed below but hidden along with the row.
        binding.findViewById<LinearLayout>(ViewIds.secondRowImages).visibility = if (itemCount > 3) View.VISIBLE else View.GONE


        // Each child is cast to ImageView, so both rows may hold only ImageViews. The index
        // advances once per slot, filled or not, and empty slots are INVISIBLE so they keep their
        // space. For example, with three slots per row and four items, the first row shows items 0
        // to 2 and the second shows item 3 followed by two blank slots.
        for (i in 0 .. binding.findViewById<LinearLayout>(ViewIds.firstRowImages).childCount - 1) {
            val imgView = binding.findViewById<LinearLayout>(ViewIds.firstRowImages).getChildAt(i) as ImageView
            if (lastFilledIndex < itemCount) {
                imgView.visibility = View.VISIBLE
                imgView.setImageURI(getImageUrl(lastFilledIndex))
                // Copied to a val so each click lambda captures this slot's index rather than the
                // later value of lastFilledIndex.
                val index = lastFilledIndex
                imgView.setOnClickListener { onFirstRowClick(index, it) }
            } else {
                imgView.visibility = View.INVISIBLE
            }
            lastFilledIndex++
        }


        // The second row continues numbering where the first row stopped.
        for (i in 0 .. binding.findViewById<LinearLayout>(ViewIds.secondRowImages).childCount - 1) {
            val imgView = binding.findViewById<LinearLayout>(ViewIds.secondRowImages).getChildAt(i) as ImageView
            if (lastFilledIndex < itemCount) {
                imgView.visibility = View.VISIBLE
                imgView.setImageURI(getImageUrl(lastFilledIndex))
                val index = lastFilledIndex
                imgView.setOnClickListener { onSecondRowClick(index, it) }
            } else {
                imgView.visibility = View.INVISIBLE
            }
            lastFilledIndex++
        }
    }

    private fun onFirstRowClick(position: Int, view: View) = selectItem(position)

    private fun onSecondRowClick(position: Int, view: View) = selectItem(position)

    private fun getImageUrl(position : Int) = items?.get(position)?.firstThumbnailUrl()

    /**
     * Out-of-range positions are ignored. The listener gets the tapped model first, then the board
     * callback gets the current selectedId, which may be null.
     */
    private fun selectItem(position : Int) {
        if (position >= 0 && position < (items?.size ?: 0)) {
            items?.get(position)?.let {
                listenerRef.get()?.onItemSelected(it)
                callbackRef?.get()?.onBoardRemoved(selectedId)
            }
        }
    }

    /**
     * The id is always replaced, while a null handler keeps any earlier callback.
     */
    fun setSelectionId(id: String?, callbackHandler: BoardActionListener?) {
        this.selectedId = id
        callbackHandler?.let {
            callbackRef = WeakReference(it)
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.item_standard_group
    }

    /**
     * selectedId and the listeners are not compared, so items with equal lists are equal. hashCode
     * below uses the same fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as StandardGroupItem

        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }


}
