/*
 * Binds a list header for the invite sign-in screen. It inflates the header layout, shows a title
 * taken from the string resource id passed to the constructor, and makes the back button act as a
 * back press on the hosting activity.
 */
package app.signin

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import base.BaseItem
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible

class InviteSignInHeaderItem(private val titleResId: Int) : BaseItem() {

    override fun getLayoutRes(): Int = R.layout.invite_sign_in_header

    override fun bindView(
        view: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) = with(view) {
        findViewById<ImageView>(ViewIds.backButton).setOnClickListener { navigateBack(it) }
        findViewById<TextView>(ViewIds.titleText).setText(titleResId)
    }

    /**
     * The safe cast means a click does nothing when the view's context is not itself an Activity,
     * for example a wrapped context.
     */
    private fun navigateBack(view: View) {
        (view.context as? Activity)?.onBackPressed()
    }
}
