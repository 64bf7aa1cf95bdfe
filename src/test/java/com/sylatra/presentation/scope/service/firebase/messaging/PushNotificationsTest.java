/*
 * Robolectric tests of push handling and order notices. Each test starts StubServer, puts its
 * returned value under StubServer.PROPERTY and resets the app's process state; tearDown clears the
 * WorkManager delegate, stops the server and removes the property, so tests share none of them.
 * Pushes are handed straight to FirebaseMessagingService.onMessageReceived, then either a tray
 * notification is read through ShadowNotificationManager or an in-app message is searched for,
 * depending on whether a screen is open. Order notices come from a cash-on-delivery order placed
 * through CheckoutFlow, with their delay set through remote config. The token test reads the
 * server's stored app infos by reflection to find the new FCM token.
 */
package com.sylatra.presentation.scope.service.firebase.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sylatra.consumer.R;
import com.sylatra.presentation.BrivinixApplication;
import com.sylatra.presentation.activity.notification.OpenPushNoticeActivity;
import com.sylatra.presentation.main.MainActivity;
import com.sylatra.ui.activity.single.SingleStackActivity;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.orderdetail.OrderDetailFragment;
import notification.NotifyDetailFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubServer;
import testing.AppLinks;
import testing.AppRun;
import testing.CheckoutFlow;
import testing.ShopTestSupport;

