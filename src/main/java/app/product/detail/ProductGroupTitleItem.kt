/*
 * Expandable title row for a product group, showing its text and an arrow icon. On bind the icon
 * image follows whether the group has sub items; in setExpanded it follows the new expanded flag.
 * Clicking the title asks the outer adapter to collapse an expanded group that has sub items, or
 * to expand a group without any. The local expanded field backs isExpanded, so setExpanded updates
 * both it and the base state and refreshes the icon of the currently bound view.
 */
package app.product.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import android.widget.TextView
import android.widget.ImageView

class ProductGroupTitleItem(
    private val text: CharSequence?,
    val type: GroupType,
    private var expanded: Boolean = true
) : BaseExpandableItem() {

    /**
     * The base expandable state starts expanded whatever the constructor flag says, while
     * isExpanded still reports the local field.
     */
    init {
        super.setExpanded(true)
    }

    override fun bindExpandableView(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>,
        position: Int,
        itemView: View
    ) {
        with(itemView) {
            with(groupTitleText) {
                text = this@ProductGroupTitleItem.text

                setOnClickListener {
                    onTitleClick(adapter, position)
                }
            }

            groupArrowIcon.apply {
                setImageResource(
                    if (hasSubItems()) 2131231089
                    else 2131231098
                )

                // The arrow is hidden while isExpanded reports false.
                if (!isExpanded()) {
                    visibility = View.INVISIBLE
                } else {
                    visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onTitleClick(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        position: Int
    ) {
        // A group with sub items that is already collapsed ignores the click.
        if (hasSubItems()) {
            if (isExpanded()) {
                adapter?.collapse(position)
            }
        } else {
            adapter?.expand(position)
        }
    }

    override fun isExpanded(): Boolean = expanded

    override fun getLayoutRes(): Int = R.layout.product_group_title_item

    override fun toString(): String =
        "ProductGroupTitleItem(text=$text, type=$type)"

    override fun setExpanded(expanded: Boolean) {
        super.setExpanded(expanded)
        this.expanded = expanded

        // Only a currently bound view is updated; otherwise the icon is set on the next bind.
        findBoundView()?.also {
            it.groupArrowIcon?.setImageResource(
                if (expanded) 2131231089
                else 2131231098
            )
        }
    }

    enum class GroupType {
        PRODUCT_COMBO,
        BRIVINIX_BOX
    }
}

private val View.groupTitleText get() = findViewById<TextView>(R.id.groupTitleText)
private val View.groupArrowIcon get() = findViewById<ImageView>(R.id.groupArrowIcon)
