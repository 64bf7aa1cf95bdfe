/*
 * Builds an invitation form as a two-column RecyclerView of a header, a description, name, email
 * and phone inputs and a place combo box, all lazily created and kept in one fixed list. A span
 * lookup and an item-decoration callback read that list through the adapter to size and pad each
 * row, while a scroll listener shows or hides the toolbar title depending on where the header is.
 * Submitting validates the inputs in list order and hands their texts to InvitationViewModel. The
 * view model's LiveData streams drive the place text, error handling and progress dialog, and a
 * District result from the tracker is passed back to it.
 */
package app.profile.viewmodel

import address.ComboBoxInputItem
import address.Validatable
import address.picker.DistrictPickerDialog
import android.graphics.Rect
import android.os.Bundle
import android.text.InputType
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.configuration.WeakItemDecoration
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.ext.hideKeyboard
import app.ext.setColorSpanForText
import app.model.District
import app.progress.ProgressDialogFragment
import app.receiver.list.ReceiverListHeader
import app.success.SuccessDialogFragment
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import eu.davidea.flexibleadapter.FlexibleAdapter
import form.validation.FormValidator
import form.validation.FormValidator.Rule
import form.validation.ReceiverAddInput
import eu.davidea.flexibleadapter.items.IFlexible

class InvitationFragment : InjectingFragment(), WeakItemDecoration.OffsetListener, ReceiverListHeader.ReceiverHeaderListener, FlexibleAdapter.OnItemClickListener {

    /**
     * This class never sets it, and every use goes through a safe call. Without a view model the
     * form still renders, but observers, submission and place selection do nothing.
     */
    @JvmField
    var viewModel: InvitationViewModel? = null
    /**
     * This is assigned only at the end of onViewCreated. The span lookup, offset callback and
     * click handler read items through it, so they see null before that point.
     */
    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    /**
     * This is resolved once, on first access from buildLabel. It is 0 if no context is attached at
     * that moment.
     */
    private val redColor: Int by lazy { ContextCompat.getColor(context ?: return@lazy 0, R.color.red) }
    /**
     * Registered with this fragment as its ReceiverHeaderListener, whose onBind callback rechecks
     * the toolbar title.
     */
    private val titleItem: ReceiverListHeader by lazy { ReceiverListHeader(R.string.invitation_title_text, this) }

    private val infoItem: InvitationDescriptionItem by lazy { InvitationDescriptionItem(text = R.string.invitation_info_text) }

    /**
     * This is a required field, so buildLabel with true adds an asterisk. It comes before
     * firstNameItem in items, so it takes the left half of their shared row.
     */
    private val lastNameItem: ReceiverAddInput by lazy {
        ReceiverAddInput(
            validator = FormValidator()
                .addRule(Rule.NotEmpty),
            hint = buildLabel(R.string.form_signup_lastname_text, true),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        )
    }

    private val firstNameItem: ReceiverAddInput by lazy {
        ReceiverAddInput(
            validator = FormValidator()
                .addRule(Rule.NotEmpty),
            hint = buildLabel(R.string.form_signup_firstname_text, true),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        )
    }

    /**
     * Unlike the name fields it has no NotEmpty rule, so whether blank text passes depends on
     * Rule.Email alone.
     */
    private val emailItem: ReceiverAddInput by lazy {
        ReceiverAddInput(
            validator = FormValidator()
                .addRule(Rule.Email),
            hint = buildLabel(R.string.form_signup_email_text, true),
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            imeOptions = EditorInfo.IME_ACTION_NEXT
        )
    }

    private val phoneItem: ReceiverAddInput by lazy {
        ReceiverAddInput(
            validator = FormValidator()
                .addRule(Rule.Phone),
            hint = buildLabel(R.string.form_login_phone_text, true),
            inputType = InputType.TYPE_CLASS_PHONE,
            imeOptions = EditorInfo.IME_ACTION_DONE
        )
    }

    /**
     * Its label has no asterisk because isRequire defaults to false, although it carries a
     * NotEmpty rule. Its text is set by onPlaceChanged rather than typed.
     */
    private val placeItem: ComboBoxInputItem by lazy {
        ComboBoxInputItem(
            validator = FormValidator()
                .addRule(Rule.NotEmpty),
            hint = buildLabel(R.string.request_invitation_place_text)
        )
    }

    /**
     * The list order is the display order and the order in which submitForm validates. Span and
     * offset code compare adapter items against these same instances.
     */
    private val items: ArrayList<IFlexible<*>> by lazy {
        arrayListOf(
            titleItem, infoItem, lastNameItem, firstNameItem, emailItem, phoneItem, placeItem
        )
    }

