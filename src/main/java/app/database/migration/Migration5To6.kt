/*
 * Upgrades the Room database from version 5 to 6 by rebuilding promo_auto_info with one added
 * column, available_promo. The old table is renamed with a suffix and the version-6 table is
 * created under the original name. Each old row is then copied column by column, with
 * available_promo set to 0, and the renamed table is dropped when the loop ends. The cursor is
 * opened with use, so it is closed when the block exits, including on an exception.
 */
package app.database.migration

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    private val suffix by lazy { "_5to6" }

    override fun migrate(database: SupportSQLiteDatabase) {
        migratePromoAutoInfo(database)
    }

    @Suppress("SpellCheckingInspection")
    private fun migratePromoAutoInfo(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE promo_auto_info RENAME TO promo_auto_info$suffix"
        )
        // This matches the version-5 layout except for available_promo. That column is NOT NULL
        // with no default, so every insert below must supply it.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `promo_auto_info`" +
                " (`id_promo_auto` TEXT NOT NULL," +
                " `variant_id_promo_auto` TEXT NOT NULL, " +
                "`index_promo_auto` INTEGER NOT NULL, " +
                "`type_promo_auto` TEXT, `unit_promo_auto` TEXT, " +
                "`coupon_value_promo_auto` INTEGER, `available_promo_auto` INTEGER, " +
                "`quantity_needed_promo_auto` INTEGER, `limit_promo_auto` INTEGER, `gift_id_promo_auto` TEXT, " +
                "`deleted_promo_auto` INTEGER NOT NULL, " +
                "`available_promo` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id_promo_auto`, `variant_id_promo_auto`))"
        )
        database.query("SELECT * FROM promo_auto_info$suffix").use { cursor ->
            while (cursor.moveToNext()) {
                val values = android.content.ContentValues()
                values.put("id_promo_auto", cursor.getString(cursor.getColumnIndex("id_promo_auto")))
                values.put("variant_id_promo_auto", cursor.getString(cursor.getColumnIndex("variant_id_promo_auto")))
                values.put("index_promo_auto", cursor.getInt(cursor.getColumnIndex("index_promo_auto")))
                // Nullable columns are checked with isNull first, so NULL is copied as NULL rather
                // than as whatever getString or getInt return for a null cell. The resulting
                // String? or Int? is stored in ContentValues as a null value when absent.
                values.put(
                    "type_promo_auto",
                    cursor.getColumnIndex("type_promo_auto").let {
                        if (cursor.isNull(it)) null else cursor.getString(it)
                    }
                )
                values.put(
                    "unit_promo_auto",
                    cursor.getColumnIndex("unit_promo_auto").let {
                        if (cursor.isNull(it)) null else cursor.getString(it)
                    }
                )
                values.put(
                    "coupon_value_promo_auto",
                    cursor.getColumnIndex("coupon_value_promo_auto").let {
                        if (cursor.isNull(it)) null else cursor.getInt(it)
                    }
                )
                values.put(
                    "available_promo_auto",
                    cursor.getColumnIndex("available_promo_auto").let {
                        if (cursor.isNull(it)) null else cursor.getInt(it)
                    }
                )
                values.put(
                    "quantity_needed_promo_auto",
                    cursor.getColumnIndex("quantity_needed_promo_auto").let {
                        if (cursor.isNull(it)) null else cursor.getInt(it)
                    }
                )
                values.put(
                    "limit_promo_auto",
                    cursor.getColumnIndex("limit_promo_auto").let {
                        if (cursor.isNull(it)) null else cursor.getInt(it)
                    }
                )
                values.put(
                    "gift_id_promo_auto",
                    cursor.getColumnIndex("gift_id_promo_auto").let {
                        if (cursor.isNull(it)) null else cursor.getString(it)
                    }
                )
                // deleted_promo_auto is NOT NULL in both layouts, so it is copied without a null
                // check.
                values.put("deleted_promo_auto", cursor.getInt(cursor.getColumnIndex("deleted_promo_auto")))
                values.put("available_promo", 0) // default false (SQLite não tem boolean, usa 0/1)
                // With CONFLICT_REPLACE, rows sharing the same id and variant id pair overwrite
                // one another instead of aborting the migration.
                database.insert("promo_auto_info", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            // Runs inside use after the loop, so the old table is dropped only once all of its
            // rows are in the new one.
            database.execSQL("DROP TABLE IF EXISTS promo_auto_info$suffix")
        }
    }
}
