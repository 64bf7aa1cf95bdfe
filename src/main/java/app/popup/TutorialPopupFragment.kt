package app.popup

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ext.reportError
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import dialog.BaseDialogFragment

/**
 * Intro popup shown once on the home tab before the navigation hints. Its close button runs the
 * finish callback handed to [show].
 */
class TutorialPopupFragment : BaseDialogFragment() {
    override fun onDialogCreated(dialog: Dialog, savedInstanceState: Bundle?) {
        super.onDialogCreated(dialog, savedInstanceState)
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onError(error: Throwable) {
        reportError(error)
        close()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_tutorial_popup, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.btnClose).setOnClickListener {
            (builder as? FinishAction)?.finishCallback?.invoke()
            close()
        }
    }

    companion object Launcher {
        fun show(fragment: Fragment?, finishCallback: () -> Unit) {
            FinishAction(finishCallback).enqueue(fragment?.activity)
        }
    }

    private class FinishAction(val finishCallback: () -> Unit) :
        BaseDialogBuilder(
            jClass = TutorialPopupFragment::class.java,
            priority = 3,
            similarDismiss = true,
            notHide = false
        )
}
