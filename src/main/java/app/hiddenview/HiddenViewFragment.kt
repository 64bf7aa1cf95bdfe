/*
 * Reuses RelatedProductsFragment but hides the app bar fragment's view once the parent's
 * onViewCreated has run; if that fragment or its view is null, nothing is hidden.
 */
package app.hiddenview

import android.os.Bundle
import android.view.View
import app.relatedproducts.RelatedProductsFragment

class HiddenViewFragment : RelatedProductsFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        appBarFragment?.view?.visibility = View.GONE

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
