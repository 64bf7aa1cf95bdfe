/*
 * Room data access for the promo_auto_info table. insertVariants stores rows with INSERT OR
 * REPLACE through a shared adapter. deleteVariants only marks the rows of one variant id as
 * deleted instead of removing them. replaceVariants runs the base class's replaceVariants inside
 * one outer transaction, so the writes it makes here commit or roll back together.
 */
package app.storage;

import app.model.product.PromoAutoInfo;

import app.converters.TypeConverters;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PromoAutoDaoImpl extends VariantValuesWriter {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PromoAutoInfo> insertAdapter;

  private final SharedSQLiteStatement clearVariantStatement;

  public PromoAutoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<PromoAutoInfo>(database) {
      @Override
      public String createQuery() {
        // Thirteen columns are bound by position in bind, so adding a column means changing this
        // list, the placeholder count and the bind indices together.
        return "INSERT OR REPLACE INTO `promo_auto_info` (`id_promo_auto`,`variant_id_promo_auto`,`index_promo_auto`,`type_promo_auto`,`unit_promo_auto`,`coupon_value_promo_auto`,`available_promo_auto`,`quantity_needed_promo_auto`,`quantity_coupon_used_promo_auto`,`limit_promo_auto`,`gift_id_promo_auto`,`deleted_promo_auto`,`available_promo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PromoAutoInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVariantId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVariantId());
        }
        // index is bound directly as a number, so it is never NULL.
        stmt.bindLong(3, value.getIndex());
        // type and unit are turned into strings by TypeConverters, and a null string from either
        // is stored as NULL.
        final String _tmp = TypeConverters.INSTANCE.categoryToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = TypeConverters.INSTANCE.unitToString(value.getUnit());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        // Each nullable numeric field is bound as NULL when absent, so a missing count stays
        // distinct from zero.
        if (value.getCouponAvailableValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getCouponAvailableValue());
        }
        if (value.getCouponAvailable() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getCouponAvailable());
        }
        if (value.getCouponRequireValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getCouponRequireValue());
        }
        if (value.getBuyQuantity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getBuyQuantity());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getQuantity());
        }
        // The gift id list is stored as a single text value from stringListToJson, or as NULL when
        // that returns null.
        final String _tmp_2 = TypeConverters.INSTANCE.stringListToJson(value.getGiftIds());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_2);
        }
        // Both flags are stored as 1 or 0.
        final int _tmp_3 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        final int _tmp_4 = value.isAvailable() ? 1 : 0;
        stmt.bindLong(13, _tmp_4);
      }
    };
    this.clearVariantStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Soft delete: the rows stay and only their deleted flag becomes 1, and a variant id with
        // no rows changes nothing.
        final String _query = "\n"
                + "        UPDATE promo_auto_info\n"
                + "        SET deleted_promo_auto = 1\n"
                + "        WHERE variant_id_promo_auto = ?\n"
                + "    ";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  protected void deleteVariants(String variantId) {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = clearVariantStatement.acquire();
    if (variantId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, variantId);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      clearVariantStatement.release(_stmt);
    }
  }

  @Override
  protected void insertVariants(List<PromoAutoInfo> value) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The whole list is written in one transaction, and a replaced row takes every new value,
      // its deleted flag included.
      this.insertAdapter.insert(value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Opens an outer transaction around the base replaceVariants, so the transactions nested inside
   * it only commit when this one is marked successful, and an exception from the base call rolls
   * back all of its writes.
   */
  @Override
  public void replaceVariants(String variantId, List<PromoAutoInfo> value) {
    this.database.beginTransaction();
    try {
      super.replaceVariants(variantId, value);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
