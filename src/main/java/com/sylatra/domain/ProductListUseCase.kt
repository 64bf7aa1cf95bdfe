package com.sylatra.domain

import app.api.ShopRepository
import app.query.BrandDetailQuery
import app.query.GetProductGroupByIdQuery
import app.query.ProductJustForYouQuery
import pp.k_2
import java.util.concurrent.TimeUnit

class ProductListUseCase(
    private val dataSource: ShopRepository
) : BaseUseCase() {

    fun loadProducts(id: String, page: Int, pageSize: Int): k_2<BrandDetailQuery.AsBrand> {
        // A non-zero page size also adds the minimum delay below; a page size of 0 returns as soon
        // as the data arrives.
        val shouldImplementTimeDelay = pageSize != 0
        if (shouldImplementTimeDelay) {
            // Combining with a 2-second timer holds the result until both have emitted: a 0.5 s
            // response is delivered at 2 s, a 3 s response at 3 s.
            return k_2.l(
                k_2.p0(2, TimeUnit.SECONDS),
                dataSource.getBrandDetail2(id, page, pageSize, shouldImplementTimeDelay),
                FirstPageCombiner
            ).m0(subscribeScheduler)
                .X(schedulerObserve)
        }
        // Same scheduler setup as the delayed path, without the timer.
        return dataSource.getBrandDetail2(id, page, pageSize, shouldImplementTimeDelay)
            .m0(subscribeScheduler)
            .X(schedulerObserve)
    }

    fun loadSubcategories(id: String, page: Int, pageSize: Int): k_2<ProductJustForYouQuery.AsProductJustForYou> {
        val shouldImplementTimeDelay = pageSize != 0
        if (shouldImplementTimeDelay) {
            return k_2.l(
                k_2.p0(2, TimeUnit.SECONDS),
                dataSource.getProductsJustForYou(id, page, pageSize),
                SecondPageCombiner
            ).m0(subscribeScheduler)
                    .X(schedulerObserve)
        }
        return dataSource.getProductsJustForYou(id, page, pageSize)
                .m0(subscribeScheduler)
                .X(schedulerObserve)
    }

    fun loadDelivery(id: String, page: Int, pageSize: Int): k_2<GetProductGroupByIdQuery.AsProductGroup> {
        val shouldImplementTimeDelay = pageSize != 0
        if (shouldImplementTimeDelay) {
            return k_2.l(
                k_2.p0(2, TimeUnit.SECONDS),
                dataSource.getProductGroup2(id, page, pageSize, shouldImplementTimeDelay),
                ThirdPageCombiner
            ).m0(subscribeScheduler)
                    .X(schedulerObserve)
        }
        return dataSource.getProductGroup2(id, page, pageSize, shouldImplementTimeDelay)
                .m0(subscribeScheduler)
                .X(schedulerObserve)
    }

    object FirstPageCombiner : Function2<Long, BrandDetailQuery.AsBrand, BrandDetailQuery.AsBrand>{
        override fun invoke(t1: Long, t2: BrandDetailQuery.AsBrand): BrandDetailQuery.AsBrand {
            // The timer's tick only paces the emission; the data is passed through unchanged.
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
