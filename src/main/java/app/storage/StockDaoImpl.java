/*
 * Stores and reads stock rows, per-variant stock quantities, box schedule entries and string
 * key-value pairs in a Room database, as the concrete implementation of StockInfoDao. The
 * constructor builds one insert adapter per table and a few shared delete statements. Each insert
 * adapter turns an entity into an INSERT OR REPLACE, using TypeConverters for dates, enums and
 * JSON lists. Query methods do the reverse: they find cursor columns by name, read each one with a
 * null check and rebuild the entities through ReverseConverters. Reads come in three forms:
 * blocking calls that assert they are off the main thread, Flowable and LiveData streams that
 * rerun when stock_quantity_info changes, and a one-shot Single. Each write method wraps its
 * statement in a transaction on the shared database handle.
 */
package app.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model2.ArticleVariant;

import com.sylatra.data.type.BrivinixBoxScheduleStatus;
import com.sylatra.data.type.BrivinixBoxScheduleType;

import com.google.common.base.Optional;

import app.converters.ReverseConverters;
import app.converters.TypeConverters;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.data.model.VariantInfo;

import app.model.product.BrivinixBoxScheduleInfo;
import app.model.product.PromoAutoInfo;
import app.model.product.StockInfo;
import app.model.product.StockQuantityInfo;
import app.model.product.StringKeyValue;

/**
 * Supplies the SQL for the abstract members of StockInfoDao, and wraps two inherited methods
 * (toStockInfoList and insertStockInfo) in transactions. Its only state is the database handle
 * plus statement holders that are built once in the constructor and reused by every call, so one
 * instance can serve the whole database.
 */
public final class StockDaoImpl extends StockInfoDao {

    /**
     * Single handle used for queries, transactions, invalidation tracking and the main-thread
     * check. Every adapter and shared statement below is bound to this same instance, so
     * transactions opened here cover their writes too.
     */
    private final RoomDatabase database;
    /**
     * Writes StockQuantityInfo entities into stock_quantity_info. Because the SQL is INSERT OR
     * REPLACE, a row whose key collides with an existing one replaces it instead of failing.
     */
    private final EntityInsertionAdapter<StockQuantityInfo> stockQuantityInfoInsertionAdapter;
    /**
     * Writes StockInfo entities into stock_info with replace-on-conflict, so re-inserting a
     * variant overwrites its previous row.
     */
    private final EntityInsertionAdapter<StockInfo> stockInfoInsertionAdapter;
    /**
     * Writes BrivinixBoxScheduleInfo entities into brivinix_box with replace-on-conflict
     * semantics.
     */
    private final EntityInsertionAdapter<BrivinixBoxScheduleInfo> brivinixBoxInsertionAdapter;
    /**
     * Writes StringKeyValue entities into string_key_value with replace-on-conflict, so a later
     * write for the same key overwrites the stored value.
     */
    private final EntityInsertionAdapter<StringKeyValue> stringKeyValueInsertionAdapter;
    /**
     * Reusable statement that empties stock_quantity_info. clearBoxSchedules acquires it and then
     * releases it.
     */
    private final SharedSQLiteStatement deleteStockQuantityStatement;
    /**
     * Reusable statement that empties brivinix_box. clearStockInfo acquires it and then releases
     * it.
     */
    private final SharedSQLiteStatement deleteBrivinixBoxStatement;
    /**
     * Reusable statement that removes string_key_value rows whose key starts with BoxSchedule.
     */
    private final SharedSQLiteStatement deleteBoxScheduleStatement;

