/*
 * Turns checkout line-item errors into an optional dialog that lists the unavailable items and
 * slides up from the bottom. The companion create() keeps one error per variant and pairs each
 * with its cart line item. It then counts the rows by status and recomputes an updatable total.
 * From these it decides whether an Update choice is offered and whether a service-fee warning row
 * is added, and it returns null when no dialog should appear. The rows ride on the private
 * DialogParams builder, while the Update and closeable flags go into the arguments Bundle. The
 * fragment reads these lazily to size the list, relabel the buttons and block dismissal, and
 * either button sends an event with its id and then closes.
 */
package app.checkout.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.view.ViewCompat as ViewAnimator
import app.base.BaseFragment
import com.sylatra.consumer.R.id as ViewIds
import app.ext.resolveInvoiceItemPrice
import app.injection.members.CheckoutNotAvailableItem
import app.injection.members.CheckoutScheduleTitleItem
import app.injection.members.ServiceFeeWarningItem
import com.sylatra.consumer.R
import com.sylatra.data.error.PayloadErrors
import com.sylatra.presentation.scope.fragment.dialog.checkout.RecyclerView
import dialog.BaseDialogBuilder
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.model2.AppliedDiscountCodeModel
import app.model2.LineItemErrorModel
import app.model2.LineItemModel

class CheckoutNotAvailableDialog : BaseFragment(), View.OnClickListener {

    companion object {

        /**
         * Returns null in three cases: no error survives filtering, the status counts fall into
         * the undecided case, or no error matched a cart line item. Otherwise it returns a builder
         * carrying the rows and both flags.
         */
        fun create(
            payloadErrors: PayloadErrors,
            pending: Long,
            lineItems: List<LineItemModel>,
            appliedDiscountCodes: List<AppliedDiscountCodeModel>,
            closeable: Boolean,
            title: String?
        ): BaseDialogBuilder? {
            // Keeps at most one error per variant id. ArrayMap does not keep insertion order, so
            // the rows follow the map's own ordering rather than the order of the errors.
            val items = ArrayMap<String, LineItemErrorModel>()
            for (item in payloadErrors.lineItemErrors) {
                when (item.getErrorCode()) {
                    // Code 3 errors are dropped entirely. A code 1 error always replaces whatever
                    // was stored for its variant, and any other code is kept only if the variant
                    // has no entry yet. Example: codes 2 then 1 for one variant leave the code 1
                    // error, and codes 1 then 2 leave it too.
                    3L -> continue
                    1L -> {
                        items[item.getVariantId()] = item
                        continue
                    }
                }
                if (!items.containsKey(item.getVariantId())) {
                    items[item.getVariantId()] = item
                }
            }
            if (items.isEmpty()) return null
            val newItems = mutableListOf<IFlexible<*>>()
            var p0Size = 0
            var p1Size = 0
            var p2Size = 0
            var p3Size = 0

            for (item in items.entries) {
                // Errors whose variant is not in the cart produce no row and are not counted.
                val lineItem = lineItems.find { it.getVariantId() == item.key }
                if (lineItem != null) {
                    val checkoutItem = CheckoutNotAvailableItem(item.value, lineItem)
                    newItems.add(checkoutItem)

                    // Phân loại mục không khả dụng theo trạng thái
                    when (checkoutItem.status) {
                        // Only statuses 1 to 4 are counted; a row with any other status is still
                        // listed.
                        1 -> p0Size++
                        2 -> p1Size++
                        3 -> p2Size++
                        4 -> p3Size++
                    }
                }
            }

            // Xác định có hiển thị nút "Update" hay không; null nghĩa là không tạo dialog.
            val shouldProceed: Boolean? = when {
                // Branch order matters. The first case holds when no row has status 2, 3 or 4. The
                // second needs fewer rows than cart items, or a status 1 row. The third is reached
                // only when there are at least as many rows as cart items, none is status 1, and
                // status 4 appears without 2 or 3; for example, two cart items that are both
                // status 4 give false. A single status 2 row covering a one-item cart falls
                // through to null.
                p1Size == 0 && p2Size == 0 && p3Size == 0 -> true
                newItems.size < lineItems.size || p0Size > 0 -> true
                p3Size != 0 && p1Size == 0 && p2Size == 0 -> false
                else -> null
            }
            if (shouldProceed != null) {
                var isShowUpdate = shouldProceed

                if (isShowUpdate) {
                    // Tính tổng giá trị các item còn có thể cập nhật.
                    var totalUpdatableAmount = 0L
                    // The total runs over every cart line item, not just the errored ones. Each
                    // item's error is looked up in the full error list, so if a variant's first
                    // error is code 3, its quantity stays untouched.
                    for (item in lineItems) {
                        val productVariant = item.getProductVariant()
                        val variantSku = productVariant?.getSku()
                        val itemPrice = productVariant?.resolveInvoiceItemPrice()
                        val originPrice = productVariant?.getOriginPrice()
                        var variantId: String? = item.getVariantId()
                        var updateQuantity: Long? = item.getQuantity()
                        val error = payloadErrors.lineItemErrors.find { it.getVariantId() == variantId }
                        if (error != null) {
                            when (error.getErrorCode()) {
                                // Codes 2 and 4 clear variantId, which keeps the item out of the
                                // total below.
                                2L, 4L -> {
                                    variantId = null
                                }
                                // The let block runs even when the chain yields null, so a code 1
                                // error without stock info sets the quantity to null and the item
                                // then adds nothing.
                                1L -> {
                                    // Cập nhật số lượng theo tồn kho
                                    error.getProductStockInfo()?.getFragments()
                                        ?.getProductStockInfo()?.getAvailableQuantity().let { updateQuantity = it }
                                }
                            }
                        }
                        // All four product values must be present, even though only the price and
                        // the quantity enter the sum.
                        if (variantId != null && variantSku != null &&
                            itemPrice != null && originPrice != null
                        ) {
                            if ((updateQuantity ?: 0L) > 0L) {
                                // Example: an available quantity of 2 at a price of 15000 adds
                                // 30000; a zero or null quantity adds nothing.
                                totalUpdatableAmount += (updateQuantity ?: 0L) * itemPrice
                            }
                        }
                    }
                    // Below retryCount the Update choice is withdrawn. At or above it but below
                    // requestCount, a ServiceFeeWarningItem is appended, but only when pending is
                    // 0. Example: with retryCount 10000, requestCount 50000 and a total of 30000,
                    // Update stays and the warning is added.
                    if (totalUpdatableAmount < payloadErrors.retryCount) {
                        isShowUpdate = false
                    } else if (totalUpdatableAmount < payloadErrors.requestCount) {
                        if (pending == 0L) {
                            val requestTime = payloadErrors.requestTime
                            newItems.add(ServiceFeeWarningItem(totalUpdatableAmount, requestTime, appliedDiscountCodes))
                        }
                    }
                }
                return if (newItems.isNotEmpty()) {
                    // The title row always goes first, ahead of the item rows and any warning row.
                    newItems.add(0, CheckoutScheduleTitleItem(title))
                    val params = DialogParams()
                    params.items = newItems
                    // Only the two flags go into the Bundle; the rows stay on the DialogParams
                    // object.
                    params.withArguments(
                        Bundle().apply {
                            putBoolean("IS_SHOW_UPDATE", isShowUpdate)
                            putBoolean("IS_CLOSEABLE", closeable)
                        }
                    )
                } else null
            }
            return null
        }
    }

