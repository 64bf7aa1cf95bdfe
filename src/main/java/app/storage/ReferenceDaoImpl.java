/*
 * Reads and writes reference_info rows through Room, where each row pairs a reference_key with a
 * reference_value and one key can group many values. Writes go through insertReferences,
 * deleteReferences and replaceReferences, and each runs inside its own database transaction that
 * either commits as a whole or rolls back. The three observe methods each bind the key into one
 * SQL query. That query LEFT JOINs the reference value against the variant id columns of
 * stock_info and promo_auto_info, and for two of the methods also stock_quantity_info and
 * brivinix_box. Every cursor row is mapped into model objects. Each observe method returns
 * LiveData that the invalidation tracker re-queries when a listed table changes, so a write made
 * here shows up in those results without further calls.
 */
package app.storage;

import app.model.product.BrivinixBoxScheduleInfo;
import app.model.product.PromoAutoInfo;
import app.model.product.PromoAutoInfo.PromoType;
import app.model.product.PromoAutoInfo.PromoValueUnitKind;
import app.model.product.ReferenceInfo;
import app.model.product.StockInfo;
import app.model.product.StockInfo.StockAvailability;
import app.model.product.StockQuantityInfo;
import app.model.product.StockQuantityInfo.ItemKind;
import app.model.product.StockQuantityInfo.Promotion;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.sylatra.data.type.BrivinixBoxScheduleStatus;
import com.sylatra.data.type.BrivinixBoxScheduleType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import app.converters.ReverseConverters;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.model.StockReferenceDetail;
import app.data.model.StockReferenceInfo;
import app.data.model.VariantInfo;
import app.data.model.VariantReferenceInfo;

/**
 * Room data access for the reference_info table. Each reference row pairs a reference_key with a
 * reference_value. The observe queries join that value against the variant id columns of
 * stock_info, stock_quantity_info, brivinix_box and promo_auto_info. Every read is keyed by
 * reference_key only, so a key groups any number of values.
 */
public final class ReferenceDaoImpl extends ReferenceDao {
  /**
   * The database every statement, query and transaction in this class runs against. The
   * constructor binds the insert adapter and the shared delete statement to it, so all three must
   * refer to the same database.
   */
  private final RoomDatabase __db;

  /**
   * Compiled once and reused by every insertReferences call. It holds the INSERT OR IGNORE text
   * below and binds one ReferenceInfo into the statement for each row it writes.
   */
  private final EntityInsertionAdapter<ReferenceInfo> __insertionAdapterOfReferenceInfo;

