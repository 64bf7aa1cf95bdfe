/*
 * Checks an API key when the builder is created and makes a fresh ApiKeyOptions from it on each
 * build call.
 */
package ck;

import com.google.android.gms.common.internal.Preconditions;

public final class ApiKeyOptionsBuilder {
    private String apiKey;

    public ApiKeyOptionsBuilder(String apiKey) {
        this.apiKey = Preconditions.checkNotEmpty(apiKey);
    }

    public final ApiKeyOptions build() {
        return new ApiKeyOptions(this.apiKey);
    }
}
