package testing;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.facebook.GraphRequest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import stubserver.StubServer;

/**
 * Facebook's Graph server (graph.facebook.com) can't be reached here: while the stand-in server
 * runs, the Facebook SDK's Graph connections go to its Graph stand-in (stubserver.FacebookGraph),
 * under the same path and query. The SDK still builds, sends and reads each request itself. The
 * connection is made as the SDK makes it, less the chunked streaming mode, with which the JDK's
 * connection (unlike Android's) fails every GET.
 */
@Implements(value = GraphRequest.class, isInAndroidSdk = false)
public class ShadowFacebookGraph {

    @Implementation
    protected static HttpURLConnection createConnection(URL url) throws IOException {
        String server = System.getProperty(StubServer.PROPERTY);
        if (server == null) {
            // @Direct reaches the SDK's original method rather than this shadow, so the call does
            // not come back here.
            return reflector(Connections.class).createConnection(url);
        }
        // Host, path and query are appended to the property value unchanged:
        // graph.facebook.com/me?fields=id is requested as the property value followed by
        // graph.facebook.com/me?fields=id.
        HttpURLConnection connection = (HttpURLConnection) new URL(server + url.getHost() + url.getFile()).openConnection();
        connection.setRequestProperty("User-Agent", reflector(Connections.class).getUserAgent());
        connection.setRequestProperty("Accept-Language", Locale.getDefault().toString());
        return connection;
    }

    @ForType(GraphRequest.class)
    interface Connections {

        @Static
        @Direct
        HttpURLConnection createConnection(URL url);

        @Static
        String getUserAgent();
    }
}
