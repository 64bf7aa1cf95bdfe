/*
 * Routes fragment navigation for one activity container and defers any request made while the
 * fragment manager cannot commit. A ViewModel obtained through attach keeps weak references to the
 * activity's fragment manager and lifecycle, and observes lifecycle events to recompute a hold
 * flag. navigate either commits a NavigationBuilder's transaction at once or parks it as the
 * single pending request, which is replayed when the flag clears. NavigationBuilder turns a
 * fragment or class, arguments, animations and shared elements into a replace transaction.
 * PopBackStackBuilder pops directly and returns no transaction.
 */
package com.norvonor.lib.app

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

class BackStackManagerImpl private constructor() : ViewModel(), BackStackManager, LifecycleEventObserver {

	/**
	 * Weak so the ViewModel, which can outlive an activity, does not hold its fragment manager or
	 * lifecycle alive; onCleared and attach read these back for detaching.
	 */
	private var fragmentManagerRef: WeakReference<FragmentManager>? = null
	private var lifecycleRef: WeakReference<Lifecycle>? = null

	private val instanceId: Int = instanceCount++
	private val enabledFlag: AtomicBoolean by lazy { AtomicBoolean(true) }
	private val busyFlag: AtomicBoolean by lazy { AtomicBoolean(false) }
	/**
	 * Holds at most one deferred request, so a later navigate while held replaces an earlier one.
	 */
	private var pendingBuilder: FragmentNavigator? = null
	private var containerId: Int = 0

	private val lifecycleCallbacks by lazy { LifecycleCallbacks(this) }

	/**
	 * The field is cleared before navigate runs, so a request that is held again is stored afresh
	 * rather than lost.
	 */
	private fun applyPending() {
		val builder = pendingBuilder
		if (builder != null) {
			pendingBuilder = null
			navigate(builder)
		}
	}

	override fun onCleared() {
		detach(fragmentManagerRef?.get(), lifecycleRef?.get())
	}

	/**
	 * canResume is the flag's value just before the runnable sets it, so the runnable compares it
	 * with the newly computed one.
	 */
	override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
		val runnable = Runnable {
			val fm = fragmentManagerRef?.get()
			// Gives true when there is no fragment manager or its state is saved, and false only
			// when a live manager can commit.
			val newState = !(fm?.isStateSaved()?.not() ?: false)
			val canResume = enabledFlag.getAndSet(newState)
			// Pending work is replayed only on a transition from holding to free, not on every
			// event.
			if (canResume != newState) {
				if (!newState) {
					applyPending()
				}
			}
		}

