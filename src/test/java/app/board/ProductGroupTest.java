package app.board;

import static org.junit.Assert.assertTrue;

import com.sylatra.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testing.AppRun;

/** Job 13: a product group opened by id lists its products. */
@RunWith(RobolectricTestRunner.class)
public class ProductGroupTest {

    @Before
    public void startServer() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
    }

    @After
    public void stopServer() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    @Test
    public void productGroupListsItsProducts() {
        MainActivity activity = AppRun.startMain(null);
        RelatedProductsFragment.Companion.launch(activity, "pg-summer", null, null, null, null);
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(activity, "Xoài cát Hòa Lộc") != null);
        assertTrue("group products: " + AppRun.texts(activity), shown);
    }
}
