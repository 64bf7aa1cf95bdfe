/*
 * Factory that builds a new SaveAddressItem with its no-argument constructor on every call.
 */
package com.sylatra.presentation.scope.fragment.checkout.input

import app.checkout.SaveAddressItem

internal object InputAddressFactory : Function0<SaveAddressItem> {

    override fun invoke(): SaveAddressItem =
            SaveAddressItem()

}
