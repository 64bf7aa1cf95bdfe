/*
 * Builds an address entry form as a mutable list of input items, shown through a FlexibleAdapter
 * in a three-span grid RecyclerView. The chosen address type adds or removes the building and room
 * rows in that same list. Province, district and ward are chosen in picker dialogs, whose results
 * come back through one shared live data. Choosing a higher level clears the lower ones. When the
 * view model's submitResult emits true, every listed item is validated, the typed address is
 * resolved to coordinates, and the result is saved through the view model, which then opens the
 * time slot screen; if the save toggle is checked, it is also written to the address book through
 * the repository. onViewCreated must run first, because it creates the adapter field and the
 * disposables that the later steps use.
 */
package com.sylatra.presentation.scope.fragment.checkout.input

import android.graphics.Rect
import android.os.AsyncTask
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import address.AddressTypeButtons
import address.AddressTypeButtons.HouseType
import address.ComboBoxInputItem
import address.FilteredInputItem
import address.Validatable
import address.picker.DistrictPickerDialog
import address.picker.ProvincePickerDialog
import address.picker.WardPickerDialog
import app.android.TimeSlotFragment
import app.cart.AddressRepository
import app.checkout.SaveAddressItem
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.ext.setColorSpanForText
import app.model.District
import app.model.MapLocation
import app.model.Province
import app.model.ProvinceList
import app.model.Region
import app.model.ShippingAddress
import app.model2.AddressBook
import app.prefs.LocalDataSource
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.type.LocationType
import com.google.android.gms.maps.model.LatLng
import eu.davidea.flexibleadapter.FlexibleAdapter
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import eu.davidea.flexibleadapter.items.IFlexible
import java.lang.ref.WeakReference

/**
 * The fragment is its own item offset listener, address type listener and item click listener.
 * Spacing, row changes and picker launching all find a row by comparing the adapter item with the
 * field instances held here.
 */
