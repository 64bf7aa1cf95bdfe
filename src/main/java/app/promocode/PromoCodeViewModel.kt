/*
 * Backs the promo code screen. loadCodes fetches the coupon list into discountCodes, and applyCode
 * submits one code, reporting success through loading and failure through the shared error stream.
 * loadingState blocks a second submission while one is running. The Rx subscriptions are kept in a
 * CompositeDisposable and in a single subscription field, and both are disposed in onCleared.
 */
package app.promocode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ShopRepository
import app.cart.AnalyticsEvents
import app.cart.CheckoutRepository
import app.prefs.LocalDataSource
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.promocode.PromoCodeFragment.ApplyType
import app.promocode.PromoCodeFragment.PromoCodeActions
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import ui.cart.promotion.PromotionCodeItem

class PromoCodeViewModel(
  private val useCase: CheckoutRepository,
  private val loadingState: ToggleLiveData,
  private val local: LocalDataSource,
  private val dataSource: ShopRepository,
  private val error: ErrorLiveData
) : ViewModel(), PromoCodeActions {

  // region Subscription and lifecycle
  private val compositeDisposable by lazy {
    CompositeDisposable()
  }
  private var subscription: Disposable? = null

  private val disposables: CompositeDisposable
    get() = compositeDisposable

  override fun loadCodes() {
    // With no stored user info, no request is made and discountCodes keeps its current value.
    if (local.userInfo == null) {
      // only query when user info is stored
      return
    }

    val disposable = useCase.queryCouponList()
        .toObservable()
        .flatMap { list ->
          val codes : MutableCollection<PromotionCodeItem> = mutableListOf()
          list.forEach { item ->
            val discountCode = item?.fragments?.discountCodeModel ?: return@forEach
            codes.add(PromotionCodeItem(discountCode))
          }
          Observable.just(codes.distinct())
        }
        .subscribeOn(dataSource.schedulerApi)
        .observeOn(dataSource.schedulerUi)
        .subscribe(
            {
              // An empty result leaves the previous list in place instead of clearing it.
              if (it.isNotEmpty()) {
                discountCodes.setValue(it)
              }
            },
            {
              error.resolve(it)
            }
        )
    disposables.add(disposable)
  }

  override fun applyCode(code: String, type: ApplyType?) {
    // While a request is in flight this call does nothing, so a double tap submits only once.
    if (loadingState.value == true) {
      return
    }
    loadingState.setValue(true)
    // Clears any earlier error before the new attempt.
    error.resolve(null)

    subscription = useCase.addDiscountCode(
        code
    ).subscribe(
        { result ->
          loadingState.setValue(false)
          // Signals success; the fragment closes when it sees this value.
          loading.setValue(true)
          when (type) {
            ApplyType.TYPE_CODE -> AnalyticsEvents.logApplyPromotionCode(
                result
            )
            ApplyType.SELECT_CODE -> AnalyticsEvents.logSelectPromotionCode(
                result
            )
            // A null type applies the code without logging an event.
            null -> {
            }
          }
        },
        {
          loadingState.setValue(false)
          error.resolve(it)
        }
    )
  }

  override val loading: MutableLiveData<Boolean> by lazy {
    MutableLiveData<Boolean>()
  }

  override val discountCodes: MutableLiveData<List<PromotionCodeItem>> by lazy {
    MutableLiveData<List<PromotionCodeItem>>()
  }

  override val errors
    get() = error

  override fun onCleared() {
    // Only the latest applyCode subscription is held here.
    subscription?.let { if (!it.isDisposed()) it.dispose() }
    if (!disposables.isDisposed()) disposables.dispose()
  }
}
