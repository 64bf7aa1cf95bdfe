package app.viewmodel3

import android.os.Handler
import android.os.Looper
import state.AdapterState

class WishListDetailFragment {

    /**
     * Factory that yields a new AdapterState on every invoke.
     */
    private object StateHolderProvider : Function0<AdapterState> {
        override fun invoke(): AdapterState {
            return AdapterState()
        }
    }

    /**
     * Each call creates a new Handler bound to the main looper.
     */
    internal object MainLooperHandler : Function0<Handler> {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }
    }

}
