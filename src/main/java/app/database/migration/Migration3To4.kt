/*
 * Upgrades the Room database from schema version 3 to 4 in two steps called by migrate. First,
 * stock_quantity_info is rebuilt: the old table is renamed, a new table is created under the
 * original name, rows are copied across and the renamed copy is dropped. Second, promo_auto_info
 * is created empty. The rename has to come before the create because the new table reuses the old
 * name. Room checks the resulting tables against its entities after migrate returns, so column
 * names, types, NOT NULL flags and primary keys here must match exactly.
 */
package app.database.migration

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
    /**
     * Ending added to the old table's name during the copy, so stock_quantity_info becomes
     * stock_quantity_info_old34 until it is dropped.
     */
    private val suffix by lazy { "_old34" }

    override fun migrate(database: SupportSQLiteDatabase) {
        migrateStockQuantityInfo(database)
        // Runs after the stock table rebuild. Because of IF NOT EXISTS, this step does nothing if
        // a table with that name is already present.
        createPromoAutoInfo(database)
    }

    @Suppress("SpellCheckingInspection")
    private fun createPromoAutoInfo(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `promo_auto_info`" +
                " (`id_promo_auto` TEXT NOT NULL," +
                " `variant_id_promo_auto` TEXT NOT NULL, " +
                "`index_promo_auto` INTEGER NOT NULL, " +
                "`type_promo_auto` TEXT, `unit_promo_auto` TEXT, " +
                "`coupon_value_promo_auto` INTEGER, `available_promo_auto` INTEGER, " +
                "`quantity_needed_promo_auto` INTEGER, `limit_promo_auto` INTEGER, `gift_id_promo_auto` TEXT, " +
                "`deleted_promo_auto` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id_promo_auto`, `variant_id_promo_auto`))"
        )
    }

    @Suppress("SpellCheckingInspection")
    private fun migrateStockQuantityInfo(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE stock_quantity_info RENAME TO stock_quantity_info$suffix")
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `stock_quantity_info`" +
                " (`variant_id_in_stock_quantity_info` TEXT NOT NULL, " +
                "`product_id_in_stock_quantity_info` TEXT NOT NULL, " +
                "`quantity_in_stock_quantity_info` INTEGER NOT NULL, " +
                "`total_price_in_stock_quantity_info` INTEGER, " +
                "`actual_price_in_stock_quantity_info` INTEGER, " +
                "`saving_price_in_stock_quantity_info` INTEGER, " +
                "`promotion_list_in_stock_quantity_info` TEXT, " +
                "`modified_at_in_stock_quantity_info` INTEGER NOT NULL, " +
                "PRIMARY KEY(`variant_id_in_stock_quantity_info`))"
        )
        // Only the variant id, product id, quantity and modification time are copied. The total,
        // actual and saving price columns and promotion_list therefore start as NULL in every
        // migrated row.
        database.query("SELECT * FROM stock_quantity_info$suffix").apply {
            while (moveToNext()) {
                val variantId = getString(getColumnIndex("variant_id_in_stock_quantity_info"))
                val productId = getString(getColumnIndex("product_id_in_stock_quantity_info"))
                val quantity = getInt(getColumnIndex("quantity_in_stock_quantity_info"))
                // This value is epoch milliseconds, so it is read with getLong to keep all 64 bits.
                val modifiedAt = getLong(getColumnIndex("modified_at_in_stock_quantity_info"))
                val values = android.content.ContentValues()
                values.put("variant_id_in_stock_quantity_info", variantId)
                values.put("product_id_in_stock_quantity_info", productId)
                values.put("quantity_in_stock_quantity_info", quantity)
                values.put("modified_at_in_stock_quantity_info", modifiedAt)
                // With CONFLICT_REPLACE, a later old row with the same variant id overwrites the
                // earlier one instead of aborting the migration.
                database.insert(
                    "stock_quantity_info",
                    SQLiteDatabase.CONFLICT_REPLACE,
                    values
                )
            }
            close()
        }
        // The old table is dropped only after the loop has copied every row and the cursor is
        // closed.
        database.execSQL("DROP TABLE stock_quantity_info$suffix")
    }
}
