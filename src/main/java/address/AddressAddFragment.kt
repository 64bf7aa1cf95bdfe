package address

import android.graphics.Rect
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di2.InjectingFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.type.LocationType
import com.sylatra.ui.activity.single.SingleStackActivity
import com.google.android.gms.maps.model.LatLng
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.configuration.WeakItemDecoration
import app.progress.ProgressDialogFragment
import app.model2.AddressBook
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.ext.hide
import app.ext.setColorSpanForText
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import app.receiver.list.ReceiverListHeader
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.model.District
import app.model.MapLocation
import app.model.Province
import app.model.Region
import address.picker.DistrictPickerDialog
import address.picker.ProvincePickerDialog
import address.picker.WardPickerDialog
import app.prefs.LocalDataSource
import app.cart.AddressRepository

/**
 * Builds the add/edit address form as a RecyclerView list of input rows, validates it, geocodes
 * the typed address and saves it through the repository. It also acts as the item-offset,
 * item-click, house-type and header listener for the rows it builds.
 */
class AddressAddFragment : InjectingFragment(), WeakItemDecoration.OffsetListener, FlexibleAdapter.OnItemClickListener, AddressTypeButtons.TypeSelectListener, ReceiverListHeader.ReceiverHeaderListener {

    /**
     * Read through null checks. saveAddress returns without doing anything when this is null, and
     * selectedAddressLazy takes its list of saved addresses from it.
     */
    @JvmField
    var viewModel: AddressRepository? = null

    /**
     * submitAddress geocodes, and so saves, only when this is set.
     */
    @JvmField
    var geocoder: GeocodingService? = null

    /**
     * Supplies the province, district and ward tree used for name lookups, and the current
     * province name passed to the geocoder.
     */
    @JvmField
    var profile: LocalDataSource? = null

    // set once the address has been saved
    private var resumed = false

    /**
     * Kept so onDestroyView can dispose a save that is still running.
     */
    private var saveSubscription: Disposable? = null

    /**
     * Read once. If the profile has no current province at first access, the value stays null for
     * the fragment's life and submitAddress never geocodes.
     */
    private val provinceName by lazy {
        profile?.currentProvince?.name
    }

    /**
     * Null when the screen is launched without an address. This choice between adding and editing
     * drives the titles and the prefilled values.
     */
    private val recipientBookIdLazy by lazy {
        val args = arguments
        args?.getString("RECIPIENT_BOOK_ID")
    }

    /**
     * Looks up the edited entry once in the repository's current address list. If the list is not
     * loaded yet or has no matching id, the result stays null and every field starts empty. It is
     * also passed to saveAddress as the address being edited.
     */
    private val selectedAddressLazy by lazy {
        val bookId = recipientBookIdLazy
        if (bookId != null) {
            val list = viewModel?.addresses?.value
            return@lazy list?.firstOrNull { it.id == bookId }
        }
        return@lazy null
    }

    /**
     * The one mutable list shared with the adapter; onTypeSelected edits it in place and hands it
     * back through updateDataSet. Rows 0 to 3 are always header, name, phone and type buttons, so
     * the building-name and room rows sit at indices 4 and 5, which onTypeSelected relies on when
     * it inserts them.
     */
    private val itemsLazy by lazy {
        val items = ArrayList<IFlexible<*>>()

        items.add(titleHeaderLazy)
        items.add(recipientNameFieldLazy)
        items.add(recipientPhoneFieldLazy)
        items.add(locationTypeLazy)

        // Only the apartment and workplace types get a building-name row and a room row; a landed
        // house goes straight to house number.
        when (locationTypeLazy.getHouseType()) {
            AddressTypeButtons.HouseType.Apartment -> {
                items.add(apartmentItemLazy)
                items.add(roomNumberFieldLazy)
            }
            AddressTypeButtons.HouseType.Workplace -> {
                items.add(companyItemLazy)
                items.add(roomNumberFieldLazy)
            }
            else -> {
            }
        }
        items.add(houseNumberFieldLazy)
        items.add(streetNameFieldLazy)
        items.add(districtItemLazy)
        items.add(wardItemLazy)
        items.add(provinceItemLazy)
        return@lazy items
    }

