/*
 * Moves a Room database from schema 1 to 2 by creating the full_ads_info table; no rows are
 * copied, and IF NOT EXISTS keeps it from failing where the table already exists.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
  /**
   * Time columns are TEXT at this version; Migration2To3 rebuilds them as INTEGER.
   */
  override fun migrate(database: SupportSQLiteDatabase) =
    StringBuilder()
      .append("CREATE TABLE IF NOT EXISTS `")
      .append("full_ads_info")
      .append("` (")
      .append("`id__full_ads` TEXT NOT NULL, ")
      .append("`name__full_ads` TEXT, ")
      .append("`action__full_ads` TEXT, ")
      .append("`images__full_ads` TEXT NOT NULL, ")
      .append("`display_type__full_ads` TEXT NOT NULL, ")
      .append("`display_limit__full_ads` INTEGER NOT NULL, ")
      .append("`display_count__full_ads` INTEGER NOT NULL, ")
      .append("`start_time__full_ads` TEXT NOT NULL, ")
      .append("`end_time__full_ads` TEXT NOT NULL, ")
      .append("`available__full_ads` INTEGER NOT NULL, ")
      .append("`is_read__full_ads` INTEGER NOT NULL, ")
      .append("`read_time__full_ads` TEXT, ")
      .append("PRIMARY KEY(`id__full_ads`))")
      .toString()
      .let(database::execSQL)
}