  /**
   * One compiled DELETE statement shared across calls. A caller must acquire it, bind the key,
   * execute it and release it, in that order, as deleteReferences does. A caller that skips
   * release keeps the shared instance from being handed back for the next use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByKey;

  /**
   * Builds the insert adapter and the shared delete statement up front. It only keeps their SQL
   * text and binding rules, so later calls just bind values and execute. Nothing is read or
   * written while the constructor runs.
   */
  public ReferenceDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReferenceInfo = new EntityInsertionAdapter<ReferenceInfo>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite drop, without raising an error, any row that would break a
        // uniqueness or primary key constraint of reference_info. The rest of the batch still goes
        // in. Which pairs count as duplicates depends on the table's declared constraints, not on
        // anything in this class.
        return "INSERT OR IGNORE INTO `reference_info` (`reference_key`,`reference_value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReferenceInfo value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
    this.__preparedStmtOfDeleteByKey = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the key alone, so one execution removes every value stored under that key,
        // whether there are none, one or many.
        final String _query = "DELETE FROM reference_info WHERE reference_key = ?";
        return _query;
      }
    };
  }

  /**
   * Lists no converter classes for the database to supply. The conversions below are static calls
   * to ReverseConverters, made directly while mapping each row.
   */
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Removes every reference row whose reference_key equals key and returns nothing about how many
   * went. A null key is bound as NULL, and reference_key = NULL is never true in SQL, so a null
   * key deletes nothing.
   */
  @Override
  public void deleteReferences(final String key) {
    // Room's guard against running this blocking write while a suspending transaction is active on
    // the database. It is checked before the shared statement is taken, so a rejected call holds
    // nothing that needs releasing.
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement. It is given back through release in the finally block below, on
    // both the success and the failure path, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByKey.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    // The delete commits only if executeUpdateDelete returns normally. If it throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back, so the table
    // is left as it was.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is closed first and the statement handed back second. Both steps run on
      // every path out of the try block.
      __db.endTransaction();
      __preparedStmtOfDeleteByKey.release(_stmt);
    }
  }

  /**
   * Returns LiveData holding one StockReferenceInfo for each joined cursor row under the key. Each
   * item holds the reference pair, a StockInfo and an active promotion or null. Several matching
   * stock or promotion rows multiply the items for one reference. For example, 1 stock row and 2
   * active promotions give 2 items that carry the same reference pair.
   */
  @Override
  public LiveData<List<StockReferenceInfo>> observeReferenceItems(final String key) {
    // The promotion filters sit in the ON clause rather than in WHERE, so a reference with no
    // active promotion still produces a row whose promotion columns are NULL. Moving them into
    // WHERE would drop such references entirely. A promotion joins only when deleted_promo_auto is
    // 0 and available_promo_auto is above 0. A value of 0, a negative value or NULL in
    // available_promo_auto all fail the test.
    final String _sql = "\n"
            + "        SELECT reference_info.*, stock_info.*, promo_auto_info.* FROM reference_info\n"
            + "\n"
            + "        LEFT JOIN stock_info\n"
            + "            ON reference_info.reference_value = stock_info.variant_id_in_stock_info\n"
            + "\n"
            + "        LEFT JOIN promo_auto_info\n"
            + "            ON reference_info.reference_value = promo_auto_info.variant_id_promo_auto\n"
            + "            AND promo_auto_info.deleted_promo_auto = 0\n"
            + "            AND promo_auto_info.available_promo_auto > 0\n"
            + "\n"
            + "        WHERE reference_info.reference_key = ?\n"
            + "    ";
    // Borrows a pooled query object sized for one bound argument. It is not released after one
    // run, because the LiveData re-runs the same bound query each time it is invalidated. The
    // finalize method below gives it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, which matches no reference row, so the LiveData then emits an empty
    // list rather than failing.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // A commit that touches any of these three tables marks the query stale, and the LiveData runs
    // call() again while it is observed. The false argument means the query is not wrapped in a
    // transaction. A table dropped from this array would leave results stale after changes to that
    // table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reference_info","stock_info","promo_auto_info"}, false, new Callable<List<StockReferenceInfo>>() {
      @Override
      public List<StockReferenceInfo> call() throws Exception {
        // Runs the bound query each time call() runs. The cursor is closed in the finally block,
        // even when mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the loop, instead of once per row.
          // A column missing from the result throws here, before any item is built.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_value");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_info");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
          final int _cursorIndexOfOriginPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originPrice");
          final int _cursorIndexOfMinInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "minInCart");
          final int _cursorIndexOfMaxInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxInCart");
          final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
          final int _cursorIndexOfDisplayActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "displayActualPrice");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_stock_info");
          final int _cursorIndexOfModifiedAtWithMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_info");
          final int _cursorIndexOfStockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stockStatus");
          final int _cursorIndexOfAvailableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQuantity");
          // The _1 suffix marks the second column of a like name in this result. The variant id
          // and type positions ending in _1 belong to promo_auto_info, while the unsuffixed ones
          // belong to stock_info.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_promo_auto");
          final int _cursorIndexOfVariantId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_promo_auto");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index_promo_auto");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_promo_auto");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_promo_auto");
          final int _cursorIndexOfCouponValue = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_value_promo_auto");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo_auto");
          final int _cursorIndexOfQuantityNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_needed_promo_auto");
          final int _cursorIndexOfQuantityCouponUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_coupon_used_promo_auto");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_promo_auto");
          final int _cursorIndexOfGiftIds = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_id_promo_auto");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_promo_auto");
          // available_promo is a different column from available_promo_auto above. This one is
          // mapped to a boolean flag, while available_promo_auto is a nullable integer that the
          // join filter also tests.
          final int _cursorIndexOfAvailable_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo");
          // Presized to the cursor's row count, which is also the final size, since every row adds
          // exactly one item.
          final List<StockReferenceInfo> _result = new ArrayList<StockReferenceInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StockReferenceInfo _item;
            final ReferenceInfo _tmpReferenceInfo;
            final String _tmpKey;
            // reference_info is the left side of the join, so its two columns come from a stored
            // reference row. The key read here is the one bound into the WHERE clause.
            if (_cursor.isNull(_cursorIndexOfKey)) {
              _tmpKey = null;
            } else {
              _tmpKey = _cursor.getString(_cursorIndexOfKey);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            // Every row gets its reference pair, since reference_info drives the query.
            _tmpReferenceInfo = new ReferenceInfo(_tmpKey,_tmpValue);
            // A StockInfo is built for every row, even when the stock_info join found nothing. The
            // strings then come back null, and the primitive long fields are read with getLong,
            // which on Android's SQLite cursor reads a NULL as 0. A miss therefore looks like a
            // stock entry with a null variant id, zero prices and zero available quantity.
            final StockInfo _tmpStockInfo;
            final String _tmpVariantId;
            if (_cursor.isNull(_cursorIndexOfVariantId)) {
              _tmpVariantId = null;
            } else {
              _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
            }
            final String _tmpSku;
            if (_cursor.isNull(_cursorIndexOfSku)) {
              _tmpSku = null;
            } else {
              _tmpSku = _cursor.getString(_cursorIndexOfSku);
            }
            final long _tmpActualPrice;
            _tmpActualPrice = _cursor.getLong(_cursorIndexOfActualPrice);
            final long _tmpOriginPrice;
            _tmpOriginPrice = _cursor.getLong(_cursorIndexOfOriginPrice);
            final long _tmpMinInCart;
            _tmpMinInCart = _cursor.getLong(_cursorIndexOfMinInCart);
            final long _tmpMaxInCart;
            _tmpMaxInCart = _cursor.getLong(_cursorIndexOfMaxInCart);
            // Nullable columns use a boxed Long and an isNull check, so a NULL stays null instead
            // of turning into 0 as the primitive fields above do.
            final Long _tmpDiscountPercentage;
            if (_cursor.isNull(_cursorIndexOfDiscountPercentage)) {
              _tmpDiscountPercentage = null;
            } else {
              _tmpDiscountPercentage = _cursor.getLong(_cursorIndexOfDiscountPercentage);
            }
            final Long _tmpDisplayActualPrice;
            if (_cursor.isNull(_cursorIndexOfDisplayActualPrice)) {
              _tmpDisplayActualPrice = null;
            } else {
              _tmpDisplayActualPrice = _cursor.getLong(_cursorIndexOfDisplayActualPrice);
            }
            final ItemKind _tmpType;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfType);
            }
            // The stored integer is passed to the converter with null included, and the converter
            // alone decides which ItemKind a given number, or a missing one, maps to.
            _tmpType = ReverseConverters.intToProductType(_tmp);
            final Date _tmpModifiedAtWithMillis;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedAtWithMillis)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAtWithMillis);
            }
            // The column stores a time as a long count of milliseconds. The converter receives
            // null when the column is NULL, which includes every row where the stock join missed.
            _tmpModifiedAtWithMillis = ReverseConverters.millisToDate(_tmp_1);
            final StockAvailability _tmpStockStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStockStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStockStatus);
            }
            // The stock status is kept as text and turned into a StockAvailability by the
            // converter, which is also given null when the column is empty.
            _tmpStockStatus = ReverseConverters.stringToStockStatus(_tmp_2);
            final long _tmpAvailableQuantity;
            _tmpAvailableQuantity = _cursor.getLong(_cursorIndexOfAvailableQuantity);
            // The argument order follows the StockInfo constructor, not the read order:
            // availableQuantity goes second, and the stock status, type and modification time come
            // last. Reordering these reads needs no care, but reordering the arguments would
            // silently swap same-typed fields.
            _tmpStockInfo = new StockInfo(_tmpVariantId,_tmpAvailableQuantity,_tmpSku,_tmpActualPrice,_tmpOriginPrice,_tmpMinInCart,_tmpMaxInCart,_tmpDiscountPercentage,_tmpDisplayActualPrice,_tmpStockStatus,_tmpType,_tmpModifiedAtWithMillis);
            final PromoAutoInfo _tmpPromoAutoInfo;
            // The promotion counts as absent only when all thirteen promotion columns are NULL,
            // which is what a missed LEFT JOIN produces. A joined promotion row with any non-NULL
            // column yields a PromoAutoInfo, even if some of its fields are NULL.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantId_1) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfCouponValue) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfQuantityNeeded) && _cursor.isNull(_cursorIndexOfQuantityCouponUsed) && _cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfGiftIds) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfAvailable_1)) {
              _tmpPromoAutoInfo = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVariantId_1;
              if (_cursor.isNull(_cursorIndexOfVariantId_1)) {
                _tmpVariantId_1 = null;
              } else {
                _tmpVariantId_1 = _cursor.getString(_cursorIndexOfVariantId_1);
              }
              // The index is a primitive int, so a NULL in a joined promotion row would read as 0
              // rather than null.
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
              final PromoType _tmpType_1;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfType_1);
              }
              // The stored type text is mapped to a PromoType through stringToCategory, and the
              // unit text below to a PromoValueUnitKind through stringToUnit.
              _tmpType_1 = ReverseConverters.stringToCategory(_tmp_3);
              final PromoValueUnitKind _tmpUnit;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfUnit)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfUnit);
              }
              _tmpUnit = ReverseConverters.stringToUnit(_tmp_4);
              final Integer _tmpCouponValue;
              if (_cursor.isNull(_cursorIndexOfCouponValue)) {
                _tmpCouponValue = null;
              } else {
                // Count-like promotion fields are boxed Integer, so each NULL column stays null in
                // the model instead of becoming 0.
                _tmpCouponValue = _cursor.getInt(_cursorIndexOfCouponValue);
              }
              final Integer _tmpAvailable;
              if (_cursor.isNull(_cursorIndexOfAvailable)) {
                _tmpAvailable = null;
              } else {
                _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
              }
              final Integer _tmpQuantityNeeded;
              if (_cursor.isNull(_cursorIndexOfQuantityNeeded)) {
                _tmpQuantityNeeded = null;
              } else {
                _tmpQuantityNeeded = _cursor.getInt(_cursorIndexOfQuantityNeeded);
              }
              final Integer _tmpQuantityCouponUsed;
              if (_cursor.isNull(_cursorIndexOfQuantityCouponUsed)) {
                _tmpQuantityCouponUsed = null;
              } else {
                _tmpQuantityCouponUsed = _cursor.getInt(_cursorIndexOfQuantityCouponUsed);
              }
              final Integer _tmpLimit;
              if (_cursor.isNull(_cursorIndexOfLimit)) {
                _tmpLimit = null;
              } else {
                _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
              }
              final List<String> _tmpGiftIds;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfGiftIds)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfGiftIds);
              }
              // gift_id_promo_auto holds JSON text, and jsonToStringList turns it into a list of
              // gift ids. A NULL column is passed on as null for the converter to handle.
              _tmpGiftIds = ReverseConverters.jsonToStringList(_tmp_5);
              final boolean _tmpDeleted;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfDeleted);
              // The deleted flag is stored as an integer: 0 gives false and any other value gives
              // true, so 1 or 2 both give true. Rows that reach this point passed the join filter
              // deleted_promo_auto = 0, so a joined promotion always reads deleted as false here.
              _tmpDeleted = _tmp_6 != 0;
              final boolean _tmpAvailable_1;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfAvailable_1);
              // available_promo uses the same mapping: 0 or NULL give false, and any other stored
              // integer gives true.
              _tmpAvailable_1 = _tmp_7 != 0;
              _tmpPromoAutoInfo = new PromoAutoInfo(_tmpId,_tmpVariantId_1,_tmpIndex,_tmpType_1,_tmpUnit,_tmpCouponValue,_tmpAvailable,_tmpQuantityNeeded,_tmpQuantityCouponUsed,_tmpLimit,_tmpGiftIds,_tmpDeleted,_tmpAvailable_1);
            }
            // Each item pairs the reference with its stock data and a promotion, which is null
            // when no active promotion matched.
            _item = new StockReferenceInfo(_tmpReferenceInfo,_tmpStockInfo,_tmpPromoAutoInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Gives the pooled query object back only when this callable is garbage collected. The
      // LiveData keeps calling call() with the same bound statement for as long as it lives, so
      // releasing it any earlier would break later refreshes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData holding one VariantReferenceInfo for each joined row under the key. Each item
   * pairs the reference with a VariantInfo that groups stock, quantity, box schedule and promotion
   * data. observeReferenceGroups runs the same query with the same mapping and differs only in
   * wrapping each row as a StockReferenceDetail.
   */
  @Override
  public LiveData<List<VariantReferenceInfo>> observeReferenceLinks(final String key) {
    // Four LEFT JOINs on the same reference_value. Several matching rows in any joined table
    // multiply the result rows for one reference. For example, 2 brivinix_box rows and 3 active
    // promotions give 6 rows.
    final String _sql = "\n"
            + "        SELECT reference_info.*, stock_info.*, stock_quantity_info.*, brivinix_box.*, promo_auto_info.*\n"
            + "        FROM reference_info\n"
            + "        LEFT JOIN stock_info          ON reference_info.reference_value = stock_info.variant_id_in_stock_info\n"
            + "        LEFT JOIN stock_quantity_info ON reference_info.reference_value = stock_quantity_info.variant_id_in_stock_quantity_info\n"
            + "        LEFT JOIN brivinix_box           ON reference_info.reference_value = brivinix_box.variant_id_in_brivinix_box\n"
            + "        LEFT JOIN promo_auto_info\n"
            + "            ON reference_info.reference_value = promo_auto_info.variant_id_promo_auto\n"
            + "            AND promo_auto_info.deleted_promo_auto = 0\n"
            + "            AND promo_auto_info.available_promo_auto > 0\n"
            + "        WHERE reference_info.reference_key = ?\n"
            + "    ";
    // As in observeReferenceItems, the promotion filter sits in the ON clause, so a reference
    // without an active promotion still appears, with its promotion columns NULL. One pooled query
    // object is borrowed for the single key argument and kept until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key binds NULL, matches no row, and leads to an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // All five tables in the query are tracked. A commit to any of them, including brivinix_box or
    // stock_quantity_info alone, makes the LiveData re-run the query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reference_info","stock_info","stock_quantity_info","brivinix_box","promo_auto_info"}, false, new Callable<List<VariantReferenceInfo>>() {
      @Override
      public List<VariantReferenceInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Every column position is looked up once before the loop. A renamed or missing column
          // fails here, before any row is mapped.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_value");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_info");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
          final int _cursorIndexOfOriginPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originPrice");
          final int _cursorIndexOfMinInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "minInCart");
          final int _cursorIndexOfMaxInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxInCart");
          final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
          final int _cursorIndexOfDisplayActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "displayActualPrice");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_stock_info");
          final int _cursorIndexOfModifiedAtWithMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_info");
          final int _cursorIndexOfStockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stockStatus");
          final int _cursorIndexOfAvailableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQuantity");
          // The numbered suffixes tell apart the repeated variant id columns. _1 belongs to
          // stock_quantity_info, _2 to brivinix_box and _3 to promo_auto_info. _Type_1 is the box
          // type and _Type_2 is the promotion type.
          final int _cursorIndexOfVariantId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_quantity_info");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id_in_stock_quantity_info");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_in_stock_quantity_info");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price_in_stock_quantity_info");
          // _ActualPrice_1 is the stock_quantity_info price column, kept separate from the
          // stock_info actualPrice read above.
          final int _cursorIndexOfActualPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_price_in_stock_quantity_info");
          final int _cursorIndexOfSavingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_price_in_stock_quantity_info");
          final int _cursorIndexOfPromotionList = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_list_in_stock_quantity_info");
          final int _cursorIndexOfModifiedAtWithMillis_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_quantity_info");
          // The five brivinix_box columns read below are the only data that go into the box
          // schedule object.
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id_in_brivinix_box");
          final int _cursorIndexOfCanceledOne = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled_one_in_brivinix_box");
          final int _cursorIndexOfVariantId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_brivinix_box");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_brivinix_box");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status_in_brivinix_box");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_promo_auto");
          final int _cursorIndexOfVariantId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_promo_auto");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index_promo_auto");
          final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_promo_auto");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_promo_auto");
          final int _cursorIndexOfCouponValue = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_value_promo_auto");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo_auto");
          final int _cursorIndexOfQuantityNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_needed_promo_auto");
          final int _cursorIndexOfQuantityCouponUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_coupon_used_promo_auto");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_promo_auto");
          final int _cursorIndexOfGiftIds = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_id_promo_auto");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_promo_auto");
          // This flag column feeds the promotion's boolean available field. available_promo_auto
          // above is the integer that the join filter tested.
          final int _cursorIndexOfAvailable_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo");
          // One item is added per cursor row, so the row count is the exact final size.
          final List<VariantReferenceInfo> _result = new ArrayList<VariantReferenceInfo>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VariantReferenceInfo _item;
            final ReferenceInfo _tmpRef;
            final String _tmpKey;
            // The ReferenceInfo is left null only when both reference columns are NULL. Otherwise
            // it is built with whichever values are present, and a single NULL column becomes a
            // null field.
            if (_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfValue)) {
              _tmpRef = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              final String _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
              }
              _tmpRef = new ReferenceInfo(_tmpKey,_tmpValue);
            }
            final VariantInfo _tmpInfo;
            final StockInfo _tmpStock;
            // No joined variant column holds a value: the whole variant info is absent
            if (_cursor.isNull(_cursorIndexOfVariantId) && _cursor.isNull(_cursorIndexOfSku) && _cursor.isNull(_cursorIndexOfActualPrice) && _cursor.isNull(_cursorIndexOfOriginPrice) && _cursor.isNull(_cursorIndexOfMinInCart) && _cursor.isNull(_cursorIndexOfMaxInCart) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDisplayActualPrice) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfModifiedAtWithMillis) && _cursor.isNull(_cursorIndexOfStockStatus) && _cursor.isNull(_cursorIndexOfAvailableQuantity) && _cursor.isNull(_cursorIndexOfVariantId_1) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfTotalPrice) && _cursor.isNull(_cursorIndexOfActualPrice_1) && _cursor.isNull(_cursorIndexOfSavingPrice) && _cursor.isNull(_cursorIndexOfPromotionList) && _cursor.isNull(_cursorIndexOfModifiedAtWithMillis_1) && _cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfCanceledOne) && _cursor.isNull(_cursorIndexOfVariantId_2) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantId_3) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfCouponValue) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfQuantityNeeded) && _cursor.isNull(_cursorIndexOfQuantityCouponUsed) && _cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfGiftIds) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfAvailable_1)) {
              // A reference that matches no row in any of the four joined tables gives an item
              // whose VariantInfo is null, while the reference pair itself is still set. The check
              // covers every joined column, so a match in just one table is enough to take the
              // else branch.
              _tmpInfo = null;
            } else {
              // Once any joined table matched, a StockInfo is always built, even if stock_info
              // itself did not match. For example, a reference found only in brivinix_box gets a
              // StockInfo with a null variant id, and its long prices and quantities read as 0
              // from the NULL columns.
              final String _tmpVariantId;
              if (_cursor.isNull(_cursorIndexOfVariantId)) {
                _tmpVariantId = null;
              } else {
                _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
              }
              final String _tmpSku;
              if (_cursor.isNull(_cursorIndexOfSku)) {
                _tmpSku = null;
              } else {
                _tmpSku = _cursor.getString(_cursorIndexOfSku);
              }
              final long _tmpActualPrice;
              _tmpActualPrice = _cursor.getLong(_cursorIndexOfActualPrice);
              final long _tmpOriginPrice;
              _tmpOriginPrice = _cursor.getLong(_cursorIndexOfOriginPrice);
              final long _tmpMinInCart;
              _tmpMinInCart = _cursor.getLong(_cursorIndexOfMinInCart);
              final long _tmpMaxInCart;
              _tmpMaxInCart = _cursor.getLong(_cursorIndexOfMaxInCart);
              // Discount and display price stay null when their columns are NULL, unlike the
              // primitive long prices just read.
              final Long _tmpDiscountPercentage;
              if (_cursor.isNull(_cursorIndexOfDiscountPercentage)) {
                _tmpDiscountPercentage = null;
              } else {
                _tmpDiscountPercentage = _cursor.getLong(_cursorIndexOfDiscountPercentage);
              }
              final Long _tmpDisplayActualPrice;
              if (_cursor.isNull(_cursorIndexOfDisplayActualPrice)) {
                _tmpDisplayActualPrice = null;
              } else {
                _tmpDisplayActualPrice = _cursor.getLong(_cursorIndexOfDisplayActualPrice);
              }
              final ItemKind _tmpType;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfType);
              }
              // The converter gets the stored integer, or null when the column is NULL, and
              // returns the ItemKind it maps to.
              _tmpType = ReverseConverters.intToProductType(_tmp);
              final Date _tmpModifiedAtWithMillis;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfModifiedAtWithMillis)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAtWithMillis);
              }
              // The modification time is a count of milliseconds turned into a Date, and null is
              // passed through to the converter as well.
              _tmpModifiedAtWithMillis = ReverseConverters.millisToDate(_tmp_1);
              final StockAvailability _tmpStockStatus;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStockStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStockStatus);
              }
              _tmpStockStatus = ReverseConverters.stringToStockStatus(_tmp_2);
              final long _tmpAvailableQuantity;
              _tmpAvailableQuantity = _cursor.getLong(_cursorIndexOfAvailableQuantity);
              // The constructor's argument order differs from the read order: available quantity
              // goes second, and the type and modification time go last.
              _tmpStock = new StockInfo(_tmpVariantId,_tmpAvailableQuantity,_tmpSku,_tmpActualPrice,_tmpOriginPrice,_tmpMinInCart,_tmpMaxInCart,_tmpDiscountPercentage,_tmpDisplayActualPrice,_tmpStockStatus,_tmpType,_tmpModifiedAtWithMillis);
              final StockQuantityInfo _tmpQuantity;
              // Quantity data is null only when all eight stock_quantity_info columns are NULL,
              // which happens when that join missed for this row.
              if (_cursor.isNull(_cursorIndexOfVariantId_1) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfTotalPrice) && _cursor.isNull(_cursorIndexOfActualPrice_1) && _cursor.isNull(_cursorIndexOfSavingPrice) && _cursor.isNull(_cursorIndexOfPromotionList) && _cursor.isNull(_cursorIndexOfModifiedAtWithMillis_1)) {
                _tmpQuantity = null;
              } else {
                final String _tmpVariantId_1;
                if (_cursor.isNull(_cursorIndexOfVariantId_1)) {
                  _tmpVariantId_1 = null;
                } else {
                  _tmpVariantId_1 = _cursor.getString(_cursorIndexOfVariantId_1);
                }
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                  _tmpProductId = null;
                } else {
                  _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                final long _tmpQuantity_1;
                // The quantity is a primitive long, so a NULL there would read as 0. This branch
                // runs only when at least one quantity column is set.
                _tmpQuantity_1 = _cursor.getLong(_cursorIndexOfQuantity);
                // The stock_quantity_info price columns are nullable Integer values, unlike the
                // long prices of stock_info. A stored price beyond the int range would not fit in
                // these fields.
                final Integer _tmpTotalPrice;
                if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                  _tmpTotalPrice = null;
                } else {
                  _tmpTotalPrice = _cursor.getInt(_cursorIndexOfTotalPrice);
                }
                final Integer _tmpActualPrice_1;
                if (_cursor.isNull(_cursorIndexOfActualPrice_1)) {
                  _tmpActualPrice_1 = null;
                } else {
                  _tmpActualPrice_1 = _cursor.getInt(_cursorIndexOfActualPrice_1);
                }
                final Integer _tmpSavingPrice;
                if (_cursor.isNull(_cursorIndexOfSavingPrice)) {
                  _tmpSavingPrice = null;
                } else {
                  _tmpSavingPrice = _cursor.getInt(_cursorIndexOfSavingPrice);
                }
                final List<Promotion> _tmpPromotionList;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPromotionList)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfPromotionList);
                }
                // The promotion list column holds JSON text that jsonToItemList parses into
                // Promotion entries. A NULL column reaches the converter as null.
                _tmpPromotionList = ReverseConverters.jsonToItemList(_tmp_3);
                final Date _tmpModifiedAtWithMillis_1;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfModifiedAtWithMillis_1)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getLong(_cursorIndexOfModifiedAtWithMillis_1);
                }
                // This second timestamp belongs to stock_quantity_info and is converted separately
                // from the stock_info time above.
                _tmpModifiedAtWithMillis_1 = ReverseConverters.millisToDate(_tmp_4);
                _tmpQuantity = new StockQuantityInfo(_tmpVariantId_1,_tmpProductId,_tmpQuantity_1,_tmpTotalPrice,_tmpActualPrice_1,_tmpSavingPrice,_tmpPromotionList,_tmpModifiedAtWithMillis_1);
              }
              final BrivinixBoxScheduleInfo _tmpBrivinixBox;
              // The box schedule is null only when the brivinix_box join found no row.
              if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfCanceledOne) && _cursor.isNull(_cursorIndexOfVariantId_2) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfStatus)) {
                _tmpBrivinixBox = null;
              } else {
                final String _tmpScheduleId;
                if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                  _tmpScheduleId = null;
                } else {
                  _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
                }
                final Boolean _tmpCanceledOne;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCanceledOne)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfCanceledOne);
                }
                // canceled_one keeps three states. NULL stays null, 0 becomes false, and any other
                // integer becomes true, so 1 gives true.
                _tmpCanceledOne = _tmp_5 == null ? null : _tmp_5 != 0;
                final String _tmpVariantId_2;
                if (_cursor.isNull(_cursorIndexOfVariantId_2)) {
                  _tmpVariantId_2 = null;
                } else {
                  _tmpVariantId_2 = _cursor.getString(_cursorIndexOfVariantId_2);
                }
                final BrivinixBoxScheduleType _tmpType_1;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfType_1)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfType_1);
                }
                // The schedule type and status are stored as text and mapped through their own
                // converters, and each converter is also given null for a NULL column.
                _tmpType_1 = ReverseConverters.stringToScheduleType(_tmp_6);
                final BrivinixBoxScheduleStatus _tmpStatus;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = ReverseConverters.stringToScheduleStatus(_tmp_7);
                // The box schedule is built from whatever brivinix_box columns are set, with
                // missing ones left null.
                _tmpBrivinixBox = new BrivinixBoxScheduleInfo(_tmpScheduleId,_tmpCanceledOne,_tmpVariantId_2,_tmpType_1,_tmpStatus);
              }
              final PromoAutoInfo _tmpPromo;
              // The promotion is null only when all thirteen promotion columns are NULL, meaning
              // no active promotion joined for this reference.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantId_3) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfCouponValue) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfQuantityNeeded) && _cursor.isNull(_cursorIndexOfQuantityCouponUsed) && _cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfGiftIds) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfAvailable_1)) {
                _tmpPromo = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpVariantId_3;
                if (_cursor.isNull(_cursorIndexOfVariantId_3)) {
                  _tmpVariantId_3 = null;
                } else {
                  _tmpVariantId_3 = _cursor.getString(_cursorIndexOfVariantId_3);
                }
                final int _tmpIndex;
                // The index is a primitive int, so a NULL index in a joined promotion reads as 0.
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                final PromoType _tmpType_2;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfType_2)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfType_2);
                }
                // The promotion type text goes through stringToCategory, and the unit text below
                // through stringToUnit.
                _tmpType_2 = ReverseConverters.stringToCategory(_tmp_8);
                final PromoValueUnitKind _tmpUnit;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfUnit);
                }
                _tmpUnit = ReverseConverters.stringToUnit(_tmp_9);
                final Integer _tmpCouponValue;
                if (_cursor.isNull(_cursorIndexOfCouponValue)) {
                  _tmpCouponValue = null;
                } else {
                  _tmpCouponValue = _cursor.getInt(_cursorIndexOfCouponValue);
                }
                final Integer _tmpAvailable;
                if (_cursor.isNull(_cursorIndexOfAvailable)) {
                  _tmpAvailable = null;
                } else {
                  _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
                }
                final Integer _tmpQuantityNeeded;
                if (_cursor.isNull(_cursorIndexOfQuantityNeeded)) {
                  _tmpQuantityNeeded = null;
                } else {
                  _tmpQuantityNeeded = _cursor.getInt(_cursorIndexOfQuantityNeeded);
                }
                final Integer _tmpQuantityCouponUsed;
                if (_cursor.isNull(_cursorIndexOfQuantityCouponUsed)) {
                  _tmpQuantityCouponUsed = null;
                } else {
                  _tmpQuantityCouponUsed = _cursor.getInt(_cursorIndexOfQuantityCouponUsed);
                }
                final Integer _tmpLimit;
                if (_cursor.isNull(_cursorIndexOfLimit)) {
                  _tmpLimit = null;
                } else {
                  _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
                }
                final List<String> _tmpGiftIds;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfGiftIds)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfGiftIds);
                }
                // The gift ids arrive as JSON text and leave as a list of strings through
                // jsonToStringList.
                _tmpGiftIds = ReverseConverters.jsonToStringList(_tmp_10);
                final boolean _tmpDeleted;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
                // Any non-zero stored value means deleted. Joined promotions passed
                // deleted_promo_auto = 0, so this reads false for every promotion that reaches
                // here.
                _tmpDeleted = _tmp_11 != 0;
                final boolean _tmpAvailable_1;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable_1);
                // The available flag maps 0 or NULL to false and any other integer to true.
                _tmpAvailable_1 = _tmp_12 != 0;
                _tmpPromo = new PromoAutoInfo(_tmpId,_tmpVariantId_3,_tmpIndex,_tmpType_2,_tmpUnit,_tmpCouponValue,_tmpAvailable,_tmpQuantityNeeded,_tmpQuantityCouponUsed,_tmpLimit,_tmpGiftIds,_tmpDeleted,_tmpAvailable_1);
              }
              // The variant groups its four parts in the order stock, box schedule, quantity,
              // promotion. Only the stock part is never null inside a built VariantInfo.
              _tmpInfo = new VariantInfo(_tmpStock,_tmpBrivinixBox,_tmpQuantity,_tmpPromo);
            }
            // A row with no joined data still yields an item, carrying the reference and a null
            // VariantInfo.
            _item = new VariantReferenceInfo(_tmpRef,_tmpInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object goes back to its pool only when this callable is collected, since
      // every refresh of the LiveData reuses the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns LiveData holding one StockReferenceDetail for each joined row under the key, built
   * from the same five-table query and row mapping as observeReferenceLinks. Several matching rows
   * in the joined tables multiply the items. For example, 2 quantity rows and 2 active promotions
   * for one reference give 4 items.
   */
  @Override
  public LiveData<List<StockReferenceDetail>> observeReferenceGroups(final String key) {
    final String _sql = "\n"
            + "        SELECT reference_info.*, stock_info.*, stock_quantity_info.*, brivinix_box.*, promo_auto_info.*\n"
            + "        FROM reference_info\n"
            + "        LEFT JOIN stock_info          ON reference_info.reference_value = stock_info.variant_id_in_stock_info\n"
            + "        LEFT JOIN stock_quantity_info ON reference_info.reference_value = stock_quantity_info.variant_id_in_stock_quantity_info\n"
            + "        LEFT JOIN brivinix_box           ON reference_info.reference_value = brivinix_box.variant_id_in_brivinix_box\n"
            + "        LEFT JOIN promo_auto_info\n"
            + "            ON reference_info.reference_value = promo_auto_info.variant_id_promo_auto\n"
            + "            AND promo_auto_info.deleted_promo_auto = 0\n"
            + "            AND promo_auto_info.available_promo_auto > 0\n"
            + "        WHERE reference_info.reference_key = ?\n"
            + "    ";
    // One bound argument, the key. The query object stays held until the callable below is
    // finalized, because every invalidation re-runs it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null key matches nothing in reference_info, so the result is an empty list.
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    // Tracking all five joined tables means a change to promotions, schedules or quantities alone
    // also re-runs this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"reference_info","stock_info","stock_quantity_info","brivinix_box","promo_auto_info"}, false, new Callable<List<StockReferenceDetail>>() {
      @Override
      public List<StockReferenceDetail> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are fixed before the loop, and a missing column throws before the
          // first row is mapped.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "reference_value");
          final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_info");
          final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
          final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
          final int _cursorIndexOfOriginPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originPrice");
          final int _cursorIndexOfMinInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "minInCart");
          final int _cursorIndexOfMaxInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxInCart");
          final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
          final int _cursorIndexOfDisplayActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "displayActualPrice");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_stock_info");
          final int _cursorIndexOfModifiedAtWithMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_info");
          final int _cursorIndexOfStockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stockStatus");
          final int _cursorIndexOfAvailableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQuantity");
          // The numbered suffixes separate the repeated names: _1 columns come from
          // stock_quantity_info, _2 from brivinix_box and _3 from promo_auto_info.
          final int _cursorIndexOfVariantId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_quantity_info");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id_in_stock_quantity_info");
          final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_in_stock_quantity_info");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price_in_stock_quantity_info");
          final int _cursorIndexOfActualPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_price_in_stock_quantity_info");
          final int _cursorIndexOfSavingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_price_in_stock_quantity_info");
          final int _cursorIndexOfPromotionList = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_list_in_stock_quantity_info");
          final int _cursorIndexOfModifiedAtWithMillis_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_quantity_info");
          final int _cursorIndexOfScheduleId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id_in_brivinix_box");
          final int _cursorIndexOfCanceledOne = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled_one_in_brivinix_box");
          final int _cursorIndexOfVariantId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_brivinix_box");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_brivinix_box");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status_in_brivinix_box");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id_promo_auto");
          final int _cursorIndexOfVariantId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_promo_auto");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index_promo_auto");
          final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_promo_auto");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_promo_auto");
          final int _cursorIndexOfCouponValue = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_value_promo_auto");
          final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo_auto");
          final int _cursorIndexOfQuantityNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_needed_promo_auto");
          final int _cursorIndexOfQuantityCouponUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_coupon_used_promo_auto");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_promo_auto");
          final int _cursorIndexOfGiftIds = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_id_promo_auto");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_promo_auto");
          final int _cursorIndexOfAvailable_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo");
          // Exactly one item is added per row, so the presized capacity is the final size.
          final List<StockReferenceDetail> _result = new ArrayList<StockReferenceDetail>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StockReferenceDetail _item;
            final ReferenceInfo _tmpRef;
            final String _tmpKey;
            // The reference object is dropped only when both of its columns are NULL. Otherwise
            // each missing column becomes a null field.
            if (_cursor.isNull(_cursorIndexOfKey) && _cursor.isNull(_cursorIndexOfValue)) {
              _tmpRef = null;
            } else {
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              final String _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
              }
              _tmpRef = new ReferenceInfo(_tmpKey,_tmpValue);
            }
            final VariantInfo _tmpInfo;
            final StockInfo _tmpStock;
            // No joined variant column holds a value: the whole variant info is absent
            if (_cursor.isNull(_cursorIndexOfVariantId) && _cursor.isNull(_cursorIndexOfSku) && _cursor.isNull(_cursorIndexOfActualPrice) && _cursor.isNull(_cursorIndexOfOriginPrice) && _cursor.isNull(_cursorIndexOfMinInCart) && _cursor.isNull(_cursorIndexOfMaxInCart) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfDisplayActualPrice) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfModifiedAtWithMillis) && _cursor.isNull(_cursorIndexOfStockStatus) && _cursor.isNull(_cursorIndexOfAvailableQuantity) && _cursor.isNull(_cursorIndexOfVariantId_1) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfTotalPrice) && _cursor.isNull(_cursorIndexOfActualPrice_1) && _cursor.isNull(_cursorIndexOfSavingPrice) && _cursor.isNull(_cursorIndexOfPromotionList) && _cursor.isNull(_cursorIndexOfModifiedAtWithMillis_1) && _cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfCanceledOne) && _cursor.isNull(_cursorIndexOfVariantId_2) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfStatus) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantId_3) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfCouponValue) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfQuantityNeeded) && _cursor.isNull(_cursorIndexOfQuantityCouponUsed) && _cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfGiftIds) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfAvailable_1)) {
              // A reference with no match in any joined table still yields an item, whose
              // VariantInfo is null.
              _tmpInfo = null;
            } else {
              // The stock part is built whenever any joined table matched. If only another table
              // matched, the stock strings are null and its long fields read as 0 from the NULL
              // columns.
              final String _tmpVariantId;
              if (_cursor.isNull(_cursorIndexOfVariantId)) {
                _tmpVariantId = null;
              } else {
                _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
              }
              final String _tmpSku;
              if (_cursor.isNull(_cursorIndexOfSku)) {
                _tmpSku = null;
              } else {
                _tmpSku = _cursor.getString(_cursorIndexOfSku);
              }
              final long _tmpActualPrice;
              _tmpActualPrice = _cursor.getLong(_cursorIndexOfActualPrice);
              final long _tmpOriginPrice;
              _tmpOriginPrice = _cursor.getLong(_cursorIndexOfOriginPrice);
              final long _tmpMinInCart;
              _tmpMinInCart = _cursor.getLong(_cursorIndexOfMinInCart);
              final long _tmpMaxInCart;
              _tmpMaxInCart = _cursor.getLong(_cursorIndexOfMaxInCart);
              final Long _tmpDiscountPercentage;
              if (_cursor.isNull(_cursorIndexOfDiscountPercentage)) {
                _tmpDiscountPercentage = null;
              } else {
                _tmpDiscountPercentage = _cursor.getLong(_cursorIndexOfDiscountPercentage);
              }
              final Long _tmpDisplayActualPrice;
              if (_cursor.isNull(_cursorIndexOfDisplayActualPrice)) {
                _tmpDisplayActualPrice = null;
              } else {
                _tmpDisplayActualPrice = _cursor.getLong(_cursorIndexOfDisplayActualPrice);
              }
              final ItemKind _tmpType;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfType);
              }
              // The stored integer, or null, is handed to intToProductType, which decides the
              // resulting ItemKind.
              _tmpType = ReverseConverters.intToProductType(_tmp);
              final Date _tmpModifiedAtWithMillis;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfModifiedAtWithMillis)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAtWithMillis);
              }
              _tmpModifiedAtWithMillis = ReverseConverters.millisToDate(_tmp_1);
              final StockAvailability _tmpStockStatus;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfStockStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfStockStatus);
              }
              _tmpStockStatus = ReverseConverters.stringToStockStatus(_tmp_2);
              final long _tmpAvailableQuantity;
              _tmpAvailableQuantity = _cursor.getLong(_cursorIndexOfAvailableQuantity);
              // The arguments follow the constructor's order, not the read order: quantity goes
              // second, and status, type and time come last.
              _tmpStock = new StockInfo(_tmpVariantId,_tmpAvailableQuantity,_tmpSku,_tmpActualPrice,_tmpOriginPrice,_tmpMinInCart,_tmpMaxInCart,_tmpDiscountPercentage,_tmpDisplayActualPrice,_tmpStockStatus,_tmpType,_tmpModifiedAtWithMillis);
              final StockQuantityInfo _tmpQuantity;
              // Quantity data stays null when all eight stock_quantity_info columns are NULL,
              // meaning no quantity row matched this reference.
              if (_cursor.isNull(_cursorIndexOfVariantId_1) && _cursor.isNull(_cursorIndexOfProductId) && _cursor.isNull(_cursorIndexOfQuantity) && _cursor.isNull(_cursorIndexOfTotalPrice) && _cursor.isNull(_cursorIndexOfActualPrice_1) && _cursor.isNull(_cursorIndexOfSavingPrice) && _cursor.isNull(_cursorIndexOfPromotionList) && _cursor.isNull(_cursorIndexOfModifiedAtWithMillis_1)) {
                _tmpQuantity = null;
              } else {
                final String _tmpVariantId_1;
                if (_cursor.isNull(_cursorIndexOfVariantId_1)) {
                  _tmpVariantId_1 = null;
                } else {
                  _tmpVariantId_1 = _cursor.getString(_cursorIndexOfVariantId_1);
                }
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                  _tmpProductId = null;
                } else {
                  _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                final long _tmpQuantity_1;
                // A primitive long, so a NULL quantity column would read as 0 inside an otherwise
                // present quantity object.
                _tmpQuantity_1 = _cursor.getLong(_cursorIndexOfQuantity);
                final Integer _tmpTotalPrice;
                if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                  _tmpTotalPrice = null;
                } else {
                  _tmpTotalPrice = _cursor.getInt(_cursorIndexOfTotalPrice);
                }
                final Integer _tmpActualPrice_1;
                if (_cursor.isNull(_cursorIndexOfActualPrice_1)) {
                  _tmpActualPrice_1 = null;
                } else {
                  _tmpActualPrice_1 = _cursor.getInt(_cursorIndexOfActualPrice_1);
                }
                final Integer _tmpSavingPrice;
                if (_cursor.isNull(_cursorIndexOfSavingPrice)) {
                  _tmpSavingPrice = null;
                } else {
                  _tmpSavingPrice = _cursor.getInt(_cursorIndexOfSavingPrice);
                }
                final List<Promotion> _tmpPromotionList;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfPromotionList)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfPromotionList);
                }
                // The JSON promotion list text becomes a list of Promotion entries, and a NULL
                // column is passed to the converter as null.
                _tmpPromotionList = ReverseConverters.jsonToItemList(_tmp_3);
                final Date _tmpModifiedAtWithMillis_1;
                final Long _tmp_4;
                if (_cursor.isNull(_cursorIndexOfModifiedAtWithMillis_1)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getLong(_cursorIndexOfModifiedAtWithMillis_1);
                }
                _tmpModifiedAtWithMillis_1 = ReverseConverters.millisToDate(_tmp_4);
                _tmpQuantity = new StockQuantityInfo(_tmpVariantId_1,_tmpProductId,_tmpQuantity_1,_tmpTotalPrice,_tmpActualPrice_1,_tmpSavingPrice,_tmpPromotionList,_tmpModifiedAtWithMillis_1);
              }
              final BrivinixBoxScheduleInfo _tmpBrivinixBox;
              // Null only on a full miss of the brivinix_box join.
              if (_cursor.isNull(_cursorIndexOfScheduleId) && _cursor.isNull(_cursorIndexOfCanceledOne) && _cursor.isNull(_cursorIndexOfVariantId_2) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfStatus)) {
                _tmpBrivinixBox = null;
              } else {
                final String _tmpScheduleId;
                if (_cursor.isNull(_cursorIndexOfScheduleId)) {
                  _tmpScheduleId = null;
                } else {
                  _tmpScheduleId = _cursor.getString(_cursorIndexOfScheduleId);
                }
                final Boolean _tmpCanceledOne;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfCanceledOne)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfCanceledOne);
                }
                // NULL stays null, 0 gives false, and any other stored integer gives true. A null
                // therefore marks an unknown cancel state rather than a false one.
                _tmpCanceledOne = _tmp_5 == null ? null : _tmp_5 != 0;
                final String _tmpVariantId_2;
                if (_cursor.isNull(_cursorIndexOfVariantId_2)) {
                  _tmpVariantId_2 = null;
                } else {
                  _tmpVariantId_2 = _cursor.getString(_cursorIndexOfVariantId_2);
                }
                final BrivinixBoxScheduleType _tmpType_1;
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfType_1)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfType_1);
                }
                // Schedule type and status text go through their own converters, each of which is
                // also given null for a NULL column.
                _tmpType_1 = ReverseConverters.stringToScheduleType(_tmp_6);
                final BrivinixBoxScheduleStatus _tmpStatus;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfStatus);
                }
                _tmpStatus = ReverseConverters.stringToScheduleStatus(_tmp_7);
                _tmpBrivinixBox = new BrivinixBoxScheduleInfo(_tmpScheduleId,_tmpCanceledOne,_tmpVariantId_2,_tmpType_1,_tmpStatus);
              }
              final PromoAutoInfo _tmpPromo;
              // With all thirteen promotion columns NULL, the promotion is null. Any non-NULL
              // column means an active promotion row joined.
              if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfVariantId_3) && _cursor.isNull(_cursorIndexOfIndex) && _cursor.isNull(_cursorIndexOfType_2) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfCouponValue) && _cursor.isNull(_cursorIndexOfAvailable) && _cursor.isNull(_cursorIndexOfQuantityNeeded) && _cursor.isNull(_cursorIndexOfQuantityCouponUsed) && _cursor.isNull(_cursorIndexOfLimit) && _cursor.isNull(_cursorIndexOfGiftIds) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfAvailable_1)) {
                _tmpPromo = null;
              } else {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _tmpId = null;
                } else {
                  _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpVariantId_3;
                if (_cursor.isNull(_cursorIndexOfVariantId_3)) {
                  _tmpVariantId_3 = null;
                } else {
                  _tmpVariantId_3 = _cursor.getString(_cursorIndexOfVariantId_3);
                }
                final int _tmpIndex;
                // A NULL index column reads as 0 here, because the field is a primitive int.
                _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                final PromoType _tmpType_2;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfType_2)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfType_2);
                }
                _tmpType_2 = ReverseConverters.stringToCategory(_tmp_8);
                final PromoValueUnitKind _tmpUnit;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfUnit);
                }
                _tmpUnit = ReverseConverters.stringToUnit(_tmp_9);
                final Integer _tmpCouponValue;
                if (_cursor.isNull(_cursorIndexOfCouponValue)) {
                  _tmpCouponValue = null;
                } else {
                  _tmpCouponValue = _cursor.getInt(_cursorIndexOfCouponValue);
                }
                final Integer _tmpAvailable;
                if (_cursor.isNull(_cursorIndexOfAvailable)) {
                  _tmpAvailable = null;
                } else {
                  _tmpAvailable = _cursor.getInt(_cursorIndexOfAvailable);
                }
                final Integer _tmpQuantityNeeded;
                if (_cursor.isNull(_cursorIndexOfQuantityNeeded)) {
                  _tmpQuantityNeeded = null;
                } else {
                  _tmpQuantityNeeded = _cursor.getInt(_cursorIndexOfQuantityNeeded);
                }
                final Integer _tmpQuantityCouponUsed;
                if (_cursor.isNull(_cursorIndexOfQuantityCouponUsed)) {
                  _tmpQuantityCouponUsed = null;
                } else {
                  _tmpQuantityCouponUsed = _cursor.getInt(_cursorIndexOfQuantityCouponUsed);
                }
                final Integer _tmpLimit;
                if (_cursor.isNull(_cursorIndexOfLimit)) {
                  _tmpLimit = null;
                } else {
                  _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
                }
                final List<String> _tmpGiftIds;
                final String _tmp_10;
                if (_cursor.isNull(_cursorIndexOfGiftIds)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getString(_cursorIndexOfGiftIds);
                }
                // jsonToStringList turns the stored JSON text into the promotion's list of gift
                // ids.
                _tmpGiftIds = ReverseConverters.jsonToStringList(_tmp_10);
                final boolean _tmpDeleted;
                final int _tmp_11;
                _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
                // The join kept only rows with deleted_promo_auto = 0, so every joined promotion
                // maps deleted to false.
                _tmpDeleted = _tmp_11 != 0;
                final boolean _tmpAvailable_1;
                final int _tmp_12;
                _tmp_12 = _cursor.getInt(_cursorIndexOfAvailable_1);
                // 0 or NULL map to false, and any other stored value maps to true.
                _tmpAvailable_1 = _tmp_12 != 0;
                _tmpPromo = new PromoAutoInfo(_tmpId,_tmpVariantId_3,_tmpIndex,_tmpType_2,_tmpUnit,_tmpCouponValue,_tmpAvailable,_tmpQuantityNeeded,_tmpQuantityCouponUsed,_tmpLimit,_tmpGiftIds,_tmpDeleted,_tmpAvailable_1);
              }
              // The four parts go in as stock, box schedule, quantity, promotion, and only stock
              // is always set.
              _tmpInfo = new VariantInfo(_tmpStock,_tmpBrivinixBox,_tmpQuantity,_tmpPromo);
            }
            // Each item holds the reference and its grouped variant data, which is null when
            // nothing joined.
            _item = new StockReferenceDetail(_tmpRef,_tmpInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when this callable is collected, because the LiveData re-runs the same
        // bound statement on every invalidation.
        _statement.release();
      }
    });
  }

  /**
   * Inserts the whole list in one transaction, so either every non-conflicting row is committed
   * or, if an insert throws, none are. An empty list opens and commits a transaction that changes
   * nothing.
   */
  @Override
  public void insertReferences(final List<ReferenceInfo> items) {
    // Rejects this blocking call while a suspending Room transaction is active, before any
    // transaction is begun here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the adapter's INSERT OR IGNORE once for each item, in list order. A
      // conflicting row is skipped without an error, so the caller gets no sign of which items
      // were dropped.
      __insertionAdapterOfReferenceInfo.insert(items);
      // Reached only when every insert returned normally. An exception skips this call and
      // endTransaction then rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base-class replaceReferences inside one transaction on this database, so all of its
   * writes commit together or, if any step throws, roll back together.
   */
  @Override
  public void replaceReferences(final String key, final List<ReferenceInfo> items) {
    __db.beginTransaction();
    try {
      // Any exception from the base method propagates after the finally block has closed the
      // transaction.
      super.replaceReferences(key, items);
      // Marks the transaction for commit only after the base method returns normally. Without this
      // call, endTransaction would roll back even a successful replacement.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on every path, so the transaction begun above never stays open after
      // this method returns.
      __db.endTransaction();
    }
  }
}
