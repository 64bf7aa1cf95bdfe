/*
 * Shows an editable profile form as a two-column grid list: an avatar header, the first and last
 * name fields sharing one row, then full-width email, phone, gender, birthday, a change-password
 * action and a save button. The fields are seeded from an argument Bundle that UserInfoNavigator
 * builds from a UserInfo. On save, every Validatable item is checked before the field values go to
 * the UpdateProfileCallbacks view model. To change the avatar, the user picks gallery or camera
 * from a bottom sheet, and the photo then goes through a square UCrop crop whose output URI is
 * stored on the view model and shown in the avatar image. Results from the date picker, list
 * picker and change-password screen arrive through tracker-fetched ResultObserver channels
 * registered in onViewCreated.
 */
package di.provider

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.bottomsheet.BottomSheetButton
import app.communicator.FragmentCommunicator.Receiver
import app.communicator.FragmentCommunicator.Target
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.BaseActivity
import app.ext.reportError
import app.ext.saveBitmapToFile
import app.forgotpassword.ChangePasswordFragment
import app.model.UserInfo
import app.profile.GenderItem
import app.ui.fragment.RecyclerListFragment
import app.util.DateConverter
import app.util.SpannableTexts
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.type.Gender
import com.sylatra.data.type.Provider
import com.sylatra.ui.activity.single.SingleStackActivity
import com.sylatra.ui.widget.GridLayoutManager
import com.sylatra.ui.widget.LinearLayoutManager
import com.yalantis.ucrop.UCrop
import datepicker.DatePickerDialog
import avatar.ProfileAvatarItem
import dialog.BaseDialogBuilder
import eu.davidea.flexibleadapter.FlexibleAdapter
import form.validation.FormValidator
import form.validation.ReceiverAddInput
import address.ComboBoxInputItem
import address.Validatable
import notify.NotifyFragmentDialog
import profile.item.BottomSheetTitle
import buttons.LoginButtonItem
import ui.social.SocialButtonItem
import app.picker.ListPickerSheet as ActionSheet
import eu.davidea.flexibleadapter.items.IFlexible
import java.io.File
import java.lang.ref.WeakReference
import java.util.Date

/**
 * Most members are lazy, so each form item is created on first access and then kept. Click
 * handling, offsets and span sizes all match items by identity against these same instances.
 */
class UpdateProfileFragment : RecyclerListFragment() {

    companion object {

        /**
         * Returns a Receiver that opens this screen with the given user's data packed into
         * fragment arguments; see UserInfoNavigator for how the screen is shown.
         */
        fun newNavigator(userInfo: UserInfo): Receiver {
            return UserInfoNavigator(userInfo)
        }

    }

    /**
     * Supplies the save and provider LiveData and holds the avatar directory and cropped image
     * URI. While it is null, saving does nothing, the avatar directory is not prepared, and the
     * camera and crop steps stop early.
     */
    @JvmField
    var viewModel: UpdateProfileCallbacks? = null

    /**
     * The avatar is supplied as the title item rather than through formItems, and
     * getLargeTitleView looks inside its bound view.
     */
    override fun getTitleItem(): IFlexible<*>? = avatarItem

    /**
     * Two spans per row; SpanSizeLookup gives each name field one span so they sit side by side,
     * and every other item takes both.
     */
    override fun createLayoutManager(): androidx.recyclerview.widget.RecyclerView.LayoutManager {
        return GridLayoutManager(
            context,
            2, LinearLayout.VERTICAL, false
        ).apply {
            // Installs the span lookup and the decoration callback before the layout manager is
            // handed back.
            configureLayoutManager(this)
        }
    }

