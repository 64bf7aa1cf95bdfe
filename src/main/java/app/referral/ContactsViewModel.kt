/*
 * Reads the phone's contacts on a pool thread and publishes them as list rows through
 * filteredContacts, which ContactsFragment observes. Share templates come from a new GraphQL query
 * on every access. Each load is kept in disposables, which are cleared when the model itself is
 * cleared.
 */
package app.referral

import android.content.ContentResolver
import android.os.AsyncTask
import android.provider.ContactsContract
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.api.ApiRepository
import app.core.base.BaseActivity
import app.ext.reportError
import app.query.GetReferralTemplatesQuery
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import referral.ReferralFragment

/**
 * Activity-scoped model of the referral and contacts screens: the share templates from the shop
 * and the phone's contacts.
 */
class ContactsViewModel(
    private val remote: ApiRepository,
    private val session: BaseActivity.ScreenViewModel
) : ViewModel(), ReferralFragment.ReferralViewModel {

    private val disposables by lazy { CompositeDisposable() }

    /**
     * Read from the screen session on every access, so it follows sign-in changes.
     */
    override val isAuthorized: Boolean
        get() = session.isAuthenticated()

    /**
     * Each read builds a new query Single. A response with no data or no templates maps to an
     * empty list.
     */
    override val shareTemplates: Single<List<GetReferralTemplatesQuery.ReferralTemplate>>
        get() = remote.apolloClient.query(GetReferralTemplatesQuery.builder().build())
            .map { it.data()?.referralTemplates ?: emptyList() }

    /**
     * Stays without a value until the first load finishes. Observers see nothing before that.
     */
    override val filteredContacts: MutableLiveData<List<IFlexible<*>>> by lazy { MutableLiveData<List<IFlexible<*>>>() }

    override fun loadContacts(resolver: ContentResolver) {
        // The read runs on the AsyncTask pool and the value is set on the main thread, as setValue
        // requires. A failure is only reported and leaves the last list in place. Every call adds
        // another subscription.
        disposables.add(
            Single.fromCallable { readContacts(resolver) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ filteredContacts.value = it }, { reportError(it) })
        )
    }

    private fun readContacts(resolver: ContentResolver): List<IFlexible<*>> {
        val items = arrayListOf<IFlexible<*>>()
        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.NUMBER
        )
        // Phone rows sorted by display name, ascending. A null cursor gives an empty list, and use
        // closes the cursor even if reading throws.
        resolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                // Column indexes 0 and 1 follow the projection order: name, then number. A contact
                // with several numbers gives one row per number.
                items.add(ContactItem(cursor.getString(0), cursor.getString(1)))
            }
        }
        return items
    }

    override fun onCleared() {
        // Clearing disposes loads still in flight, so a late result does not set the LiveData
        // after the model is gone.
        disposables.clear()
    }
}