		// 创建、启动、恢复时立即评估状态，其余事件延后到主线程再评估。
		when (event) {
			// These events run the check synchronously inside the callback, which lets a request
			// queued before attach be committed as soon as the activity is created.
			Lifecycle.Event.ON_CREATE,
			Lifecycle.Event.ON_START,
			Lifecycle.Event.ON_RESUME,
			-> runnable.run()
			else -> {
				// The flag is set before the runnable is posted, so a navigation queued meanwhile is
				// performed once the runnable finds the state not saved.
				enabledFlag.set(true)
				// 延后到当前事件回调之后才评估状态。
				mainHandler.post(runnable)
			}
		}
	}

	override fun navigate(builder: FragmentNavigator) {
		val enabled = enabledFlag.get()
		val fm = fragmentManagerRef?.get()
		// Without a fragment manager the request is parked too, so navigation before attach is not
		// dropped. The committing branch casts to NavigationBuilder, so any other
		// FragmentNavigator type throws here.
		if (enabled || fm == null) {
			pendingBuilder = builder
		} else {
			(builder as NavigationBuilder).perform(fm, containerId)?.commit()
		}
	}

	override fun popAll(bundle: Bundle?) {
		navigate(PopBackStackBuilder().setArguments(bundle))
	}

	override fun popTo(id: Int, bundle: Bundle?) {
		navigate(PopBackStackBuilder(id).setArguments(bundle))
	}

	override fun pushFragment(
		fmClass: Class<out Fragment>,
		bundle: Bundle?,
		enter: Int?,
		exit: Int?,
		originX: Int?,
		originY: Int?,
	) {
		val builder = NavigationBuilder()
		builder.setClass(fmClass, bundle)
		// Four values go to setAnimations, which stores them as a Rect that applyAnimation passes
		// as enter, exit, pop-enter and pop-exit animations. Only enter and exit go to
		// setOriginPoint, used as a two-argument custom animation. Any other combination adds no
		// animation.
		if (enter != null && exit != null && originX != null && originY != null) {
			builder.setAnimations(enter, exit, originX, originY)
		} else if (enter != null && exit != null) {
			builder.setOriginPoint(enter, exit)
		}
		navigate(builder)
	}

	open class NavigationBuilder : FragmentNavigator {
		companion object {
			fun create(): NavigationBuilder = NavigationBuilder()
		}

		private var fragment: Fragment? = null
		private var fragmentClass: Class<out Fragment>? = null
		private var arguments: Bundle? = null
		private var sharedEnterTransition: Any? = null
		private var sharedReturnTransition: Any? = null
		private var enterTransition: Any? = null
		private var exitTransition: Any? = null
		private var originPoint: Point? = null
		private var originRect: Rect? = null
		/**
		 * The same default name is used by PopBackStackBuilder, so popAll pops the entries that
		 * pushes add under this name.
		 */
		private var backStackName: String = "BACK_STACK_NAME"
		private val viewCache by lazy { ArrayMap<String, WeakReference<View>>() }

		private fun applyAnimation(transaction: FragmentTransaction, currentFragment: Fragment?, nextFragment: Fragment): FragmentTransaction {
			sharedEnterTransition?.let { nextFragment.setSharedElementEnterTransition(it) }
			enterTransition?.let {
				currentFragment?.setEnterTransition(it)
				nextFragment.setEnterTransition(it)
			}
			exitTransition?.let {
				currentFragment?.setExitTransition(it)
				nextFragment.setExitTransition(it)
			}
			// setAnimations and setOriginPoint each clear the other, so at most one of these two
			// calls takes effect.
			originPoint?.let { transaction.setCustomAnimations(it.x, it.y) }
			originRect?.let { transaction.setCustomAnimations(it.left, it.top, it.right, it.bottom) }
			sharedReturnTransition?.let { nextFragment.setSharedElementReturnTransition(it) }
			// Views already garbage-collected are skipped, and the transition name is the map key.
			for ((transitionName, sharedElement) in viewCache) {
				sharedElement.get()?.let { transaction.addSharedElement(it, transitionName) }
			}
			return transaction
		}

		private fun applyBackStack(transaction: FragmentTransaction, forceMode: Boolean): FragmentTransaction {
			// forceMode is true when the container is empty, which keeps the first fragment out of
			// the back stack so popping cannot leave the container blank.
			if (!forceMode && transaction.isAddToBackStackAllowed()) {
				// 首个fragment不可以出现于BackStack
				transaction.addToBackStack(backStackName)
			}
			return transaction
		}

		private fun createFragment(): Fragment {
			// A prepared fragment wins over a class. With neither set, the non-null assertion
			// throws. newInstance needs a public no-argument constructor.
			return (fragment ?: fragmentClass?.newInstance()?.also { it.setArguments(arguments) })!!.also {
				// 至少要给个空的arguments
				if (it.arguments == null) {
					it.setArguments(Bundle())
				}
			}
		}

		override fun setFragment(fm: Fragment): FragmentNavigator {
			fragment = fm
			fragmentClass = null
			arguments = null
			return this
		}

		/**
		 * Arguments go onto an already-set fragment directly, otherwise they are stored for the
		 * instance created from the class.
		 */
		override fun setArguments(bundle: Bundle?): FragmentNavigator {
			val fm = fragment
			if (fm != null) {
				fm.setArguments(bundle)
			} else {
				arguments = bundle
			}
			return this
		}

		override fun setClass(fm: Class<out Fragment>, bundle: Bundle?): FragmentNavigator {
			fragment = null
			fragmentClass = fm
			arguments = bundle
			return this
		}

		override fun setAnimations(enter: Int, exit: Int, originX: Int, originY: Int): FragmentNavigator {
			originPoint = null
			originRect = Rect(enter, exit, originX, originY)
			return this
		}

		override fun setTag(tag: String): FragmentNavigator {
			backStackName = tag
			return this
		}

		open fun perform(fm: FragmentManager, containerId: Int): FragmentTransaction? {
			val preFragment = fm.findFragmentById(containerId)
			// A null previous fragment also means applyAnimation has no current fragment to give
			// transitions to.
			val forceMode = preFragment == null
			val nextFragment = createFragment()
			return fm.beginTransaction()
					.let { applyAnimation(it, preFragment, nextFragment) }
					.replace(containerId, nextFragment)
					.setPrimaryNavigationFragment(nextFragment)
					.let { applyBackStack(it, forceMode) }
		}

		fun setOriginPoint(originX: Int, originY: Int): FragmentNavigator {
			originRect = null
			originPoint = Point(originX, originY)
			return this
		}
	}

	/**
	 * The first constructor value is a back-stack index, not a view id. Without it, perform pops
	 * by name.
	 */
	class PopBackStackBuilder(
		private val containerId: Int? = null,
		private val backStackName2: String? = "BACK_STACK_NAME",
	) : NavigationBuilder() {
		override fun perform(fm: FragmentManager, containerId: Int): FragmentTransaction? {
			if (this.containerId == null) {
				fm.popBackStack(backStackName2, 1)
			} else {
				// 弹出指定位置之后的回退栈记录
				val entryCount = fm.getBackStackEntryCount()
				// The entry after the given index is chosen. For example, popTo(2) with 5 entries
				// picks index 3. popTo(4) with 5 entries gives index 5, which is out of range, so
				// nothing is popped.
				val entryIndex = this.containerId + 1
				if (entryCount > 0 && entryIndex >= 0 && entryIndex < entryCount) {
					val entry = fm.getBackStackEntryAt(entryIndex)
					fm.popBackStack(entry.id, 1)
				}
			}
			// Returning null makes navigate's commit call a no-op, because popping already
			// happened on the manager.
			return null
		}
	}

	/**
	 * Holds the manager weakly so the registration on a fragment manager does not keep the
	 * ViewModel alive.
	 */
	private class LifecycleCallbacks(parent: BackStackManagerImpl) : FragmentManager.FragmentLifecycleCallbacks() {
		private val activityRef = WeakReference(parent)

		override fun onFragmentAttached(fm: FragmentManager, fragment: Fragment, context: Context) {
			activityRef.get()?.onFragmentAttached(fragment)
		}

		override fun onFragmentDetached(fm: FragmentManager, fragment: Fragment) {
			activityRef.get()?.onFragmentDetached(fragment)
		}
	}

	companion object {
		private var instanceCount = 0
		/**
		 * Posting to the main looper runs the evaluation after the current lifecycle callback has
		 * returned.
		 */
		private val mainHandler: Handler = Handler(Looper.getMainLooper())
		private val factory = ViewModelFactory()

		private class ViewModelFactory : ViewModelProvider.Factory {
			@Suppress("UNCHECKED_CAST")
			override fun <T : ViewModel> create(modelClass: Class<T>): T {
				return BackStackManagerImpl() as T
			}
		}

		fun attach(activity: FragmentActivity, containerId: Int): BackStackManagerImpl {
			// The provider returns the same instance for the activity's ViewModel store, so
			// repeated calls and recreated activities reach one manager and one pending request.
			return (ViewModelProviders.of(activity, factory)[BackStackManagerImpl::class.java] as BackStackManagerImpl).also {
				val fm = activity.supportFragmentManager
				val lif = activity.lifecycle
				it.attach(fm, lif, containerId)
			}
		}
	}

	// 预留的回调，目前不做处理
	private fun onFragmentAttached(fm: Fragment) {

	}

	private fun onFragmentDetached(fm: Fragment) {

	}

	private fun attach(fm: FragmentManager, lif: Lifecycle, containerId: Int): Boolean {
		// The first call finds false and attaches directly. Later calls compare against the stored
		// references.
		val attached: Boolean = busyFlag.getAndSet(true)
		if (attached) {
			val oldFragmentManager = fragmentManagerRef?.get()
			val oldLifecycle = lifecycleRef?.get()
			// A different manager or lifecycle, such as after the activity is recreated, is
			// swapped in and navigation is held until the new lifecycle clears the flag.
			if (oldFragmentManager != fm || oldLifecycle != lif) {
				// 先竞争获取，再detach.
				detach(oldFragmentManager, oldLifecycle)
				enabledFlag.set(true)
			} else {
				// 没有改变，忽略。
				return false
			}
		}
		// Observers added to the activity lifecycle receive events up to its current state, which
		// triggers the first evaluation.
		fm.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
		lif.addObserver(this)
		fragmentManagerRef = WeakReference(fm)
		lifecycleRef = WeakReference(lif)
		this.containerId = containerId
		return true
	}

	/**
	 * Either argument may be null when its weak reference was cleared, and that side is then
	 * skipped.
	 */
	private fun detach(fm: FragmentManager?, lif: Lifecycle?) {
		fm?.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
		lif?.removeObserver(this)
	}

}
