package layer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The activity and the fragment a layer is attached to.
 */
class LayerRef(val activity: FragmentActivity, val fragment: Fragment)
