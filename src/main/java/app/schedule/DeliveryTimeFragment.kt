/*
 * The fragment is injected in onAttach, so the factory exists when onCreate builds the view model
 * and gives it the communicator key. onViewCreated wires the controls to the model and observes
 * its streams. The day pages are built once, when the first result arrives, and they call back
 * into this fragment as their HourSelectionListener for the preselected hours, the repeat mode and
 * the single-pick position. Confirming collects every page's picks into one DeliveryScheduleInput.
 * Triggers from the model or the hints are handled in onTrigger.
 */
package app.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.cart.CartUpdater
import app.communicator.FragmentCommunicator
import app.delivery.DeliveryHourFragment
import app.hint.HintHelper
import app.model.product.BrivinixBoxScheduleInfo
import app.model2.DeliveryTimeSettingModel
import com.google.android.material.tabs.TabLayout
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.sylatra.data.type.DayOfWeek
import com.sylatra.data.type.DeliveryScheduleInput
import day.DayItem
import javax.inject.Inject
import product.ProductVariantFragment

/**
 * The Brivinix box schedule screen: the quantity to deliver, whether the delivery repeats every
 * week, the delivery hours picked on the pages of the days the box is delivered (one tab each), and
 * the confirmation. The box to schedule is handed over through the FragmentCommunicator under the
 * name given to newInstance.
 */
class DeliveryTimeFragment : DialogFragment(), DeliveryHourFragment.HourSelectionListener {

    /** What the view model or a hint tells the screen. */
    open class Trigger internal constructor(val name: String) {
        /**
         * toString returns the name, so a Message prints its own text.
         */
        override fun toString() = name

        /**
         * equals is not overridden, so triggers compare by identity. A Message whose text is
         * "CONFIRMED" is still a different object from Trigger.CONFIRMED and only matches the
         * Message branch in onTrigger.
         */
        companion object {
            @JvmField val CONFIRMED = Trigger("CONFIRMED")
            @JvmField val DAILY_LIMIT = Trigger("DAILY_LIMIT")
            @JvmField val dismissed = Trigger("DISMISSED")
            private val OVER_MAX_QUANTITY = Trigger("OVER_MAX_QUANTITY")
            private val INSUFFICIENT_BALANCE = Trigger("INSUFFICIENT_BALANCE")
            private val CANCEL_SCHEDULE = Trigger("CANCEL_SCHEDULE")

            fun overMaxQuantity() = OVER_MAX_QUANTITY
            fun insufficientBalance() = INSUFFICIENT_BALANCE
            fun cancelSchedule() = CANCEL_SCHEDULE
        }
    }

    /** A note from the server about the schedule, shown as it is. */
    class Message(val text: String) : Trigger(text)

    /** A schedule the user confirmed. */
    class ScheduleEvent(val quantity: Long, val schedule: DeliveryScheduleInput, val repeat: Boolean)

    /**
     * The fragment reaches its model only through this contract. getResult carries the box's
     * quantity, hours and settings; getQuantity, getRepeatEnabled and getSelectedWeek carry what
     * the user changed.
     */
    interface ViewModelContract {
        fun detachView(dialog: DeliveryTimeFragment)
        fun getResult(): MutableLiveData<app.schedule.DeliveryTimeViewModel.Result>
        fun getQuantity(): MutableLiveData<Long>
        fun getBoxState(): LiveData<*>
        fun getHighlight(): LiveData<*>
        fun addToCart()
        fun removeFromCart()
        fun getRepeatEnabled(): MutableLiveData<Boolean>
        fun setRepeatMode(value: Boolean)
        fun getAnyDaySelected(): MutableLiveData<Boolean>
        fun isLocked(): Boolean
        fun updatePreference(value: Boolean)
        fun getTriggers(): ResolvableLiveData<Trigger>
        fun getSelectedWeek(): MutableLiveData<DayOfWeek>
        fun selectDay(param: DayOfWeek)
        fun isLoggedIn(): Boolean
        fun isProcessing(): MutableLiveData<Boolean>
        fun initWithArgsName(name: String)
        fun confirmSchedule(quantity: Long, schedule: DeliveryScheduleInput, repeat: Boolean)
    }

