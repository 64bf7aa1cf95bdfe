package app.storage;

import app.model.product.PromoAutoInfo;

import app.converters.TypeConverters;

import java.util.Collections;
import java.util.List;

import room.EntityInsertionAdapter;
import room.RoomDatabase;
import room.SharedSQLiteStatement;

import sqlite.SupportSQLiteStatement;

/**
 * Room-backed storage for promo_auto_info rows, where a variant's promos are soft-deleted and then
 * rewritten.
 */
public final class PromoAutoDaoImpl extends VariantValuesWriter {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PromoAutoInfo> insertAdapter;

  private final SharedSQLiteStatement clearVariantStatement;

  public PromoAutoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<PromoAutoInfo>(database) {
      @Override
      public String e() {
        // INSERT OR REPLACE overwrites any row that has the same key, so re-inserting a promo
        // updates it in place instead of failing.
        return "INSERT OR REPLACE INTO `promo_auto_info` (`id_promo_auto`,`variant_id_promo_auto`,`index_promo_auto`,`type_promo_auto`,`unit_promo_auto`,`coupon_value_promo_auto`,`available_promo_auto`,`quantity_needed_promo_auto`,`quantity_coupon_used_promo_auto`,`limit_promo_auto`,`gift_id_promo_auto`,`deleted_promo_auto`,`available_promo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void i(SupportSQLiteStatement stmt, PromoAutoInfo value) {
        // Placeholders are 1-based, and each index must line up with the column order in the
        // INSERT statement above.
        if (value.getId() == null) {
          stmt.G0(1);
        } else {
          stmt.y(1, value.getId());
        }
        if (value.getVariantId() == null) {
          stmt.G0(2);
        } else {
          stmt.y(2, value.getVariantId());
        }
        // The index is bound without a null check, so it must be a primitive or never null.
        stmt.X(3, value.getIndex());
        final String _tmp = TypeConverters.INSTANCE.categoryToString(value.getType());
        if (_tmp == null) {
          stmt.G0(4);
        } else {
          stmt.y(4, _tmp);
        }
        final String _tmp_1 = TypeConverters.INSTANCE.unitToString(value.getUnit());
        if (_tmp_1 == null) {
          stmt.G0(5);
        } else {
          stmt.y(5, _tmp_1);
        }
        if (value.getCouponAvailableValue() == null) {
          stmt.G0(6);
        } else {
          stmt.X(6, value.getCouponAvailableValue());
        }
        if (value.getCouponAvailable() == null) {
          stmt.G0(7);
        } else {
          stmt.X(7, value.getCouponAvailable());
        }
        if (value.getCouponRequireValue() == null) {
          stmt.G0(8);
        } else {
          stmt.X(8, value.getCouponRequireValue());
        }
        if (value.getBuyQuantity() == null) {
          stmt.G0(9);
        } else {
          stmt.X(9, value.getBuyQuantity());
        }
        if (value.getQuantity() == null) {
          stmt.G0(10);
        } else {
          stmt.X(10, value.getQuantity());
        }
        final String _tmp_2 = TypeConverters.INSTANCE.stringListToJson(value.getGiftIds());
        if (_tmp_2 == null) {
          stmt.G0(11);
        } else {
          stmt.y(11, _tmp_2);
        }
        // Booleans are stored as 1 or 0, since SQLite has no boolean type.
        final int _tmp_3 = value.isDeleted() ? 1 : 0;
        stmt.X(12, _tmp_3);
        final int _tmp_4 = value.isAvailable() ? 1 : 0;
        stmt.X(13, _tmp_4);
      }
    };
    this.clearVariantStatement = new SharedSQLiteStatement(database) {
      @Override
      public String e() {
        // Rows are flagged with deleted_promo_auto = 1 instead of being removed, so readers must
        // filter on that flag.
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
    // Checks that this is not being called on the main thread before any work is done.
    this.database.d();
    final SupportSQLiteStatement _stmt = clearVariantStatement.b();
    if (variantId == null) {
      _stmt.G0(1);
    } else {
      _stmt.y(1, variantId);
    }
    // The prepared statement is released in finally even if execution throws, so the shared
    // statement can be reused.
    database.e();
    try {
      _stmt.D();
      database.B();
    } finally {
      database.i();
      clearVariantStatement.h(_stmt);
    }
  }

  @Override
  protected void insertVariants(List<PromoAutoInfo> value) {
    this.database.d();
    this.database.e();
    try {
      this.insertAdapter.j(value);
      this.database.B();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void replaceVariants(String variantId, List<PromoAutoInfo> value) {
    // Wraps the parent's delete-then-insert in a single transaction, so a failure in between
    // leaves the old rows untouched.
    this.database.e();
    try {
      super.replaceVariants(variantId, value);
      this.database.B();
    } finally {
      this.database.i();
    }
  }
}
