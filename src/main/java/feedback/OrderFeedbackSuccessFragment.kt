/*
 * Success dialog shown once order feedback is sent, inflating its own layout on top of
 * SuccessDialogFragment. show() queues it through BaseDialogBuilder on the given fragment's
 * activity. It does nothing when the fragment is null or has no activity, so a late call after
 * navigation is simply dropped.
 */
package feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sylatra.consumer.R
import dialog.BaseDialogBuilder
import app.success.SuccessDialogFragment

class OrderFeedbackSuccessFragment : SuccessDialogFragment() {
    override fun clearViewCache() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View {
        return inflater.inflate(R.layout.order_feedback_success, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        fun show(fragment: Fragment?) {
            fragment ?: return
            val activity = fragment.activity ?: return
            BaseDialogBuilder(OrderFeedbackSuccessFragment::class.java, 0L, true, true)
                .enqueue(activity)
        }
    }
}
