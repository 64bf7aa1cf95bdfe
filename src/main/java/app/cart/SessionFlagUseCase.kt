/*
 * Reads and raises a boolean session flag in the local data source; a stored null counts as unset.
 */
package app.cart

import app.prefs.LocalDataSource
import com.sylatra.domain.BaseUseCase

class SessionFlagUseCase(
        private val local: dagger.Lazy<LocalDataSource>
) : BaseUseCase() {
    fun isFlagSet(): Boolean {
        return local.get().getSessionFlag() == true
    }

    fun setFlag() {
        local.get().setSessionFlag(true)
    }
}
