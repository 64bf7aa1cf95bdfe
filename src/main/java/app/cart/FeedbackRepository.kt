/*
 * Sends customer requests and feedback to the API as GraphQL mutations and exposes each result as
 * an RxJava Observable. Product requests and feedback first look up the current user and pick the
 * customer or guest mutation from it. Order ratings always use a single mutation. Each stream
 * subscribes on `subscribeScheduler` and delivers on `schedulerObserve`, both inherited from
 * `BaseUseCase`, so the work starts only when a caller subscribes.
 */
package app.cart

import app.api.ApiRepository
import app.mutation.FeedbackCustomerMutation
import app.mutation.FeedbackGuestMutation
import app.mutation.RatingOrderMutation
import app.mutation.RequestProductCustomerMutation
import app.mutation.RequestProductGuestMutation
import app.prefs.LocalDataSource
import com.sylatra.data.type.IdInput
import com.sylatra.domain.BaseUseCase
import com.sylatra.domain.ChangeLanguageUseCase
import com.sylatra.domain.UseCaseUserAccess
import javax.inject.Provider
import io.reactivex.Observable
import io.reactivex.Single
import com.google.common.base.Optional

/**
 * Every dependency is a Provider, so `get()` is called inside each method when it runs, not when
 * the repository is built.
 */
class FeedbackRepository (
    private val remote: Provider<ApiRepository>,
    private val orderCase: Provider<OrderRepository>,
    private val userAccess: Provider<UseCaseUserAccess>,
    private val configs: Provider<ChangeLanguageUseCase>,
    private val local: Provider<LocalDataSource>
) : BaseUseCase() {
    
    fun cancelOrder(orderId: String) {
        // Hands the id to the order repository and returns nothing; no mutation is sent from here.
        orderCase.get().clearOrderIfCurrent(orderId)
    }
    
    // Authenticated users go through the customer mutation, everyone else through the guest one.
    fun requestProduct(comment: String): Observable<String> {
        // The user is wrapped in an Optional because RxJava 2 `Single.fromCallable` cannot emit
        // null. A missing stored user becomes an absent Optional and takes the guest branch. The
        // lookup runs at subscription time.
        val userFlow = Single.fromCallable { return@fromCallable Optional.fromNullable(userAccess.get().getStoredUser()) }

        return userFlow
            .flatMap { info ->
                if (info.isPresent() && info.get().isAuthenticated()) {
                    
                    return@flatMap remote.get().apolloClient.mutate(
                        RequestProductCustomerMutation.builder()
                            .comment(comment)
                            .build()
                    )
                        .map { true }
                }
                else {
                    return@flatMap remote.get().apolloClient.mutate(
                        RequestProductGuestMutation.builder()
                            .comment(comment)
                            .build()
                    )
                        .map { true }
                }
            }
            .map { comment }
            .toObservable()
            .subscribeOn(subscribeScheduler)
            .observeOn(schedulerObserve)
    }
    
    // Authenticated users go through the customer mutation, everyone else through the guest one.
    fun submitFeedback(
        comment: String, 
        rating: Int
    ): Observable<Boolean> {
        // Here the user is read from the local data source's `userInfo`, not from
        // `getStoredUser()` as in `requestProduct`.
        val userFlow = Single.fromCallable { return@fromCallable Optional.fromNullable(local.get().userInfo) }

        return userFlow
            .flatMap { info ->
                if (info.isPresent() && info.get().isAuthenticated()) {
                    
                    return@flatMap remote.get().apolloClient.mutate(
                        FeedbackCustomerMutation.builder()
                            .setDescription(comment)
                            .setPoint(rating)
                            .build()
                    )
                        .map { true }
                }
                else {
                    return@flatMap remote.get().apolloClient.mutate(
                        FeedbackGuestMutation.builder()
                            .setDescription(comment)
                            .setPoint(rating)
                            .build()
                    )
                        .map { true }
                }
            }
            .toObservable()
            .subscribeOn(subscribeScheduler)
            .observeOn(schedulerObserve)
    }
    
    fun submitRating(
        orderId: String, 
        comment: String, 
        rating: Int, 
        ratingOptions: List<IdInput>
    ): Observable<Boolean> {
        // The user is not checked, so the same mutation is sent for every caller.
        return remote.get().apolloClient.mutate(
            RatingOrderMutation.builder()
                .orderId(orderId)
                .comment(comment)
                .point(rating)
                .ratingOptions(ratingOptions)
                .build()
        )
            .map { response -> response.data()!!.getRatingOrder()!! }
            .toObservable()
            .subscribeOn(subscribeScheduler)
            .observeOn(schedulerObserve)
    }
}
