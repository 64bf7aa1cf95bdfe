/*
 * Lets the user choose an address for the checkout step: a list shows a pickup-location group, a
 * saved-address group and a search header, and a child container swaps between a map or suggestion
 * search, a manual input form and a delivery-area notice. onViewCreated sets up the adapter and
 * observes the host's selected-place and shipping-address LiveData, plus a config stream whose
 * "enable" value decides whether a list selection opens the search fragment or the input form. A
 * shipping-address result without a checkout opens the input form with a ShippingAddress; one with
 * a checkout opens the delivery-area notice with the address shown in red. inputFragment.isEnabled
 * serves as the mode flag that handleConfirm reads, while hasSavedAddress and each item's
 * isSelected record the list choice. The injected fields must be set before the view is created,
 * because several lazy values read them once and keep what they got.
 */
package app.address.select

import address.AddressAddFragment
import app.checkout.ExpandableAddressItem
import app.checkout.StoreAddressItem as PickupLocationItem
import app.checkout.SavedAddressItem
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import address.autocomplete.AutoCompleteFragment
import app.di2.BaseFragment
import app.checkout2.CheckoutStep
import com.sylatra.consumer.R
import com.sylatra.data.type.MapType
import com.sylatra.presentation.scope.activity.checkout.CheckoutActivity
import com.sylatra.presentation.scope.fragment.checkout.input.InputAddressFragment
import com.sylatra.widgets.logError
import com.google.android.libraries.places.api.Places
import com.sylatra.consumer.R.id as ViewIds
import app.core.diacriticsPattern
import app.core.districtPattern
import app.core.hcmcAddressPattern
import app.core.hcmcDistrictPattern
import app.configuration.WeakItemDecoration as OffsetItemDecoration
import app.model2.AddressBook
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.ext.reportError
import app.mutation.PrepareCheckoutAddressMutation
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.text.Normalizer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import app.prefs.LocalDataSource
import app.model.PlaceAddress
import app.model.ProvinceList
import app.model.ShippingAddress
import app.communicator.FragmentCommunicator
import com.google.common.base.Optional
import app.cart.AddressRepository
import app.cart.AnalyticsEvents
import app.search2.SearchAddressItem
import suggest.DeliveryAreaFragment
import address2.SuggestAddressFragment
import app.android.TimeSlotFragment

/**
 * A fragment for selecting user's address.
 */
