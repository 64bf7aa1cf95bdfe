package app.database.migration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Migration1To2Test {

    @Test
    public void addsTheFullAdsTable() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .name(null)
                        .callback(new SupportSQLiteOpenHelper.Callback(1) {
                            @Override public void onCreate(SupportSQLiteDatabase db) { }
                            @Override public void onUpgrade(SupportSQLiteDatabase db, int from, int to) { }
                        })
                        .build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();
        new Migration1To2().migrate(db);
        db.execSQL("INSERT INTO full_ads_info (id__full_ads, images__full_ads, display_type__full_ads,"
                + " display_limit__full_ads, display_count__full_ads, start_time__full_ads, end_time__full_ads,"
                + " available__full_ads, is_read__full_ads) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {"ad1", "[]", "POPUP", 3, 0, "2026-01-01", "2026-12-31", 1, 0});
        try (Cursor cursor = db.query("SELECT display_limit__full_ads FROM full_ads_info WHERE id__full_ads = ?",
                new Object[] {"ad1"})) {
            cursor.moveToFirst();
            assertEquals(3, cursor.getInt(0));
        }
        helper.close();
    }
}
