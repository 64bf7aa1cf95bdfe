/*
 * Shows a wheel of district names for the province whose code arrives in the arguments, and on
 * confirm sends the chosen District through the injected communicator before closing.
 * onViewCreated filters that province's districts, keeps the filtered list in districts and gives
 * the wheel only their names, so a wheel position is also an index into districts. The wheel's
 * selection callback stores that position in selectedIndex, which the confirm handler reads. The
 * Launcher companion packs the province code and the show-all flag into the arguments and queues
 * the dialog from a fragment's activity.
 */
package address.picker

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.base.BaseDialogFragment
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.model.District
import app.prefs.LocalDataSource
import com.aigestudio.wheelpicker.WheelPicker
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import io.github.inflationx.calligraphy3.TypefaceUtils
import javax.inject.Inject

/**
 * Dialog for selecting a district of a province.
 */
class DistrictPickerDialog : BaseDialogFragment() {
    @Inject
    @JvmField
    var addressData: LocalDataSource? = null
    @Inject
    @JvmField
    var selectionListener: FragmentCommunicator? = null
    private val typeface: Typeface by lazy { TypefaceUtils.load(context?.assets, "fonts/Montserrat-Medium.ttf") }
    private val parentCode by lazy { arguments?.getString(PARENT_CODE) }
    /**
     * False when the arguments or the flag are missing, because the nullable result is compared
     * with true.
     */
    private val showAll by lazy { arguments?.getBoolean(IS_SHOW_ALL) == true }
    private var districts: List<District>? = null
    /**
     * Starts at 0, so confirming without scrolling picks the first district shown.
     */
    private var selectedIndex: Int = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(ViewIds.tvConfirm).setOnClickListener {
            // Nothing is sent when the lookup found no districts or the filter left none; the
            // dialog still closes below.
            districts?.let {
                if (it.isNotEmpty()) {
                    districts?.get(selectedIndex)?.let { selectedDistrict ->
                        selectionListener?.send("RC_SELECTOR_CITY_DISTRICT_WARD", selectedDistrict)
                    }
                }
            }
            dismiss()
        }
        view.findViewById<TextView>(ViewIds.tvCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<WheelPicker>(ViewIds.wheelPicker).typeface = typeface
        // Finds the province by code, then keeps every district when showAll is set and otherwise
        // only those whose isAvailable is exactly true. For example, three districts flagged true,
        // false and null give a one-name wheel. If no province matches, data stays null and
        // districts is left unset.
        val data: List<String?>? =
            addressData?.getProvinces()?.firstOrNull { it.code == parentCode }?.districts?.let {
                districts = it.filter { district ->
                    showAll || district.isAvailable == true
                }
                districts?.run {
                    map {
                        it.name
                    }
                }
            }
        view.findViewById<WheelPicker>(ViewIds.wheelPicker).data = data
        view.findViewById<WheelPicker>(ViewIds.wheelPicker).setOnItemSelectedListener { _, _, position ->
            selectedIndex = position
        }
    }


    companion object Launcher {
        const val PARENT_CODE = "PARENT_CODE"
        const val IS_SHOW_ALL = "IS_SHOW_ALL"

        fun show(fragment: Fragment?, parentCode: String, showAll: Boolean = false) {
            // Returns without showing anything when the fragment is null or has no activity.
            val context = fragment?.activity ?: return
            BaseDialogBuilder(DistrictPickerDialog::class.java, 3L).withArguments(Bundle().apply {
                putString(PARENT_CODE, parentCode)
                putBoolean(IS_SHOW_ALL, showAll)
            }).enqueue(context)
        }

    }


}
