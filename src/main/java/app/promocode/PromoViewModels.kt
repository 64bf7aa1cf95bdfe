/*
 * Fetches the PromoCodeViewModel scoped to the given fragment through the supplied factory and
 * returns it typed as PromoCodeActions.
 */
package app.promocode

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders

abstract class PromoViewModels {

  companion object {
    @JvmStatic
    fun create(
      viewModelFactory: ViewModelProvider.Factory,
      fragment: PromoCodeFragment
    ): PromoCodeFragment.PromoCodeActions {
      return ViewModelProviders.of(fragment, viewModelFactory)
          .get(PromoCodeViewModel::class.java) as PromoCodeFragment.PromoCodeActions
    }
  }
}
