package app.profile2

import android.os.Handler
import android.os.Looper
import app.cart.CartRepository2
import app.presentation.item.ProfileMenuItem
import app.tutorial.TutorialDialogFragment
import com.sylatra.consumer.R
import com.sylatra.widgets.hint.ConstraintLayout
import com.google.android.gms.auth.api.identity.BeginSignInRequest

class YouFragment {
    object NotificationPageConfigProvider: Function0<ProfileMenuItem> {
        override fun invoke(): ProfileMenuItem {
            // The alert count is read once when the item is built; later changes to the
            // notification count are not reflected in it.
            return ProfileMenuItem(R.string.notification_page_title, R.drawable.round_notifications_24, R.id.action_open_notify_list, alertVisible = true, alertContent = CartRepository2.instance.notificationCount.value)
        }

    }

    /**
     * Offers both saved passwords and Google ID tokens; filter off means accounts not yet
     * authorized for the app are listed too.
     */
    object SignInRequestProvider: Function0<BeginSignInRequest> {
        override fun invoke(): BeginSignInRequest {
            return BeginSignInRequest.builder()
                    .setPasswordRequestOptions(BeginSignInRequest.PasswordRequestOptions.builder()
                            .setSupported(true)
                            .build())
                    .setGoogleIdTokenRequestOptions(BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                            .setSupported(true)
                            .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                            .setFilterByAuthorizedAccounts(false)
                            .build())
                    .build()
        }
    }

    /**
     * Both hint listeners close the same tutorial when their hint is dismissed.
     */
    class FirstHintDismissListener(private val tutorial: TutorialDialogFragment): ConstraintLayout.DismissListener {
        override fun onDismiss() {
            tutorial.dismissTutorial()
        }
    }

    class SecondHintDismissListener(private val tutorial: TutorialDialogFragment): ConstraintLayout.DismissListener {
        override fun onDismiss() {
            tutorial.dismissTutorial()
        }
    }

    /**
     * Each call returns a new Handler on the main looper, so posted work runs on the UI thread.
     */
    object MainHandlerProvider: Function0<Handler> {
        override fun invoke(): Handler {
            return Handler(Looper.getMainLooper())
        }

    }

    object ProfileUpdateCheck: Function1<(String, Int) -> Boolean, Boolean> {
        override fun invoke(set: (String, Int) -> Boolean): Boolean {
            // The profile update is written only if the avatar flag succeeds; && skips the second
            // call when the first returns false.
            return set("UPDATE_AVATAR", 1) && set("UPDATE_PROFILE", 1)
        }

    }
}
