/*
 * List item with a male and a female button that together pick one gender. Each bind redraws the
 * icons and reattaches the click listeners; a click changes the stored gender only when it
 * differs, then redraws the icons on the item view if one is available.
 */
package app.profile

import eu.davidea.flexibleadapter.items.IFlexible
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import com.sylatra.data.type.Gender
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseItem
import android.widget.ImageView

class GenderItem(gender: Gender?) : BaseItem() {

    /**
     * Changed only through the buttons; null means no choice and leaves both icons unselected.
     */
    var gender: Gender? = gender
        private set

    override fun getLayoutRes(): Int = R.layout.profile_gender_item

    override fun bindView(view: View, position: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        updateIcons(view)

        view.findViewById<View>(R.id.male_btn).setOnClickListener(this::onMaleClick)
        view.findViewById<View>(R.id.female_btn).setOnClickListener(this::onFemaleClick)
    }

    private fun onMaleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        setGender(Gender.MALE)
    }

    private fun onFemaleClick(@Suppress("UNUSED_PARAMETER") view: View) {
        setGender(Gender.FEMALE)
    }

    private fun setGender(newGender: Gender?) {
        if (gender != newGender) {
            gender = newGender
            // Skipped when getItemView gives null; the next bind then draws the current gender.
            getItemView()?.let { updateIcons(it) }
        }
    }

    private fun updateIcons(view: View) {
        // Both icons share one unselected drawable; the chosen gender gets the selected drawable
        view.findViewById<ImageView>(R.id.male_ic).setImageResource(2131231074)
        view.findViewById<ImageView>(R.id.female_ic).setImageResource(2131231074)

        when (gender) {
            Gender.MALE -> view.findViewById<ImageView>(R.id.male_ic).setImageResource(2131231075)
            Gender.FEMALE -> view.findViewById<ImageView>(R.id.female_ic).setImageResource(2131231075)
            else -> {
            }
        }
    }
}
