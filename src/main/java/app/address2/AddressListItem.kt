/*
 * A list row for the flexible adapter that shows one address-book entry: a static map image, a
 * location-type label, name, phone and a two-line address. The province, district and ward names
 * come from matching the entry's codes against the given province list. The swipe-reveal state is
 * not stored here; it is read from the Listener on bind and reported back on every swipe. The
 * separate isOpened flag only chooses the edit icon. bindView wires click and swipe listeners, and
 * unbindViewHolder clears most of them before the view is recycled.
 */
package app.address2

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import base.BaseViewHolder
import com.sylatra.consumer.R
import com.sylatra.data.type.LocationType
import com.sylatra.data.type.MapType
import com.sylatra.presentation.main.ui.tab.list.widget.AutoTranslationImageView
import com.sylatra.widgets.SwipeRevealLayout
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ext.formatPhoneInternational
import app.ext.reportError
import app.ext.setFontForText
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale
import app.model.District
import app.model.Province
import app.model.Region
import app.model2.AddressBook

/**
 * isOpened is the selection flag behind selected, isOpened() and the edit icon, and is separate
 * from the swipe-reveal state.
 */
class AddressListItem(
    val addressData: AddressBook,
    private val apiKey: String,
    private val provinces: List<Province>,
    private val mapType: MapType,
    private var isOpened: Boolean,
    listener: Listener?,
    private val editable: Boolean,
    @StringRes
    private val titleRes: Int = R.string.for_you_edit_nav_title
) : BaseItem(),
    SwipeRevealLayout.SwipeListener {
    companion object

    /**
     * The listener owns the reveal state per address: isAddressRevealed is asked on each bind, and
     * onSwipeStateChanged receives each change.
     */
    interface Listener {
        fun onEditClick()
        fun isAddressRevealed(data: AddressBook): Boolean
        fun onSwipeStateChanged(data: AddressBook, opened: Boolean)
    }

    override fun getLayoutRes(): Int
        = R.layout.address_list_item

    /**
     * A weak reference, so the row does not keep the listener alive; each use goes through get(),
     * and once it is cleared the calls do nothing and isRevealed reads false.
     */
    private var listener: WeakReference<Listener?> = WeakReference(listener)
    val data: AddressBook
        get() = addressData

    /** The address this row shows. */
    val address: AddressBook
        get() = addressData

    /**
     * Whether this row is the selected address (the flag given at construction); setting it
     * redraws the edit icon of a bound row.
     */
    var selected: Boolean
        get() = isOpened
        set(value) {
            isOpened = value
            getItemView()?.let { updateEditIcon(it) }
        }

    val isRevealed: Boolean
        get() = listener.get()?.isAddressRevealed(addressData) == true

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        // Latitude and longitude are joined and then URL-encoded, so the comma is escaped:
        // latitude 10.5 and longitude 106.7 give center=10.5%2C106.7.
        val googleUrl =
            "https://maps.googleapis.com/maps/api/staticmap?center=%s&zoom=18&size=600x300&maptype=roadmap&key=%s".format(
                Locale.US,
                URLEncoder.encode("${addressData.latitude},${addressData.longitude}", "utf-8"),
                URLEncoder.encode(apiKey, "utf-8")
            )

        // This URL puts longitude before latitude, left unencoded, and uses zoom 15 instead of 18.
        val mapboxUrl =
            "https://api.mapbox.com/styles/v1/mapbox/streets-v11/static/%s,15,0,0/600x300?access_token=%s".format(
                Locale.US,
                "${addressData.longitude},${addressData.latitude}",
                URLEncoder.encode("YOUR_MAPBOX_ACCESS_TOKEN", "utf-8")
            )


        // Every mapType other than GOOGLE gets the second URL.
        if (mapType == MapType.GOOGLE) {
            view.findViewById<AutoTranslationImageView>(ViewIds.mapImage).setImageURI(googleUrl)
        } else {
            view.findViewById<AutoTranslationImageView>(ViewIds.mapImage).setImageURI(mapboxUrl)
        }

        view.findViewById<TextView>(ViewIds.actionText).setText(titleRes)

        // The lookup cascades: districts are searched only inside the matched province, and wards
        // only inside the matched district. A miss at any level leaves that level and all below it
        // null, and the string templates below print a null name as the text null.
        var prov: Province? = null
        var district: District? = null
        var ward: Region? = null

        provinces.firstOrNull {
            it.code == addressData.provinceCode
        }?.also {
            prov = it
            it.districts?.firstOrNull {
                it.code == addressData.districtCode
            }?.also {
                district = it
                it.wards?.firstOrNull {
                    it.code == addressData.wardCode
                }?.also {
                    ward = it
                }
            }
        }

        val type = addressData.locationType
        // Every type other than OFFICE or APARTMENT, null included, gets the private-house label.
        val title = when (type) {
            LocationType.OFFICE -> {
                R.string.form_checkout_company_text
            }
            LocationType.APARTMENT -> {
                R.string.form_checkout_building_text
            }
            else -> {
                R.string.form_checkout_private_house_text
            }
        }

        view.findViewById<TextView>(ViewIds.locationTypeText).setText(title)

        val trailingAddressWithoutUnitNo: CharSequence
        val addressDetail: String
        // For an office without a place name, unit 5A, number 12, street Main St, ward W, district
        // D and province P give the first line "5A, 12 Main St" and the second line "W, D, P".
        if (type == LocationType.OFFICE || type == LocationType.APARTMENT) {
            val placeName = addressData.placeName
            if (placeName.isNullOrBlank()) {
                val prefix = if (ward != null) "${ward?.name}, " else ""

                if (addressData.unit.isNullOrEmpty()) {
                    trailingAddressWithoutUnitNo =
                        "${addressData.no} ${addressData.address}"
                } else {
                    trailingAddressWithoutUnitNo =
                        "${addressData.unit}, ${addressData.no} ${addressData.address}"
                }
                addressDetail = "$prefix${district?.name}, ${prov?.name}"
            } else {
                // With a place name, the first line is that name drawn in the semibold font. Unit,
                // number and street move to the detail line; with no unit and no ward this gives
                // "12 Main St, \nD, P".
                val builder = SpannableStringBuilder(placeName)
                trailingAddressWithoutUnitNo = builder
                // Without a ward the district and province go on a new line
                val trailingAddressWithoutUnitNoDont = "\n"
                val prefix = if (ward != null) "${ward?.name}, " else trailingAddressWithoutUnitNoDont
                builder.setFontForText(
                    "fonts/Montserrat-SemiBold.ttf",
                    placeName,
                    view.context.assets
                )

                val trailingUnitPrefix = if (addressData.unit.isNullOrEmpty()) "" else "${addressData.unit}, "
                addressDetail = trailingUnitPrefix + "${addressData.no} ${addressData.address}, $prefix${district?.name}, ${prov?.name}"
            }
        } else {
            // A private house shows neither unit nor place name.
            trailingAddressWithoutUnitNo = "${addressData.no} ${addressData.address}"
            val prefix = if (ward != null) "${ward?.name}, " else ""
            addressDetail = "$prefix${district?.name}, ${prov?.name}"
        }

        view.findViewById<TextView>(ViewIds.nameText).setText(addressData.fullName)
        // If formatting throws, the error is reported and the raw number is shown; a null phone
        // sets null text.
        view.findViewById<TextView>(ViewIds.phoneText).setText(
            addressData.phoneNumber?.let {
                try {
                    it.formatPhoneInternational()
                } catch (e: Exception) {
                    reportError(e)
                    it
                }
            }
        )
        view.findViewById<TextView>(ViewIds.addressText).text = trailingAddressWithoutUnitNo
        view.findViewById<TextView>(ViewIds.addressDetailText).text = addressDetail

        // A tap on the action text goes to the adapter's item-click listener with the position
        // captured at bind time. A tap on the content layout goes to the long-click listener.
        view.findViewById<TextView>(ViewIds.actionText).setOnClickListener {
            adapter?.mItemClickListener?.onItemClick(view, position)
        }

        view.findViewById<View>(ViewIds.contentLayout).setOnClickListener {
            adapter?.mItemLongClickListener?.onItemLongClick(position)
        }

        // With no listener the swipe is locked. Otherwise the layout is set to the stored state
        // without animation, so a recycled view does not keep the previous row's state.
        val swipeState = listener.get()
        if (swipeState != null) {
            if (isRevealed)
                view.findViewById<SwipeRevealLayout>(ViewIds.swipeLayout).open(false)
            else
                view.findViewById<SwipeRevealLayout>(ViewIds.swipeLayout).close(false)
        } else {
            view.findViewById<SwipeRevealLayout>(ViewIds.swipeLayout).setLockDrag(true)
        }

        // This row receives the swipe callbacks until view_unbind removes it.
        view.findViewById<SwipeRevealLayout>(ViewIds.swipeLayout).setSwipeListener(this)
        view.findViewById<FrameLayout>(ViewIds.swipeActionButton).setOnClickListener {
            notifyEditClick(this, it)
        }
        updateEditIcon(view)
    }

    /**
     * The icon shows only when editable, and its image depends on isOpened, not on the swipe
     * state.
     */
    private fun updateEditIcon(view: View) {
        if (editable) {
            view.findViewById<ImageView>(ViewIds.editIcon).visibility = View.VISIBLE
            if (isOpened) {
                view.findViewById<ImageView>(ViewIds.editIcon)
                    .setImageResource(2131230943)
            } else {
                view.findViewById<ImageView>(ViewIds.editIcon)
                    .setImageResource(2131230942)
            }
        } else {
            view.findViewById<ImageView>(ViewIds.editIcon).visibility = View.GONE
        }
    }

    override fun unbindViewHolder(
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        holder: BaseViewHolder?,
        position: Int
    ) {
        (holder?.itemView)?.let {
            // Clearing the listeners stops a recycled view from calling back into this row.
            view_unbind(it)
        }

        super.unbindViewHolder(adapter, holder, position)
    }

    private fun view_unbind(view: View) {
        view.findViewById<SwipeRevealLayout>(ViewIds.swipeLayout).setSwipeListener(null)
        view.findViewById<TextView>(ViewIds.actionText).setOnClickListener(null)
        view.findViewById<View>(ViewIds.contentLayout).setOnClickListener(null)
    }

    /**
     * Each finished swipe is reported, so the listener's state matches what the user last saw.
     */
    override fun onSwipeOpened(view: SwipeRevealLayout) {
        listener.get()?.onSwipeStateChanged(addressData, true)
    }

    override fun onSwipeClosed(view: SwipeRevealLayout) {
        listener.get()?.onSwipeStateChanged(addressData, false)
    }

    override fun onSwipeProgress(view: SwipeRevealLayout, progress: Float) {
    }

    /**
     * Returns the same flag as selected.
     */
    fun isOpened(): Boolean {
        return isOpened
    }

    /**
     * Compares against the listener's reveal state, not the isOpened field, and leaves isOpened
     * unchanged. It notifies the listener first and then animates the bound view; if no view is
     * bound, only the listener is told.
     */
    fun setOpened(value: Boolean) {
        if (isRevealed != value) {
            listener.get()?.onSwipeStateChanged(addressData, value)

            val view = getItemView() ?: return
            if (value) {
                view.findViewById<SwipeRevealLayout>(ViewIds.swipeLayout).open(true)
            } else {
                view.findViewById<SwipeRevealLayout>(ViewIds.swipeLayout).close(true)
            }
        }
    }

    /**
     * Goes through the given item's listener and does nothing once that listener has been
     * collected.
     */
    private fun notifyEditClick(item: AddressListItem, view: View) {
        item.listener.get()?.onEditClick()
    }

    /**
     * Two rows are equal when super.equals holds and their addressData are equal, so the adapter
     * can match rows across list updates.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as AddressListItem

        if (addressData != other.addressData) return false

        return true
    }

    /**
     * Combines the same fields as equals, keeping hashing consistent with equality.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + addressData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AddressListItem(data=$addressData)"
    }
}
