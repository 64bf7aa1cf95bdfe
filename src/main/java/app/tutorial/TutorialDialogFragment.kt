/*
 * Shows a full-screen, transparent tutorial dialog whose content is filled in by a callback from
 * the caller. show() wraps the callback in a WeakReference inside a TutorialRequest and enqueues
 * it, and onViewCreated reads the callback back from the builder. If the callback returns true,
 * the dialog stays up until dismissTutorial is called. If the callback is missing, has been
 * collected or returns false, the dialog closes itself. tutorialShown gates closing:
 * dismissTutorial keeps posting itself to the main looper until the flag is set.
 */
package app.tutorial

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.base.BaseFragment
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import com.sylatra.widgets.hint.ConstraintLayout
import dialog.BaseDialogBuilder
import java.lang.ref.WeakReference

class TutorialDialogFragment : BaseFragment() {
  private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
  private var tutorialShown: Boolean = false

  fun interface TutorialCallback {
    fun onTutorialShown(dialog: TutorialDialogFragment, image: ConstraintLayout): Boolean
  }

  override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
    super.onDialogCreated(dialog, savedInstanceState)

    dialog.window?.run {
      if (Build.VERSION.SDK_INT >= 21) {
        addFlags(0x04000000) // FLAG_TRANSLUCENT_STATUS
        addFlags(0x80000000.toInt()) // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        clearFlags(0x00000002) // FLAG_DIM_BEHIND
      }
      setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
      setBackgroundDrawableResource(android.R.color.transparent)
    }

    // Returning true consumes every key event, so keys such as back never reach the dialog's
    // default handling.
    dialog.setOnKeyListener { _, _, _ -> true }
  }

  fun dismissTutorial() {
    if (tutorialShown) {
      close()
    } else {
      // Retried on a later main-looper pass, so closing waits until onViewCreated has set the
      // flag.
      mainHandler.post { dismissTutorial() }
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(R.layout.tutorial_dialog, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Null when the builder is not a TutorialRequest or the callback has already been
    // garbage-collected.
    val callback: TutorialCallback? = (builder as? TutorialRequest)?.callback?.get()

    if (callback != null) {
      val layout = view.findViewById<ConstraintLayout>(ViewIds.layoutTutorial)
      if (callback.onTutorialShown(this, layout)) {
        tutorialShown = true
        return
      }
    }

    // tutorialShown is still false here, so this call only posts a retry; the flag set on the next
    // line lets that retry close the dialog.
    dismissTutorial()
    tutorialShown = true
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  companion object {
    fun show(activity: FragmentActivity?, callback: TutorialCallback) {
      val request = TutorialRequest()
      request.callback = WeakReference(callback)

      request.enqueue(activity)
    }
  }

  private class TutorialRequest : BaseDialogBuilder(
      TutorialDialogFragment::class.java,
      2L,
      true,
      true
  ) {
    var callback: WeakReference<TutorialCallback>? = null

    /**
     * Compares only the other builder's priority with 2, ignoring its class and callback.
     */
    override fun isSimilar(other: BaseDialogBuilder): Boolean {
      return other.priority == 2L
    }
  }
}
