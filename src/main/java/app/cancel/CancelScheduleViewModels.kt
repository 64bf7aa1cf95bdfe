/*
 * Gets the dialog's listener as a ScheduleViewModel scoped to the given fragment and built through
 * the supplied factory.
 */
package app.cancel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class CancelScheduleViewModels {

    companion object {

        @JvmStatic
        fun createFactory(
            factory : ViewModelProvider.Factory,
            fragment  : CancelScheduleDialog,
        ): CancelScheduleDialog.CancelScheduleListener {

            val dvm = ViewModelProviders.of(fragment, factory)[ScheduleViewModel::class.java]

            return dvm
        }
    }
}