    /**
     * The header takes this fragment as its listener, which is how onBind reaches
     * updateHeaderVisibility.
     */
    private val titleHeaderLazy by lazy {
        ReceiverListHeader(
                if (recipientBookIdLazy == null) R.string.profile_address_add_title else R.string.profile_address_edit_title,
                this
        )
    }

    /**
     * A missing argument means false, so a successful save then finishes the activity instead of
     * going back.
     */
    private val isCloseableLazy by lazy {
        arguments?.getBoolean("IS_CLOSEABLE") ?: false
    }

    private val recipientNameFieldLazy by lazy {
        ReceiverAddInput(
                text = selectedAddressLazy?.recipientName,
                validator = FormValidator().addRule(FormValidator.Rule.NotEmpty),
                hint = buildLabel(R.string.form_checkout_recipient_name, true),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        )
    }

    private val recipientPhoneFieldLazy by lazy {
        ReceiverAddInput(
                text = selectedAddressLazy?.recipientPhone,
                validator = FormValidator()
                        .addRule(FormValidator.Rule.NotEmpty)
                        .addRule(FormValidator.Rule.Phone),
                hint = buildLabel(R.string.form_checkout_recipient_phone, true),
                inputType = InputType.TYPE_CLASS_PHONE,
                imeOptions = 5
        )
    }

    /**
     * Maps the stored LocationType to the button state. Any other value, or no edited address,
     * starts as Landed.
     */
    private val locationTypeLazy by lazy {
        val aType = when(selectedAddressLazy?.locationType) {
            LocationType.OFFICE -> AddressTypeButtons.HouseType.Workplace
            LocationType.APARTMENT -> AddressTypeButtons.HouseType.Apartment
            else -> AddressTypeButtons.HouseType.Landed
        }
        AddressTypeButtons(this, houseType = aType)
    }

    /**
     * Prefilled only when the profile lists exactly one province; singleOrNull gives null for zero
     * or several, which leaves the text empty. restoreSelections later overwrites this from the
     * stored code.
     */
    private val provinceItemLazy by lazy {
        ComboBoxInputItem(
                text = profile?.getProvinces()?.singleOrNull()?.name ?: "",
                hint = buildLabel(R.string.checkout_address_province, true),
                validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        )
    }

    private val districtItemLazy by lazy {
        // Building this row also sets districtCode from the edited address as a side effect,
        // when the arguments hold no district code yet. This happens the first time the list is
        // built.
        if (arguments?.containsKey("ADDRESS_DISTRICT_CODE") != true) {
            districtCode = selectedAddressLazy?.districtCode
        }
        // Starts blank; restoreSelections fills in the name from districtCode after the list is
        // built.
        ComboBoxInputItem(
                text = "",
                hint = buildLabel(R.string.checkout_address_district, true),
                validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        )
    }

    private val wardItemLazy by lazy {
        // Like the district row, this sets wardCode from the edited address the first time it is
        // built, when the arguments hold no ward code yet.
        if (arguments?.containsKey("ADDRESS_WARD_CODE") != true) {
            wardCode = selectedAddressLazy?.wardCode
        }
        ComboBoxInputItem(
                text = "",
                hint = buildLabel(R.string.checkout_address_ward)
        )
    }

    /**
     * The workplace and apartment rows are separate items, but both prefill from the same
     * buildingName.
     */
    private val companyItemLazy by lazy {
        val address = selectedAddressLazy?.buildingName
        FilteredInputItem(
                filter = AddressTypeButtons.HouseType.Workplace.toString(),
                text = address,
                hint = buildLabel(R.string.checkout_address_company),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                imeOptions = 5
        )
    }

    private val apartmentItemLazy by lazy {
        val address = selectedAddressLazy?.buildingName
        FilteredInputItem(
                filter = AddressTypeButtons.HouseType.Apartment.toString(),
                text = address,
                hint = buildLabel(R.string.checkout_address_apartment),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                imeOptions = 5
        )
    }

    private val houseNumberFieldLazy by lazy {
        ReceiverAddInput(
                text = selectedAddressLazy?.houseNumber,
                hint = buildLabel(R.string.checkout_address_house_number, true),
                validator = FormValidator().addRule(FormValidator.Rule.NotEmpty),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                imeOptions = 5
        )
    }

