/*
 * Validates and applies a batch of cart quantity changes. Each input is wrapped with local product
 * data, then run through local checks that either throw or tag the wrapper with an ItemState. The
 * batch then goes to the server in up to three rounds: the update itself, a revert for items the
 * server reports short, and a trim of failed items to local stock. The wrappers are mutable and
 * are the same objects in every step, so each step reads the status left by earlier ones. The
 * latest server cart travels in an AtomicReference and is handed to CartSync with the result map
 * at the end.
 */
package app.cart

import android.os.AsyncTask
import app.model.product.StockInfo
import androidx.collection.ArrayMap
import app.communicator.EventLiveData
import app.exception.AgeRestrictionException
import app.exception.CartLimitException
import app.exception.BrivinixBoxException
import app.exception.MaxInCartException
import app.model.product.StockQuantityInfo
import app.model2.CustomerCartModel
import app.model2.PolicyModel
import app.util.DateUtils
import com.sylatra.data.type.CartItemInput as CartLineItemInput
import com.sylatra.data.type.DeliveryScheduleInput
import io.reactivex.Single
import java.util.concurrent.atomic.AtomicReference

/**
 * Session and sync dependencies are unwrapped lazily below. The checkout dependency is fetched
 * with get() on every processUpdate call.
 */
class CartUpdater(
    private val relatedOnline: CartRepository,
    private val relatedLocal: CartLocalUseCase,
    private val sessionManagerLazy: dagger.Lazy<SessionRepository>,
    private val globalReporter: EventLiveData,
    private val useCaseSyncLazy: dagger.Lazy<CartSync>,
    private val useCaseCart: dagger.Lazy<CheckoutRepository>,
) {
    private val sessionManager by lazy { sessionManagerLazy.get() }
    private val syncUseCase by lazy { useCaseSyncLazy.get() }
    /**
     * Both properties are lazy, so the declaration order does not matter: the executor-backed
     * scheduler is created the first time ioScheduler is read.
     */
    private val ioScheduler by lazy { ioExecutor }
    private val ioExecutor by lazy {
        // A scheduler over the serial executor runs one task at a time. The synchronous local
        // checks at the head of each update pipeline therefore run one batch after another, never
        // in parallel.
        io.reactivex.schedulers.Schedulers.from(AsyncTask.SERIAL_EXECUTOR)
    }
    private val mainScheduler by lazy {
        // Results reach the caller and globalReporter on the Android main thread.
        io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
    }

    companion object factory {
        /**
         * When the returned wrapper is passed to update, wrapItems wraps it again and keeps only
         * its preorder flag. The zero base quantity, prices and limits are replaced by local
         * product data.
         */
        fun wrap(input: CartItemInput): CartItemInput {
            // Wraps with zero base, prices and limits and marks it preorder.
            return app.cart.CartUpdater.CartItemWrapper(input, 0, 0L, 0L, 0L, true)
        }
    }

    // takes the open item with the highest required age; if the last update is unknown or below that age,
    // a non-preorder item is rejected, otherwise every item with a policy is failed
    private fun checkAgeRestriction(items: List<CartItemWrapper>): List<CartItemWrapper> {
        // Only open items count; the item with the largest required age decides for the whole
        // batch, and a missing age counts as 0.
        val ageRuleItem = items.filter { it.agePolicy != null && it.status == null }.maxByOrNull {  it.agePolicy?.requireAgeOver ?: 0 }
        if (ageRuleItem != null) {
            // The last-update value converted by DateUtils.days is compared directly against
            // requireAgeOver. For example, 20 against a required 18 leaves the batch untouched,
            // while 10 triggers the rejection or the preorder failure below.
            val lastUpdate = relatedLocal.lastUpdated?.let { DateUtils.days(it) }
            // The chosen item was filtered on agePolicy, so only a null requireAgeOver can return
            // here, and that returns the batch unchanged.
            val agePolicy = ageRuleItem.agePolicy ?: return items
            val requiredAge = agePolicy.requireAgeOver ?: return items

            // An unknown last-update date is treated as too young.
            if (lastUpdate == null || lastUpdate < requiredAge) {
                if (!ageRuleItem.isPreorder()) {
                    // The exception carries the whole batch, so no item in it reaches the server.
                    throw AgeRestrictionException(items, ageRuleItem.preorderFlag, agePolicy)
                }

                // preorder: skip the policy quantity and fail every item with a policy
                items.filter { it.agePolicy != null }.forEach {
                    // This applies to every item with a policy regardless of its current status,
                    // including items markNotChange already settled. Failed keeps them out of
                    // updateToCart and sends them to checkFailedStock, and skipPolicyQuantity
                    // makes requestedQuantity return 0 for preorder wrappers.
                    it.skipPolicyQuantity = true
                    it.status = ItemState.Failed
                }
            }
        }

        return items
    }


    // failed items whose current quantity exceeds the available stock are set to the available stock on the server
    private fun checkFailedStock(items: List<CartItemWrapper>, nextCartRef: AtomicReference<CustomerCartModel?>): Single<List<CartItemWrapper>> {
        // Collects both locally failed and reverted items.
        val requestUpdate = items.filter { it.status == ItemState.Failed }

        // Failed items can come from checkAgeRestriction, checkNeedStockOnline or revertUpdate;
        // with none, the batch passes straight through.
        if (requestUpdate.isEmpty()) return Single.just(items)

        val variants = relatedLocal.getVariantsByIds(requestUpdate.map { it.variantId })
        val overStockItems = mutableListOf<CartItemWrapper>()
        requestUpdate.forEach { item ->
            val available = variants.firstOrNull { it.variantId == item.variantId }?.availableQuantity ?: 0L
            // This overwrites any figure an online step recorded with the local one, and
            // UpdateResult.failedEntry later reads it.
            item.availableQuantity = available
            // This is null when no earlier server call in this update returned a cart.
            item.stockQuantity = nextCartRef.get()?.lineItems?.firstOrNull { it.productVariant?.id == item.variantId }?.actualPrice

            // Only failed items whose current cart quantity exceeds stock are lowered to the
            // available amount; e.g. base 5 with available 2 sends 2.
            if (item.baseQuantity > available) {
                overStockItems.add(item)
            }
        }

        if (overStockItems.isEmpty()) return Single.just(items)

        // One extra server call sends all over-stock items at their available amount, using
        // toLineItemWithAvailable.
        return sessionManager.getSession().flatMap { session ->
            relatedOnline.updateToCart(session, overStockItems.map { it.toLineItemDetailed() }, overStockItems.map { it.toLineItemWithAvailable() })
        }.map { data ->
            data.customerCart?.fragments?.customerCartModel?.also {
                // Later steps and the final CartSync call see this cart.
                nextCartRef.set(it)
            }

            relatedLocal.getVariantInfoList(data.updatedItems.mapNotNull {
                it.productVariant
            })

            // Statuses stay Failed after the trim, so the result still reports these items as
            // failed.
            items
        }
    }

    // open items whose requested quantity equals the current quantity need no update
    private fun markNotChange(items: List<CartItemWrapper>): List<CartItemWrapper> {
        // Runs before the age and stock steps so unchanged items skip them and the server; e.g.
        // base 3 with offset 0 is NotChange.
        for (item in items.filter { it.status == null }) {
            // requestedQuantity applies the override, limit and offset rule, so a limit equal to
            // the current quantity also counts as unchanged; for example, base 4 with limit 4.
            if (item.requestedQuantity == item.baseQuantity.toLong()) {
                // NotChange becomes Success in buildResultMap without any server call.
                item.status = ItemState.NotChange
            }
        }
        return items
    }

    // throws if an open BrivinixBox item without category is requested while its local variant value is 0
    private fun checkBrivinixBoxEmpty(items: List<CartItemWrapper>): List<CartItemWrapper> {
        // Only open, uncategorised BrivinixBox items asking for more than 0 count; one match fails
        // the whole batch.
        val requestUpdate = items.filter { item ->
            (item.sourceType == StockQuantityInfo.ItemKind.BrivinixBox) && ((0L == relatedLocal.getVariantValue(item.variantId))
            && (item.status == null) && (item.category == null) && (item.requestedQuantity > 0L))
        }

        // Because of the && order, getVariantValue is looked up for every BrivinixBox item before
        // the status and category tests. A single match throws before any server call.
        if (requestUpdate.isNotEmpty()) {
            throw BrivinixBoxException(items)
        }

        return items
    }

    // throws if an item requests more than its variant's max in cart
    private fun checkStockAvailable(items: List<CartItemWrapper>): List<CartItemWrapper> {
        // No item has a status yet at this point in the pipeline, so every item in the batch is
        // checked.
        val stocks = relatedLocal.getVariantsByIds(items.map { it.variantId })
        items.forEach { item ->
            val stock = stocks.firstOrNull { stock -> stock.variantId == item.variantId } ?: return@forEach

            // One item over its max in cart aborts the whole update with no server call.
            if (stock.maxInCart < item.requestedQuantity) {
                // For example, maxInCart 5 with a request of 6 throws, while a request of 5 passes
                // because the test is strict.
                throw MaxInCartException()
            }
        }

        return items
    }

    /**
     * Compares each open item with local available stock and flags shortfalls for
     * checkNeedStockOnline. Items already NotChange or failed by the age check are left alone. For
     * example, local 3 against a request of 5 becomes NeedStockOnline, while local 5 against 5
     * stays open.
     */
    private fun markNeedStock(items: List<CartItemWrapper>): List<CartItemWrapper> {
        val requestUpdate = items.filter { it.status == null }
        if (requestUpdate.isNotEmpty()) {
            val variants = relatedLocal.getVariantsByIds(requestUpdate.map { it.variantId })
            requestUpdate.forEach { item ->
                val available = variants.firstOrNull { item.variantId == it.variantId }?.availableQuantity ?: 0L
                // availableQuantity is recorded even when stock is enough, because UpdateResult
                // reads it later.
                item.availableQuantity = available
                // Missing local stock counts as 0, so the item is checked online rather than
                // failed outright.
                if (available < item.requestedQuantity) {
                    item.status = ItemState.NeedStockOnline
                }
            }
        }

        return items
    }

    // throws if the summed price of the requested items and the farm set exceeds the limit
    private fun checkTotalQuantity(items: List<CartItemWrapper>): List<CartItemWrapper> {
        // The cache expiry value serves as the limit on summed price.
        val limit = relatedLocal.cacheExpiry
        // The variants returned by getVariants, with their stored quantities, are priced together
        // with the batch, so the limit covers both.
        val farmirSet = relatedLocal.getVariants()
        // Ids go into a set so that a variant present in both lists is priced only once.
        val all = hashSetOf<String>()
        items.forEach { all.add(it.variantId) }
        farmirSet.forEach { all.add(it.variantId) }

        val stocks = relatedLocal.getVariantsByIds(all.toList())
        var totalAccept = LongArray(all.size) { 0L }
        all.forEachIndexed { i, variantId ->
            val quantity = items.firstOrNull { it.sourceType != StockQuantityInfo.ItemKind.BrivinixBox && it.variantId == variantId }?.requestedQuantity
                ?: farmirSet.firstOrNull { it.variantId == variantId }?.quantity
                ?: 0L
            val price = stocks.firstOrNull { it.variantId == variantId }?.actualPrice ?: 0L
            // A variant without a local price, or without any quantity, contributes 0.
            totalAccept[i] = price * quantity
        }

        val total = totalAccept.sum()
        // A total equal to the limit passes.
        if (total > limit) {
            throw CartLimitException()
        }

        return items
    }

    /**
     * product no longer available online process as product not available
     */
    private fun wrapItems(list: List<CartItemInput>): List<CartItemWrapper> {
        val id = list.map { it.variantId }
        val products = relatedLocal.getProductsByIds(id)

        return list.map { item ->
            val product = products.firstOrNull { it.stockInfo.variantId == item.variantId }

            // baseQuantity is the local quantityInfo value: the offset rule adds to it and
            // revertUpdate restores it. A product missing locally starts from 0.
            val productQuantity = product?.quantityInfo?.quantity ?: 0L
            val productPrice = product?.stockInfo?.actualPrice ?: 0L
            val productListPrice = product?.stockInfo?.listPrice ?: 0L
            val productMinStocks = product?.stockInfo?.maxInCart ?: 0L
            // Re-wrapping keeps an existing preorder flag; products missing locally get zero
            // quantity and prices.
            val isPredeterminedPreorder = (item as? CartItemWrapper)?.isPreorder() ?: false
            // Argument order matters. The price lands in maxQuantity, maxInCart in minQuantity,
            // and the list price in limitQuantity, which toLineItemDetailed sends as the origin
            // price. Quantities beyond the Int range are truncated by toInt.
            CartItemWrapper(item, productQuantity.toInt(), productPrice, productMinStocks, productListPrice, isPredeterminedPreorder)
        }
    }

    /**
     * The generic parameter lets callers pass lists of any CartItemInput subtype. The returned
     * Single is cold apart from the code-state flag that processUpdate sets when called.
     */
    fun <T : CartItemInput> update(itemList: List<T>): Single<UpdateResult> {
        // An empty list skips every check and server call and reports an empty result.
        if (itemList.isEmpty()) return Single.just(
            UpdateResult(
                ArrayMap()
            )
        )

        // Work runs on the serial I/O executor and results are delivered on main, where each
        // result or error is reported.
        return processUpdate(itemList)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .doOnSuccess { globalReporter.resolve(it) }
    }

    /**
     * Exceptions thrown by the local checks end the Single with that error, so neither server
     * calls nor CartSync run for the batch, and doFinally still clears the code state.
     */
    private fun processUpdate(listUpdate: List<CartItemInput>): Single<UpdateResult> {
        // Holds the latest cart returned by any server update; later steps read line prices from
        // it and the final local sync uses whatever was set last, or null if no update returned a
        // cart.
        val nextCartRef = AtomicReference<CustomerCartModel?>()

        // This runs when processUpdate is called, not when the Single is subscribed; the matching
        // false comes from doFinally once the chain ends or is disposed.
        useCaseCart.get().setCodeState("processUpdate", true)
        // Order matters: quantity checks run locally first, then items still open go online once,
        // any whose server stock falls short are reverted, and failed items are finally trimmed to
        // stock; each step only touches items whose status fits it.
        return Single.just(listUpdate)
            .map(this::wrapItems)
            .map(this::checkStockAvailable)
            .map(this::checkTotalQuantity)
            .map(this::markNotChange)
            .map(this::checkAgeRestriction)
            .map(this::checkBrivinixBoxEmpty)
            .map(this::markNeedStock)
            .flatMap(this::checkNeedStockOnline)
            .flatMap { updateToCart(it, nextCartRef) }
            .flatMap { revertUpdate(it, nextCartRef) }
            .flatMap { checkFailedStock(it, nextCartRef) }
            .map { UpdateResult(buildResultMap(it)) }
            .flatMap { syncUseCase.syncCartToLocal(it, nextCartRef.get()) }
            .doFinally { useCaseCart.get().setCodeState("processUpdate", false) }
    }

    /**
     * maps each item's state to its update outcome
     */
    private fun buildResultMap(list: List<CartItemWrapper>): Map<QuantifiedItem, UpdateOutcome?> {
        // Keys are the wrapper instances themselves. The wrapper does not override equals, and
        // delegation does not forward it, so every item gets its own entry.
        val resultMap = ArrayMap<QuantifiedItem, UpdateOutcome?>()
        for (item in list) {
            // NeedStockOnline, Revert and still-open items give a null outcome; any of them left
            // here had no final decision.
            val status = when (item.status) {
                // Updated means the item was pushed in this call and NotChange means no call was
                // needed; both report Success.
                ItemState.Updated,
                ItemState.NotChange,
                ItemState.Success -> UpdateOutcome.Success
                ItemState.Failed -> UpdateOutcome.Failed
                ItemState.NeedStockOnline,
                ItemState.Revert,
                null -> null
            }

            // QuantifiedItem keys expose availableQuantity and quantityTo to UpdateResult.
            resultMap[item] = status
        }

        return resultMap
    }

    // fetches the online stock for items that need it
    private fun checkNeedStockOnline(items: List<CartItemWrapper>): Single<List<CartItemWrapper>> {
        val outdateItems = items.filter { it.status == ItemState.NeedStockOnline }
        if (outdateItems.isEmpty()) return Single.just(items)

        val variantIds = outdateItems.map { it.variantId }
        // One server call covers all flagged variants. A variant missing from the response counts
        // as 0 available and so fails. For example, online 4 for a request of 3 reopens the item.
        return relatedOnline.getStocks(variantIds)
            .map { stocks ->
                outdateItems.forEach { item ->
                    val available = stocks.firstOrNull { it.variantId == item.variantId }?.availableQuantity ?: 0L
                    // This overwrites the local figure set by markNeedStock with the online one.
                    item.availableQuantity = available
                    // Enough online stock reopens the item (status null) so updateToCart sends it;
                    // otherwise it fails without a server call.
                    item.status = if (available < item.requestedQuantity) ItemState.Failed else null
                }
                items
            }
    }

    /**
     * Sends every still-open item to the server in one call at its requested quantity. Open here
     * means the item passed the local checks or was reopened by checkNeedStockOnline.
     */
    private fun updateToCart(items: List<CartItemWrapper>, nextCartRef: AtomicReference<CustomerCartModel?>): Single<List<CartItemWrapper>> {
        val requestUpdate = items.filter { it.status == null }
        if (requestUpdate.isEmpty()) return Single.just(items)

        return sessionManager.getSession().flatMap { session ->
            relatedOnline.updateToCart(session, requestUpdate.map { it.toLineItemDetailed() }, requestUpdate.map { it.toLineItemWithQuantity() })
        }.map { data ->
            data.customerCart?.fragments?.customerCartModel?.also {
                // This cart replaces any earlier one in the reference.
                nextCartRef.set(it)
            }

            // Availability comes from local variant info for the variants the server reports as
            // updated. A variant missing from that list counts as 0, so it is reverted. For
            // example, a request of 5 with 3 reported becomes Revert, while 5 reported becomes
            // Updated.
            val variantInfoList = relatedLocal.getVariantInfoList(data.updatedItems.mapNotNull {
                it.productVariant
            })
            requestUpdate.forEach { item ->
                val itemVariant = variantInfoList.firstOrNull { item.variantId == it.variantId }
                val available = itemVariant?.availableQuantity ?: 0L
                item.availableQuantity = available
                item.stockQuantity = nextCartRef.get()?.lineItems?.firstOrNull { it.productVariant?.id == item.variantId }?.actualPrice
                // The server reported less stock than requested, so revertUpdate will restore the
                // old quantity.
                item.status = if (available < item.requestedQuantity) {
                    ItemState.Revert
                } else {
                    ItemState.Updated
                }
            }

            items
        }
    }

    /**
     * items marked Revert are set back to their original quantity on the server and marked failed
     */
    private fun revertUpdate(items: List<CartItemWrapper>, nextCartRef: AtomicReference<CustomerCartModel?>): Single<List<CartItemWrapper>> {
        // Only items updateToCart marked Revert are sent; with none, no call is made.
        val requestUpdate = items.filter { it.status == ItemState.Revert }
        if (requestUpdate.isEmpty()) return Single.just(items)

        // Each reverted item is sent at its baseQuantity, the amount it had before this update,
        // via toLineItemWithStock.
        return sessionManager.getSession().flatMap { session ->
            relatedOnline.updateToCart(session, requestUpdate.map { it.toLineItemDetailed() }, requestUpdate.map { it.toLineItemWithStock() })
        }.map { data ->
            data.customerCart?.fragments?.customerCartModel?.also {
                nextCartRef.set(it)
            }

            val variantInfoList = relatedLocal.getVariantInfoList(data.updatedItems.mapNotNull {
                it.productVariant
            })
            requestUpdate.forEach { item ->
                val itemVariant = variantInfoList.firstOrNull { item.variantId == it.variantId }
                item.availableQuantity = itemVariant?.availableQuantity ?: 0L
                item.stockQuantity = nextCartRef.get()?.lineItems?.firstOrNull { it.productVariant?.id == item.variantId }?.actualPrice
                // Failed passes the item on to checkFailedStock, which can trim it again to local
                // stock when baseQuantity exceeds it.
                item.status = ItemState.Failed
            }

            items
        }
    }

    enum class UpdateOutcome {
        Success,
        Failed
    }

    /**
     * limit is an absolute target and offset is relative to baseQuantity; when both are set, limit
     * wins in requestedQuantity and quantityTo.
     */
    interface QuantityRule {
        val offset: Long?
        val limit: Long?
    }

    /**
     * Describes one requested change. CartItemWrapper delegates every member here to the wrapped
     * input.
     */
    interface CartItemInput {
        val productName: String?
        val productId: String
        val price: Long
        val quantityRule: QuantityRule
        /**
         * BrivinixBox items get the empty-box check and are left out of the batch side of the
         * checkTotalQuantity sum.
         */
        val sourceType: StockQuantityInfo.ItemKind?
        val preorderFlag: Boolean?
        val agePolicy: PolicyModel?
        val category: DeliveryScheduleInput?
        val variantId: String
    }

    /**
     * This is the key type of UpdateResult. availableQuantity is the last stock figure a step
     * recorded, and quantityTo is the target computed from the rule.
     */
    interface QuantifiedItem : CartItemInput {
        val availableQuantity: Long?
        val quantityTo: Long?
    }

    /**
     * Holds the per-update state for one input. Every step reads and writes status,
     * availableQuantity and stockQuantity on the same instance. minimumQuantity and
     * maximumQuantity serve BrivinixBoxException.Item.
     */
    private class CartItemWrapper
    constructor(
        private val item: CartItemInput,
        val baseQuantity: Int,
        private val maxQuantity: Long,
        private val minQuantity: Long,
        private val limitQuantity: Long,
        preorderInput: Boolean?,
    ) : CartItemInput by item, BrivinixBoxException.Item, QuantifiedItem {

        // An explicit flag wins; otherwise a wrapped wrapper's preorder state carries over.
        private val preorder: Boolean = preorderInput ?: (item as? CartItemWrapper)?.isPreorder() ?: false

        // Stays null until markNeedStock, an online step or checkFailedStock sets it.
        override var availableQuantity: Long? = null
        var stockQuantity: Long? = null
        // null means open: the steps that act on undecided items filter on status == null.
        var status: ItemState? = null
            set(value) {
                // Assigns only when the value differs.
                if (value != field) {
                    field = value
                }
            }

        // Set only through setQuantity. It takes precedence over the rule in requestedQuantity but
        // is ignored by quantityTo.
        private var overrideQuantity: Long? = null
        // Set by checkAgeRestriction and only read for preorder items that have an age policy.
        var skipPolicyQuantity = false

        override val quantityTo: Long?
            get() {
                // Same rule as requestedQuantity but ignores the override; null when the rule has
                // neither limit nor offset.
                val value = quantityRule.limit ?: quantityRule.offset?.let { baseQuantity + it }
                // For example, base 2 with offset 3 gives 5, and limit -1 gives 0.
                return value?.coerceAtLeast(0)?.toLong()
            }

        fun isPreorder() = preorder

        val quantityFrom: Int
            get() = baseQuantity

        val requestedQuantity: Long
            get() {
                // A preorder item with an age policy that checkAgeRestriction failed requests 0,
                // so it is never pushed above zero.
                if (isPreorder() && agePolicy != null && skipPolicyQuantity) return 0

                // Precedence: an explicit setQuantity value, then an absolute limit, then base
                // plus offset; both rule forms floor at 0, e.g. base 2 with offset -5 gives 0.
                // When limit is null, offset must be set or this throws.
                return overrideQuantity ?: quantityRule.limit?.coerceAtLeast(0L)
                    ?: (baseQuantity + quantityRule.offset!!).coerceAtLeast(0L)
            }

        // In this file, StockSyncFunction calls this to cap a request at the stock on hand.
        fun setQuantity(quantity: Long) {
            overrideQuantity = quantity
        }

        override fun minimumQuantity(): Long {
            return minQuantity
        }

        override fun maximumQuantity(): Long {
            return maxQuantity
        }

        // The line sent by updateToCart.
        fun toLineItemWithQuantity(): CartLineItemInput {
            return CartLineItemInput.builder()
                .quantity(requestedQuantity)
                .productVariantId(
                    variantId
                )
                .build()
        }

        // The line sent by checkFailedStock; a null availableQuantity sends 0.
        fun toLineItemWithAvailable(): CartLineItemInput {
            return CartLineItemInput.builder()
                .quantity(availableQuantity ?: 0)
                .productVariantId(
                    variantId
                )
                .build()
        }

        // The line sent by revertUpdate, restoring baseQuantity.
        fun toLineItemWithStock(): CartLineItemInput {
            return CartLineItemInput.builder()
                .quantity(baseQuantity.toLong())
                .productVariantId(
                    variantId
                )
                .build()
        }

        // Sent as the first list alongside every one of the three server updates.
        fun toLineItemDetailed(): CartLineItemInput {
            return CartLineItemInput.builder()
                .productId(productId)
                .productVariantId(variantId)
                .originPrice(limitQuantity)
                .quantity(price)
                .build()
        }

        override fun toString(): String {
            return "InputWrapper(quantityFrom=$quantityFrom, quantityTo=$quantityTo, variantId=$variantId, availableQuantity=$availableQuantity)"
        }
    }

    /**
     * An open item (null) becomes NotChange, NeedStockOnline or Failed locally. NeedStockOnline
     * returns to null or becomes Failed online. An open item becomes Updated or Revert, and Revert
     * becomes Failed.
     */
    private enum class ItemState {
        NotChange,
        NeedStockOnline,
        Updated,
        Revert,
        Success,
        Failed
    }

    /**
     * [value] maps each item to its update outcome
     */
    class UpdateResult(val value: Map<QuantifiedItem, UpdateOutcome?>) {
        /**
         * Computed once on first access; value is not copied.
         */
        private val entries by lazy { value.entries }

        /** find if any success item
         * @return success with the key is was requested update
         * @return null ignore
         */
        val successEntry by lazy {
            // For example, a NotChange item with limit 3 qualifies, but a Success item whose rule
            // has neither limit nor offset does not.
            entries.firstOrNull {
                // Items with no target quantity are ignored even when they succeed.
                it.key.quantityTo != null && it.value == UpdateOutcome.Success
            }
        }

        /**
         * find if any request overly
         * @return failed with the key is the item overly requested
         */
        val failedEntry by lazy {
            // For example, available 2 with quantityTo 5 qualifies. A Failed item with no
            // quantityTo never does, because nothing non-negative is below 0.
            entries.firstOrNull {
                // A failure counts only if stock fell short of the target; a missing value counts
                // as 0.
                it.value == UpdateOutcome.Failed && (it.key.availableQuantity ?: 0) < (it.key.quantityTo ?: 0)
            }
        }

        override fun toString(): String {
            return "Result(value=$value)"
        }
    }

    /**
     * Reconciles items against local stock and returns result, a list given separately from the
     * items it edits.
     */
    private class StockSyncFunction(
        private val items: List<CartItemWrapper>,
        private val result: List<CartItemWrapper>
    ) : (List<StockInfo>) -> List<CartItemWrapper> {
        /**
         * Every item ends either reopened or Failed. For example, quantityFrom 2, stock 4 and a
         * request of 6 takes the first branch: the quantity is capped at 4 and the status cleared.
         * quantityFrom 5, stock 3 and a request of 6 fails.
         */
        override fun invoke(localStocks: List<StockInfo>): List<CartItemWrapper> {
            items.forEach { item ->
                val quantity = localStocks.find { item.variantId == it.variantId }
                val stockQuantity = quantity?.availableQuantity ?: 0L
                item.availableQuantity = stockQuantity
                // Đã đủ hàng thì bỏ trạng thái failed
                if (item.quantityFrom < stockQuantity || stockQuantity >= item.requestedQuantity) {
                    // Override quantity
                    if (stockQuantity < item.requestedQuantity) {
                        item.setQuantity(stockQuantity)
                    }
                    item.status = null
                } else if (stockQuantity < item.requestedQuantity) {
                    // Không đủ hàng thì đánh dấu failed
                    item.status = ItemState.Failed
                }
            }
            return result
        }

    }

    /**
     * A fixed cart source for one variant, read through Java-style accessors (the product detail
     * toolbox hands one on when a box variant's schedule info is opened).
     */
    interface ToolboxSource {
        fun getMaxQuantity(): Long
        fun getMinQuantity(): Long
        /**
         * Returns the shared QuantityLimits rule type, not the QuantityRule declared in this
         * class.
         */
        fun getLimits(): shared.QuantityLimits.QuantityRule
        fun getItemKind(): StockQuantityInfo.ItemKind
        fun getChecked(): Boolean?
        fun getLabel(): String?
        fun getPolicy(): PolicyModel?
        fun getProductId(): String
        fun getStep(): Long
        fun getDeliveryScheduleInput(): DeliveryScheduleInput?
        fun getVariantId(): String
    }
}