    override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
        // The adapter holds only formItems, with this fragment as its listener, so clicks reach
        // onItemClickHandled.
        return FlexibleAdapter(formItems, this)
    }

    override fun onItemClickHandled(
        view: android.view.View?,
        position: Int,
        item: IFlexible<*>?
    ): Boolean {
        // Items are matched by identity against the lazy fields; an item that matches no branch is
        // still reported as handled.
        when (item) {
            avatarItem -> {
                // The builder is kept so the list picker observer can dismiss the sheet once a
                // button is chosen. The two action ids here are the values that observer compares
                // against iconRes.
                dialogBuilder = ActionSheet.create(
                    activity,
                    arrayListOf<IFlexible<*>>(
                        BottomSheetTitle(R.string.userinfo_choose_image_title),
                        BottomSheetButton(
                            R.id.action_open_gallery,
                            R.string.userinfo_choose_from_library_text,
                            showSeparator = true
                        ),
                        BottomSheetButton(
                            R.id.action_open_camera,
                            R.string.userinfo_choose_from_camera_text
                        )
                    )
                )
            }
            birthdayItem -> {
                // The current display text is parsed back to a Date to preselect the picker; the
                // chosen date returns through datePickerData and applyBirthday.
                DatePickerDialog.show(
                    activity,
                    DatePickerDialog.DateType.BIRTHDAY,
                    DateConverter.parseDate(
                        birthdayItem.getText()?.toString(), resources
                    )
                )
            }
            actionItem -> {
                // The change-password screen reports back through changePasswordData, whose
                // observer uses request code 3.
                tracker?.register(ChangePasswordFragment.createNavigator())
            }
            saveButtonItem -> {
                // all() stops at the first invalid item. Items that are not Validatable, such as
                // the action and save buttons, count as valid.
                val valid = formItems.all {
                    return@all if (it is Validatable) {
                        it.isValid()
                    } else {
                        true
                    }
                }

                if (!valid) {
                    // An invalid form still consumes the click but sends nothing to the view
                    // model.
                    return true
                }

                viewModel?.apply {
                    val firstName = firstNameItem.text2?.toString()
                    val lastName = lastNameItem.text2?.toString()
                    val email = emailItem.text2?.toString()
                    val phone = phoneItem.text2?.toString()
                    val gender = genderItem.gender
                    val dob = birthdayItem.getText()?.toString()
                    // The birthday item holds display-formatted text (see applyBirthday and
                    // birthdayItem), so it is converted back to the API format here.
                    val birthday = DateConverter.toApiDate(dob, resources)
                    // The outcome comes back through saveResult, observed in onViewCreated, which
                    // closes the screen when it is true.
                    saveProfile(firstName, lastName, email, phone, gender, birthday)
                }
            }
        }

        return true
    }

    override fun onLoadMore(offset: Int, limit: Int) {
        // The form is a fixed list, so any load-more request completes at once with nothing added.
        notifyLoadMoreComplete(null)
    }

    /**
     * Sets per-item spacing in pixels from the dp resources below before the base class applies
     * its own offsets.
     */
    override fun onItemOffsets(
        position: Int, itemCount: Int, spanGroupIndex: Int?,
        viewType: Int?, outRects: Rect?, view: android.view.View?
    ) {
        when (adapter?.getItem(position)) {
            avatarItem -> {
                outRects?.top = spacing36
                outRects?.bottom = spacing24
            }
            firstNameItem -> {
                // The two name fields each give spacing3 on their shared inner edge, so the gap
                // between the columns is twice that value, while their outer edges line up with
                // the 16dp margin of the full-width items.
                outRects?.left = spacing16
                outRects?.right = spacing3
                outRects?.bottom = spacing12
            }
            lastNameItem -> {
                outRects?.right = spacing16
                outRects?.left = spacing3
                outRects?.bottom = spacing12
            }
            else -> {
                // Every item other than the avatar and the name fields is handled by view type,
                // and only the first matching branch applies; for example, a text_item gets
                // spacing16 on both sides and spacing2 below.
                when {
                    viewType == R.layout.text_item -> {
                        outRects?.left = spacing16
                        outRects?.right = spacing16
                        outRects?.bottom = spacing2
                    }
                    itemCount == R.layout.text_item &&
                            viewType == R.layout.button_green_corners_item -> {
                        outRects?.left = spacing4
                        outRects?.right = spacing4
                    }
                    viewType == R.layout.button_green_corners_item -> {
                        outRects?.left = spacing16
                        outRects?.right = spacing16
                        outRects?.bottom = spacing12
                    }
                    itemCount == R.layout.button_green_corners_item -> {
                        outRects?.left = spacing16
                        outRects?.right = spacing16
                        outRects?.bottom = spacing12
                    }
                    itemCount == R.layout.profile_gender_item ||
                            itemCount == R.layout.receiver_add_input -> {
                        outRects?.left = spacing16
                        outRects?.right = spacing16
                        outRects?.bottom = spacing12
                    }
                }
            }
        }

        // Called after the custom values are written, so the base implementation sees them and can
        // add to them.
        super.onItemOffsets(
            position, itemCount, spanGroupIndex,
            viewType, outRects, view
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: android.content.Intent?
    ) {
        // Codes 1 and 2 match the ones passed to startActivityForResult in launchGallery and
        // launchCamera, and UCrop.REQUEST_CROP is the code UCrop's start uses. Any other code goes
        // to the base class.
        when (requestCode) {
            1 -> onGalleryResult(resultCode, data)
            2 -> onCameraResult(resultCode)
            UCrop.REQUEST_CROP -> onCropResult(resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        val parentView = super.onCreateView(
            inflater, container, savedInstanceState
        )
        // The list view built by the base class is inserted at index 0 of this layout, so it is
        // drawn beneath any other children the layout declares.
        val view = inflater.inflate(R.layout.update_profile_fragment, container, false) as ViewGroup
        view.addView(
            parentView, 0
        )
        return view
    }

    override fun onDestroyView() {
        // These observers were registered with this fragment in onViewCreated.
        datePickerData?.removeResultObservers(this)
        listPickerData?.removeResultObservers(this)
        viewModel?.saveResult?.removeObservers(this)

        super.onDestroyView()
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Start with an empty avatar cache directory
        context?.apply {
            // The directory is only reset when the view model has none yet, so a view recreated
            // over the same view model keeps the photos already taken.
            if (viewModel != null && viewModel?.photoFile == null) {
                val directory = File(externalCacheDir, "avatar")
                when {
                    // A plain file with the directory's name is removed so that mkdirs below can
                    // create the directory.
                    directory.exists() && directory.isFile -> {
                        directory.delete()
                    }
                    directory.exists() && directory.isDirectory -> {
                        deleteRecursively(directory)
                    }
                }

                directory.mkdirs()
                // photoFile holds this directory, not an image; the camera and gallery handlers
                // create timestamped files inside it.
                viewModel?.photoFile = directory
            }
        }

        getTopBarView()?.apply {
            findViewById<android.widget.ImageView>(ViewIds.topBarStartIcon).visibility = android.view.View.VISIBLE
            findViewById<android.widget.ImageView>(ViewIds.topBarEndIcon).visibility = android.view.View.VISIBLE
        }

        setTitle2(R.string.profile_user_info_text)
        // Sets the initial state from the provider's current value; the providerLiveData observer
        // below keeps it in step afterwards.
        actionItem.visibility = when (viewModel?.providerLiveData?.value) {
            Provider.PASSWORD -> android.view.View.VISIBLE
            else -> android.view.View.GONE
        }

        // Values that are not a Date are ignored, so the birthday only changes when a real date is
        // picked.
        datePickerData?.observe(this, object : ResultObserver<Any> {

            override fun getRequestCode(): Int {
                return 0
            }

            override fun onChanged(value: Any?): Boolean {
                val date = value as? Date
                if (date != null) {
                    applyBirthday(date)
                }
                return true
            }

        })

        // Only BottomSheetButton values with the gallery or camera id act. The sheet is dismissed
        // before the picker or camera is launched.
        listPickerData?.observe(this, object : ResultObserver<Any> {

            override fun getRequestCode(): Int {
                return 0
            }

            override fun onChanged(value: Any?): Boolean {
                when {
                    value is BottomSheetButton &&
                            value.iconRes == R.id.action_open_gallery -> {
                        dialogBuilder?.dismiss(activity)
                        launchGallery()
                    }
                    value is BottomSheetButton &&
                            value.iconRes == R.id.action_open_camera -> {
                        dialogBuilder?.dismiss(activity)
                        launchCamera()
                    }
                }

                return true
            }

        })

        // Shows the success notice only when the change-password screen returns exactly true.
        changePasswordData?.observe(this, object : ResultObserver<Any> {

            override fun getRequestCode(): Int {
                return 3
            }

            override fun onChanged(value: Any?): Boolean {
                if (value == true) {
                    showUpdateSuccess()
                }
                return true
            }

        })

        // Closes the screen after a successful save; see onProfileUpdated.
        viewModel?.saveResult?.observe(this) { result ->
            onProfileUpdated(result)
        }

        // Shows the change-password action only while the provider is PASSWORD.
        viewModel?.providerLiveData?.observe(this) { provider ->
            onProviderChanged(provider)
        }
    }

    /**
     * Falls back to the fragment's root view when the avatar item has no bound view or that view
     * has no largeTitle child.
     */
    override fun getLargeTitleView(): View? {
        val view = avatarItem.getItemView()

        if (view != null) {
            val titleView = view.findViewById<View>(ViewIds.largeTitle)
            if (titleView != null) {
                return titleView
            }
        }

        return this.view
    }

    /**
     * Only true sends the tracking event and goes back; false or null leaves the form open with no
     * message.
     */
    private fun onProfileUpdated(result: Boolean?) {
        if (result == true) {
            tracker?.send("CHANGE_PROFILE", true)
            activity?.onBackPressed()
        }
    }

    private fun onProviderChanged(provider: Provider?) {
        actionItem.visibility = when (provider) {
            Provider.PASSWORD -> android.view.View.VISIBLE
            else -> android.view.View.GONE
        }
    }

    /**
     * A null avatar URL is passed on when the argument is missing.
     */
    private val avatarItem by lazy {
        ProfileAvatarItem(arguments?.getString("AVATAR_URL"))
    }

    /**
     * Each text input takes its initial value from the arguments, a validator, a required-style
     * hint and a keyboard input type; this field fails validation when empty.
     */
    private val firstNameItem by lazy {
        ReceiverAddInput(
            arguments?.getString(
                "FIRST_NAME"
            ),
            FormValidator()
                .addRule(FormValidator.Rule.NotEmpty),
            SpannableTexts.requiredText(this, R.string.form_signup_firstname_text),
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS
        )
    }

    private val lastNameItem by lazy {
        ReceiverAddInput(
            arguments?.getString(
                "LAST_NAME"
            ),
            FormValidator()
                .addRule(FormValidator.Rule.NotEmpty),
            SpannableTexts.requiredText(this, R.string.form_signup_lastname_text),
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_FLAG_CAP_WORDS
        )
    }

    /**
     * Validated with the Email rule only and shown with an email keyboard.
     */
    private val emailItem by lazy {
        ReceiverAddInput(
            arguments?.getString(
                "EMAIL"
            ),
            FormValidator()
                .addRule(FormValidator.Rule.Email),
            SpannableTexts.requiredText(this, R.string.form_signup_email_text),
            InputType.TYPE_CLASS_TEXT or
                    InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        )
    }

    /**
     * Validated with the Phone rule and shown with the phone keypad.
     */
    private val phoneItem by lazy {
        ReceiverAddInput(
            arguments?.getString(
                "PHONE_NUMBER"
            ),
            FormValidator()
                .addRule(FormValidator.Rule.Phone),
            SpannableTexts.requiredText(this, R.string.form_login_phone_text),
            InputType.TYPE_CLASS_PHONE
        )
    }

    private val genderItem by lazy {
        // The argument is the Gender constant's string form. A string that valueOf rejects is
        // reported and treated as no gender rather than crashing the screen.
        val genderValue = arguments?.run {
            val gender = getString("GENDER")
            if (gender != null) {
                try {
                    Gender.valueOf(gender)
                } catch (e: Exception) {
                    reportError(e)
                    null
                }
            } else {
                null
            }
        }
        GenderItem(genderValue)
    }

    /**
     * The API-format birthday from the arguments is shown in display format; a missing value
     * leaves the field empty with only its hint.
     */
    private val birthdayItem by lazy {
        val date = arguments?.getString("BIRTHDAY")

        ComboBoxInputItem(
            if (arguments != null && date != null) DateConverter.formatBirthday(date, resources) else null,
            hint = SpannableTexts.requiredText(this, R.string.userinfo_birthday_text)
        )
    }

    /**
     * Its visibility is set in onViewCreated and onProviderChanged from the account provider.
     */
    private val actionItem by lazy {
        val text = SpannableTexts.buildChangePasswordText(this)

        SocialButtonItem(text, Gravity.CENTER, spacing12)
    }

    private val saveButtonItem by lazy {
        LoginButtonItem(
            getString(R.string.userinfo_save_button_text)
        )
    }

    /**
     * This order is the display order below the avatar title. The name fields must come first and
     * stay adjacent so they share the first grid row.
     */
    private val formItems by lazy {
        arrayListOf<IFlexible<*>>(
            firstNameItem,
            lastNameItem,
            emailItem,
            phoneItem,
            genderItem,
            birthdayItem,
            actionItem,
            saveButtonItem
        )
    }

    /**
     * The open image-source sheet, if any.
     */
    private var dialogBuilder: BaseDialogBuilder? = null

    /**
     * Result channels fetched from the tracker by key. Being lazy, each is fetched on first use in
     * onViewCreated; all are null when there is no tracker.
     */
    private val datePickerData by lazy {
        tracker?.fetch("5_date_picker")
    }

    private val listPickerData by lazy {
        tracker?.fetch("6_list_picker")
    }

    private val changePasswordData by lazy {
        tracker?.fetch("CHANGE_PASS")
    }

    /**
     * Set just before the camera starts and read and cleared in onCameraResult, because the camera
     * writes to the EXTRA_OUTPUT URI and the result does not give back the file path.
     */
    private var pendingPhotoFile: File? = null

    /**
     * Each spacing is the dp resource in pixels, truncated to Int; for example, 16dp at density
     * 2.75 gives 44.
     */
    private val spacing2 by lazy {
        resources.getDimension(R.dimen.dp_2).toInt()
    }

    private val spacing3 by lazy {
        resources.getDimension(R.dimen.dp_3).toInt()
    }

    private val spacing4 by lazy {
        resources.getDimension(R.dimen.dp_4).toInt()
    }

    private val spacing12 by lazy {
        resources.getDimension(R.dimen.dp_12).toInt()
    }

    private val spacing16 by lazy {
        resources.getDimension(R.dimen.dp_16).toInt()
    }

    private val spacing24 by lazy {
        resources.getDimension(R.dimen.dp_24).toInt()
    }

    private val spacing36 by lazy {
        resources.getDimension(R.dimen.dp_36).toInt()
    }

    /**
     * Does nothing without a context, an avatar directory or an app that handles
     * ACTION_IMAGE_CAPTURE.
     */
    private fun launchCamera() {
        val context = context ?: return

        val takePictureIntent = android.content.Intent(
            android.provider.MediaStore.ACTION_IMAGE_CAPTURE
        )

        viewModel?.photoFile?.let { directory ->
            activity?.packageManager?.let { takePictureIntent.resolveActivity(it) }?.let {
                val photoFile = File(directory, "${System.currentTimeMillis()}.jpg")
                // The authority must match a FileProvider declared for this package, because the
                // camera app writes through this content URI rather than the raw file path.
                val photoURI = androidx.core.content.FileProvider.getUriForFile(
                    context,
                    "${activity?.packageName}.fileprovider", photoFile
                )

                pendingPhotoFile = photoFile
                takePictureIntent.putExtra(
                    android.provider.MediaStore.EXTRA_OUTPUT,
                    photoURI
                )

                startActivityForResult(takePictureIntent, 2)
            }
        }
    }

    /**
     * Offers a chooser built on ACTION_GET_CONTENT, with ACTION_PICK over the media store added as
     * an extra initial option; both are limited to images.
     */
    private fun launchGallery() {
        val pickPhoto = android.content.Intent(android.content.Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }
        val imageSource = android.content.Intent(
            android.content.Intent.ACTION_PICK,
            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ).apply {
            type = "image/*"
        }
        val chooser = android.content.Intent.createChooser(
            pickPhoto,
            getString(R.string.gallery_title)
        )
        chooser.putExtra(android.content.Intent.EXTRA_INITIAL_INTENTS, arrayOf<Parcelable>(imageSource))
        startActivityForResult(chooser, 1)
    }

    /**
     * A successful capture is sent to UCrop for a square crop. The pending file is cleared in
     * every case once a context is present, so a cancelled capture leaves no stale path.
     */
    private fun onCameraResult(resultCode: Int) {
        val context = context ?: return

        val photoFile = pendingPhotoFile
        val photoDirectory = viewModel?.photoFile

        if (resultCode == Activity.RESULT_OK &&
            photoFile != null && photoDirectory != null
        ) {
            // The cropped output gets its own timestamped name beside the source photo, so the
            // original is not overwritten.
            val destinationFile = File(
                photoDirectory,
                "${System.currentTimeMillis()}.cropped.jpg"
            )

            val uCrop = UCrop.of(
                Uri.fromFile(photoFile),
                Uri.fromFile(destinationFile)
            )
                .withAspectRatio(1F, 1F)

            val options = UCrop.Options()
            // White status bar and toolbar with black toolbar icons.
            val statusBarColor = ContextCompat.getColor(context, R.color.white)
            val toolbarColor = ContextCompat.getColor(context, R.color.white)
            val toolbarIcon = ContextCompat.getColor(context, R.color.black)
            options.setStatusBarColor(statusBarColor)
            options.setToolbarColor(toolbarColor)
            options.setToolbarWidgetColor(toolbarIcon)

            uCrop.withOptions(options).start(context, this)
        }

        pendingPhotoFile = null
    }

    /**
     * The picked image is decoded and saved as a JPEG at quality 100 into the avatar directory,
     * and that local file is then sent to UCrop. If decoding fails, nothing is cropped and the
     * user gets no feedback.
     */
    private fun onGalleryResult(resultCode: Int, data: android.content.Intent?) {
        val context = context ?: return

        val selectedImage = data?.data

        val photoDirectory = viewModel?.photoFile
        when {
            resultCode == Activity.RESULT_OK && selectedImage != null &&
                    photoDirectory != null -> {
                val inputStream = context.contentResolver.openInputStream(selectedImage)
                if (inputStream != null) {
                    val bitmap = BitmapFactory.decodeStream(inputStream)
                    if (bitmap != null && !bitmap.isRecycled) {
                        val photoFile = File(
                            photoDirectory,
                            "${System.currentTimeMillis()}.jpg"
                        )
                        bitmap.saveBitmapToFile(
                            Bitmap.CompressFormat.JPEG,
                            100,
                            photoFile
                        )
                        // The bitmap is freed right after it is written, since UCrop works from
                        // the saved file.
                        bitmap.recycle()

                        val destinationFile = File(
                            photoDirectory,
                            "${System.currentTimeMillis()}.cropped.jpg"
                        )

                        val uCrop = UCrop.of(
                            Uri.fromFile(photoFile),
                            Uri.fromFile(destinationFile)
                        )
                            .withAspectRatio(1F, 1F)

                        val options = UCrop.Options()
                        val statusBarColor = ContextCompat.getColor(context, R.color.white)
                        val toolbarColor = ContextCompat.getColor(context, R.color.white)
                        val toolbarIcon = ContextCompat.getColor(context, R.color.black)
                        options.setStatusBarColor(statusBarColor)
                        options.setToolbarColor(toolbarColor)
                        options.setToolbarWidgetColor(toolbarIcon)

                        uCrop.withOptions(options).start(context, this)
                    }
                    // Closed whether or not decoding worked; a failure to close is only reported.
                    try {
                        inputStream.close()
                    } catch (e: Exception) {
                        reportError(e)
                    }
                }
            }
        }
    }

    /**
     * A cancelled or failed crop, or a missing Intent, gives a null URI and leaves the current
     * avatar unchanged.
     */
    private fun onCropResult(resultCode: Int, data: android.content.Intent?) {
        val resultUri = if (resultCode == Activity.RESULT_OK && data != null) {
            UCrop.getOutput(data)
        } else {
            null
        }
        if (resultUri != null) {
            // The URI is kept on the view model, so the view model keeps the picked image even if
            // this view is recreated.
            viewModel?.avatarUri = resultUri
            view?.apply {
                findViewById<com.sylatra.widgets.ImageView>(ViewIds.avatarImage)?.apply {
                    setImageURI(viewModel?.avatarUri)
                }
            }
        }
    }

    // Name fields share a row; everything else spans the full width
    private inner class SpanSizeLookup : androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup() {

        /**
         * Each name field takes one of the two spans, and every other item takes both, which gives
         * it its own full-width row.
         */
        override fun getSpanSize(position: Int): Int {
            return when (adapter?.getItem(position)) {
                firstNameItem, lastNameItem -> 1
                else -> 2
            }
        }

    }

    /**
     * Opens this screen for a user: with no host, it starts a SingleStackActivity from the
     * target's fragment or, failing that, from its activity; with a host, it adds a fresh fragment
     * instance as a screen. Either way it reports the target as handled.
     */
    private class UserInfoNavigator(private val userInfo: UserInfo) : Receiver {

        override fun handle(info: Target): Boolean {
            val host = info.getHost()
            if (host == null) {
                info.getFragment()?.apply {
                    SingleStackActivity.startFromFragment(
                        this,
                        UpdateProfileFragment::class.java,
                        buildArguments()
                    )
                } ?: SingleStackActivity.start(
                    info.getActivity(),
                    UpdateProfileFragment::class.java,
                    buildArguments()
                )
            } else {
                UpdateProfileFragment().apply {
                    arguments = buildArguments()
                }.apply {
                    host.addScreen(this)
                }
            }

            return true
        }

        /**
         * These keys must match the ones read by the lazy form items.
         */
        private fun buildArguments(): android.os.Bundle {
            return android.os.Bundle().apply {
                putString("AVATAR_URL", userInfo.avatarUrl)
                putString("FIRST_NAME", userInfo.firstName)
                putString("LAST_NAME", userInfo.lastName)
                putString("EMAIL", userInfo.email)
                putString("PHONE_NUMBER", userInfo.phoneNumber)
                // The gender is stored as its string form and parsed back with Gender.valueOf in
                // genderItem.
                putString("GENDER", userInfo.gender?.toString())
                putString("BIRTHDAY", userInfo.birthday)
            }
        }

    }

    /**
     * Holds the fragment weakly, so a layout manager that keeps this callback does not keep the
     * fragment reachable.
     */
    private class ItemDecorationCallback(fragment: UpdateProfileFragment) : LinearLayoutManager.DecorationCallback {

        override fun getHeaderOffset(): Int {
            return headerOffset
        }

        override fun getBottomSpacing(): Int {
            return bottomSpacing
        }

        override fun isHeaderView(view: android.view.View): Boolean {
            // Treats the save button's bound view as the header view and returns false once the
            // fragment is gone.
            return view == fragmentRef.get()?.saveButtonItem?.getItemView()
        }

        private val fragmentRef = WeakReference(fragment)

        /**
         * A fixed pixel value that is not scaled by density, unlike bottomSpacing.
         */
        private val headerOffset = 80

        /**
         * Read once here, so the callback must be built after the fragment's resources are
         * available; configureLayoutManager creates it from createLayoutManager.
         */
        private val bottomSpacing = fragment.spacing12

    }

    /**
     * Does nothing unless the host activity is a BaseActivity.
     */
    private fun showUpdateSuccess() {
        val message = resources.getString(R.string.popup_update_info_success_title)
        (activity as? BaseActivity)?.showNotification(
            NotifyFragmentDialog.BottomMessage(
                isGroupVisible = false,
                isEndIconVisible = true,
                message = message,
                textColor = R.color.white,
                backgroundRes = R.drawable.bg_notify
            )
        )
    }

    /**
     * Stores the display format; on save it is turned back into the API format with toApiDate.
     */
    private fun applyBirthday(date: java.util.Date?) {
        val displayDate = DateConverter.formatDate(date, resources)
        birthdayItem.setText2(displayDate)
    }

    private fun configureLayoutManager(
        layoutManager: GridLayoutManager
    ) {
        layoutManager.spanSizeLookup = SpanSizeLookup()
        layoutManager.decorationCallback = ItemDecorationCallback(this)
    }

    /**
     * Deletes depth-first, because File.delete does not remove a directory that still has entries;
     * the directory itself is removed last.
     */
    private fun deleteRecursively(dir: File) {
        val files = dir.listFiles()!!
        if (files.isNotEmpty()) {
            for (file in files) {
                when {
                    file.isDirectory -> {
                        deleteRecursively(file)
                    }
                    else -> {
                        file.delete()
                    }
                }
            }
        }

        dir.delete()
    }

    /**
     * The contract the view model fills in: avatar storage, account provider, save outcome and the
     * save call.
     */
    interface UpdateProfileCallbacks {

        /**
         * Set by onViewCreated to the avatar cache directory; the camera and gallery handlers put
         * their files inside it.
         */
        var photoFile: File?

        var avatarUri: Uri?

        val providerLiveData: androidx.lifecycle.LiveData<Provider>

        /**
         * Observed in onViewCreated; true closes the screen.
         */
        val saveResult: androidx.lifecycle.LiveData<Boolean>

        /**
         * Receives the trimmed-free text exactly as typed and a birthday already converted to the
         * API format; any field may be null.
         */
        fun saveProfile(
            firstName: String?,
            lastName: String?,
            email: String?,
            phoneNumber: String?,
            gender: Gender?,
            birthday: String?
        )

    }

}
