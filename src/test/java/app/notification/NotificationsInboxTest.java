/*
 * Checks the notifications inbox hosted by OpenPushNoticeActivity. It lists a message from the
 * stub server, and tapping that message starts a SingleStackActivity showing NotifyDetailFragment
 * and marks the stored message SEEN. The detail's top-bar action deletes the stored message and
 * finishes the screen. This class starts and stops the stub server itself around each test and
 * signs in directly, after clearing the static item list.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.notification.OpenPushNoticeActivity;
import com.sylatra.ui.activity.single.SingleStackActivity;

import java.util.Map;

import notification.NotifyDetailFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import testing.AppLinks;
import testing.AppRun;
import testing.ShopTestSupport;

/** The notifications inbox lists the customer's notifications; one opens in full. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsInboxTest {

    @Before
    public void setUp() {
        // The loaded list is kept in a companion object, which outlives each test's application.
        NotificationFragment.NotificationViewModel.Companion.getItems().clear();
        // The value returned by start is published under StubServer.PROPERTY; tearDown stops the
        // server and clears the property, so each test gets its own server.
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
        // The list is laid out again on every poll, because its rows only appear once layout runs
        // after the data arrives.
        boolean shown = ShopTestSupport.waitFor(() -> {
            ShopTestSupport.layoutLists(inbox.requireView());
            return ShopTestSupport.texts(inbox.requireView()).contains("Mùa xoài đã về");
        }, 8000);
        assertTrue(ShopTestSupport.texts(inbox.requireView()).toString(), shown);
    }

    /** Opens the inbox and taps its first message; returns the screen that shows it. */
    private static SingleStackActivity openFirstMessage() {
        OpenPushNoticeActivity activity = Robolectric.buildActivity(OpenPushNoticeActivity.class).setup().get();
        NotificationFragment inbox = ShopTestSupport.find(activity, NotificationFragment.class);
        assertTrue(AppLinks.awaitText(inbox.requireView(), "Mùa xoài đã về"));

        // Robolectric only records the activity this tap starts, so the intent is fetched and the
        // activity built by hand below.
        assertTrue(AppRun.clickText(activity, "Mùa xoài đã về"));

        // The detail opens in its own single-stack screen.
        Intent next = AppRun.nextStarted(activity, SingleStackActivity.class);
        assertTrue(AppLinks.fragments(activity), next != null);
        SingleStackActivity screen = Robolectric.buildActivity(SingleStackActivity.class, next).setup().get();
        NotifyDetailFragment detail = AppLinks.await(screen, NotifyDetailFragment.class);
        assertTrue(AppLinks.fragments(screen), detail != null);
        assertTrue(AppRun.texts(screen), AppLinks.awaitText(detail.requireView(), "Xoài cát Hòa Lộc giảm 10%"));
        return screen;
    }

    /**
     * A linear search by messageId that returns null when nothing matches; callers then fail on
     * get.
     */
    private static Map<String, Object> storedMessage(String messageId) {
        for (Map<String, Object> n : AppLinks.stored("notifications")) {
            if (messageId.equals(n.get("messageId"))) {
                return n;
            }
        }
        return null;
    }

    @Test
    public void openingANotificationShowsItAndMarksItRead() {
        openFirstMessage();

        // msg-1 is the stored record behind the message opened; viewing it must set its status to
        // SEEN.
        assertEquals("SEEN", String.valueOf(storedMessage("msg-1").get("notificationStatus")));
    }

    @Test
    public void theDetailsDeleteActionDeletesTheMessageAndClosesIt() {
        SingleStackActivity screen = openFirstMessage();
        NotifyDetailFragment detail = ShopTestSupport.find(screen, NotifyDetailFragment.class);

        assertTrue(detail.requireView().findViewById(com.sylatra.consumer.R.id.topBarAction).performClick());

        // The deleted flag must be set within 6000 ms, and then the detail screen must finish
        // within 4000 ms.
        assertTrue(ShopTestSupport.waitFor(() -> Boolean.TRUE.equals(storedMessage("msg-1").get("deleted")), 6000));
        assertTrue(AppLinks.fragments(screen), ShopTestSupport.waitFor(screen::isFinishing, 4000));
    }
}