/**
 * A push reaches the app's messaging service, its worker posts it on the BRIVINIX channel
 * and a tap opens the message; a new FCM token is sent to the shop with UpdateAppInfoMutation.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * Cast to BrivinixApplication for its appStartHandler.
     */
    private BrivinixApplication app;

    @Before
    public void setUp() throws Exception {
        // The property is set before the app's state is reset below, and cleared again in
        // tearDown.
        System.setProperty(StubServer.PROPERTY, StubServer.start());
        app = (BrivinixApplication) RuntimeEnvironment.getApplication();
        AppRun.freshProcess(app);
    }

    @After
    public void tearDown() {
        // Drops the WorkManager instance set up during the test, so the next test does not reuse
        // it.
        WorkManagerImpl.setDelegate(null);
        StubServer.stop();
        System.clearProperty(StubServer.PROPERTY);
    }

    /**
     * A data-only message built from a Bundle: the title and body are what the tests look for on
     * screen or in the tray, and pushId is what the receive event's notification_id is checked
     * against.
     */
    private static RemoteMessage push() {
        Bundle data = new Bundle();
        data.putString("title", "Mùa xoài đã về");
        data.putString("body", "Xoài cát Hòa Lộc giảm 10%");
        data.putString("pushId", "push-1");
        data.putString("messageId", "msg-1");
        return new RemoteMessage(data);
    }

    @Test
    public void pushIsPostedOnTheBrivinixChannelAndItsTapOpensTheMessage() {
        ShopTestSupport.signIn(app.appStartHandler.get());
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(push());

        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // Posting goes through a worker, so the notification is polled for up to 10000 ms.
        assertTrue(ShopTestSupport.waitFor(() -> notifications.size() > 0, 10000));
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("BRIVINIX", posted.getChannelId());
        assertEquals("Mùa xoài đã về", String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TITLE)));
        Bundle received = null;
        // Keeps the params of the last receive event; if none was logged, received stays null and
        // the assertion below throws NullPointerException.
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(app).getLoggedEvents()) {
            if (e.name.equals("brivinix_notification_receive")) {
                received = e.params;
            }
        }
        assertEquals("push-1", received.getString("notification_id"));

        // A notification cannot be tapped here, so the intent its PendingIntent holds is read and
        // opened directly.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(OpenPushNoticeActivity.class.getName(), tap.getComponent().getClassName());
        OpenPushNoticeActivity opened = Robolectric.buildActivity(OpenPushNoticeActivity.class, tap).setup().get();
        // It opens the pushed message (its stored ids) in a single-stack screen over the inbox.
        Intent next = AppRun.nextStarted(opened, SingleStackActivity.class);
        assertTrue(AppLinks.fragments(opened), next != null);
        SingleStackActivity screen = Robolectric.buildActivity(SingleStackActivity.class, next).setup().get();
        // Waits for the fragment and gives null if it never appears.
        NotifyDetailFragment detail = AppLinks.await(screen, NotifyDetailFragment.class);
        assertTrue(AppLinks.fragments(screen), detail != null);
        assertTrue(AppRun.texts(screen), AppLinks.awaitText(detail.requireView(), "Xoài cát Hòa Lộc giảm 10%"));
    }

    @Test
    public void pushShowsInTheAppInsteadOfTheTrayWhileTheAppIsOpen() {
        ShopTestSupport.signIn(app.appStartHandler.get());
        // An open MainActivity puts the app in the foreground.
        MainActivity main = AppRun.startMain(null);
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(push());

        assertTrue(AppRun.texts(main), AppRun.waitFor(10, () -> AppRun.findText(main, "Xoài cát Hòa Lộc giảm 10%") != null));
        // Shown in the app, the push is not also posted to the tray.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    /** The push brings the customer's unseen count (nt-1 of his two notices) to the cart screen's badge. */
    @Test
    public void pushWhileTheAppIsOpenShowsTheUnseenCountOnTheCartBadge() {
        ShopTestSupport.signIn(app.appStartHandler.get());
        MainActivity main = AppRun.startMain(null);
        // The cart tab is opened first so the badge is on screen; isShown below requires it to be
        // visible.
        assertTrue(AppRun.tapShown(main, R.id.tabCart));
        Robolectric.setupService(FirebaseMessagingService.class).onMessageReceived(push());

        assertTrue(AppRun.texts(main), AppRun.waitFor(10, () -> {
            TextView badge = main.findViewById(R.id.cartCountBadge);
            return badge != null && badge.isShown() && "1".contentEquals(badge.getText());
        }));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void placedOrderIsAnnouncedInTheAppAfterTheConfiguredDelay() {
        // The customer signs in after the app start, in the checkout flow.
        CheckoutFlow flow = new CheckoutFlow().open();
        // Returns the placed order's id.
        String id = flow.placeOrderByCod();
        // Reads the order's token over GraphQL with the customer's token, because the in-app
        // message quotes the token while the tray notice below quotes "#" and the id.
        String token = (String) ((Map<String, Object>) ShopTestSupport.graphql(
                "{ myOrder(orderId: \"" + id + "\") { token } }", flow.token).get("myOrder")).get("token");

        // The config's delay is 0 seconds: the order's notice shows in the open app at once (in
        // whichever of its screens takes it).
        String message = app.getString(R.string.notification_order_success_message, token);
        // Searches all windows, since the notice may show over any screen.
        assertTrue(AppRun.texts(flow.checkout), AppRun.waitFor(10, () -> AppRun.findTextInWindows(message) != null));
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the notice's picture is decoded as the device decodes it
    public void placedOrderIsPostedOnTheBrivinixChannelOnceTheConfiguredDelayEndsOutsideTheApp() {
        // A 6-second delay is still running when the app is left, so the notice goes to the tray
        // instead.
        FirebaseRemoteConfig.getInstance().setValueForTest("android_notify_order_success_delay", "6");
        CheckoutFlow flow = new CheckoutFlow().open();
        String id = flow.placeOrderByCod();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the end screen settles (its security screen shows)
        // The app is left before the delay ends.
        flow.leaveApp();

        ShadowNotificationManager notifications = shadowOf(app.getSystemService(NotificationManager.class));
        // waitWithClock moves the clock on, so the 6 seconds pass inside the wait.
        assertTrue(AppRun.waitWithClock(30, () -> notifications.size() > 0));
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("BRIVINIX", posted.getChannelId());
        // The tray text uses "#" and the order id, unlike the in-app message's token.
        assertEquals(app.getString(R.string.notification_order_success_message, "#" + id),
                String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
        // its tap opens the order
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, shadowOf(posted.contentIntent).getSavedIntent()).setup().get();
        OrderDetailFragment detail = AppLinks.await(opened, OrderDetailFragment.class);
        // The opened order shows one of its products.
        assertTrue(AppLinks.fragments(opened), detail != null && AppLinks.awaitText(detail.requireView(), "Cà chua bi"));
    }

    @Test
    public void pushIsDroppedWhileNotificationsAreTurnedOff() throws Exception {
        ShopTestSupport.signIn(app.appStartHandler.get());
        // Notifications are turned off after signing in.
        app.appStartHandler.get().setNotificationEnabled(false);
        FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);
        service.onMessageReceived(push());

        // The condition never holds, so this waits the full second, leaving the service time to
        // enqueue work.
        ShopTestSupport.waitFor(() -> false, 1000);
        // No work tagged NormalNotification exists, so the push was dropped before any worker ran,
        // not only before posting.
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag("NormalNotification").get().isEmpty());
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void newTokenReachesTheShop() {
        ShopTestSupport.signIn(app.appStartHandler.get());
        // The new token arrives before any screen is open.
        Robolectric.setupService(FirebaseMessagingService.class).onNewToken("fcm-token-1");

        // The token reaches the server only after the main screen starts, which the poll below
        // waits for.
        AppRun.startMain(null);

        assertTrue(ShopTestSupport.waitFor(() -> {
            try {
                // The server's private static shop field and its appInfos map are read by
                // reflection.
                Field shopField = StubServer.class.getDeclaredField("shop");
                shopField.setAccessible(true);
                Object shop = shopField.get(null);
                Field infos = shop.getClass().getDeclaredField("appInfos");
                infos.setAccessible(true);
                // Holds shop's monitor while iterating, so the read does not overlap writes made
                // under that lock.
                synchronized (shop) {
                    for (Map<String, Object> info : ((Map<String, Map<String, Object>>) infos.get(shop)).values()) {
                        if ("fcm-token-1".equals(info.get("fcmToken"))) {
                            return true;
                        }
                    }
                }
                return false;
            } catch (ReflectiveOperationException e) {
                // The lambda cannot throw checked exceptions, so reflection failures are rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }, 8000));
    }
}
