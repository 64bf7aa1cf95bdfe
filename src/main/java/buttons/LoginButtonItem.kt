/*
 * A list row that inflates login_button_item and sets the given title on its button text at each
 * bind. Identity equality keeps each instance a distinct row for the adapter.
 */
package buttons

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * The main button row of a sign-in or sign-up form; a tap reaches the list's item click listener,
 * which submits the form.
 */
class LoginButtonItem(private val title: CharSequence?) : BaseItem() {

    override fun getLayoutRes(): Int = R.layout.login_button_item

    override fun bindView(view: View, adapterPosition: Int, adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?, payloads: List<Any?>?) {
        // A null title leaves the button without text.
        view.findViewById<TextView>(R.id.loginButton).text = title
    }

    override fun equals(other: Any?): Boolean = this === other

    override fun hashCode(): Int = System.identityHashCode(this)
}