    /**
     * Adds nothing to ViewModelContract.
     */
    interface DeliveryTimeViewModel : ViewModelContract

    @JvmField
    @Inject
    var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * Stays null when no factory was injected. onViewCreated then returns early and leaves the
     * layout unwired.
     */
    private var viewModel: ViewModelContract? = null

    /** The day pages, in week order: the days the box's variant offers hours on. */
    private var days: List<DayItem> = emptyList()

    // A delivery that does not repeat takes one hour of the week: its page and its row (-1: none).
    private var selectedPosition = -1
    /**
     * Set together with selectedPosition and reset together to -1.
     */
    private var selectedIndex = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreate, which reads viewModelFactory.
        dagger.android.support.AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = viewModelFactory ?: return
        // The model is only initialised when the name argument is present, as newInstance sets it.
        viewModel = ScheduleViewModelProvider.createViewModel(factory, this).also { model ->
            arguments?.getString(KEY_NAME)?.let { model.initWithArgsName(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.delivery_time_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = viewModel ?: return
        val quantityText = view.findViewById<TextView>(R.id.deliveryTimeQuantity)
        val repeat = view.findViewById<CompoundButton>(R.id.btnBrivinixBoxSchedule)
        val progress = view.findViewById<ProgressBar>(R.id.deliveryTimeProgress)
        val confirm = view.findViewById<Button>(R.id.btnChangedConfirm)
        val tabs = view.findViewById<TabLayout>(R.id.deliveryTimeDays)
        val pager = view.findViewById<ViewPager>(R.id.pagerDeliveryBoxTime)

        // Quantity changes go through the model's cart calls. The text follows through the
        // getQuantity observer.
        view.findViewById<Button>(R.id.deliveryTimePlus).setOnClickListener { model.addToCart() }
        view.findViewById<Button>(R.id.deliveryTimeMinus).setOnClickListener { model.removeFromCart() }
        // This listener also fires when the repeat observer sets isChecked, so that observer only
        // sets it when the value differs.
        repeat.setOnCheckedChangeListener { _, checked -> model.setRepeatMode(checked) }
        confirm.setOnClickListener { confirmSchedule(model) }
        // The tab and the pager both report through selectDay. The selected-week observer then
        // moves both to the chosen day, which keeps them in step.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // days[tab.position] is valid because tabs only exist after showDays has filled days.
            override fun onTabSelected(tab: TabLayout.Tab) = model.selectDay(days[tab.position].dayOfWeek)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = model.selectDay(days[position].dayOfWeek)
        })

        // The result's quantity is shown only until the user has changed the quantity.
        model.getResult().observe(viewLifecycleOwner, Observer { result ->
            if (model.getQuantity().value == null) quantityText.text = result?.quantity?.toString()
            // The day pages are built once the box's hours came, preselecting its schedule's hours.
            if (result != null && pager.adapter == null) showDays(tabs, pager, result)
        })
        // A day that has no page (index -1) is ignored.
        model.getSelectedWeek().observe(viewLifecycleOwner, Observer { day ->
            val position = days.indexOfFirst { it.dayOfWeek == day }
            if (position >= 0) {
                pager.setCurrentItem(position, false)
                tabs.getTabAt(position)?.select()
            }
        })
        model.getQuantity().observe(viewLifecycleOwner, Observer { quantityText.text = it?.toString() })
        // The null check and the difference check stop a loop through the check listener that
        // calls setRepeatMode.
        model.getRepeatEnabled().observe(viewLifecycleOwner, Observer { checked ->
            if (checked != null && repeat.isChecked != checked) repeat.isChecked = checked
            // A repeating delivery takes an hour on each day, a single one an hour of the week.
            (pager.adapter as? SchedulePagerAdapter)?.refreshAll()
        })
        // While a request runs, the progress bar shows and confirming is blocked, so the schedule
        // cannot be sent twice.
        model.isProcessing().observe(viewLifecycleOwner, Observer { loading ->
            progress.visibility = if (loading == true) View.VISIBLE else View.GONE
            confirm.isEnabled = loading != true
        })
        model.getTriggers().observe(viewLifecycleOwner, object : ResultObserver<Trigger> {
            // Every trigger on this screen uses request code 0.
            override fun getRequestCode() = 0

            override fun onChanged(result: Trigger?): Boolean = onTrigger(model, result)
        })
        // The box coach marks, until the customer has seen them: repeat, hours, confirm.
        if (!model.isLocked()) HintHelper.showScheduleHint(activity, view, model.getTriggers())
    }

