/*
 * Shows the user's address book as a list made of a header item followed by one AddressListItem
 * per address, or by an empty-state item when there are none. The list is built from the current
 * value of addressViewModel.configuration and rebuilt each time that LiveData emits, while
 * lastOrderId drives which item is marked selected. The closeable argument switches between two
 * modes: closeable screens pick an address on long press and close, and the others let items swipe
 * open one at a time so the opened address can be deleted. Toolbar title visibility is recomputed
 * on scroll, on header bind and shortly after resume. When profile or addressViewModel is null,
 * the list falls back to only the header and the empty item.
 */
package app.address2

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.AddressRepository
import app.communicator.FragmentCommunicator
import app.configuration.WeakItemDecoration
import app.di2.InjectingFragment
import app.model.Province
import app.model2.AddressBook
import app.prefs.LocalDataSource
import app.progress.ProgressDialogFragment
import app.receiver.list.ReceiverListEmpty
import app.receiver.list.ReceiverListHeader
import address.AddressAddFragment
import com.sylatra.consumer.R.id as Ids
import com.sylatra.consumer.R
import com.sylatra.data.type.MapType
import com.sylatra.ui.activity.single.SingleStackActivity
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import io.reactivex.disposables.Disposable

class AddressListFragment : InjectingFragment(), WeakItemDecoration.OffsetListener, FlexibleAdapter.OnItemClickListener, FlexibleAdapter.OnItemLongClickListener, ReceiverListHeader.ReceiverHeaderListener, AddressListItem.Listener {

    companion object {

        private const val CLOSEABLE = "IS_CLOSEABLE"

        /**
         * Returns a launcher that opens this screen, passing closeable through the argument
         * bundle; closeable defaults to false.
         */
        fun createOpener(closeable: Boolean = false): FragmentCommunicator.Receiver {
            return SingleStackLauncher(closeable)
        }
    }

    private class SingleStackLauncher(private val closeable: Boolean) : FragmentCommunicator.Receiver {

        private fun createArguments(): Bundle = Bundle().apply {
            putBoolean(CLOSEABLE, closeable)
        }

        /**
         * Tries three targets in order: the host's own screen stack, then SingleStackActivity
         * started from the fragment, then from the activity. It returns true in every case.
         */
        override fun handle(target: FragmentCommunicator.Target): Boolean {
            if (target.getHost() != null) {
                val fragment = AddressListFragment()
                fragment.arguments = createArguments()
                target.getHost()!!.addScreen(fragment)
            } else {
                if (target.getFragment() != null) {
                    SingleStackActivity.LAUNCHER.startFromFragment(target.getFragment()!!, AddressListFragment::class.java, createArguments())
                } else {
                    SingleStackActivity.LAUNCHER.start(target.getActivity(), AddressListFragment::class.java, createArguments())
                }
            }
            return true
        }
    }

    private var requestDisposable: Disposable? = null
    /**
     * The address whose item is swiped open right now, or null when none is. onEditClick acts on
     * it.
     */
    private var selectedAddress: AddressBook? = null
    private val mainHandler by lazy(MainHandlerFactory)
    private val emptyItem: ReceiverListEmpty by lazy(EmptyAddressFactory)
    /**
     * Falls back to "GOONG" when the profile or its configuration is missing. The string must name
     * a MapType constant, because mapType is read through valueOf.
     */
    private val mapApiKey: String by lazy { profile?.getConfiguration()?.mapBrivinixApp ?: "GOONG" }
    private val mapType: MapType by lazy { MapType.valueOf(mapApiKey) }
    private val mapUrl: String? by lazy { profile?.getConfiguration()?.androidGoogleServiceKey }
    /**
     * Read once on first access and then handed to every AddressListItem, so later changes in the
     * profile are not picked up.
     */
    private val addresses: ArrayList<Province> by lazy { profile?.getProvinces() ?: arrayListOf() }

    /**
     * Dimension values are truncated to whole pixels by toInt.
     */
    private val spacing16 by lazy { resources.getDimension(R.dimen.dp_16).toInt() }
    private val spacing12 by lazy { resources.getDimension(R.dimen.dp_12).toInt() }
    private val spacing20 by lazy { resources.getDimension(R.dimen.dp_20).toInt() }
    private val spacing47 by lazy { resources.getDimension(R.dimen.dp_47).toInt() }
    private val spacing23 by lazy { resources.getDimension(R.dimen.dp_23).toInt() }

    /**
     * Stays false when the screen was opened without arguments.
     */
    private val closeable: Boolean by lazy { arguments?.getBoolean(CLOSEABLE) ?: false }

