/*
 * Shows a full-screen confirmation dialog about a discount code. Confirm passes the code to the
 * injected CheckoutRepository and resets the cart; cancel only closes. Callers get a Receiver from
 * create(code). The dialog is enqueued only when a communicator calls handle on that receiver with
 * a Target. When the user confirms, the dialog reads its code back from the builder it was
 * enqueued with.
 */
package app.codedialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cart.CheckoutRepository
import com.sylatra.consumer.R.id as ViewIds
import app.core.base.FragmentInjector
import app.ext.reportError
import app.communicator.FragmentCommunicator.Receiver
import app.communicator.FragmentCommunicator.Target
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment
import javax.inject.Inject

class DeleteCodeDialog : BaseDialogFragment() {
    @Inject
    @JvmField
    var presenter: CheckoutRepository? = null

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        val window = dialog.window
        if (window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onError(error: Throwable) {
        reportError(error)
    }

    /**
     * Injection runs in onAttach, before any view exists, so presenter is set before a click can
     * reach onConfirmClick.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.delete_code_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Each button is a container with a nested buttonLabel; the labels are set to the yes and no
     * strings before the click listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var button = view.findViewById<View>(ViewIds.confirmButton)
        button.findViewById<TextView>(ViewIds.buttonLabel).text = getString(R.string.popup_exit_yes)
        button = view.findViewById(ViewIds.cancelButton)
        button.findViewById<TextView>(ViewIds.buttonLabel)
            .text = getString(R.string.popup_exit_no)
        view.findViewById<View>(ViewIds.confirmButton)
            .setOnClickListener { onConfirmClick(it) }
        view.findViewById<View>(ViewIds.cancelButton)
            .setOnClickListener { onCancelClick(it) }
    }

    private fun onCancelClick(view: View) {
        close()
    }

    /**
     * builder is the spec this dialog was enqueued with, and only a DeleteCodeSpec carries a code.
     * With any other builder, or a null presenter, no repository call is made, yet the dialog
     * still closes. When both calls run, applyDiscountCodeAsync is called before resetCart.
     */
    private fun onConfirmClick(v: View) {
        val spec = builder
        if (spec is DeleteCodeSpec) {
            presenter?.applyDiscountCodeAsync(spec.code)
            presenter?.resetCart()
        }
        close()
    }

    /**
     * Queues the dialog with priority 3 and the flags true and false. Acting as a Receiver, it
     * enqueues itself on the target's activity and returns true to report the request as handled.
     */
    private class DeleteCodeSpec(val code: String) :
        BaseDialogBuilder(DeleteCodeDialog::class.java, 3L, true, false),
        Receiver {
        override fun handle(info: Target): Boolean {
            this.enqueue(info.getActivity())
            return true
        }
    }

    companion object {
        /**
         * Returning the spec as a Receiver means no dialog appears until a communicator delivers a
         * Target to it.
         */
        fun create(code: String): Receiver {
            return DeleteCodeSpec(code)
        }
    }
}
