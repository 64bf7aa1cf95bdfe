/*
 * Wraps the remote API, the device geocoder and local storage behind RxJava streams used by the
 * checkout flow. A checkout completes a GraphQL mutation combined with a two-second timer and maps
 * the payment gateway output to a small result. Addresses resolve to map locations through a chain
 * of cache, geocoder, geocoding API and a coordinate fallback, and both lookups that find a
 * location write it back to the cache. Most public streams subscribe on subscribeScheduler and
 * deliver on schedulerObserve, both taken from BaseUseCase.
 */
package com.sylatra.domain

import android.app.Application
import android.location.Address
import android.location.Geocoder
import com.sylatra.data.error.ApolloErrors
import com.sylatra.data.type.PaymentInput
import com.sylatra.data.type.PaymentType
import delivery.DeliveryDate
import delivery.DeliveryHour
import app.mutation.CheckoutCompleteMutation as CheckoutCompleteWithCodMutation
import app.mutation.PrepareCheckoutAddressMutation
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.di2.LocaleManager
import app.model.MapLocation
import app.api.ApiRepository
import app.places.model.ResultsItem as PlaceDetail
import app.places.model.PlaceSuggestion
import app.cart.RelatedPromotionUseCase
import app.prefs.LocalDataSource
import app.ext.reportError

/**
 * The local source is a dagger.Lazy, so the LocalDataSource is only obtained on the first get(),
 * which happens inside the callables and map steps below.
 */
