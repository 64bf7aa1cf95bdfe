/*
 * Shows a full-screen, transparent success screen that closes its host activity after five
 * seconds, on a tap anywhere, or when the back key is released. The fragment itself is the
 * Runnable posted to a main-looper Handler. Each early exit removes that callback before finishing
 * the activity, and run finishes the activity once the delay passes.
 */
package app.success

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.Fragment
import app.base.BaseFragment
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import dialog.CallbackDialog

open class SuccessDialogFragment : BaseFragment(), Runnable {
	companion object {
		fun show(fragment: Fragment?) {
			// Without a fragment or an activity, nothing is enqueued.
			val activity = fragment?.activity ?: return
			BaseDialogBuilder(
				SuccessDialogFragment::class.java,
				0L,
				true,
				true
			).enqueue(activity)
		}
	}

	private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

	override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
		dialog.window?.let {
			it.setLayout(MATCH_PARENT, MATCH_PARENT)
			it.setBackgroundDrawableResource(android.R.color.transparent)
		}

		// The listener returns true for every key, so the dialog consumes all keys, not just back.
		// Back acts only on ACTION_UP, so its down event does nothing.
		dialog.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent ->
			when {
				keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP -> {
					mainHandler.removeCallbacks(this)
					activity?.finish()
				}
			}
			true
		}
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		return CallbackDialog(context, R.style.v1_ScreenTheme_Main, this)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.request_success_dialog, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		clearViewCache()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		view.setOnClickListener {
			mainHandler.removeCallbacks(this)
			activity?.finish()
		}
		mainHandler.postDelayed(this, 5000)
	}

	override fun run() {
		activity?.finish()
	}

	override fun clearViewCache() {
		viewCache.clear()

	}
}
