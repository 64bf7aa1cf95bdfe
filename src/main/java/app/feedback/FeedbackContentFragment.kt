/*
 * Hosts the feedback tab layout. It wires back, home and blank-area taps, each of which first
 * hides the keyboard, and hides the app bar once feedback succeeds. A nested FragmentCommunicator
 * receiver opens this screen, either inside a host that adds it or through SingleStackActivity
 * from a fragment or activity.
 */
package app.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.communicator.FragmentCommunicator
import com.sylatra.consumer.R.id as ViewIds
import app.di2.InjectingFragment
import app.ext.hideKeyboard
import com.sylatra.consumer.R
import com.sylatra.presentation.you.ui.tab.feedback.ContentFragment
import com.sylatra.ui.activity.single.SingleStackActivity
import com.google.android.material.appbar.AppBarLayout
import home.HomeNavigator

class FeedbackContentFragment : InjectingFragment(), ContentFragment.SuccessListener {

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tab_feedback_fragment, container, false)
    }

    /**
     * Each lookup uses a safe call, so a layout without one of these views simply skips that
     * listener.
     */
    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<ImageView>(ViewIds.l0)
            ?.setOnClickListener { onBackClick(it) }

        view.findViewById<ImageView>(ViewIds.n0)
            ?.setOnClickListener { onHomeClick(it) }

        // The m0 tap only dismisses the keyboard, with no navigation.
        view.findViewById<View>(ViewIds.m0)
            ?.setOnClickListener { onNoOpClick(it) }

    }

    public override fun onDestroyView() {
        super.onDestroyView()

    }

    private fun onBackClick(view: View) {
        view.hideKeyboard()

        activity?.onBackPressed()

    }

    private fun onHomeClick(view: View) {
        view.hideKeyboard()

        HomeNavigator.openHome(activity)

    }

    private fun onNoOpClick(view: View) {
        view.hideKeyboard()

    }

    /**
     * Uses the current view, so a success reported after the view is destroyed changes nothing.
     */
    public override fun onSuccess() {
        view?.findViewById<AppBarLayout>(ViewIds.c)?.visibility = View.GONE

    }

    /**
     * Picks where the screen opens: an available host adds the fragment itself. Otherwise it
     * starts from the target fragment when present, or else from the target's activity.
     */
    private class NavigationCallback() : FragmentCommunicator.Receiver {
        public override fun handle(info: FragmentCommunicator.Target): Boolean {
            val targetHost = info.getHost()

            if (targetHost == null) {
                val targetFragment = info.getFragment()

                if (targetFragment != null) {
                    SingleStackActivity.startFromFragment(
                        targetFragment,
                        FeedbackContentFragment::class.java
                    )
                } else {
                    SingleStackActivity.start(
                        info.getActivity(),
                        FeedbackContentFragment::class.java
                    )
                }
            } else {
                // the host shows the fragment itself
                targetHost.addScreen(FeedbackContentFragment())
            }

            // Always reports the request as handled.
            return true
        }
    }

    companion object {
        fun createNavigationCallback(): FragmentCommunicator.Receiver {
            return FeedbackContentFragment.NavigationCallback()
        }
    }

}
