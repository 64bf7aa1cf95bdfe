/*
 * Upgrades the Room database from version 4 to 5 by rebuilding stock_info. The existing table is
 * renamed with a suffix, a table with the version-5 layout is created under the original name,
 * every old row is copied through a cursor, and the renamed table is dropped. The order matters
 * because the new table reuses the old name and the copy reads from one table while writing to the
 * other. Room verifies the new layout against its stock_info entity once migrate returns.
 */
package app.database.migration

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    private val suffix by lazy { "_old45" }

    override fun migrate(database: SupportSQLiteDatabase) {
        migrateStockInfo(database)
    }

    @Suppress("SpellCheckingInspection")
    private fun migrateStockInfo(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE stock_info RENAME TO stock_info$suffix")
        // No IF NOT EXISTS is needed here because the rename above has just freed the name.
        // discountPercentage and displayActualPrice are nullable and are not copied below, so they
        // are NULL in every migrated row.
        database.execSQL(
            "CREATE TABLE `stock_info`" +
                " (`stockStatus` TEXT NOT NULL, " +
                "`availableQuantity` INTEGER NOT NULL, " +
                "`variant_id_in_stock_info` TEXT NOT NULL, " +
                "`sku` TEXT NOT NULL, " +
                "`actualPrice` INTEGER NOT NULL, " +
                "`originPrice` INTEGER NOT NULL, " +
                "`minInCart` INTEGER NOT NULL, " +
                "`maxInCart` INTEGER NOT NULL, " +
                "`discountPercentage` INTEGER, " +
                "`displayActualPrice` INTEGER, " +
                "`type_in_stock_info` INTEGER NOT NULL, " +
                "`modified_at_in_stock_info` INTEGER NOT NULL, " +
                "PRIMARY KEY(`variant_id_in_stock_info`))"
        )
        database.query("SELECT * FROM stock_info$suffix").apply {
            while (moveToNext()) {
                val variantId = getString(getColumnIndex("variant_id_in_stock_info"))
                // Integer columns are read with getLong, so values outside the 32-bit range
                // survive the copy unchanged.
                val availableQuantity = getLong(getColumnIndex("availableQuantity"))
                val sku = getString(getColumnIndex("sku"))
                val actualPrice = getLong(getColumnIndex("actualPrice"))
                val originPrice = getLong(getColumnIndex("originPrice"))
                val minInCart = getLong(getColumnIndex("minInCart"))
                val maxInCart = getLong(getColumnIndex("maxInCart"))
                val stockStatus = getString(getColumnIndex("stockStatus"))
                val type = getInt(getColumnIndex("type_in_stock_info"))
                val modifiedAt = getLong(getColumnIndex("modified_at_in_stock_info"))
                val values = android.content.ContentValues()
                values.put("variant_id_in_stock_info", variantId)
                values.put("availableQuantity", availableQuantity)
                values.put("sku", sku)
                values.put("actualPrice", actualPrice)
                values.put("originPrice", originPrice)
                values.put("minInCart", minInCart)
                values.put("maxInCart", maxInCart)
                values.put("stockStatus", stockStatus)
                values.put("type_in_stock_info", type)
                values.put("modified_at_in_stock_info", modifiedAt)
                // With CONFLICT_REPLACE, a later old row with the same variant id overwrites an
                // earlier one rather than failing the migration.
                database.insert(
                    "stock_info",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    values
                )
            }
            close()
        }
        database.execSQL("DROP TABLE stock_info$suffix")
    }
}
