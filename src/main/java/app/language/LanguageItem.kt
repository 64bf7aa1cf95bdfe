package app.language

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import eu.davidea.flexibleadapter.items.IFlexible
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * One list row per language; the check mark follows isSelected and is redrawn whenever the row is
 * bound.
 */
class LanguageItem(
    val language: String,
    private val flagRes: Int,
    private val labelRes: Int
) : BaseItem() {

    var isSelected = false
        set(value) {
            if (value != field) {
                field = value
                updateFlagIcon()
            }
        }


    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        binding.apply {
            findViewById<TextView>(R.id.txtLabel).setText(labelRes)
            findViewById<ImageView>(R.id.imgLanguage).setImageResource(flagRes)
            updateFlagIcon()
        }
    }

    private fun updateFlagIcon() {
        getItemView()?.apply {
            // itemView can be null when the row is not bound, so the check state is then only
            // stored and gets drawn at the next bindView.
            findViewById<ImageView>(R.id.imgFlag)?.setImageResource(if (this@LanguageItem.isSelected) R.drawable.ic_checked else R.drawable.ic_unchecked_circle)
        }
    }

    override fun getLayoutRes(): Int = R.layout.item_language
}
