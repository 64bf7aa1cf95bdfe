/*
 * Another no-op dialog callback that ignores both confirming and dismissing.
 */
package app.core.base

import dialog2.InfoDialog

class EmptyDismissCallback internal constructor() : InfoDialog.Callback {
    override fun onConfirm() = Unit
    override fun onDismiss() = Unit
}
