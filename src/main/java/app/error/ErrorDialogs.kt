/*
 * Builds the cart-limit message dialog from string resources and the error's own text.
 */
package app.error

import androidx.fragment.app.FragmentActivity
import app.communicator.FragmentCommunicator
import app.dialog2.Button
import app.dialog2.Text
import app.dialog4.MessageDialogFragment
import com.sylatra.consumer.R

/**
 * Dialogs for the cart errors the screens share.
 */
object ErrorDialogs {

    /**
     * Tells that an item is over its limit in the cart; the dialog offers to open the cart, which
     * the activity handles as the dialog_btn_open_cart_in_home action.
     */
    fun show(activity: FragmentActivity, communicator: FragmentCommunicator, error: Throwable) {
        // The error's message is shown as given, whatever kind of Throwable it is. Only a null
        // message falls back to the cart_item_limit_message text.
        MessageDialogFragment.show(
                activity,
                Text(R.string.popup_error_title),
                Text(error.message ?: activity.getString(R.string.cart_item_limit_message)),
                null,
                arrayOf(Button(R.id.dialog_btn_open_cart_in_home, R.string.cart_item_limit_open_cart),
                        Button(R.id.dialog_btn_close, R.string.popup_button_close_title)))
    }
}