    private fun showDays(tabs: TabLayout, pager: ViewPager, result: app.schedule.DeliveryTimeViewModel.Result) {
        // The pages follow the natural order of the day keys in the result's hours, and tab i is
        // built for page i. Days without hours get no page.
        days = result.scheduleData.keys.sorted().map { DayItem(it) }
        pager.adapter = SchedulePagerAdapter(childFragmentManager, days, result.scheduleSettings, result)
        tabs.removeAllTabs()
        days.forEach { tabs.addTab(tabs.newTab().setText(dayLabel(it.dayOfWeek))) }
    }

    /**
     * Unknown days fall back to their raw value as the label.
     */
    private fun dayLabel(day: DayOfWeek): String = when (day) {
        DayOfWeek.MONDAY -> getString(R.string.checkout_scheduler_day_of_week_monday)
        DayOfWeek.TUESDAY -> getString(R.string.checkout_scheduler_day_of_week_tuesday)
        DayOfWeek.WEDNESDAY -> getString(R.string.checkout_scheduler_day_of_week_wednesday)
        DayOfWeek.THURSDAY -> getString(R.string.checkout_scheduler_day_of_week_thursday)
        DayOfWeek.FRIDAY -> getString(R.string.checkout_scheduler_day_of_week_friday)
        DayOfWeek.SATURDAY -> getString(R.string.checkout_scheduler_day_of_week_saturday)
        DayOfWeek.SUNDAY -> getString(R.string.checkout_scheduler_day_of_week_sunday)
        else -> day.rawValue()
    }

    /**
     * Looked up through the view each time. It is null before the view exists or before showDays
     * has run.
     */
    private fun pagerAdapter() = view?.findViewById<ViewPager>(R.id.pagerDeliveryBoxTime)?.adapter as? SchedulePagerAdapter

    /** Every day's page, also those not shown yet (they hold the schedule's hours until shown). */
    private fun hourPages(): List<DeliveryHourFragment> {
        val adapter = pagerAdapter() ?: return emptyList()
        // Page index i is days[i], the pairing buildSchedule relies on.
        return days.indices.map { adapter.getItem(it) as DeliveryHourFragment }
    }

    // DeliveryHourFragment.HourSelectionListener: the day pages ask for their hours and report the picks.

    override fun getSelectedTimes(day: String): List<DeliveryTimeSettingModel.TimeBlock>? =
        viewModel?.getResult()?.value?.scheduleData?.get(DayOfWeek.safeValueOf(day))?.flatMap { it.timeBlocks() }

    /**
     * Several picks are allowed only in repeat mode. A null repeat value counts as a single
     * delivery.
     */
    override fun isMultiSelectEnabled() = viewModel?.getRepeatEnabled()?.value == true

    override fun setItemSelected(position: Int, isSelected: Boolean) {
        // Every page is redrawn so that all pages show the new pick state.
        pagerAdapter()?.refreshAll()
    }

    override fun updateSelection(position: Int, index: Int, isSelected: Boolean) {
        // For example, picking row 5 on page 2 stores (2, 5); unpicking it stores (-1, -1), so no
        // page shows a pick.
        selectedPosition = if (isSelected) position else -1
        selectedIndex = if (isSelected) index else -1
        pagerAdapter()?.refreshAll()
    }