    /**
     * These are dimension resources converted to whole pixels, and only onItemOffsets uses them.
     */
    private val dimen12: Int by lazy { resources.getDimension(R.dimen.dp_12).toInt() }
    private val dimen16: Int by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
    private val dimen20: Int by lazy { resources.getDimension(R.dimen.dp_20).toInt() }
    private val dimen17: Int by lazy { resources.getDimension(R.dimen.dp_17).toInt() }
    private val dimen47: Int by lazy { resources.getDimension(R.dimen.dp_47).toInt() }
    private val dimen14: Int by lazy { resources.getDimension(R.dimen.dp_14).toInt() }
    private val dimen24: Int by lazy { resources.getDimension(R.dimen.dp_24).toInt() }
    private val dimen6: Int by lazy { resources.getDimension(R.dimen.dp_6).toInt() }

    /**
     * Fetched from tracker by key on first access. It is null when tracker is null, and then no
     * District result is observed.
     */
    private val cityWardResult: ResolvableLiveData<Any>? by lazy { tracker?.fetch("RC_SELECTOR_CITY_DISTRICT_WARD") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.request_invitation_fragment, container, false)
    }

    override fun onDestroyView() {
        view?.hideKeyboard()
        // The observers added in onViewCreated use the fragment as owner, so they would outlive
        // the view. Removing them here stops a second copy being added when the view is recreated.
        viewModel?.selectedPlace?.removeObservers(this@InvitationFragment)
        viewModel?.permissionLiveData?.removeObservers(this@InvitationFragment)
        viewModel?.errorLiveData?.removeObservers(this@InvitationFragment)
        viewModel?.openSelectorLiveData?.removeObservers(this@InvitationFragment)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Recomputes toolbar title visibility on every resume, not only when the list scrolls.
        updateHeaderVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(ViewIds.toolbarStartIcon).visibility = View.VISIBLE
        view.findViewById<ImageView>(ViewIds.toolbarEndIcon).visibility = View.VISIBLE
        view.findViewById<TextView>(ViewIds.toolbarTitle).setText(R.string.invitation_title_text)
        // Passing this fragment as the listener routes item clicks into onItemClick.
        val adapter = FlexibleAdapter(items, this)
        // The grid has two spans per row. InvitationSpanSizeLookup gives the two name inputs one
        // span each and every other item both spans.
        val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = InvitationSpanSizeLookup()
        view.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = gridLayoutManager
        view.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
        view.findViewById<RecyclerView>(ViewIds.recyclerView).addItemDecoration(WeakItemDecoration(this))
        view.findViewById<RecyclerView>(ViewIds.recyclerView).addOnScrollListener(HeaderScrollListener())
        view.findViewById<TextView>(ViewIds.submitButton).setOnClickListener(this::onSubmitClicked)
        viewModel?.selectedPlace?.observe(this) { onPlaceChanged(it) }
        viewModel?.errorLiveData?.observe(this) { onErrorReceived(it) }
        viewModel?.permissionLiveData?.observe(this) { onPermissionChanged(it) }
        viewModel?.openSelectorLiveData?.observe(this) { onOpenSelectorRequested(it) }
        cityWardResult?.observe(this, object : ResultObserver<Any> {
            // Request code 3 selects which results this observer receives.
            override fun getRequestCode(): Int = 3

            override fun onChanged(t: Any?): Boolean {
                // A District is forwarded to selectPlace and reported as true. Any other value is
                // reported as false.
                return if (t is District) {
                    selectPlace(t)
                } else false
            }
        })
        this@InvitationFragment.adapter = adapter
    }

    override fun onBind(view: View) {
        updateHeaderVisibility()
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        val item = adapter?.getItem(position)
        if (item == placeItem) {
            // With no current district code the picker is not opened, but the click is still
            // reported as handled.
            val code = viewModel?.selectedDistrictCode ?: return true
            DistrictPickerDialog.show(this, code, true)
        }
        return true
    }

    override fun onItemOffsets(position: Int, @LayoutRes viewType: Int, spanSize: Int?, @LayoutRes layoutId: Int?, outRect: Rect?, view: View?) {
        // Every row starts with a dimen16 side inset, which the branches below may overwrite.
        // Example: lastNameItem, if its layoutId is null or receiver_add_input, gets dimen16 sides
        // and a dimen12 bottom, then its right edge becomes dimen6. firstNameItem's left edge
        // becomes dimen6, so the two half-width fields sit dimen6 + dimen6 apart.
        outRect?.left = dimen16
        outRect?.right = dimen16
        if (viewType == R.layout.receiver_list_header) {
            outRect?.left = dimen20
            outRect?.right = dimen20
            outRect?.top = dimen47
            outRect?.bottom = dimen17
        } else if (viewType == R.layout.request_invitation_description) {
            outRect?.left = dimen24
            outRect?.right = dimen24
            outRect?.bottom = dimen14
        } else if ((layoutId == null || layoutId == R.layout.receiver_add_input)) {
            outRect?.bottom = dimen12
        }
        // This runs after the layout branches so the inner edges of the two name fields win over
        // any inset those branches set.
        val item = adapter?.getItem(position)
        if (item == lastNameItem) {
            outRect?.right = dimen6
        } else if (item == firstNameItem) {
            outRect?.left = dimen6
        }
    }

    private fun onPlaceChanged(district: District?) {
        // When the district is null, null is passed as the text.
        placeItem.setText2(district?.name)
    }

    private fun onSubmitClicked(view: View?) {
        submitForm()
    }

    private fun onErrorReceived(t: Throwable?) {
        // Null emissions are ignored. Otherwise the error is handled and hideLoading is called on
        // the view model.
        if (t == null) return
        handleError(t)
        viewModel?.hideLoading()
    }

    private fun onPermissionChanged(isLoading: Boolean?) {
        // Only an explicit true shows the progress dialog; false and null both hide it.
        if (isLoading == true) {
            ProgressDialogFragment.show(activity)
        } else ProgressDialogFragment.hide(activity)
    }

    private fun onOpenSelectorRequested(open: Boolean?) {
        openCityWardSelector()
    }

    // Shows the toolbar title while the list header is scrolled under it, hides it otherwise.
    private fun updateHeaderVisibility() {
        val headerView: View? = titleItem.getHeaderView()
        val root = view ?: return
        when {
            // Example: with the header top at 30 and the title bottom at 56, the title and divider
            // are shown. A null header counts the same as one scrolled under the toolbar.
            // Visibility is written only when it differs from the target.
            headerView == null || headerView.top < root.findViewById<TextView>(ViewIds.toolbarTitle).bottom -> if (root.findViewById<TextView>(ViewIds.toolbarTitle).visibility != View.VISIBLE) {
                root.findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.VISIBLE
                root.findViewById<View>(ViewIds.toolbarDivider).visibility = View.VISIBLE
            }
            // This branch is reached only with a non-null header. INVISIBLE keeps the toolbar's
            // layout space, so nothing shifts when the title hides.
            headerView.top >= root.findViewById<TextView>(ViewIds.toolbarTitle).bottom -> if (root.findViewById<TextView>(ViewIds.toolbarTitle).visibility == View.VISIBLE) {
                root.findViewById<TextView>(ViewIds.toolbarTitle).visibility = View.INVISIBLE
                root.findViewById<View>(ViewIds.toolbarDivider).visibility = View.INVISIBLE
            }
        }
    }

    private fun submitForm() {
        // Because forEach is inline, return leaves submitForm itself at the first Validatable item
        // that fails, and later items are not checked. Items that are not Validatable are skipped.
        items.forEach {
            if (it is Validatable && !it.isValid()) {
                return
            }
        }
        view?.hideKeyboard()
        // The place is not passed here; the view model receives it separately through selectPlace.
        viewModel?.submitForm(
            firstName = firstNameItem.text2?.toString(),
            lastName = lastNameItem.text2?.toString(),
            email = emailItem.text2?.toString(),
            phone = phoneItem.text2?.toString()
        )
    }

    private fun openCityWardSelector() {
        SuccessDialogFragment.show(this@InvitationFragment)
    }

    private fun selectPlace(district: District): Boolean {
        // This always returns true after forwarding, so the result observer reports every District
        // as taken.
        viewModel?.selectPlace(district)
        return true
    }

    private fun buildLabel(stringId: Int, isRequire: Boolean = false): SpannableStringBuilder {
        var label = getString(stringId)
        // Example: "Email" becomes "Email *". A label that already contains an asterisk is left as
        // it is, and setColorSpanForText colours the asterisk with redColor.
        if (isRequire && !label.contains("*")) {
            label += " *"
        }
        return SpannableStringBuilder(label).also { it.setColorSpanForText(redColor, "*") }
    }

    /**
     * This is the contract the fragment observes and calls, and every stream is observed only when
     * non-null. permissionLiveData carries the loading flag for the progress dialog, and
     * selectedDistrictCode gates opening the picker.
     */
    interface InvitationViewModel {
        fun hideLoading()
        val errorLiveData: LiveData<Throwable>?
        val selectedPlace: LiveData<District>?
        val permissionLiveData: LiveData<Boolean>?
        val openSelectorLiveData: LiveData<Boolean>?
        val selectedDistrictCode: String?

        fun selectPlace(place: District?)
        fun submitForm(firstName: String?, lastName: String?, email: String?, phone: String?)
    }

    private inner class HeaderScrollListener : RecyclerView.OnScrollListener() {

        /**
         * Both callbacks recompute, so the title follows each scroll step as well as the settled
         * position.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            updateHeaderVisibility()
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            updateHeaderVisibility()
        }
    }

    private inner class InvitationSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            // When the adapter is null or no item matches, the else branch gives the row both
            // spans.
            val item = adapter?.getItem(position)
            return when (item) {
                lastNameItem -> 1
                firstNameItem -> 1
                else -> 2
            }
        }
    }

    companion object
}
