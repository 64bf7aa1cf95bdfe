/*
 * Shows a screen where the user rates an order with stars, picks reason tags from a three-column
 * grid and types extra text, then submits everything through a RatingPresenter. Order details
 * arrive as fragment arguments written by the companion launch helpers and are read lazily.
 * Presenter LiveData feeds the title, the hint, the tag list and a completion flag. A true
 * completion flag shows a success banner that finishes the host activity. Lookups through the
 * fragment's own viewById go through a per-view cache that onDestroyView clears.
 */
package app.orderrating

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sylatra.consumer.R
import com.sylatra.data.type.IdInput
import com.sylatra.presentation.you.YouActivity
import com.sylatra.widgets.ImageView
import com.sylatra.widgets.StarView

import eu.davidea.flexibleadapter.FlexibleAdapter

import app.cart.AnalyticsEvents as Analytics
import app.core.base.BackStackActivity
import app.core.base.FragmentInjector
import app.ext.currentLocale
import app.ext.hideKeyboard
import app.ext.show
import help.HelpNavigator
import ratingoptions.SelectableItem as AdapterItem
import app.util.Language
import app.model2.OrderModel
import orderinfo.code
import orderinfo.label
import app.brivinix.boxItemNames
import ratingoptions.SelectableItem

class OrderRatingFragment : Fragment(), FlexibleAdapter.OnItemClickListener {
    /**
     * The fragment calls loadOrder once the view is wired, onRatingSelected on each star release
     * and submitRating from the submit button; the LiveData getters are observed with
     * viewLifecycleOwner.
     */
    interface RatingPresenter {
        fun getTitleLiveData(): LiveData<String>
        fun getSubmitHint(): LiveData<String>
        fun getDoneLiveData(): LiveData<Boolean>
        fun getItemsLiveData(): MutableLiveData<List<AdapterItem>>
        fun onRatingSelected(value: Long)
        fun loadOrder(orderId: String?)
        fun submitRating(orderId: String?, rating: Int, content: String, returnType: String, assignmentIds: ArrayList<IdInput>)
    }

    /**
     * Public and never assigned in this class; every use is null-safe, so with no presenter
     * nothing is loaded, observed or submitted.
     */
    @JvmField
    var presenter: RatingPresenter? = null
    /**
     * Holds the star count, from 1 upward, after a star is released; it stays 0 until then.
     */
    private var selectedRating = 0
    /**
     * These argument keys must match the ones written by launch and launchFromFragment; a missing
     * key yields null.
     */
    private val orderId by lazy { arguments?.getString("ORDER_ID") }
    private val token by lazy { arguments?.getString("TOKEN") }
    private val avatarUrl by lazy { arguments?.getString("AVATAR_URL") }
    private val name by lazy { arguments?.getString("NAME") }
    private val productUrls by lazy {
        // Drops null array entries; empty strings are filtered later in onViewCreated.
        arguments?.getStringArray("PRODUCT_URLS")?.map { it }?.filterNotNull()
    }
    /**
     * False when the argument is absent; it picks the back or close icon and the returnType sent
     * on submit.
     */
    private val closeToMain by lazy { arguments?.getBoolean("CLOSE_TO_MAIN") ?: false }

    private val adapter by lazy {
        // Starts with no items until the items LiveData fills it, and this fragment receives its
        // item clicks.
        FlexibleAdapter<AdapterItem>(null, this)
    }

    override fun onItemClick(view: View?, position: Int): Boolean {
        // Toggles the clicked tag's checked flag, treating a missing item as unchecked, and
        // redraws only that row.
        adapter.getItem(position)?.isChecked = !(adapter.getItem(position)?.isChecked ?: false)
        adapter.notifyItemChanged(position)
        return false
    }