class InputAddressFragment : InjectingFragment(), WeakItemDecoration.OffsetListener,
    AddressTypeButtons.TypeSelectListener, FlexibleAdapter.OnItemClickListener {
    /**
     * Assigned only at the end of onViewCreated. While it is null, onItemOffsets finds no item,
     * onItemClick opens nothing and the span lookup gives every row the full width of 3.
     */
    private var adapter: FlexibleAdapter<IFlexible<*>>? = null
    /**
     * Created in onViewCreated and disposed in onDestroyView. It holds the address book update
     * started in handleLocation.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Comes from the edited address, where an empty string becomes 0.0, or from the last picked
     * province, district or ward. submitAddress sends it as the position hint for the location
     * lookup, using 0.0 while it is null.
     */
    private var latitude: Double? = null //current latitude
    private var longitude: Double? = null //current longitude

    /**
     * Lazy properties (addressModel, cityKey) read this the first time they are used and keep that
     * value. If it is still null at that moment, they stay null for the life of the fragment.
     */
    @JvmField
    var checkoutHost: LocalDataSource? = null

    /**
     * Its first province is the default for a new address. It is also the last fallback for the
     * province code when the district or ward picker opens.
     */
    private val addressModel: ProvinceList? by lazy {
        checkoutHost?.getProvinces()
    }

    /**
     * Its submitResult starts submitAddress, requestLocation resolves the typed address, and
     * saveAddress stores the final entry.
     */
    @JvmField
    var viewModel: AddressViewModel? = null

    /**
     * If this is null, handleLocation does nothing at all: the address book is not updated and
     * viewModel.saveAddress is not called either.
     */
    @JvmField
    var addressSubmitter: AddressRepository? = null

    /**
     * Read from the arguments in onViewCreated; null means a new address. It is cleared in
     * onDestroyView and read again when the view is created again.
     */
    private var shippingAddress: ShippingAddress? = null

    private var pendingState: Boolean? = null

    /**
     * Held weakly, so the fragment does not keep the listener alive.
     */
    private var listener: WeakReference<AddressEditListener>? = null

    /**
     * Codes of the picked areas, sent as the province, district and ward codes. Picking a
     * different province sets districtId and wardId to null, and a different district sets wardId
     * to null.
     */
    private var provinceId: String? = null
    private var districtId: String? = null
    private var wardId: String? = null

    /**
     * Required field: its label gets the coloured asterisk, and its validator rejects empty text.
     */
    private val recipientNameField by lazy {
        ReceiverAddInput(
            text = "",
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty),
            hint = buildRequiredLabel(R.string.form_checkout_recipient_name, required = true),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        )
    }

    /**
     * Must be non-empty and pass the Phone rule. onItemOffsets gives this row the large bottom
     * spacing.
     */
    private val recipientPhoneField by lazy {
        ReceiverAddInput(
            text = "",
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
                .addRule(FormValidator.Rule.Phone),
            hint = buildRequiredLabel(R.string.form_checkout_recipient_phone, required = true),
            inputType = InputType.TYPE_CLASS_PHONE,
            imeOptions = EditorInfo.IME_ACTION_NEXT
        )
    }

    /**
     * Starts as Landed, so the first list has no building, company or room rows.
     */
    private val addressTypeSelector by lazy {
        AddressTypeButtons(this, AddressTypeButtons.HouseType.Landed)
    }

    /**
     * Filled only from the picker results or the edited address. Clicking it opens
     * ProvincePickerDialog.
     */
    private val provinceField by lazy {
        ComboBoxInputItem(
            text = "",
            hint = buildRequiredLabel(R.string.checkout_address_province, true),
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        )
    }

    private val districtField by lazy {
        ComboBoxInputItem(
            text = "",
            hint = buildRequiredLabel(R.string.checkout_address_district, true),
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        )
    }

    /**
     * Built with required = false, so the asterisk shows only if the string resource already has
     * one. Its validator still rejects empty text.
     */
    private val wardField by lazy {
        ComboBoxInputItem(
            text = "",
            hint = buildRequiredLabel(R.string.checkout_address_ward),
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        )
    }
    /* Building input */
    private val topInsertIndex = 3 //Used because of index of first 3

    /**
     * Works only because the building or company row is inserted at index 3 before this one. For
     * example, Landed [name, phone, selector, house, ...] becomes [name, phone, selector, company,
     * room, house, ...].
     */
    private val bottomInsertIndex = 4 //Position right after the building field

    /**
     * Listed only while the type is Workplace. Its text becomes the building name, and the
     * location type is OFFICE.
     */
    private val companyField by lazy {
        FilteredInputItem(
            filter = HouseType.Workplace.toString(),
            hint = buildRequiredLabel(R.string.checkout_address_company),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        )
    }

    /**
     * Listed only while the type is Apartment. fillFields also writes the edited address's place
     * name into it.
     */
    private val apartmentField by lazy {
        FilteredInputItem(
            HouseType.Apartment.toString(),
            hint = buildRequiredLabel(R.string.checkout_address_apartment),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        )
    }

    /**
     * Takes 1 of the 3 spans and has no right margin, so it shares a row with the street field.
     */
    private val houseNumberField by lazy {
        ReceiverAddInput(
            hint = buildRequiredLabel(R.string.checkout_address_house_number, required = true),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        )
    }

    /**
     * Takes 2 of the 3 spans and has a left margin of tinySpacing, next to the house number.
     */
    private val streetNameField by lazy {
        ReceiverAddInput(
            hint = buildRequiredLabel(R.string.checkout_address_street_name, required = true),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty)
        )
    }

    /**
     * Listed for Apartment and Workplace. Because submitAddress validates only listed items, an
     * empty room number blocks submission only while this row is shown.
     */
    private val roomNumberField by lazy {
        ReceiverAddInput(
            validator = FormValidator().addRule(FormValidator.Rule.NotEmpty),
            hint = buildRequiredLabel(R.string.form_checkout_room_number, required = true),
            inputType = InputType.TYPE_CLASS_TEXT,
            imeOptions = EditorInfo.IME_ACTION_NEXT
        )
    }

    /**
     * When checked, submission also creates an address book entry through the repository.
     * handleLocation sets it back to checked after each submission.
     */
    private val saveAddressToggle by lazy { SaveAddressItem() }

    var isEnabled: Boolean = true

    /**
     * The same list instance is given to the adapter, and onTypeSelected edits it in place before
     * calling updateDataSet. For a Landed address it has 9 items; Apartment or Workplace adds 2
     * rows at indices 3 and 4, giving 11.
     */
    private val adapterItems by lazy {
        arrayListOf<IFlexible<*>>().apply {
            addAll(
                listOf(
                    recipientNameField,
                    recipientPhoneField,
                    addressTypeSelector
                )
            )
            // The initial type decides the building and room rows here. Their positions must match
            // topInsertIndex and bottomInsertIndex used later.
            when (addressTypeSelector.type) {
                HouseType.Apartment -> {
                    add(apartmentField)
                    add(roomNumberField)
                }
                HouseType.Workplace -> {
                    add(companyField)
                    add(roomNumberField)
                }
                else -> {
                    //nothing to do
                }
            }
            // The shared trailing rows. The province is listed after the district and ward, and
            // the save toggle comes last.
            addAll(
                listOf(
                    houseNumberField,
                    streetNameField,
                    districtField,
                    wardField,
                    provinceField,
                    saveAddressToggle
                )
            )
        }
    }

    /**
     * Kept after the first read; it is 0 if the fragment has no context at that moment. Labels use
     * it to colour the asterisk.
     */
    private val errorColor by lazy {
        context?.let {
            ContextCompat.getColor(it, R.color.red)
        } ?: 0
    }

    /**
     * Pixel sizes from the dimension resources, read lazily because resources need an attached
     * fragment.
     */
    private val largeSpacing by lazy { resources.getDimension(R.dimen.dp_24).toInt() }
    private val mediumSpacing by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
    private val smallSpacing by lazy { resources.getDimension(R.dimen.dp_12).toInt() }
    private val tinySpacing by lazy { resources.getDimension(R.dimen.dp_10).toInt() }

    /* Layout inflate section */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With attachToRoot false, the view is returned for the fragment to attach.
        return inflater.inflate(R.layout.input_address_fragment, container, false)
    }

    @Suppress("UNCHECKED")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /* Adapter initialization */
        val flexibleAdapter = FlexibleAdapter(adapterItems, this)
        // 3 spans per row: the house number takes 1 and the street name takes 2, so they share a
        // row, and every other item takes all 3.
        val layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false).apply {
            spanSizeLookup = InputSpanSizeLookup()
        }
        // The same RecyclerView gets the layout manager, nested scrolling off, the adapter and the
        // offset decoration, which calls back onItemOffsets.
        view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager
        view.findViewById<RecyclerView>(ViewIds.recyclerView).isNestedScrollingEnabled = false
        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = flexibleAdapter
        view.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(WeakItemDecoration(this))

        // A new container for each view; onDestroyView disposes it.
        disposables = CompositeDisposable()

        /* Edit address model retrieve */
        shippingAddress =
            arguments?.getSerializable(KEY_SHIPPING_ADDRESS_MODEL) as? ShippingAddress

        // Editing an existing address: the codes, coordinates and field texts are taken from it. A
        // missing or non-ShippingAddress argument leads to the run branch below.
        shippingAddress?.apply {
            provinceId = provinceCode
            districtId = districtCode
            wardId = wardCode
            this@InputAddressFragment.latitude =
                if (this@apply.latitude.isNullOrEmpty()) 0.0 else this@apply.latitude?.toDouble()
            this@InputAddressFragment.longitude =
                if (this@apply.longitude.isNullOrEmpty()) 0.0 else this@apply.longitude?.toDouble()
            fillFields()
        } ?: run {
            // A new address defaults to the first province. The district and ward stay empty, and
            // the coordinates stay null until something is picked.
            val province = addressModel?.firstOrNull()
            provinceId = province?.code
            provinceField.text = province?.name
        }

        // Runs submitAddress only when the value is true, and returns true for every value.
        viewModel?.submitResult?.observe(this, object : ResultObserver<Boolean> {
            override fun getRequestCode() = 3

            override fun onChanged(value: Boolean?): Boolean {
                if (value == true) {
                    submitAddress()
                }
                return true
            }

        })

        viewModel?.refresh2()

        // All three picker dialogs report through this one live data. The result is routed by its
        // type: a Region is treated as a ward, and any other type returns false.
        selectorResultLiveData?.observe(this, object : ResultObserver<Any> {
            private val requestCode = 3 //Selector request code
            override fun getRequestCode(): Int = requestCode

            override fun onChanged(value: Any?): Boolean {
                return when (value) {
                    is Province -> onProvincePicked(value)
                    is District -> onDistrictPicked(value)
                    is Region -> onWardPicked(value)
                    else -> false
                }
            }
        })

        // Stored only after the observers are set up. Spacing, span and click lookups read the
        // adapter through this field.
        adapter = flexibleAdapter

        //Reset error state (if necessary)
        resetFieldStates()
    }

    /**
     * First item: top spacing [R.dimen.dp_24 (24dp)]
     * Phone field: bottom spacing [R.dimen.dp_24 (24dp)]
     * Three-button rows: bottom spacing [R.dimen.dp_16 (16dp)]
     * Other items: bottom spacing [R.dimen.dp_12 (12dp)]
     * Left and right margin: [R.dimen.dp_16 (16dp)]; house number and street name share a row
     * */
    @Suppress("cast_never_succeeds")
    override fun onItemOffsets(
        position: Int,
        viewType: Int,
        previousIndex: Int?,
        nextIndex: Int?,
        outRect: Rect?,
        view: View?
    ) {
        //Spacing for first item
        if (previousIndex == null) {
            // A null previousIndex marks the first row, which gets the large top spacing.
            outRect?.top = largeSpacing
        }

        //Extra spacing below the phone field
        val itemAt = adapter?.getItem(position)
        // The row is found by comparing the adapter item with the field instances, so only the
        // phone row gets the large bottom spacing.
        if (itemAt == recipientPhoneField) {
            outRect?.bottom = largeSpacing
        } else {
            when (viewType) {
                // The three-button layout gets medium bottom spacing; every other view type gets
                // the small spacing.
                R.layout.item_three_buttons -> outRect?.bottom = mediumSpacing
                else -> outRect?.bottom = smallSpacing
            }
        }
        // Every row gets the same side margins, and the house and street rows then change them
        // below.
        outRect?.apply {
            left = mediumSpacing
            right = mediumSpacing
        }
        //Apply spanning spacing
        itemAt?.apply {
            // The shared row keeps mediumSpacing on its outer edges and a gap of tinySpacing
            // between the two fields: no right margin on the house number, and a tinySpacing left
            // margin on the street.
            if (this == houseNumberField) {
                outRect?.right = 0
            } else if (this == streetNameField) {
                outRect?.left = tinySpacing
            }
        }
    }

    /**
     * Only the area names, place name, street and house number come from the edited address. The
     * recipient, room and company fields stay as they were.
     */
    private fun fillFields() {
        provinceField.text = shippingAddress?.provinceName ?: ""
        districtField.text = shippingAddress?.districtName ?: ""
        wardField.text = shippingAddress?.wardName ?: ""
        apartmentField.text = shippingAddress?.placeName ?: ""
        streetNameField.text = shippingAddress?.streetName ?: ""
        houseNumberField.text = shippingAddress?.number ?: ""
    }

    /**
     * Anything other than a LatLng is ignored. Only the type of the argument is checked;
     * buildingName, locationType and the address come from the current fields and selections.
     */
    private fun handleLocation(location: Any?) {
        (location as? LatLng)?.run {
            addressSubmitter?.run {
                var buildingName: String? = null
                // The selected type sets both the location type and which field gives the building
                // name. Landed leaves the building name null.
                val locationType = when (addressTypeSelector.type) {
                    HouseType.Apartment -> {
                        buildingName = apartmentField.text?.toString()
                        LocationType.APARTMENT
                    }
                    HouseType.Workplace -> {
                        buildingName = companyField.text?.toString()
                        LocationType.OFFICE
                    }
                    else -> LocationType.LANDED
                }
                val buildingIndex = houseNumberField.text?.toString()
                val streetName = streetNameField.text?.toString()
                val receiver = recipientNameField.text?.toString()
                val phone = recipientPhoneField.text?.toString()
                val room = roomNumberField.text?.toString()
                // A null address id makes updateAddressBook2 pass no existing entry to
                // updateAddressBook. The work runs on the AsyncTask pool, success is ignored, and
                // errors go to handleError.
                if (saveAddressToggle.isChecked) {
                    disposables?.add(
                        updateAddressBook2(
                            addressId = null,
                            placeName = buildingName,
                            locationType = locationType,
                            buildingIndex = buildingIndex,
                            streetName = streetName,
                            provinceCode = provinceId,
                            districtCode = districtId,
                            wardCode = wardId,
                            latitude = latitude.toString(),
                            longitude = longitude.toString(),
                            receiver = receiver,
                            phone = phone,
                            roomNumber = room
                        ).subscribeOn(Schedulers.from(AsyncTask.THREAD_POOL_EXECUTOR))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ }, { handleError(it) })
                    )
                }
                // Set to checked whatever its earlier state was.
                saveAddressToggle.isChecked = true
                // The local AddressBook factory below builds the entry; the empty id and user id
                // are not stored in it.
                val addressBook = AddressBook(
                    id = "",
                    userId = "",
                    receiverName = receiver,
                    receiverPhone = phone,
                    placeName = buildingName,
                    locationType = locationType,
                    streetName = streetName,
                    buildingIndex = buildingIndex,
                    provinceCode = provinceId,
                    districtCode = districtId,
                    wardCode = wardId,
                    latitude = latitude.toString(),
                    longitude = longitude.toString(),
                    roomNumber = room
                )
                // Runs whether or not the address book update ran or finished. The time slot
                // screen opens only through the onSaved callback.
                viewModel?.saveAddress(
                    addressId = null,
                    addressBook = addressBook,
                    onSaved = {
                        TimeSlotFragment.launch(this@InputAddressFragment)
                    })
            }
        }
    }

    /**
     * Clears the area codes and the address texts. The recipient name, phone, company and room
     * fields keep their text.
     */
    private fun clearFields() {
        provinceId = null
        districtId = null
        wardId = null
        provinceField.text = null
        districtField.text = null
        wardField.text = null
        apartmentField.text = null
        streetNameField.text = null
        houseNumberField.text = null
    }

    /**
     * Validates the form, resolves the location of the entered address and submits it
     * */
    private fun submitAddress() {
        // Stops at the first item that fails validation, so nothing is resolved or saved. Rows not
        // in the list, such as hidden building rows, are never checked.
        for (it in adapterItems) {
            (it as? Validatable)?.apply {
                if (!isValid()) return
            }
        }
        // The ward is not part of the query. For example, house "12", street "Main St", district
        // "D1" and province "P" give "12 Main St, D1, P"; null text appears as "null".
        val locationName =
            "${houseNumberField.text} ${streetNameField.text}, ${districtField.text}, ${provinceField.text}"
        // When nothing was picked or loaded, 0.0 is the position hint for the lookup.
        val shippingLat = latitude ?: 0.0
        val shippingLong = longitude ?: 0.0

        // Without a configured key, requestLocation is never called, so a valid form is neither
        // resolved nor saved.
        val resolver = cityKey
        if (resolver != null) viewModel?.requestLocation(
            locationName,
            shippingLat,
            shippingLong,
            resolver
        ) { location, exception ->
            exception?.let { handleError(it) }
            // The save still goes ahead after an error: with no resolved location, the hint
            // coordinates are used in its place.
            val latitude = location?.latitude ?: shippingLat
            val longitude = location?.longitude ?: shippingLong
            handleLocation(
                LatLng(latitude, longitude)
            )
        }
    }

    /*KEY - Address component picker section*/
    private fun onProvincePicked(value: Any?): Boolean {
        // Compares against the province picked last, so picking that province again changes
        // nothing. Any other province clears district and
        // ward, since they belong to the old province.
        if (value is Province && provinceId != value.code) {
            // Only a province different from the current code gets here; the existing comment
            // describes the same-province case.
            provinceField.text = value.name
            provinceId = value.code
            // The picked province's coordinates become the new position hint for the lookup.
            latitude = value.latitude
            longitude = value.longitude

            districtField.text = null
            districtId = null
            wardField.text = null
            wardId = null
        }
        return true
    }

    private fun onDistrictPicked(value: Any?): Boolean {
        // The name is written even when the same district is picked again. In that case the ward
        // below is left unchanged.
        districtField.text = (value as? District)?.name
        // Any other district code takes the district's coordinates and clears the ward, because
        // the ward belonged to the old district.
        if (value is District && districtId != value.code) {
            districtField.text = value.name
            districtId = value.code
            latitude = value.latitude
            longitude = value.longitude

            wardField.text = null
            wardId = null
        }
        return true
    }

    private fun onWardPicked(value: Any?): Boolean {
        // Unlike province and district, there is no same-code check: every ward result replaces
        // the code and the coordinates.
        wardField.text = (value as? Region)?.name
        // The ward's coordinates become the position hint, replacing those of the district or
        // province.
        if (value is Region) {
            wardId = value.code
            latitude = value.latitude
            longitude = value.longitude
        }
        return true
    }
    //endregion

    /**
     * Clears the validation state of the text fields
     */
    private fun resetFieldStates() {
        // Runs on every onViewCreated. Only the text inputs are reset; the province, district and
        // ward combo boxes are not.
        recipientNameField.apply {
            validState = false
        }
        recipientPhoneField.validState = false
        companyField.validState = false
        apartmentField.validState = false
        streetNameField.validState = false
        houseNumberField.validState = false
        roomNumberField.validState = false
    }

    /**
     * The field items are lazy properties of the fragment, so they outlive the view. Clearing them
     * here lets a recreated view refill them from the arguments.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated reads this again from the arguments, so a recreated view edits the same
        // address.
        shippingAddress = null
        pendingState = null
        // The submitResult observer is removed explicitly by this owner, and the disposables are
        // disposed, which ends any running address book update.
        clearFields()
        viewModel?.submitResult?.removeResultObservers(this)
        disposables?.dispose()
    }

    /**
     * A required label gets " *" unless the text already has an asterisk, and the asterisk is then
     * coloured with errorColor. For example, "Province" becomes "Province *"; a label that is not
     * required stays unmarked.
     */
    private fun buildRequiredLabel(
        stringId: Int,
        required: Boolean = false
    ): SpannableStringBuilder {
        val searchString = "*"
        //Add the required marker if missing
        var initString = getString(stringId)
        if (required && !initString.contains(searchString)) {
            initString += " $searchString"
        }
        //Apply similar color range as the searched substring
        val output = SpannableStringBuilder(initString)
        output.setColorSpanForText(errorColor, searchString)
        return output
    }

    /*KEY - Address type picker section*/
    override fun onTypeSelected(type: HouseType) {
        // Records whether the list changed, so the adapter is refreshed only when rows were
        // actually added or removed.
        var hasApplied = false
        when (type) {
            HouseType.Workplace -> {
                companyField.text = shippingAddress?.placeName
                // Switching from Apartment removes the apartment row first, so the company row can
                // take index 3 with the room row after it.
                if (adapterItems.contains(apartmentField)) {
                    adapterItems.remove(apartmentField)
                    hasApplied = true
                }
                if (!adapterItems.contains(companyField)) {
                    // For a new address, the company text was set above to null, because there is
                    // no edited address to supply a place name.
                    adapterItems.add(topInsertIndex, companyField)
                    hasApplied = true
                }
                if (!adapterItems.contains(roomNumberField)) {
                    // The room row may already be listed from Apartment; then it stays where it
                    // is, right after the new building row.
                    adapterItems.add(bottomInsertIndex, roomNumberField)
                    hasApplied = true
                }
            }
            HouseType.Apartment -> {
                apartmentField.text = shippingAddress?.placeName
                if (adapterItems.contains(companyField)) {
                    adapterItems.remove(companyField)
                    hasApplied = true
                }
                if (!adapterItems.contains(apartmentField)) {
                    adapterItems.add(topInsertIndex, apartmentField)
                    hasApplied = true
                }
                if (!adapterItems.contains(roomNumberField)) {
                    adapterItems.add(bottomInsertIndex, roomNumberField)
                    hasApplied = true
                }
            }
            else -> {
                // Landed removes every type-specific row. Their texts remain, but they are no
                // longer validated or shown.
                if (adapterItems.contains(apartmentField)) {
                    adapterItems.remove(apartmentField)
                    hasApplied = true
                }
                if (adapterItems.contains(companyField)) {
                    adapterItems.remove(companyField)
                    hasApplied = true
                }
                if (adapterItems.contains(roomNumberField)) {
                    adapterItems.remove(roomNumberField)
                    hasApplied = true
                }
            }
        }
        // The whole list is handed back to the adapter with animation on.
        if (hasApplied) {
            adapter?.updateDataSet(adapterItems, true)
        }
    }
    //endregion

    /*KEY - Item click section*/
    override fun onItemClick(view: View?, position: Int): Boolean {
        // Items are matched to the field instances. The house, street and text fields do nothing
        // here, and the click always reports as handled.
        when (adapter?.getItem(position)) {
            provinceField -> {
                ProvincePickerDialog.show(this)
            }
            districtField -> {
                // Uses the picked province first, then the edited address's province, then the
                // first known province.
                val province =
                    provinceId ?: shippingAddress?.provinceCode ?: addressModel?.firstOrNull()?.code
                province?.apply {
                    DistrictPickerDialog.show(this@InputAddressFragment, this)
                }
                // Notifies the listener on every district click, even if no province code was
                // found and no dialog opened.
                listener?.get()?.onEditRequested()
            }
            wardField -> {
                val province =
                    provinceId ?: shippingAddress?.provinceCode ?: addressModel?.firstOrNull()?.code
                // The district code just picked is used.
                val district = districtId
                // The ward picker opens only after a district code exists, either from the edited
                // address or from a pick.
                if (province == null || district == null) return true
                WardPickerDialog.show(this, province, district)
            }
        }
        return true
    }

    /**
     * A null argument leaves the current listener reference in place.
     */
    fun setListener(listener: AddressEditListener?) {
        listener?.apply {
            this@InputAddressFragment.listener = WeakReference(this)
        }
    }

    /**
     * Reads and writes the weakly held listener through setListener.
     */
    var addressEditListener: AddressEditListener?
        get() = listener?.get()
        set(value) = setListener(value)

    /*KEY - SOURCE DATA MODEL*/
    private val cityKey: String? by lazy {
        // The configured Google service key, kept after the first read. It is passed to
        // requestLocation as the resolvable key.
        checkoutHost?.getConfiguration()?.androidGoogleServiceKey
    }

    private val selectorResultLiveData by lazy {
        // Read once under this key; if it is null, picker results are never observed.
        tracker?.fetch("RC_SELECTOR_CITY_DISTRICT_WARD")
    }

    /**
     * Span sizes out of 3: the house number takes 1, the street name 2, everything else, including
     * rows not yet bound, takes 3.
     */
    private inner class InputSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Looks items up through the adapter field, so every position returns 3 until
            // onViewCreated has assigned it.
            return adapter?.getItem(position)?.let {
                when (it) {
                    houseNumberField -> 1
                    streetNameField -> 2
                    else -> 3
                }
            } ?: 3
        }
    }

    /**
     * Called when a district field is clicked.
     */
    interface AddressEditListener {
        fun onEditRequested()
    }

    /**
     * onViewCreated calls refresh2 and observes submitResult, submitAddress calls requestLocation,
     * and handleLocation calls saveAddress.
     */
    interface AddressViewModel {
        val submitResult: ResolvableLiveData<Boolean>?
        fun refresh2()
        /**
         * The onSaved callback opens the time slot screen.
         */
        fun saveAddress(addressId: String?, addressBook: AddressBook, onSaved: () -> Unit)
        /**
         * The callback receives the resolved location or null, and any error. A failed lookup
         * still continues with the hint coordinates.
         */
        fun requestLocation(
            placeId: String,
            lat: Double,
            long: Double,
            resolvableKey: String,
            onResolved: (MapLocation?, Throwable?) -> Unit
        )
    }

    @Suppress("PrivatePropertyName")
    companion object {
        /**
         * Argument key for the ShippingAddress to edit; if the argument is absent, the form starts
         * as a new address.
         */
        const val KEY_SHIPPING_ADDRESS_MODEL = "KEY_SHIPPING_ADDRESS_MODEL"
    }
}

