/*
 * Shows one profile menu card in a FlexibleAdapter list. The constructor resolves the title and
 * text strings once from the given Resources, and bindView copies the stored background, icon and
 * texts into the card's views. setSubtitle may run before or after binding: it always updates the
 * stored title, so the next bind shows it, and when a view is already bound it also writes the new
 * text straight into it.
 */
package actioncard

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A card in the profile menu (invite a friend, rate the app): a background, an icon, a title and
 * a text. The title can be replaced later, e.g. once the reward amount is known.
 */
class ProfileActionItem(
    @DrawableRes private val backgroundRes: Int,
    @DrawableRes private val iconRes: Int,
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    resources: Resources
) : BaseItem() {

    /**
     * A var because setSubtitle replaces it; bindView reads this field and not titleRes, so a
     * replaced title survives every rebind.
     */
    private var title: CharSequence = resources.getString(titleRes)
    private val text: CharSequence = resources.getString(textRes)

    /**
     * Does nothing when the text is unchanged; with no bound item view, only the stored title
     * changes and bindView shows it later.
     */
    fun setSubtitle(subtitle: CharSequence) {
        if (title != subtitle) {
            title = subtitle
            getItemView()?.findViewById<TextView>(R.id.actionCardTitle)?.text = subtitle
        }
    }

    override fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        view.setBackgroundResource(backgroundRes)
        view.findViewById<ImageView>(R.id.actionCardIcon).setImageResource(iconRes)
        view.findViewById<TextView>(R.id.actionCardTitle).text = title
        view.findViewById<TextView>(R.id.actionCardText).text = text
    }

    override fun getLayoutRes(): Int = R.layout.item_profile_action_card

    // Each card is its own menu entry: the invite and rating cards must never compare equal.
    override fun equals(other: Any?): Boolean = this === other

    /**
     * Identity hash to match the identity equals, so two cards built from the same resources still
     * stay separate adapter items.
     */
    override fun hashCode(): Int = System.identityHashCode(this)
}
