package app.board;

import static org.junit.Assert.assertTrue;

import com.sylatra.presentation.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppRun;
import testing.StubServerRule;

/** Job 13: a product group opened by id lists its products. */
@RunWith(RobolectricTestRunner.class)
public class ProductGroupTest {

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Test
    public void productGroupListsItsProducts() {
        MainActivity activity = AppRun.startMain(null);
        RelatedProductsFragment.Companion.launch(activity, "pg-summer", null, null, null, null);
        boolean shown = AppRun.waitFor(8, () -> AppRun.findText(activity, "Xoài cát Hòa Lộc") != null);
        assertTrue("group products: " + AppRun.texts(activity), shown);
    }
}
