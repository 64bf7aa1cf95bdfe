/*
 * Snapshots a product variant and its product into a cart toolbox source. The constructor reads
 * the variant id, the quantity bounds, the policy and the product id once. Every getter then
 * returns the stored value unchanged. Kind, step and quantity are constants, so the object only
 * reports what was captured at construction.
 */
package com.sylatra.presentation.activity.product.detail.toolbox

import adapter.DataItem
import app.cart.CartUpdater
import com.sylatra.data.type.DeliveryScheduleInput
import app.ext.firstTypeNameOfType
import app.ext.resolvePaymentDialogPrice
import app.model2.PolicyModel
import app.model2.ProductModel
import app.model.product.StockQuantityInfo
import shared.QuantityLimits

class ToolboxItem(variant: ProductModel.ProductVariant, product: ProductModel) : CartUpdater.ToolboxSource, DataItem.Payload {
    private var target: String? = null
    private var mustCommit: Boolean? = null
    private var input: DeliveryScheduleInput? = null
    private val quantity = 1L
    private val max: Long
    private val min: Long
    private val variantId: String
    private val subitems = Limits()
    private val delivery_schedule_input: PolicyModel?
    private val productId: String
    private val step = 1L
    private val type = StockQuantityInfo.ItemKind.BrivinixBox
    private val typeName: String?
    init {
        min = variant.resolvePaymentDialogPrice()
        variantId = variant.id
        // A variant whose stock info has no cart maximum gets a maximum of 0 rather than null.
        max = variant.productStockInfo.fragments.productStockInfoModel.maxInCart ?: 0L
        // The safe calls leave the policy null when the product has no policy or its fragments are
        // missing.
        delivery_schedule_input = product.policy?.fragments?.policyModel
        typeName = variant.firstTypeNameOfType()
        productId = product.id
    }
    override fun getMaxQuantity(): Long {
        return max
    }
    override fun getMinQuantity(): Long {
        return min
    }
    override fun getLimits(): Limits {
        return subitems
    }
    /**
     * Neither bound is assigned anywhere in this class, so the instance always reports null for
     * both min and max.
     */
    class Limits : QuantityLimits.QuantityRule {
        private var max: Long? = null
        private var min: Long? = null
        override fun getMin(): Long? {
            return min
        }
        override fun getMax(): Long? {
            return max
        }
    }
    override fun getItemKind(): StockQuantityInfo.ItemKind {
        return type
    }
    override fun getChecked(): Boolean? {
        return mustCommit
    }
    override fun getLabel(): String? {
        return target
    }
    override fun getPolicy(): PolicyModel? {
        return delivery_schedule_input
    }
    override fun getProductId(): String {
        return productId
    }
    override fun getStep(): Long {
        return step
    }
    override fun getDeliveryScheduleInput(): DeliveryScheduleInput? {
        return input
    }
    override fun getVariantId(): String {
        return variantId
    }
}
