/*
 * Backs the delivery time dialog. It loads a product's box schedule and delivery time settings,
 * exposes them through LiveData, tracks the quantity chosen in the dialog and sends schedule
 * changes. initWithArgsName runs first: on the io scheduler it reads the user info, queries the
 * schedule when the user has a box, caches the schedule row in the Room store, and fetches the
 * variant's time settings when the schedule carries none. It then folds all of this into a Result,
 * published on the main thread. addToCart, removeFromCart and confirmSchedule return early while
 * no Result is published. Every subscription goes into one CompositeDisposable, which onCleared
 * disposes.
 */
package app.schedule

import android.os.Handler
import android.os.Looper
import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.core.base.BaseActivity
import app.cart.CheckoutRepository
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.data.type.DayOfWeek
import com.sylatra.data.type.DeliveryScheduleInput
import com.sylatra.data.type.BrivinixBoxScheduleStatus
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.sylatra.others.exception.ScheduleUpdatedMessage
import com.sylatra.room.AppDatabase
import app.communicator.ErrorLiveData
import app.communicator.FragmentCommunicator
import app.communicator.ToggleLiveData
import app.model.product.BrivinixBoxScheduleInfo as BoxScheduleEntity
import ext.resolveRebateAmount
import ext.remainingCount
import ext.reservedCount
import app.prefs.ApolloWrapper
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.model.Configuration2
import app.model2.DeliveryTimeSettingModel
import app.model2.BrivinixBoxVariant
import app.api.ApiClient
import app.prefs.LocalDataSource
import app.model.product.BrivinixBoxScheduleInfo
import app.query.GetBrivinixBoxScheduleQuery
import app.query.GetBrivinixBoxTimeSettingsQuery
import app.storage.BoxScheduleStockRepository
import java.util.concurrent.atomic.AtomicReference

/**
 * There are two separate busy flags: isProcessing covers the initial load, and the injected
 * loading toggle covers confirmSchedule.
 */
