/*
 * Routes screen-opening requests from any caller to whichever activity is observing. register
 * resolves a Receiver into receiverLiveData, and the observer that observe installs for an
 * activity wraps that activity, its ScreenHost and this communicator in a TargetImpl and calls the
 * receiver's handle. Receivers act only once an activity has called observe; removeObservers
 * detaches it again. Separately, send and fetch pass named payloads through a
 * CommunicationManager, and nextName supplies distinct names for them.
 */
package app.communicator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.norvonor.lib.app.CommunicationManager
import com.norvonor.lib.app.ResolvableLiveData
import com.norvonor.lib.app.ResultObserver

class FragmentCommunicator {
    /**
     * Counter for nextName; each call post-increments it, so names never repeat within one
     * instance.
     */
    private var nameCounter = 0L
    /**
     * Both delegates are lazy, so neither object is created until its first use.
     */
    private val libraryCommunicator by lazy { CommunicationManager() }
    private val receiverLiveData by lazy { ResolvableLiveData<Receiver>() }

    fun send(name: String, params: Any) {
        libraryCommunicator.putData(name, params)
    }
    /**
     * The first call gives "Communicator_Name_0", the next "Communicator_Name_1", and so on.
     */
    fun nextName() = "Communicator_Name_" + nameCounter++
    fun fetch(name: String) = libraryCommunicator.getLiveData(name)

    /**
     * The requestCode is reported through getRequestCode, and each incoming receiver is handled
     * against this activity and host.
     */
    fun observe(activity: FragmentActivity, requestCode: Int, host: ScreenHost?) {
        receiverLiveData.observeResult(activity, object : ResultObserver<Receiver> {
            override fun getRequestCode() = requestCode
            // The target's fragment is always null here. A null receiver yields false; otherwise
            // the result is whatever handle returns.
            override fun onChanged(receiver: Receiver?) = receiver?.handle(TargetImpl(host, null, activity, this@FragmentCommunicator)) ?: false
        })
    }

    fun register(receiver: Receiver) {
        receiverLiveData.resolve(receiver)
    }

    /**
     * Opens a screen whose user check the caller has already made (ScreenManager.loadUser).
     */
    fun openFragmentIfLogged(receiver: Receiver) = register(receiver)

    /**
     * Pushes the fragment onto the observing activity's screen host; without a host it is not
     * handled.
     */
    fun openFragmentIfLogged(fragment: Fragment) = register(object : Receiver {
        override fun handle(target: Target): Boolean {
            // With no ScreenHost supplied to observe, the fragment is not added and the request
            // reports unhandled.
            val host = target.getHost() ?: return false
            host.addScreen(fragment)
            return true
        }
    })
    fun removeObservers(activity: FragmentActivity) {
        receiverLiveData.removeResultObservers(activity)
    }
    /**
     * Takes back a receiver previously passed to register.
     */
    fun unregister(receiver: Receiver) {
        receiverLiveData.removeValue(receiver)
    }

    /**
     * Immutable holder exposing the constructor values through the Target getters.
     */
    private class TargetImpl(
        private val host: ScreenHost?,
        private val fragment: Fragment?,
        private val activity: FragmentActivity,
        private val communicator: FragmentCommunicator
    ) : Target {
        override fun getFragment() = fragment
        override fun getHost() = host
        override fun getActivity() = activity
        override fun getCommunicator() = communicator
    }

    /**
     * Implementations use the Target to reach the host, activity or communicator and return
     * whether they acted.
     */
    interface Receiver {
        /**
         * @return true if handled
         */
        fun handle(target: Target): Boolean
    }

    interface Target {
        fun getFragment(): Fragment?
        fun getHost(): ScreenHost?
        fun getActivity(): FragmentActivity
        fun getCommunicator(): FragmentCommunicator
    }

    class ScreenArgs

    /**
     * When args is omitted it defaults to null.
     */
    interface ScreenHost {
        fun addScreen(fragment: Fragment, args: ScreenArgs? = null)
    }
}
