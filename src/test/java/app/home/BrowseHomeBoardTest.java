package app.home;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sylatra.presentation.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import testing.AppRun;

/** Job 9: the home tab loads the HOME board from the shop server and shows its blocks. */
@RunWith(RobolectricTestRunner.class)
public class BrowseHomeBoardTest {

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
    public void homeTabShowsTheBoardBlocks() {
        MainActivity activity = AppRun.startMain(null);
        assertTrue("home board block shown",
                AppRun.waitFor(8, () -> AppRun.findText(activity, "Danh mục") != null
                        || AppRun.findText(activity, "Rau củ quả") != null));
    }
}
