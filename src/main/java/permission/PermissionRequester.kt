/*
 * Checks runtime permissions and, when any is missing, asks the system for them and reports the
 * answer through an RxJava Single. requestPermissions answers at once when everything is granted;
 * otherwise it stores a RequestHolder under a fixed request code and returns that holder's Single.
 * The holder observes the outcome and error LiveData of a fragment-scoped PermissionViewModel and
 * forwards whatever arrives there to its subscriber. The host must pass its
 * onRequestPermissionsResult callback to this object, which posts the GrantResult to that
 * LiveData. The view model keeps track of the live holders and releases them when it is cleared.
 */
package permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.disposables.Disposable

object PermissionRequester {

    /**
     * Maps a request code to the holder awaiting its result; every entry uses requestCode, so the
     * map holds at most one holder.
     */
    private val pendingRequests = ArrayMap<Int, RequestHolder>()

    /**
     * Fixed code for every request; results carrying any other code find no holder here.
     */
    private val requestCode: Int
        get() = 42

    @JvmStatic
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A code with no holder is ignored; the entry is removed after delivery, so a repeated
        // callback with the same code does nothing.
        pendingRequests[requestCode]?.onResult(permissions, grantResults)
        pendingRequests.remove(requestCode)
    }

    @JvmStatic
    fun requestPermissions(
        fragment: Fragment,
        permissions: Array<String>,
        skipRationale: Boolean = false
    ): Single<PermissionOutcome> {
        // A detached fragment fails the Single at once, without checking any permission.
        val activity = fragment.activity
            ?: return Single.error(KotlinNullPointerException("Activity must not null"))
        val length = if (permissions.isNotEmpty()) permissions.size else 1
        var allGranted = true
        val granted = BooleanArray(length) { false }
        // With an empty array this loop never runs, allGranted stays true, and a GrantResult with
        // empty arrays is returned.
        permissions.forEachIndexed { index, permission ->
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                granted[index] = false
                allGranted = false
            } else {
                granted[index] = true
            }
        }
        // If any permission is missing, the whole array goes to the system request, including
        // permissions already granted.
        return if (!allGranted) {
            val code = requestCode
            // All requests share one request code, so a new request replaces the pending one.
            pendingRequests.remove(code)?.release()
            // The view model is scoped to the fragment, so every holder created for it shares the
            // same LiveData and is released when the fragment's view model is cleared.
            val provider = ViewModelProviders.of(fragment)
            val holder = RequestHolder(provider, permissions, code, skipRationale)
            pendingRequests.put(code, holder)
            // The returned Single is cold: nothing is asked of the system until it is subscribed.
            holder.request(activity, fragment)
        } else {
            // Example: for two granted permissions, the result is both names paired with
            // PERMISSION_GRANTED twice.
            return Single.just(
                GrantResult(
                    permissions,
                    IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }
                )
            )
        }
    }

    /**
     * Returns true if any permission is both denied and flagged by the system for a rationale; a
     * null activity also gives true, and no permissions give false.
     */
    fun shouldShowRationale(
        activity: FragmentActivity?,
        vararg permissions: String
    ): Boolean {
        return if (activity != null) permissions.any { permission ->
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                permission
            )
        } else true
    }

    /** Whether the one permission is granted; false without an activity. */
    fun isGranted(activity: FragmentActivity?, permission: String): Boolean = isAllGranted(activity, permission)

    /**
     * A null activity gives false; with an activity and no permissions the result is true, because
     * all() over nothing is true.
     */
    fun isAllGranted(
        activity: FragmentActivity?,
        vararg permissions: String
    ): Boolean {
        return activity != null && permissions.all { permission ->
            ContextCompat.checkSelfPermission(
                activity,
                permission
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * Holds the permissions the system wants explained before asking; equals and hashCode compare
     * array contents, since the generated ones would compare the arrays by reference.
     */
    private data class RationaleError(val permissions: Array<String>) : PermissionFailure() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as RationaleError
            if (!permissions.contentEquals(other.permissions)) return false
            return true
        }

        override fun hashCode(): Int = permissions.contentHashCode()
    }

    /**
     * Each grant code sits at the same index as its permission.
     */
    private data class GrantResult(
        val permissions: Array<String>,
        val grantResults: IntArray
    ) : PermissionOutcome {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as GrantResult
            if (!permissions.contentEquals(other.permissions)) return false
            if (!grantResults.contentEquals(other.grantResults)) return false
            return true
        }

        override fun hashCode(): Int {
            var result = permissions.contentHashCode()
            result = 31 * result + grantResults.contentHashCode()
            return result
        }

        override fun toString(): String =
            "Result(permissions=${permissions.contentToString()}, grantResults=${grantResults.contentToString()})"
    }

    /**
     * Holds the outcome and error LiveData that every RequestHolder of one fragment observes, plus
     * the list of holders still alive.
     */
    class PermissionViewModel : ViewModel() {
        private val permissionLiveData by lazy { MutableLiveData<PermissionOutcome>() }

        private val errorData by lazy { MutableLiveData<Throwable>() }
        private val holders = ArrayList<RequestHolder>()
        /**
         * Once set, register releases incoming holders at once and unregister leaves the list
         * alone.
         */
        private var isCleared: Boolean = false

        val permissionOutcomes: MutableLiveData<PermissionOutcome>
            get() = permissionLiveData

        val errorLiveData: MutableLiveData<Throwable>
            get() = errorData

        override fun onCleared() {
            isCleared = true
            // release() calls unregister(), which leaves the list alone once cleared.
            for (holder in holders) {
                holder.release()
            }
            holders.clear()
        }

        /**
         * Adding the same holder twice has no effect.
         */
        fun register(holder: RequestHolder) {
            if (isCleared) {
                holder.release()
                return
            }
            if (!holders.contains(holder)) {
                holders.add(holder)
            }
        }

        fun unregister(holder: RequestHolder) {
            if (isCleared) return
            if (holders.contains(holder)) {
                holders.remove(holder)
            }
        }
    }

    /**
     * Links one permission request to one Single subscriber through the view model's LiveData; the
     * holder registers itself with the view model as soon as it is constructed.
     */
    class RequestHolder(
        viewModelProvider: ViewModelProvider,
        private val permissions: Array<String>,
        private val requestCode: Int,
        private val skipRationale: Boolean
    ) {

        private val viewModel = viewModelProvider.get(PermissionViewModel::class.java)
        /**
         * Each observer is built lazily once and then kept, so removeObserver gets the same
         * instance that was passed to observe; it forwards only non-null values, which skips the
         * nulls posted on reset.
         */
        private val permissionLiveData = lazy {
            Observer<PermissionOutcome> {
                emitter?.let { emitter ->
                    if (!emitter.isDisposed && it != null)
                        emitter.onSuccess(it)
                }
            }
        }
        private val errorLiveData = lazy {
            Observer<Throwable> {
                emitter?.let { emitter ->
                    if (!emitter.isDisposed && it != null)
                        emitter.onError(it)
                }
            }
        }

        private var disposable: Disposable? = null
        /**
         * Stays null until the Single is subscribed; until then both observers do nothing.
         */
        private var emitter: SingleEmitter<PermissionOutcome>? = null

        init {
            viewModel.register(this)
        }

        /**
         * Ends the subscription, detaches the observers and drops the holder from the view model,
         * in that order.
         */
        fun release() {
            disposeSubscription()
            removeObservers()
            viewModel.unregister(this)
        }

        private fun removeObservers() {
            viewModel.permissionOutcomes.removeObserver(getPermissionObserver())
            // Replaces the retained outcome with null, which the observers ignore, so a stale
            // result is not re-emitted.
            viewModel.permissionOutcomes.postValue(null)

            viewModel.errorLiveData.removeObserver(getErrorObserver())
            viewModel.errorLiveData.postValue(null)
        }

        private fun disposeSubscription() {
            disposable?.let { d ->
                if (!d.isDisposed) d.dispose()
            }
            disposable = null
        }

        private fun reset() {
            removeObservers()
        }

        private fun getErrorObserver(): Observer<Throwable> {
            return errorLiveData.value
        }

        private fun getPermissionObserver(): Observer<PermissionOutcome> {
            return permissionLiveData.value
        }

        /**
         * Runs on each subscription. Unless skipRationale is set, it collects the permissions the
         * system wants explained. If there are any, the request fails through the error LiveData;
         * otherwise the system dialog opens, unless the subscriber has already disposed.
         */
        private fun createRequest(activity: Activity): Single<PermissionOutcome> {
            return Single.create<PermissionOutcome> {
                emitter = it
                val needsRationale = ArrayList<String>()
                if (!skipRationale) {
                    permissions.filterTo(needsRationale) { permission ->
                        ActivityCompat.shouldShowRequestPermissionRationale(
                            activity,
                            permission
                        )
                    }
                }
                if (needsRationale.isNotEmpty()) {
                    // Example: for [A, B] where only B needs a rationale, the subscriber gets
                    // RationaleError([B]) and no dialog is shown.
                    viewModel.errorLiveData.postValue(RationaleError(needsRationale.toTypedArray()))
                } else if (!it.isDisposed) ActivityCompat.requestPermissions(
                    activity,
                    permissions,
                    requestCode
                )
            }
        }

        /**
         * Drops any earlier subscription and stale values, then attaches the observers to
         * lifecycleOwner, so delivery happens only while the owner is active.
         */
        fun request(
            activity: Activity,
            lifecycleOwner: LifecycleOwner
        ): Single<PermissionOutcome> {
            disposeSubscription()
            reset()
            viewModel.permissionOutcomes.observe(lifecycleOwner, getPermissionObserver())
            viewModel.errorLiveData.observe(lifecycleOwner, getErrorObserver())

            return createRequest(activity)
                .doOnSubscribe { disposable = it }
                .doFinally {
                    // Runs after success, error or disposal, detaching the observers so later
                    // posts do not reach this holder.
                    reset()
                }
        }

        /**
         * The result is posted to the LiveData instead of being emitted directly, so it reaches
         * the subscriber on the main thread through the lifecycle-bound observer.
         */
        fun onResult(permissions: Array<String>, grantResults: IntArray) {
            viewModel.permissionOutcomes
                .postValue(GrantResult(permissions, grantResults))
        }
    }

}
