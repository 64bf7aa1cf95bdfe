/*
 * Backs the order rating screen: picking a score loads the matching rating settings from local
 * preferences into title, hint and option LiveData, and submitting sends the rating through the
 * feedback repository. A successful submit logs an analytics event, stores a database flag asking
 * the order detail screen to refresh, then clears loading and signals done; a failure clears
 * loading and hands the throwable to the error LiveData. The loading toggle also blocks a second
 * submit while one is running.
 */
package app.orderrating

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cart.AnalyticsEvents
import app.cart.FeedbackRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.model.product.StringKeyValue
import app.orderrating.OrderRatingFragment.RatingPresenter
import app.prefs.LocalDataSource
import androidx.lifecycle.LiveData
import ratingoptions.SelectableItem
import com.sylatra.data.type.IdInput
import com.sylatra.room.AppDatabase
import io.reactivex.schedulers.Schedulers
import ne.RatingOptionItem
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

class RatingViewModel(
  private val local: LocalDataSource,
  private val error: ErrorLiveData,
  private val loading: ToggleLiveData,
  private val useCase: FeedbackRepository,
  private val database: AppDatabase
) : ViewModel(), RatingPresenter {

  //region dataset
  private var disposable: Disposable? = null
  /**
   * Each LiveData is created on first access and exposed read-only through the overrides below,
   * except items, which is returned as mutable.
   */
  private val titleLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
  private val submitHint: MutableLiveData<String> by lazy { MutableLiveData<String>() }
  private val doneLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
  @get:JvmName("itemsLiveDataValue") // getItemsLiveData() is the override below
  private val itemsLiveData: MutableLiveData<List<SelectableItem>> by lazy {
    MutableLiveData<List<SelectableItem>>()
  }
  override fun getTitleLiveData(): LiveData<String> = titleLiveData
  override fun getSubmitHint(): LiveData<String> = submitHint
  override fun getDoneLiveData(): LiveData<Boolean> = doneLiveData
  override fun getItemsLiveData(): MutableLiveData<List<SelectableItem>> = itemsLiveData
  private val scheduler by lazy { Schedulers.io() }
  //endregion

  override fun onRatingSelected(point: Long) {
    // If several settings share the point, title and hint end up from the last one while options
    // from all of them are collected; with no settings an empty list is posted.
    val items = ArrayList<SelectableItem>()
    local.getRatingSettings()
      ?.filter { setting -> setting.point == point }
      ?.forEach { setting ->
        titleLiveData.setValue(setting.message)
        submitHint.setValue(setting.comment)
        setting.ratingOptionSettings
          .forEach { item ->
            items.add(
              RatingOptionItem(
                item.id,
                item.url,
                item.backgroundColor,
                item.title,
                point
              )
            )
          }
      }
    // postValue delivers later on the main thread, unlike the setValue calls above, so title and
    // hint can reach observers before the items.
    itemsLiveData.postValue(items)
  }

  override fun submitRating(
    orderId: String?,
    rating: Int,
    description: String,
    location: String,
    ratingOptions: ArrayList<IdInput>
  ) {
    // Returns early while a submit is already running or when there is no order to rate.
    if (loading.getValue() == true || orderId == null) {
      return
    }
    loading.setValue(true)
    error.resolve(null)
    disposable = useCase.submitRating(orderId, description, rating, ratingOptions)
      .subscribe(
        {
          // The Int rating is widened to Long for the analytics call.
          AnalyticsEvents.logSendOrderRating(orderId, rating.toLong(), description, location)
          // Flags the order detail screen for a refresh, off the main thread
          disposable = Observable.just(database)
            .subscribeOn(scheduler)
            .subscribe { db ->
              db.getRelationDao().insert(StringKeyValue("refresh_screen_order_detail", "true", false))
            }
          loading.setValue(false)
          doneLiveData.setValue(true)
        },
        { throwable ->
          loading.setValue(false)
          error.resolve(throwable)
        }
      )
  }

  override fun onCleared() {
    // Disposes the stored subscription unless it is null or already disposed.
    disposable.takeIf { it?.isDisposed() == false }
      ?.dispose()
  }

  override fun loadOrder(orderId: String?) {
    orderId?.let {
      useCase.cancelOrder(it)
    }
  }
}
