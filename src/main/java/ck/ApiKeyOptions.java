/*
 * Holds the API key that configures the auth client; instances compare equal on the key plus the
 * inherited flag. Copies are rebuilt through ApiKeyOptionsBuilder rather than by field-by-field
 * cloning.
 */
package ck;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

public final class ApiKeyOptions extends AuthApiOptions {
    private final String apiKey;

    ApiKeyOptions(String apiKey) {
        // Construction fails on an empty key, so apiKey is never empty in a built instance.
        this.apiKey = Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
    }

    @Override
    public final AuthApiOptions copy() {
        try {
            return (ApiKeyOptions) clone();
        } catch (Throwable thrown) {
            // Control never reaches this throw because rethrowUnchecked always throws; the throw
            // only tells the compiler that copy cannot fall through without a return.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return new ApiKeyOptionsBuilder(this.apiKey).build();
    }

    public final String getApiKey() {
        return this.apiKey;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof ApiKeyOptions) && Objects.equal(this.apiKey, ((ApiKeyOptions) obj).apiKey) && this.flag == ((ApiKeyOptions) obj).flag);
    }

    @Override
    public final int hashCode() {
        // A true flag gives 1 ^ 1 = 0, so the hash is just the key's hash; false gives 1 plus that
        // hash. This uses the same two fields as equals.
        return (1 ^ (this.flag ? 1 : 0)) + Objects.hashCode(this.apiKey);
    }
}
