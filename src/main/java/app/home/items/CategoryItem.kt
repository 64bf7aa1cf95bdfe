/*
 * Binds one product card's image and name into a list row. A tap first notifies an optional,
 * weakly held OnCategoryItemClickListener, then starts an ACTION_VIEW intent for the model's
 * deeplink with FLAG_ACTIVITY_CLEAR_TOP. The deeplink intent is started whether or not a listener
 * is set. ProductCardsGroupItem registers itself as the listener so it can report the tap upward.
 */
package app.home.items

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible
import app.media.imageUrlOrFallback
import app.brivinix.buildDeeplink
import app.model2.ProductCardModel
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

class CategoryItem(
    private val model: ProductCardModel,
) : BaseItem() {

    interface OnCategoryItemClickListener {
        fun onClick()
    }

    /**
     * Weak, so the group that owns this card is not kept alive by it. It stays null until
     * setClickListener receives a non-null listener.
     */
    private var clickListener: WeakReference<OnCategoryItemClickListener>? = null

    override fun getLayoutRes() = R.layout.item_category

    /**
     * Two items are equal when their models are equal; the listener plays no part.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CategoryItem

        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + model.hashCode()
        return result
    }

    override fun bindView(
        view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?,
    ) {
        view.apply {
            findViewById<ImageView>(ViewIds.categoryImage).setImageURI(model.imageUrlOrFallback())
            findViewById<TextView>(ViewIds.categoryName).text = (model.name)

            // The listener runs before the activity starts, so the owner learns of the tap even
            // though navigation follows unconditionally.
            setOnClickListener {
                clickListener?.get()?.onClick()
                val intent = Intent(Intent.ACTION_VIEW, model.buildDeeplink())
                    .apply { addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) }
                context.startActivity(intent)
            }
        }
    }

    /**
     * Null is ignored, which keeps any previously set listener.
     */
    fun setClickListener(listener: OnCategoryItemClickListener?) {
        listener?.let { clickListener = WeakReference(it) }
    }
}
