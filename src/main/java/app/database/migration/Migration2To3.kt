/*
 * Upgrades a Room database from schema 2 to 3 in one migrate call that runs fixed steps in order.
 * It first creates brivinix_box, reference_info and promotion_table, then fills promotion_table
 * from a JSON list kept in shared preferences, then recreates favorite_info empty. Four tables
 * (stock_info, stock_quantity_info, string_key_value, full_ads_info) are rebuilt the same way:
 * rename to a temporary name, create the new layout, copy each row while turning date text into
 * epoch milliseconds, then drop the temporary table. The lazily built suffix, date format and Gson
 * instance are shared by these steps.
 */
package app.database.migration

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.core.database.getStringOrNull
import app.model.product.StockQuantityInfo
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * The Application is needed only to read the shared preferences that hold promotion codes; every
 * other step works on the database passed to migrate.
 */
class Migration2To3(private val application: Application) : Migration(2, 3) {
  /**
   * Appended to each rebuilt table's name, so full_ads_info is first renamed to
   * full_ads_info_old23; a leftover table with that name would make the rename fail.
   */
  private val tempTableSuffix by lazy { "_old23" }

  /**
   * Parses the old TEXT time columns in the form year-month-day hour:minute:second; no time zone
   * is set, so the resulting milliseconds depend on the device's default zone.
   */
  private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US) }

  /**
   * Used only to read the promotion code JSON from shared preferences.
   */
  private val gson by lazy { Gson() }

  /**
   * Order matters: promotion_table must exist before migratePromotionCodes inserts into it, and
   * each rebuild assumes its old table exists at version 2, since the DROP and ALTER TABLE
   * statements here have no IF EXISTS guard.
   */
  override fun migrate(database: SupportSQLiteDatabase) {
    createBrivinixBoxTable(database)
    createReferenceInfoTable(database)
    createPromotionTable(database)
    migratePromotionCodes(database)
    migrateFavoriteInfo(database)
    migrateStockInfo(database)
    migrateStockQuantityInfo(database)
    migrateStringKeyValue(database)
    migrateFullAdsInfo(database)
  }

  /**
   * Creates brivinix_box empty; the primary key is the variant id, so there is at most one row per
   * variant, and only the variant and schedule ids are NOT NULL.
   */
  private fun createBrivinixBoxTable(database: SupportSQLiteDatabase) {
    StringBuilder()
      .append("CREATE TABLE IF NOT EXISTS `")
      .append("brivinix_box")
      .append("` (")
      .append("`schedule_id_in_brivinix_box` TEXT NOT NULL, ")
      .append("`canceled_one_in_brivinix_box` INTEGER, ")
      .append("`variant_id_in_brivinix_box` TEXT NOT NULL, ")
      .append("`type_in_brivinix_box` TEXT, ")
      .append("`status_in_brivinix_box` TEXT, ")
      .append("PRIMARY KEY(`variant_id_in_brivinix_box`))")
      .toString()
      .let(database::execSQL)
  }

  /**
   * Code is the primary key, and value, isDeleted and modifiedAt must be given on every insert
   * because they are NOT NULL with no default.
   */
  private fun createPromotionTable(database: SupportSQLiteDatabase) {
    StringBuilder()
      .append("CREATE TABLE IF NOT EXISTS `")
      .append("promotion_table")
      .append("` (")
      .append("`code` TEXT NOT NULL, ")
      .append("`value` INTEGER NOT NULL, ")
      .append("`type` TEXT, ")
      .append("`info` TEXT, ")
      .append("`isDeleted` INTEGER NOT NULL, ")
      .append("`modifiedAt` INTEGER NOT NULL, ")
      .append("PRIMARY KEY(`code`))")
      .toString()
      .let(database::execSQL)
  }

  /**
   * The key spans both columns, so one reference_key may hold many values while an identical key
   * and value pair can be stored only once.
   */
  private fun createReferenceInfoTable(database: SupportSQLiteDatabase) =
    database.execSQL("CREATE TABLE IF NOT EXISTS `reference_info` (" +
      "`reference_key` TEXT NOT NULL, " +
      "`reference_value` TEXT NOT NULL, " +
      "PRIMARY KEY(`reference_key`, `reference_value`))")

  /**
   * Reads the promotion code list from preferences and copies it into promotion_table. A missing
   * or empty string, JSON that Gson cannot parse, and an empty list all end the method with
   * nothing inserted.
   */
  private fun migratePromotionCodes(database: SupportSQLiteDatabase) {
    val codeDtos = application.getSharedPreferences("LocalDataSource", Context.MODE_PRIVATE)
      .getString("PREFS_PROMO_CODES", null)
      ?.takeIf { it.isNotEmpty() }
      ?.let {
        // A parse failure is swallowed and treated like no data, so malformed JSON never aborts
        // the migration.
        try {
          gson.fromJson(it, PromotionCodeList::class.java)
        } catch (ignored: Exception) {
          null
        }
      }
      ?.takeIf { !it.isEmpty() }
      ?: return

    // One timestamp is taken before the loop, so every migrated code gets the same modifiedAt.
    val current = Date().time

    // Rows are inserted one by one with CONFLICT_REPLACE, so if the list holds the same code
    // twice, the later entry overwrites the earlier one.
    codeDtos.forEach {
      // Entries without a code are skipped, since code is the NOT NULL primary key.
      val code = it.getCode() ?: return@forEach

      ContentValues().apply {
        put("code", code)
        put("type", it.getType())
        put("info", it.getInfo())
        put("isDeleted", 0)
        put("modifiedAt", current)

        // A missing value becomes 0 to satisfy the NOT NULL column; for example an entry with only
        // a code and type is stored with value 0.
        val value: Long = it.getValue() ?: 0
        put("value", value)
      }
        .run { database.insert("promotion_table", SQLiteDatabase.CONFLICT_REPLACE, this) }
    }
  }

  /**
   * Rebuilds favorite_info with the new layout without copying old rows, so the table is empty
   * after the migration.
   */
  private fun migrateFavoriteInfo(database: SupportSQLiteDatabase) = run {
    val tableName = "favorite_info"

    // Without IF EXISTS this statement throws if favorite_info is missing, which stops the whole
    // migration.
    database.execSQL("DROP TABLE $tableName")

    StringBuilder()
      .append("CREATE TABLE IF NOT EXISTS `")
      .append(tableName)
      .append("` (")
      .append("`product_id_in_favorite_info` TEXT NOT NULL, ")
      .append("`value_in_favorite_info` INTEGER NOT NULL, ")
      .append("`modified_at_in_favorite_info` INTEGER NOT NULL, ")
      .append("PRIMARY KEY(`product_id_in_favorite_info`))")
      .toString()
      .let(database::execSQL)
  }

  /**
   * Rebuilds full_ads_info so its start, end and read times change from TEXT, as created by
   * Migration1To2, to INTEGER milliseconds; the other columns are copied unchanged.
   */
  private fun migrateFullAdsInfo(database: SupportSQLiteDatabase) = run {
    val tableName = "full_ads_info"
    val tempTableName = "$tableName$tempTableSuffix"

    /**
     * Change old table to temporary table.
     */
    database.execSQL("ALTER TABLE $tableName RENAME TO $tempTableName")

    /**
     * Create new table
     */
    StringBuilder()
      .append("CREATE TABLE IF NOT EXISTS `")
      .append(tableName)
      .append("` (")
      .append("`id__full_ads` TEXT NOT NULL, ")
      .append("`name__full_ads` TEXT, ")
      .append("`action__full_ads` TEXT, ")
      .append("`images__full_ads` TEXT NOT NULL, ")
      .append("`display_type__full_ads` TEXT NOT NULL, ")
      .append("`display_limit__full_ads` INTEGER NOT NULL, ")
      .append("`display_count__full_ads` INTEGER NOT NULL, ")
      .append("`start_time__full_ads` INTEGER NOT NULL, ")
      .append("`end_time__full_ads` INTEGER NOT NULL, ")
      .append("`available__full_ads` INTEGER NOT NULL, ")
      .append("`is_read__full_ads` INTEGER NOT NULL, ")
      .append("`read_time__full_ads` INTEGER, ")
      .append("PRIMARY KEY(`id__full_ads`))")
      .toString()
      .let(database::execSQL)

    /**
     * Get old data from temp table
     */
    val cursor = database.query("SELECT * FROM $tempTableName")

    /**
     * Get current time to use for pase string to Long.
     * If date string cannot parse to Long then use current time.
     */
    val current = Date().time

    // Column indexes come from the temporary table by name, so the copy does not depend on column
    // order in the old layout.
    while (cursor.moveToNext()) {
      val idColumnIndex = cursor.getColumnIndex("id__full_ads")
      val nameColumnIndex = cursor.getColumnIndex("name__full_ads")
      val actionColumnIndex = cursor.getColumnIndex("action__full_ads")
      val imagesColumnIndex = cursor.getColumnIndex("images__full_ads")
      val typeColumnIndex = cursor.getColumnIndex("display_type__full_ads")
      val limitColumnIndex = cursor.getColumnIndex("display_limit__full_ads")
      val countColumnIndex = cursor.getColumnIndex("display_count__full_ads")
      val availableColumnIndex = cursor.getColumnIndex("available__full_ads")
      val isReadColumnIndex = cursor.getColumnIndex("is_read__full_ads")
      val startColumnIndex = cursor.getColumnIndex("start_time__full_ads")
      val endColumnIndex = cursor.getColumnIndex("end_time__full_ads")
      val readColumnIndex = cursor.getColumnIndex("read_time__full_ads")

      // id, images and type are read with getString because they are NOT NULL in both layouts;
      // name and action may be null and use getStringOrNull.
      val id = cursor.getString(idColumnIndex)
      val name = cursor.run { getStringOrNull(nameColumnIndex) }
      val action = cursor.run { getStringOrNull(actionColumnIndex) }
      val images = cursor.getString(imagesColumnIndex)
      val type = cursor.getString(typeColumnIndex)
      val limit = cursor.getLong(limitColumnIndex)
      val count = cursor.getLong(countColumnIndex)
      val available = cursor.getInt(availableColumnIndex)
      val isRead = cursor.getInt(isReadColumnIndex)
      val start = cursor.getString(startColumnIndex)
      val end = cursor.getString(endColumnIndex)
      val read = cursor.getString(readColumnIndex)

      val values = ContentValues().apply {
        put("id__full_ads", id)
        put("name__full_ads", name)
        put("action__full_ads", action)
        put("images__full_ads", images)
        put("display_type__full_ads", type)
        put("display_limit__full_ads", limit)
        put("display_count__full_ads", count)
        put("available__full_ads", available)
        put("is_read__full_ads", isRead)
        // Each time string is parsed with dateFormat into epoch milliseconds; if parsing throws,
        // for text in another format for example, the value taken once before the loop is stored
        // instead. The same fallback applies to all three times, including read_time.
        put("start_time__full_ads", try { dateFormat.parse(start).time } catch (ignored: Exception) { current })
        put("end_time__full_ads", try { dateFormat.parse(end).time } catch (ignored: Exception) { current })
        put("read_time__full_ads", try { dateFormat.parse(read).time } catch (ignored: Exception) { current })
      }
      database.insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, values)
    }
    cursor.close()

    // The temporary table is dropped only after every row is copied and the cursor is closed.
    database.execSQL("DROP TABLE $tempTableName")
  }

  /**
   * Rebuilds string_key_value the same way, turning modified_at_in_string_key_value from date text
   * into milliseconds; key, value and owner flag are copied as they are.
   */
  private fun migrateStringKeyValue(database: SupportSQLiteDatabase) = run {
    val tableName = "string_key_value"
    val tempTableName = "$tableName$tempTableSuffix"

    /**
     * Change old table to temporary table.
     */
    database.execSQL("ALTER TABLE $tableName RENAME TO $tempTableName")

    /**
     * Create new table
     */
    StringBuilder()
      .append("CREATE TABLE IF NOT EXISTS `")
      .append(tableName)
      .append("` (")
      .append("`string_key` TEXT NOT NULL, ")
      .append("`string_value` TEXT NOT NULL, ")
      .append("`is_belong_to_user` INTEGER NOT NULL, ")
      .append("`modified_at_in_string_key_value` INTEGER NOT NULL, ")
      .append("PRIMARY KEY(`string_key`))")
      .toString()
      .let(database::execSQL)

    /**
     * Get old data from temp table
     */
    val cursor = database.query("SELECT * FROM $tempTableName")

    /**
     * Get current time to use for pase string to Long.
     * If date string cannot parse to Long then use current time.
     */
    val current = Date().time

    while (cursor.moveToNext()) {
      val keyColumnIndex = cursor.getColumnIndex("string_key")
      val valueColumnIndex = cursor.getColumnIndex("string_value")
      val isBelongToUserColumnIndex = cursor.getColumnIndex("is_belong_to_user")
      val modifiedAtColumnIndex = cursor.getColumnIndex("modified_at_in_string_key_value")

      val key = cursor.getString(keyColumnIndex)
      val value = cursor.getString(valueColumnIndex)
      val isBelongToUser = cursor.getInt(isBelongToUserColumnIndex)
      val modifiedAt = cursor.getString(modifiedAtColumnIndex)

      val values = ContentValues().apply {
        put("string_key", key)
        put("string_value", value)
        put("is_belong_to_user", isBelongToUser)
        // Unparsable modified dates fall back to the time taken before the loop, so every row
        // satisfies the NOT NULL column.
        put("modified_at_in_string_key_value", try { dateFormat.parse(modifiedAt).time } catch (ignored: Exception) { current })
      }
      database.insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, values)
    }
    cursor.close()

    database.execSQL("DROP TABLE $tempTableName")
  }

  /**
   * Rebuilds stock_quantity_info with the same rename, copy and drop steps; only the modified time
   * changes type, while the ids and quantity are copied as read.
   */
  private fun migrateStockQuantityInfo(database: SupportSQLiteDatabase) = run {
    val tableName = "stock_quantity_info"
    val tempTableName = "$tableName$tempTableSuffix"

    /**
     * Change old table to temporary table.
     */
    database.execSQL("ALTER TABLE $tableName RENAME TO $tempTableName")

    /**
     * Create new table
     */
    StringBuilder()
      .append("CREATE TABLE IF NOT EXISTS `")
      .append(tableName)
      .append("` (")
      .append("`variant_id_in_stock_quantity_info` TEXT NOT NULL, ")
      .append("`product_id_in_stock_quantity_info` TEXT NOT NULL, ")
      .append("`quantity_in_stock_quantity_info` INTEGER NOT NULL, ")
      .append("`modified_at_in_stock_quantity_info` INTEGER NOT NULL, ")
      .append("PRIMARY KEY(`variant_id_in_stock_quantity_info`))")
      .toString()
      .let(database::execSQL)

    /**
     * Get old data from temp table
     */
    val cursor = database.query("SELECT * FROM $tempTableName")

    /**
     * Get current time to use for pase string to Long.
     * If date string cannot parse to Long then use current time.
     */
    val current = Date().time

    while (cursor.moveToNext()) {
      val variantIdColumnIndex = cursor.getColumnIndex("variant_id_in_stock_quantity_info")
      val productIdColumnIndex = cursor.getColumnIndex("product_id_in_stock_quantity_info")
      val quantityColumnIndex = cursor.getColumnIndex("quantity_in_stock_quantity_info")
      val modifiedAtColumnIndex = cursor.getColumnIndex("modified_at_in_stock_quantity_info")

      val variantId = cursor.getString(variantIdColumnIndex)
      val productId = cursor.getString(productIdColumnIndex)
      val quantity = cursor.getLong(quantityColumnIndex)
      val modifiedAt = cursor.getString(modifiedAtColumnIndex)

      val values = ContentValues().apply {
        put("variant_id_in_stock_quantity_info", variantId)
        put("product_id_in_stock_quantity_info", productId)
        put("quantity_in_stock_quantity_info", quantity)
        put("modified_at_in_stock_quantity_info", try { dateFormat.parse(modifiedAt).time } catch (ignored: Exception) { current })
      }
      database.insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, values)
    }
    cursor.close()

    database.execSQL("DROP TABLE $tempTableName")
  }

  /**
   * Rebuilds stock_info with columns the old table lacks; only variant id, quantity, cart limits,
   * status and modified time are read from the old rows.
   */
  private fun migrateStockInfo(database: SupportSQLiteDatabase) = run {
    val tableName = "stock_info"
    val tempTableName = "$tableName$tempTableSuffix"

    /**
     * Change old table to temporary table.
     */
    database.execSQL("ALTER TABLE $tableName RENAME TO $tempTableName")

    /**
     * Create new table
     */
    StringBuilder()
      .append("CREATE TABLE `")
      .append(tableName)
      .append("` (")
      .append("`availableQuantity` INTEGER NOT NULL, ")
      .append("`variant_id_in_stock_info` TEXT NOT NULL, ")
      .append("`sku` TEXT NOT NULL, ")
      .append("`actualPrice` INTEGER NOT NULL, ")
      .append("`originPrice` INTEGER NOT NULL, ")
      .append("`minInCart` INTEGER NOT NULL, ")
      .append("`maxInCart` INTEGER NOT NULL, ")
      .append("`stockStatus` TEXT NOT NULL, ")
      .append("`type_in_stock_info` INTEGER NOT NULL, ")
      .append("`modified_at_in_stock_info` INTEGER NOT NULL, ")
      .append("PRIMARY KEY(`variant_id_in_stock_info`))")
      .toString()
      .let(database::execSQL)

    /**
     * Get old data from temp table
     */
    val cursor = database.query("SELECT * FROM $tempTableName")

    /**
     * Get current time to use for pase string to Long.
     * If date string cannot parse to Long then use current time.
     */
    val current = Date().time

    while (cursor.moveToNext()) {
      val variantIdColumnIndex = cursor.getColumnIndex("variant_id_in_stock_info")
      val availableQuantityColumnIndex = cursor.getColumnIndex("availableQuantity")
      val minInCartColumnIndex = cursor.getColumnIndex("minInCart")
      val maxInCartColumnIndex = cursor.getColumnIndex("maxInCart")
      val stockStatusColumnIndex = cursor.getColumnIndex("stockStatus")
      val modifiedAtColumnIndex = cursor.getColumnIndex("modified_at_in_stock_info")

      val variantId = cursor.getString(variantIdColumnIndex)
      val availableQuantity = cursor.getLong(availableQuantityColumnIndex)
      val minInCart = cursor.getLong(minInCartColumnIndex)
      val maxInCart = cursor.getLong(maxInCartColumnIndex)
      val stockStatus = cursor.getString(stockStatusColumnIndex)
      val modifiedAt = cursor.getString(modifiedAtColumnIndex)

      // sku, actualPrice and originPrice are not read from the old table, so fixed defaults are
      // written to satisfy their NOT NULL constraints.
      val values = ContentValues().apply {
        put("sku", "")
        put("actualPrice", 0)
        put("originPrice", 0)
        put("type_in_stock_info", StockQuantityInfo.ItemKind.Product.priority)

        put("variant_id_in_stock_info", variantId)
        put("availableQuantity", availableQuantity)
        put("minInCart", minInCart)
        put("maxInCart", maxInCart)
        put("stockStatus", stockStatus)
        put("type_in_stock_info", "Product")
        put("modified_at_in_stock_info", try { dateFormat.parse(modifiedAt).time } catch (ignored: Exception) { current })
      }
      database.insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, values)
    }
    cursor.close()

    database.execSQL("DROP TABLE $tempTableName")
  }

  companion object {}

  /**
   * A concrete subclass of ArrayList keeps PromotionCodeDto as its element type at runtime, so
   * Gson can build the list from a class literal without a TypeToken.
   */
  private class PromotionCodeList : ArrayList<PromotionCodeDto>()

  /**
   * Gson fills the private fields by reflection using the SerializedName keys; any key missing
   * from the JSON leaves its field null, which the migration handles per field.
   */
  private class PromotionCodeDto {
    @SerializedName("code") private var code: String? = null
    @SerializedName("value") private var value: Long? = null
    /**
     * The JSON key code_type maps to type, which is stored in the type column.
     */
    @SerializedName("code_type") private var type: String? = null
    @SerializedName("info") private var info: String? = null

    fun getCode() = code
    fun getType() = type
    fun getInfo() = info
    fun getValue() = value
  }
}
