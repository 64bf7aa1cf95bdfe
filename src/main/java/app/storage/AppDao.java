/*
 * Stores three kinds of records in a Room database and reads them back: string key-value pairs,
 * ads and promotions. Reads return plain values, Guava Optionals, LiveData or RxJava streams.
 * Writes go through insertion adapters that use INSERT OR REPLACE, or through reusable shared
 * UPDATE and DELETE statements, and each write runs in its own transaction. Reads bind their
 * arguments to a pooled RoomSQLiteQuery, map cursor columns onto the model constructors through
 * the converter classes, and return the query to the pool when it is no longer needed. Ads and
 * promotions are never removed from their tables here, only flagged, and the readers filter on
 * those flag columns, so the booleans written by the adapters decide what each query returns.
 */
package app.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EmptyResultSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.ReverseConverters;
import app.converters.TypeConverters;
import app.data.model.ImageInfo;
import app.model.product.AdsInfo;
import app.model.product.PromotionInfo;
import app.model.product.StringKeyValue;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;

import com.google.common.base.Optional;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements LocalStore on top of the one RoomDatabase passed to the constructor. Every adapter,
 * statement and query below runs against that database, so they all share its transactions and its
 * invalidation tracker.
 */
public final class AppDao extends LocalStore {
    /**
     * Used to open transactions, run cursor queries and register the table observers behind the
     * LiveData and Rx results. No other database handle is held.
     */
    private final RoomDatabase database;
    /**
     * Reused for every string-pair insert. It binds one StringKeyValue onto the four
     * string_key_value columns, in the order of its INSERT column list.
     */
    private final EntityInsertionAdapter<StringKeyValue> stringKeyValueInsertAdapter;
    /**
     * Shared by saveAds and insertAds, so both write ads with the same twelve-column mapping and
     * the same conflict behaviour.
     */
    private final EntityInsertionAdapter<AdsInfo> fullAdsInsertAdapter;
    /**
     * Used only by insertItems. It maps a PromotionInfo onto the six promotion_table columns.
     */
    private final EntityInsertionAdapter<PromotionInfo> promotionInsertAdapter;
    /**
     * Each SharedSQLiteStatement below wraps one fixed DELETE or UPDATE that a method acquires,
     * runs inside a transaction and then releases. Only the two statements with a WHERE ... = ?
     * clause take a bound argument.
     */
    private final SharedSQLiteStatement deleteStringKeyAdapter;
    private final SharedSQLiteStatement deleteUserStringsAdapter;
    private final SharedSQLiteStatement markAdsUnavailableAdapter;
    private final SharedSQLiteStatement clearAdsReadTimeAdapter;
    private final SharedSQLiteStatement markAllPromotionsDeletedAdapter;
    private final SharedSQLiteStatement markPromotionDeletedAdapter;

