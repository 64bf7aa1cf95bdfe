/*
 * Ties a client key and an AuthClientFactory into one static Api descriptor, and offers a helper
 * that makes a new FirebaseAuthApiClient on each call.
 */
package ck;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public final class FirebaseAuthApi {
    private static final Api.ClientKey<FirebaseAuthClient> clientKey = new Api.ClientKey<>();
    private static final Api.AbstractClientBuilder<FirebaseAuthClient, ApiKeyOptions> clientFactory = new AuthClientFactory();
    /**
     * This is declared after clientKey and clientFactory, so both are already set when this
     * initializer runs.
     */
    public static final Api<ApiKeyOptions> API = new Api<>("InternalFirebaseAuth.FIREBASE_AUTH_API", clientFactory, clientKey);

    public static FirebaseAuthApiClient createFirebaseAuth(Context context, ApiKeyOptions apiKeyOptions) {
        return new FirebaseAuthApiClient(context, apiKeyOptions);
    }
}