    private val streetNameFieldLazy by lazy {
        ReceiverAddInput(
                text = selectedAddressLazy?.streetName,
                hint = buildLabel(R.string.checkout_address_street_name, true),
                validator = FormValidator().addRule(FormValidator.Rule.NotEmpty),
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS,
                imeOptions = 6
        )
    }

    /**
     * Room number starts as an empty string rather than null.
     */
    private val roomNumberFieldLazy by lazy {
        ReceiverAddInput(
                text = selectedAddressLazy?.roomNumber ?: "",
                validator = FormValidator().addRule(FormValidator.Rule.NotEmpty),
                hint = buildLabel(R.string.form_checkout_room_number, true),
                inputType = InputType.TYPE_CLASS_TEXT,
                imeOptions = 5
        )
    }

    /**
     * Falls back to 0 when the fragment has no context, so the asterisk span then gets color 0.
     */
    private val errorColorLazy by lazy {
        context?.let { ContextCompat.getColor(it, R.color.red) } ?: 0
    }

    /**
     * Fetched once by key from the communicator. Picker results arrive through this live data and
     * are dispatched in onViewCreated.
     */
    private val cityDistrictResultLazy: ResolvableLiveData<Any>? by lazy {
        communicator.fetch("RC_SELECTOR_CITY_DISTRICT_WARD")
    }

    /**
     * Set at the end of onViewCreated. SpanSizeLookup and onItemOffsets read it and fall back to
     * defaults while it is null.
     */
    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    private val handlerLazy by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Request code 4 is the one onCoordinatorResult handles itself.
     */
    override fun getPendingIds(): MutableList<Int> {
        return mutableListOf(4)
    }

    /**
     * A result for request code 4 goes to saveAddress, which ignores any data that is not a
     * LatLng. Other codes go to the superclass.
     */
    override fun onCoordinatorResult(requestCode: Int, resultCode: Int, data: Any?) {
        if (requestCode == 4) {
            saveAddress(data)
        } else {
            super.onCoordinatorResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.address_add_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The header check is posted to the main looper with a 100 ms delay instead of running
        // inline.
        handlerLazy.postDelayed({
            updateHeaderVisibility()
        }, 100)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(ViewIds.backButton).visibility = View.VISIBLE
        // Uses the same add/edit choice as titleHeaderLazy, so the toolbar and the header always
        // show the same title.
        view.findViewById<TextView>(ViewIds.toolbarTitle).text = getString(
                if (recipientBookIdLazy == null)
                    R.string.profile_address_add_title
                else
                    R.string.profile_address_edit_title)

        view.findViewById<TextView>(ViewIds.saveButton).setOnClickListener {
            submitAddress()
        }

        // Creating the adapter forces itemsLazy. That builds the district and ward rows, and their
        // side effects may copy the edited address's codes into the arguments.
        val adapter = FlexibleAdapter(itemsLazy, this)
        // Three columns let house number (1 span) and street name (2 spans) share one row, while
        // every other row spans all 3.
        val lm = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        lm.spanSizeLookup = SpanSizeLookup()
        view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = lm
        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(WeakItemDecoration(this))
        view.findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(ScrollListener())
        // Any layout change may move the header relative to the toolbar, so its visibility is
        // checked again.
        view.findViewById<RecyclerView>(ViewIds.recyclerView).addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            updateHeaderVisibility()
        }

        // Must run after itemsLazy is built, so the codes set by the district and ward rows are
        // already in the arguments when their names are looked up.
        restoreSelections()
        // Calls setValidState(false) on every text row, including the company and apartment rows
        // that may not be in the list yet.
        hideAllErrors()

        cityDistrictResultLazy?.observe(this, object : ResultObserver<Any> {
            override fun getRequestCode(): Int {
                return 3
            }

            // Province, District and Region results go to their handlers; anything else returns
            // false.
            override fun onChanged(t: Any?): Boolean {
                return when (t) {
                    is Province -> handleProvinceSelection(t)
                    is District -> handleDistrictSelection(t)
                    is Region -> handleWardSelection(t)
                    else -> false
                }
            }
        })

        this.adapter = adapter
    }

    private fun hideAllErrors() {
        recipientNameFieldLazy.setValidState(false)
        recipientPhoneFieldLazy.setValidState(false)
        companyItemLazy.setValidState(false)
        apartmentItemLazy.setValidState(false)
        streetNameFieldLazy.setValidState(false)
        houseNumberFieldLazy.setValidState(false)
        roomNumberFieldLazy.setValidState(false)
    }

