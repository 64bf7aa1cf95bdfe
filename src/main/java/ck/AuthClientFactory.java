/*
 * Serves the Api framework as the builder that turns connection parameters into a
 * FirebaseAuthClientImpl.
 */
package ck;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

final class AuthClientFactory extends Api.AbstractClientBuilder {
    AuthClientFactory() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object options,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        // Options arrive as Object and are cast to ApiKeyOptions, so pairing this factory with any
        // other options type fails here with a ClassCastException.
        return new FirebaseAuthClientImpl(context, looper, clientSettings, (ApiKeyOptions) options, connectionCallbacks, connectionFailedListener);
    }
}
