package app.notification;

import static org.junit.Assert.assertTrue;

import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.notification.OpenPushNoticeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testing.ShopTestSupport;

/** Job 37: the notifications inbox lists the customer's notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsInboxTest {

    @Before
    public void setUp() {
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        ShopTestSupport.signIn(((BrivinixApplication) RuntimeEnvironment.getApplication()).appStartHandler.get());
    }

    @After
    public void tearDown() {
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    @Test
    public void inboxListsTheNotifications() {
        OpenPushNoticeActivity activity = Robolectric.buildActivity(OpenPushNoticeActivity.class).setup().get();
        NotificationFragment inbox = ShopTestSupport.find(activity, NotificationFragment.class);
        boolean shown = ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(inbox.requireView());
            return ShopTestSupport.texts(inbox.requireView()).contains("Mùa xoài đã về");
        }, 8000);
        assertTrue(ShopTestSupport.texts(inbox.requireView()).toString(), shown);
    }
}
