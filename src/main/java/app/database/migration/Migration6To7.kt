/*
 * Upgrades the Room database from version 6 to 7 by rebuilding promo_auto_info with a new nullable
 * column, quantity_coupon_used_promo_auto. As in the version 5 to 6 step, the old table is renamed
 * with a suffix and the version-7 table is created under the original name. Each row is then
 * copied field by field, and the renamed table is dropped after the loop. The created layout must
 * match Room's entity, which Room checks once migrate returns.
 */
package app.database.migration

import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
    private val suffix by lazy { "_6to7" }

    override fun migrate(database: SupportSQLiteDatabase) {
        migratePromoAutoInfo(database)
    }

    @Suppress("SpellCheckingInspection")
    private fun migratePromoAutoInfo(database: SupportSQLiteDatabase) {
        database.execSQL(
            "ALTER TABLE promo_auto_info RENAME TO promo_auto_info$suffix"
        )
        // Adds quantity_coupon_used_promo_auto between quantity_needed_promo_auto and
        // limit_promo_auto. available_promo stays NOT NULL without a default, so each insert must
        // set it.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `promo_auto_info`" +
                " (`id_promo_auto` TEXT NOT NULL," +
                " `variant_id_promo_auto` TEXT NOT NULL, " +
                "`index_promo_auto` INTEGER NOT NULL, " +
                "`type_promo_auto` TEXT, `unit_promo_auto` TEXT, " +
                "`coupon_value_promo_auto` INTEGER, `available_promo_auto` INTEGER, " +
                "`quantity_needed_promo_auto` INTEGER, `quantity_coupon_used_promo_auto` INTEGER, " +
                "`limit_promo_auto` INTEGER, `gift_id_promo_auto` TEXT, " +
                "`deleted_promo_auto` INTEGER NOT NULL, " +
                "`available_promo` INTEGER NOT NULL, " +
                "PRIMARY KEY(`id_promo_auto`, `variant_id_promo_auto`))"
        )
        database.query("SELECT * FROM promo_auto_info$suffix").use { cursor ->
            while (cursor.moveToNext()) {
                val values = android.content.ContentValues()
                // The two key columns and index_promo_auto are NOT NULL, so they are read directly
                // without isNull checks.
                values.put("id_promo_auto", cursor.getString(cursor.getColumnIndex("id_promo_auto")))
                values.put("variant_id_promo_auto", cursor.getString(cursor.getColumnIndex("variant_id_promo_auto")))
                values.put("index_promo_auto", cursor.getInt(cursor.getColumnIndex("index_promo_auto")))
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
                // The version-6 table has no such column, so getColumnIndex returns -1 and the it
                // < 0 test stores NULL. Because || short-circuits, isNull is never called with -1.
                // If the column does exist, its value or NULL is copied as is.
                values.put(
                    "quantity_coupon_used_promo_auto",
                    cursor.getColumnIndex("quantity_coupon_used_promo_auto").let {
                        if (it < 0 || cursor.isNull(it)) null else cursor.getInt(it)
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
                values.put("deleted_promo_auto", cursor.getInt(cursor.getColumnIndex("deleted_promo_auto")))
                // Every copied row gets 0 here, because the available_promo value held by the
                // version-6 row is never read.
                values.put("available_promo", 0) // default false (SQLite não tem boolean, usa 0/1)
                // With CONFLICT_REPLACE, a row whose id and variant id pair was already inserted
                // replaces it instead of failing the migration.
                database.insert("promo_auto_info", SQLiteDatabase.CONFLICT_REPLACE, values)
            }
            // The old table is dropped inside use after all rows are copied, before use closes the
            // cursor.
            database.execSQL("DROP TABLE IF EXISTS promo_auto_info$suffix")
        }
    }
}
