/*
 * Shows a form for creating or editing a wish list, with a required name and an optional
 * description of at most 70 characters. Each form item is bound to an AtomicReference holder
 * seeded from the fragment arguments, and submitForm reads those holders to validate and save.
 * DialogViewModel is given the list id and child count when the view is created; it performs the
 * save and reports loading, result and errors through LiveData, which this fragment observes and
 * then detaches in onDestroyView. Screen touch events hide the keyboard when a press lands outside
 * every input.
 */
package wishlist

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.base.BackStackActivity
import app.core.base.BaseActivity
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.presentation.you.YouActivity
import app.di2.InjectingFragment
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.ext.hideKeyboard
import app.ext.showKeyboard
import app.presentation.item.FloatingInputItem
import app.presentation.item.TextInputItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.progress.ProgressDialogFragment
import app.sheet.SelectionBottomSheet
import app.sheet.SelectionViewModel
import app.di.TabListFragment
import com.sylatra.consumer.R.id as ViewIds
import java.util.concurrent.atomic.AtomicReference

class AddYourFragment : InjectingFragment(), FloatingInputItem.Callback {
    /**
     * Validity changes are ignored; only getErrorMessage decides what error an input shows.
     */
    override fun onValid(id: Int, level: Int) = Unit

    override fun onInvalid(id: Int) = Unit

    override fun getErrorMessage(id: Int, data: String): String? {
        // Only the name field is required. A blank or whitespace-only name such as "  " gets the
        // error text, and every other field or value returns null, meaning no error.
        if (id == R.id.input_box_name_list && data.trim().isEmpty()) {
            return getString(R.string.form_checkout_input_error_text)
        }

        return null
    }

    private fun showDialog() {
        SelectionBottomSheet().show(
            childFragmentManager,
            AddYourFragment::class.java.simpleName
        )
    }

