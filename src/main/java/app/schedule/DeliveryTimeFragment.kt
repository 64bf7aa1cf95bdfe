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
import app.cart.CartUpdater
import app.communicator.FragmentCommunicator
import app.model.product.BrivinixBoxScheduleInfo
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver
import com.sylatra.consumer.R
import com.sylatra.data.type.BrivinixBoxScheduleType
import com.sylatra.data.type.DayOfWeek
import com.sylatra.data.type.DeliveryScheduleInput
import com.sylatra.data.type.TimeSlotInput
import javax.inject.Inject
import product.ProductVariantFragment

/**
 * The Brivinix box schedule screen: the quantity to deliver, whether the delivery repeats every
 * week, and the confirmation. The box to schedule is handed over through the FragmentCommunicator
 * under the name given to newInstance.
 */
class DeliveryTimeFragment : DialogFragment() {

    /** What the view model or a hint tells the screen. */
    open class Trigger internal constructor(val name: String) {
        override fun toString() = name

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

    interface DeliveryTimeViewModel : ViewModelContract

    @JvmField
    @Inject
    var viewModelFactory: ViewModelProvider.Factory? = null

    private var viewModel: ViewModelContract? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dagger.android.support.AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val factory = viewModelFactory ?: return
        viewModel = ScheduleViewModelProvider.createViewModel(factory, this).also { model ->
            arguments?.getString(KEY_NAME)?.let { model.initWithArgsName(it) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.delivery_time_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val model = viewModel ?: return
        val quantityText = view.findViewById<TextView>(R.id.deliveryTimeQuantity)
        val repeat = view.findViewById<CompoundButton>(R.id.deliveryTimeRepeat)
        val progress = view.findViewById<ProgressBar>(R.id.deliveryTimeProgress)
        val confirm = view.findViewById<Button>(R.id.deliveryTimeConfirm)

        view.findViewById<Button>(R.id.deliveryTimePlus).setOnClickListener { model.addToCart() }
        view.findViewById<Button>(R.id.deliveryTimeMinus).setOnClickListener { model.removeFromCart() }
        repeat.setOnCheckedChangeListener { _, checked -> model.setRepeatMode(checked) }
        confirm.setOnClickListener { confirmSchedule(model) }

        model.getResult().observe(viewLifecycleOwner, Observer { result ->
            if (model.getQuantity().value == null) quantityText.text = result?.quantity?.toString()
        })
        model.getQuantity().observe(viewLifecycleOwner, Observer { quantityText.text = it?.toString() })
        model.getRepeatEnabled().observe(viewLifecycleOwner, Observer { checked ->
            if (checked != null && repeat.isChecked != checked) repeat.isChecked = checked
        })
        model.isProcessing().observe(viewLifecycleOwner, Observer { loading ->
            progress.visibility = if (loading == true) View.VISIBLE else View.GONE
            confirm.isEnabled = loading != true
        })
        model.getTriggers().observe(viewLifecycleOwner, object : ResultObserver<Trigger> {
            override fun getRequestCode() = 0

            override fun onChanged(result: Trigger?): Boolean = onTrigger(model, result)
        })
    }

    /** Returns whether the trigger was handled here. */
    private fun onTrigger(model: ViewModelContract, trigger: Trigger?): Boolean {
        when (trigger) {
            Trigger.overMaxQuantity() -> showMessage(R.string.delivery_time_over_max_quantity)
            Trigger.insufficientBalance() -> showMessage(R.string.delivery_time_insufficient_balance)
            // Removing the last box cancels the schedule: confirm it with no quantity.
            Trigger.cancelSchedule() -> model.getResult().value?.let {
                model.confirmSchedule(0L, buildSchedule(it, false), false)
            }
            // The hints on this screen report a tap or their dismissal: they have been seen.
            Trigger.CONFIRMED, Trigger.DAILY_LIMIT, Trigger.dismissed -> model.updatePreference(true)
            is Message -> Toast.makeText(context ?: return false, trigger.text, Toast.LENGTH_SHORT).show()
            else -> return false
        }
        return true
    }

    private fun confirmSchedule(model: ViewModelContract) {
        val result = model.getResult().value ?: return
        val quantity = model.getQuantity().value ?: result.quantity
        val repeat = model.getRepeatEnabled().value == true
        model.confirmSchedule(quantity, buildSchedule(result, repeat), repeat)
    }

    /** The delivery slots of the box's current schedule, once or every week. */
    private fun buildSchedule(result: app.schedule.DeliveryTimeViewModel.Result, repeat: Boolean): DeliveryScheduleInput {
        val slots = result.scheduleData.flatMap { (day, settings) ->
            settings.flatMap { it.timeBlocks() }.map { block ->
                TimeSlotInput.builder().dayOfWeek(day).startTime(block.start()).endTime(block.end()).build()
            }
        }
        return DeliveryScheduleInput.builder()
            .scheduleType(if (repeat) BrivinixBoxScheduleType.REPEAT else BrivinixBoxScheduleType.ONCE)
            .deliveryTimeSettings(slots)
            .build()
    }

    private fun showMessage(res: Int) {
        Toast.makeText(context ?: return, res, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        viewModel?.detachView(this)
        super.onDestroyView()
    }

    companion object {
        private const val KEY_NAME = "NAME"

        /** name: the key under which the box's BrivinixBoxScheduleInfo was put in the FragmentCommunicator. */
        fun newInstance(name: String) = DeliveryTimeFragment().apply {
            arguments = Bundle().apply { putString(KEY_NAME, name) }
        }

        /**
         * Opens the schedule of the box the product toolbox hands on (its schedule info button). The
         * toolbox names the box's price its minimum quantity (resolvePaymentDialogPrice).
         */
        fun show(activity: FragmentActivity, communicator: FragmentCommunicator, box: CartUpdater.ToolboxSource) {
            val name = communicator.nextName()
            communicator.send(name, BrivinixBoxScheduleInfo("", null, box.getVariantId(), null, null).apply {
                product = ProductVariantFragment.ProductVariant(box.getVariantId(), box.getMaxQuantity(), box.getMinQuantity())
            })
            newInstance(name).show(activity.supportFragmentManager, "DeliveryTimeFragment")
        }
    }
}
