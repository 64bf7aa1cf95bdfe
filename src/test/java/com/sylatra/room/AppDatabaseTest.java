/*
 * Robolectric test of the Room database built by AppDatabase.build, run with a plain Application
 * so the app's own startup does not run. On one worker thread it stores a cart line with a nested
 * promotion and gift through cartDao and a header map through relationDao, reads both back and
 * compares them, then closes the database.
 */
package com.sylatra.room;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import app.model.product.StockQuantityInfo;
import app.storage.LocalStore;
import com.google.gson.Gson;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's database as AppDatabase builds it: a cart line and the HTTP headers stored and read back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    @Test
    public void storesCartLineAndHeaders() throws Exception {
        AppDatabase db = AppDatabase.build(RuntimeEnvironment.getApplication());
        // Room refuses queries on the main thread, as in the app.
        Executors.newSingleThreadExecutor().submit(() -> {
            // The line carries a promotion with a gift, so the comparison also covers the nested
            // lists surviving storage.
            StockQuantityInfo line = new StockQuantityInfo("variant-1", "product-1", 3L, 1, 9, 12000,
                    Collections.singletonList(new StockQuantityInfo.Promotion("promo-1", 1,
                            Collections.singletonList(new LocalStore.Gift("gift-1", "promo-1", 1, 2L)))),
                    new Date());
            db.cartDao().insertBoxSchedules(Collections.singletonList(line));
            List<StockQuantityInfo> lines = db.cartDao().getBoxSchedules();
            assertEquals(Collections.singletonList(line), lines);
            // 2L is the gift's last constructor argument, read back as its quantity.
            assertEquals(2L, lines.get(0).getGifts().get(0).getQuantity());

            Map<String, String> headers = new HashMap<>();
            headers.put("X-Session", "abc");
            db.relationDao().saveHeaders(headers);
            String json = db.relationDao().getData(LocalStore.KEY_HEADERS).get().getValue();
            // Headers come back as one JSON string under LocalStore.KEY_HEADERS, which Gson parses
            // into a Map to compare with what was saved.
            assertEquals(headers, new Gson().fromJson(json, Map.class));
            return null;
        }).get(30, TimeUnit.SECONDS);
        db.close();
    }
}
