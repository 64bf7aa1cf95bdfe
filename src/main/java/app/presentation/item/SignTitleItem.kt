/*
 * A header row with sign-in and sign-up tabs. Tapping a tab sets the tab property, whose setter
 * swaps which of the two form containers is visible. The tap then notifies a weakly held listener
 * and animates an indicator to 0 or to slideDistance pixels. bindView wires both tab clicks and
 * restores the containers and indicator from the current tab, so a recycled row shows the right
 * state.
 */
package app.presentation.item

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem as BindingItem
import com.sylatra.consumer.R.id as ViewIds
import eu.davidea.flexibleadapter.items.IFlexible
import app.signin2.SignInMode
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.lang.ref.WeakReference

class SignTitleItem(
    private val slideDistance: Int,
    tab: SignInMode,
    listener: SignTitleListener
) : BindingItem() {

    interface SignTitleListener {
        fun onTabSelected(signInMode: SignInMode)
    }

    private val listener = WeakReference(listener)

    /**
     * The setter does nothing when the value is unchanged, and touches views only while an item
     * view exists; otherwise the next bind applies the tab.
     */
    var tab: SignInMode = tab
        set(value) {
            if (field != value) {
                field = value
                getItemView()?.let { updateTabVisibility(it) }
            }
        }

    /**
     * The setter updates the containers first, then the listener receives the new mode, then the
     * indicator slides to 0 over 200 ms.
     */
    private fun onSignInClicked(itemView: View, view: View) {
        tab = SignInMode.SIGN_IN
        listener.get()?.onTabSelected(tab)
        itemView.findViewById<View>(ViewIds.tabIndicator)
            .animate()
            .translationX(0f)
            .setDuration(200)
            .start()
    }

    /**
     * Same order as sign-in, but the indicator slides to slideDistance pixels.
     */
    private fun onSignUpClicked(itemView: View, view: View) {
        tab = SignInMode.SIGN_UP
        listener.get()?.onTabSelected(tab)
        itemView.findViewById<View>(ViewIds.tabIndicator)
            .animate()
            .translationX(slideDistance.toFloat())
            .setDuration(200)
            .start()
    }

    /**
     * Exactly one container is visible, and GONE takes the other out of layout. The indicator
     * jumps at once to 0 for sign-in and to slideDistance otherwise.
     */
    private fun updateTabVisibility(itemView: View) {
        itemView.findViewById<LinearLayout>(ViewIds.signInContainer)
            .visibility = if (tab == SignInMode.SIGN_IN) View.VISIBLE else View.GONE
        itemView.findViewById<LinearLayout>(ViewIds.signUpContainer)
            .visibility = if (tab == SignInMode.SIGN_UP) View.VISIBLE else View.GONE
        itemView.findViewById<View>(ViewIds.tabIndicator)
            .translationX = if (tab == SignInMode.SIGN_IN) 0f else slideDistance.toFloat()
    }

    override fun bindView(
        itemView: View,
        position: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        itemView.findViewById<TextView>(ViewIds.signInTab).setOnClickListener { onSignInClicked(itemView, it) }
        itemView.findViewById<TextView>(ViewIds.signUpTab).setOnClickListener { onSignUpClicked(itemView, it) }
        updateTabVisibility(itemView)
    }

    override fun getLayoutRes() = R.layout.item_sign_title

    /**
     * Includes super.equals, so base item state must match too; because tab takes part, items with
     * different selected tabs are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SignTitleItem

        if (slideDistance != other.slideDistance) return false
        if (tab != other.tab) return false

        return true
    }

    /**
     * A 31-multiplier hash over the same fields that equals compares, so its value changes
     * whenever tab changes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + slideDistance
        result = 31 * result + tab.hashCode()
        return result
    }
}