    /**
     * Item offsets skip positions 0–2, which form the first row of the three-column grid. A
     * divider the height of the drawable's intrinsic height is drawn beneath each visible child,
     * and a null drawable turns both steps into no-ops.
     */
    class DividerDecoration(private val divider: Drawable?) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)
            val position = parent.getChildAdapterPosition(view)
            if (position != 0 && position != 1 && position != 2) {
                divider?.let {
                    outRect.top = it.intrinsicHeight
                }
            }
        }

        override fun onDraw(c: android.graphics.Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDraw(c, parent, state)
            divider?.let {
                val left = parent.paddingLeft
                // Dividers span the RecyclerView's width inside its horizontal padding.
                val right = parent.width - parent.paddingRight
                val childCount = parent.childCount

                for (i in 0 until childCount) {
                    val child = parent.getChildAt(i)
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // Example: a child with bottom 200 and bottom margin 8 under a 2px divider
                    // gets bounds from 208 to 210.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + it.intrinsicHeight

                    it.setBounds(left, top, right, bottom)
                    it.draw(c)
                }
            }
        }
    }

    private fun setupRecycler() {
        // Skips setup when the fragment has no context.
        val ctx = context ?: return
        // Three columns, matching the first-row positions that DividerDecoration exempts.
        viewById<RecyclerView>(R.id.rv_tags).layoutManager = GridLayoutManager(ctx, 3, GridLayoutManager.VERTICAL, false)
        viewById<RecyclerView>(R.id.rv_tags).adapter = adapter

        val divider = ContextCompat.getDrawable(ctx, R.drawable.divider_item_rating_option)
        viewById<RecyclerView>(R.id.rv_tags).addItemDecoration(DividerDecoration(divider))
    }

    /**
     * Reports success to the caller and closes the host activity; it runs after the banner delay
     * or when the banner is tapped.
     */
    private val hideBannerRunnable = Runnable {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens before any view callback runs.
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_rating, container, false)
    }

    override fun onDestroyView() {
        // Cancels a pending banner timeout so that a delayed post cannot finish the activity after
        // this view is gone.
        view?.findViewById<LinearLayout>(R.id.success_banner)?.removeCallbacks(hideBannerRunnable)
        super.onDestroyView()
        // Drops cached views so that a recreated view never receives lookups from the destroyed
        // one.
        clearViews()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observers are tied to viewLifecycleOwner, so they stop when this view is destroyed.
        observeViewModel()
        this.view?.let { root ->
            val countMax = root.viewById<LinearLayout>(R.id.stars).childCount - 1
            for (i in 0..countMax) {
                val star = root.viewById<LinearLayout>(R.id.stars).getChildAt(i)
                // Any touch hides the info text, but only the release sets the rating; returning
                // false leaves the event unconsumed.
                star.setOnTouchListener { _, event ->
                    viewById<TextView>(R.id.txt_info).visibility = View.GONE
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Example: with five stars (countMax 4), releasing index 2 gives rating 3,
                        // checks stars 0–2 and unchecks stars 3–4.
                        selectedRating = i + 1
                        root.viewById<ConstraintLayout>(R.id.constraintLayoutLeft).visibility = View.VISIBLE
                        root.viewById<Button>(R.id.submitBtn).isEnabled = true
                        for (nextI in 0..i) {
                            val s = root.viewById<LinearLayout>(R.id.stars).getChildAt(nextI)
                            (s as StarView).setChecked(true)
                        }

                        // Releasing the last star leaves nothing after it to uncheck.
                        if (i < countMax) {
                            for (nextI in selectedRating..countMax) {
                                val s = root.viewById<LinearLayout>(R.id.stars).getChildAt(nextI)
                                (s as StarView).setChecked(false)
                            }
                        }
                        presenter?.onRatingSelected(selectedRating.toLong())
                    }
                    false
                }
            }

            // Null and empty URLs are removed so that the image slots fill without gaps.
            val productUrlsList = productUrls?.filter { !it.isNullOrEmpty() }
            // Fills only as many image slots as there are URLs, up to imageGroup's child count.
            // Extra URLs are not shown.
            for (i in 0 until minOf(productUrlsList?.size ?: 0, root.viewById<LinearLayout>(R.id.imageGroup).childCount)) {
                val product = root.viewById<LinearLayout>(R.id.imageGroup).getChildAt(i)
                if (productUrlsList != null && i < productUrlsList.size) {
                    (product as ImageView).setImageURI(productUrlsList[i])
                } else {
                    (product as ImageView).setImageURI(null as Uri?)
                }
            }
            // Shows the back icon when the screen was launched with closeToMain and the close icon
            // otherwise; the image row is shown in both cases.
            if (closeToMain) {
                root.viewById<android.widget.ImageView>(R.id.tv_back).visibility = View.VISIBLE
                root.viewById<android.widget.ImageView>(R.id.tv_close).visibility = View.GONE
                root.viewById<LinearLayout>(R.id.imageGroup).show()
            } else {
                root.viewById<android.widget.ImageView>(R.id.tv_back).visibility = View.GONE
                root.viewById<android.widget.ImageView>(R.id.tv_close).visibility = View.VISIBLE
                root.viewById<LinearLayout>(R.id.imageGroup).show()
            }

            val ratingStr = getString(R.string.your_order_detail_order_rating_text)
            val currentLocale = view.resources.configuration.currentLocale().language

            // Picks part of the rating string by language. Vietnamese keeps the first two
            // space-separated words, Japanese keeps the whole string, and every other language
            // keeps the second word. Example: a string "A B C" shows "A B" in Vietnamese and "B"
            // in English. A string with fewer than two words leaves the text unchanged.
            if (currentLocale == Language.VI.code) {
                val words = ratingStr.split(" ")
                if (words.size >= 2) {
                    root.viewById<TextView>(R.id.txt_your_order_rating).text = "${words[0]} ${words[1]}"
                }
            } else if (currentLocale == Language.JP.code) {
                root.viewById<TextView>(R.id.txt_your_order_rating).text = ratingStr
            } else if (currentLocale == Language.EN.code) {
                val words = ratingStr.split(" ")
                if (words.size >= 2) {
                    root.viewById<TextView>(R.id.txt_your_order_rating).text = words[1]
                }
            } else {
                val words = ratingStr.split(" ")
                if (words.size >= 2) {
                    root.viewById<TextView>(R.id.txt_your_order_rating).text = words[1]
                }
            }

            root.viewById<TextView>(R.id.tv_tv_h1).text = name
            root.viewById<TextView>(R.id.tv_your_token).text = "#$token"

            root.viewById<Button>(R.id.submitBtn).setOnClickListener {
                root.viewById<Button>(R.id.submitBtn).hideKeyboard()
                val content = root.viewById<EditText>(R.id.other_problem_edt).text.toString()
                // Tells the presenter which entry point opened the screen.
                val returnType = if (closeToMain) "last_order" else "order_detail"

                // Collects the checked tags that carry a non-empty selectedValue as IdInput ids.
                // Unchecked tags and tags without a value are left out, and when no tag is checked
                // the list is empty.
                val assignmentIds = ArrayList<IdInput>().also { assignments ->
                    adapter.currentItems.filterIsInstance<SelectableItem>()
                        .filter(SelectableItem::isChecked)
                        .forEach {
                            val selectedValue = it.selectedValue
                            if (!selectedValue.isNullOrEmpty()) {
                                assignments.add(IdInput.builder().id(selectedValue).build())
                            }
                        }
                }

                // orderId is null if the argument was missing; selectedRating is whatever the last
                // star release set.
                presenter?.submitRating(orderId, selectedRating, content, returnType, assignmentIds)
            }

            root.viewById<ImageView>(R.id.img_avatar).setImageURI(avatarUrl)
            // Loads the order only after the star and submit listeners are in place.
            presenter?.loadOrder(orderId)

            presenter?.getDoneLiveData()?.observe(viewLifecycleOwner, Observer { isDone ->
                if (isDone == true) {
                    showSuccessBanner()
                }
            })
            presenter?.getItemsLiveData()?.observe(viewLifecycleOwner, Observer {
                // Replaces the whole grid; checked state then comes from the new items.
                adapter.updateDataSet(it)
            })
            root.viewById<android.widget.ImageView>(R.id.tv_close).setOnClickListener { onBackPressed() }
            root.viewById<android.widget.ImageView>(R.id.img_help).setOnClickListener { openHelp() }
            // Recycler setup runs last, after the items observer is registered.
            setupRecycler()
        }
    }

    private fun showSuccessBanner() {
        // Does nothing once the view is gone.
        val root = view ?: return
        root.viewById<LinearLayout>(R.id.success_banner).visibility = View.VISIBLE
        // Finishes the activity 3000 ms after the banner appears, unless the view is destroyed or
        // the banner is tapped first.
        root.viewById<LinearLayout>(R.id.success_banner).postDelayed(
            hideBannerRunnable,
            3000
        )
        root.viewById<LinearLayout>(R.id.success_banner).setOnClickListener {
            // Removing the pending post before running the runnable keeps finish from happening
            // twice.
            root.viewById<LinearLayout>(R.id.success_banner).removeCallbacks(hideBannerRunnable)
            hideBannerRunnable.run()
        }
    }

    private fun onBackPressed() {
        // Logs the cancellation before delegating to the activity's back handling.
        Analytics.logCancelOrderRating(orderId)
        activity?.onBackPressed()
    }

    private fun openHelp() {
        HelpNavigator.open(activity)
    }

    private fun observeViewModel() {
        // Does nothing when presenter is null.
        presenter?.run {
            getTitleLiveData().observe(viewLifecycleOwner, Observer {
                viewById<TextView>(R.id.txt_reasons_title).text = it
            })
            getSubmitHint().observe(viewLifecycleOwner, Observer {
                viewById<EditText>(R.id.other_problem_edt).setHint(it)
            })
        }
    }

    companion object {
        /**
         * Packs the order into the arguments this fragment reads lazily and opens it inside
         * YouActivity. AVATAR_URL is taken from order.label and NAME from order.code.
         */
        fun launch(context: Context, order: OrderModel, closeToMain: Boolean = false) {
            BackStackActivity.navigate(context, OrderRatingFragment::class.java, YouActivity::class.java, Bundle().apply {
                putString("ORDER_ID", order.id)
                putString("TOKEN", order.token)
                putString("AVATAR_URL", order.label)
                putString("NAME", order.code)
                putBoolean("CLOSE_TO_MAIN", closeToMain)
                putStringArray("PRODUCT_URLS", order.boxItemNames())
            }, true)
        }

        fun launchFromFragment(fragment: Fragment, order: OrderModel, closeToMain: Boolean = false) {
            // Writes the same arguments as launch but navigates relative to the given fragment.
            BackStackActivity.navigateFromFragment(
                fragment, OrderRatingFragment::class.java, YouActivity::class.java,
                Bundle().apply {
                    putString("ORDER_ID", order.id)
                    putString("TOKEN", order.token)
                    putString("AVATAR_URL", order.label)
                    putString("NAME", order.code)
                    putBoolean("CLOSE_TO_MAIN", closeToMain)
                    putStringArray("PRODUCT_URLS", order.boxItemNames())
                }, true
            )
        }
    }

    // Lookups on the fragment's current view are cached until the view is destroyed.
    private val viewCache = mutableMapOf<Int, View>()
    private fun clearViews() {
        viewCache.clear()
    }
    /**
     * Returns the cached view for the id, or looks it up in the current view and caches a hit;
     * misses are not cached.
     */
    private fun findCachedView(id: Int): View? {
        viewCache[id]?.let { return it }
        val found = view?.findViewById<View>(id) ?: return null
        viewCache[id] = found
        return found
    }
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> viewById(viewId: Int): T = findCachedView(viewId) as T
    /**
     * Looks up directly under the receiver without the cache; the root.viewById calls in
     * onViewCreated resolve to this form.
     */
    private fun <T : View> View.viewById(viewId: Int): T = findViewById<T>(viewId)
}
