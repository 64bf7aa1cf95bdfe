package com.sylatra.presentation.scope.activity.checkout

import com.sylatra.domain.CheckoutRepository

/**
 * Maps a repository result to its string value.
 */
internal object GetStringValue : (CheckoutRepository.Result) -> String {
    override fun invoke(it: CheckoutRepository.Result): String = it.value()
}
