/*
 * Keeps the signed-in customer's address books in memory as LiveData, loading them from the
 * GraphQL server through the Apollo wrapper and reloading after every create, update or delete.
 * The selected book's id is kept in the "AddressBook" preferences, so each reload can restore the
 * previous choice or fall back to the first book. A one-time migration reads JSON addresses from
 * the older "AddressDataSource" preferences and uploads each one as a new address book. A
 * persisted flag and an in-memory copy of it record that the migration has finished. After that,
 * syncToServer only loads.
 */
package app.cart

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.ApiRepository
import app.ext.reportError
import app.model.Address2
import app.model2.AddressBook
import app.mutation.CreateAddressBookMutation
import app.mutation.DeleteAddressBookMutation
import app.mutation.UpdateAddressBookMutation
import app.prefs.LocalDataSource
import app.query.GetCustomerBooksQuery
import com.sylatra.data.type.LocationInput
import com.sylatra.data.type.LocationType
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.google.common.base.Optional

class AddressRepository(
    private val application: Application,
    private val remoteDataSource: ApiRepository,
    private val localDataSource: LocalDataSource
) {
    private val preferences: SharedPreferences = application.getSharedPreferences("AddressBook", Context.MODE_PRIVATE)
    /**
     * In-memory copy of the persisted flag, set together with it in markSynced, so later calls
     * skip the migration without reading preferences.
     */
    private var synced = preferences.getBoolean(KEY_IS_SYNCED, false)

    private val addressBooksLiveData by lazy { MutableLiveData<List<AddressBook>>() }
    /**
     * All three getters return the same LiveData, so observers of any of them see the same
     * emissions.
     */
    val configuration: LiveData<List<AddressBook>> get() = addressBooksLiveData
    val addresses: LiveData<List<AddressBook>> get() = addressBooksLiveData
    val savedAddresses: LiveData<List<AddressBook>> get() = addressBooksLiveData
    private val selectedAddressLiveData by lazy { MutableLiveData<AddressBook?>() }
    /**
     * Exposes the selected book, which selectAddress sets.
     */
    val lastOrderId: LiveData<AddressBook?> get() = selectedAddressLiveData

    /**
     * Compares element by element in order, using equals, so [a, b] and [b, a] count as different.
     */
    private fun <T> List<T>.listsEqual(other: List<T>?): Boolean {
        // A null other list never counts as equal, so the first value is always emitted.
        if (other == null) return false
        if (other.size != size) return false

        forEachIndexed { index, value ->
            if (value != other[index]) return false
        }
        return true
    }

    private var syncDisposable: Disposable? = null

    fun getFcmToken() {
        // Disposes any earlier load that is still running, so only the latest call's result
        // reaches the LiveData.
        syncDisposable?.takeIf { !it.isDisposed() }?.dispose()
        // The user info is wrapped in an Optional because RxJava 2 streams cannot carry null.
        syncDisposable = Single.fromCallable {
            Optional.fromNullable(localDataSource.userInfo)
        }.flatMap { userInfoOptional ->
            val userInfo = userInfoOptional.orNull()
            val customerId = userInfo?.customerId
            // With no user, no customer id, or no authentication, this finishes with false and
            // makes no network call.
            if (userInfo == null || customerId == null || !userInfo.isAuthenticated()) {
                Single.just(false)
            } else {
                loadFromServer(customerId)
            }
        }.subscribe({}) { e ->
            e.reportError()
        }
    }

    fun selectAddress(addressBook: AddressBook?) {
        // The stored id lets the next loadFromServer restore this choice. A null address stores no
        // usable id, so the next load falls back to the first book.
        preferences.edit().putString(KEY_SELECTED_ADDRESS_ID, addressBook?.id).apply()
        selectedAddressLiveData.value = addressBook
    }

    private fun loadFromServer(customerId: String): Single<Boolean> {
        val query = GetCustomerBooksQuery.builder()
            .setCustomerId(customerId)
            .build()
        return remoteDataSource.apolloWrapper.query(query)
            // the books are handed to LiveData below, which takes values on the main thread only
            .observeOn(AndroidSchedulers.mainThread())
            .map { it.data()?.node as? GetCustomerBooksQuery.AsCustomer }
            .map { data ->
                val addressBooks = data.recipientBooks
                    .mapNotNull { it.fragments.addressBookModel }
                    .toList()

                val selectedId = preferences.getString(KEY_SELECTED_ADDRESS_ID, null)
                // The saved id wins if it is still in the list; otherwise the first book is used;
                // an empty list gives null. For example, a saved id "7" with books [3, 5] selects
                // book 3.
                val address = addressBooks.find { it.id == selectedId }
                    ?: addressBooks.takeIf { it.isNotEmpty() }?.get(0)

                // Nothing is emitted when the server returns the same list. Because of that, the
                // selection is only re-checked when the list has changed.
                if (!addressBooks.listsEqual(configuration.value)) {
                    addressBooksLiveData.value = addressBooks
                    if (address != lastOrderId.value) {
                        selectAddress(address)
                    }
                }
                true
            }
    }

    // Uploads addresses kept in the legacy "AddressDataSource" preferences once, then loads from the server.
    // All legacy keys are collected first so addresses already recorded as uploaded are skipped.
    fun syncToServer(customerId: String): Single<Boolean> {
        // Both the cached flag and the stored one must be false for the migration to run.
        if (!synced && !preferences.getBoolean(KEY_IS_SYNCED, false)) {
            val syncedKeys = arrayListOf<String>()

            val prefs = application.getSharedPreferences("AddressDataSource", Context.MODE_PRIVATE)
            val keys = prefs.all.keys
            // Every existing key is seeded here, including "sync_" markers written by earlier
            // runs. This lets syncAddressToServer skip addresses already uploaded before an
            // interrupted run.
            syncedKeys.addAll(keys)

            // Only keys with this prefix hold address JSON; the other keys are markers.
            val addressKeys = keys.filter { it.startsWith("ADDRESS_") }
            val gson = Gson()
            if (addressKeys.isNotEmpty()) {
                return Observable.fromIterable(Iterable { addressKeys.iterator() })
                    .map {
                        Optional.fromNullable(prefs.getString(it, null))
                    }
                    .map {
                        // A value that fails to parse is reported and treated as missing, so one
                        // broken entry does not stop the rest of the migration.
                        Optional.fromNullable(try {
                            gson.fromJson(it.orNull(), Address2::class.java)
                        } catch (e: Exception) {
                            e.reportError()
                            null
                        })
                    }
                    .flatMap { optionalAddress ->
                        syncAddressToServer(syncedKeys, optionalAddress.orNull(), prefs)
                    }
                    .last(true)
                    .doAfterSuccess {
                        // The migration is marked done only after every upload has succeeded.
                        // After an error it runs again on the next call and skips entries that
                        // already have markers.
                        markSynced()
                    }
                    .flatMap {
                        loadFromServer(customerId)
                    }
            }
            // No legacy addresses were found, so the migration is marked done straight away.
            markSynced()
        }

        return loadFromServer(customerId)
    }

    private fun markSynced() {
        preferences.edit().putBoolean(KEY_IS_SYNCED, true).apply()
        // Deleting a preferences file needs API 24. On older devices the legacy file stays, but
        // the flag stops it from being read again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            application.deleteSharedPreferences("AddressDataSource")
        }
        synced = true
    }

    /**
     * The lock makes the check-and-add on the shared syncedKeys list one step for each address the
     * flatMap hands over.
     */
    @Synchronized
    private fun syncAddressToServer(
        syncedKeys: ArrayList<String>,
        addressToSync: Address2?,
        prefs: SharedPreferences
    ): Observable<Boolean> {
        // A missing or unreadable address uploads nothing and counts as false.
        return if (addressToSync == null) {
            Observable.just(false)
        } else {
            // Key stored in the legacy preferences once this address has been uploaded
            val syncId = "sync_" + ""
                .plus(addressToSync.address)
                .plus("_").plus(addressToSync.districtCode)
                .plus("_").plus(addressToSync.latitude)
                .plus("_").plus(addressToSync.locationType)
                .plus("_").plus(addressToSync.longitude)
                .plus("_").plus(addressToSync.no)
                .plus("_").plus(addressToSync.name)
                .plus("_").plus(addressToSync.provinceCode)
                .plus("_").plus(addressToSync.wardCode)
                .plus("_").plus(addressToSync.recipientName)
                .plus("_").plus(addressToSync.recipientPhone)

            // The key is already known, either as a marker from the legacy file or from an earlier
            // address in this run, so this address is skipped.
            if (syncedKeys.contains(syncId)) {
                Observable.just(false)
            } else {
                syncedKeys.add(syncId)

                val locationInput = LocationInput.builder()
                    .fullName(addressToSync.recipientName)
                    .phoneNumber(addressToSync.recipientPhone)
                    .address(addressToSync.address)
                    .districtCode(addressToSync.districtCode)
                    .latitude(addressToSync.latitude.toString())
                    .locationType(
                        when (addressToSync.locationType) {
                            Address2.LocationType.APARTMENT -> LocationType.APARTMENT
                            Address2.LocationType.LANDED -> LocationType.LANDED
                            Address2.LocationType.OFFICE -> LocationType.OFFICE
                        }
                    )
                    .longitude(addressToSync.longitude.toString())
                    .no(addressToSync.no)
                    .placeName(addressToSync.name)
                    .provinceCode(addressToSync.provinceCode)
                    .wardCode(addressToSync.wardCode).build()

                val mutation = CreateAddressBookMutation.builder()
                    .setAddressBookInput(locationInput).build()

                remoteDataSource.apolloWrapper.mutate(mutation)
                    .map {
                        // The marker is written only after the server accepts the address; the
                        // code checks only that the key exists.
                        prefs.edit().putString(syncId, "").apply()
                        true
                    }
                    .toObservable()
            }
        }
    }

    @Suppress("LongParameterList")
    fun updateAddressBook(
        addressBook: AddressBook?,
        areaCode: String?,
        locationType: LocationType?,
        no: String?,
        address: String?,
        provinceCode: String?,
        districtCode: String?,
        wardCode: String?,
        latitude: String?,
        longitude: String?,
        contactName: String?,
        contactPhone: String?,
        name: String?
    ): Single<Boolean> {
        // areaCode goes in as the place name and name as the unit. The id comes from the existing
        // book, and is null when a new one is created.
        val locationInput = LocationInput.builder()
            .fullName(contactName)
            .phoneNumber(contactPhone)
            .placeName(areaCode)
            .locationType(locationType)
            .no(no)
            .address(address)
            .provinceCode(provinceCode)
            .districtCode(districtCode)
            .wardCode(wardCode)
            .latitude(latitude)
            .longitude(longitude)
            .id(addressBook?.id)
            .unit(name).build()

        // An existing book is updated; a null book creates a new one from the same input.
        val mutation = if (addressBook != null) {
            UpdateAddressBookMutation.builder()
                .setAddressBookInput(locationInput).build()
        } else {
            CreateAddressBookMutation.builder()
                .setAddressBookInput(locationInput).build()
        }

        return remoteDataSource.apolloWrapper.mutate(mutation)
            .map { clearSelection(addressBook == null) }
            .map { localDataSource.userInfo?.customerId }
            .flatMap { customerId ->
                loadFromServer(customerId)
            }
    }

    /**
     * The address form's save: the building or company goes in as the place name and the room
     * number as the unit; a null address creates a new entry.
     */
    @Suppress("LongParameterList")
    fun saveAddress(
        address: AddressBook?,
        company: String?,
        houseType: LocationType?,
        houseNumber: String?,
        streetName: String?,
        provinceCode: String?,
        districtCode: String?,
        wardCode: String?,
        latitude: String?,
        longitude: String?,
        recipientName: String?,
        recipientPhone: String?,
        roomNumber: String?
    ): Single<Boolean> = updateAddressBook(address, company, houseType, houseNumber, streetName, provinceCode,
        districtCode, wardCode, latitude, longitude, recipientName, recipientPhone, roomNumber)

    /**
     * Deleting is followed by a reload. If the deleted book was selected, its id is no longer in
     * the list, so the first remaining book becomes selected.
     */
    fun deleteAddressBook(model: AddressBook): Single<Boolean> {
        val mutation = DeleteAddressBookMutation.builder()
            .id(model.id).build()

        return remoteDataSource.apolloWrapper.mutate(mutation)
            .map { localDataSource.userInfo?.customerId }
            .flatMap { customerId ->
                loadFromServer(customerId)
            }
    }

    private fun clearSelection(isNew: Boolean): Boolean {
        if (isNew) {
            preferences.edit().remove(KEY_SELECTED_ADDRESS_ID).apply()
        }
        return true
    }

    companion object {
        /**
         * Keys in the "AddressBook" preferences file.
         */
        private const val KEY_IS_SYNCED = "IS_SYNCED"
        private const val KEY_SELECTED_ADDRESS_ID = "SELECTED_ADDRESS_ID"
    }
}
