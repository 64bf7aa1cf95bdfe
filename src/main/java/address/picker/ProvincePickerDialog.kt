/*
 * Lists the available provinces in a wheel and, on confirm, sends the chosen Province through the
 * injected communicator, then closes. onViewCreated filters the provinces from the local data
 * source, keeps the filtered list in provinces and gives the wheel only their names, so a wheel
 * position is also an index into provinces. The selection callback stores that position in
 * selectedIndex for the confirm handler to read.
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
import app.model.Province
import app.prefs.LocalDataSource
import com.aigestudio.wheelpicker.WheelPicker
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import io.github.inflationx.calligraphy3.TypefaceUtils
import javax.inject.Inject

/**
 * Dialog for selecting an available province.
 */
class ProvincePickerDialog : BaseDialogFragment() {
    @Inject
    @JvmField
    var addressData: LocalDataSource? = null
    @Inject
    @JvmField
    var selectionListener: FragmentCommunicator? = null
    private val typeface: Typeface by lazy { TypefaceUtils.load(context?.assets, "fonts/Montserrat-Medium.ttf") }
    /**
     * Null until onViewCreated runs with a data source present; its order matches the wheel items.
     */
    private var provinces: List<Province>? = null
    private var selectedIndex: Int = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_item_list_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(ViewIds.tvConfirm).setOnClickListener {
            provinces?.let {
                // getOrNull means an empty list or an out-of-range position sends nothing, and the
                // dialog closes either way.
                it.getOrNull(selectedIndex)?.let { selectedProvince ->
                    selectionListener?.send("RC_SELECTOR_CITY_DISTRICT_WARD", selectedProvince)
                }
            }
            dismiss()
        }
        view.findViewById<TextView>(ViewIds.tvCancel).setOnClickListener {
            dismiss()
        }
        view.findViewById<WheelPicker>(ViewIds.wheelPicker).typeface = typeface
        // Provinces whose isAvailable is false or null are dropped; the filtered list is stored
        // before it is mapped to names.
        val data: List<String?>? = addressData?.getProvinces()?.filter {
            it.isAvailable == true
        }?.also {
            provinces = it
        }?.run {
            map {
                it.name
            }
        }
        view.findViewById<WheelPicker>(ViewIds.wheelPicker).data = data
        view.findViewById<WheelPicker>(ViewIds.wheelPicker).setOnItemSelectedListener { _, _, position ->
            selectedIndex = position
        }
    }

    companion object Launcher {
        fun show(fragment: Fragment?) {
            // No arguments are needed; returns silently when the fragment or its activity is null.
            val context = fragment?.activity ?: return
            BaseDialogBuilder(ProvincePickerDialog::class.java,
                    3L).enqueue(context)
        }

    }

}
