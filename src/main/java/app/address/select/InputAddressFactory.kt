/*
 * Supplies a fresh InputAddressFragment on each invocation, for callers that need a zero-argument
 * fragment factory.
 */
package app.address.select

import com.sylatra.presentation.scope.fragment.checkout.input.InputAddressFragment

internal object InputAddressFactory : Function0<InputAddressFragment> {
    override fun invoke(): InputAddressFragment {
        return InputAddressFragment()
    }
}
