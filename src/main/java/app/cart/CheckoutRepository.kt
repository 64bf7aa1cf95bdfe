/*
 * Builds and sends the cart's checkout, and checks, stores and looks up discount codes. A
 * CartInput is assembled from the locally stored product summaries and cart gifts, and a voucher
 * list is assembled from the stored promotions. The two are zipped into one
 * CheckoutCreateMutation, sent through the Apollo client, and the response is mapped to the
 * created checkout's id. A discount code is checked remotely before it is handed to
 * RelatedPromotionUseCase. Public Singles that set schedulers subscribe on a thread-pool scheduler
 * and deliver on the Android main thread. A map of per-code busy flags feeds one loading LiveData.
 */
package app.cart

import android.os.AsyncTask
import androidx.collection.ArrayMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.data.model.CartInfo
import app.mutation.CheckoutCreateMutation
import app.model2.DiscountCode
import app.model.product.PromotionInfo
import app.prefs.LocalDataSource
import app.query.CheckDiscountCodeQuery
import app.query.GetDiscountCodesPerCustomerQuery
import app.query.GetSalePolicyQuery
import com.sylatra.data.type.GiftItemInput as CartGiftItemInput
import com.sylatra.data.type.CartInput
import com.sylatra.data.type.CartLineItemInput
import com.sylatra.data.type.CartPromotionInput
import com.sylatra.data.type.GiftItemDraftInput
import com.sylatra.data.type.LineItemPromotionInput
import com.sylatra.data.type.VoucherInput
import dagger.Lazy
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class CheckoutRepository(
    private val remote: Lazy<ApiRepository>,
    private val local: Lazy<LocalDataSource>,
    private val relatedSync: CartSync,
    private val relatedLocal: CartLocalUseCase,
    private val relatedPromotion: RelatedPromotionUseCase
) {
    /**
     * Created on first use by IoSchedulerFactory, and every subscribeOn call below shares this one
     * instance.
     */
    private val ioScheduler: Scheduler by lazy(IoSchedulerFactory)

    private val schedulerMain: Scheduler by lazy(MainSchedulerFactory)

    /**
     * Holds a busy flag per code; setCodeState derives the single loading value from whether any
     * entry is true.
     */
    private val codeStates: ArrayMap<String, Boolean> by lazy(CodeStateMapFactory)

    /**
     * Has no value until setCodeState first posts, so the first call always posts, even when it
     * posts false.
     */
    private val loading: MutableLiveData<Boolean> by lazy(LoadingStateFactory)

    /**
     * Removes a stored welcome promotion before a discount code is applied, and does nothing when
     * none is stored.
     */
    private fun clearCart() {
        if (local.get().getWelcomePromotion() != null) {
            local.get().clearWelcomePromotion()
        }
    }

    private fun CreateCheckout(
        skipPromotion: Boolean,
        cart: CartInput,
        coupons: List<VoucherInput>
    ): CheckoutCreateMutation {
        return CheckoutCreateMutation.builder()
            .skipPromotion(skipPromotion)
            .cart(cart)
            .coupons(coupons)
            .build()
    }

    /**
     * Wraps CreateCheckout as an RxJava BiFunction so Single.zip can combine the cart and coupon
     * results, with skipPromotion fixed for the call.
     */
    private fun createCheckoutInputs(skipPromotion: Boolean): BiFunction<CartInput, List<VoucherInput>, CheckoutCreateMutation> {
        return BiFunction { cart, coupons -> CreateCheckout(skipPromotion, cart, coupons) }
    }

    /**
     * Runs inside Single.fromCallable, so it executes on the subscribing thread, and any
     * exception, including missing product info, becomes the Single's error.
     */
    private fun BuildCart(): CartInput {
        // Retrieve cart data
        val cartInfo = relatedLocal.getProductInfo()!!
        val variants = relatedLocal.getProductSummaries()

        // Prepare mutable collections for line items and promotion details
        val lineItems = mutableListOf<CartLineItemInput>()
        val promotionalDetails = mutableListOf<CartPromotionInput>()

        // Process each variant to create cart line item inputs
        val processedVariantIds = mutableListOf<String>()
        // Only the first summary for each variantId is considered. A later duplicate is skipped
        // even when the first produced no line item, for example because its quantity was 0.
        variants.forEach { variant ->
            variant.stockInfo.variantId.let { variantId ->
                if (!processedVariantIds.contains(variantId)) {
                    processedVariantIds.add(variantId)

                    // A variant with no quantity info, or with a quantity of 0 or less after
                    // toInt, adds no line item.
                    variant.quantityInfo?.let { quantityInfo ->
                        quantityInfo.quantity.toInt().takeIf { it > 0 }?.let { quantity ->
                            val promotions = mutableListOf<LineItemPromotionInput>()

                            // Process promotions for the variant
                            quantityInfo.promotions?.forEach { promotion ->
                                val gifts = mutableListOf<GiftItemDraftInput>()
                                // A null gifts list gives the promotion an empty gift list, and
                                // the promotion is still added.
                                promotion.gifts?.forEach { gift ->
                                    gifts.add(
                                        GiftItemDraftInput.builder()
                                            .quantityGift(gift.quantity.toLong())
                                            .variantId(gift.variantId)
                                            .build()
                                    )
                                }
                                promotions.add(
                                    LineItemPromotionInput.builder()
                                        .promotionId(promotion.promotionId)
                                        .giftForLineItems(gifts)
                                        .quantityPromotionalCouponUsed(promotion.usedCount?.toLong())
                                        .build()
                                )
                            }

                            // A missing price is sent as 0 rather than left out.
                            lineItems.add(
                                CartLineItemInput.builder()
                                    .appliedPromotionInputs(promotions)
                                    .actualPrice((quantityInfo.actualPrice ?: 0).toLong())
                                    .sku(variant.stockInfo.sku)
                                    .savingPrice(variant.stockInfo.savingPrice)
                                    .totalPrice((quantityInfo.originPrice ?: 0).toLong())
                                    .quantity(quantity.toLong())
                                    .originPrice((quantityInfo.savingPrice ?: 0).toLong())
                                    .variantId(variantId)
                                    .build()
                            )
                        }
                    }
                }
            }
        }

        // Process gift details to create promotion inputs
        relatedLocal.getCartGifts().forEach { gift ->
            promotionalDetails.add(
                CartPromotionInput.builder()
                    .promotionId(gift.promotionId)
                    .quantityPromotionalCouponUsed(gift.promotionUsed?.toLong())
                    .giftForCarts(
                        listOf(
                            CartGiftItemInput.builder()
                                .quantityGift(gift.quantity.toLong())
                                .variantId(gift.variantId)
                                .build()
                        )
                    )
                    .build()
            )
        }

        // Build the final cart input
        return CartInput.builder()
            .id(cartInfo.cartId)
            .shippingRate(cartInfo.shippingFee)
            .subTotalPrice(cartInfo.subTotal)
            .discount(cartInfo.discount)
            .totalPrice(cartInfo.total)
            .lineItems(lineItems)
            .promotionalCartDetails(promotionalDetails)
            .build()
    }

    /**
     * Defers BuildCart until subscription, so the cart is read again each time createCheckout's
     * Single is subscribed.
     */
    private fun createCartObservable(): Single<CartInput> {
        return Single.fromCallable { BuildCart() }
    }

    private fun createCouponsObservable(): Single<List<VoucherInput>> {
        return Single.fromCallable {
            val coupons = mutableListOf<VoucherInput>()
            // A coupon with a null type is sent as INVITATION, and its code fills both the id
            // field and the code field.
            relatedPromotion.getPromotions().forEach { coupon ->
                val type = coupon.type ?: "INVITATION"
                coupons.add(
                    VoucherInput.builder()
                        .id(coupon.code)
                        .code(coupon.code)
                        .value(coupon.value)
                        .type(type)
                        .build()
                )
            }
            coupons
        }
    }

    /**
     * Asks the server to check a code. A response without the discount code model makes the Single
     * fail with the NullPointerException thrown inside map.
     */
    private fun queryDiscountCode(code: String): Single<DiscountCode> {
        return remote
            .get()
            .apolloClient
            .query(
                CheckDiscountCodeQuery.builder().code(code).build()
            )
            .map { result ->
                result.data()
                    ?.checkingDiscountCode
                    ?.fragments
                    ?.discountCodeModel!!
            }
    }

    /**
     * Fetches the customer's discount codes, where the list or its items may be null. No
     * schedulers are applied here, so the caller chooses the threads.
     */
    fun queryCouponList(): Single<List<GetDiscountCodesPerCustomerQuery.DiscountCodeItem?>?> {
        return remote
            .get()
            .apolloClient
            .query(
                GetDiscountCodesPerCustomerQuery.builder().build()
            )
            .map { result -> result.data()?.discountCodes }
            .doOnError { }
    }

    /**
     * Loads the sale policy for one code and delivers it on the main thread. The Single fails when
     * data or salePolicy2 is absent.
     */
    fun queryDiscountCodeDetail(code: String): Single<GetSalePolicyQuery.SalePolicy> {
        return remote
            .get()
            .apolloClient
            .query(
                GetSalePolicyQuery.builder().setCode(code).build()
            )
            .map { result -> result.data()!!.salePolicy2!! }
            .subscribeOn(ioScheduler)
            .observeOn(schedulerMain)
    }

    fun observeLoading(): LiveData<Boolean> = loading
    fun observeCart(): LiveData<CartInfo> = relatedLocal.getCartInfoLiveData()
    fun observeCoupons(): LiveData<List<PromotionInfo>> = relatedPromotion.getPromotionsLiveData()

    /**
     * Clears the welcome promotion on the calling thread first. It then applies the code on
     * AsyncTask's default executor and reports no result to the caller.
     */
    fun applyDiscountCodeAsync(code: String) {
        clearCart()
        AsyncTask.execute {
            relatedPromotion.applyDiscountCode(code)
        }
    }

    fun resetCart() {
        relatedSync.reset()
    }

    /**
     * The cart's promotions as the shop works them out again: the cart and its stored codes are
     * synced, and the shop's answer updates them (CartSync.diff); stored codes stay.
     */
    fun refreshPromotions() = resetCart()

    /**
     * For example, with {A=true}, setCodeState(B, false) keeps loading true and posts nothing. A
     * later setCodeState(A, false) makes any false, so false is posted. Because postValue is used,
     * callers may be on any thread.
     */
    fun setCodeState(key: String, loading: Boolean) {
        codeStates[key] = loading
        val isLoading = codeStates.values.any { it }
        if (isLoading != this.loading.value) {
            this.loading.postValue(isLoading)
        }
    }

    /**
     * The code is checked remotely first, then stored through addPromotion2 with its type
     * defaulting to INVITATION. A null code or value from the server fails the Single.
     */
    fun addDiscountCode(code: String): Single<DiscountCode> {
        return queryDiscountCode(code).flatMap { discount ->
            relatedPromotion.addPromotion2(discount, PromotionInfo(discount.code!!, discount.value!!, discount.discountType?.toString() ?: "INVITATION", null))
        }
            .subscribeOn(ioScheduler)
            .observeOn(schedulerMain)
    }

    /**
     * Zips the freshly built cart and voucher list into one mutation, sends it, and maps the
     * response to the checkout id. Both inputs are built on the IO scheduler because subscribeOn
     * applies to the whole chain.
     */
    fun createCheckout(skipPromotion: Boolean): Single<String> {
        return Single.zip(
            createCartObservable(),
            createCouponsObservable(),
            createCheckoutInputs(skipPromotion)
        ).flatMap { input ->
            remote
                .get()
                .apolloClient
                .mutate(input)
        }.map(CheckoutTokenMapper::invoke)
            .subscribeOn(ioScheduler)
            .observeOn(schedulerMain)
    }
}
