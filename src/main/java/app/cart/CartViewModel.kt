package app.cart

import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.model.product.StockQuantityInfo.ItemKind
import com.sylatra.data.type.DeliveryScheduleInput
import io.reactivex.disposables.Disposable
import app.model2.PolicyModel

/**
 * Sends cart items through [CartUpdater], reporting progress to a loading toggle and failures to an error holder.
 */
class CartViewModel(private val useCase: CartUpdater, private val error: ErrorLiveData, private val loading: ToggleLiveData) {

    private var subscription: Disposable? = null

    /**
     * The name of the item whose age check the birthday screen shows again (BirthdayViewModel.refreshView).
     */
    val shownName = androidx.lifecycle.MutableLiveData<String?>()

    fun show(name: String?) {
        shownName.value = name
    }

    /**
     * The product name is kept private and left out of toString.
     */
    class ProductCartInput(
        override val productName: String?,
        override val productId: String,
        override val sourceType: ItemKind,
        override val variantId: String,
        limitQuantity: Long,
        override val agePolicy: PolicyModel?,
        val productCategory: String? = null,
        override val preorderFlag: Boolean? = null,
        override val price: Long
    ) : CartUpdater.CartItemInput {

        override val category: DeliveryScheduleInput? = null

        /**
         * Only the limit is set and the offset stays null; CartUpdater sees the quantity through
         * this rule, not a plain count.
         */
        override val quantityRule: CartUpdater.QuantityRule = QuantityPair(limitQuantity, null)

        /** The product rows' form: weight is the new quantity (the limit), quantity the step. */
        constructor(
            productId: String,
            variantId: String,
            title: String?,
            description: String?,
            productType: ItemKind,
            policy: PolicyModel?,
            weight: Long,
            quantity: Long
        ) : this(title, productId, productType, variantId, weight, policy, description, null, quantity)

        companion object {
            /** The product detail toolbox's form: quantity is the new count, quantityChanged the step. */
            operator fun invoke(
                productName: String?, productId: String, productType: ItemKind, variantId: String,
                quantity: Long, policy: PolicyModel?, productSlug: String?, checkIsChanged: Boolean?,
                quantityChanged: Long
            ) = ProductCartInput(productName, productId, productType, variantId, quantity, policy, productSlug, checkIsChanged, quantityChanged)

            /** The article toolbox's form: the limit is the new count and quantityChange the step. */
            operator fun invoke(
                productName: String?, productId: String, sourceType: ItemKind, variantId: String,
                limitQuantity: Long, agePolicy: PolicyModel?, productCategory: String? = null,
                quantityChange: Long
            ) = ProductCartInput(productName, productId, sourceType, variantId, limitQuantity, agePolicy, productCategory, null, quantityChange)
        }

        override fun toString(): String {
            return "Input(productId='$productId', productType=$sourceType, variantId='$variantId', quantity=$quantityRule, policy=$agePolicy, brivinixBoxSetting=$category)"
        }
    }

    class ProductCartInputAlt(
        override val productName: String?,
        override val productId: String,
        override val sourceType: ItemKind,
        override val variantId: String,
        offsetQuantity: Long,
        override val agePolicy: PolicyModel?,
        val productCategory: String? = null,
        override val preorderFlag: Boolean? = null,
        override val price: Long
    ) : CartUpdater.CartItemInput {

        override val category: DeliveryScheduleInput? = null

        /**
         * Only the offset is set and the limit stays null, the reverse of ProductCartInput.
         */
        override val quantityRule: CartUpdater.QuantityRule = QuantityPair(null, offsetQuantity)
        override fun toString(): String {
            return "Input(productId='$productId', productType=$sourceType, variantId='$variantId', quantity=$quantityRule, policy=$agePolicy, brivinixBoxSetting=$category)"
        }
    }

    private class QuantityPair(override val limit: Long?, override val offset: Long?) : CartUpdater.QuantityRule

    /**
     * Adds a list of product items to the shopping cart using the given [CartUpdater] use case.
     * Does nothing while a previous request is still running.
     *
     * @param items List of [CartUpdater.CartItemInput] to add to the cart.
     * @param showLoading If true, will trigger loading state via [ToggleLiveData].
     */
    internal fun addItems(items: List<CartUpdater.CartItemInput>, showLoading: Boolean = false) {
        // When showLoading is false this is null, so neither the start nor the end of the request
        // touches the toggle.
        val loadingLiveData = loading.takeIf { showLoading }
        // A finished or failed request leaves its Disposable disposed, so only a request still in
        // flight makes this return; the new request is dropped, not queued.
        if(subscription?.isDisposed == false) return
        loadingLiveData?.setValue(true)
        // The list is copied before it goes to the use case, so later changes to the caller's list
        // do not reach the request.
        subscription = useCase.update(items.toList())
            .subscribe({
                loadingLiveData?.setValue(false)
            }) { throwable ->
                loadingLiveData?.setValue(false)
                // The toggle is switched off before the error is reported, so both completion
                // paths leave loading false.
                error.resolve(throwable)
            }
    }

    /**
     * Adds a varargs array of product items to the shopping cart.
     * Does nothing while a previous request is still running or the loading state is already on.
     *
     * @param items Vararg array of [ProductCartInput]
     * @param showLoading If true, will trigger loading state via [ToggleLiveData].
     */
    internal fun addItemArray(vararg items: ProductCartInput, showLoading: Boolean = false) {
        val loadingLiveData = loading.takeIf { showLoading }
        // Unlike addItems, this also returns early when loading is requested and the toggle
        // already reads true, so a request started elsewhere with loading on blocks this one.
        if(subscription?.isDisposed == false || loadingLiveData?.value == true) return
        loadingLiveData?.setValue(true)
        subscription = useCase.update(items.toList())
            .subscribe({
                loadingLiveData?.setValue(false)
            }) { throwable ->
                loadingLiveData?.setValue(false)
                error.resolve(throwable)
            }
    }
}
