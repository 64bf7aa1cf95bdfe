/*
 * Writes a version-1 database file by hand through a plain SupportSQLiteOpenHelper: four old
 * tables, with a row in three of them. It closes that file, then opens the same name with
 * AppDatabase.build, so the app's migrations carry it up to version 7. The checks run through the
 * DAOs on a background thread, because Room rejects main-thread queries by default. They confirm
 * that the session value, the cart line with its parsed timestamp, and the stock row all survive.
 */
package app.database.migration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import app.model.product.StockInfo;
import app.model.product.StockQuantityInfo;
import com.sylatra.room.AppDatabase;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A version-1 database file opened by AppDatabase: the six migrations bring it to 7 with its rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationsTest {

    @Test
    public void migratesVersion1To7() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Using AppDatabase.DATABASE_NAME makes the later AppDatabase.build open this exact file.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(app).name(AppDatabase.DATABASE_NAME)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE favorite_info (product_id_in_favorite_info TEXT NOT NULL PRIMARY KEY)");
                                db.execSQL("CREATE TABLE string_key_value (string_key TEXT NOT NULL PRIMARY KEY, string_value TEXT NOT NULL, is_belong_to_user INTEGER NOT NULL, modified_at_in_string_key_value TEXT NOT NULL)");
                                db.execSQL("CREATE TABLE stock_quantity_info (variant_id_in_stock_quantity_info TEXT NOT NULL PRIMARY KEY, product_id_in_stock_quantity_info TEXT NOT NULL, quantity_in_stock_quantity_info INTEGER NOT NULL, modified_at_in_stock_quantity_info TEXT NOT NULL)");
                                db.execSQL("CREATE TABLE stock_info (variant_id_in_stock_info TEXT NOT NULL PRIMARY KEY, availableQuantity INTEGER NOT NULL, minInCart INTEGER NOT NULL, maxInCart INTEGER NOT NULL, stockStatus TEXT NOT NULL, modified_at_in_stock_info TEXT NOT NULL)");
                                // The columns are positional, so each value order must match its
                                // CREATE TABLE above.
                                db.execSQL("INSERT INTO string_key_value VALUES (?, ?, ?, ?)", new Object[] {"session_id", "s-1", 1, "2020-01-02 03:04:05"});
                                db.execSQL("INSERT INTO stock_quantity_info VALUES (?, ?, ?, ?)", new Object[] {"variant-1", "product-1", 4, "2020-01-02 03:04:05"});
                                // In order: variant-1, availableQuantity 7, minInCart 1, maxInCart
                                // 9, IN_STOCK, and the timestamp; the asserts below read back 9
                                // and 7.
                                db.execSQL("INSERT INTO stock_info VALUES (?, ?, ?, ?, ?, ?)", new Object[] {"variant-1", 7, 1, 9, "IN_STOCK", "2020-01-02 03:04:05"});
                            }
                            // Left empty, since this helper only ever creates the file at version
                            // 1.
                            @Override public void onUpgrade(SupportSQLiteDatabase db, int from, int to) { }
                        }).build());
        // Opening the database is what creates the file and runs onCreate; without it nothing
        // exists to migrate.
        helper.getWritableDatabase();
        // Closing releases the file before AppDatabase opens and migrates it.
        helper.close();

        AppDatabase db = AppDatabase.build(app);
        // get(30, SECONDS) rethrows any failed assertion wrapped in an ExecutionException, so the
        // test fails instead of losing the error on the worker thread.
        Executors.newSingleThreadExecutor().submit(() -> {
            assertEquals(7, db.getOpenHelper().getReadableDatabase().getVersion());
            assertEquals("s-1", db.relationDao().getData("session_id").get().getValue());
            List<StockQuantityInfo> lines = db.cartDao().getBoxSchedules();
            assertEquals(1, lines.size());
            assertEquals("product-1", lines.get(0).getProductId());
            assertEquals(4L, lines.get(0).getQuantity());
            // The stored text is parsed with the same pattern, and Locale.US keeps the parsing
            // from depending on the device's default locale.
            assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2020-01-02 03:04:05"), lines.get(0).getModifiedAt());
            List<StockInfo> stock = db.stockDao().findStockInfoByIds(Collections.singletonList("variant-1"));
            assertEquals(1, stock.size());
            assertEquals(9L, stock.get(0).getMaxInCart());
            assertEquals(StockInfo.StockAvailability.IN_STOCK, stock.get(0).getStockStatus());
            assertEquals(7L, stock.get(0).getAvailableQuantity());
            return null;
        }).get(30, TimeUnit.SECONDS);
        // Closes the migrated database once the checks are done.
        db.close();
    }
}