    /**
     * One instance is kept across every rebuild. This lets updateHeaderVisibility read the view
     * that is currently bound to the header.
     */
    private val headerItem: ReceiverListHeader by lazy { ReceiverListHeader(R.string.profile_shipping_text, this) }

    var profile: LocalDataSource? = null

    private var adapter: FlexibleAdapter<IFlexible<*>>? = null

    var addressViewModel: AddressRepository? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (closeable) {
            view.findViewById<ImageView>(Ids.closeButton).visibility = View.VISIBLE
        } else {
            view.findViewById<ImageView>(Ids.backButton).visibility = View.VISIBLE
        }

        view.findViewById<TextView>(Ids.toolbarTitle).setText(R.string.profile_shipping_text)

        view.findViewById<TextView>(Ids.addAddressButton).setOnClickListener { navigateToAddAddress() }

        // Gives the list its first content from the current value before the observer below starts
        // delivering updates.
        val address = addressViewModel?.configuration?.value

        val items = buildItems(address)

        adapter = FlexibleAdapter<IFlexible<*>>(items, this)

        val recyclerView = view.findViewById<RecyclerView>(Ids.addressList)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        view.findViewById<RecyclerView>(Ids.addressList).adapter = adapter
        // This fragment acts as the decoration's OffsetListener, so spacing comes from
        // onItemOffsets.
        view.findViewById<RecyclerView>(Ids.addressList).addItemDecoration(WeakItemDecoration(this))
        view.findViewById<RecyclerView>(Ids.addressList).addOnScrollListener(ScrollListener())

