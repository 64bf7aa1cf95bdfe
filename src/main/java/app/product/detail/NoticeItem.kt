/*
 * Product detail list row that shows a notice, writing the text given at construction into the
 * layout's notice text view on each bind.
 */
package app.product.detail

import android.view.View
import com.sylatra.consumer.R
import android.widget.TextView

class NoticeItem(private val text: CharSequence) : BaseItem() {
    override fun bindView(itemView: View) {
        itemView.noticeText.text = text
    }

    override fun getLayoutRes(): Int = R.layout.product_detail_notice_item
}

private val View.noticeText get() = findViewById<TextView>(R.id.noticeText)
