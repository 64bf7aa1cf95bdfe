package app.cart

import android.os.AsyncTask
import app.model.product.StockInfo

class CartUpdater {
    private val ioExecutor by lazy {
        mq.a_2.b(AsyncTask.SERIAL_EXECUTOR)
    }
    private val mainScheduler by lazy {
        sp.a_2.a()
    }

    class StockSyncFunction(
        private val items: List<CartItemWrapper>,
        private val result: List<CartItemWrapper>
    ) : (List<StockInfo>) -> List<CartItemWrapper> {
        override fun invoke(localStocks: List<StockInfo>): List<CartItemWrapper> {
            items.forEach { item ->
                val quantity = localStocks.find { item.variantId == it.variantId }
                val stockQuantity = quantity?.availableQuantity ?: 0L
                item.availableQuantity = stockQuantity
                // Đã đủ hàng thì bỏ trạng thái failed
                if (item.quantityFrom < stockQuantity || stockQuantity >= item.requestedQuantity) {
                    // Override quantity
                    if (stockQuantity < item.requestedQuantity) {
                        item.overrideQuantity = stockQuantity
                    }
                    item.status = null
                } else if (stockQuantity < item.requestedQuantity) {
                    // Không đủ hàng thì đánh dấu failed
                    item.status = Status.Failed
                }
            }
            return result
        }

    }
}