class DeliveryTimeViewModel(
  val communicator: FragmentCommunicator,
  internal val error: ErrorLiveData,
  internal val loading: ToggleLiveData,
  private val useCase: CheckoutRepository,
  internal val database: AppDatabase,
  val local: LocalDataSource,
  internal val baseVM: BaseActivity.ScreenViewModel,
  internal val remote: ApiRepository
) : ViewModel(), DeliveryTimeFragment.DeliveryTimeViewModel {

  private val loadingLiveData by lazy { MutableLiveData<Boolean>() }
  private val repeatSelectedLiveData by lazy { MutableLiveData<Boolean>() }
  private val dayOfWeekLiveData by lazy { MutableLiveData<DayOfWeek>() }
  /**
   * Displayed quantity. addToCart and removeFromCart set it to the local offset plus
   * Result.quantity, and publishResult sets it to Result.quantity alone.
   */
  private val quantityLiveData by lazy { MutableLiveData<Long>() }
  private val dialogStateLiveData by lazy { MutableLiveData<Boolean>() }
  /**
   * One-shot dialog events such as overMaxQuantity, cancelSchedule or a message; detachView
   * removes its result observers.
   */
  private val eventsLiveData by lazy { ResolvableLiveData<DeliveryTimeFragment.Trigger>() }
  /**
   * Obtained from baseVM, so detachView does not remove observers from it.
   */
  private val settingsLiveData by lazy { baseVM.getScheduleInfo() }
  private val resultLiveData by lazy { MutableLiveData<Result>() }
  /**
   * Obtained from baseVM, so detachView does not remove observers from it.
   */
  private val deliveriesLiveData by lazy { baseVM.getHighlight() }
  private val ioSchedulerLazy by lazy { Schedulers.io() }
  private val mainSchedulerLazy by lazy { AndroidSchedulers.mainThread() }
  private val scheduleStoreLazy: BoxScheduleStockRepository by lazy { database.scheduleStockRepository() }
  private val dataSourceLazy: ApolloWrapper by lazy { remote.apolloWrapper }
  private val disposablesLazy by lazy { CompositeDisposable() }
  /**
   * Main-thread handler that confirmSchedule uses to delay the post-update message.
   */
  internal val handlerLazy by lazy { Handler(Looper.getMainLooper()) }

  private var selectedItem: BrivinixBoxScheduleInfo? = null
  /**
   * Configuration that addToCart caches from LocalDataSource on its first call. While none is
   * stored it stays null and addToCart does nothing.
   */
  private var cart: Configuration2? = null
  /**
   * Boxes added or removed in the dialog on top of Result.quantity. For example, Result.quantity 2
   * and two taps on add leave 2 here and 4 shown.
   */
  private var quantity: Long = 0
  /**
   * Set when confirmSchedule runs with repeat and cleared only on success, so a later non-repeat
   * confirm after a failure still reloads the schedule.
   */
  internal var pendingRepeat = false

  /**
   * Snapshot of a schedule for the dialog; only note and done can change after construction.
   * Equality ignores scheduleId, reserved, note and done, so two results that differ only there
   * compare equal.
   */
  class Result(
    val scheduleId: String?,
    scheduleData: Map<DayOfWeek, List<DeliveryTimeSettingModel>>,
    scheduleSettings: Map<DayOfWeek, ArrayList<GetBrivinixBoxScheduleQuery.TimeBlock>>,
    scheduleType: BrivinixBoxScheduleType?,
    status: BrivinixBoxScheduleStatus?,
    val totalCount: Long?,
    val remainingCount: Long?,
    reserved: Long?,
    quantity: Long?
  ) {
    val scheduleData: Map<DayOfWeek, List<DeliveryTimeSettingModel>> = scheduleData
    val status: BrivinixBoxScheduleStatus? = status
    val quantity: Long
    /**
     * Total count minus remaining count: a total of 10 and 3 remaining give 7. It is null if
     * either value is missing.
     */
    val available: Long? = if (totalCount != null && remainingCount != null) totalCount - remainingCount
    else null
    val reserved: Long?
    private val scheduleType: BrivinixBoxScheduleType? = scheduleType

    // A cancelled one-time schedule counts as having no type
    val effectiveType: BrivinixBoxScheduleType? =
      if (scheduleType == BrivinixBoxScheduleType.ONCE && status == BrivinixBoxScheduleStatus.CANCELED)
        null
      else
        scheduleType

    /**
     * True only for a one-time schedule in SCHEDULING status.
     */
    val paid: Boolean

    var note: String? = null
    var done: Boolean = false

    val scheduleSettings: Map<DayOfWeek, ArrayList<GetBrivinixBoxScheduleQuery.TimeBlock>>?

    init {
      this.paid = scheduleType == BrivinixBoxScheduleType.ONCE &&
        status == BrivinixBoxScheduleStatus.SCHEDULING

      // Only a repeating schedule in SCHEDULING status keeps the server quantity; every other
      // case, including a null quantity, starts from 1.
      this.quantity = if (scheduleType == BrivinixBoxScheduleType.REPEAT &&
        status == BrivinixBoxScheduleStatus.SCHEDULING &&
        quantity != null
      )
        quantity
      else
        1L

      this.reserved = reserved

      // Per-day time blocks are kept only while the schedule is SCHEDULING. Otherwise the field is
      // null, and equals and hashCode see that null.
      this.scheduleSettings =
        if (status == BrivinixBoxScheduleStatus.SCHEDULING)
          scheduleSettings
        else
          null
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Result) return false

      if (scheduleData != other.scheduleData) return false
      if (effectiveType != other.effectiveType) return false
      if (status != other.status) return false
      if (totalCount != other.totalCount) return false
      if (remainingCount != other.remainingCount) return false
      if (available != other.available) return false
      if (paid != other.paid) return false
      if (quantity != other.quantity) return false
      if (scheduleSettings != other.scheduleSettings) return false

      return true
    }

    /**
     * Hashes the same fields that equals compares, so equal results share a hash code.
     */
    override fun hashCode(): Int {
      var result = scheduleData.hashCode()
      result = 31 * result + (effectiveType?.hashCode() ?: 0)
      result = 31 * result + (status?.hashCode() ?: 0)
      result = 31 * result + (totalCount?.hashCode() ?: 0)
      result = 31 * result + (remainingCount?.hashCode() ?: 0)
      result = 31 * result + (available?.hashCode() ?: 0)
      result = 31 * result + paid.hashCode()
      result = 31 * result + quantity.hashCode()
      result = 31 * result + (scheduleSettings?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Removes this dialog's observers from the LiveData the view model owns, plus the event results.
   */
  override fun detachView(dialog: DeliveryTimeFragment) {
    isProcessing().removeObservers(dialog)
    getResult().removeObservers(dialog)
    getRepeatEnabled().removeObservers(dialog)
    getSelectedWeek().removeObservers(dialog)
    quantityLiveData.removeObservers(dialog)
    dialogStateLiveData.removeObservers(dialog)
    eventsLiveData.removeResultObservers(dialog)
  }

  override fun getResult() = resultLiveData

  override fun getQuantity() = quantityLiveData

  override fun getBoxState() = settingsLiveData

  override fun getHighlight() = deliveriesLiveData

  /**
   * Adds one box only if the total stays within product.maxQuantity and the order maximum. With
   * offset 1, Result.quantity 2 and price 500, newQuantity is 4 and the total 2000. A max quantity
   * of 3 fires overMaxQuantity, and a maximum order amount of 1500 fires insufficientBalance;
   * otherwise the offset rises to 2.
   */
  override fun addToCart() {
    val localCart = cart ?: local.getConfiguration()?.also { cart = it } ?: return

    val scheduleInfo = selectedItem ?: return

    val result = getResult().value ?: return

    val newQuantity = quantity + result.quantity + 1

    if (newQuantity > scheduleInfo.product.maxQuantity)
      return getTriggers().resolve(DeliveryTimeFragment.Trigger.overMaxQuantity())

    val totalPrice = scheduleInfo.product.price * newQuantity

    // The boxes of one delivery make one order, so their total may not pass the shop's maximum
    // order amount (as in the cart); a missing maximum counts as 0, so any positive total is refused.
    if (totalPrice > (localCart.maximumOrderAmount ?: 0L))
      return getTriggers().resolve(DeliveryTimeFragment.Trigger.insufficientBalance())

    quantity++
    quantityLiveData.setValue(newQuantity)
  }

  /**
   * The total never drops to zero here. With Result.quantity 1 and offset 0, the dialog gets
   * cancelSchedule and nothing changes; otherwise the offset drops by one and the new total is
   * published.
   */
  override fun removeFromCart() {
    val result = getResult().value ?: return

    if (result.quantity + quantity - 1L == 0L)
      getTriggers().resolve(DeliveryTimeFragment.Trigger.cancelSchedule())
    else {
      quantity--
      quantityLiveData.setValue(quantity + result.quantity)
    }
  }

  override fun getRepeatEnabled() = repeatSelectedLiveData

  override fun setRepeatMode(value: Boolean) {
    getRepeatEnabled().setValue(value)
  }

  override fun getAnyDaySelected() = dialogStateLiveData

  override fun isLocked() = local.isLocked()

  override fun updatePreference(value: Boolean) {
    local.savePreference(value)
  }

  private fun mainScheduler() = mainSchedulerLazy

  override fun getTriggers() = eventsLiveData

  private fun ioScheduler() = ioSchedulerLazy

  override fun getSelectedWeek() = dayOfWeekLiveData

  override fun selectDay(param: DayOfWeek) {
    getSelectedWeek().setValue(param)
  }

  internal val scheduleStore: BoxScheduleStockRepository
    get() = scheduleStoreLazy

  internal val dataSource: ApolloWrapper
    get() = dataSourceLazy

  /** Where schedule updates are sent. */
  internal val scheduleService: ApolloWrapper
    get() = dataSource

  override fun isLoggedIn() = baseVM.isAuthenticated()

  private val disposables
    get() = disposablesLazy

  override fun isProcessing() = loadingLiveData

  /**
   * Loads only while no Result exists and no load is running, so repeated calls do not refetch.
   */
  override fun initWithArgsName(name: String) {

    // Prefers the item already held, otherwise the value stored under name in the communicator. A
    // value of another type casts to null, and nothing is loaded.
    val nonNullSelectedItem = getSelectedItem() ?: communicator.fetch(name)
      .get()
      .let { it as? BrivinixBoxScheduleInfo }

    if (nonNullSelectedItem != null && getResult().value == null) {

      if (isProcessing().value == true)
        return

      setSelectedItem(nonNullSelectedItem)

      isProcessing().setValue(true)

      // Clears any earlier error before the new request.
      error.resolve(null)

      disposables.add(
        fetchResult(nonNullSelectedItem.product.id)
          .subscribeOn(ioScheduler())
          .observeOn(mainScheduler())
          .subscribe(
            {
              isProcessing().setValue(false)
              publishResult(it)
            },
            {
              isProcessing().setValue(false)
              error.resolve(it)
            }
          )
      )
    }
  }

  /**
   * Builds a Result from the variant's delivery time settings and the schedule's time blocks. When
   * data is null, the id, type, status and quantity are null.
   */
  internal fun createResult(
    data: GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule?,
    variant: BrivinixBoxVariant
  ): Result {
    val settings = variant.deliveryTimeSettings.map { it.fragments.deliveryTimeSettingModel }

    val scheduleSettings = ArrayMap<DayOfWeek, ArrayList<GetBrivinixBoxScheduleQuery.TimeBlock>>()
    // Groups the schedule's time blocks by day, appending when a day repeats; a block with no day
    // goes under `$UNKNOWN`.
    data?.timeSettings?.forEach {
      val day = it.dayOfWeek ?: DayOfWeek.`$UNKNOWN`
      scheduleSettings.getOrPut(day) { ArrayList() }.addAll(it.timeBlocks)
    }

    // Settings with no day are grouped under MONDAY.
    val scheduleData = settings.groupBy { item -> item.dayOfWeek ?: DayOfWeek.MONDAY }

    return Result(
      data?.id,
      scheduleData,
      scheduleSettings,
      data?.type,
      data?.status,
      variant.resolveRebateAmount(),
      variant.remainingCount,
      variant.reservedCount,
      data?.quantity
    )
  }

  /**
   * The user info is wrapped in Optional because RxJava 2 rejects null values. A user without a
   * box skips the schedule query and goes to processData with no schedule.
   */
  private fun fetchResult(s: String): Single<Result> =
    Single.fromCallable { com.google.common.base.Optional.fromNullable(local.userInfo) }
      .flatMap { op ->
        if (op.orNull()?.hasBrivinixBox() == true) fetchResultWithQuery(s) else processData(s, null)
      }

  internal fun fetchResultWithQuery(s: String): Single<Result> {
    val query = GetBrivinixBoxScheduleQuery.builder()
      .productId(s)
      .build()
    return dataSource.query(query)
      .flatMap { processData(s, it.data()?.brivinixBoxSchedule) }
  }

  /**
   * Caches the schedule row before any Result is built, so the store is updated even if the later
   * settings query fails.
   */
  internal fun processData(
    s: String,
    data: GetBrivinixBoxScheduleQuery.BrivinixBoxSchedule?
  ): Single<Result> {
    val variant = data?.variant?.fragments?.brivinixBoxVariant

    if (data != null) {
      scheduleStore.insertScheduleItems(
        listOf(BoxScheduleEntity(data.id, data.enabled, s, data.type, data.status))
      )
    }

    return if (variant != null) {
      Single.just(createResult(data, variant))
    } else {
      // The schedule carries no variant, so load the delivery time settings separately
      val query = GetBrivinixBoxTimeSettingsQuery.builder()
        .setVariantId(s)
        .build()
      // The two mappers turn the time-settings response into the BrivinixBoxVariant that
      // createResult needs.
      dataSource.query(query)
        .map(ProductVariantMapper)
        .map(ProductVariantUnitMapper)
        .map { createResult(data, it) }
    }
  }

  /**
   * Resets the displayed quantity to Result.quantity. The repeat switch turns on for a one-time or
   * repeating schedule, and off when effectiveType is null, as for a cancelled one-time schedule.
   */
  internal fun publishResult(result: Result) {
    getResult().setValue(result)
    quantityLiveData.setValue(result.quantity)
    repeatSelectedLiveData.setValue(
      result.effectiveType == BrivinixBoxScheduleType.REPEAT ||
        result.effectiveType == BrivinixBoxScheduleType.ONCE
    )
  }

  /**
   * Ignored while the loading toggle is on, or before both a Result and a selected item exist.
   */
  override fun confirmSchedule(
    quantity: Long,
    schedule: DeliveryScheduleInput,
    repeat: Boolean
  ) {

    if (loading.value == true)
      return

    val result = getResult().value ?: return

    val scheduleInfo = getSelectedItem() ?: return

    val product = scheduleInfo.product

    val updated = AtomicReference<Boolean?>(false)

    loading.setValue(true)

    error.resolve(null)

    // Without a repeat change, pending or new, the current Result goes straight to the update
    // step.
    val resultValue = if (!repeat && !pendingRepeat) {
      Single.just(result)
    } else {
      if (repeat)
        pendingRepeat = true

      // Reload the schedule so the repeat change is applied to fresh data
      val query = GetBrivinixBoxScheduleQuery.builder()
        .skipVariant(false)
        .productId(product.id)
        .build()

      val mapper = ScheduleUpdateMapper(result)
      // Wrapped in Optional so that a missing schedule is not a null RxJava value.
      // ScheduleUpdateMapper also holds the previous Result.
      dataSource.query(query)
        .map { com.google.common.base.Optional.fromNullable(it.data()?.brivinixBoxSchedule) }
        .map { mapper(it) }
    }

    // ScheduleRepeatUpdate receives the updated flag and may set it; a true value later triggers
    // ScheduleUpdatedMessage.
    val update = ScheduleRepeatUpdate(schedule, updated, quantity, this, product)

    disposables.add(
      resultValue
        .flatMap { update(it) }
        .subscribeOn(ioScheduler())
        .observeOn(mainScheduler())
        .subscribe(
          { updatedResult ->
            loading.setValue(false)
            getResult().setValue(updatedResult)
            val note = updatedResult.note
            // done takes precedence over note: a finished update asks the dialog to cancel, and
            // any note is not shown.
            if (updatedResult.done)
              getTriggers().resolve(DeliveryTimeFragment.Trigger.cancelSchedule())
            else if (note != null)
              getTriggers().resolve(DeliveryTimeFragment.Message(note))
            // This only switches repeat on; a result with no type leaves the switch as it was.
            if (updatedResult.effectiveType == BrivinixBoxScheduleType.ONCE ||
              updatedResult.effectiveType == BrivinixBoxScheduleType.REPEAT
            )
              getRepeatEnabled().setValue(true)
            pendingRepeat = false
            if (updated.get() == true)
              // The message is posted 500 ms later on the main looper.
              handlerLazy.postDelayed({ error.showMessage(ScheduleUpdatedMessage()) }, 500L)
          },
          {
            loading.setValue(false)
            error.resolve(it)
          }
        )
    )
  }

  /**
   * Disposing stops any load or update still running, so its callbacks no longer touch the
   * LiveData.
   */
  override fun onCleared() {
    disposables.dispose()
  }

  fun getSelectedItem() = selectedItem

  fun setSelectedItem(selectedItem: BrivinixBoxScheduleInfo?) {
    this.selectedItem = selectedItem
  }

}
