/*
 * Implements the Room database declared as AppDatabase.MyDatabase. It defines nine SQLite tables,
 * creates them in a fresh file, and checks an existing file's schema against the same definitions
 * when the file is opened. createOpenHelper wraps a RoomOpenHelper delegate whose callbacks Room
 * runs on create, open and migration. onOpen stores the connection in mDatabase and starts the
 * invalidation tracker that createInvalidationTracker built over the same nine table names. The
 * DAO getters each build one object lazily and pass this database into it, and
 * getRequiredTypeConverters reports which converter classes each DAO implementation needs.
 */
package com.sylatra.room;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.storage.AppDao;
import app.storage.BoxScheduleStockRepository;
import app.storage.FavoriteDaoImpl;
import app.storage.LocalStore;
import app.storage.PromoAutoDaoImpl;
import app.storage.ReferenceDao;
import app.storage.ReferenceDaoImpl;
import app.storage.StockDaoImpl;
import app.storage.VariantDao;
import app.storage.VariantValuesWriter;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * This annotation only silences compile-time warnings for the class and has no effect at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_MyDatabase_Impl extends AppDatabase.MyDatabase {
  // Holds the FavoriteDaoImpl returned by getPromotionDao and stays null until the first call. It
  // is volatile so that a thread taking the unlocked path in the getter sees a fully constructed
  // object.
  private volatile VariantDao promotionDao;

  // Holds the AppDao built by getRelationDao, using the same lazy, volatile pattern as the field
  // above.
  private volatile LocalStore referenceDao;

  // Holds the StockDaoImpl built by getProductDao, and stays null until the first call.
  private volatile BoxScheduleStockRepository scheduleDao;

  // Holds the PromoAutoDaoImpl built by getSectionDao, and stays null until the first call.
  private volatile VariantValuesWriter promoDao;

  // Holds the ReferenceDaoImpl built by getUiBlockDao, and stays null until the first call.
  private volatile ReferenceDao stockDao;

  // Room calls this while constructing the database object. The tracker it returns reports writes
  // to the listed tables, so observers of those tables can re-query.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here has FTS shadow tables and no views are declared.
    // The capacity of 0 only sizes the empty maps.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These nine names must match the tables in createAllTables exactly, because Room rejects an
    // observer for any table missing from this list.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "brivinix_box","promotion_table","reference_info","full_ads_info","string_key_value","favorite_info","stock_info","promo_auto_info","stock_quantity_info");
  }

  // Returns the helper that opens the SQLite file. The delegate callbacks below run inside that
  // helper, so creation, validation and migration happen on the first real open, not when this
  // method runs.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The 7 is the schema version. If an existing file stores a different version, RoomOpenHelper
    // looks for migrations in config. Only when none fit and destructive migration is allowed does
    // it run dropAllTables followed by createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Each statement uses IF NOT EXISTS, so tables that already exist are left as they are.
        // brivinix_box is keyed by the variant id, not the schedule id, so a second row with the
        // same variant id conflicts even when its schedule id differs.
        db.execSQL("CREATE TABLE IF NOT EXISTS `brivinix_box` (`schedule_id_in_brivinix_box` TEXT NOT NULL, `canceled_one_in_brivinix_box` INTEGER, `variant_id_in_brivinix_box` TEXT NOT NULL, `type_in_brivinix_box` TEXT, `status_in_brivinix_box` TEXT, PRIMARY KEY(`variant_id_in_brivinix_box`))");
        // promotion_table is keyed by code, and value, modifiedAt and isDeleted may never be null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `promotion_table` (`value` INTEGER NOT NULL, `info` TEXT, `modifiedAt` INTEGER NOT NULL, `code` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `type` TEXT, PRIMARY KEY(`code`))");
        // The key spans both columns, so one reference_key may appear with several values. For
        // example, ("k","a") and ("k","b") can coexist, but a second ("k","a") conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reference_info` (`reference_key` TEXT NOT NULL, `reference_value` TEXT NOT NULL, PRIMARY KEY(`reference_key`, `reference_value`))");
        // Of the twelve full_ads_info columns, only name, action and read_time accept null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `full_ads_info` (`id__full_ads` TEXT NOT NULL, `name__full_ads` TEXT, `action__full_ads` TEXT, `images__full_ads` TEXT NOT NULL, `display_type__full_ads` TEXT NOT NULL, `display_limit__full_ads` INTEGER NOT NULL, `display_count__full_ads` INTEGER NOT NULL, `start_time__full_ads` INTEGER NOT NULL, `end_time__full_ads` INTEGER NOT NULL, `available__full_ads` INTEGER NOT NULL, `is_read__full_ads` INTEGER NOT NULL, `read_time__full_ads` INTEGER, PRIMARY KEY(`id__full_ads`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `string_key_value` (`string_key` TEXT NOT NULL, `string_value` TEXT NOT NULL, `is_belong_to_user` INTEGER NOT NULL, `modified_at_in_string_key_value` INTEGER NOT NULL, PRIMARY KEY(`string_key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_info` (`product_id_in_favorite_info` TEXT NOT NULL, `value_in_favorite_info` INTEGER NOT NULL, `modified_at_in_favorite_info` INTEGER NOT NULL, PRIMARY KEY(`product_id_in_favorite_info`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `stock_info` (`variant_id_in_stock_info` TEXT NOT NULL, `sku` TEXT NOT NULL, `actualPrice` INTEGER NOT NULL, `originPrice` INTEGER NOT NULL, `minInCart` INTEGER NOT NULL, `maxInCart` INTEGER NOT NULL, `discountPercentage` INTEGER, `displayActualPrice` INTEGER, `type_in_stock_info` INTEGER NOT NULL, `modified_at_in_stock_info` INTEGER NOT NULL, `stockStatus` TEXT NOT NULL, `availableQuantity` INTEGER NOT NULL, PRIMARY KEY(`variant_id_in_stock_info`))");
        // This composite key lets one id appear once per variant. For example, ("p1","v1") and
        // ("p1","v2") coexist, while a second ("p1","v1") violates the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `promo_auto_info` (`id_promo_auto` TEXT NOT NULL, `variant_id_promo_auto` TEXT NOT NULL, `index_promo_auto` INTEGER NOT NULL, `type_promo_auto` TEXT, `unit_promo_auto` TEXT, `coupon_value_promo_auto` INTEGER, `available_promo_auto` INTEGER, `quantity_needed_promo_auto` INTEGER, `quantity_coupon_used_promo_auto` INTEGER, `limit_promo_auto` INTEGER, `gift_id_promo_auto` TEXT, `deleted_promo_auto` INTEGER NOT NULL, `available_promo` INTEGER NOT NULL, PRIMARY KEY(`id_promo_auto`, `variant_id_promo_auto`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `stock_quantity_info` (`variant_id_in_stock_quantity_info` TEXT NOT NULL, `product_id_in_stock_quantity_info` TEXT NOT NULL, `quantity_in_stock_quantity_info` INTEGER NOT NULL, `total_price_in_stock_quantity_info` INTEGER, `actual_price_in_stock_quantity_info` INTEGER, `saving_price_in_stock_quantity_info` INTEGER, `promotion_list_in_stock_quantity_info` TEXT, `modified_at_in_stock_quantity_info` INTEGER NOT NULL, PRIMARY KEY(`variant_id_in_stock_quantity_info`))");
        // room_master_table is not one of the nine entity tables. It keeps the schema identity
        // hash that RoomOpenHelper reads back on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at id 42. The stored hash must equal the first hash
        // passed to RoomOpenHelper below; if it does not, later opens fail the identity check.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '97df72d4ec0c0199f1de13ef86403027')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops the nine tables in creation order; since no foreign keys are declared, the order
        // has no effect on constraints. room_master_table is not dropped here, and the next
        // createAllTables overwrites its row.
        db.execSQL("DROP TABLE IF EXISTS `brivinix_box`");
        db.execSQL("DROP TABLE IF EXISTS `promotion_table`");
        db.execSQL("DROP TABLE IF EXISTS `reference_info`");
        db.execSQL("DROP TABLE IF EXISTS `full_ads_info`");
        db.execSQL("DROP TABLE IF EXISTS `string_key_value`");
        db.execSQL("DROP TABLE IF EXISTS `favorite_info`");
        db.execSQL("DROP TABLE IF EXISTS `stock_info`");
        db.execSQL("DROP TABLE IF EXISTS `promo_auto_info`");
        db.execSQL("DROP TABLE IF EXISTS `stock_quantity_info`");
        // mCallbacks holds the callbacks registered on the builder and may be null. Once the
        // tables are gone, each callback receives onDestructiveMigration in list order.
        if (AppDatabase_MyDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_MyDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_MyDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // This runs only for a newly created file, after createAllTables, so the callbacks see
        // every table already in place.
        if (AppDatabase_MyDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_MyDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_MyDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and the callbacks, so anything they run through this
        // database uses the connection that was just opened.
        AppDatabase_MyDatabase_Impl.this.mDatabase = db;
        // Prepares change tracking on this connection before any callback can run queries whose
        // writes observers should see.
        AppDatabase_MyDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (AppDatabase_MyDatabase_Impl.this.mCallbacks != null) {
          final int _size = AppDatabase_MyDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            AppDatabase_MyDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Nothing needs to happen before migrations run.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Clears any Room FTS sync triggers that a migration left behind. None of the nine tables
        // is a virtual FTS table, so there is no such trigger to keep.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Runs on open after a create or migration. It builds the expected TableInfo for each table
      // in a fixed order and compares it with what the file holds. It returns at the first
      // mismatch, so only that table appears in the message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // The Column arguments are name, declared type, not-null flag, primary-key position and
        // default value, followed by a marker that is 1 for every column here. The not-null flag
        // must mirror NOT NULL in the CREATE statement, so schedule_id is true and canceled_one is
        // false.
        final HashMap<String, TableInfo.Column> _columnsBrivinixBox = new HashMap<String, TableInfo.Column>(5);
        _columnsBrivinixBox.put("schedule_id_in_brivinix_box", new TableInfo.Column("schedule_id_in_brivinix_box", "TEXT", true, 0, null, 1));
        _columnsBrivinixBox.put("canceled_one_in_brivinix_box", new TableInfo.Column("canceled_one_in_brivinix_box", "INTEGER", false, 0, null, 1));
        // The fourth argument is the column's position in the primary key, counting from 1, and 0
        // means the column is not part of the key. Here only variant_id_in_brivinix_box is the key,
        // which matches PRIMARY KEY(`variant_id_in_brivinix_box`) in the CREATE statement.
        _columnsBrivinixBox.put("variant_id_in_brivinix_box", new TableInfo.Column("variant_id_in_brivinix_box", "TEXT", true, 1, null, 1));
        _columnsBrivinixBox.put("type_in_brivinix_box", new TableInfo.Column("type_in_brivinix_box", "TEXT", false, 0, null, 1));
        _columnsBrivinixBox.put("status_in_brivinix_box", new TableInfo.Column("status_in_brivinix_box", "TEXT", false, 0, null, 1));
        // Both sets are empty because no foreign keys or indices are declared for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrivinixBox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrivinixBox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrivinixBox = new TableInfo("brivinix_box", _columnsBrivinixBox, _foreignKeysBrivinixBox, _indicesBrivinixBox);
        // TableInfo.read queries the live table's columns, keys and indices on this connection. A
        // table missing from the file comes back with no columns, which can never equal the
        // expected info.
        final TableInfo _existingBrivinixBox = TableInfo.read(db, "brivinix_box");
        // Columns are compared by name through the map, so the order in which the file lists its
        // columns does not matter, but each type, not-null flag and key position does.
        if (!_infoBrivinixBox.equals(_existingBrivinixBox)) {
          // The message names the table, then in parentheses the entity class mapped to it, then
          // both schema descriptions. RoomOpenHelper turns a false result into an exception that
          // stops the open.
          return new RoomOpenHelper.ValidationResult(false, "brivinix_box(com.sylatra.room.entity.BrivinixBoxScheduleInfo).\n"
                  + " Expected:\n" + _infoBrivinixBox + "\n"
                  + " Found:\n" + _existingBrivinixBox);
        }
        // The map is sized for six columns, matching the six columns of promotion_table.
        final HashMap<String, TableInfo.Column> _columnsPromotionTable = new HashMap<String, TableInfo.Column>(6);
        _columnsPromotionTable.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, 1));
        _columnsPromotionTable.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, 1));
        _columnsPromotionTable.put("modifiedAt", new TableInfo.Column("modifiedAt", "INTEGER", true, 0, null, 1));
        // code is the single key column at position 1, matching PRIMARY KEY(`code`).
        _columnsPromotionTable.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        _columnsPromotionTable.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsPromotionTable.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotionTable = new TableInfo("promotion_table", _columnsPromotionTable, _foreignKeysPromotionTable, _indicesPromotionTable);
        final TableInfo _existingPromotionTable = TableInfo.read(db, "promotion_table");
        if (!_infoPromotionTable.equals(_existingPromotionTable)) {
          return new RoomOpenHelper.ValidationResult(false, "promotion_table(com.sylatra.room.entity.PromotionInfo).\n"
                  + " Expected:\n" + _infoPromotionTable + "\n"
                  + " Found:\n" + _existingPromotionTable);
        }
        // The expected reference_info has only its two key columns, so any extra column in the
        // file breaks equality.
        final HashMap<String, TableInfo.Column> _columnsReferenceInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsReferenceInfo.put("reference_key", new TableInfo.Column("reference_key", "TEXT", true, 1, null, 1));
        // Position 2 makes reference_value the second key column. Swapping the positions with
        // reference_key would no longer match PRIMARY KEY(`reference_key`, `reference_value`).
        _columnsReferenceInfo.put("reference_value", new TableInfo.Column("reference_value", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReferenceInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReferenceInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReferenceInfo = new TableInfo("reference_info", _columnsReferenceInfo, _foreignKeysReferenceInfo, _indicesReferenceInfo);
        final TableInfo _existingReferenceInfo = TableInfo.read(db, "reference_info");
        if (!_infoReferenceInfo.equals(_existingReferenceInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "reference_info(com.sylatra.room.entity.ReferenceInfo).\n"
                  + " Expected:\n" + _infoReferenceInfo + "\n"
                  + " Found:\n" + _existingReferenceInfo);
        }
        // Only name, action and read_time are nullable here, and the flags below must stay in step
        // with the CREATE statement for full_ads_info.
        final HashMap<String, TableInfo.Column> _columnsFullAdsInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsFullAdsInfo.put("id__full_ads", new TableInfo.Column("id__full_ads", "TEXT", true, 1, null, 1));
        _columnsFullAdsInfo.put("name__full_ads", new TableInfo.Column("name__full_ads", "TEXT", false, 0, null, 1));
        _columnsFullAdsInfo.put("action__full_ads", new TableInfo.Column("action__full_ads", "TEXT", false, 0, null, 1));
        _columnsFullAdsInfo.put("images__full_ads", new TableInfo.Column("images__full_ads", "TEXT", true, 0, null, 1));
        _columnsFullAdsInfo.put("display_type__full_ads", new TableInfo.Column("display_type__full_ads", "TEXT", true, 0, null, 1));
        _columnsFullAdsInfo.put("display_limit__full_ads", new TableInfo.Column("display_limit__full_ads", "INTEGER", true, 0, null, 1));
        _columnsFullAdsInfo.put("display_count__full_ads", new TableInfo.Column("display_count__full_ads", "INTEGER", true, 0, null, 1));
        _columnsFullAdsInfo.put("start_time__full_ads", new TableInfo.Column("start_time__full_ads", "INTEGER", true, 0, null, 1));
        _columnsFullAdsInfo.put("end_time__full_ads", new TableInfo.Column("end_time__full_ads", "INTEGER", true, 0, null, 1));
        _columnsFullAdsInfo.put("available__full_ads", new TableInfo.Column("available__full_ads", "INTEGER", true, 0, null, 1));
        _columnsFullAdsInfo.put("is_read__full_ads", new TableInfo.Column("is_read__full_ads", "INTEGER", true, 0, null, 1));
        _columnsFullAdsInfo.put("read_time__full_ads", new TableInfo.Column("read_time__full_ads", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFullAdsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFullAdsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFullAdsInfo = new TableInfo("full_ads_info", _columnsFullAdsInfo, _foreignKeysFullAdsInfo, _indicesFullAdsInfo);
        final TableInfo _existingFullAdsInfo = TableInfo.read(db, "full_ads_info");
        if (!_infoFullAdsInfo.equals(_existingFullAdsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "full_ads_info(com.sylatra.room.entity.FullAdsInfo).\n"
                  + " Expected:\n" + _infoFullAdsInfo + "\n"
                  + " Found:\n" + _existingFullAdsInfo);
        }
        // string_key is the only key column, and all four columns are declared not null.
        final HashMap<String, TableInfo.Column> _columnsStringKeyValue = new HashMap<String, TableInfo.Column>(4);
        _columnsStringKeyValue.put("string_key", new TableInfo.Column("string_key", "TEXT", true, 1, null, 1));
        _columnsStringKeyValue.put("string_value", new TableInfo.Column("string_value", "TEXT", true, 0, null, 1));
        _columnsStringKeyValue.put("is_belong_to_user", new TableInfo.Column("is_belong_to_user", "INTEGER", true, 0, null, 1));
        _columnsStringKeyValue.put("modified_at_in_string_key_value", new TableInfo.Column("modified_at_in_string_key_value", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStringKeyValue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStringKeyValue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStringKeyValue = new TableInfo("string_key_value", _columnsStringKeyValue, _foreignKeysStringKeyValue, _indicesStringKeyValue);
        final TableInfo _existingStringKeyValue = TableInfo.read(db, "string_key_value");
        if (!_infoStringKeyValue.equals(_existingStringKeyValue)) {
          return new RoomOpenHelper.ValidationResult(false, "string_key_value(com.sylatra.room.entity.StringKeyValue).\n"
                  + " Expected:\n" + _infoStringKeyValue + "\n"
                  + " Found:\n" + _existingStringKeyValue);
        }
        // favorite_info is keyed by product id alone, so each product has at most one row.
        final HashMap<String, TableInfo.Column> _columnsFavoriteInfo = new HashMap<String, TableInfo.Column>(3);
        _columnsFavoriteInfo.put("product_id_in_favorite_info", new TableInfo.Column("product_id_in_favorite_info", "TEXT", true, 1, null, 1));
        _columnsFavoriteInfo.put("value_in_favorite_info", new TableInfo.Column("value_in_favorite_info", "INTEGER", true, 0, null, 1));
        _columnsFavoriteInfo.put("modified_at_in_favorite_info", new TableInfo.Column("modified_at_in_favorite_info", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteInfo = new TableInfo("favorite_info", _columnsFavoriteInfo, _foreignKeysFavoriteInfo, _indicesFavoriteInfo);
        final TableInfo _existingFavoriteInfo = TableInfo.read(db, "favorite_info");
        if (!_infoFavoriteInfo.equals(_existingFavoriteInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_info(com.sylatra.room.entity.FavoriteInfo).\n"
                  + " Expected:\n" + _infoFavoriteInfo + "\n"
                  + " Found:\n" + _existingFavoriteInfo);
        }
        // Of the twelve stock_info columns, discountPercentage and displayActualPrice are the only
        // nullable ones.
        final HashMap<String, TableInfo.Column> _columnsStockInfo = new HashMap<String, TableInfo.Column>(12);
        _columnsStockInfo.put("variant_id_in_stock_info", new TableInfo.Column("variant_id_in_stock_info", "TEXT", true, 1, null, 1));
        _columnsStockInfo.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, 1));
        _columnsStockInfo.put("actualPrice", new TableInfo.Column("actualPrice", "INTEGER", true, 0, null, 1));
        _columnsStockInfo.put("originPrice", new TableInfo.Column("originPrice", "INTEGER", true, 0, null, 1));
        _columnsStockInfo.put("minInCart", new TableInfo.Column("minInCart", "INTEGER", true, 0, null, 1));
        _columnsStockInfo.put("maxInCart", new TableInfo.Column("maxInCart", "INTEGER", true, 0, null, 1));
        _columnsStockInfo.put("discountPercentage", new TableInfo.Column("discountPercentage", "INTEGER", false, 0, null, 1));
        _columnsStockInfo.put("displayActualPrice", new TableInfo.Column("displayActualPrice", "INTEGER", false, 0, null, 1));
        _columnsStockInfo.put("type_in_stock_info", new TableInfo.Column("type_in_stock_info", "INTEGER", true, 0, null, 1));
        _columnsStockInfo.put("modified_at_in_stock_info", new TableInfo.Column("modified_at_in_stock_info", "INTEGER", true, 0, null, 1));
        _columnsStockInfo.put("stockStatus", new TableInfo.Column("stockStatus", "TEXT", true, 0, null, 1));
        _columnsStockInfo.put("availableQuantity", new TableInfo.Column("availableQuantity", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockInfo = new TableInfo("stock_info", _columnsStockInfo, _foreignKeysStockInfo, _indicesStockInfo);
        final TableInfo _existingStockInfo = TableInfo.read(db, "stock_info");
        if (!_infoStockInfo.equals(_existingStockInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "stock_info(com.sylatra.room.entity.StockInfo).\n"
                  + " Expected:\n" + _infoStockInfo + "\n"
                  + " Found:\n" + _existingStockInfo);
        }
        // promo_auto_info has thirteen columns, two of which form the key.
        final HashMap<String, TableInfo.Column> _columnsPromoAutoInfo = new HashMap<String, TableInfo.Column>(13);
        _columnsPromoAutoInfo.put("id_promo_auto", new TableInfo.Column("id_promo_auto", "TEXT", true, 1, null, 1));
        // Key position 2 puts variant_id_promo_auto after id_promo_auto, mirroring the column
        // order inside PRIMARY KEY in the CREATE statement.
        _columnsPromoAutoInfo.put("variant_id_promo_auto", new TableInfo.Column("variant_id_promo_auto", "TEXT", true, 2, null, 1));
        _columnsPromoAutoInfo.put("index_promo_auto", new TableInfo.Column("index_promo_auto", "INTEGER", true, 0, null, 1));
        _columnsPromoAutoInfo.put("type_promo_auto", new TableInfo.Column("type_promo_auto", "TEXT", false, 0, null, 1));
        _columnsPromoAutoInfo.put("unit_promo_auto", new TableInfo.Column("unit_promo_auto", "TEXT", false, 0, null, 1));
        _columnsPromoAutoInfo.put("coupon_value_promo_auto", new TableInfo.Column("coupon_value_promo_auto", "INTEGER", false, 0, null, 1));
        _columnsPromoAutoInfo.put("available_promo_auto", new TableInfo.Column("available_promo_auto", "INTEGER", false, 0, null, 1));
        _columnsPromoAutoInfo.put("quantity_needed_promo_auto", new TableInfo.Column("quantity_needed_promo_auto", "INTEGER", false, 0, null, 1));
        _columnsPromoAutoInfo.put("quantity_coupon_used_promo_auto", new TableInfo.Column("quantity_coupon_used_promo_auto", "INTEGER", false, 0, null, 1));
        _columnsPromoAutoInfo.put("limit_promo_auto", new TableInfo.Column("limit_promo_auto", "INTEGER", false, 0, null, 1));
        _columnsPromoAutoInfo.put("gift_id_promo_auto", new TableInfo.Column("gift_id_promo_auto", "TEXT", false, 0, null, 1));
        // deleted_promo_auto and available_promo are not null, while available_promo_auto above is
        // nullable. Each flag is checked against the file column by column.
        _columnsPromoAutoInfo.put("deleted_promo_auto", new TableInfo.Column("deleted_promo_auto", "INTEGER", true, 0, null, 1));
        _columnsPromoAutoInfo.put("available_promo", new TableInfo.Column("available_promo", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromoAutoInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromoAutoInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromoAutoInfo = new TableInfo("promo_auto_info", _columnsPromoAutoInfo, _foreignKeysPromoAutoInfo, _indicesPromoAutoInfo);
        final TableInfo _existingPromoAutoInfo = TableInfo.read(db, "promo_auto_info");
        if (!_infoPromoAutoInfo.equals(_existingPromoAutoInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "promo_auto_info(com.sylatra.room.entity.PromoAutoInfo).\n"
                  + " Expected:\n" + _infoPromoAutoInfo + "\n"
                  + " Found:\n" + _existingPromoAutoInfo);
        }
        // The three price columns and the promotion list may be null, and the remaining four
        // columns may not.
        final HashMap<String, TableInfo.Column> _columnsStockQuantityInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsStockQuantityInfo.put("variant_id_in_stock_quantity_info", new TableInfo.Column("variant_id_in_stock_quantity_info", "TEXT", true, 1, null, 1));
        _columnsStockQuantityInfo.put("product_id_in_stock_quantity_info", new TableInfo.Column("product_id_in_stock_quantity_info", "TEXT", true, 0, null, 1));
        _columnsStockQuantityInfo.put("quantity_in_stock_quantity_info", new TableInfo.Column("quantity_in_stock_quantity_info", "INTEGER", true, 0, null, 1));
        _columnsStockQuantityInfo.put("total_price_in_stock_quantity_info", new TableInfo.Column("total_price_in_stock_quantity_info", "INTEGER", false, 0, null, 1));
        _columnsStockQuantityInfo.put("actual_price_in_stock_quantity_info", new TableInfo.Column("actual_price_in_stock_quantity_info", "INTEGER", false, 0, null, 1));
        _columnsStockQuantityInfo.put("saving_price_in_stock_quantity_info", new TableInfo.Column("saving_price_in_stock_quantity_info", "INTEGER", false, 0, null, 1));
        _columnsStockQuantityInfo.put("promotion_list_in_stock_quantity_info", new TableInfo.Column("promotion_list_in_stock_quantity_info", "TEXT", false, 0, null, 1));
        _columnsStockQuantityInfo.put("modified_at_in_stock_quantity_info", new TableInfo.Column("modified_at_in_stock_quantity_info", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStockQuantityInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStockQuantityInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStockQuantityInfo = new TableInfo("stock_quantity_info", _columnsStockQuantityInfo, _foreignKeysStockQuantityInfo, _indicesStockQuantityInfo);
        final TableInfo _existingStockQuantityInfo = TableInfo.read(db, "stock_quantity_info");
        if (!_infoStockQuantityInfo.equals(_existingStockQuantityInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "stock_quantity_info(com.sylatra.room.entity.StockQuantityInfo).\n"
                  + " Expected:\n" + _infoStockQuantityInfo + "\n"
                  + " Found:\n" + _existingStockQuantityInfo);
        }
        // Reached only when all nine tables matched their expected definitions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "97df72d4ec0c0199f1de13ef86403027", "8b19a38abfca88eeac53ffc899eb2ce1");
    // Puts the context, the file name and the RoomOpenHelper callback into one configuration. The
    // callback is how the delegate above gets invoked when the file is opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory comes from the builder configuration, so the SQLite binding is chosen outside
    // this class, and creating the helper does not yet open the file.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No auto-migrations are declared, so only migrations added on the builder can move an older
  // file forward.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // The set is empty, so the builder does not need to supply any AutoMigrationSpec instances.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Room checks this map against the converter instances given to the builder. Each key is a DAO
  // interface returned by a getter below, paired with the list reported by the class that getter
  // builds.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BoxScheduleStockRepository.class, StockDaoImpl.emptyClassList());
    _typeConvertersMap.put(VariantDao.class, FavoriteDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocalStore.class, AppDao.emptyClassList());
    _typeConvertersMap.put(ReferenceDao.class, ReferenceDaoImpl.requiredConverters());
    _typeConvertersMap.put(VariantValuesWriter.class, PromoAutoDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns one FavoriteDaoImpl per database object. The fast path reads the volatile field
  // without locking, and only callers that find it null take the lock.
  @Override
  public VariantDao getPromotionDao() {
    if (promotionDao != null) {
      return promotionDao;
    } else {
      // All five getters lock on this same database object, so concurrent first calls to different
      // getters briefly wait on each other.
      synchronized(this) {
        // The field is checked again inside the lock because another thread may have filled it
        // between the unlocked check and taking the lock. Without this check, two instances could
        // be built.
        if(promotionDao == null) {
          // The DAO receives this database, so its work runs through the connection managed here.
          promotionDao = new FavoriteDaoImpl(this);
        }
        return promotionDao;
      }
    }
  }

  // Returns one AppDao per database object, created on the first call with the same double-checked
  // locking as getPromotionDao.
  @Override
  public LocalStore getRelationDao() {
    if (referenceDao != null) {
      return referenceDao;
    } else {
      synchronized(this) {
        if(referenceDao == null) {
          referenceDao = new AppDao(this);
        }
        return referenceDao;
      }
    }
  }

  // Returns one StockDaoImpl per database object, built lazily under the shared lock on this
  // database.
  @Override
  public BoxScheduleStockRepository getProductDao() {
    if (scheduleDao != null) {
      return scheduleDao;
    } else {
      synchronized(this) {
        if(scheduleDao == null) {
          scheduleDao = new StockDaoImpl(this);
        }
        return scheduleDao;
      }
    }
  }

  // Returns one PromoAutoDaoImpl per database object, created on the first call and reused
  // afterwards.
  @Override
  public VariantValuesWriter getSectionDao() {
    if (promoDao != null) {
      return promoDao;
    } else {
      synchronized(this) {
        if(promoDao == null) {
          promoDao = new PromoAutoDaoImpl(this);
        }
        return promoDao;
      }
    }
  }

  // Returns one ReferenceDaoImpl per database object, using the same volatile read and locked
  // re-check as the other getters.
  @Override
  public ReferenceDao getUiBlockDao() {
    if (stockDao != null) {
      return stockDao;
    } else {
      synchronized(this) {
        if(stockDao == null) {
          stockDao = new ReferenceDaoImpl(this);
        }
        return stockDao;
      }
    }
  }
}
