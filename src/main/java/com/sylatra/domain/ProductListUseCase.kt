/*
 * Loads paged brand, recommended and product group lists from the shop repository, subscribing on
 * subscribeScheduler and delivering on schedulerObserve. When pageSize is nonzero, each load is
 * paired with a two-second timer, so its result arrives no sooner than two seconds after
 * subscription. With pageSize 0 the repository stream passes straight through, and the brand and
 * group calls also receive false as their delay flag.
 */
package com.sylatra.domain

import app.api.ShopRepository
import app.query.BrandDetailQuery
import app.query.GetProductGroupByIdQuery
import app.query.ProductJustForYouQuery
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ProductListUseCase(
    private val dataSource: ShopRepository
) : BaseUseCase() {

    fun loadProducts(id: String, page: Int, pageSize: Int): Observable<BrandDetailQuery.AsBrand> {
        // combineLatest waits for both the timer's single tick and the data. Data ready at 0.5 s
        // is emitted at 2 s, data ready at 3 s is emitted at 3 s, and any later data emission
        // passes through at once. An error from either source fails the stream.
        val shouldImplementTimeDelay = pageSize != 0
        if (shouldImplementTimeDelay) {
            return Observable.combineLatest(
                Observable.timer(2, TimeUnit.SECONDS),
                dataSource.getBrandDetail(id, page, pageSize, shouldImplementTimeDelay),
                FirstPageCombiner
            ).subscribeOn(subscribeScheduler)
                .observeOn(schedulerObserve)
        }
        return dataSource.getBrandDetail(id, page, pageSize, shouldImplementTimeDelay)
            .subscribeOn(subscribeScheduler)
            .observeOn(schedulerObserve)
    }

    fun loadSubcategories(id: String, page: Int, pageSize: Int): Observable<ProductJustForYouQuery.AsProductJustForYou> {
        // Same two-second rule as loadProducts, but this repository call takes no delay flag.
        val shouldImplementTimeDelay = pageSize != 0
        if (shouldImplementTimeDelay) {
            return Observable.combineLatest(
                Observable.timer(2, TimeUnit.SECONDS),
                dataSource.getProductsJustForYou(id, page, pageSize),
                SecondPageCombiner
            ).subscribeOn(subscribeScheduler)
                    .observeOn(schedulerObserve)
        }
        return dataSource.getProductsJustForYou(id, page, pageSize)
                .subscribeOn(subscribeScheduler)
                .observeOn(schedulerObserve)
    }

    fun loadDelivery(id: String, page: Int, pageSize: Int): Observable<GetProductGroupByIdQuery.AsProductGroup> {
        val shouldImplementTimeDelay = pageSize != 0
        // Same two-second rule, and the repository again receives the flag.
        if (shouldImplementTimeDelay) {
            return Observable.combineLatest(
                Observable.timer(2, TimeUnit.SECONDS),
                dataSource.getProductGroup(id, page, pageSize, shouldImplementTimeDelay),
                ThirdPageCombiner
            ).subscribeOn(subscribeScheduler)
                    .observeOn(schedulerObserve)
        }
        return dataSource.getProductGroup(id, page, pageSize, shouldImplementTimeDelay)
                .subscribeOn(subscribeScheduler)
                .observeOn(schedulerObserve)
    }

    /**
     * Each combiner returns the data and drops the timer's tick, so the caller sees only the
     * repository's value.
     */
    object FirstPageCombiner : Function2<Long, BrandDetailQuery.AsBrand, BrandDetailQuery.AsBrand>{
        override fun invoke(t1: Long, t2: BrandDetailQuery.AsBrand): BrandDetailQuery.AsBrand {
            return t2
        }
    }

    object SecondPageCombiner : Function2<Long, ProductJustForYouQuery.AsProductJustForYou, ProductJustForYouQuery.AsProductJustForYou>{
        override fun invoke(t1: Long, t2: ProductJustForYouQuery.AsProductJustForYou): ProductJustForYouQuery.AsProductJustForYou {
            return t2
        }
    }

    object ThirdPageCombiner : Function2<Long, GetProductGroupByIdQuery.AsProductGroup, GetProductGroupByIdQuery.AsProductGroup>{
        override fun invoke(t1: Long, t2: GetProductGroupByIdQuery.AsProductGroup): GetProductGroupByIdQuery.AsProductGroup {
            return t2
        }
    }

    companion object

}