/** The form reads and writes a field's text and its valid state as properties. */
private var ReceiverAddInput.text: CharSequence?
    get() = getCurrentText()
    set(value) = setInputText(value)

/**
 * Reading returns true when the item reports no state.
 */
private var ReceiverAddInput.validState: Boolean
    get() = isValidState() ?: true
    set(value) = setValidState(value)

/**
 * Gives the combo boxes the same text property the form uses for the text inputs.
 */
private var ComboBoxInputItem.text: CharSequence?
    get() = getText()
    set(value) = setText2(value)

/** The form's fields in the shape of an address book entry; the entry has no user id. */
@Suppress("UNUSED_PARAMETER")
private fun AddressBook(
    id: String,
    userId: String?,
    receiverName: String?,
    receiverPhone: String?,
    placeName: String?,
    locationType: LocationType?,
    streetName: String?,
    buildingIndex: String?,
    provinceCode: String?,
    districtCode: String?,
    wardCode: String?,
    latitude: String?,
    longitude: String?,
    roomNumber: String?
) = app.model2.AddressBook(
    "RecipientBook", id, receiverName, receiverPhone, placeName, locationType, buildingIndex,
    streetName, provinceCode, districtCode, wardCode, latitude, longitude, roomNumber
)

/** Creates the address book entry, or updates the one with addressId. */
private fun AddressRepository.updateAddressBook2(
    addressId: String?,
    placeName: String?,
    locationType: LocationType?,
    buildingIndex: String?,
    streetName: String?,
    provinceCode: String?,
    districtCode: String?,
    wardCode: String?,
    latitude: String?,
    longitude: String?,
    receiver: String?,
    phone: String?,
    roomNumber: String?
) = updateAddressBook(
    addressId?.let {
        // An entry is built only for a non-null addressId; with a null id, updateAddressBook gets
        // no existing entry and receives only the separate field values.
        AddressBook(id = it, userId = null, receiverName = receiver, receiverPhone = phone,
            placeName = placeName, locationType = locationType, streetName = streetName,
            buildingIndex = buildingIndex, provinceCode = provinceCode, districtCode = districtCode,
            wardCode = wardCode, latitude = latitude, longitude = longitude, roomNumber = roomNumber)
    },
    placeName, locationType, buildingIndex, streetName, provinceCode, districtCode, wardCode,
    latitude, longitude, receiver, phone, roomNumber
)
