package app.core.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.blockdialog.BlockDialog;
import app.noconnection.NoConnectionDialogFragment;
import com.apollographql.apollo.api.Error;
import com.sylatra.consumer.R;
import com.sylatra.data.error.ApolloErrors;
import com.sylatra.presentation.main.MainActivity;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.AppLinks;
import testing.ShopTestSupport;
import testing.StubServerRule;

/** Job 52: the blocked-account dialog (call customer service) and the offline dialog. */
@RunWith(RobolectricTestRunner.class)
public class ErrorDialogsTest {

    private MainActivity main;

    @Rule
    public final StubServerRule server = new StubServerRule();

    @Before
    public void setUp() {
        ShopTestSupport.freshDatabase();
        main = AppLinks.openSignedIn("farmi://deeplink/screen/home");
        ShopTestSupport.waitFor(() -> false, 500);
    }

    private <T extends androidx.fragment.app.Fragment> T shown(Class<T> type) {
        ShopTestSupport.waitFor(() -> {
            T f = ShopTestSupport.find(main, type);
            return f != null && f.getView() != null;
        }, 3000);
        return ShopTestSupport.find(main, type);
    }

    @Test
    public void blockedAccountErrorShowsTheBlockDialogWhichCallsSupport() {
        List<Error> errors = Collections.singletonList(new Error("This account is blocked", null,
                Collections.singletonMap("errorCode", 161)));
        main.handleError(new ApolloErrors(errors));
        BlockDialog dialog = shown(BlockDialog.class);
        assertNotNull(AppLinks.fragments(main), dialog);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // earlier starts
        }

        dialog.requireView().findViewById(R.id.callButton).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + dialog.localDataSource.getConfiguration().getCustomerService(), dial.getDataString());
    }

    @Test
    public void offlineDialogComesAndGoesWithTheNetwork() {
        main.setNetworkState(false);
        assertNotNull(AppLinks.fragments(main), shown(NoConnectionDialogFragment.class));
        main.setNetworkState(true);
        assertTrue(ShopTestSupport.waitFor(() -> {
            NoConnectionDialogFragment f = ShopTestSupport.find(main, NoConnectionDialogFragment.class);
            return f == null || !f.isAdded();
        }, 3000));
    }
}