    /**
     * Only builds the statement holders; no SQL runs here. Each anonymous class supplies its SQL
     * text through createQuery and, for the inserts, a bind method that fills the placeholders in
     * column order.
     */
    public StockDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.stockQuantityInfoInsertionAdapter = new EntityInsertionAdapter<StockQuantityInfo>(database) {
            @Override
            public String createQuery() {
                // The column list order defines bind indexes 1 to 8. The entity's min quantity
                // goes into total_price_in_stock_quantity_info and its max quantity into
                // actual_price_in_stock_quantity_info. Every reader maps those same two columns
                // back to min and max, so the two sides must be changed together or the values
                // will swap.
                return "INSERT OR REPLACE INTO `stock_quantity_info` (`variant_id_in_stock_quantity_info`,`product_id_in_stock_quantity_info`,`quantity_in_stock_quantity_info`,`total_price_in_stock_quantity_info`,`actual_price_in_stock_quantity_info`,`saving_price_in_stock_quantity_info`,`promotion_list_in_stock_quantity_info`,`modified_at_in_stock_quantity_info`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StockQuantityInfo value) {
                // Nullable values go through bindNull, because bindString and bindLong take only
                // real values. The same null branch repeats for every nullable property below.
                if (value.getVariantId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getVariantId());
                }
                if (value.getProductId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getProductId());
                }
                // Quantity is a primitive, so it is always bound. Zero or negative values are
                // stored as given, but every reader that filters on quantity > 0 will skip such
                // rows; for example, a row saved with quantity 0 never appears in
                // observeBoxSchedules.
                statement.bindLong(3, value.getQuantity());
                if (value.getMinQuantity() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.getMinQuantity());
                }
                if (value.getMaxQuantity() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.getMaxQuantity());
                }
                if (value.getSavingPrice() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.getSavingPrice());
                }
                // Promotions are stored as JSON text produced by TypeConverters. When the
                // converter returns null, the column is NULL, and readers pass that NULL back
                // through ReverseConverters.jsonToItemList.
                String _tmp = TypeConverters.INSTANCE.itemListToJson(value.getPromotions());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                // The modification date is stored as epoch milliseconds, or as NULL when the
                // converter gives null. The box-schedule readers sort by this column, newest
                // first.
                Long _tmp_1 = TypeConverters.INSTANCE.dateToMillis(value.getModifiedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, _tmp_1);
                }
            }
        };
        this.stockInfoInsertionAdapter = new EntityInsertionAdapter<StockInfo>(database) {
            @Override
            public String createQuery() {
                // Column order defines bind indexes 1 to 12. Several entity properties land in
                // columns with different names: listPrice goes to originPrice, specialPrice to
                // discountPercentage, and promoPrice to displayActualPrice. The readers map those
                // columns back to the same properties.
                return "INSERT OR REPLACE INTO `stock_info` (`variant_id_in_stock_info`,`sku`,`actualPrice`,`originPrice`,`minInCart`,`maxInCart`,`discountPercentage`,`displayActualPrice`,`type_in_stock_info`,`modified_at_in_stock_info`,`stockStatus`,`availableQuantity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StockInfo value) {
                if (value.getVariantId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getVariantId());
                }
                if (value.getSku() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getSku());
                }
                // These four prices and cart limits are primitives, so they are always bound, with
                // no NULL branch.
                statement.bindLong(3, value.getActualPrice());
                statement.bindLong(4, value.getListPrice());
                statement.bindLong(5, value.getMinInCart());
                statement.bindLong(6, value.getMaxInCart());
                if (value.getSpecialPrice() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.getSpecialPrice());
                }
                if (value.getPromoPrice() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.getPromoPrice());
                }
                // The product type enum is stored as an integer chosen by TypeConverters. A null
                // result, for example from a null type, leaves the column NULL.
                Integer _tmp = TypeConverters.INSTANCE.productTypeToInt(value.getType());
                if (_tmp == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, _tmp);
                }
                // Stored as epoch milliseconds, or NULL when the entity has no date.
                Long _tmp_1 = TypeConverters.INSTANCE.dateToMillis(value.getModifiedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, _tmp_1);
                }
                // Stock availability is stored as a string and read back with
                // ReverseConverters.stringToStockStatus. The two converters must agree on the
                // spelling, or read-back yields a different status.
                String _tmp_2 = TypeConverters.INSTANCE.stockStatusToString(value.getStockStatus());
                if (_tmp_2 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_2);
                }
                // Available quantity is the last column written, even though the StockInfo
                // constructor used by readers takes it as its second argument.
                statement.bindLong(12, value.getAvailableQuantity());
            }
        };
        this.brivinixBoxInsertionAdapter = new EntityInsertionAdapter<BrivinixBoxScheduleInfo>(database) {
            @Override
            public String createQuery() {
                // Column order defines bind indexes 1 to 5. The entity's selected flag is stored
                // in canceled_one_in_brivinix_box, and every reader maps that column back to
                // selected.
                return "INSERT OR REPLACE INTO `brivinix_box` (`schedule_id_in_brivinix_box`,`canceled_one_in_brivinix_box`,`variant_id_in_brivinix_box`,`type_in_brivinix_box`,`status_in_brivinix_box`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, BrivinixBoxScheduleInfo value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                // A nullable Boolean becomes three-state SQL: true becomes 1, false becomes 0 and
                // null becomes NULL. Readers turn any nonzero value back into true, and NULL back
                // into null.
                Integer _tmp;
                if (value.getSelected() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getSelected() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, _tmp);
                }
                // Variant ID is the join key that getAllRequests and findRequestsByIds use to
                // attach a schedule to a stock row. A NULL here means the row can never join.
                if (value.getVariantId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getVariantId());
                }
                // The schedule type is stored as a string. observeItemsByTypeStatus filters on the
                // output of this same converter, so changing its spelling would hide previously
                // stored rows from that query.
                String _tmp_1 = TypeConverters.INSTANCE.scheduleTypeToString(value.getType());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmp_1);
                }
                // The schedule status is stored as a string, with the same consistency requirement
                // as the type column for observeItemsByTypeStatus.
                String _tmp_2 = TypeConverters.INSTANCE.scheduleStatusToString(value.getStatus());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
            }
        };
        this.stringKeyValueInsertionAdapter = new EntityInsertionAdapter<StringKeyValue>(database) {
            @Override
            public String createQuery() {
                // Column order defines bind indexes 1 to 4. Replace-on-conflict lets insertRequest
                // overwrite the value stored for an existing key.
                return "INSERT OR REPLACE INTO `string_key_value` (`string_key`,`string_value`,`is_belong_to_user`,`modified_at_in_string_key_value`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, StringKeyValue value) {
                if (value.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getKey());
                }
                // A null value is stored as SQL NULL rather than as an empty string.
                if (value.getValue() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getValue());
                }
                // isEnabled is a primitive, so is_belong_to_user always receives 0 or 1 and never
                // NULL.
                final int _tmp = value.isEnabled() ? 1 : 0;
                statement.bindLong(3, _tmp);
                // The modification date is stored as milliseconds, or as NULL when the entity has
                // none.
                Long _tmp_1 = TypeConverters.INSTANCE.dateToMillis(value.getModifiedAt());
                if (_tmp_1 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, _tmp_1);
                }
            }
        };
        this.deleteStockQuantityStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so each execution removes every row of stock_quantity_info.
                // That empties the data behind the box-schedule streams.
                return "\n        DELETE FROM stock_quantity_info";
            }
        };
        this.deleteBrivinixBoxStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so each execution removes every brivinix_box row.
                return "DELETE FROM brivinix_box";
            }
        };
        this.deleteBoxScheduleStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Prefix match on the key. SQLite's LIKE ignores ASCII case by default, so keys
                // such as boxschedule_x are removed as well.
                return "\n        DELETE FROM string_key_value WHERE string_key LIKE 'BoxSchedule%'\n        ";
            }
        };
    }

    /**
     * Returns the shared immutable empty list, so callers that try to add to it get an
     * UnsupportedOperationException.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    /**
     * Returns a stream that runs the query on subscription and again whenever stock_quantity_info
     * is invalidated by a write through this database. Each emission is a freshly built list.
     */
    @Override
    public Flowable<List<StockQuantityInfo>> observeBoxSchedules() {
        // Keeps only rows with a positive quantity, newest first. SQLite treats NULL as the
        // smallest value, so rows with no modification time come last under DESC ordering.
        final String _sql = "\n        SELECT * FROM stock_quantity_info\n        WHERE quantity_in_stock_quantity_info > 0\n        ORDER BY modified_at_in_stock_quantity_info DESC";
        // Takes a pooled query with zero arguments. The same query object serves every rerun of
        // the callable and goes back to the pool only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array is what ties reruns to data changes. A query reading more tables
        // would need them listed here too, or changes to those tables would not trigger a new
        // emission. The false flag means the read is not wrapped in a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"stock_quantity_info"}, new Callable<List<StockQuantityInfo>>() {
            @Override
            public List<StockQuantityInfo> call() throws Exception {
                // The cursor is closed in the finally block, so a failure during mapping cannot
                // leak it.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name rather than position, so column order in the table
                    // does not matter. A renamed or missing column throws here instead of
                    // returning wrong data.
                    final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_quantity_info");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id_in_stock_quantity_info");
                    final int _cursorIndexOfQuantityInStockQuantityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_in_stock_quantity_info");
                    // The column named total_price feeds the entity's min quantity, matching how
                    // the insert adapter writes it.
                    final int _cursorIndexOfMinQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price_in_stock_quantity_info");
                    final int _cursorIndexOfMaxQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_price_in_stock_quantity_info");
                    final int _cursorIndexOfSavingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_price_in_stock_quantity_info");
                    final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_list_in_stock_quantity_info");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_quantity_info");
                    // Presizing to the row count avoids regrowth; an empty result gives an empty
                    // list, not null.
                    final List<StockQuantityInfo> _result = new ArrayList<StockQuantityInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StockQuantityInfo _item;
                        final String _tmpVariantId;
                        if (_cursor.isNull(_cursorIndexOfVariantId)) {
                            _tmpVariantId = null;
                        } else {
                            _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
                        }
                        final String _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        }
                        final long _tmpQuantity;
                        // Quantity is read as a primitive. Only rows passing the quantity > 0
                        // filter reach this loop, so it is at least 1 here.
                        _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantityInStockQuantityInfo);
                        final Integer _tmpMinQuantity;
                        if (_cursor.isNull(_cursorIndexOfMinQuantity)) {
                            _tmpMinQuantity = null;
                        } else {
                            // Each nullable integer column becomes a boxed Integer, so NULL stays
                            // null instead of turning into 0.
                            _tmpMinQuantity = _cursor.getInt(_cursorIndexOfMinQuantity);
                        }
                        final Integer _tmpMaxQuantity;
                        if (_cursor.isNull(_cursorIndexOfMaxQuantity)) {
                            _tmpMaxQuantity = null;
                        } else {
                            _tmpMaxQuantity = _cursor.getInt(_cursorIndexOfMaxQuantity);
                        }
                        final Integer _tmpSavingPrice;
                        if (_cursor.isNull(_cursorIndexOfSavingPrice)) {
                            _tmpSavingPrice = null;
                        } else {
                            _tmpSavingPrice = _cursor.getInt(_cursorIndexOfSavingPrice);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfPromotions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPromotions);
                        }
                        final List<StockQuantityInfo.Promotion> _tmpPromotions;
                        // The JSON text, or null, is handed to the converter. Whatever the
                        // converter returns for null becomes the entity's promotion list.
                        _tmpPromotions = ReverseConverters.jsonToItemList(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        final Date _tmpModifiedAt;
                        // Converts stored milliseconds back to a Date; a NULL column passes null
                        // to the converter.
                        _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                        // Argument order matches the entity constructor, with min and max taken
                        // from the total_price and actual_price columns respectively.
                        _item = new StockQuantityInfo(_tmpVariantId,_tmpProductId,_tmpQuantity,_tmpMinQuantity,_tmpMaxQuantity,_tmpSavingPrice,_tmpPromotions,_tmpModifiedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this callable is garbage-collected, so it
            // stays held for as long as the stream object is reachable.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * LiveData counterpart of observeBoxSchedules, with the same query and row mapping. The query
     * runs while the LiveData has active observers, and reruns on changes to stock_quantity_info.
     */
    @Override
    public LiveData<List<StockQuantityInfo>> observeBoxSchedulesLive() {
        // Same filter and ordering as the Flowable version. Changes should be kept in step between
        // the two so both kinds of observer see the same rows.
        final String _sql = "\n        SELECT * FROM stock_quantity_info\n        WHERE quantity_in_stock_quantity_info > 0\n        ORDER BY modified_at_in_stock_quantity_info DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list drives invalidation, and the false flag means no transaction wraps the
        // read.
        return database.getInvalidationTracker().createLiveData(new String[]{"stock_quantity_info"}, false, new Callable<List<StockQuantityInfo>>() {
            @Override
            public List<StockQuantityInfo> call() throws Exception {
                // The mapping below repeats observeBoxSchedules column for column.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_quantity_info");
                    final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id_in_stock_quantity_info");
                    final int _cursorIndexOfQuantityInStockQuantityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_in_stock_quantity_info");
                    // total_price feeds min quantity and actual_price feeds max quantity, as in
                    // the insert adapter.
                    final int _cursorIndexOfMinQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price_in_stock_quantity_info");
                    final int _cursorIndexOfMaxQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_price_in_stock_quantity_info");
                    final int _cursorIndexOfSavingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_price_in_stock_quantity_info");
                    final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_list_in_stock_quantity_info");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_quantity_info");
                    // An empty table yields an empty list, so observers get an empty list rather
                    // than null.
                    final List<StockQuantityInfo> _result = new ArrayList<StockQuantityInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final StockQuantityInfo _item;
                        final String _tmpVariantId;
                        if (_cursor.isNull(_cursorIndexOfVariantId)) {
                            _tmpVariantId = null;
                        } else {
                            _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
                        }
                        final String _tmpProductId;
                        if (_cursor.isNull(_cursorIndexOfProductId)) {
                            _tmpProductId = null;
                        } else {
                            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                        }
                        final long _tmpQuantity;
                        _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantityInStockQuantityInfo);
                        final Integer _tmpMinQuantity;
                        if (_cursor.isNull(_cursorIndexOfMinQuantity)) {
                            _tmpMinQuantity = null;
                        } else {
                            _tmpMinQuantity = _cursor.getInt(_cursorIndexOfMinQuantity);
                        }
                        final Integer _tmpMaxQuantity;
                        if (_cursor.isNull(_cursorIndexOfMaxQuantity)) {
                            _tmpMaxQuantity = null;
                        } else {
                            _tmpMaxQuantity = _cursor.getInt(_cursorIndexOfMaxQuantity);
                        }
                        final Integer _tmpSavingPrice;
                        if (_cursor.isNull(_cursorIndexOfSavingPrice)) {
                            _tmpSavingPrice = null;
                        } else {
                            _tmpSavingPrice = _cursor.getInt(_cursorIndexOfSavingPrice);
                        }
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfPromotions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfPromotions);
                        }
                        final List<StockQuantityInfo.Promotion> _tmpPromotions;
                        // Promotions are decoded from JSON text by the reverse converter.
                        _tmpPromotions = ReverseConverters.jsonToItemList(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        final Date _tmpModifiedAt;
                        _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                        // Builds the entity in constructor order; the list keeps the newest-first
                        // order from the query.
                        _item = new StockQuantityInfo(_tmpVariantId,_tmpProductId,_tmpQuantity,_tmpMinQuantity,_tmpMaxQuantity,_tmpSavingPrice,_tmpPromotions,_tmpModifiedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room once this callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the total quantity across all rows with a positive quantity, recomputed whenever
     * stock_quantity_info changes.
     */
    @Override
    public LiveData<Long> observeLastUpdateLive() {
        // SUM over the rows left by the filter. For example, quantities 3, 0 and 2 give 5. When no
        // row qualifies, SQL's SUM yields NULL, so the LiveData value is null rather than 0.
        final String _sql = "\n        SELECT SUM(quantity_in_stock_quantity_info) FROM stock_quantity_info\n        WHERE quantity_in_stock_quantity_info > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reruns when stock_quantity_info changes, the same trigger as the box-schedule streams.
        return database.getInvalidationTracker().createLiveData(new String[]{"stock_quantity_info"}, false, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final Long _result;
                    // An aggregate always produces one row, so the moveToFirst branch is taken.
                    // The isNull check is what turns an empty set into null.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getLong(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocking lookup that returns the stored quantity for one variant. There is no quantity > 0
     * filter here, so a stored 0 comes back as 0. It returns null when no row matches.
     */
    @Override
    public Long findLastUpdated(String variantId) {
        // With no ORDER BY or LIMIT, if several rows share the variant ID, the first row the
        // cursor yields is used.
        final String _sql = "\n        SELECT quantity_in_stock_quantity_info FROM stock_quantity_info\n        WHERE variant_id_in_stock_quantity_info = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null ID is bound as NULL. In SQL, "= NULL" never matches, so the result is null.
        if (variantId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, variantId);
        }
        // Throws IllegalStateException if called on the main thread, unless the database allows
        // main-thread queries. Callers must run this on a background thread.
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    _result = null;
                } else {
                    _result = _cursor.getLong(0);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even when
            // reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking read of stock_info rows whose variant ID is in the given list. Rows come back in
     * whatever order SQLite yields them, not in list order.
     */
    @Override
    public List<StockInfo> findStockInfoByIds(List<String> variantIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // The SQL is built at call time because the number of placeholders depends on the list
        // size.
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT * FROM stock_info");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE stock_info.variant_id_in_stock_info IN(");
        // One placeholder per element; for example, three IDs give IN(?,?,?). Calling size() means
        // a null list throws before any SQL runs.
        final int _inputSize = variantIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size, since the query has no other parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        // Arguments bind from index 1 in list order. A null element binds NULL and matches
        // nothing. A duplicated ID adds no extra rows, because IN tests membership.
        for (String _item : variantIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Must run off the main thread; see the same check in findLastUpdated.
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_info");
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
            // originPrice, discountPercentage and displayActualPrice map to list, special and
            // promo price respectively, matching the insert adapter.
            final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originPrice");
            final int _cursorIndexOfMinInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "minInCart");
            final int _cursorIndexOfMaxInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxInCart");
            final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
            final int _cursorIndexOfPromoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "displayActualPrice");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_stock_info");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_info");
            final int _cursorIndexOfStockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stockStatus");
            final int _cursorIndexOfAvailableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQuantity");
            final List<StockInfo> _result = new ArrayList<StockInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StockInfo _item_1;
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
                // Prices and cart limits are primitives, so a NULL in these columns would read as
                // 0.
                _tmpActualPrice = _cursor.getLong(_cursorIndexOfActualPrice);
                final long _tmpListPrice;
                _tmpListPrice = _cursor.getLong(_cursorIndexOfListPrice);
                final long _tmpMinInCart;
                _tmpMinInCart = _cursor.getLong(_cursorIndexOfMinInCart);
                final long _tmpMaxInCart;
                _tmpMaxInCart = _cursor.getLong(_cursorIndexOfMaxInCart);
                final Long _tmpSpecialPrice;
                if (_cursor.isNull(_cursorIndexOfSpecialPrice)) {
                    _tmpSpecialPrice = null;
                } else {
                    _tmpSpecialPrice = _cursor.getLong(_cursorIndexOfSpecialPrice);
                }
                final Long _tmpPromoPrice;
                if (_cursor.isNull(_cursorIndexOfPromoPrice)) {
                    _tmpPromoPrice = null;
                } else {
                    _tmpPromoPrice = _cursor.getLong(_cursorIndexOfPromoPrice);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfType);
                }
                final StockQuantityInfo.ItemKind _tmpType;
                // The stored integer goes back to an item-kind enum through the reverse converter;
                // a NULL column passes null.
                _tmpType = ReverseConverters.intToProductType(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                final Date _tmpModifiedAt;
                _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                final StockInfo.StockAvailability _tmpStockStatus;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStockStatus)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStockStatus);
                }
                // The stored string goes back to a stock availability value, and a NULL column
                // passes null to the converter.
                _tmpStockStatus = ReverseConverters.stringToStockStatus(_tmp_2);
                final long _tmpAvailableQuantity;
                _tmpAvailableQuantity = _cursor.getLong(_cursorIndexOfAvailableQuantity);
                // The constructor takes available quantity second and type and date last, unlike
                // the column order in the insert adapter.
                _item_1 = new StockInfo(_tmpVariantId,_tmpAvailableQuantity,_tmpSku,_tmpActualPrice,_tmpListPrice,_tmpMinInCart,_tmpMaxInCart,_tmpSpecialPrice,_tmpPromoPrice,_tmpStockStatus,_tmpType,_tmpModifiedAt);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking read that joins every stock row with its quantity, schedule and promotion rows and
     * returns one VariantInfo per joined row. If a variant has several matching schedule or
     * promotion rows, the LEFT JOINs repeat its stock row once per combination.
     */
    @Override
    public List<VariantInfo> getAllRequests() {
        // The WHERE test on quantity discards stock rows with no quantity row, because comparing
        // NULL with 0 is not true. The promo join keeps only promotions not marked deleted and
        // with a positive available count. A promotion failing either test leaves its columns NULL
        // rather than dropping the stock row.
        final String _sql = "\n        SELECT stock_info.*, stock_quantity_info.*, brivinix_box.*, promo_auto_info.* FROM stock_info\n        LEFT JOIN stock_quantity_info ON stock_info.variant_id_in_stock_info = stock_quantity_info.variant_id_in_stock_quantity_info\n        LEFT JOIN brivinix_box           ON stock_info.variant_id_in_stock_info = brivinix_box.variant_id_in_brivinix_box\n        LEFT JOIN promo_auto_info\n            ON stock_info.variant_id_in_stock_info = promo_auto_info.variant_id_promo_auto\n            AND promo_auto_info.deleted_promo_auto = 0\n            AND promo_auto_info.available_promo_auto > 0\n        WHERE stock_quantity_info.quantity_in_stock_quantity_info > 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Must be called off the main thread.
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column names differ across the four tables, for example variant_id_in_stock_info
            // versus variant_id_in_stock_quantity_info. That lets each name resolve to exactly one
            // column of the combined row.
            final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_info");
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
            final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originPrice");
            final int _cursorIndexOfMinInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "minInCart");
            final int _cursorIndexOfMaxInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxInCart");
            final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
            final int _cursorIndexOfPromoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "displayActualPrice");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_stock_info");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_info");
            final int _cursorIndexOfStockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stockStatus");
            final int _cursorIndexOfAvailableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQuantity");
            final int _cursorIndexOfVariantId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_quantity_info");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id_in_stock_quantity_info");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_in_stock_quantity_info");
            // Indexes are named after the columns, but total_price and actual_price later feed the
            // quantity entity's min and max.
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price_in_stock_quantity_info");
            final int _cursorIndexOfActualPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_price_in_stock_quantity_info");
            final int _cursorIndexOfSavingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_price_in_stock_quantity_info");
            final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_list_in_stock_quantity_info");
            final int _cursorIndexOfModifiedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_quantity_info");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id_in_brivinix_box");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled_one_in_brivinix_box");
            final int _cursorIndexOfVariantId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_brivinix_box");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_brivinix_box");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status_in_brivinix_box");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_promo_auto");
            final int _cursorIndexOfVariantId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_promo_auto");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index_promo_auto");
            final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_promo_auto");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_promo_auto");
            final int _cursorIndexOfCouponValue = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_value_promo_auto");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo_auto");
            final int _cursorIndexOfQuantityNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_needed_promo_auto");
            final int _cursorIndexOfQuantityCouponUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_coupon_used_promo_auto");
            final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_promo_auto");
            final int _cursorIndexOfGiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_id_promo_auto");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_promo_auto");
            final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo");
            // Sized to the joined row count, which can exceed the number of stock rows when joins
            // multiply.
            final List<VariantInfo> _result = new ArrayList<VariantInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VariantInfo _item;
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
                final long _tmpListPrice;
                _tmpListPrice = _cursor.getLong(_cursorIndexOfListPrice);
                final long _tmpMinInCart;
                _tmpMinInCart = _cursor.getLong(_cursorIndexOfMinInCart);
                final long _tmpMaxInCart;
                _tmpMaxInCart = _cursor.getLong(_cursorIndexOfMaxInCart);
                final Long _tmpSpecialPrice;
                if (_cursor.isNull(_cursorIndexOfSpecialPrice)) {
                    _tmpSpecialPrice = null;
                } else {
                    _tmpSpecialPrice = _cursor.getLong(_cursorIndexOfSpecialPrice);
                }
                final Long _tmpPromoPrice;
                if (_cursor.isNull(_cursorIndexOfPromoPrice)) {
                    _tmpPromoPrice = null;
                } else {
                    _tmpPromoPrice = _cursor.getLong(_cursorIndexOfPromoPrice);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfType);
                }
                final StockQuantityInfo.ItemKind _tmpType;
                _tmpType = ReverseConverters.intToProductType(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                final Date _tmpModifiedAt;
                _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                final StockInfo.StockAvailability _tmpStockStatus;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStockStatus)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStockStatus);
                }
                _tmpStockStatus = ReverseConverters.stringToStockStatus(_tmp_2);
                final long _tmpAvailableQuantity;
                _tmpAvailableQuantity = _cursor.getLong(_cursorIndexOfAvailableQuantity);
                // The stock part is always built, since stock_info is the left side of every join.
                _tmpStockInfo = new StockInfo(_tmpVariantId,_tmpAvailableQuantity,_tmpSku,_tmpActualPrice,
                    _tmpListPrice,_tmpMinInCart,_tmpMaxInCart,_tmpSpecialPrice,_tmpPromoPrice,_tmpStockStatus,_tmpType,_tmpModifiedAt);
                final StockQuantityInfo _tmpQuantityInfo;
                // A joined row whose columns are all null has no matching entry
                if ((_cursor.isNull(_cursorIndexOfVariantId_1)) && (_cursor.isNull(_cursorIndexOfProductId)) && (_cursor.isNull(_cursorIndexOfQuantity))
                        && (_cursor.isNull(_cursorIndexOfTotalPrice)) && (_cursor.isNull(_cursorIndexOfActualPrice_1)) && (_cursor.isNull(_cursorIndexOfSavingPrice)) && (_cursor.isNull(_cursorIndexOfPromotions)) && (_cursor.isNull(_cursorIndexOfModifiedAt_1))) {
                    // In this query the WHERE clause requires a positive quantity, so a matching
                    // quantity row always exists and this null branch only applies in
                    // findRequestsByIds.
                    _tmpQuantityInfo = null;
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
                    final long _tmpQuantity;
                    // Primitive read; the WHERE clause guarantees it is at least 1 in this query.
                    _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
                    final Integer _tmpMinQuantity;
                    if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                        _tmpMinQuantity = null;
                    } else {
                        // total_price becomes min quantity and actual_price becomes max quantity,
                        // the same as in the plain quantity readers.
                        _tmpMinQuantity = _cursor.getInt(_cursorIndexOfTotalPrice);
                    }
                    final Integer _tmpMaxQuantity;
                    if (_cursor.isNull(_cursorIndexOfActualPrice_1)) {
                        _tmpMaxQuantity = null;
                    } else {
                        _tmpMaxQuantity = _cursor.getInt(_cursorIndexOfActualPrice_1);
                    }
                    final Integer _tmpSavingPrice;
                    if (_cursor.isNull(_cursorIndexOfSavingPrice)) {
                        _tmpSavingPrice = null;
                    } else {
                        _tmpSavingPrice = _cursor.getInt(_cursorIndexOfSavingPrice);
                    }
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfPromotions)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPromotions);
                    }
                    final List<StockQuantityInfo.Promotion> _tmpPromotions;
                    _tmpPromotions = ReverseConverters.jsonToItemList(_tmp_4);
                    final Long _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfModifiedAt_1)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfModifiedAt_1);
                    }
                    final Date _tmpModifiedAt_1;
                    _tmpModifiedAt_1 = ReverseConverters.millisToDate(_tmp_5);
                    // Built only when at least one quantity column is non-null.
                    _tmpQuantityInfo = new StockQuantityInfo(_tmpVariantId_1,_tmpProductId,_tmpQuantity,_tmpMinQuantity,_tmpMaxQuantity,_tmpSavingPrice,_tmpPromotions,_tmpModifiedAt_1);
                }
                final BrivinixBoxScheduleInfo _tmpScheduleInfo;
                // When every brivinix_box column is NULL, the LEFT JOIN found no schedule, so the
                // schedule part is null.
                if ((_cursor.isNull(_cursorIndexOfId)) && (_cursor.isNull(_cursorIndexOfSelected))
                        && (_cursor.isNull(_cursorIndexOfVariantId_2)) && (_cursor.isNull(_cursorIndexOfType_1)) && (_cursor.isNull(_cursorIndexOfStatus))) {
                    _tmpScheduleInfo = null;
                } else {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final Boolean _tmpSelected;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfSelected)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfSelected);
                    }
                    if (_tmp_6 == null) {
                        _tmpSelected = null;
                    } else {
                        // Any nonzero stored value means true; NULL stays null rather than false.
                        _tmpSelected = _tmp_6 != 0;
                    }
                    final String _tmpVariantId_2;
                    if (_cursor.isNull(_cursorIndexOfVariantId_2)) {
                        _tmpVariantId_2 = null;
                    } else {
                        _tmpVariantId_2 = _cursor.getString(_cursorIndexOfVariantId_2);
                    }
                    final BrivinixBoxScheduleType _tmpType_1;
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfType_1)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfType_1);
                    }
                    // The string goes back to the schedule type enum via the reverse converter.
                    _tmpType_1 = ReverseConverters.stringToScheduleType(_tmp_7);
                    final BrivinixBoxScheduleStatus _tmpStatus;
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfStatus);
                    }
                    _tmpStatus = ReverseConverters.stringToScheduleStatus(_tmp_8);
                    // Built when at least one schedule column is non-null; the argument order
                    // matches the adapter's bind order.
                    _tmpScheduleInfo = new BrivinixBoxScheduleInfo(_tmpId,_tmpSelected,_tmpVariantId_2,_tmpType_1,_tmpStatus);
                }
                // All promo columns NULL means either no promotion exists for the variant or the
                // one that exists failed the deleted or availability test in the join.
                final PromoAutoInfo _tmpPromoInfo;
                if ((_cursor.isNull(_cursorIndexOfId_1)) && (_cursor.isNull(_cursorIndexOfVariantId_3))
                        && (_cursor.isNull(_cursorIndexOfIndex)) && (_cursor.isNull(_cursorIndexOfType_2)) && (_cursor.isNull(_cursorIndexOfUnit)) && (_cursor.isNull(_cursorIndexOfCouponValue)) && (_cursor.isNull(_cursorIndexOfAvailable)) && (_cursor.isNull(_cursorIndexOfQuantityNeeded))
                        && (_cursor.isNull(_cursorIndexOfQuantityCouponUsed)) && (_cursor.isNull(_cursorIndexOfLimit)) && (_cursor.isNull(_cursorIndexOfGiftId))
                        && (_cursor.isNull(_cursorIndexOfIsDeleted)) && (_cursor.isNull(_cursorIndexOfIsAvailable))) {
                    _tmpPromoInfo = null;
                } else {
                    final String _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    }
                    final String _tmpVariantId_3;
                    if (_cursor.isNull(_cursorIndexOfVariantId_3)) {
                        _tmpVariantId_3 = null;
                    } else {
                        _tmpVariantId_3 = _cursor.getString(_cursorIndexOfVariantId_3);
                    }
                    final int _tmpIndex;
                    // A primitive read, so a NULL index inside an otherwise present promo row
                    // would read as 0.
                    _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                    final PromoAutoInfo.PromoType _tmpType_2;
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfType_2)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfType_2);
                    }
                    // The stored type string goes back to a PromoType via stringToCategory.
                    _tmpType_2 = ReverseConverters.stringToCategory(_tmp_9);
                    final PromoAutoInfo.PromoValueUnitKind _tmpUnit;
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfUnit);
                    }
                    // The stored unit string goes back to a value-unit kind.
                    _tmpUnit = ReverseConverters.stringToUnit(_tmp_10);
                    final Integer _tmpCouponValue;
                    if (_cursor.isNull(_cursorIndexOfCouponValue)) {
                        _tmpCouponValue = null;
                    } else {
                        _tmpCouponValue = _cursor.getInt(_cursorIndexOfCouponValue);
                    }
                    final Integer _tmpAvailable;
                    // Because of the join condition, any promotion present in this query has
                    // available_promo_auto greater than 0.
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
                    final Integer _tmpTimes;
                    if (_cursor.isNull(_cursorIndexOfLimit)) {
                        _tmpTimes = null;
                    } else {
                        _tmpTimes = _cursor.getInt(_cursorIndexOfLimit);
                    }
                    final List<String> _tmpGiftId;
                    final String _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfGiftId)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getString(_cursorIndexOfGiftId);
                    }
                    // Gift IDs are stored as JSON text and decoded into a string list; NULL goes
                    // to the converter as null.
                    _tmpGiftId = ReverseConverters.jsonToStringList(_tmp_11);
                    final boolean _tmpIsDeleted;
                    final int _tmp_12;
                    // The join requires deleted_promo_auto = 0, so in this query the flag is
                    // always false whenever a promo row is present.
                    _tmp_12 = _cursor.getInt(_cursorIndexOfIsDeleted);
                    _tmpIsDeleted = _tmp_12 != 0;
                    final boolean _tmpIsAvailable;
                    final int _tmp_13;
                    // available_promo is a separate flag column from the available_promo_auto
                    // count, and a NULL would read as false.
                    _tmp_13 = _cursor.getInt(_cursorIndexOfIsAvailable);
                    _tmpIsAvailable = _tmp_13 != 0;
                    _tmpPromoInfo = new PromoAutoInfo(_tmpId_1,_tmpVariantId_3,_tmpIndex,_tmpType_2,_tmpUnit,_tmpCouponValue,_tmpAvailable,_tmpQuantityNeeded,_tmpQuantityCouponUsed,_tmpTimes,_tmpGiftId,_tmpIsDeleted,_tmpIsAvailable);
                }
                // VariantInfo takes stock, then schedule, then quantity, then promo. That is not
                // the join order, so argument order matters here.
                _item = new VariantInfo(_tmpStockInfo,_tmpScheduleInfo,_tmpQuantityInfo,_tmpPromoInfo);
                _result.add(_item);
            }
            // An empty stock table, or no variant with positive quantity, gives an empty list.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Like getAllRequests but limited to the given variant IDs, with two differences. There is no
     * quantity > 0 filter, so stock rows without a quantity row are kept. The promotion join has
     * no deleted or availability conditions.
     */
    @Override
    public List<VariantInfo> findRequestsByIds(List<String> variantIds) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT stock_info.*, stock_quantity_info.*, brivinix_box.*, promo_auto_info.* FROM stock_info");
        _stringBuilder.append("\n");
        // A LEFT JOIN, and the WHERE clause here does not touch stock_quantity_info, so a variant
        // with no quantity row still appears with that part null.
        _stringBuilder.append("        LEFT JOIN stock_quantity_info ON stock_info.variant_id_in_stock_info = stock_quantity_info.variant_id_in_stock_quantity_info");
        _stringBuilder.append("\n");
        _stringBuilder.append("        LEFT JOIN brivinix_box           ON stock_info.variant_id_in_stock_info = brivinix_box.variant_id_in_brivinix_box");
        _stringBuilder.append("\n");
        // Joins every promotion for the variant, including deleted or unavailable ones, so callers
        // see their flags and must filter them themselves.
        _stringBuilder.append("        LEFT JOIN promo_auto_info     ON stock_info.variant_id_in_stock_info = promo_auto_info.variant_id_promo_auto");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE stock_info.variant_id_in_stock_info IN(");
        // One placeholder per ID; for example, two IDs give IN(?,?). A null list throws at size().
        final int _inputSize = variantIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 0);
        int _argIndex = 1;
        // Binds from index 1 in list order; null IDs bind NULL and match no row.
        for (String _item : variantIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Must be called off the main thread.
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_info");
            final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
            final int _cursorIndexOfActualPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPrice");
            final int _cursorIndexOfListPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originPrice");
            final int _cursorIndexOfMinInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "minInCart");
            final int _cursorIndexOfMaxInCart = CursorUtil.getColumnIndexOrThrow(_cursor, "maxInCart");
            final int _cursorIndexOfSpecialPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
            final int _cursorIndexOfPromoPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "displayActualPrice");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_stock_info");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_info");
            final int _cursorIndexOfStockStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "stockStatus");
            final int _cursorIndexOfAvailableQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "availableQuantity");
            // Same column-name lookups as getAllRequests, resolving each of the four tables'
            // columns separately.
            final int _cursorIndexOfVariantId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_quantity_info");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id_in_stock_quantity_info");
            final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_in_stock_quantity_info");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price_in_stock_quantity_info");
            final int _cursorIndexOfActualPrice_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_price_in_stock_quantity_info");
            final int _cursorIndexOfSavingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_price_in_stock_quantity_info");
            final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_list_in_stock_quantity_info");
            final int _cursorIndexOfModifiedAt_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_quantity_info");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id_in_brivinix_box");
            final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled_one_in_brivinix_box");
            final int _cursorIndexOfVariantId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_brivinix_box");
            final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_brivinix_box");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status_in_brivinix_box");
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id_promo_auto");
            final int _cursorIndexOfVariantId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_promo_auto");
            final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index_promo_auto");
            final int _cursorIndexOfType_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "type_promo_auto");
            final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_promo_auto");
            final int _cursorIndexOfCouponValue = CursorUtil.getColumnIndexOrThrow(_cursor, "coupon_value_promo_auto");
            final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo_auto");
            final int _cursorIndexOfQuantityNeeded = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_needed_promo_auto");
            final int _cursorIndexOfQuantityCouponUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_coupon_used_promo_auto");
            final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_promo_auto");
            final int _cursorIndexOfGiftId = CursorUtil.getColumnIndexOrThrow(_cursor, "gift_id_promo_auto");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted_promo_auto");
            final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "available_promo");
            // The list size follows the joined row count, which can be larger than the number of
            // IDs given.
            final List<VariantInfo> _result = new ArrayList<VariantInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final VariantInfo _item_1;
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
                final long _tmpListPrice;
                _tmpListPrice = _cursor.getLong(_cursorIndexOfListPrice);
                final long _tmpMinInCart;
                _tmpMinInCart = _cursor.getLong(_cursorIndexOfMinInCart);
                final long _tmpMaxInCart;
                _tmpMaxInCart = _cursor.getLong(_cursorIndexOfMaxInCart);
                final Long _tmpSpecialPrice;
                if (_cursor.isNull(_cursorIndexOfSpecialPrice)) {
                    _tmpSpecialPrice = null;
                } else {
                    _tmpSpecialPrice = _cursor.getLong(_cursorIndexOfSpecialPrice);
                }
                final Long _tmpPromoPrice;
                if (_cursor.isNull(_cursorIndexOfPromoPrice)) {
                    _tmpPromoPrice = null;
                } else {
                    _tmpPromoPrice = _cursor.getLong(_cursorIndexOfPromoPrice);
                }
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfType);
                }
                final StockQuantityInfo.ItemKind _tmpType;
                _tmpType = ReverseConverters.intToProductType(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                final Date _tmpModifiedAt;
                _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                final StockInfo.StockAvailability _tmpStockStatus;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStockStatus)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfStockStatus);
                }
                _tmpStockStatus = ReverseConverters.stringToStockStatus(_tmp_2);
                final long _tmpAvailableQuantity;
                _tmpAvailableQuantity = _cursor.getLong(_cursorIndexOfAvailableQuantity);
                // The stock part is always present, since only stock_info rows drive the result.
                _tmpStockInfo = new StockInfo(_tmpVariantId,_tmpAvailableQuantity,_tmpSku,_tmpActualPrice,
                    _tmpListPrice,_tmpMinInCart,_tmpMaxInCart,_tmpSpecialPrice,_tmpPromoPrice,_tmpStockStatus,_tmpType,_tmpModifiedAt);
                final StockQuantityInfo _tmpQuantityInfo;
                // A joined row whose columns are all null has no matching entry
                if ((_cursor.isNull(_cursorIndexOfVariantId_1)) && (_cursor.isNull(_cursorIndexOfProductId)) && (_cursor.isNull(_cursorIndexOfQuantity))
                        && (_cursor.isNull(_cursorIndexOfTotalPrice)) && (_cursor.isNull(_cursorIndexOfActualPrice_1)) && (_cursor.isNull(_cursorIndexOfSavingPrice)) && (_cursor.isNull(_cursorIndexOfPromotions)) && (_cursor.isNull(_cursorIndexOfModifiedAt_1))) {
                    // Here this branch really occurs: a requested variant with no
                    // stock_quantity_info row gets a null quantity part.
                    _tmpQuantityInfo = null;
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
                    final long _tmpQuantity;
                    // Primitive read; with no quantity filter in this query, zero and negative
                    // quantities come through as stored.
                    _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantity);
                    final Integer _tmpMinQuantity;
                    if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                        _tmpMinQuantity = null;
                    } else {
                        // total_price feeds min quantity, as in the other quantity readers.
                        _tmpMinQuantity = _cursor.getInt(_cursorIndexOfTotalPrice);
                    }
                    final Integer _tmpMaxQuantity;
                    if (_cursor.isNull(_cursorIndexOfActualPrice_1)) {
                        _tmpMaxQuantity = null;
                    } else {
                        _tmpMaxQuantity = _cursor.getInt(_cursorIndexOfActualPrice_1);
                    }
                    final Integer _tmpSavingPrice;
                    if (_cursor.isNull(_cursorIndexOfSavingPrice)) {
                        _tmpSavingPrice = null;
                    } else {
                        _tmpSavingPrice = _cursor.getInt(_cursorIndexOfSavingPrice);
                    }
                    final String _tmp_4;
                    if (_cursor.isNull(_cursorIndexOfPromotions)) {
                        _tmp_4 = null;
                    } else {
                        _tmp_4 = _cursor.getString(_cursorIndexOfPromotions);
                    }
                    final List<StockQuantityInfo.Promotion> _tmpPromotions;
                    _tmpPromotions = ReverseConverters.jsonToItemList(_tmp_4);
                    final Long _tmp_5;
                    if (_cursor.isNull(_cursorIndexOfModifiedAt_1)) {
                        _tmp_5 = null;
                    } else {
                        _tmp_5 = _cursor.getLong(_cursorIndexOfModifiedAt_1);
                    }
                    final Date _tmpModifiedAt_1;
                    _tmpModifiedAt_1 = ReverseConverters.millisToDate(_tmp_5);
                    _tmpQuantityInfo = new StockQuantityInfo(_tmpVariantId_1,_tmpProductId,_tmpQuantity,_tmpMinQuantity,_tmpMaxQuantity,_tmpSavingPrice,_tmpPromotions,_tmpModifiedAt_1);
                }
                final BrivinixBoxScheduleInfo _tmpScheduleInfo;
                if ((_cursor.isNull(_cursorIndexOfId)) && (_cursor.isNull(_cursorIndexOfSelected))
                        && (_cursor.isNull(_cursorIndexOfVariantId_2)) && (_cursor.isNull(_cursorIndexOfType_1)) && (_cursor.isNull(_cursorIndexOfStatus))) {
                    // No schedule row for the variant leaves the schedule part null.
                    _tmpScheduleInfo = null;
                } else {
                    final String _tmpId;
                    if (_cursor.isNull(_cursorIndexOfId)) {
                        _tmpId = null;
                    } else {
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                    }
                    final Boolean _tmpSelected;
                    final Integer _tmp_6;
                    if (_cursor.isNull(_cursorIndexOfSelected)) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _cursor.getInt(_cursorIndexOfSelected);
                    }
                    if (_tmp_6 == null) {
                        _tmpSelected = null;
                    } else {
                        // Nonzero means true; NULL stays null.
                        _tmpSelected = _tmp_6 != 0;
                    }
                    final String _tmpVariantId_2;
                    if (_cursor.isNull(_cursorIndexOfVariantId_2)) {
                        _tmpVariantId_2 = null;
                    } else {
                        _tmpVariantId_2 = _cursor.getString(_cursorIndexOfVariantId_2);
                    }
                    final BrivinixBoxScheduleType _tmpType_1;
                    final String _tmp_7;
                    if (_cursor.isNull(_cursorIndexOfType_1)) {
                        _tmp_7 = null;
                    } else {
                        _tmp_7 = _cursor.getString(_cursorIndexOfType_1);
                    }
                    _tmpType_1 = ReverseConverters.stringToScheduleType(_tmp_7);
                    final BrivinixBoxScheduleStatus _tmpStatus;
                    final String _tmp_8;
                    if (_cursor.isNull(_cursorIndexOfStatus)) {
                        _tmp_8 = null;
                    } else {
                        _tmp_8 = _cursor.getString(_cursorIndexOfStatus);
                    }
                    _tmpStatus = ReverseConverters.stringToScheduleStatus(_tmp_8);
                    _tmpScheduleInfo = new BrivinixBoxScheduleInfo(_tmpId,_tmpSelected,_tmpVariantId_2,_tmpType_1,_tmpStatus);
                }
                final PromoAutoInfo _tmpPromoInfo;
                if ((_cursor.isNull(_cursorIndexOfId_1)) && (_cursor.isNull(_cursorIndexOfVariantId_3))
                        && (_cursor.isNull(_cursorIndexOfIndex)) && (_cursor.isNull(_cursorIndexOfType_2)) && (_cursor.isNull(_cursorIndexOfUnit)) && (_cursor.isNull(_cursorIndexOfCouponValue)) && (_cursor.isNull(_cursorIndexOfAvailable)) && (_cursor.isNull(_cursorIndexOfQuantityNeeded))
                        && (_cursor.isNull(_cursorIndexOfQuantityCouponUsed)) && (_cursor.isNull(_cursorIndexOfLimit)) && (_cursor.isNull(_cursorIndexOfGiftId))
                        && (_cursor.isNull(_cursorIndexOfIsDeleted)) && (_cursor.isNull(_cursorIndexOfIsAvailable))) {
                    // Null only when the variant has no promotion row at all, since this join
                    // applies no filter.
                    _tmpPromoInfo = null;
                } else {
                    final String _tmpId_1;
                    if (_cursor.isNull(_cursorIndexOfId_1)) {
                        _tmpId_1 = null;
                    } else {
                        _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
                    }
                    final String _tmpVariantId_3;
                    if (_cursor.isNull(_cursorIndexOfVariantId_3)) {
                        _tmpVariantId_3 = null;
                    } else {
                        _tmpVariantId_3 = _cursor.getString(_cursorIndexOfVariantId_3);
                    }
                    final int _tmpIndex;
                    // Primitive read; a NULL index inside a present promo row reads as 0.
                    _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
                    final PromoAutoInfo.PromoType _tmpType_2;
                    final String _tmp_9;
                    if (_cursor.isNull(_cursorIndexOfType_2)) {
                        _tmp_9 = null;
                    } else {
                        _tmp_9 = _cursor.getString(_cursorIndexOfType_2);
                    }
                    _tmpType_2 = ReverseConverters.stringToCategory(_tmp_9);
                    final PromoAutoInfo.PromoValueUnitKind _tmpUnit;
                    final String _tmp_10;
                    if (_cursor.isNull(_cursorIndexOfUnit)) {
                        _tmp_10 = null;
                    } else {
                        _tmp_10 = _cursor.getString(_cursorIndexOfUnit);
                    }
                    _tmpUnit = ReverseConverters.stringToUnit(_tmp_10);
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
                    final Integer _tmpTimes;
                    if (_cursor.isNull(_cursorIndexOfLimit)) {
                        _tmpTimes = null;
                    } else {
                        _tmpTimes = _cursor.getInt(_cursorIndexOfLimit);
                    }
                    final List<String> _tmpGiftId;
                    final String _tmp_11;
                    if (_cursor.isNull(_cursorIndexOfGiftId)) {
                        _tmp_11 = null;
                    } else {
                        _tmp_11 = _cursor.getString(_cursorIndexOfGiftId);
                    }
                    // JSON text goes back to a list of gift IDs.
                    _tmpGiftId = ReverseConverters.jsonToStringList(_tmp_11);
                    final boolean _tmpIsDeleted;
                    final int _tmp_12;
                    // Unlike getAllRequests, deleted promotions can appear here, so this flag can
                    // be true.
                    _tmp_12 = _cursor.getInt(_cursorIndexOfIsDeleted);
                    _tmpIsDeleted = _tmp_12 != 0;
                    final boolean _tmpIsAvailable;
                    final int _tmp_13;
                    // Zero or NULL reads as false, and any other value as true.
                    _tmp_13 = _cursor.getInt(_cursorIndexOfIsAvailable);
                    _tmpIsAvailable = _tmp_13 != 0;
                    _tmpPromoInfo = new PromoAutoInfo(_tmpId_1,_tmpVariantId_3,_tmpIndex,_tmpType_2,_tmpUnit,_tmpCouponValue,_tmpAvailable,_tmpQuantityNeeded,_tmpQuantityCouponUsed,_tmpTimes,_tmpGiftId,_tmpIsDeleted,_tmpIsAvailable);
                }
                // Same constructor order as in getAllRequests: stock, schedule, quantity, promo.
                _item_1 = new VariantInfo(_tmpStockInfo,_tmpScheduleInfo,_tmpQuantityInfo,_tmpPromoInfo);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row of stock_quantity_info. When the transaction commits, the Flowable and
     * LiveData streams over that table rerun and get an empty list, and the SUM stream gets null.
     */
    @Override
    public void clearBoxSchedules() {
        database.assertNotMainThread();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it returns for reuse even if the delete fails.
        final SupportSQLiteStatement _stmt = deleteStockQuantityStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            // Without this call, endTransaction would roll the delete back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStockQuantityStatement.release(_stmt);
        }
    }

    /**
     * Executes the brivinix_box delete, so every schedule row is removed. stock_info itself is not
     * changed by this method.
     */
    @Override
    public void clearStockInfo() {
        database.assertNotMainThread();
        final SupportSQLiteStatement _stmt = deleteBrivinixBoxStatement.acquire();
        database.beginTransaction();
        try {
            // Runs inside the transaction; an exception skips setTransactionSuccessful, so the
            // delete is rolled back.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteBrivinixBoxStatement.release(_stmt);
        }
    }

    /**
     * Deletes the stock_quantity_info rows for the given variant IDs in one statement inside a
     * transaction.
     */
    @Override
    public void deleteByIds(List<String> variantIds) {
        database.assertNotMainThread();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        // The SQL is built per call because the placeholder count follows the list size.
        _stringBuilder.append("        DELETE FROM stock_quantity_info");
        _stringBuilder.append("\n");
        _stringBuilder.append("        WHERE variant_id_in_stock_quantity_info IN(");
        // One placeholder per ID; for example, four IDs give IN(?,?,?,?). A null list throws at
        // size(), before the transaction starts.
        final int _inputSize = variantIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call rather than taken from a shared holder, because the SQL text
        // varies with the list size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        // Null IDs bind NULL and delete nothing. Unknown IDs are simply not matched, so the call
        // does not fail.
        for (String _item : variantIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // All matching rows go in one transaction, so either all are deleted or, on failure, none
        // are.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Blocking snapshot with the same query and mapping as observeBoxSchedules: rows with quantity
     * > 0, newest modification first, NULL times last.
     */
    @Override
    public List<StockQuantityInfo> getBoxSchedules() {
        final String _sql = "\n        SELECT * FROM stock_quantity_info\n        WHERE quantity_in_stock_quantity_info > 0\n        ORDER BY modified_at_in_stock_quantity_info DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Must be called off the main thread.
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_quantity_info");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id_in_stock_quantity_info");
            final int _cursorIndexOfQuantityInStockQuantityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_in_stock_quantity_info");
            // total_price feeds min quantity and actual_price feeds max quantity, matching the
            // insert adapter.
            final int _cursorIndexOfMinQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price_in_stock_quantity_info");
            final int _cursorIndexOfMaxQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_price_in_stock_quantity_info");
            final int _cursorIndexOfSavingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_price_in_stock_quantity_info");
            final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_list_in_stock_quantity_info");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_quantity_info");
            // Returns an empty list, not null, when no row has a positive quantity.
            final List<StockQuantityInfo> _result = new ArrayList<StockQuantityInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StockQuantityInfo _item;
                final String _tmpVariantId;
                if (_cursor.isNull(_cursorIndexOfVariantId)) {
                    _tmpVariantId = null;
                } else {
                    _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
                }
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                final long _tmpQuantity;
                _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantityInStockQuantityInfo);
                final Integer _tmpMinQuantity;
                if (_cursor.isNull(_cursorIndexOfMinQuantity)) {
                    _tmpMinQuantity = null;
                } else {
                    _tmpMinQuantity = _cursor.getInt(_cursorIndexOfMinQuantity);
                }
                final Integer _tmpMaxQuantity;
                if (_cursor.isNull(_cursorIndexOfMaxQuantity)) {
                    _tmpMaxQuantity = null;
                } else {
                    _tmpMaxQuantity = _cursor.getInt(_cursorIndexOfMaxQuantity);
                }
                final Integer _tmpSavingPrice;
                if (_cursor.isNull(_cursorIndexOfSavingPrice)) {
                    _tmpSavingPrice = null;
                } else {
                    _tmpSavingPrice = _cursor.getInt(_cursorIndexOfSavingPrice);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPromotions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPromotions);
                }
                final List<StockQuantityInfo.Promotion> _tmpPromotions;
                _tmpPromotions = ReverseConverters.jsonToItemList(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                final Date _tmpModifiedAt;
                _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                // Built in constructor order; the list keeps the query's ordering.
                _item = new StockQuantityInfo(_tmpVariantId,_tmpProductId,_tmpQuantity,_tmpMinQuantity,_tmpMaxQuantity,_tmpSavingPrice,_tmpPromotions,_tmpModifiedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Despite returning a value rather than a stream, this is a single blocking lookup. It reads
     * the first row for the variant whose quantity is positive.
     */
    @Override
    public Optional<StockQuantityInfo> observeBoxSchedule(String variantId) {
        // The quantity > 0 test means a variant stored with quantity 0 is reported as absent.
        // LIMIT 1 keeps at most one row even if several share the ID.
        final String _sql = "\n        SELECT * FROM stock_quantity_info\n        WHERE quantity_in_stock_quantity_info > 0\n        AND variant_id_in_stock_quantity_info = ?\n        LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null ID binds NULL, which matches nothing, so the result is absent.
        if (variantId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, variantId);
        }
        // Must be called off the main thread.
        database.assertNotMainThread();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_stock_quantity_info");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id_in_stock_quantity_info");
            final int _cursorIndexOfQuantityInStockQuantityInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity_in_stock_quantity_info");
            final int _cursorIndexOfMinQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "total_price_in_stock_quantity_info");
            final int _cursorIndexOfMaxQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "actual_price_in_stock_quantity_info");
            final int _cursorIndexOfSavingPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "saving_price_in_stock_quantity_info");
            final int _cursorIndexOfPromotions = CursorUtil.getColumnIndexOrThrow(_cursor, "promotion_list_in_stock_quantity_info");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_stock_quantity_info");
            final StockQuantityInfo _result;
            // Reads the row only if the cursor has one; otherwise the result stays null.
            if (_cursor.moveToFirst()) {
                final String _tmpVariantId;
                if (_cursor.isNull(_cursorIndexOfVariantId)) {
                    _tmpVariantId = null;
                } else {
                    _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
                }
                final String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                final long _tmpQuantity;
                _tmpQuantity = _cursor.getLong(_cursorIndexOfQuantityInStockQuantityInfo);
                final Integer _tmpMinQuantity;
                if (_cursor.isNull(_cursorIndexOfMinQuantity)) {
                    _tmpMinQuantity = null;
                } else {
                    _tmpMinQuantity = _cursor.getInt(_cursorIndexOfMinQuantity);
                }
                final Integer _tmpMaxQuantity;
                if (_cursor.isNull(_cursorIndexOfMaxQuantity)) {
                    _tmpMaxQuantity = null;
                } else {
                    _tmpMaxQuantity = _cursor.getInt(_cursorIndexOfMaxQuantity);
                }
                final Integer _tmpSavingPrice;
                if (_cursor.isNull(_cursorIndexOfSavingPrice)) {
                    _tmpSavingPrice = null;
                } else {
                    _tmpSavingPrice = _cursor.getInt(_cursorIndexOfSavingPrice);
                }
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPromotions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPromotions);
                }
                final List<StockQuantityInfo.Promotion> _tmpPromotions;
                _tmpPromotions = ReverseConverters.jsonToItemList(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                final Date _tmpModifiedAt;
                _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                // Same column-to-constructor mapping as the list readers, including min and max
                // from the price-named columns.
                _result = new StockQuantityInfo(_tmpVariantId,_tmpProductId,_tmpQuantity,_tmpMinQuantity,_tmpMaxQuantity,_tmpSavingPrice,_tmpPromotions,_tmpModifiedAt);
            } else {
                _result = null;
            }
            // Guava's fromNullable turns null into an absent Optional, so callers never receive
            // null itself.
            return Optional.fromNullable(_result);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Single that lists brivinix_box rows matching both the given type and the given
     * status.
     */
    @Override
    public Single<List<BrivinixBoxScheduleInfo>> observeItemsByTypeStatus(BrivinixBoxScheduleType type,
            BrivinixBoxScheduleStatus status) {
        // Both conditions must hold. A null type or status binds NULL, and "= NULL" is never true,
        // so the result is an empty list.
        final String _sql = "\n        SELECT * FROM brivinix_box\n        WHERE type_in_brivinix_box = ?\n        AND status_in_brivinix_box = ?\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Parameters are converted and bound now, at call time. The Single later reuses the pooled
        // query with these values already in place.
        final String _tmp = TypeConverters.scheduleTypeToString(type);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // The status placeholder is the second parameter, following the type.
        _argIndex = 2;
        final String _tmp_1 = TypeConverters.scheduleStatusToString(status);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp_1);
        }
        // Takes no table names, so unlike the Flowable and LiveData methods it is not rerun when
        // brivinix_box changes. Each subscription runs the query once.
        return RxRoom.createSingle(new Callable<List<BrivinixBoxScheduleInfo>>() {
            @Override
            public List<BrivinixBoxScheduleInfo> call() throws Exception {
                // No main-thread assertion appears inside the callable, so the thread it runs on
                // depends on how the Single is subscribed.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "schedule_id_in_brivinix_box");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "canceled_one_in_brivinix_box");
                    final int _cursorIndexOfVariantId = CursorUtil.getColumnIndexOrThrow(_cursor, "variant_id_in_brivinix_box");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type_in_brivinix_box");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status_in_brivinix_box");
                    // Returns an empty list when nothing matches, never null.
                    final List<BrivinixBoxScheduleInfo> _result = new ArrayList<BrivinixBoxScheduleInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BrivinixBoxScheduleInfo _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final Boolean _tmpSelected;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfSelected)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfSelected);
                        }
                        if (_tmp_2 == null) {
                            _tmpSelected = null;
                        } else {
                            // A nonzero canceled_one value means selected is true; NULL stays
                            // null.
                            _tmpSelected = _tmp_2 != 0;
                        }
                        final String _tmpVariantId;
                        if (_cursor.isNull(_cursorIndexOfVariantId)) {
                            _tmpVariantId = null;
                        } else {
                            _tmpVariantId = _cursor.getString(_cursorIndexOfVariantId);
                        }
                        final BrivinixBoxScheduleType _tmpType;
                        final String _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getString(_cursorIndexOfType);
                        }
                        // Uses the reverse converter matching the one used when binding the
                        // filter.
                        _tmpType = ReverseConverters.stringToScheduleType(_tmp_3);
                        final BrivinixBoxScheduleStatus _tmpStatus;
                        final String _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _tmpStatus = ReverseConverters.stringToScheduleStatus(_tmp_4);
                        _item = new BrivinixBoxScheduleInfo(_tmpId,_tmpSelected,_tmpVariantId,_tmpType,_tmpStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query goes back to Room only when this callable is collected, so it stays
            // bound to the type and status given.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Writes one key-value pair inside a transaction; an existing key is replaced because the
     * adapter uses INSERT OR REPLACE.
     */
    @Override
    protected void insertRequest(StringKeyValue value) {
        // Must be called off the main thread.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            stringKeyValueInsertionAdapter.insert(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Runs the inherited conversion inside one database transaction, so any reads or writes it
     * makes through this DAO see one consistent state. There is no main-thread check here, unlike
     * the other writers.
     */
    @Override
    public List<StockInfo> toStockInfoList(
            List<? extends ArticleVariant> $this$toStockInfoList) {
        database.beginTransaction();
        try {
            // If the inherited method throws, setTransactionSuccessful is skipped and
            // endTransaction rolls back.
            List<StockInfo> _result = super.toStockInfoList($this$toStockInfoList);
            database.setTransactionSuccessful();
            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts or replaces all given quantity rows in one transaction, so either every row is
     * written or, on failure, none. The box-schedule streams rerun after commit.
     */
    @Override
    public void insertBoxSchedules(List<StockQuantityInfo> boxSchedules) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The adapter binds and executes each element in turn, reusing one compiled statement.
            stockQuantityInfoInsertionAdapter.insert(boxSchedules);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts or replaces schedule rows in one transaction; a failure partway rolls back the whole
     * list.
     */
    @Override
    public void insertScheduleItems(List<BrivinixBoxScheduleInfo> items) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            brivinixBoxInsertionAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Writes stock rows in one transaction with replace-on-conflict, so re-sent variants overwrite
     * their earlier rows.
     */
    @Override
    protected void insertStockInfoRows(List<StockInfo> rows) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Each list element is bound through the stock adapter, which stores availableQuantity
            // last.
            stockInfoInsertionAdapter.insert(rows);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Wraps the inherited insertStockInfo in a transaction, so all the writes it makes through
     * this DAO commit together. The transactions opened by insertStockInfoRows or other writers
     * inside it nest within this one. There is no main-thread assertion at this level.
     */
    @Override
    public void insertStockInfo(List<StockInfo> stockInfo) {
        database.beginTransaction();
        try {
            // If this call throws, the transaction ends without success and every write it made is
            // rolled back.
            super.insertStockInfo(stockInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
