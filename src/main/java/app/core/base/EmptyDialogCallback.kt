/*
 * Dialog callback whose confirm and dismiss handlers both do nothing.
 */
package app.core.base

import dialog2.InfoDialog

class EmptyDialogCallback internal constructor() : InfoDialog.Callback {
    override fun onConfirm() = Unit
    override fun onDismiss() = Unit
}
