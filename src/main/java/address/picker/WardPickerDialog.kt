/*
 * Lists the available wards of one district in a wheel and, on confirm, sends the chosen Region
 * through the injected communicator before closing. The district is found in two steps: first the
 * province matching parentCode, then its district matching parentCode2, both taken from the
 * arguments. onViewCreated stores the filtered wards and hands the wheel their names, so
 * selectedIndex, set by the wheel's callback, indexes straight into wards.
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
import app.model.Region
import app.prefs.LocalDataSource
import com.aigestudio.wheelpicker.WheelPicker
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import io.github.inflationx.calligraphy3.TypefaceUtils
import javax.inject.Inject

/**
 * Dialog for selecting a ward of a district.
 */
class WardPickerDialog : BaseDialogFragment() {
    @Inject
    @JvmField
    var addressData: LocalDataSource? = null
    @Inject
    @JvmField
    var selectionListener: FragmentCommunicator? = null
    private val typeface: Typeface by lazy { TypefaceUtils.load(context?.assets, "fonts/Montserrat-Medium.ttf") }
    /**
     * Province code; parentCode2 below is the code of a district inside that province.
     */
    private val parentCode by lazy { arguments?.getString(PARENT_CODE) }
    private val parentCode2 by lazy { arguments?.getString(PARENT_CODE_2) }
    private var wards: List<Region>? = null
    private var selectedIndex: Int = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(ViewIds.tvConfirm).setOnClickListener {
            wards?.let {
                // An empty or missing ward list, or a position out of range, sends nothing; the
                // dialog closes either way.
                it.getOrNull(selectedIndex)?.let { selectedWard ->
                    selectionListener?.send("RC_SELECTOR_CITY_DISTRICT_WARD", selectedWard)
                }
            }
            dismiss()
        }
        view.findViewById<TextView>(ViewIds.tvCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<WheelPicker>(ViewIds.wheelPicker).typeface = typeface
        // If any step of the lookup fails, the wheel gets an empty list instead of null, and wards
        // stays null. Only wards whose isAvailable is exactly true are kept; unlike the district
        // picker, there is no show-all option here.
        val data: List<String?> = addressData?.getProvinces()?.firstOrNull { it.code == parentCode }?.districts?.firstOrNull {
            it.code == parentCode2
        }?.wards?.let {
            wards = it.filter {
                it.isAvailable == true
            }
            wards?.map { it.name }
        } ?: arrayListOf()
        view.findViewById<WheelPicker>(ViewIds.wheelPicker).let {
            it.data = data
            it.setOnItemSelectedListener { _, _, position ->
                selectedIndex = position
            }
        }

    }


    companion object Launcher {
        const val PARENT_CODE = "PARENT_CODE"
        const val PARENT_CODE_2 = "PARENT_CODE_2"

        /**
         * Both codes may be null; a null code then only matches an entry whose code is also null.
         * Returns early when the fragment or its activity is null.
         */
        fun show(fragment: Fragment?, parentCode: String?, parentCode2: String?) {
            val context = fragment?.activity ?: return
            BaseDialogBuilder(WardPickerDialog::class.java, 3L).withArguments(Bundle().apply {
                putString(PARENT_CODE, parentCode)
                putString(PARENT_CODE_2, parentCode2)
            }).enqueue(context)
        }

    }


}
