/*
 * Creates ViewModels from an injected map of class to Provider, looking up the requested class and
 * returning whatever its provider's get yields.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    private val viewModels: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Lookup uses the exact class key, so only classes registered in the map find a provider.
        val viewModelProvider = viewModels[modelClass]

        @Suppress("UNCHECKED_CAST")
        return viewModelProvider?.get() as T
    }

}
