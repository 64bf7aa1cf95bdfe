package app.language

import android.content.res.Resources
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

    /**
     * The last row of a list draws no divider below it.
     */
    private var isLastItem = false

    /**
     * Resources of a language being previewed; the label is read from them instead of the
     * context's, and setting them relabels a bound row at once.
     */
    var localizedResources: Resources? = null
        set(value) {
            field = value
            getItemView()?.findViewById<TextView>(R.id.txtLabel)?.text = labelText(value)
        }

    /**
     * The change-language screen's row: selected from the start when it is the current language.
     */
    constructor(flagRes: Int, labelRes: Int, language: String, selected: Boolean, isLastItem: Boolean = false) :
            this(language, flagRes, labelRes) {
        this.isSelected = selected
        this.isLastItem = isLastItem
    }

    fun setSelectedState(selected: Boolean) {
        isSelected = selected
    }

    private fun labelText(resources: Resources?): CharSequence? =
        resources?.getText(labelRes) ?: getItemView()?.context?.getText(labelRes)


    override fun bindView(
        binding: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        binding.apply {
            findViewById<TextView>(R.id.txtLabel).setText(labelRes)
            localizedResources?.let { findViewById<TextView>(R.id.txtLabel).text = it.getText(labelRes) }
            findViewById<View>(R.id.divider)?.visibility = if (isLastItem) View.GONE else View.VISIBLE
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
