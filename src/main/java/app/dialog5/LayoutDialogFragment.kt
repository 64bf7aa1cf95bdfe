/*
 * Shows any layout as a full-screen, transparent dialog; closing the dialog finishes the hosting
 * activity. show puts the layout id into a builder's arguments, together with an optional
 * ViewReadyListener, and enqueues the builder on the activity. Once the view exists, the listener
 * receives it. The dialog then closes itself after five seconds or on a tap. Dependencies are
 * injected in onAttach, before the view is inflated.
 */
package app.dialog5

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.communicator.ErrorLiveData
import app.communicator.FragmentCommunicator
import app.core.base.FragmentInjector
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment
import javax.inject.Inject

internal class LayoutDialogFragment : BaseDialogFragment() {

    /**
     * Read lazily from the arguments bundle that show supplies. Throws if the fragment has no
     * arguments.
     */
    private val layoutId by lazy {
        arguments?.getInt(ARG_LAYOUT_ID)!!
    }

    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    @Inject
    lateinit var presenter: FragmentCommunicator

    @set:Inject
    var errorLiveData: ErrorLiveData? = null

    /**
     * Finishes the activity when Back is released. It returns true for every key event, so the
     * dialog's default key handling never runs.
     */
    private val keyListener = DialogInterface.OnKeyListener { _, _, keyEvent ->
        if (keyEvent.keyCode == KeyEvent.KEYCODE_BACK &&
                keyEvent.action == KeyEvent.ACTION_UP) {
            activity?.finish()
        }
        true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        FragmentInjector.injectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        dialog.window?.apply {
            // From Lollipop on, the status bar is made translucent so the layout extends under it,
            // while translucency on the navigation bar is cleared.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
            // Full-screen with a transparent window background, so only the inflated layout is
            // visible.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        dialog.setOnKeyListener(keyListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Passes the view to the listener carried by the builder, when the builder is a
     * ListenerHolderFragment, then starts the timeout and sets up tap-to-close.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (builder as? ListenerHolderFragment)?.listener?.onViewReady(view)

        // Closes after 5000 ms on the main looper; dismissIfShowing skips the close if the dialog
        // is no longer shown.
        mainHandler.postDelayed(
            {
                dismissIfShowing()
        }, 5000L)

        view.setOnClickListener {
            dismissIfShowing()
        }
    }

    /**
     * Every dismissal, by any route, also ends the hosting activity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }

    override fun onError(error: Throwable) {
        errorLiveData?.resolve(error)
    }

    // Closing this dialog also closes the hosting activity
    override fun close() {
        activity?.finish()
    }

    private val mainHandler: Handler
        get() = handler

    /**
     * close finishes the activity rather than dismissing the dialog. The isShowing check stops the
     * timer or a tap from acting after the dialog is gone.
     */
    private fun dismissIfShowing() {
        if (dialog?.isShowing == true) {
            close()
        }
    }

    /**
     * Builder subclass whose only added state is the listener handed to the fragment.
     */
    private class ListenerHolderFragment(
        val listener: ViewReadyListener?,
    ) : BaseDialogBuilder(LayoutDialogFragment::class.java, 0L, true, true)

    interface ViewReadyListener {
        fun onViewReady(view: View)
    }

    companion object {
        private const val ARG_LAYOUT_ID = "LAYOUT_ID"

        /**
         * Returns false without showing anything when activity is null. Otherwise it returns true
         * once the builder is enqueued.
         */
        fun show(activity: FragmentActivity?, layoutId: Int, listener: ViewReadyListener?): Boolean {
            if (activity == null) {
                return false
            }

            ListenerHolderFragment(listener).apply {
                val arguments = Bundle().apply {
                    putInt(ARG_LAYOUT_ID, layoutId)
                }

                withArguments(arguments)
                enqueue(activity)
            }

            return true
        }
    }
}
