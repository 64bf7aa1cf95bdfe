/*
 * Pages notifications from a GraphQL API into LiveData for a notification screen, and keeps a
 * shared cache list of the entries already delivered so that ids are not shown twice. loadNextPage
 * requests a page at an offset equal to the cache size. mergeResponse turns the rows into
 * NewsInfoSecond values with running sequence numbers and refreshes any cached copies.
 * shouldFetchNext may chain at most one more page. The entries not yet cached are then posted on
 * the main thread and appended to the cache. Mark-all-read and delete mutations report through
 * their own LiveData, onItemSeen swaps a cached entry for a SEEN copy, and cache reads and writes
 * synchronize on the list itself.
 */
package app.notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.AsyncTask
import app.adapter.NotificationItem
import app.api.ApiRepository
import app.communicator.ErrorLiveData
import app.core.base.BaseActivity
import app.data.model.NewsInfoSecond
import app.ext.reformatDate
import app.ext.reportError
import app.model.UserInfo
import app.mutation.DeleteNotificationMutation
import app.mutation.MarkAllReadNotificationMutation
import app.query.GetNotificationListQuery
import com.norvonor.lib.app.ResolvableLiveData
import com.sylatra.data.type.NotificationStatus
import app.model2.NotificationModel
import io.reactivex.schedulers.Schedulers
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class NotificationViewModel(private val error: ErrorLiveData, private val remote: ApiRepository, baseViewModel: BaseActivity.ScreenViewModel) : ViewModel(), NotificationFragment.NotificationViewModel {

    /**
     * loadNextPage returns early while this subscription is still open, so only one page load is
     * in flight at a time.
     */
    private var loadDisposable: Disposable? = null
    /**
     * Serves as the query limit and as the "full page" threshold in shouldFetchNext.
     */
    private val pageSize: Int = 10
    /**
     * Each clearAll or markAsRead call overwrites this field, so onCleared disposes only the most
     * recent mutation.
     */
    private var mutationDisposable: Disposable? = null

    override fun getItemCount() = pageSize

    private val notificationsLive: MutableLiveData<List<NewsInfoSecond>> by lazy { MutableLiveData<List<NewsInfoSecond>>() }
    private val removedItems: MutableLiveData<NotificationItem> by lazy { MutableLiveData<NotificationItem>() }
    private val loadingStateLive: ResolvableLiveData<Boolean> by lazy { ResolvableLiveData<Boolean>() }
    private val loadMoreStateLive: ResolvableLiveData<Boolean> by lazy { ResolvableLiveData<Boolean>() }
    private val currentUser: LiveData<UserInfo?> = baseViewModel.getUserState()

    override fun getNotifications(): LiveData<List<NewsInfoSecond>>? = notificationsLive
    /**
     * Generic types are erased at runtime, so this cast performs no check on the values.
     */
    override fun getCurrentUser(): LiveData<UserInfo>? = currentUser as LiveData<UserInfo>
    override fun getRemovedItems(): LiveData<NotificationItem>? = removedItems
    /**
     * clearAll resolves this with the mark-all-read result.
     */
    override fun getMarkAllState(): ResolvableLiveData<Boolean>? = loadingStateLive
    override fun getLoadMoreState(): ResolvableLiveData<Boolean>? = loadMoreStateLive
    /**
     * This is the list held by the interface's companion `items`, so any other holder of that list
     * sees these changes; its size sets the next offset.
     */
    private val notificationCache: ArrayList<NewsInfoSecond> by lazy { NotificationFragment.NotificationViewModel.items }

    private val subscribeScheduler: Scheduler by lazy { Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR) }
    private val observeScheduler :Scheduler by lazy { AndroidSchedulers.mainThread()  }
    override fun loadNextPage() {
        // A null disposable, meaning no load has started yet, passes this check.
        if (loadDisposable?.isDisposed == false) return
        error.resolve(null)
        // Only ids not already in the cache survive the map step: a 10-row page with 3 known ids
        // yields 7 entries.
        loadDisposable = fetchPage()
                .flatMap { shouldFetchNext(it) }
                .map { synchronized(notificationCache) { it.first.values.filter { entry -> notificationCache.none { cached -> cached.id == entry.id } } } }
                .subscribeOn(subscribeScheduler)
                .observeOn(observeScheduler)
                .subscribe({ remoteEntries: List<NewsInfoSecond>? ->
                    if (remoteEntries.isNullOrEmpty()) {
                        // Runs when nothing new arrived, whether the page was empty or every row
                        // was already cached.
                        loadMoreStateLive.resolve(true)
                    } else {
                        // Only the new entries are posted, not the whole list, and they are
                        // appended to the cache afterwards.
                        notificationsLive.setValue(remoteEntries)
                        synchronized(notificationCache) { notificationCache.addAll(remoteEntries) }
                    }
                }, {
                    error.resolve(it)
                    // After a failure an empty list is still posted, so observers receive a value.
                    notificationsLive.setValue(arrayListOf())
                })
    }

    private fun fetchPage(startAt: Int? = null, items: Map<String, NewsInfoSecond>? = null): Single<Pair<Map<String, NewsInfoSecond>, Int>> {
        // Defaulting to the cache size stacks each page after what has already been loaded.
        val startPos = startAt ?: notificationCache.size
        val query = GetNotificationListQuery.builder()
                .limit(getItemCount())
                .offset(startPos)
                .build()
        val notificationApiQuery = remote.apolloWrapper.query(query)
        val notificationTemp = notificationApiQuery.map {
            it.data()?.customerNotifications2

        }.map {
            // A missing list fails this cast, and the failure reaches the error callback in
            // loadNextPage.
            val notifications = it?.fragments?.notificationModel?.notifications() as List<NotificationModel.Notification2>
            mergeResponse(notifications, items)
        }
        return notificationTemp
    }

    private fun mergeResponse(dataQuery: List<NotificationModel.Notification2>, dox: Map<String, NewsInfoSecond>?): Pair<Map<String, NewsInfoSecond>, Int> {
         // Sequence numbers continue from the cache size: with 20 entries cached, this page's rows
         // get 20, 21, and so on.
         var index = notificationCache.size
        val newMap: MutableMap<String, NewsInfoSecond> = mutableMapOf()
        // Entries carried over from the previous page are copied first, so a repeated id in this
        // page replaces them.
        dox?.entries?.forEach { newMap[it.key] = it.value }

        synchronized(notificationCache) { dataQuery.forEach {
            val id = it.id
            // A missing createdAt, or one that reformatDate cannot convert, becomes an empty
            // string.
            val createdAt = it.createdAt?.let { date ->
                date.reformatDate("yyyy-MM-dd'T'HH:mm:ss.SSSZ", "dd/MM/yyyy HH:mm:ss").orEmpty()
            } ?: ""
            val oldValue = notificationCache.find { item -> item.id == it.id }
            val map = NewsInfoSecond(id,
                    it.messageId,
                    createdAt,
                    it.notificationStatus,
                    it.notificationEvent,
                    sequence = index
            )
            // A row that is already cached is replaced in place with the fresh fields but keeps
            // its old sequence; loadNextPage filters it out later.
            if (oldValue != null) {
                val oldMap = NewsInfoSecond(id = id,
                        messageId = it.messageId,
                        createdAt = createdAt,
                        notificationStatus = it.notificationStatus, notificationEvent = it.notificationEvent,
                        sequence = oldValue.sequence
                )
                notificationCache[notificationCache.indexOf(oldValue)] = oldMap
            }
            newMap[id] = map
            index++
        } }
        // The second value is the raw row count, which shouldFetchNext compares with the page
        // size.
        return Pair(newMap, dataQuery.size)
    }

    private fun shouldFetchNext(x: Pair<Map<String, NewsInfoSecond>, Int>): Single<Pair<Map<String, NewsInfoSecond>, Int>> {
        val startAtNextPosition = (notificationCache.size + x.first.size)
        // For example, 10 rows holding only 8 distinct ids give a map of 8, so another page is
        // fetched at offset cache size + 8, with those 8 carried in.
        return if (x.second == getItemCount() && x.first.size < getItemCount()) {
            // a full page came back but fewer new entries were collected, so load the next page
            fetchPage(startAtNextPosition, x.first)
        } else {
            // we finished loading here
            Single.just(x)
        }
    }

    /**
     * Parses and re-formats with the same pattern, so an unparsable string comes back unchanged,
     * and an empty string parses to an error and is returned as "".
     */
    private fun formatDate(date: String): String? {
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US)
        return try {
            sdf.parse(date)?.let { sdf.format(it) }
        } catch (e: ParseException) {
            date
        }
    }


    override fun clearAll() {
        val mutation = MarkAllReadNotificationMutation.builder().build()
        val markAsRead = remote.apolloWrapper.mutate(mutation).subscribeOn(subscribeScheduler).observeOn(observeScheduler)
        // Resolves with null when the response carries no data.
        mutationDisposable = markAsRead.subscribe({ loadingStateLive.resolve(it?.data()?.markAllReadNotification) }, {
            error.resolve(it)
        })
    }

    override fun markAsRead(item: NotificationItem) {
        // A null messageId is sent as an empty string.
        val id = item.notify.messageId ?: ""
        val mutation = DeleteNotificationMutation.builder().messageId(id).build()
        val deleteMark = remote.apolloWrapper.mutate(mutation).subscribeOn(subscribeScheduler).observeOn(observeScheduler)
        mutationDisposable = deleteMark.subscribe ({
            // removedItems changes only when the server confirms the deletion; failures go to
            // reportError rather than the error LiveData.
            if (it.data()?.deleteNotification()?.deleted() == true)
            removedItems.setValue(item)
        }, {
            reportError(it)
        })

    }

    override fun onItemsUpdated() {
        notificationsLive.setValue(null)
    }

    override fun onItemSeen(item: NotificationItem) {
        val notificationModel = item.notify

        // Entries that are already seen are left as they are.
        if (notificationModel.notificationStatus == NotificationStatus.SEEN)
            return
        val newItem = NewsInfoSecond(
                id = notificationModel.id,
                messageId = notificationModel.messageId ?: "",
                createdAt = formatDate(notificationModel.createdAt ?: ""),
                notificationStatus = NotificationStatus.SEEN,
                notificationEvent = notificationModel.notificationEvent,
                sequence = notificationModel.sequence
        )
        synchronized(notificationCache) {
            // indexOf matches by equals(); if nothing matches, the cache stays unchanged.
            val indexOf = notificationCache.indexOf(notificationModel)

            if (indexOf >= 0) {
                // Removing and inserting at the same index keeps the entry's position in the list.
                notificationCache.removeAt(indexOf)
                notificationCache.add(indexOf, newItem)
            }
        }
    }

    /**
     * Disposing both subscriptions stops any callback from setting LiveData after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        loadDisposable?.let { if (!it.isDisposed) it.dispose()
            loadDisposable = null
        }
        mutationDisposable?.let { if (!it.isDisposed) it.dispose()
            mutationDisposable = null
        }
    }

    companion object

}
