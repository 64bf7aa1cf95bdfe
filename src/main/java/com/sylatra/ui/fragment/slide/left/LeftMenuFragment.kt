/*
 * Shows the slide-out left menu as an expandable FlexibleAdapter list backed by a
 * LeftMenuViewModel. On view creation it configures the list, subscribes to menu items, user
 * state, the cart count and two trigger streams, and then reloads the menu. Menu actions take two
 * steps: a LeftMenuSelectedItem trigger stores a url and an item type, and a later CounterTriggerD
 * runs the stored action. That action is opening the url, the support dialog, sign-in or the
 * profile. The header item is built lazily from the view model, so viewModel must be assigned
 * before the header is first read.
 */
package com.sylatra.ui.fragment.slide.left

import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartRepository2
import app.cart.DeepLinkHandler
import com.sylatra.presentation.main.MainActivity
import app.core.base.BaseActivity
import app.configuration.WeakItemDecoration
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.common.SmoothScrollLinearLayoutManager
import app.ext.addTouchListener
import flexible.lifecycle.ResolvableObserver
import support.ContactSupportDialog as FooterDialog
import app.leftmenu.LeftMenuHeaderItem
import eu.davidea.flexibleadapter.items.IFlexible
import app.leftmenu.LeftMenu.Entry.ItemType as Type
import app.trigger2.LeftMenuSelectedItem
import app.model.UserInfo
import app.profile2.YouFragment
import app.ui.fragment.RecyclerListFragment
import app.signin2.SignInMode
import app.signin2.SignInUpFragment
import expandableitems.ExpandableItem as SlideMenuItem
import app.trigger.CounterTriggerD
import app.trigger.Trigger
import app.trigger.TriggerLiveData
import app.dialog3.WebFragment

class LeftMenuFragment : RecyclerListFragment(), WeakItemDecoration.Callback {

	/**
	 * Reading this before assignment throws, and the lazy header, createAdapter and
	 * observeViewModel all read it.
	 */
	lateinit var viewModel: LeftMenuViewModel

	/**
	 * Built once, from the user info values current at first access; later user changes reach it
	 * through onChanged and badgeCount rather than a rebuild.
	 */
	private val state by lazy {
		LeftMenuHeaderItem(
				viewModel.userInfo.value?.getFullName(),
				viewModel.userInfo.value?.avatarUrl,
				viewModel.trigger,
				viewModel.userSession.getTriggerEvents()
		)
	}

	private fun refreshMenu() {
		viewModel.reload()
	}

	// Keeps the parent from taking over drag gestures on the list.
	private fun onInterceptTouchEvent(view: RecyclerView, event: MotionEvent): Boolean {
		if (event.action == MotionEvent.ACTION_MOVE) {
			view.parent.requestDisallowInterceptTouchEvent(true)
		}
		// Returning false leaves the event to the list's normal handling.
		return false
	}

	override fun onItemClickHandled(view: View?, position: Int, item: IFlexible<*>?): Boolean {
		return super.onItemClickHandled(view, position, item)
	}

	override fun getProgressItem(): IFlexible<*>? {return null}

	// The menu has no progress item, so it never pages.
	override fun onLoadMore(lastPosition: Int, currentPage: Int) {
		notifyLoadMoreComplete(null)
	}

	/**
	 * These hold the last selection until a CounterTriggerD arrives to act on it.
	 */
	private var pendingUrl: String? = null
	private var pendingType: Type? = null

	private fun openPendingUrl() {
		// Without a context nothing opens, and pendingUrl stays set for a later attempt.
		val ctx = context?:return
		val url = pendingUrl
		// This is true for both null and empty urls, so neither opens anything.
		if (url?.isEmpty() != false) {
			return
		}
		// A parse failure becomes null, which sends the url straight to WebFragment below.
		val uri = try { Uri.parse(url) } catch (e: Exception) {null}

		// The deep-link handler gets the first try, and WebFragment opens the url only if the
		// handler declines or there is no uri.
		if (uri == null || !DeepLinkHandler.handleUri(ctx, uri)) {
			WebFragment.open(ctx, url, null)
		}

		// Cleared after either path, so a later CounterTriggerD does not reopen the same url.
		pendingUrl = null
	}

