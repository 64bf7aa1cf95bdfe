package ui.requestage

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.FragmentActivity
import pelnefen.AgeRequestFragment
import app.communicator.FragmentCommunicator
import app.ext.reportError
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment
import errors.ErrorInfo

/**
 * Full-screen dialog hosting an AgeRequestFragment; closes itself when that fragment reports an
 * error or asks to go back.
 */
internal class RequestAgeDialog : BaseDialogFragment(), AgeRequestFragment.NavigationListener {

  internal companion object {

    fun show(activity: FragmentActivity, communicator: FragmentCommunicator,
        error: ErrorInfo) {

      // The error's age policy is handed over as the BirthdayRecord the birthday screen reads,
      // under a fresh name, so only that name travels in the dialog builder.
      val argumentsName = communicator.nextName()
      communicator.send(argumentsName, app.record.BirthdayRecord(argumentsName, (error.error as? app.exception.AgeRestrictionException)?.policy))

      RequestAgeArgs(argumentsName).enqueue(activity)
    }
  }

  private var contentFragment: AgeRequestFragment? = null

  override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
    dialog.window?.let { window ->
      window.setLayout(MATCH_PARENT, MATCH_PARENT)
      window.setBackgroundDrawableResource(android.R.color.transparent)
      window.setWindowAnimations(R.style.SlideUpDialog)
      window.setDimAmount(0.9f)
    }
  }

  override fun onError(error: Throwable) {
    error.reportError()
    close()
  }

  override fun goBack() {
    close()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {

    return inflater.inflate(R.layout.request_age_dialog, container, false)
  }

  /**
   * Lets the hosted fragment refresh the birthday before the dialog goes away, whether it was
   * closed or cancelled.
   */
  override fun onDismiss(dialog: DialogInterface) {
    // Access the content fragment if it was given
    contentFragment?.let { it.refreshOnResume() }
    super.onDismiss(dialog)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Check if the fragment is already present
    val contentFragment = childFragmentManager.findFragmentById(
        R.id.layoutRequestAgeDialog)

    // After recreation the child manager restores the fragment, so a new one is only built on
    // first creation.
    if (contentFragment == null) {
      // No, create the fragment instead
      val builder = builder as? RequestAgeArgs
      val argumentsName = builder?.argumentsName

      // Without a RequestAgeArgs builder there is no error to show, so the dialog closes at once.
      if (argumentsName == null) {
        // Nothing to display
        close()
      } else {
        this.contentFragment = AgeRequestFragment.newInstance(argumentsName).also {
          fragment -> childFragmentManager
            .beginTransaction()
            .replace(R.id.layoutRequestAgeDialog, fragment)
            .commit()
        }
      }
    } else {
      // Yes, save a reference to the fragment
      this.contentFragment = contentFragment as? AgeRequestFragment
    }
  }

  /**
   * Builder that carries only the communicator name; cancelable and marked as priority when
   * queued.
   */
  private class RequestAgeArgs(
      val argumentsName: String
  ) : BaseDialogBuilder(RequestAgeDialog::class.java, 3, true, true)
}
