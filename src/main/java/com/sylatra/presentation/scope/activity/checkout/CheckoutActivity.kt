package com.sylatra.presentation.scope.activity.checkout

import android.view.View
import app.checkout2.CheckoutActivity2

class CheckoutActivity : CheckoutActivity2() {
    // Looks a view up once and keeps it in BaseActivity's viewCache; views that are not found are
    // not cached.
    fun findCachedView(id: Int): View? {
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