    private fun submitForm() {
        // A null, empty or whitespace-only title blocks the save: the name item is found by its
        // field id, gets the error, shows the keyboard, and the method returns before
        // saveWishList.
        if (wishListTitle.get()?.trim().isNullOrEmpty()) {
            (formItems.firstOrNull { it is FloatingInputItem && it.getFieldId() == R.id.input_box_name_list }
                    as? FloatingInputItem)
                ?.let { floatingInputItem ->
                    floatingInputItem.setError(getString(R.string.form_checkout_input_error_text))
                    floatingInputItem.getEditText()?.let { it.showKeyboard() }
                }
            return
        }

        // The values are passed untrimmed, and the description may be null.
        dialogViewModel.saveWishList(wishListTitle.get(), wishListDescription.get())
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onSubmitClicked(view: View) {
        submitForm()
    }

    private fun onHelpClicked(view: View) {
        showDialog()
    }

    private fun onLoadingChanged(loading: Boolean?) {
        // Any value other than true, including null, hides the progress dialog.
        when (loading) {
            true -> {
                ProgressDialogFragment.show(activity)
            }

            else -> {
                ProgressDialogFragment.hide(activity)
            }
        }
    }

    private fun onSaveResultChanged(saveResult: Boolean?) {
        when (saveResult) {
            true -> {
                // On success the coordinator gets request code 10 with RESULT_OK and the title and
                // description pair, then the screen goes back. A false result opens the tab list
                // on its WishList tab instead, and null does nothing.
                dispatchCoordinatorEvent(10, Activity.RESULT_OK, Pair(wishListTitle.get(), wishListDescription.get()))
                activity?.onBackPressed()
            }

            false -> {
                TabListFragment.launchFromFragment(this, TabListFragment.TabId.WishList)
            }

            null -> Unit
        }
    }

    private fun onErrorChanged(error: Throwable?) {
        error?.let {
            handleError(it)
        }
    }

    private fun handleOutsideTouch(event: MotionEvent?): Boolean {
        // Only ACTION_DOWN is handled. The coordinates are truncated to Int before the hit test,
        // so x = 120.7 is tested as 120.
        if (event != null && event.actionMasked == MotionEvent.ACTION_DOWN) {
            for (currentItem in formItems) {
                // An input whose bounds are unknown counts as touched
                when (currentItem) {
                    is FloatingInputItem -> {
                        if (currentItem.getParentRect()?.contains(event.x.toInt(), event.y.toInt()) != false) {
                            return false
                        }
                    }

                    is TextInputItem -> {
                        if (currentItem.getScreenRect()?.contains(event.x.toInt(), event.y.toInt()) != false) {
                            return false
                        }
                    }
                }
            }

            // This is reached only when no input contains the press, so the keyboard is hidden and
            // true is returned.
            view?.let {
                it.hideKeyboard()
            }
            return true
        }

        // Null events and any action other than a press return false.
        return false
    }

    private val wishListId by lazy {
        // A null id means a new list; it selects the add title rather than the edit title.
        arguments?.getString(WISH_LIST_ID)
    }

    private val wishListChildCount by lazy {
        // Bundle.getInt yields 0 for a missing key, and null arguments also fall back to 0.
        arguments?.getInt(WISH_LIST_CHILD_COUNT) ?: 0
    }

    private val wishListTitle by lazy {
        // The title is seeded only if a context exists when this is first read; otherwise the
        // holder starts null.
        AtomicReference<String>(context?.let { arguments?.getString(WISH_LIST_TITLE) })
    }

    private val wishListDescription by lazy {
        AtomicReference<String>(arguments?.getString(WISH_LIST_DESCRIPTION))
    }

    private val formItems by lazy {
        // The name item's field id is the same one that getErrorMessage and submitForm look up, so
        // changing it breaks validation.
        arrayListOf<IFlexible<*>>(FloatingInputItem(this).apply {
            setHintId(R.string.wishlist_form_name_input)
            setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
            setFieldId(R.id.input_box_name_list)
            setTextHolder(wishListTitle)
        }, TextInputItem().apply {
            hintId = R.string.wishlist_form_sub_title_input
            maxLength = 70
            setMarginRes(R.dimen.dp_10)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            setFieldId(R.id.input_box_name_list_content)
            setTextHolder(wishListDescription)
        })
    }

    private val adapter by lazy {
        FlexibleAdapter<IFlexible<*>>(formItems)
    }

    /**
     * Both view models are lateinit and must be injected before onViewCreated and onDestroyView
     * read them; an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: BaseActivity.ScreenViewModel

    lateinit var dialogViewModel: DialogViewModel

    override fun onCreateView(
        inflater: LayoutInflater,

        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_your_fragment, container, false)
    }

    override fun onDestroyView() {
        // Observers are removed with this fragment as owner, matching the owner passed to each
        // observe call in onViewCreated.
        viewModel.getTouchEvents().removeObservers(this)

        dialogViewModel.let { holder ->
            holder.loading.removeObservers(this)
            holder.saveResult.removeObservers(this)
            holder.errors.removeObservers(this)
        }

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (this.view ?: return).let { rootView ->

            dialogViewModel.let { holder ->
                holder.bindChildCount(wishListChildCount)
                // The child count and id reach the view model before any listener or observer is
                // attached.
                holder.bindWishListId(wishListId)
            }

            rootView.findViewById<TextView>(ViewIds.titleText).setText(
                when (wishListId) {
                    null -> {
                        R.string.for_you_add_title
                    }

                    else -> {
                        R.string.for_you_edit_title
                    }
                }
            )

            rootView.findViewById<ImageView>(ViewIds.backButton).setOnClickListener(::onBackClicked)
            rootView.findViewById<TextView>(ViewIds.submitButton).setOnClickListener(::onSubmitClicked)
            rootView.findViewById<ImageView>(ViewIds.helpButton).setOnClickListener(::onHelpClicked)

            rootView.findViewById<RecyclerView>(ViewIds.formList).run {
                adapter = this@AddYourFragment.adapter
                layoutManager = LinearLayoutManager(this@AddYourFragment.context, LinearLayoutManager.VERTICAL, false)
            }

            // The observer identifies itself with request code 3 and answers each event with
            // handleOutsideTouch's Boolean.
            viewModel.getTouchEvents().observe(this, object : ResultObserver<MotionEvent> {
                override fun getRequestCode(): Int
                    {
                        return TOUCH_EVENT_REQUEST
                    }

                override fun onChanged(data: MotionEvent?): Boolean {
                    return handleOutsideTouch(data)
                }
            })

            dialogViewModel.let { holder ->
                holder.loading.observe(this, ::onLoadingChanged)
                holder.saveResult.observe(this, ::onSaveResultChanged)
                holder.errors.observe(this, ::onErrorChanged)
            }
        }
    }

    /**
     * This extends SelectionViewModel so one instance can serve both this form and the selection
     * bottom sheet; AddYourFragmentModule provides it under both types.
     */
    interface DialogViewModel : SelectionViewModel {
        fun bindChildCount(childCount: Int)

        fun bindWishListId(id: String?)

        val saveResult: LiveData<Boolean?>

        val errors: LiveData<Throwable?>

        val loading: LiveData<Boolean?>

        fun saveWishList(
            title: String?,
            description: String?
        )
    }

    companion object {
        private const val WISH_LIST_CHILD_COUNT = "WISH_LIST_CHILD_COUNT"

        private const val WISH_LIST_TITLE = "WISH_LIST_TITLE"

        private const val WISH_LIST_DESCRIPTION = "WISH_LIST_DESCRIPTION"

        private const val WISH_LIST_ID = "WISH_LIST_ID"

        private const val TOUCH_EVENT_REQUEST = 3

        fun newInstance(
            srcFragment: Fragment,
            id: String? = null,
            title: String? = null,
            description: String? = null,
            childCount: Int? = null
        ) {
            // This returns nothing. It navigates from srcFragment to this fragment hosted in
            // YouActivity, passing the arguments through, and a null childCount is stored as 0.
            BackStackActivity.navigateFromFragment(
                srcFragment,
                AddYourFragment::class.java,
                YouActivity::class.java,
                Bundle().also {
                    it.putString(WISH_LIST_TITLE, title)
                    it.putString(WISH_LIST_DESCRIPTION, description)
                    it.putString(WISH_LIST_ID, id)
                    it.putInt(WISH_LIST_CHILD_COUNT, childCount ?: 0)
                }, true
            )
        }
    }
}