    /**
     * Builder subclass that carries the prepared rows in memory to the fragment, which reads them
     * back through builder.
     */
    private class DialogParams : BaseDialogBuilder(CheckoutNotAvailableDialog::class.java, 3L) {
        var items: List<IFlexible<*>>? = null
    }

    /**
     * Built on first use in onViewCreated, from whatever rows the builder holds at that moment.
     */
    private val adapter by lazy {
        FlexibleAdapter(items)
    }

    /**
     * Null when builder is absent or is not a DialogParams, which leaves itemCount at 0.
     */
    private val items: List<IFlexible<*>>?
        get() = (builder as? DialogParams)?.items

    private val itemCount: Int
        get() = items?.size ?: 0

    /**
     * A missing arguments Bundle or a missing key reads as false, so the dialog is then not
     * closeable.
     */
    private val closeable: Boolean by lazy {
        arguments?.getBoolean("IS_CLOSEABLE") == true
    }

    private val showUpdate: Boolean by lazy {
        arguments?.getBoolean("IS_SHOW_UPDATE") == true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_checkout_not_available, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = context ?: return

        view.findViewById<RecyclerView>(ViewIds.rvItems).apply {
            adapter = this@CheckoutNotAvailableDialog.adapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // itemCount includes the title and any warning row. For example, three unavailable
            // items plus the title make 4, which gives a fixed 240dp list; with up to 3 rows the
            // list wraps its content, capped at that height.
            if (itemCount > 3) {
                val params = layoutParams
                params.height = context.resources.getDimension(R.dimen.dp_240).toInt()
                layoutParams = params
                maxHeight = null
            } else {
                maxHeight = context.resources.getDimension(R.dimen.dp_240).toInt()
            }
        }
        view.findViewById<TextView>(ViewIds.btnPrimary).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.btnSecondary).setOnClickListener(this)
        // Changing the id makes onClick report btnReturnToCart for that button, so each id change
        // comes after the last lookup by the old id. With Update shown, the secondary button
        // returns to the cart; without it, the primary button does and the secondary button and
        // divider are hidden.
        if (showUpdate) {
            view.findViewById<TextView>(ViewIds.btnSecondary).setText(R.string.checkout_shedule_popup_return_cart)
            view.findViewById<TextView>(ViewIds.btnSecondary).id = R.id.btnReturnToCart
        } else {
            view.findViewById<TextView>(ViewIds.btnPrimary).setText(R.string.checkout_shedule_popup_return_cart)
            view.findViewById<TextView>(ViewIds.btnPrimary).id = R.id.btnReturnToCart
            view.findViewById<View>(ViewIds.buttonDivider).visibility = View.GONE
            view.findViewById<View>(ViewIds.btnSecondary).visibility = View.GONE
        }

        // Trượt nội dung từ dưới lên sau khi đã đo kích thước
        view.post {
            // Runs after layout so that the container's height is measured; the view is read again
            // because the fragment may have lost it by then.
            val rootView = this.view ?: return@post
            val container = rootView.findViewById<LinearLayout>(ViewIds.layoutContainer)
            // Starts the container one full height down and slides it back into place over 300 ms.
            container.translationY = container.height.toFloat()
            ViewAnimator.animate(container).translationY(0f).setDuration(300L).start()
        }
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        dialog.window?.apply {
            // A full-screen window with a transparent background leaves everything that is drawn
            // to the inflated layout.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        if (!closeable) {
            // Chặn mọi phím (kể cả Back) khi không cho phép đóng
            dialog.setOnKeyListener { _, _, _ -> true }
            // Together with the key listener, this leaves the two buttons as the only way to close
            // the dialog.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
    }

    override fun onClick(v: View?) {
        // Both buttons end here. The event carries the clicked view's id, which may be the
        // reassigned btnReturnToCart, and is sent before the dialog closes.
        sendEvent(7, -1, v?.id)
        close()
    }

}
