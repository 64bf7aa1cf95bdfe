/*
 * Given an AppDatabase, asks its relationDao to request a refresh under the key
 * refresh_screen_order_detail.
 */
package app.orderdetail

import com.sylatra.room.AppDatabase

internal object OrderDetailRefreshCallback : (AppDatabase) -> Unit {
  override fun invoke(database: AppDatabase) {
    database.relationDao().requestRefresh("refresh_screen_order_detail")
  }
}
