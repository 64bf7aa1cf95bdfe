/*
 * Inflates a fixed layout and fills two text views from two string arguments, each formatted into
 * its own string resource. A view is hidden with GONE when its argument is null or blank and shown
 * otherwise, so a fragment with no arguments shows neither text.
 */
package suggest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R

/**
 * Shown in the address selection when the picked address lies outside the delivery area: it names
 * the checked district ("FIELD_DISTRICT_CHECK") and lists the districts that are served
 * ("AREA_DELIVERY"). A blank part is left out.
 */
class DeliveryAreaFragment : Fragment() {

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.delivery_area_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A whitespace-only value counts as blank, so "  " hides its text just as null does.
        val district = arguments?.getString("FIELD_DISTRICT_CHECK")
        val area = arguments?.getString("AREA_DELIVERY")
        view.findViewById<TextView>(R.id.deliveryAreaMessage).apply {
            // Fragment.getString needs an attached context, which the fragment has while
            // onViewCreated runs.
            text = if (district.isNullOrBlank()) null else getString(R.string.delivery_area_not_served, district)
            // GONE rather than INVISIBLE, so a hidden message takes up no space.
            visibility = if (district.isNullOrBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.deliveryAreaDistricts).apply {
            text = if (area.isNullOrBlank()) null else getString(R.string.delivery_area_served_districts, area)
            visibility = if (area.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }
}
