/*
 * Runs a board screen: createBoardLiveData creates or reuses a cached BoardSession for a board
 * type and page key, and loadBoard or refreshBoard then fetch a page into that session through
 * UseCaseUIBoard. Each fetch maps its result on the use case's io scheduler, where it stores the
 * variant references through the session's ReferenceDao and updates the paging fields. It then
 * posts the blocks and loading flags on the ui scheduler. The paging fields belong to the view
 * model, not the session, so they describe whichever board was fetched last.
 */
package app.board2

import android.os.AsyncTask
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ShopRepository
import app.cart.CartViewModel
import app.communicator.ErrorLiveData
import app.communicator.ToggleLiveData
import app.core.base.BaseActivity
import app.data.model.VariantReferenceInfo
import app.model.product.ReferenceInfo
import app.storage.ReferenceDao
import app.trigger.TriggerLiveData
import com.sylatra.data.type.MainBlockType
import com.sylatra.data.type.UIBlockTrackingType
import com.sylatra.data.type.UIBoardType
import com.sylatra.domain.UseCaseUIBoard

class BoardViewModel(
    private val useCase: UseCaseUIBoard,
    private val error: ErrorLiveData,
    private val loading: ToggleLiveData,
    private val dataSource: ShopRepository,
    private val baseViewModel: BaseActivity.ScreenViewModel,
    private val productManager: CartViewModel,
    private val trigger: TriggerLiveData
) : ViewModel(), BoardFragment.BoardPresenter {

    override val userState: BaseActivity.ScreenViewModel
        get() = baseViewModel

    override val loggedIn: Boolean?
        get() = canLoadMore

    override val trackingInfo: TriggerLiveData
        get() = trigger

    override val layoutInfo: CartViewModel
        get() = productManager

    private var pageKey: String? = null
    private var boardId: String? = null
    private var boardType: UIBoardType? = null
    /**
     * Sessions keyed by boardKey; entries are added by createBoardLiveData and are never removed
     * here.
     */
    private val boardCache = androidx.collection.ArrayMap<String, BoardSession>()
    /**
     * Holds only the most recent tracking subscription; onCleared disposes that one.
     */
    private var trackingDisposable: io.reactivex.disposables.Disposable? = null
    private var currentBoard: BoardSession? = null

    override var blockType: MainBlockType? = null

    override val homeViewModel: BoardSession?
        get() = currentBoard

    /**
     * Paging state shared by every session, written inside the fetch mapping on the io scheduler.
     */
    private var nextOffset: Long? = null
    private var pageNumber: Long? = null
    private var lastPage: Long? = null
    private var canLoadMore: Boolean? = null
    private var totalCount: Int? = null

    override fun getTotalCount(): Long? {
        return nextOffset
    }

    /**
     * Resets paging to the first page and replaces the session's stored references, unless a fetch
     * for that session is still running.
     */
    override fun loadBoard(
        type: UIBoardType,
        pageKey: String?,
        referenceKey: String?
    ) {
        applyBoard(type, pageKey, referenceKey, false)
    }

    /**
     * Fetches with forceRefresh at the current page and block without resetting paging, and
     * inserts references instead of replacing them.
     */
    override fun refreshBoard(
        type: UIBoardType,
        pageKey: String?,
        referenceKey: String?
    ) {
        fetchBoard(type, pageKey, true, false)
    }

    /**
     * Must run before loadBoard or refreshBoard for the same type and page key, because both
     * return silently when boardCache has no matching session.
     */
    override fun createBoardLiveData(
        type: UIBoardType,
        pageKey: String?,
        referenceKey: String?
    ): ItemsViewModel? {
        val key = boardKey(type, pageKey)
        var session = boardCache[key]
        if (session == null) {
            // The time plus the shared counter keeps names unique even when two sessions are
            // created in the same millisecond; the name becomes the session's referenceKey in the
            // DAO.
            val fragmentName = "UIBoard_${System.currentTimeMillis()}_${boardCounter++}"
            session = BoardSession(key, fragmentName, useCase.boardDao)
            boardCache.put(key, session)
        }
        currentBoard = session
        return homeViewModel
    }

    override fun trackBlockAction(
        blockId: String?,
        baseValue: String?,
        trackingType: UIBlockTrackingType
    ) {
        // Fire-and-forget on the computation scheduler; subscribe() is given no error handler.
        trackingDisposable = dataSource.uiBlockTracking(
            trackingType,
            baseValue,
            blockId
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
            .subscribe()
    }

    override fun onCleared() {
        super.onCleared()
        trackingDisposable?.let {
            if (!it.isDisposed()) {
                trackingDisposable?.dispose()
                trackingDisposable = null
            }
        }
    }

    /**
     * A null key is written out as text, so HOME with no page key gives "HOME-null".
     */
    private fun boardKey(type: UIBoardType, key: String?): String {
        return type.toString() + "-" + key
    }

    // Next page of the current block, or the first page of the block that follows it.
    private fun advancePage() {
        // loggedIn reads canLoadMore, which the caller has just set from uiBoard.hasMore. For
        // example, on BODY page 2 with hasMore the next fetch asks for BODY page 3, and without
        // hasMore it asks for FOOTER page 1.
        if (loggedIn == true) {
            pageNumber = pageNumber?.plus(1)
        } else {
            when (blockType) {
                MainBlockType.HEADER -> {
                    pageNumber = 1
                    canLoadMore = true
                    blockType = MainBlockType.BODY
                }
                MainBlockType.BODY -> {
                    pageNumber = 1
                    canLoadMore = true
                    blockType = MainBlockType.FOOTER
                }
                else -> {
                    // After FOOTER, or with no block type, blockType becomes null.
                    blockType = null
                }
            }
        }
    }

    private fun fetchBoard(
        boardType: UIBoardType,
        pageKey: String?,
        forceRefresh: Boolean,
        replace: Boolean
    ) {
        // Without a session for this type and page key, nothing is fetched and no loading flag is
        // cleared.
        val session = boardCache[boardKey(boardType, pageKey)] ?: return
        // The Disposable is stored on the session so that applyBoard can tell that a fetch is
        // still in progress.
        session.disposable = useCase
            .newQuery(
                boardType,
                blockType,
                pageNumber?.toInt(),
                pageKey,
                forceRefresh
            )
            .map { uiBoard ->
                val references = uiBoard.variantIds.map {
                    ReferenceInfo(session.referenceKey, it)
                }
                // The reference write runs on a separate thread and is not awaited, so the blocks
                // may be posted before items reflects the new references.
                AsyncTask.execute {
                    if (replace) {
                        session.referenceDao.replaceReferences(session.referenceKey, references)
                    } else {
                        session.referenceDao.insertReferences(references)
                    }
                }
                nextOffset = uiBoard.offset
                canLoadMore = uiBoard.hasMore
                totalCount = uiBoard.totalCount
                lastPage = uiBoard.updatedAt
                if (boardType == UIBoardType.HOME) {
                    advancePage()
                } else {
                    // Boards other than HOME step the current page number. For example,
                    // page 3 with hasMore gives page 4, and without hasMore it stays at 3.
                    pageNumber = if (uiBoard.hasMore == true) {
                        pageNumber?.plus(1)
                    } else {
                        pageNumber
                    }
                }
                // Only the blocks reach the subscriber; the session's items come from the DAO
                // instead.
                uiBoard.blocks
            }
            .subscribeOn(useCase.ioScheduler)
            .observeOn(useCase.uiScheduler)
            .subscribe(
                { blocks ->
                    session.itemDetails.postValue(blocks)
                    session.loadingState.postValue(false)
                    loading.postValue(false)
                },
                { throwable ->
                    session.loadingState.postValue(false)
                    loading.postValue(false)
                    error.resolve(throwable)
                }
            )
    }

    private fun applyBoard(
        boardType: UIBoardType,
        pageKey: String?,
        boardId: String?,
        forceRefresh: Boolean
    ) {
        this.pageKey = boardId
        this.boardId = pageKey
        this.boardType = boardType
        // The paging reset happens before the in-progress check, so a second call during a running
        // fetch still rewinds paging for the next fetch.
        pageNumber = 1
        canLoadMore = false
        blockType = if (boardType == UIBoardType.HOME) MainBlockType.HEADER else null
        val session = boardCache[boardKey(boardType, pageKey)] ?: return
        // Posted even when the method returns early below; the running fetch clears it when it
        // finishes.
        session.loadingState.postValue(true)
        val inProgress = session.disposable
        if (inProgress != null && !inProgress.isDisposed()) {
            return
        }
        fetchBoard(boardType, pageKey, forceRefresh, true)
    }

    /**
     * Holds the LiveData for one board: items follows the stored references for referenceKey, and
     * itemDetails receives the fetched blocks.
     */
    class BoardSession(
        private val key: String,
        val referenceKey: String,
        val referenceDao: ReferenceDao
    ) : ItemsViewModel {

        private val itemsData: MutableLiveData<List<UseCaseUIBoard.Block>> by lazy {
            MutableLiveData<List<UseCaseUIBoard.Block>>()
        }

        private val loadingData: MutableLiveData<Boolean> by lazy {
            MutableLiveData<Boolean>()
        }

        /**
         * The DAO query is built on first access, so a session that never reads items opens no
         * observation.
         */
        private val boardItems: LiveData<List<VariantReferenceInfo>> by lazy {
            referenceDao.observeReferenceLinks(referenceKey)
        }

        private val flagData: MutableLiveData<Boolean> by lazy {
            MutableLiveData<Boolean>()
        }

        /**
         * The lazy delegates are declared above, so itemsData is ready here; posting null gives
         * observers an empty starting value.
         */
        init {
            itemsData.postValue(null)
        }

        var disposable: io.reactivex.disposables.Disposable? = null

        override val items: LiveData<List<VariantReferenceInfo>>
            get() = boardItems

        override val loadingState: MutableLiveData<Boolean>
            get() = loadingData

        override val itemDetails: MutableLiveData<List<UseCaseUIBoard.Block>>
            get() = itemsData
    }

    companion object {
        /**
         * Shared by every BoardViewModel instance and only ever incremented.
         */
        private var boardCounter = 0
    }
}