    /**
     * Builds every adapter and shared statement against the same database. Each adapter pairs a
     * fixed SQL string with a bind step that maps one model object onto its numbered placeholders.
     */
    public AppDao(final RoomDatabase __db) {
        this.database = __db;
        this.stringKeyValueInsertAdapter = new EntityInsertionAdapter<StringKeyValue>(__db) {
            @Override
            public String createQuery() {
                // If a new row collides with a stored row on a key or unique constraint, OR
                // REPLACE makes the new row replace the stored one instead of failing. The four
                // placeholders are filled by bind, in the listed column order.
                return "INSERT OR REPLACE INTO `string_key_value` (`string_key`,`string_value`,`is_belong_to_user`,`modified_at_in_string_key_value`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement __statement,
                    final StringKeyValue entity) {
                // Nullable strings are bound as SQL NULL and never passed to bindString, because
                // the Android statement API rejects a null string argument.
                if (entity.getKey() == null) {
                    __statement.bindNull(1);
                } else {
                    __statement.bindString(1, entity.getKey());
                }
                if (entity.getValue() == null) {
                    __statement.bindNull(2);
                } else {
                    __statement.bindString(2, entity.getValue());
                }
                // isEnabled() is stored in is_belong_to_user as 1 or 0. clearDatabase deletes
                // exactly the rows stored with 1, so this flag decides which pairs survive that
                // call.
                __statement.bindLong(3, entity.isEnabled() ? 1 : 0);
                final Long _tmp;
                // The date is converted to epoch milliseconds by the shared converter. A null
                // result is bound as NULL instead of being unboxed, which would throw.
                _tmp = TypeConverters.INSTANCE.dateToMillis(entity.getModifiedAt());
                if (_tmp == null) {
                    __statement.bindNull(4);
                } else {
                    __statement.bindLong(4, _tmp);
                }
            }
        };
        // Twelve placeholders are bound in the column order of the INSERT list. Adding, removing
        // or reordering a column means renumbering every bind call below.
        this.fullAdsInsertAdapter = new EntityInsertionAdapter<AdsInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `full_ads_info` (`id__full_ads`,`name__full_ads`,`action__full_ads`,`images__full_ads`,`display_type__full_ads`,`display_limit__full_ads`,`display_count__full_ads`,`start_time__full_ads`,`end_time__full_ads`,`available__full_ads`,`is_read__full_ads`,`read_time__full_ads`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement __statement,
                    final AdsInfo entity) {
                if (entity.getId() == null) {
                    __statement.bindNull(1);
                } else {
                    __statement.bindString(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    __statement.bindNull(2);
                } else {
                    __statement.bindString(2, entity.getTitle());
                }
                // action__full_ads is written from getImageUrl(). The readers pass this column
                // back through the constructor's imageUrl slot, so the pairing holds in both
                // directions.
                if (entity.getImageUrl() == null) {
                    __statement.bindNull(3);
                } else {
                    __statement.bindString(3, entity.getImageUrl());
                }
                final String _tmp;
                // The image list is serialized into a single TEXT column. The readers turn it back
                // into a list with jsonToImageList.
                _tmp = TypeConverters.INSTANCE.imageListToJson(entity.getImages());
                if (_tmp == null) {
                    __statement.bindNull(4);
                } else {
                    __statement.bindString(4, _tmp);
                }
                final String _tmp_1;
                // The display type is stored as its raw string. getAds converts its argument the
                // same way and compares the two strings, so an ad is found only when they are
                // equal.
                _tmp_1 = TypeConverters.INSTANCE.toRawString(entity.getDisplayType());
                if (_tmp_1 == null) {
                    __statement.bindNull(5);
                } else {
                    __statement.bindString(5, _tmp_1);
                }
                // Parameter 6 is display_limit__full_ads and takes getStartTimeMillis(). Parameter 7
                // is display_count__full_ads and takes getEndTimeMillis(). The readers pass the
                // display_limit column to the constructor's startTimeMillis slot and display_count
                // to its endTimeMillis slot, so a row written here reads back unchanged.
                __statement.bindLong(6, entity.getStartTimeMillis());
                __statement.bindLong(7, entity.getEndTimeMillis());
                final Long _tmp_2;
                // Start and end dates become epoch milliseconds, or NULL when the converter
                // returns null. The readers rebuild them with millisToDate.
                _tmp_2 = TypeConverters.INSTANCE.dateToMillis(entity.getStartTime());
                if (_tmp_2 == null) {
                    __statement.bindNull(8);
                } else {
                    __statement.bindLong(8, _tmp_2);
                }
                final Long _tmp_3;
                _tmp_3 = TypeConverters.INSTANCE.dateToMillis(entity.getEndTime());
                if (_tmp_3 == null) {
                    __statement.bindNull(9);
                } else {
                    __statement.bindLong(9, _tmp_3);
                }
                // available__full_ads is bound from isActive() and is_read__full_ads from
                // isVisible(). The getAds filter tests these two columns, so changing either
                // getter changes which ads are returned.
                __statement.bindLong(10, entity.isActive() ? 1 : 0);
                __statement.bindLong(11, entity.isVisible() ? 1 : 0);
                final Long _tmp_4;
                // read_time__full_ads is written from getUpdatedAt(). clearStore later sets this
                // column to NULL on every ad row.
                _tmp_4 = TypeConverters.INSTANCE.dateToMillis(entity.getUpdatedAt());
                if (_tmp_4 == null) {
                    __statement.bindNull(12);
                } else {
                    __statement.bindLong(12, _tmp_4);
                }
            }
        };
        // Columns are bound in the INSERT order: value, info, modifiedAt, code, isDeleted, type.
        // The readers pass them to the constructor in a different order.
        this.promotionInsertAdapter = new EntityInsertionAdapter<PromotionInfo>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `promotion_table` (`value`,`info`,`modifiedAt`,`code`,`isDeleted`,`type`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement __statement,
                    final PromotionInfo entity) {
                // value is a primitive long, so it is bound directly and this adapter never writes
                // NULL into that column.
                __statement.bindLong(1, entity.getValue());
                if (entity.getInfo() == null) {
                    __statement.bindNull(2);
                } else {
                    __statement.bindString(2, entity.getInfo());
                }
                final Long _tmp;
                _tmp = TypeConverters.INSTANCE.dateToMillis(entity.getModifiedAt());
                if (_tmp == null) {
                    __statement.bindNull(3);
                } else {
                    __statement.bindLong(3, _tmp);
                }
                if (entity.getCode() == null) {
                    __statement.bindNull(4);
                } else {
                    __statement.bindString(4, entity.getCode());
                }
                // isNone() is written into isDeleted. A promotion inserted with isNone() true is
                // stored as already deleted, so getPromotions and observeItems skip it from the
                // start.
                __statement.bindLong(5, entity.isNone() ? 1 : 0);
                if (entity.getType() == null) {
                    __statement.bindNull(6);
                } else {
                    __statement.bindString(6, entity.getType());
                }
            }
        };
        // Removes the pair whose string_key equals the bound argument. It is used by deleteKey.
        this.deleteStringKeyAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n        DELETE FROM string_key_value\n        WHERE string_key = ?";
                return _query;
            }
        };
        // Removes every pair stored with is_belong_to_user = 1 and keeps pairs stored with 0. It
        // is used by clearDatabase.
        this.deleteUserStringsAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n        DELETE FROM string_key_value\n        WHERE is_belong_to_user = 1";
                return _query;
            }
        };
        this.markAdsUnavailableAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so it affects every ad row. Those rows remain stored but
                // fail the available = 1 test in getAds.
                final String _query = "\n        UPDATE full_ads_info SET available__full_ads = 0";
                return _query;
            }
        };
        // Sets the read time to NULL on every ad row. Availability, the read flag and both
        // counters stay as they are. It is used by clearStore.
        this.clearAdsReadTimeAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n        UPDATE full_ads_info SET read_time__full_ads = null";
                return _query;
            }
        };
        // Sets isDeleted on every promotion. The rows stay in the table but no longer pass the
        // isDeleted = 0 filter in the readers. It is used by clearItems.
        this.markAllPromotionsDeletedAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n        UPDATE promotion_table SET isDeleted = 1\n        ";
                return _query;
            }
        };
        // Sets isDeleted only on promotions whose code equals the bound argument. It is used by
        // deleteData.
        this.markPromotionDeletedAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "\n        UPDATE promotion_table SET isDeleted = 1\n        WHERE code = ?\n        ";
                return _query;
            }
        };
    }

    /**
     * Returns Java's immutable empty list, so a caller that tries to add to it gets an exception.
     * It reads no instance state.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public List<PromotionInfo> getPromotions() {
        // Only rows with isDeleted = 0 come back. That leaves out promotions flagged by clearItems
        // or deleteData and promotions inserted with isNone() true. With no ORDER BY, the row
        // order is not defined.
        final String _sql = "\n        SELECT * FROM promotion_table\n        WHERE isDeleted = 0\n        ";
        // Takes a pooled query object with no arguments. The finally block below hands it back to
        // Room's shared pool once the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's check that refuses this blocking read when it is called from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        // The false flag means the query runs without a cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are resolved by name once, before the loop. A renamed or missing
            // column throws here rather than reading the wrong position.
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
            final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            // The list is presized with the cursor's row count. An empty table gives an empty
            // list, never null.
            final List<PromotionInfo> _result = new ArrayList<PromotionInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpValue;
                _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                final String _tmpInfo;
                if (_cursor.isNull(_cursorIndexOfInfo)) {
                    _tmpInfo = null;
                } else {
                    _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                }
                final Date _tmpModifiedAt;
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                _tmpModifiedAt = ReverseConverters.millisToDate(_tmp);
                final String _tmpCode;
                if (_cursor.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null;
                } else {
                    _tmpCode = _cursor.getString(_cursorIndexOfCode);
                }
                final boolean _tmpIsNone;
                final int _tmp_1;
                // isDeleted is read as an int, and any nonzero value would map to true. Because of
                // the WHERE clause, every item returned here carries false.
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsNone = _tmp_1 != 0;
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                // The constructor takes code, value, type, info, flag and date, which is not the
                // column order. Each local must stay in its own positional slot.
                final PromotionInfo _item = new PromotionInfo(_tmpCode, _tmpValue, _tmpType, _tmpInfo, _tmpIsNone, _tmpModifiedAt);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned in finally, so a mapping exception
            // cannot leak either one.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertData(final StringKeyValue... value) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            stringKeyValueInsertAdapter.insert(value);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    protected void insertItems(final List<PromotionInfo> items) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            promotionInsertAdapter.insert(items);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void saveAds(final List<AdsInfo> adsInfos) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            fullAdsInsertAdapter.insert(adsInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertAds(final AdsInfo... adsInfos) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            fullAdsInsertAdapter.insert(adsInfos);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<StringKeyValue> observeData(final String key) {
        final String _sql = "\n"
                + "        SELECT * FROM string_key_value\n"
                + "        WHERE string_key = ?\n"
                + "        LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key is bound as NULL. In SQL, string_key = NULL is never true, so the lookup then
        // finds no row and the LiveData holds null.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The false flag tells Room not to wrap each rerun in a transaction. The table array is
        // the set of tables whose changes trigger a rerun.
        return database.getInvalidationTracker().createLiveData(new String[] {"string_key_value"},
                false, new Callable<StringKeyValue>() {
            @Override
            public StringKeyValue call() throws Exception {
                // The query is not released after this read, because the same bound statement runs
                // again on every later invalidation.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "string_key");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "string_value");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_belong_to_user");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_string_key_value");
                    final StringKeyValue _result;
                    // LIMIT 1 together with moveToFirst reads at most one row. When no row
                    // matches, the result is null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final String _tmpKey;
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
                        final boolean _tmpEnabled;
                        final int _tmp;
                        // is_belong_to_user is read back as an int, and 0 maps to false while any
                        // other value maps to true, the reverse of the 1/0 written by the adapter.
                        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                        _tmpEnabled = _tmp != 0;
                        final Date _tmpModifiedAt;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        // A NULL column is passed to millisToDate as a null Long, and no unboxing
                        // happens on the way.
                        _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                        _result = new StringKeyValue(_tmpKey,_tmpValue,_tmpEnabled,_tmpModifiedAt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is returned only when the Callable is garbage-collected. Until then
            // the LiveData may still run it again on later table changes.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<PromotionInfo>> observeItems() {
        final String _sql = "\n        SELECT * FROM promotion_table\n        WHERE isDeleted = 0\n        ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return database.getInvalidationTracker().createLiveData(new String[] {"promotion_table"},
                false, new Callable<List<PromotionInfo>>() {
            @Override
            public List<PromotionInfo> call() throws Exception {
                // This read leaves the query unreleased so that it can run again. Release happens
                // in finalize below.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedAt");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    // Each rerun builds a new list sized to the current row count. An empty or
                    // fully flagged table yields an empty list.
                    final List<PromotionInfo> _result = new ArrayList<PromotionInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final long _tmpValue;
                        _tmpValue = _cursor.getLong(_cursorIndexOfValue);
                        final String _tmpInfo;
                        if (_cursor.isNull(_cursorIndexOfInfo)) {
                            _tmpInfo = null;
                        } else {
                            _tmpInfo = _cursor.getString(_cursorIndexOfInfo);
                        }
                        final Date _tmpModifiedAt;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        _tmpModifiedAt = ReverseConverters.millisToDate(_tmp);
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final boolean _tmpIsNone;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
                        _tmpIsNone = _tmp_1 != 0;
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        // The argument order matches getPromotions: code, value, type, info, flag,
                        // date.
                        final PromotionInfo _item = new PromotionInfo(_tmpCode,_tmpValue,_tmpType,_tmpInfo,_tmpIsNone,_tmpModifiedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query only once the LiveData's Callable is collected, so the
            // statement stays usable for every rerun before that.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Optional<StringKeyValue> getData(final String key) {
        final String _sql = "\n"
                + "        SELECT * FROM string_key_value\n"
                + "        WHERE string_key = ?\n"
                + "        LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null key binds NULL, so the equality test matches nothing and the result is absent.
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "string_key");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "string_value");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_belong_to_user");
            final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_string_key_value");
            final StringKeyValue _result;
            // Only the first row is read, since the query has LIMIT 1.
            if (_cursor.moveToFirst()) {
                final String _tmpKey;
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
                final boolean _tmpEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                _tmpEnabled = _tmp != 0;
                final Date _tmpModifiedAt;
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                }
                _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                _result = new StringKeyValue(_tmpKey,_tmpValue,_tmpEnabled,_tmpModifiedAt);
            } else {
                _result = null;
            }
            // fromNullable turns the null no-match result into an absent Optional, so callers
            // never receive null from this method.
            return Optional.fromNullable(_result);
        } finally {
            _cursor.close();
            // Released here, unlike the observable variants, because this query runs exactly once.
            _statement.release();
        }
    }

    @Override
    public Observable<Optional<StringKeyValue>> queryData(String key) {
        final String _sql = "\n"
                + "        SELECT * FROM string_key_value\n"
                + "        WHERE string_key = ?\n"
                + "        LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // The false flag runs each query outside a transaction. The table array limits re-emission
        // to changes in string_key_value.
        return RxRoom.createObservable(database, false, new String[] {"string_key_value"}, new Callable<Optional<StringKeyValue>>() {
            @Override
            public Optional<StringKeyValue> call() throws Exception {
                // The bound statement is kept open across queries because the stream runs this
                // Callable again after each table change.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "string_key");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "string_value");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_belong_to_user");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_string_key_value");
                    final StringKeyValue _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpKey;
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
                        final boolean _tmpEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                        _tmpEnabled = _tmp != 0;
                        final Date _tmpModifiedAt;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                        _result = new StringKeyValue(_tmpKey,_tmpValue,_tmpEnabled,_tmpModifiedAt);
                    } else {
                        _result = null;
                    }
                    // A missing row becomes an absent Optional rather than null, so the stream
                    // neither errors nor stops when the key is absent.
                    return Optional.fromNullable(_result);
                } finally {
                    _cursor.close();
                }
            }

            // The query goes back to the pool only after the Callable is garbage-collected, which
            // follows the last use of the stream.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<Optional<StringKeyValue>> getDataFlowable(String key) {
        final String _sql = "\n"
                + "        SELECT * FROM string_key_value\n"
                + "        WHERE string_key = ?\n"
                + "        LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // Re-queries on every invalidation of string_key_value. As with the other observers, a
        // write to any key causes a new emission.
        return RxRoom.createFlowable(database, false, new String[] {"string_key_value"}, new Callable<Optional<StringKeyValue>>() {
            @Override
            public Optional<StringKeyValue> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "string_key");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "string_value");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_belong_to_user");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_string_key_value");
                    final StringKeyValue _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpKey;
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
                        final boolean _tmpEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                        _tmpEnabled = _tmp != 0;
                        final Date _tmpModifiedAt;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                        _result = new StringKeyValue(_tmpKey,_tmpValue,_tmpEnabled,_tmpModifiedAt);
                    } else {
                        _result = null;
                    }
                    // Absent when no row matches, present otherwise. Downstream code checks
                    // isPresent rather than null.
                    return Optional.fromNullable(_result);
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled query once the Callable can no longer be run.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void clearItems() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction begins and released after it
        // ends. The release sits in finally, so it happens even when the update throws.
        final SupportSQLiteStatement _stmt = markAllPromotionsDeletedAdapter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markAllPromotionsDeletedAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteData(String key) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = markPromotionDeletedAdapter.acquire();
        int _argIndex = 1;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        database.beginTransaction();
        try {
            // Several promotions can share a code, and all of them are flagged.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markPromotionDeletedAdapter.release(_stmt);
        }
    }

    @Override
    public void clearStore() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = clearAdsReadTimeAdapter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearAdsReadTimeAdapter.release(_stmt);
        }
    }

    @Override
    public void deleteKey(String key) {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteStringKeyAdapter.acquire();
        int _argIndex = 1;
        if (key == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, key);
        }
        database.beginTransaction();
        try {
            // Matching no row is not an error, and the transaction still commits.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteStringKeyAdapter.release(_stmt);
        }
    }

    @Override
    public void clearDatabase() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteUserStringsAdapter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteUserStringsAdapter.release(_stmt);
        }
    }

    @Override
    public void clearCache() {
        database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = markAdsUnavailableAdapter.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            markAdsUnavailableAdapter.release(_stmt);
        }
    }

    @Override
    public Single<Optional<StringKeyValue>> getSingleData(String key) {
        final String _sql = "\n"
                + "        SELECT * FROM string_key_value\n"
                + "        WHERE string_key = ?\n"
                + "        LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (key == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, key);
        }
        // createSingle calls this Callable when a subscriber arrives and emits its return value,
        // or the error it throws.
        return RxRoom.createSingle(new Callable<Optional<StringKeyValue>>() {
            @Override
            public Optional<StringKeyValue> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "string_key");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "string_value");
                    final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_belong_to_user");
                    final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_string_key_value");
                    final StringKeyValue _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmpKey;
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
                        final boolean _tmpEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                        _tmpEnabled = _tmp != 0;
                        final Date _tmpModifiedAt;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
                        }
                        _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
                        _result = new StringKeyValue(_tmpKey,_tmpValue,_tmpEnabled,_tmpModifiedAt);
                    } else {
                        _result = null;
                    }
                    // fromNullable turns a missing row into an absent Optional, so the Single
                    // emits a value even when the key has no row or is null.
                    final Optional<StringKeyValue> result = Optional.fromNullable(_result);
                    if (result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return result;
                } finally {
                    _cursor.close();
                }
            }

            // Because the Single can be subscribed again, the pooled query is returned only when
            // the Callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<AdsInfo>> getAds(final AdsInfo.DisplayType displayType) {
        // Given how the adapter binds, display_count holds getEndTimeMillis() and display_limit
        // holds getStartTimeMillis(). An ad saved with startTimeMillis 5 and endTimeMillis 3
        // passes the comparison (3 < 5), while one saved with 5 and 5 does not.
        final String _sql = "\n"
                + "        SELECT * FROM full_ads_info\n"
                + "        WHERE available__full_ads = 1\n"
                + "        AND display_count__full_ads < display_limit__full_ads\n"
                + "        AND is_read__full_ads = 0\n"
                + "        AND display_type__full_ads = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        final String _tmp;
        // The argument goes through the same raw-string conversion used on insert. If that
        // conversion yields null, NULL is bound, the equality test matches no row and the list is
        // empty.
        _tmp = TypeConverters.toRawString(displayType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // Runs again on any write to full_ads_info, including saveAds, insertAds, clearCache and
        // clearStore.
        return database.getInvalidationTracker().createLiveData(new String[] {"full_ads_info"},
                false, new Callable<List<AdsInfo>>() {
            @Override
            public List<AdsInfo> call() throws Exception {
                // The query is kept for reruns and returned to the pool only in finalize.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id__full_ads");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name__full_ads");
                    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "action__full_ads");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images__full_ads");
                    final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type__full_ads");
                    // The display_limit column feeds the EndTimeMillis local, which fills the
                    // constructor's startTimeMillis slot; display_count fills endTimeMillis.
                    final int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "display_limit__full_ads");
                    final int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "display_count__full_ads");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time__full_ads");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time__full_ads");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "available__full_ads");
                    final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read__full_ads");
                    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_time__full_ads");
                    // Presized to the number of matching rows. The list is empty, never null, when
                    // nothing passes the filter.
                    final List<AdsInfo> _result = new ArrayList<AdsInfo>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpImageUrl;
                        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                            _tmpImageUrl = null;
                        } else {
                            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                        }
                        final List<ImageInfo> _tmpImages;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfImages)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfImages);
                        }
                        // Rebuilds the image list from the JSON text written by imageListToJson. A
                        // NULL column is passed on as null.
                        _tmpImages = ReverseConverters.jsonToImageList(_tmp);
                        final AdsInfo.DisplayType _tmpDisplayType;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfDisplayType);
                        }
                        // Maps the stored raw string back to the enum through the reverse
                        // converter. A NULL column is passed on as null.
                        _tmpDisplayType = ReverseConverters.stringToValue(_tmp_1);
                        final long _tmpEndTimeMillis;
                        // Both counters are read as primitive longs because the adapter always
                        // binds them with bindLong and never writes NULL.
                        _tmpEndTimeMillis = _cursor.getLong(_cursorIndexOfEndTimeMillis);
                        final long _tmpStartTimeMillis;
                        _tmpStartTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis);
                        final Date _tmpStartTime;
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfStartTime)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfStartTime);
                        }
                        _tmpStartTime = ReverseConverters.millisToDate(_tmp_2);
                        final Date _tmpEndTime;
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfEndTime)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfEndTime);
                        }
                        _tmpEndTime = ReverseConverters.millisToDate(_tmp_3);
                        final boolean _tmpIsActive;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
                        // Every row that reaches this point passed available = 1, so this flag is
                        // true here.
                        _tmpIsActive = _tmp_4 != 0;
                        final boolean _tmpIsVisible;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisible);
                        // Every row returned passed is_read = 0, so this flag is false here.
                        _tmpIsVisible = _tmp_5 != 0;
                        final Date _tmpUpdatedAt;
                        final Long _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                        }
                        // The read time comes back as a Date from milliseconds. It is a null Long
                        // passed to millisToDate once clearStore has run.
                        _tmpUpdatedAt = ReverseConverters.millisToDate(_tmp_6);
                        // All arguments are positional, and several neighbours share a type.
                        // Reordering the AdsInfo constructor parameters would move values into the
                        // wrong slots without a compile error.
                        final AdsInfo _item = new AdsInfo(_tmpId,_tmpTitle,_tmpImageUrl,_tmpImages,_tmpDisplayType,_tmpEndTimeMillis,_tmpStartTimeMillis,_tmpStartTime,_tmpEndTime,_tmpIsActive,_tmpIsVisible,_tmpUpdatedAt);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Hands the pooled query back only once this LiveData's Callable is garbage-collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public List<AdsInfo> getAdsByIds(List<String> ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n");
        _stringBuilder.append("        SELECT * FROM full_ads_info WHERE id__full_ads IN(");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count equals the list size because the query has no other parameters.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            // A null id is bound as NULL. IN never matches NULL, so that id adds no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Unlike getAds, this query applies no availability, read-flag, counter or type filter, so
        // flagged ads are returned too. Duplicate ids do not duplicate rows, because IN only tests
        // membership, and the row order is not defined.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id__full_ads");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name__full_ads");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "action__full_ads");
            final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images__full_ads");
            final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type__full_ads");
            final int _cursorIndexOfEndTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "display_limit__full_ads");
            final int _cursorIndexOfStartTimeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "display_count__full_ads");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time__full_ads");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "end_time__full_ads");
            final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "available__full_ads");
            final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read__full_ads");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_time__full_ads");
            // The list holds one entry per matching row, which can be fewer than the ids given
            // when some are unknown.
            final List<AdsInfo> _result = new ArrayList<AdsInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpImageUrl;
                if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                    _tmpImageUrl = null;
                } else {
                    _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
                }
                final List<ImageInfo> _tmpImages;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfImages)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfImages);
                }
                _tmpImages = ReverseConverters.jsonToImageList(_tmp);
                final AdsInfo.DisplayType _tmpDisplayType;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfDisplayType)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfDisplayType);
                }
                _tmpDisplayType = ReverseConverters.stringToValue(_tmp_1);
                final long _tmpEndTimeMillis;
                // These indexes follow the same column-to-local pairing as getAds, so an ad comes
                // back with the same millis slots whichever reader loaded it.
                _tmpEndTimeMillis = _cursor.getLong(_cursorIndexOfEndTimeMillis);
                final long _tmpStartTimeMillis;
                _tmpStartTimeMillis = _cursor.getLong(_cursorIndexOfStartTimeMillis);
                final Date _tmpStartTime;
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getLong(_cursorIndexOfStartTime);
                }
                _tmpStartTime = ReverseConverters.millisToDate(_tmp_2);
                final Date _tmpEndTime;
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getLong(_cursorIndexOfEndTime);
                }
                _tmpEndTime = ReverseConverters.millisToDate(_tmp_3);
                final boolean _tmpIsActive;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
                _tmpIsActive = _tmp_4 != 0;
                final boolean _tmpIsVisible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisible);
                _tmpIsVisible = _tmp_5 != 0;
                final Date _tmpUpdatedAt;
                final Long _tmp_6;
                if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                }
                _tmpUpdatedAt = ReverseConverters.millisToDate(_tmp_6);
                // Built with the same argument order as in getAds, so both readers produce equal
                // objects from the same row.
                final AdsInfo _item_1 = new AdsInfo(_tmpId,_tmpTitle,_tmpImageUrl,_tmpImages,_tmpDisplayType,_tmpEndTimeMillis,_tmpStartTimeMillis,_tmpStartTime,_tmpEndTime,_tmpIsActive,_tmpIsVisible,_tmpUpdatedAt);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released right away because this query runs once and is not observed.
            _statement.release();
        }
    }
}
