package com.sylatra.presentation.scope.activity.checkout

import android.view.View
import app.checkout2.CheckoutActivity2

class CheckoutActivity : CheckoutActivity2() {
    /**
     * Exposed to Java as a plain field, without a getter or setter.
     */
    @JvmField
    var viewCache: MutableMap<Int, View> = mutableMapOf()

    // Looks a view up once and keeps it; views that are not found are not cached.
    override fun findCachedView(id: Int): View? {
        val map = viewCache
        var view = map[id]
        if (view == null) {
            view = findViewById<View>(id)
            // A miss is retried on every call, so a view added to the layout later can still be
            // found and cached.
            if (view != null) {
                map[id] = view
            }
        }
        return view
    }
}
