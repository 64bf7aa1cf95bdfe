package com.sylatra.presentation.scope.activity.checkout

import pp.p_2
import sp.a_2

/**
 * Supplies the p_2 returned by a_2.a() each time it is invoked.
 */
internal object CoreDependencyProvider : () -> p_2 {
  override fun invoke(): p_2 {
    return a_2.a()
  }
}
