/*
 * Acts as the cancel dialog's listener. It asks the server whether a schedule's next delivery can
 * be cancelled, and runs GraphQL mutations that cancel either the next delivery or the whole
 * schedule. Each mutation result is written into the local database as one schedule row. Requests
 * run on a thread-pool scheduler and report back on the main thread through the shared loading and
 * error LiveData. The loading flag makes a call ignored while an earlier mutation is still
 * running.
 */
package app.cancel

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.model.product.BrivinixBoxScheduleInfo
import app.model2.CancelBrivinixBoxResult
import app.prefs.ApolloWrapper
import app.query.CancelBrivinixBoxScheduleAllMutation
import app.query.CancelBrivinixBoxScheduleMutation
import app.query.IsCancelOneEnabledQuery
import app.storage.BoxScheduleStockRepository
import com.sylatra.others.exception.ScheduleUpdatedMessage
import com.sylatra.room.AppDatabase
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class ScheduleViewModel constructor(
    private val remote: ApiRepository,
    private val loading : ToggleLiveData,
    private val error : ErrorLiveData,
    private val database : AppDatabase
) : ViewModel(), CancelScheduleDialog.CancelScheduleListener {

    private val api : ApolloWrapper by lazy { remote.apolloWrapper }
    private val updates : BoxScheduleStockRepository by lazy {
        database.productDao
    }
    /**
     * Wraps the AsyncTask thread pool so that mutation work and database inserts run off the main
     * thread.
     */
    private val ioScheduler : io.reactivex.Scheduler by lazy { Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val mainScheduler : io.reactivex.Scheduler by lazy { AndroidSchedulers.mainThread() }

    /**
     * Collects the subscription from every request method.
     */
    private val disposables : CompositeDisposable by lazy { CompositeDisposable() }
    private val processing : MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    override fun getProcessing(): LiveData<Boolean> = processing


    /**
     * Turns a mutation result into one schedule row and inserts it. When isCancel is true,
     * selected is forced to true; otherwise it copies cancelNextDeliveryTime. If productVariant or
     * its id is null, the !! throws inside the chain, so the caller's error branch runs instead.
     */
    private fun publishUpdate(model: CancelBrivinixBoxResult, isCancel : Boolean) {
        val data = BrivinixBoxScheduleInfo(
            id = model.id, selected = if (isCancel) true else model.cancelNextDeliveryTime,
            variantId = model.productVariant?.id!!, type = model.scheduleType,
            status = model.scheduleStatus)
        updates.insertScheduleItems(mutableListOf(data))
    }

    override fun checkAvailability(variantId: String) {

        // processing ends up as the negation of cancelNextDeliveryTime. A server answer of true
        // gives false, while false or missing data gives true. On error, processing keeps its
        // previous value.
        disposables.add(remote.apolloWrapper.query(
            IsCancelOneEnabledQuery.builder()
                .setVariantId(variantId).build())
            .map { it.data()
                ?.brivinixBoxSchedule?.cancelNextDeliveryTime == true }
            .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                processing.value = !it
            },{

            }))
    }

    override fun updateSchedule(id: String) {

        // Ignores the call while loading is true, so a second mutation cannot start until the
        // first finishes.
        if (loading.value == true)
            return
        loading.value = true
        // Clears any earlier error before the new request.
        error.postValue(null)
        disposables.add(api.mutate(CancelBrivinixBoxScheduleMutation.builder()
            .setScheduleId(id).build())
            .map<CancelBrivinixBoxScheduleMutation.CancelScheduleNextTime> { it.data()?.cancelBrivinixBoxScheduleNextTime }
            .map {  it.fragments.cancelBrivinixBoxResult }
            .map {  publishUpdate(it, true) }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                // Success is signalled through the error channel with a ScheduleUpdatedMessage, so
                // observers of that LiveData see a confirmation.
                error.postValue(ScheduleUpdatedMessage())
                loading.value = false
            },{
                loading.value = false
                error.postValue(it)
            }))
    }

    /**
     * Same flow as updateSchedule, but it cancels the whole schedule and stores selected from the
     * server's value. It posts no success message.
     */
    override fun deleteSchedule(id: String) {

        if (loading.value == true)
            return
        loading.value = true
        error.postValue(null)
        disposables.add(api.mutate(CancelBrivinixBoxScheduleAllMutation.builder()
            .setScheduleId(id).build())
            .map<CancelBrivinixBoxScheduleAllMutation.CancelBrivinixBoxScheduleItem> { it.data()?.cancelBrivinixBoxSchedule }
            .map {  it.fragments.cancelBrivinixBoxResult }
            .map {  publishUpdate(it, false) }
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe({
                loading.value = false

            },{
                loading.value = false
                error.postValue(it)
            }))
    }

}