	// A selection is remembered and acted on once the follow-up trigger arrives.
	private fun onTrigger(trigger: Trigger?): Boolean {
		if (trigger is LeftMenuSelectedItem) {
			// The trigger's title is kept as the url to open later.
			pendingUrl = trigger.title
			pendingType = trigger.item
			return true
		}
		if (trigger is CounterTriggerD) {
			// Each branch clears pendingType so its action runs once. With no pending type nothing
			// happens, but true is still returned.
			when (pendingType) {
				Type.ITEM -> {
					openPendingUrl()
					pendingType = null
				}
				Type.FOOTER -> {
					FooterDialog.show(activity)
					pendingType = null
				}
				Type.HEADER_SIGN_IN -> {
					SignInUpFragment.startFromContext(context, "left_menu", SignInMode.SIGN_IN)
					pendingType = null
				}
				Type.HEADER_PROFILE -> {
					communicator?.register(YouFragment.createHandler())
					pendingType = null
				}
				else -> {}
			}
			return true
		}
		// Only LeftMenuSelectedItem and CounterTriggerD give true; any other trigger gives false.
		return false
	}

	override fun getTopBarView(): View? {
		return null
	}

	override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {

	}

	override fun createLayoutManager(): RecyclerView.LayoutManager {
		return SmoothScrollLinearLayoutManager(context)
	}

	override fun createAdapter(): FlexibleAdapter<IFlexible<*>> {
		// This may be null before the first load; later lists arrive through updateDataSet in
		// observeViewModel.
		val items: List<IFlexible<*>>? = viewModel.menuItems.value as List<IFlexible<*>>?
		return FlexibleAdapter(items, this, false)
	}

	private fun setupRecyclerView() {
		// The safe-call chain stops if there is no adapter. The settings expand items at start,
		// collapse others when one expands, scroll to the expanded item, and animate entries in
		// both scroll directions over 300 ms with deceleration.
		adapter?.expandItemsAtStartUp()?.setAutoCollapseOnExpand(true)?.setAutoScrollOnExpand(true)?.setOnlyEntryAnimation(false)?.setAnimationEntryStep(true)?.setAnimationOnForwardScrolling(true)?.setAnimationOnReverseScrolling(true)?.setAnimationInterpolator(DecelerateInterpolator())?.setAnimationDuration(300)
		getRecyclerView()?.apply {
			setBackgroundColor(Color.WHITE)

			addTouchListener(null, this@LeftMenuFragment::onInterceptTouchEvent, null)
			itemAnimator = DefaultItemAnimator()

			addItemDecoration(WeakItemDecoration(this@LeftMenuFragment, this@LeftMenuFragment))
		}
	}

	private fun observeViewModel() {
		observeLiveData("loadSlideMenuItems", viewModel.menuItems) {
			// Each new menu list replaces the adapter's whole data set.
			adapter?.updateDataSet(it)
		}
		// Both trigger streams go to onTrigger with priority 3, so a selection and its follow-up
		// can come from either stream.
		observeTrigger("trigger", viewModel.trigger, object : ResolvableObserver<Trigger> {
			override fun getPriority(): Int = 3

			override fun onChanged(trigger: Trigger?) :Boolean = this@LeftMenuFragment.onTrigger(trigger)
		})

		observeLiveData("userInfo", viewModel.userSession.getUserState()) {
			// A missing or unauthenticated user state clears the header by passing null.
			if (it == null || !it.isAuthenticated())
				getTitleItem().onChanged(null)
			else
				getTitleItem().onChanged(it)
		}

		observeTrigger("baseViewModel.trigger", viewModel.userSession.getTriggerEvents(), object : ResolvableObserver<Trigger> {
			override fun getPriority(): Int = 3

			override fun onChanged(trigger: Trigger?): Boolean = this@LeftMenuFragment.onTrigger(trigger)
		})

		// No badge updates are observed when getTotalCount() returns null, and null counts are
		// skipped.
		CartRepository2.getTotalCount()?.observe(this, Observer<Long> {
			if (it != null)
				getTitleItem().badgeCount = it
		})
	}

	/**
	 * This always returns the same lazily built header instance.
	 */
	override fun getTitleItem(): LeftMenuHeaderItem = state

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupRecyclerView()
		observeViewModel()
		refreshMenu()
	}

	override fun onScrolled(dx: Int, dy: Int) {
		// Every scroll event causes a full menu reload, the same call that runs on view creation.
		viewModel.reload()
	}

	/**
	 * Supplies the menu items, the user session with its trigger stream and user state, the
	 * fragment's own trigger stream and the reload action.
	 */
	interface LeftMenuViewModel {

		val userSession: BaseActivity.ScreenViewModel

		val baseViewModel: MainActivity.Presenter

		fun reload()

		val menuItems: MutableLiveData<List<SlideMenuItem>>

		val trigger: TriggerLiveData

		val userInfo: LiveData<UserInfo>

	}
}
