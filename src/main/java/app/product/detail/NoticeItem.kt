package app.product.detail

import android.view.View
import com.sylatra.consumer.R
import kotlinx.android.synthetic.main.product_detail_notice_item.view.*

class NoticeItem(private val text: CharSequence) : BaseItem() {
    override fun bindView(itemView: View) {
        // The text is set on every bind, so a recycled view never keeps an old notice.
        itemView.noticeText.text = text
    }

    override fun getLayoutId(): Int = R.layout.product_detail_notice_item
}
