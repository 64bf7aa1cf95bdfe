/*
 * Wraps a Bundle that putString and putLong fill; build returns a new Bundle copied from it, so
 * later puts do not change a bundle already handed out.
 */
package analytics

import android.os.Bundle

/**
 * Collects the parameters of one analytics event; build() hands them over as the Bundle that
 * FirebaseAnalytics.logEvent takes.
 */
class CartModel {

    private val bundle = Bundle()

    fun putString(key: String, value: String?) {
        bundle.putString(key, value)
    }

    fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
    }

    fun build(): Bundle = Bundle(bundle)
}
