/*
 * Binds a link title into a list row and makes the row open the link. DeepLinkHandler gets the
 * first chance at the uri; WebFragment is the fallback. open is public, so other rows can reuse
 * this same routing for their links.
 */
package description

import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cart.DeepLinkHandler
import app.dialog3.WebFragment
import base.BaseItem
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible

/**
 * A titled link of a product's details. A tap opens an app deep link in place; any other link opens
 * a web page with the title. Without a uri the title shows but a tap does nothing.
 */
class LinkItem(val title: CharSequence?, val uri: Uri?) : BaseItem() {

    override fun getLayoutRes(): Int = R.layout.description_title_item

    override fun bindView(
        view: View,
        adapterPosition: Int,
        adapter: FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>>?,
        payloads: List<Any?>?
    ) {
        view.findViewById<TextView>(R.id.descriptionLinkTitle).text = title
        // The listener is set on the whole row, not only on the title text.
        view.setOnClickListener { open(it.context) }
    }

    fun open(context: Context) {
        val link = uri ?: return
        // A true result means the app took the link itself, so no web page opens.
        if (DeepLinkHandler.handleUri(context, link)) {
            return
        }
        // A null title is passed on as null; the uri goes as its string form.
        WebFragment.openWebWithTitle(context, title?.toString(), link.toString(), null)
    }
}