    /**
     * Example: a required label "Street" becomes "Street *", while a label that already has an
     * asterisk is kept as is. Every "*" in it is then colored with errorColorLazy.
     */
    private fun buildLabel(stringId: Int, required: Boolean = false): SpannableStringBuilder {
        val label = getString(stringId)
        val builder = SpannableStringBuilder(
                if (required && !label.contains("*"))
                    "$label *"
                else
                    label
        )
        builder.setColorSpanForText(errorColorLazy, "*")
        return builder
    }

    private fun submitAddress() {
        // Stops at the first Validatable row that fails, with no geocoding or saving. Only rows
        // currently in the list are checked, so a company or apartment row that is not shown never
        // blocks submission.
        itemsLazy.forEach {
            if (it is Validatable && !it.isValid()) {
                return
            }
        }

        // The district is looked up from the stored codes only to get fallback coordinates.
        val province = profile?.getProvinces()?.find { it.code == provinceCode }
        val district = province?.districts?.find { it.code == districtCode }
        // Example: house "12", street "Main St", district "D1" and province "P" give "12 Main St,
        // D1, P".
        val address = "${houseNumberFieldLazy.getText()} ${streetNameFieldLazy.getText()}, ${districtItemLazy.getText()}, ${provinceItemLazy.getText()}"
        // When the district is not found, 0.0 is used for both coordinates.
        val latitude = district?.latitude ?: 0.0
        val longitude = district?.longitude ?: 0.0
        ProgressDialogFragment.show(activity)
        // Geocoding, and so saving, only happens when the profile has a current province name.
        // Otherwise the progress dialog shown above is hidden again.
        provinceName?.let { id ->
            geocoder?.geocode(address, latitude, longitude, id) { location, error ->
                if (error != null) {
                    ProgressDialogFragment.hide(activity)
                    handleError(error)
                    return@geocode
                }
                // A result with no location falls back to the district coordinates.
                saveAddress(LatLng(location?.latitude ?: latitude, location?.longitude ?: longitude))
            }
        } ?: ProgressDialogFragment.hide(activity)
    }