class CheckoutRepository(
    private val remote: ApiRepository,
    private val application: Application,
    private val local: dagger.Lazy<LocalDataSource>,
    private val relatedPromotion: RelatedPromotionUseCase
) : BaseUseCase() {

    /**
     * These formatters live in the companion, so one instance of each is shared by every caller of
     * formatDateTime.
     */
    companion object DateFormats {

        /**
         * Locale.US keeps the digits ASCII, and Z writes the default time zone offset, such as
         * +0700.
         */
        val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val hourFormat = SimpleDateFormat("HH", Locale.US)

        /**
         * Format date hour to iso datetime format
         */
        fun formatDateTime(date: DeliveryDate, hour: DeliveryHour): String {
            // The date must match yyyy-MM-dd or parse throws ParseException; the parsed time is
            // midnight in the default time zone.
            val dateObj = dateFormat.parse(date.getDate())
            val calendar = Calendar.getInstance()
            calendar.time = dateObj
            // Only the hour is changed, and minutes and seconds stay at zero from the midnight
            // parse, so a start of 9 formats with a time part of T09:00:00.000. A null start keeps
            // hour 0.
            hour.getStart()?.toInt().also { hourValue ->
                if (hourValue != null) {
                    calendar.set(Calendar.HOUR_OF_DAY, hourValue)
                } else {
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                }
            }
            return isoDateTimeFormat.format(calendar.time)
        }
    }

    private val apiKey by lazy { application.getString(com.sylatra.consumer.R.string.google_api_key) }

    /**
     * Both fields are null when the gateway sends no Momo output, or when the mutation fails with
     * the error code handled in observeCheckout.
     */
    class CheckoutResult(val status: String?, val reference: String?)

    /**
     * Checkout payment; the result is emitted no earlier than two seconds after subscribing
     */
    fun observeCheckout(
        paymentType: PaymentType, paidByCoin: Long, checkoutId: String, isModeMock: Boolean
    ): io.reactivex.Observable<CheckoutResult> {
        /**
         * combineLatest emits only once both sources have emitted, and the timer and the mutation
         * each emit once, so exactly one result arrives after the longer of two seconds and the
         * mutation time. A mutation error skips the wait and goes straight to the error handler.
         */
        return io.reactivex.Observable.combineLatest(
            io.reactivex.Observable.timer(2L, TimeUnit.SECONDS),
            enqueueCheckoutMutation(paidByCoin, paymentType, checkoutId, isModeMock),
            checkoutCombiner()
        ).map {
            // Status and reference are read from the same optional chain, so if gateway data is
            // missing both end up null.
            val payByMomo: CheckoutCompleteWithCodMutation.PayByMomoOutput? =
                it.gatewayData()?.payByMomoOutput()
            CheckoutResult(payByMomo?.status(),
                it.gatewayData()?.payByMomoOutput()?.reference())
        }.onErrorResumeNext { e: Throwable ->
            if (e is ApolloErrors && e.minCode == 203) {
                // An ApolloErrors whose minCode is 203 is turned into a successful empty result
                // instead of an error.
                return@onErrorResumeNext io.reactivex.Observable.just(
                    CheckoutResult(null, null)
                )
            }
            // All other failures are passed on unchanged to the subscriber.
            io.reactivex.Observable.error<CheckoutResult>(e)
        }.subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
    }

    /**
     * Keeps the checkout result and drops the timer tick
     */
    private fun checkoutCombiner(): io.reactivex.functions.BiFunction<Long, CheckoutCompleteWithCodMutation.CheckoutComplete, CheckoutCompleteWithCodMutation.CheckoutComplete> =
        io.reactivex.functions.BiFunction { _, t2 -> t2 }

    /**
     * Enqueue checkout complete mutation to checkout payment
     */
    private fun enqueueCheckoutMutation(
        paidByCoin: Long,
        paymentType: PaymentType,
        checkoutId: String,
        isModeMock: Boolean
    ): io.reactivex.Observable<CheckoutCompleteWithCodMutation.CheckoutComplete> {
        // Only the coin amount and the payment type go into the input; the checkout id is passed
        // as the mutation variables.
        val paymentInput =
            PaymentInput.builder().paidByCoin(paidByCoin).paymentType(paymentType).build()
        val checkout = CheckoutCompleteWithCodMutation.builder().variables(checkoutId).input(paymentInput).build()
        // The !! throws inside map when data or checkoutComplete is null, and Rx delivers that
        // NullPointerException as onError.
        return remote.apolloClient.mutate(checkout)
            .map { response -> response.data()?.checkoutComplete()!! }
            .toObservable()
    }

    /**
     * Resolve an address to a location: cached first, then the device geocoder, then the geocoding API,
     * falling back to the given coordinates
     */
    fun getLocation(address: String, latitude: Double, longitude: Double, apiKey: String) =
        io.reactivex.Single.fromCallable {
            // Each step returns an Optional, so an empty result moves on to the next source
            // instead of ending the chain.
            com.google.common.base.Optional.fromNullable(local.get().getLocation(address))
        }.flatMap { local ->
            // Return the cached location when present
            if (local.isPresent()) {
                return@flatMap io.reactivex.Single.just(local)
            }
            // The device geocoder is queried only on a cache miss.
            getLocationFromGeocoder(address)
        }.flatMap { remote ->
            if (remote.isPresent()) {
                return@flatMap io.reactivex.Single.just(remote)
            } else {
                // The geocoding API is called only when both the cache and the device geocoder
                // found nothing.
                return@flatMap getLocationFromApi(address, apiKey)
            }
        }.flatMap {
            // If no source found the address, the caller's coordinates are used and marked
            // selected, but not pinned.
            val location = if (it.isPresent()) {
                it.get()
            } else {
                MapLocation().apply {
                    this.name = address
                    this.latitude = latitude
                    this.longitude = longitude
                    this.selected = true
                }
            }
            io.reactivex.Single.just(com.google.common.base.Optional.fromNullable(location))
        }.onErrorResumeNext { _: Throwable -> io.reactivex.Single.just(com.google.common.base.Optional.absent<MapLocation>()) }.flatMap { location ->
            val finalLocation = if (location.isPresent()) {
                location.get()
            } else {
                // This runs only after an error anywhere above was turned into absent, so the
                // fallback in that case is also marked pinned, unlike the not-found fallback.
                val mapLocation = MapLocation().apply {
                    this.name = address
                    this.latitude = latitude
                    this.longitude = longitude
                    this.selected = true
                    this.pinned = true
                }
                mapLocation
            }
            io.reactivex.Single.just(finalLocation)
        }
        .toObservable()
        .subscribeOn(subscribeScheduler).observeOn(schedulerObserve)

    /**
     * Geocode the address with the remote API and cache the result
     */
    private fun getLocationFromApi(address: String, apiKey: String): io.reactivex.Single<com.google.common.base.Optional<MapLocation>> {
        // Spaces become plus signs for the query, so "12 Main St" is sent as "12+Main+St".
        val query = address.replace(' ', '+')
        return remote.googleClient.geocode(query, apiKey).map { data ->
            val results = data.results
            // Only the first result's geometry is used; null or empty results give absent.
            val location = if (!results.isNullOrEmpty()) results[0].geometry?.location else null
            if (location != null) {
                val mapLocation = MapLocation()
                mapLocation.name = address
                // A null lat or lng throws here, and getLocation then falls back to the pinned
                // caller coordinates.
                mapLocation.latitude = location.lat!!
                mapLocation.longitude = location.lng!!
                // Saving the location lets the next getLocation call for the same address return
                // it from the cache.
                local.get().saveLocation(mapLocation)
                com.google.common.base.Optional.of(mapLocation)
            } else {
                com.google.common.base.Optional.absent<MapLocation>()
            }
        }
    }

    /**
     * Geocode the address with the device geocoder and cache the result
     */
    private fun getLocationFromGeocoder(address: String): io.reactivex.Single<com.google.common.base.Optional<MapLocation>> =
        io.reactivex.Single.fromCallable {
            // Any geocoder exception is reported and treated as no result, so this step only ever
            // yields absent and never fails the stream. It asks for at most one match.
            val fromLocationName: List<Address>? = try {
                Geocoder(application, Locale.getDefault()).getFromLocationName(address, 1)
            } catch (e: Throwable) {
                reportError(e)
                null
            }
            if (!fromLocationName.isNullOrEmpty()) {
                val first: Address = fromLocationName[0]
                val location = MapLocation().apply {
                    this.name = address
                    this.latitude = first.latitude
                    this.longitude = first.longitude
                }
                // The result is cached like the API result, so a later call can hit the cache.
                local.get().saveLocation(location)
                com.google.common.base.Optional.fromNullable(location)
            } else {
                com.google.common.base.Optional.absent<MapLocation>()
            }
        }

    /**
     * Observe notify order value from local storage
     */
    fun observeOrderNotifications(): io.reactivex.Observable<Long> {
        // Unlike the other streams, this one delivers on subscribeScheduler rather than
        // schedulerObserve.
        return local.get().observeNotifyDelay().toObservable().subscribeOn(subscribeScheduler)
            .observeOn(subscribeScheduler)
    }

    /**
     * Call API to get place detail
     */
    fun geocodeAddress(placeId: String?, apiKey: String?): io.reactivex.Observable<PlaceDetail> {
        // Runs on the io.reactivex.schedulers.Schedulers.io() scheduler rather than subscribeScheduler.
        return remote.getPlaceDetail(placeId, apiKey).toObservable().subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(schedulerObserve)
    }

    /**
     * Observe place predictions
     */
    fun observePlaceSuggestions(query: String?, apiKey: String?): io.reactivex.Observable<PlaceSuggestion> {
        // Like geocodeAddress, this subscribes on Schedulers.io() and delivers on
        // schedulerObserve.
        return remote.getPlaceSuggestList(query, apiKey).toObservable()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(schedulerObserve)
    }

    /**
     * Observe update shipping address mutation
     */
    fun observeMutation(
        mutation: PrepareCheckoutAddressMutation
    ): io.reactivex.Observable<PrepareCheckoutAddressMutation.PrepareCheckoutShippingAddress> {
        // A null data or shipping address payload makes the !! throw, and the throw reaches
        // subscribers as onError.
        return remote.apolloClient.mutate(mutation)
            .map { response ->
                response.data()?.prepareCheckoutShippingAddress()!!
            }
            .toObservable().subscribeOn(subscribeScheduler).observeOn(schedulerObserve)
    }

    /**
     * Refresh related promotion
     */
    fun refreshRelatedPromotion() = relatedPromotion.refresh()
}
