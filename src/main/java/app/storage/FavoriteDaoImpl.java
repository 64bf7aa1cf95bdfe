/*
 * Room data access for the favorite_info table, whose rows hold a product id, a favorite flag and
 * a modification date. Writes go through one insert adapter and two reusable delete statements,
 * all created once in the constructor. Each write method first asserts that it is not inside a
 * suspending transaction and returns any borrowed statement afterwards. observeVariant instead
 * returns LiveData that reruns its query whenever favorite_info changes.
 */
package app.storage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import app.converters.ReverseConverters;
import app.converters.TypeConverters;

import app.model.product.FavoriteInfo;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class FavoriteDaoImpl extends VariantDao {
  private final RoomDatabase database;

  /**
   * Writes each FavoriteInfo with INSERT OR REPLACE, so a row that conflicts on a unique key is
   * replaced instead of failing the insert.
   */
  private final EntityInsertionAdapter<FavoriteInfo> insertAdapter;

  /**
   * Shared statements are compiled lazily and reused, so a caller must release each statement it
   * acquires before the next caller can take it.
   */
  private final SharedSQLiteStatement clearAllStatement;

  private final SharedSQLiteStatement deleteByProductStatement;

  public FavoriteDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<FavoriteInfo>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorite_info` (`product_id_in_favorite_info`,`value_in_favorite_info`,`modified_at_in_favorite_info`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteInfo value) {
        // A null product id is stored as SQL NULL instead of throwing.
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        // The flag is stored as an integer, 1 for true and 0 for false, and observeVariant reads
        // any nonzero value back as true.
        final int _tmp = value.isFavorite() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // The date goes through TypeConverters.dateToMillis, and a null result is bound as NULL in
        // column 3.
        final Long _tmp_1 = TypeConverters.INSTANCE.dateToMillis(value.getModifiedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
      }
    };
    this.clearAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM favorite_info";
        return _query;
      }
    };
    this.deleteByProductStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM favorite_info\n"
                + "        WHERE product_id_in_favorite_info = ?";
        return _query;
      }
    };
  }

  /**
   * Declares no converter classes for Room to supply, because the converters used here are
   * referenced statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteVariant(String productId) {
    // Fails fast if the calling thread is inside a suspending transaction, where this blocking
    // write must not run.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByProductStatement.acquire();
    if (productId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, productId);
    }
    // Each write runs in its own transaction and commits only when setTransactionSuccessful() is reached without an
    // exception.
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // The statement is released after endTransaction in finally, so it goes back to the pool
      // even when the delete throws.
      deleteByProductStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAllVariants() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearAllStatement.release(_stmt);
    }
  }

  @Override
  public void insertVariantList(List<FavoriteInfo> value) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // All rows go in one transaction, so if any insert throws, none of the list is kept. An
      // empty list commits with no writes.
      this.insertAdapter.insert(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertVariant(FavoriteInfo... value) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The same single-transaction rule holds for the varargs form, and passing no arguments
      // writes nothing.
      this.insertAdapter.insert(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public LiveData<FavoriteInfo> observeVariant(String productId) {
    final String _sql = "\n"
            + "        SELECT * FROM favorite_info\n"
            + "        WHERE product_id_in_favorite_info = ?\n"
            + "        LIMIT 1";
    // The bound query is built once per observeVariant call and reused every time the LiveData
    // recomputes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    // The LiveData watches only favorite_info, and false means the query is not wrapped in a
    // transaction. The callable reruns when that table is invalidated while the LiveData is
    // observed.
    return database.getInvalidationTracker().createLiveData(new String[]{"favorite_info"}, false, new Callable<FavoriteInfo>() {
      @Override
      public FavoriteInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id_in_favorite_info");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "value_in_favorite_info");
          final int _cursorIndexOfModifiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_at_in_favorite_info");
          final FavoriteInfo _result;
          // Only the first row is read, and with LIMIT 1 there is at most one. No matching row
          // gives a null value, not an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpProductId;
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _tmpProductId = null;
            } else {
              _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
            }
            final boolean _tmpIsFavorite;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp != 0;
            final Date _tmpModifiedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfModifiedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfModifiedAt);
            }
            _tmpModifiedAt = ReverseConverters.millisToDate(_tmp_1);
            _result = new FavoriteInfo(_tmpProductId,_tmpIsFavorite,_tmpModifiedAt);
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
        // The query is released only when the callable is collected, because it must stay usable
        // for each rerun.
        _statement.release();
      }
    });
  }
}