    override fun getFragmentPosition() = selectedPosition

    override fun getSelectedIndex() = selectedIndex

    /**
     * Always null: the pick is identified by page and row only.
     */
    override fun getSelectedTimeId(): Int? = null

    /** Returns whether the trigger was handled here. */
    private fun onTrigger(model: ViewModelContract, trigger: Trigger?): Boolean {
        // Matching is by identity, against the companion's single instances.
        when (trigger) {
            Trigger.overMaxQuantity() -> showMessage(R.string.delivery_time_over_max_quantity)
            Trigger.insufficientBalance() -> showMessage(R.string.delivery_time_insufficient_balance)
            // Removing the last box cancels the schedule: confirm it with no quantity.
            Trigger.cancelSchedule() -> model.getResult().value?.let {
                // Sends quantity 0 with a one-time schedule built from the current picks. Nothing
                // is sent before the result has loaded.
                model.confirmSchedule(0L, buildSchedule(false), false)
            }
            // The hints on this screen report a tap or their dismissal: they have been seen.
            Trigger.CONFIRMED, Trigger.DAILY_LIMIT, Trigger.dismissed -> model.updatePreference(true)
            is Message -> Toast.makeText(context ?: return false, trigger.text, Toast.LENGTH_SHORT).show()
            else -> return false
        }
        // Reached only by the branches above that handled the trigger. A Message with no context
        // returns false from its branch.
        return true
    }

    private fun confirmSchedule(model: ViewModelContract) {
        val result = model.getResult().value ?: return
        // Uses the result's quantity when the user has not changed it.
        val quantity = model.getQuantity().value ?: result.quantity
        // Null counts as off, the same as in isMultiSelectEnabled.
        val repeat = model.getRepeatEnabled().value == true
        model.confirmSchedule(quantity, buildSchedule(repeat), repeat)
    }

    /** The delivery slots the customer picked on the day pages, once or every week. */
    private fun buildSchedule(repeat: Boolean): DeliveryScheduleInput {
        // Every page is asked for its picks with its own day. Without an adapter there are no
        // pages and the slot list is empty.
        val slots = hourPages().flatMapIndexed { position, page -> page.getSelectedHours(days[position].dayOfWeek, this) }
        return DeliveryScheduleInput.builder()
            .scheduleType(if (repeat) BrivinixBoxScheduleType.REPEAT else BrivinixBoxScheduleType.ONCE)
            .deliveryTimeSettings(slots)
            .build()
    }

    private fun showMessage(res: Int) {
        // Does nothing once the fragment is detached.
        Toast.makeText(context ?: return, res, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        // The model is told before the view goes away.
        viewModel?.detachView(this)
        super.onDestroyView()
    }

    companion object {
        private const val KEY_NAME = "NAME"

        /** name: the key under which the box's BrivinixBoxScheduleInfo was put in the FragmentCommunicator. */
        fun newInstance(name: String) = DeliveryTimeFragment().apply {
            // The name is kept as an argument, so onCreate can give it to the model again after
            // the fragment is recreated.
            arguments = Bundle().apply { putString(KEY_NAME, name) }
        }

        /**
         * Opens the schedule of the box the product toolbox hands on (its schedule info button). The
         * toolbox names the box's price its minimum quantity (resolvePaymentDialogPrice).
         */
        fun show(activity: FragmentActivity, communicator: FragmentCommunicator, box: CartUpdater.ToolboxSource) {
            // A fresh name on each call keeps this box's info apart from other entries in the
            // communicator.
            val name = communicator.nextName()
            communicator.send(name, BrivinixBoxScheduleInfo("", null, box.getVariantId(), null, null).apply {
                // Only the variant id, maximum and minimum quantity are passed on. The other
                // fields of the info are left empty or null.
                product = ProductVariantFragment.ProductVariant(box.getVariantId(), box.getMaxQuantity(), box.getMinQuantity())
            })
            newInstance(name).show(activity.supportFragmentManager, "DeliveryTimeFragment")
        }
    }
}