class SelectAddressFragment : BaseFragment(), OffsetItemDecoration.OffsetListener, FlexibleAdapter.OnItemClickListener,
    SavedAddressItem.SavedAddressCallback, SearchAddressItem.SearchAddressCallback, PickupLocationItem.StoreAddressCallback,
    ExpandableAddressItem.ExpandListener, InputAddressFragment.AddressEditListener, View.OnKeyListener {

    /**
     * Subscription to the search-address config stream, kept apart from disposables and disposed
     * in onDestroyView.
     */
    private var suggestSubscription: Disposable? = null
    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    /**
     * Source of the saved-address LiveData; it is read both once, as a snapshot by savedAddresses,
     * and continuously by observeSavedAddresses.
     */
    @JvmField
    var savedAddressViewModel: AddressRepository? = null

    /**
     * Supplies configuration, provinces, pickup locations and the config stream; every lazy value
     * below that reads it keeps null forever if it is unset on first access.
     */
    @JvmField
    var checkoutViewModel: LocalDataSource? = null

    /**
     * Callback target for every user decision made here; when it is null, confirm, place selection
     * and district checks do nothing.
     */
    @JvmField
    var host: AddressHost? = null

    private var items: ArrayList<IFlexible<*>>? = null
    /**
     * Short name of the last street_number component of the selected place; reset to null on each
     * new place and used as the street in Google mode.
     */
    private var streetNumber: String? = null
    /**
     * Last place accepted by applyPlace; a later place without address components leaves it
     * unchanged.
     */
    private var selectedPlace: PlaceAddress? = null
    /**
     * Latest config value; only the exact string "enable" selects the map or search path, and any
     * other value, or null, selects the input form.
     */
    private var searchState: String? = null
    /**
     * Three states: null before any choice and after the view is destroyed, false after
     * clearSelections, and true after a saved or pickup item is clicked; handleConfirm treats null
     * like false.
     */
    private var hasSavedAddress: Boolean? = null
    /**
     * Main-thread handler, used so that the delayed replaceWithSearch can be cancelled in
     * onDestroyView before it commits against a destroyed view.
     */
    private val configHandler = Handler(Looper.getMainLooper())
    private val replaceWithSearchRunnable = Runnable { replaceWithSearch() }

    private val apiKey: String? by lazy {
        checkoutViewModel?.getConfiguration()?.goongApiKey
    }
    private val mapKey: String by lazy {
        // Falls back to the "GOOGLE"-independent default constant when no configuration or key is
        // present.
        checkoutViewModel?.getConfiguration()?.mapBrivinixApp ?: "GOONG"
    }
    private val mapType: MapType by lazy {
        // valueOf throws IllegalArgumentException if the configured string is not the exact name
        // of a MapType constant.
        MapType.valueOf(mapKey)
    }
    private val inputFragment: InputAddressFragment by lazy {
        InputAddressFragment()
    }
    private val deliveryAreaFragment: DeliveryAreaFragment by lazy {
        DeliveryAreaFragment()
    }
    private val checkoutInfo: ProvinceList? by lazy {
        checkoutViewModel?.getProvinces()
    }
    private val pickupLocations: List<String>? by lazy {
        checkoutViewModel?.pickupLocations
    }
    private val savedAddresses: List<AddressBook>? by lazy {
        // Snapshot of the LiveData value taken on first access; later changes arrive only through
        // observeSavedAddresses.
        savedAddressViewModel?.savedAddresses?.value
    }
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }
    private val suggestHeader: SearchAddressItem by lazy {
        // Created lazily because getString needs the fragment to be attached; the same header
        // instance is reused on every list rebuild.
        SearchAddressItem(
            host,
            getString(R.string.title_find_address_suggest),
            this
        )
    }

    companion object {
        /**
         * Returns a receiver that, when handled, opens CheckoutActivity carrying the given
         * checkout id and order note as extras.
         */
        fun createLauncher(checkoutId: String, orderNote: String): FragmentCommunicator.Receiver =
            CheckoutLauncher(checkoutId, orderNote)
    }

    private class CheckoutLauncher(private val checkoutId: String, private val orderNote: String) : FragmentCommunicator.Receiver {
        /**
         * Reads the activity from the target, starts CheckoutActivity with CHECKOUT_ID and
         * ORDER_NOTE, and reports the request as handled by returning true.
         */
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            val context = info.getActivity()
            context.startActivity(Intent(context, CheckoutActivity::class.java).apply {
                putExtra("CHECKOUT_ID", checkoutId)
                putExtra("ORDER_NOTE", orderNote)
            })
            return true
        }
    }

    /**
     * Contract the containing screen implements: it supplies selected-place and shipping-address
     * LiveData and address text, and it receives confirmations, selections and checkout-step
     * changes.
     */
    interface AddressHost :
        SearchAddressItem.OnAddressSearchListener, SuggestAddressFragment.SuggestionSource,
        AutoCompleteFragment.Callback {
        fun resetAddressSearch()
        fun getSelectedAddressText(): String?
        fun confirmAddress(confirmed: Boolean)
        fun getDistrictCheckText(): String?
        fun selectAddress(
            storeId: String?,
            selectedAddress: AddressBook?,
            action: () -> Unit
        )

        fun onPlaceSelected(placeId: String?)
        fun setCheckoutStep(step: CheckoutStep)
        fun getShippingAddressResult(): LiveData<PrepareCheckoutAddressMutation.PrepareCheckoutShippingAddress>?
        fun getSelectedPlace(): LiveData<PlaceAddress>?
    }

    private fun removeAccents(input: CharSequence): String {
        // NFD splits accented letters into a base letter plus combining marks, so
        // diacriticsPattern can strip those marks; letters with no decomposition are left as they
        // are.
        val normalized = Normalizer.normalize(input, Normalizer.Form.NFD)
        val unaccented = diacriticsPattern.replace(normalized, "")
        return unaccented
    }

    private fun normalizeDStroke(input: String): String {
        // U+0111 and U+0110 have no canonical decomposition, so NFD leaves them untouched and they
        // have to be mapped to plain d and D here.
        return input
            .replace("\u0111", "d")
            .replace("\u0110", "D")
    }

    private fun buildItems(
        addressBooks: List<AddressBook>,
        searchFragment: SearchAddressItem
    ) {
        // Nothing is shown when there is no adapter or no province list; this drops even the
        // pickup group and the search header.
        val adapter = adapter ?: return
        val checkoutSignUpInfo = checkoutInfo ?: return
        val items: MutableList<IFlexible<*>> = mutableListOf()
        // Pickup group comes first, the saved group second and the search header last; a group is
        // added only when it has source data.
        if (!pickupLocations.isNullOrEmpty()) {
            val expandableItem = ExpandableAddressItem(
                getString(R.string.check_out_pickup_location),
                true,
                this
            )
            pickupLocations?.forEach { pickupLocation ->
                expandableItem.addSubItem(
                    PickupLocationItem(
                        expandableItem,
                        pickupLocation,
                        this
                    )
                )
            }
            items.add(expandableItem)
        }
        if (addressBooks.isNotEmpty()) {
            val expandableItem = ExpandableAddressItem(
                getString(R.string.check_out_saved_address),
                false,
                this
            )
            // Addresses with an empty id are skipped; if the province list is empty, every address
            // is skipped, but the saved group header is still added.
            addressBooks.forEach { address ->
                if (!address.id.isEmpty() && checkoutInfo.isNullOrEmpty().not()
                ) {
                    val item = SavedAddressItem(
                        expandableItem,
                        address,
                        checkoutSignUpInfo,
                        this
                    )
                    expandableItem.addSubItem(item)
                }
            }
            items.add(expandableItem)
        }

        items.add(searchFragment)
        // Replaces the whole data set, so each call rebuilds every group and any earlier selection
        // state lives only in the new item objects.
        adapter.updateDataSet(items)
    }

    // Returns "" for a missing address and null when no part matches a district pattern.
    private fun applySuggestionsOf(input: String?): String? {
        if (input == null) return ""
        var district: String? = null
        // Each comma-separated part is trimmed, stripped of accents and of the d-stroke, and then
        // tested; when several parts match, the last one wins. For example, if parts two and three
        // both match, part three's normalized text is returned.
        input.split(",").forEach { line ->
            val component = line.trim()
            val normalized = normalizeDStroke(removeAccents(component))

            if (normalized.matches(districtPattern) ||
                normalized.matches(hcmcDistrictPattern) ||
                normalized.matches(hcmcAddressPattern)
            ) {
                district = normalized
            }
        }
        return district
    }

    private fun buildAreaDeliveryText(): String {
        // Lists only the districts of the first province, joined by ", ". For example, districts
        // A, B and C give "A, B, C", and a missing or empty list gives "".
        val provinces = checkoutInfo
        var text = ""
        if (!provinces.isNullOrEmpty()) {
            val districts = provinces[0]?.districts
            if (!districts.isNullOrEmpty()) {
                for (j in districts.indices) {
                    text += if (j == districts.size - 1) {
                        "${districts[j].name}"
                    } else {
                        "${districts[j].name}, "
                    }
                }
            }
        }
        return text
    }

    private fun applyPlace(place: PlaceAddress?) {
        // Any missing level, whether the place, the library place or its components, returns early
        // and leaves selectedPlace and streetNumber as they were.
        place ?: return
        val googlePlace = place.place ?: return
        val addressComponents = googlePlace.addressComponents ?: return
        val components = addressComponents.asList()
        selectedPlace = place
        streetNumber = null
        host?.onPlaceSelected(googlePlace.id)
        for (i in components.indices) {
            val component = components[i]
            // Only the first type of each component is read, so every component needs at least one
            // type; only street_number is kept, and the other listed cases do nothing.
            when (component.types[0]) {
                "route" -> {}
                "street_number" -> {
                    streetNumber = addressComponents.asList()[i].shortName ?: ""
                }
                "administrative_area_level_1" -> {}
                "administrative_area_level_2" -> {}
            }
        }
    }

    private fun sendDistrictCheck(checkout: PrepareCheckoutAddressMutation.PrepareCheckoutShippingAddress?) {
        val fieldShowText: String?
        val fieldDistrictCheck: String?
        if (mapType == MapType.GOOGLE) {
            fieldShowText = selectedPlace?.address
            val fieldDistrictRemove = checkout?.mailingAddress?.district?.name
            val fieldDistrictRemove1 = checkout?.mailingAddress?.ward?.name
            // The district comes from the checkout's mailing district, else from the matching part
            // of the place address, else from the place name, else "". The ward is then appended
            // with no separator, so "D1" and "W2" give "D1W2".
            val districtName = fieldDistrictRemove ?: applySuggestionsOf(selectedPlace?.address)
                ?: selectedPlace?.place?.name ?: ""
            fieldDistrictCheck = districtName + (fieldDistrictRemove1 ?: "")
        } else {
            fieldShowText = host?.getSelectedAddressText()
            fieldDistrictCheck = host?.getDistrictCheckText()
        }
        val bundle = Bundle()
        bundle.putString("AREA_DELIVERY", buildAreaDeliveryText())
        bundle.putString("FIELD_DISTRICT_CHECK", fieldDistrictCheck)
        // false selects the delivery-area branch of showFieldText, which shows the text in red.
        showFieldText(fieldShowText, false, bundle)
    }

    private fun handleConfirm() {
        // Confirm needs both the adapter and the host; without either, the click is ignored.
        val adapter = adapter ?: return
        val host = host ?: return
        val adapterSize = adapter.itemCount
        // A disabled inputFragment means the input form or a district-free state is showing, so
        // confirmation goes straight to the host without reading the list.
        if (inputFragment.isEnabled.not()) {
            host.confirmAddress(true)
        } else if (inputFragment.isEnabled && adapterSize > 0) {
            var handled = false
            // Only the first item that triggers a branch acts; handled makes later iterations
            // return at once, because return@forEach only skips the current item.
            adapter.currentItems.forEach { item ->
                if (handled) return@forEach
                val savedAddressItem = item as? SavedAddressItem
                val pickupLocationItem = item as? PickupLocationItem
                if (savedAddressItem != null && savedAddressItem.isSelected) {
                    handled = true
                    AnalyticsEvents.logCheckoutSelectAddress(
                        savedAddressItem.addressText,
                        getString(R.string.check_out_saved_address)
                    )
                    // A saved address is passed with a null store id, and the time-slot screen
                    // opens only when the host runs the callback.
                    host.selectAddress(
                        null,
                        savedAddressItem.data
                    ) {
                        TimeSlotFragment.launch(this@SelectAddressFragment)
                    }
                } else if (pickupLocationItem != null && pickupLocationItem.isSelected) {
                    handled = true
                    AnalyticsEvents.logCheckoutSelectAddress(
                        pickupLocationItem.name,
                        getString(R.string.check_out_pickup_location)
                    )
                    // A pickup location is passed by name as the store id, with no address book
                    // entry.
                    host.selectAddress(
                        pickupLocationItem.name,
                        null
                    ) {
                        TimeSlotFragment.launch(this@SelectAddressFragment)
                    }
                } else if (hasSavedAddress != true) {
                    handled = true
                    host.confirmAddress(true)
                }
            }
        }
    }

    private fun sendShippingAddress(checkout: PrepareCheckoutAddressMutation.PrepareCheckoutShippingAddress?) {
        val mailingAddress = checkout?.mailingAddress

        val displayText: String?
        val buildingName: String?
        val streetName: String?

        if (mapType == MapType.GOOGLE) {
            displayText = selectedPlace?.address
            buildingName = selectedPlace?.place?.name
            streetName = streetNumber
        } else {
            displayText = host?.getSelectedAddressText()
            streetName = mailingAddress?.address
            buildingName = null
        }

        val wardCode = mailingAddress?.ward?.code
        val wardName = mailingAddress?.ward?.name
        val districtCode = mailingAddress?.district?.code
        val districtName = mailingAddress?.district?.name
        val provinceCode = mailingAddress?.province?.code
        val provinceName = mailingAddress?.province?.name
        val locationType = mailingAddress?.locationType?.toString()

        // Ward, district, province, location type and coordinates all come from the mailing
        // address and stay null when it is absent; building and street default to "".
        val shippingAddress = ShippingAddress(
            wardCode,
            wardName,
            districtCode,
            districtName,
            provinceCode,
            provinceName,
            locationType,
            buildingName ?: "",
            streetName ?: "",
            mailingAddress?.address,
            mailingAddress?.latitude,
            mailingAddress?.longitude
        )
        val bundle = Bundle().apply {
            clear()
            putSerializable("KEY_SHIPPING_ADDRESS_MODEL", shippingAddress)
        }

        // true selects the input-form branch, which receives this bundle as its arguments.
        showFieldText(displayText, true, bundle)
    }

    private fun showInputFragment() {
        // Marks input mode, so a later confirm goes straight to host.confirmAddress.
        inputFragment.isEnabled = false
        childFragmentManager.beginTransaction().replace(R.id.frameContainer, inputFragment).addToBackStack(null)
            .commit()
    }

    private fun replaceWithSearch() {
        // Registers this fragment so that edit requests from the form clear list selections, and
        // this also covers the showFieldText path, which reuses the same instance.
        inputFragment.addressEditListener = this
        childFragmentManager.beginTransaction().replace(R.id.frameContainer, inputFragment).addToBackStack(null)
            .commitAllowingStateLoss()
    }

    private fun refreshPanel() {
        // After a list selection, "enable" shows the map or suggestion search, and any other
        // config shows the input form.
        if (searchState == "enable") {
            showMapView()
        } else {
            replaceWithSearch()
        }
        hideKeyboard()
    }

    private fun observeSuggestConfig() {
        // Replacing the field drops the previous Disposable without disposing it, so this is meant
        // to run once per view.
        suggestSubscription = checkoutViewModel
            ?.observeSearchAddrCheckout()
            ?.subscribe(::dispatchConfigSuccess) { dispatchConfigError(it) }
    }

    private fun dispatchConfigSuccess(config: String) {
        searchState = config
        // "enable" shows the header inputs and adds the search fragment immediately; any other
        // value hides them and swaps in the input form 500 ms later, through the cancellable
        // runnable.
        if (setOf("enable").contains(searchState)) {
            suggestHeader.setHideInputs(false)
            addMapView()
        } else {
            suggestHeader.setHideInputs(true)
            configHandler.postDelayed(replaceWithSearchRunnable, 500)
        }
        // Clears the header's search text on every config value.
        suggestHeader.getItemView()?.findViewById<EditText>(ViewIds.searchAddressInput)?.setText("")
    }

    private fun dispatchConfigError(error: Throwable) {
        logError(javaClass, "ErrorGetSuggestConfig: ${error.message}")
    }

    private fun showMapView() {
        // The confirm button is shown again unless the delivery-area fragment has been hidden;
        // showFieldText hides the button when it shows that fragment.
        if (!deliveryAreaFragment.isHidden) {
            view?.findViewById<TextView>(ViewIds.confirmButton)?.visibility = View.VISIBLE
        }
        // Marks list mode, so handleConfirm reads the selected items.
        inputFragment.isEnabled = true
        if (mapType == MapType.GOOGLE) {
            // A new search fragment is created on every call, and the host is passed in for Google
            // mode.
            childFragmentManager.beginTransaction().replace(R.id.frameContainer, SuggestAddressFragment(host))
                .addToBackStack(null).commit()
        } else {
            childFragmentManager.beginTransaction().replace(R.id.frameContainer, AutoCompleteFragment())
                .addToBackStack(null).commit()
        }
    }

    private fun addMapView() {
        // Uses add rather than replace and pushes no back-stack entry, so this first search
        // fragment is the base layer that later replacements stack on.
        if (mapType == MapType.GOOGLE) {
            childFragmentManager.beginTransaction().add(R.id.frameContainer, SuggestAddressFragment(host))
                .commitAllowingStateLoss()
        } else {
            childFragmentManager.beginTransaction().add(R.id.frameContainer, AutoCompleteFragment())
                .commitAllowingStateLoss()
        }
    }

    private fun applySuggestions(
        items: Optional<List<AddressBook>>,
        searchFragment: SearchAddressItem
    ) {
        // An absent Optional leaves the current list untouched instead of clearing it.
        val safeList = items.orNull() ?: return
        buildItems(safeList, searchFragment)
    }

    private fun showInitialSuggestions(searchFragment: SearchAddressItem) {
        // With neither saved addresses nor pickup locations, only the search header is shown;
        // otherwise the regular groups are built from the snapshot.
        if (savedAddresses.isNullOrEmpty() && pickupLocations.isNullOrEmpty()) {
            val item = arrayListOf<IFlexible<*>>()
            item.add(searchFragment)
            adapter?.updateDataSet(item, true)
            return
        }

        val safeList = savedAddresses ?: mutableListOf()
        buildItems(safeList, searchFragment)
    }

    private fun observeSavedAddresses(searchFragment: SearchAddressItem) {
        // Observable.create stores its emitter only when subscribed, and the subscribe below runs
        // before the LiveData observer, so the emitter is set before any list arrives.
        val addressEmitter = AtomicReference<ObservableEmitter<Optional<List<AddressBook>>>?>()
        val addressObservable = Observable.create<Optional<List<AddressBook>>> { emitter ->
            addressEmitter.set(emitter)
        }

        disposables.add(
            addressObservable
                .debounce(100, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data -> applySuggestions(data, searchFragment) },
                    { error ->
                        error.reportError()
                        handleError(error)
                    }
                )
        )
        // Every LiveData update is passed to ListUpdateFunction together with the emitter
        // reference; the observer is tied to the view lifecycle.
        val listUpdate = ListUpdateFunction(addressEmitter)
        savedAddressViewModel
            ?.savedAddresses
            ?.observe(viewLifecycleOwner) { listUpdate(it) }
    }

    private fun showFieldText(fieldText: String?, isCheckDistrict: Boolean?, bundle: Bundle) {
        // true shows the input form with plain text and the shipping-address bundle; false shows
        // the delivery-area notice with the whole text in red and hides confirm.
        if (isCheckDistrict!!) {
            view?.findViewById<EditText>(
                ViewIds.searchAddressInput
            )?.setText(fieldText)
            // The same inputFragment instance is reused, so each call replaces its arguments
            // before it is shown again.
            inputFragment.arguments = bundle
            inputFragment.isEnabled = false
            hideKeyboard()
            childFragmentManager.beginTransaction().replace(
                R.id.frameContainer,
                inputFragment
            ).addToBackStack(null).commit()
        } else {
            view?.findViewById<TextView>(
                ViewIds.confirmButton
            )?.visibility = View.GONE
            // A null text still produces an empty spannable, and the red span is applied only when
            // text exists, covering it from index 0 to its length.
            val text = SpannableString(fieldText ?: "")
            fieldText?.let {
                text.setSpan(
                    ForegroundColorSpan(Color.RED),
                    0,
                    it.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            view?.findViewById<EditText>(ViewIds.searchAddressInput)?.setText(text)
            deliveryAreaFragment.arguments = bundle
            hideKeyboard()
            childFragmentManager.beginTransaction().replace(R.id.frameContainer, deliveryAreaFragment)
                .addToBackStack(null).commit()
            // Re-enables list mode after the notice is shown, so confirm goes back to reading
            // selections.
            inputFragment.isEnabled = true
        }
    }

    private fun clearSelections() {
        val adapter = adapter ?: return
        val adapterSize = adapter.itemCount
        // Walks only the adapter's current positions and deselects every saved or pickup item
        // found there; other item types are ignored.
        for (position in 0 until adapterSize) {
            val addressItem = this.adapter?.getItem(position) as? SavedAddressItem
            val pickAddressItem = this.adapter?.getItem(position) as? PickupLocationItem
            addressItem?.isSelected = false
            pickAddressItem?.isSelected = false
        }
        hasSavedAddress = false
    }

    override fun onSearchFocus() {
        // Focusing search drops any list choice and collapses the groups before the keyboard
        // opens.
        clearSelections()
        adapter?.collapseAll()
        showKeyboard()
        // When the delivery-area notice is showing and the input form is hidden, focus returns to
        // the search fragment and the keyboard is closed again.
        if (!deliveryAreaFragment.isHidden && inputFragment.isHidden) {
            showMapView()
            hideKeyboard()
        }
    }

    override fun onEditRequested() {
        // Editing in the input form invalidates any list selection.
        clearSelections()
    }

    /** The keyboard's search key closes the keyboard, as KEYCODE_SEARCH does in onKey. */
    override fun onSearchSubmit() {
        hideKeyboard()
    }

    /** Clearing the search box also clears the host's search text. */
    override fun onSearchClear() {
        host?.clearSearch()
    }

    /** Opening a group closes the keyboard, as a click on the group does. */
    override fun onExpanded() {
        hideKeyboard()
    }

    override fun onChildrenShown() {
        // Nothing to do: the sub-items bind their own selection state.
    }

    override fun onCollapsed() {
        // Nothing to do: selections are cleared when the group is clicked (onItemClick).
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Only group rows react; clicking one deselects all of its children, whether the group is
        // opening or closing.
        val expandableItem = adapter?.getItem(position) as? ExpandableAddressItem
        expandableItem?.subItems?.forEach { subItem ->
            if (subItem is PickupLocationItem) subItem.isSelected = false
            if (subItem is SavedAddressItem) subItem.isSelected = false
        }
        hideKeyboard()
        // Reports every click as consumed.
        return true
    }

    fun hideKeyboard() {
        // Hides the IME for whichever view has focus, clears focus on the search input if it lies
        // within that view, and then sets the window to keep the keyboard hidden.
        activity?.let { act ->
            act.currentFocus?.let { view ->
                val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
                view.findViewById<EditText>(
                    ViewIds.searchAddressInput
                )?.clearFocus()
            }

            // This soft-input mode stays on the activity window after the fragment leaves.
            act.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    override fun onStoreAddressClick(item: PickupLocationItem) {
        val adapter = adapter ?: return
        val adapterSize = adapter.itemCount
        // Marks a list choice, so that handleConfirm's fallback branch no longer confirms without
        // a selection.
        hasSavedAddress = true
        for (position in 0 until adapterSize) {
            val pickAddressItem = this.adapter?.getItem(position) as? PickupLocationItem
            val addressItem = this.adapter?.getItem(position) as? SavedAddressItem
            addressItem?.isSelected = false
            // Exactly the clicked pickup item ends up selected, and every saved item is cleared,
            // so only one kind of choice is active at a time.
            if (pickAddressItem != null && pickAddressItem == item) {
                pickAddressItem.isSelected = true
            } else if (pickAddressItem != null && pickAddressItem != item) {
                pickAddressItem.isSelected = false
            }
        }
        // The panel changes according to searchState, so what the user sees after the click
        // depends on the last config value.
        refreshPanel()
    }

    override fun onSavedAddressEdit(item: SavedAddressItem) {
        if (item != null) {
            // Hands tracker an add-address fragment built from the item's address data, then
            // clears the list choice.
            tracker?.register(AddressAddFragment.create(item.data))
            clearSelections()
        }
    }

    fun onMapRequested() {
        showMapView()
        hideKeyboard()
    }

    override fun onItemOffsets(
        position: Int,
        spanSize: Int,
        spanIndex: Int?,
        spanCount: Int?,
        outRect: Rect?,
        view: View?
    ) {
        // Do nothing.
    }

    fun showKeyboard() {
        // Focus is requested before the IME is shown, since showSoftInput acts on the view that
        // will receive input.
        view?.findViewById<EditText>(ViewIds.searchAddressInput)?.requestFocus()
        view?.findViewById<EditText>(ViewIds.searchAddressInput)?.isFocusable = true
        view?.findViewById<EditText>(ViewIds.searchAddressInput)?.let { input ->
            val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.select_address_fragment, container, false)
    }

    override fun onDestroyView() {
        // Resets the per-view state so that a recreated view starts with no config value and no
        // choice.
        searchState = null
        hasSavedAddress = null
        disposables.clear()
        // Disposes the config subscription and cancels the pending replaceWithSearch, so neither
        // can touch fragments after the view is gone.
        suggestSubscription?.takeIf { !it.isDisposed }?.dispose()
        configHandler.removeCallbacks(replaceWithSearchRunnable)

        savedAddressViewModel?.savedAddresses?.removeObservers(viewLifecycleOwner)
        host?.getShippingAddressResult()?.removeObservers(viewLifecycleOwner)
        host?.getSelectedPlace()?.removeObservers(viewLifecycleOwner)
        // Host cleanup runs before super.onDestroyView, while viewLifecycleOwner is still
        // available for removing observers.
        host?.resetAddressSearch()
        super.onDestroyView()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_SEARCH) {
            hideKeyboard()
        }
        // Consumes every key event on the root view, and the search key also closes the keyboard.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        items = arrayListOf()
        // The adapter must exist before showInitialSuggestions and observeSavedAddresses run,
        // because buildItems returns early without it.
        adapter = FlexibleAdapter(null, this)
        // Places is initialized only when a configured key exists; this is the first read of the
        // lazy apiKey.
        apiKey?.let { Places.initialize(requireContext(), it) }
        view.findViewById<RecyclerView>(
            ViewIds.addressList
        ).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(
            ViewIds.addressList
        ).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(
            ViewIds.addressList
        ).adapter = adapter
        view.findViewById<RecyclerView>(
            ViewIds.addressList
        ).addItemDecoration(OffsetItemDecoration(this))

        view.setOnKeyListener(this)

        host?.getSelectedPlace()?.observe(viewLifecycleOwner) { result ->
            applyPlace(result)
        }
        // A result without a checkout opens the input form with a ShippingAddress, and a result
        // with one opens the delivery-area check; a null result is ignored.
        host?.getShippingAddressResult()?.observe(viewLifecycleOwner) { result ->
            if (result != null && result.checkout == null) sendShippingAddress(result)
            if (result != null && result.checkout != null) sendDistrictCheck(result)
        }
        host?.setCheckoutStep(CheckoutStep.Address)

        view.findViewById<TextView>(ViewIds.confirmButton).setOnClickListener {
            handleConfirm()
        }
        val searchFragment: SearchAddressItem = suggestHeader
        // The list is first shown from the snapshot and is then kept current by the debounced
        // observer.
        showInitialSuggestions(
            searchFragment = searchFragment
        )
        observeSavedAddresses(
            searchFragment = searchFragment
        )
        // Started last, because its callbacks swap child fragments and update the header that was
        // bound above.
        observeSuggestConfig()
    }

    fun onInputAddressRequested() {
        // Opens the input form only when the host has no selected place yet; the keyboard is
        // closed in either case.
        if (host?.getSelectedPlace()?.value == null) {
            showInputFragment()
        }
        hideKeyboard()
    }

    fun onPickOnMapClicked() {
        onMapRequested()
    }

    override fun onSavedAddressSelect(item: SavedAddressItem) {
        val adapter = adapter ?: return
        val adapterSize = adapter.itemCount
        // Mirror of onStoreAddressClick: exactly the clicked saved address ends up selected, every
        // pickup item is cleared, and the panel then follows searchState.
        hasSavedAddress = true
        for (position in 0 until adapterSize) {
            val pickAddressItem = this.adapter?.getItem(position) as? PickupLocationItem
            val addressItem = this.adapter?.getItem(position) as? SavedAddressItem
            pickAddressItem?.isSelected = false
            if (addressItem != null && addressItem == item) {
                addressItem.isSelected = true
            } else if (addressItem != null && addressItem != item) {
                addressItem.isSelected = false
            }
        }
        refreshPanel()
    }
}
