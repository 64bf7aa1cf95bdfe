/*
 * A FlexibleAdapter list item that shows one profile avatar. Binding finds the avatarImage view in
 * the profile_avatar_item layout and passes it the avatar URL with surrounding whitespace trimmed.
 */
package avatar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseItem
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible

class ProfileAvatarItem(
        val avatarUrl: String?
) : BaseItem() {

    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        bindAvatar(view)
    }

    override fun getLayoutRes() = R.layout.profile_avatar_item

    private fun bindAvatar(view: View) {
        val avatarView = view.findViewById<ImageView>(ViewIds.avatarImage)
        avatarView.setImageURI(avatarUrl?.trim())
    }

    /**
     * Equality needs the exact same class, the base item's check and an equal URL, and hashCode
     * mixes that URL into the base hash. Two such items with the same URL therefore count as the
     * same content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        if (!super.equals(other)) return false
        other as ProfileAvatarItem
        if (avatarUrl != other.avatarUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        return result
    }

}
