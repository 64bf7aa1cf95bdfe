/*
 * Maps a UserInfo to its customerId, which is null whenever that field is null.
 */
package com.sylatra.presentation.scope.activity.checkout

import app.model.UserInfo

internal object ItemNameExtractor : (UserInfo) -> String? {
  override fun invoke(p1: UserInfo): String? {
    return p1.customerId
  }
}