        addressViewModel?.configuration?.observe(viewLifecycleOwner) {
            adapter?.updateDataSet(buildItems(it))
        }
        addressViewModel?.lastOrderId?.observe(viewLifecycleOwner) {
            updateSelectionState(it)
        }
    }

    private fun navigateToAddAddress() {
        val addressFragment = AddressAddFragment.create(closeable = closeable)
        tracker?.register(addressFragment)
    }

    /**
     * Only acts in closeable mode. It only flips the selected flag; for example, if addresses A,
     * B, C are listed and B is passed in, the flags become false, true, false. Items that are not
     * AddressListItem are skipped.
     */
    private fun updateSelectionState(it: AddressBook?) {

        if (!closeable) {
            return
        }

        adapter?.currentItems?.let { items ->
            if (items.isEmpty()) {
                return
            }
            items.forEach { item ->
                if (item is AddressListItem) {
                    item.selected = item.address == it
                }
            }
        }
    }

    override fun onDestroyView() {
        addressViewModel?.configuration?.removeObservers(this)
        addressViewModel?.lastOrderId?.removeObservers(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The header check is posted on the main looper with a 100 ms delay instead of running
        // inline.
        addressViewModel?.getFcmToken()
        mainHandler.postDelayed({ updateHeaderVisibility() }, 100)
    }

    // Shows the toolbar title once the list header has scrolled under it, hides it again otherwise.
    private fun updateHeaderVisibility() {

        // Uses the fragment's root view despite the name. It returns early if the view is already
        // gone when the delayed post runs.
        val activity = view ?: return

        val headerView = headerItem.getItemView()

        // Shows the title and divider when the header is not bound or its top is above the title's
        // bottom. For example, a header top of 40 against a title bottom of 56 shows them. The
        // visibility check keeps the views from being set again.
        if ((headerView == null || headerView.top < view?.findViewById<TextView>(Ids.toolbarTitle)!!.bottom) && activity.findViewById<TextView>(Ids.toolbarTitle).visibility != View.VISIBLE) {
            activity.findViewById<TextView>(Ids.toolbarTitle).visibility = View.VISIBLE

            activity.findViewById<View>(Ids.toolbarDivider).visibility = View.VISIBLE
        } else {
            // A missing header while the title is already visible needs no change.
            if (headerView == null) {
                return
            }
            // Hides the title once the header is back below it, for example at a top of 80 against
            // 56. INVISIBLE keeps the toolbar's layout space.
            if (headerView.top >= activity.findViewById<TextView>(Ids.toolbarTitle).bottom && activity.findViewById<TextView>(Ids.toolbarTitle).visibility == View.VISIBLE) {
                activity.findViewById<TextView>(Ids.toolbarTitle).visibility = View.INVISIBLE

                activity.findViewById<View>(Ids.toolbarDivider).visibility = View.INVISIBLE
            }
        }
    }

    /**
     * The header always comes first. Three addresses give four items, while a null or empty list
     * gives the header plus the empty item. Each item is marked selected when it equals
     * lastOrderId's value, gets this fragment as listener only when not closeable, and gets an
     * empty key when the configuration is missing.
     */
    private fun buildItems(address: List<AddressBook>?): List<IFlexible<*>> {

        val items = ArrayList<IFlexible<*>>()

        val androidGoogleServiceKey = profile?.getConfiguration()?.androidGoogleServiceKey

        val addressItems = address?.map { AddressListItem(it, androidGoogleServiceKey ?: "", addresses, mapType, it == addressViewModel?.lastOrderId?.value, if (closeable) null else this, closeable) }

        items.add(headerItem)

        if (addressItems != null && addressItems.isNotEmpty()) {
            items.addAll(addressItems)
        } else {
            items.add(emptyItem)
        }

        return items
    }

    /**
     * Only works in closeable mode and ignores positions that are not addresses. A swiped-open
     * item is not selected, but the screen is closed either way.
     */
    override fun onItemLongClick(position: Int) {

        if (!closeable) {
            return
        }

        (adapter?.getItem(position) as? AddressListItem)?.let {

            if (!it.isOpened()) {
                addressViewModel?.selectAddress(it.addressData)
            }

            activity?.onBackPressed()
        }
    }

    // Only one item stays swiped open: opening another one closes the previous.
    override fun onSwipeStateChanged(data: AddressBook, opened: Boolean) {

        // Re-opening the same address, or closing a different one, changes nothing. Only closing
        // the tracked address clears it.
        if (selectedAddress == data || !opened) {
            if (selectedAddress == data && !opened) {
                selectedAddress = null
            }
            return
        }
        // Example: with A open, opening B finds A's item and closes it, then B becomes
        // selectedAddress.
        val current = adapter?.getCurrentItems()?.firstOrNull { (it as? AddressListItem)?.addressData == selectedAddress } as? AddressListItem
        current?.setOpened(false)
        selectedAddress = data
    }

    /**
     * Items ask this to learn whether they are the one allowed to stay open.
     */
    override fun isAddressRevealed(data: AddressBook): Boolean {
        return selectedAddress == data
    }

    /**
     * Deletes the swiped-open address through the repository. It does nothing when no item is open
     * or when there is no repository.
     */
    override fun onEditClick() {

        val deletedAddress = selectedAddress ?: return
        val viewModel = addressViewModel ?: return

        ProgressDialogFragment.show(activity)

        // The progress dialog is hidden on both success and error. Only success clears the opened
        // address.
        requestDisposable = viewModel.deleteAddressBook(deletedAddress).subscribe({

            selectedAddress = null
            ProgressDialogFragment.hide(activity)

        }, {
            handleError(it)
            ProgressDialogFragment.hide(activity)
        })
    }

    /**
     * Opens AddressAddFragment with the clicked address. It reports the click as handled for every
     * position, including the header and the empty item.
     */
    override fun onItemClick(view: View, position: Int): Boolean {
        (adapter?.getItem(position) as? AddressListItem)?.let {
            tracker?.register(AddressAddFragment.create(it.addressData, closeable))
        }
        return true
    }

    /**
     * The header gets 20 on each side, 47 on top and 23 below, and the empty item gets 20 on each
     * side. An address item gets a bottom gap of 16 when it is last (nextViewType null) and 12
     * otherwise. Sides not set here are left as passed in.
     */
    override fun onItemOffsets(position: Int, viewType: Int, itemCount: Int?, nextViewType: Int?, outRect: Rect?, view: View?) {
        if (viewType == R.layout.receiver_list_header) {
            outRect?.left = spacing20
            outRect?.right = spacing20
            outRect?.top = spacing47
            outRect?.bottom = spacing23
        } else if (viewType == R.layout.receiver_list_empty) {
            outRect?.left = spacing20
            outRect?.right = spacing20
        } else if (nextViewType == null) {
            outRect?.bottom = spacing16
        } else {
            outRect?.bottom = spacing12
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.address_list_fragment, container, false)
    }

    /**
     * Recomputes the toolbar state whenever the header reports a bind.
     */
    override fun onBind(itemView: View) {
        updateHeaderVisibility()
    }

    /**
     * Both scroll callbacks re-run the header check, so the title follows the list while it moves
     * and when it settles.
     */
    private inner class ScrollListener : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            updateHeaderVisibility()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            updateHeaderVisibility()
        }
    }

    /**
     * Used as the lazy initializer, so the empty item is built once per fragment and reused on
     * every rebuild.
     */
    private object EmptyAddressFactory : Function0<ReceiverListEmpty> {

        override fun invoke(): ReceiverListEmpty {

            return ReceiverListEmpty(R.string.profile_address_empty_title, R.string.profile_address_empty_sub_title, R.drawable.ic_location_marked)
        }
    }

    /**
     * Supplies a Handler on the main looper for the delayed header check in onResume.
     */
    private object MainHandlerFactory : Function0<Handler> {

        override fun invoke(): Handler {

            return Handler(Looper.getMainLooper())
        }
    }
}