    /**
     * Receives coordinates either from the geocoder callback in submitAddress or from a
     * coordinator result with request code 4.
     */
    private fun saveAddress(value: Any?) {
        // A value that is not a LatLng, or a missing repository, ends the call before the progress
        // dialog is shown.
        val geocode = value as? LatLng ?: return
        val repository = viewModel ?: return
        ProgressDialogFragment.show(activity)
        // Company is sent only for apartment or workplace, taken from the row that matches the
        // current type. houseType follows the same choice, with LANDED for everything else.
        saveSubscription = repository.saveAddress(
                address = selectedAddressLazy,
                company = when (locationTypeLazy.getHouseType()) {
                    AddressTypeButtons.HouseType.Apartment -> apartmentItemLazy.getText()?.toString()
                    AddressTypeButtons.HouseType.Workplace -> companyItemLazy.getText()?.toString()
                    else -> null
                },
                houseType = when (locationTypeLazy.getHouseType()) {
                    AddressTypeButtons.HouseType.Apartment -> LocationType.APARTMENT
                    AddressTypeButtons.HouseType.Workplace -> LocationType.OFFICE
                    else -> LocationType.LANDED
                },
                houseNumber = houseNumberFieldLazy.getText()?.toString(),
                streetName = streetNameFieldLazy.getText()?.toString(),
                provinceCode = provinceCode,
                districtCode = districtCode,
                wardCode = wardCode,
                latitude = geocode.latitude.toString(),
                longitude = geocode.longitude.toString(),
                recipientName = recipientNameFieldLazy.getText()?.toString(),
                recipientPhone = recipientPhoneFieldLazy.getText()?.toString(),
                roomNumber = roomNumberFieldLazy.getText()?.toString()
        )
                .subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The save runs on the AsyncTask thread pool, and both callbacks run on the
                    // main thread, so the dialog and the activity can be touched here.
                    resumed = true
                    ProgressDialogFragment.hide(activity)
                    // A closeable screen goes back with onBackPressed; otherwise the whole
                    // activity is finished.
                    if (isCloseableLazy) {
                        activity?.onBackPressed()
                    } else {
                        activity?.finish()
                    }
                }, {
                    // On failure the form stays open with its input, so the user can try again.
                    ProgressDialogFragment.hide(activity)
                    handleError(it)
                })
    }

    /**
     * Choosing a different province clears the district and ward, since those codes belong to the
     * previous province; picking the same province keeps them. Returns true for any input, even
     * one that is not a Province.
     */
    private fun handleProvinceSelection(item: Any?): Boolean {
        (item as? Province)?.let {
            if (provinceCode != it.code) {
                provinceItemLazy.setText(it.name)
                provinceCode = it.code
                districtItemLazy.setText(null)
                districtCode = null
                wardItemLazy.setText(null)
                wardCode = null
            }
        }
        return true
    }

    /**
     * The same rule one level down: a new district clears only the ward.
     */
    private fun handleDistrictSelection(item: Any?): Boolean {
        (item as? District)?.let {
            if (districtCode != it.code) {
                districtItemLazy.setText(it.name)
                districtCode = it.code
                wardItemLazy.setText(null)
                wardCode = null
            }
        }
        return true
    }

    /**
     * A ward has no children, so it is always overwritten, even when the code is the same.
     */
    private fun handleWardSelection(item: Any?): Boolean {
        (item as? Region)?.let {
            wardItemLazy.setText(it.name)
            wardCode = it.code
        }
        return true
    }

    /**
     * With no stored province and exactly one province in the profile, that province is chosen
     * automatically. With a stored code, names are looked up province, then district, then ward,
     * each step only when the code before it exists. A code not found in the tree sets a null
     * text.
     */
    private fun restoreSelections() {
        if (provinceCode == null && profile?.getProvinces()?.size == 1) {
            val region = profile?.getProvinces()?.get(0)
            provinceCode = region?.code
            provinceItemLazy.setText(region?.name)
        } else if (provinceCode != null) {
            val province = profile?.getProvinces()?.find { it.code == provinceCode }
            provinceItemLazy.setText(province?.name)
            if (districtCode != null) {
                val district = province?.districts?.find { it.code == districtCode }
                districtItemLazy.setText(district?.name)
                if (wardCode != null) {
                    val ward = district?.wards?.find { it.code == wardCode }
                    wardItemLazy.setText(ward?.name)
                }
            }
        }
    }

    /**
     * The selected codes live in the fragment's arguments bundle rather than in fields, so they
     * are saved and restored along with the arguments. With no arguments the getter returns null
     * and the setter does nothing; setting null still leaves the key present.
     */
    private var provinceCode: String?
        get() = arguments?.getString("ADDRESS_PROVINCE_CODE")
        set(provinceCode) {
            arguments?.putString("ADDRESS_PROVINCE_CODE", provinceCode)
        }

    private var districtCode: String?
        get() = arguments?.getString("ADDRESS_DISTRICT_CODE")
        set(districtCode) {
            arguments?.putString("ADDRESS_DISTRICT_CODE", districtCode)
        }

    private var wardCode: String?
        get() = arguments?.getString("ADDRESS_WARD_CODE")
        set(wardCode) {
            arguments?.putString("ADDRESS_WARD_CODE", wardCode)
        }

    override fun onDestroyView() {
        view?.hide()
        // Disposing stops the save callbacks from touching the activity after the view is gone.
        if (saveSubscription?.isDisposed == false) {
            saveSubscription?.dispose()
        }
        super.onDestroyView()
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Positions outside the current list are ignored, since onTypeSelected changes the list
        // size.
        if (position in 0..(itemsLazy.size - 1)) {
            when (itemsLazy[position]) {
                provinceItemLazy -> {
                    ProvincePickerDialog.show(this)
                }
                districtItemLazy -> {
                    // The district picker opens only once a province is chosen, and the ward
                    // picker only once both province and district are. Otherwise the click is
                    // consumed and nothing opens.
                    provinceCode?.let {
                        DistrictPickerDialog.show(this, it)
                    }
                }
                wardItemLazy -> {
                    val provinceCode = provinceCode
                    val districtCode = districtCode
                    if (provinceCode == null || districtCode == null) {
                        return true
                    }
                    WardPickerDialog.show(this, provinceCode, districtCode)
                }
            }
        }
        return true
    }

    /**
     * Inserts or removes the building-name and room rows so the list matches the chosen type, and
     * refreshes the adapter only when something changed. Example: going from Landed to Workplace
     * inserts company at 4 and room at 5, right after header, name, phone and type buttons.
     */
    override fun onTypeSelected(type: AddressTypeButtons.HouseType) {
        var transformed = false
        when (type) {
            AddressTypeButtons.HouseType.Apartment -> {
                if (itemsLazy.contains(companyItemLazy)) {
                    itemsLazy.remove(companyItemLazy)
                    itemsLazy.remove(roomNumberFieldLazy)
                    transformed = true
                }
                if (!itemsLazy.contains(apartmentItemLazy)) {
                    // The room row is shared by both types, so it leaves together with whichever
                    // building row is removed and is inserted right after the one that arrives.
                    itemsLazy.add(4, apartmentItemLazy)
                    itemsLazy.add(5, roomNumberFieldLazy)
                    transformed = true
                }
            }

            AddressTypeButtons.HouseType.Workplace -> {
                if (itemsLazy.contains(apartmentItemLazy)) {
                    itemsLazy.remove(apartmentItemLazy)
                    itemsLazy.remove(roomNumberFieldLazy)
                    transformed = true
                }

                // If either row is missing, both are inserted at 4 and 5.
                if (!(itemsLazy.contains(companyItemLazy) && itemsLazy.contains(roomNumberFieldLazy))) {
                    itemsLazy.add(4, companyItemLazy)
                    itemsLazy.add(5, roomNumberFieldLazy)
                    transformed = true
                }
            }

            else -> {
                // Only one building row can be present at a time, so the else-if removes whichever
                // one is there, along with the room row.
                if (itemsLazy.contains(apartmentItemLazy)) {
                    itemsLazy.remove(apartmentItemLazy)
                    itemsLazy.remove(roomNumberFieldLazy)
                    transformed = true
                } else if (itemsLazy.contains(companyItemLazy)) {
                    itemsLazy.remove(companyItemLazy)
                    itemsLazy.remove(roomNumberFieldLazy)
                    transformed = true
                }
            }
        }

        if (transformed) {
            adapter?.updateDataSet(itemsLazy, true)
        }
    }

    override fun onBind(view: View) {
        updateHeaderVisibility()
    }

    /**
     * Shows the toolbar title and divider when the header view is gone or its top is above the
     * toolbar title's bottom. Hides them (INVISIBLE, which keeps their layout space) when the
     * header is below that line. Visibility is changed only when it differs from the current
     * state.
     */
    private fun updateHeaderVisibility() {
        val v = titleHeaderLazy.getHeaderView()
        val rootView = view ?: return
        if (v == null || v.top < rootView.findViewById<TextView>(ViewIds.toolbarTitle).bottom) {
            if (rootView.findViewById<TextView>(ViewIds.toolbarTitle).visibility != View.VISIBLE) {
                rootView.findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.VISIBLE
                rootView.findViewById<View>(ViewIds.toolbarDivider).visibility = View.VISIBLE
            }
        } else if (v.let { it.top >= rootView.findViewById<TextView>(ViewIds.toolbarTitle).bottom } &&
                rootView.findViewById<TextView>(ViewIds.toolbarTitle)
                        .visibility == View.VISIBLE) {
            rootView.findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.INVISIBLE
            rootView.findViewById<View>(ViewIds.toolbarDivider).visibility = View.INVISIBLE
        }
    }

    /**
     * Sets insets from the row's layout type, then adjusts the two fields that share a row. The
     * header gets 20 on each side, 47 on top and 23 below; other rows get 16 on each side, with 16
     * below when spanSize is null and 12 otherwise.
     */
    override fun onItemOffsets(position: Int, viewType: Int, spanCount: Int?, spanSize: Int?, rect: Rect?,
                            view: View?) {
        when {
            viewType == R.layout.receiver_list_header -> {
                rect?.left = spacing20Lazy
                rect?.right = spacing20Lazy
                rect?.top = spacing47Lazy
                rect?.bottom = spacing23Lazy
            }
            viewType == R.layout.receiver_list_empty -> {
                rect?.left = spacing20Lazy
                rect?.right = spacing20Lazy
            }
            spanSize == null -> {
                rect?.left = spacing16Lazy
                rect?.right = spacing16Lazy
                rect?.bottom = spacing16Lazy
            }
            else -> {
                rect?.left = spacing16Lazy
                rect?.right = spacing16Lazy
                rect?.bottom = spacing12Lazy
            }
        }
        val item = adapter?.getItem(position)
        when {
            // Dropping the house number's right inset and using 10 on the street's left leaves a
            // narrow gap between the two fields that share a row.
            item == houseNumberFieldLazy -> {
                rect?.right = 0
            }
            item == streetNameFieldLazy -> {
                rect?.left = spacing10Lazy
            }
        }
    }

    /**
     * Each dimension is read once and truncated to whole pixels.
     */
    private val spacing16Lazy by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    private val spacing12Lazy by lazy {
        resources.getDimension(R.dimen.dp_12).toInt()
    }

    private val spacing20Lazy by lazy {
        resources.getDimension(R.dimen.dp_20).toInt()
    }

    private val spacing47Lazy by lazy {
        resources.getDimension(R.dimen.dp_47).toInt()
    }

    private val spacing23Lazy by lazy {
        resources.getDimension(R.dimen.dp_23).toInt()
    }

    private val spacing10Lazy by lazy {
        resources.getDimension(R.dimen.dp_10).toInt()
    }

    companion object {

        /**
         * Returns a Receiver that opens this form. With no address book, every address argument is
         * null and the form adds a new entry.
         */
        fun create(addressBook: AddressBook? = null, closeable: Boolean? = null): FragmentCommunicator.Receiver {
            return AddressScreenLauncher(addressBook, !(closeable ?: false))
        }
    }

    /**
     * The callback reports either an error, which stops the save, or a location that may be null,
     * in which case the district coordinates are used. The id passed in is the profile's current
     * province name.
     */
    interface GeocodingService {

        fun geocode(address: String, latitude: Double, longitude: Double, id: String, callback: (MapLocation?, Throwable?) -> Unit)
    }

    /**
     * Checks header visibility again on every scroll event and scroll-state change.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            updateHeaderVisibility()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateHeaderVisibility()
        }

    }

    private inner class SpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

        /**
         * A position with no item gets the full 3 spans.
         */
        override fun getSpanSize(position: Int): Int {
            val item = adapter?.getItem(position) ?: return 3
            return when (item) {
                houseNumberFieldLazy -> 1
                streetNameFieldLazy -> 2
                else -> 3
            }
        }
    }

    private class AddressScreenLauncher(private val addressBook: AddressBook?, private val isCloseable: Boolean) : FragmentCommunicator.Receiver {

        /**
         * Every key is put, even with a null value, so containsKey is true for each code key when
         * the form is opened through this launcher.
         */
        private fun bundleArguments() = Bundle().apply {
            putString("RECIPIENT_BOOK_ID", addressBook?.id)
            putString("ADDRESS_PROVINCE_CODE", addressBook?.provinceCode)
            putString("ADDRESS_DISTRICT_CODE", addressBook?.districtCode)
            putString("ADDRESS_WARD_CODE", addressBook?.wardCode)
            putBoolean("IS_CLOSEABLE", isCloseable)
        }

        /**
         * Without a host, starts SingleStackActivity from the calling fragment when there is one,
         * otherwise from the activity. With a host, adds a new instance to it. Returns true in
         * every case.
         */
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            val containerId = info.getHost()
            if (containerId == null) {
                val fragment = info.getFragment()
                if (fragment != null) {
                    SingleStackActivity.startFromFragment(
                            fragment,
                            AddressAddFragment::class.java,
                            bundleArguments()
                    )
                } else {
                    SingleStackActivity.start(
                            info.getActivity(),
                            AddressAddFragment::class.java,
                            bundleArguments()
                    )
                }

            } else {
                val fragment = AddressAddFragment()
                fragment.arguments = bundleArguments()
                containerId.addScreen(fragment)
            }
            return true
        }
    }
}

/** The form reads and writes a field's text through getText/setText. */
private fun ReceiverAddInput.getText(): CharSequence? = getCurrentText()

/**
 * Both setText helpers route to the field types' own setters.
 */
private fun ReceiverAddInput.setText(value: CharSequence?) = setInputText(value)

private fun ComboBoxInputItem.setText(value: CharSequence?) = setText2(value)
