/*
 * Shows a full-screen dialog that lets the user cancel one week of a schedule or the whole
 * schedule. Its arguments come from a private builder made by createArgs, which opens the dialog
 * on the target's activity when the communicator hands it over. The listener is injected in
 * onAttach and then drives everything else: onViewCreated asks it to check availability for the
 * variant, and its processing LiveData decides whether the one-week option is shown. Each button
 * sends the schedule id to the listener and then closes the dialog.
 */
package app.cancel

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import app.ext.reportError
import app.ext.setFontForText
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment

class CancelScheduleDialog : BaseDialogFragment(),
    View.OnClickListener {

    // inject
    @JvmField
    var listener    : CancelScheduleListener? = null

    /**
     * Injection has to happen here, before onViewCreated uses the listener; if it stays null,
     * every listener call below is skipped and the buttons only close the dialog.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(R.layout.cancel_scheduling_dialog, parent, false)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        // If the builder is not a CancelScheduleArgs, no availability check runs and the action
        // buttons close without calling the listener.
        val args = builder as? CancelScheduleArgs
        args?.let { listener?.checkAvailability(it.variantId) }

        // The root fills the window (see onDialogCreated), so a tap outside the content dismisses
        // the dialog.
        view.setOnClickListener(this::onBackgroundClicked)
        view.findViewById<TextView>(ViewIds.cancelOneWeekButton).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.cancelAllButton).setOnClickListener(this)
        view.findViewById<TextView>(ViewIds.cancelCloseButton).setOnClickListener(this)

        // SpannableString
        val message = SpannableStringBuilder(getString(R.string.farmibox_popup_stop_schedule_message))
        view.findViewById<TextView>(ViewIds.messageText).text = message
            .setFontForText("fonts/Montserrat-SemiBold.ttf",
                            getString(R.string.farmibox_popup_stop_schedule_message_highlight),
                            resources.assets)

        // The fragment is the lifecycle owner here, and onDestroyView removes these observers.
        listener?.getProcessing()?.observe(this, this::onDataChanged)
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        // Match-parent layout plus a transparent window background leaves the inflated layout to
        // draw the whole screen.
        dialog.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    private fun updateVisibility() {
        val rootView = view ?: return
        // Precedence is the LiveData value, then the args' showViews, then true. For example, a
        // processing value of false hides the one-week row even when showViews is true, while a
        // LiveData with no value yet falls back to the args.
        val showViews = listener?.getProcessing()?.value ?: (builder as? CancelScheduleArgs)?.showViews ?: true
        if (showViews == true) {
            rootView.findViewById<View>(ViewIds.cancelOneWeekDivider).visibility = View.VISIBLE
            rootView.findViewById<TextView>(ViewIds.cancelOneWeekButton).visibility = View.VISIBLE
        } else {
            rootView.findViewById<View>(ViewIds.cancelOneWeekDivider).visibility = View.GONE
            rootView.findViewById<TextView>(ViewIds.cancelOneWeekButton).visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        listener?.getProcessing()?.removeObservers(this)
        super.onDestroyView()
        clearViewCache()
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            ViewIds.cancelCloseButton      -> close()
            ViewIds.cancelOneWeekButton    -> {
                (builder as? CancelScheduleArgs)?.let { listener?.updateSchedule(it.scheduleId) }
                close()
            }
            ViewIds.cancelAllButton        -> {
                (builder as? CancelScheduleArgs)?.let { listener?.deleteSchedule(it.scheduleId) }
                close()
            }
        }
    }

    private fun onBackgroundClicked(view: View) {
        close()
    }

    private fun onDataChanged(o: Boolean?) {
        updateVisibility()
    }

    /**
     * Any reported error closes the dialog after it is passed to reportError.
     */
    override fun onError(error: Throwable) {
        reportError(error)
        close()
    }

    private class CancelScheduleArgs(
        val scheduleId  : String,
        val productId   : String,
        val variantId   : String,
        val showViews   : Boolean,
    ) : BaseDialogBuilder(CancelScheduleDialog::class.java, 3, true, false), FragmentCommunicator.Receiver {

        /**
         * Claims the message by returning true after queueing this dialog on the target's
         * activity.
         */
        override fun handle(info: FragmentCommunicator.Target): Boolean {
            enqueue(info.getActivity())
            return true
        }
    }

    companion object {

        /**
         * Returns the private builder typed only as a Receiver, so callers cannot read its fields.
         */
        fun createArgs(
            scheduleId  : String,
            productId   : String,
            variantId   : String,
            showViews   : Boolean,
        ): FragmentCommunicator.Receiver {
            return CancelScheduleArgs(
                scheduleId,
                productId,
                variantId,
                showViews,
            )
        }
    }

    interface CancelScheduleListener {
        fun checkAvailability(variantId: String)
        fun updateSchedule(scheduleId: String)
        fun deleteSchedule(scheduleId: String)

        fun getProcessing(): LiveData<Boolean>
    }
}
