package app.api

import app.mutation.UiBlockProductTrackingMutation
import com.apollographql.apollo.api.Response

internal object NonNullResponseCaster : (Response<UiBlockProductTrackingMutation.UiBlockProductTrackingData>) -> UiBlockProductTrackingMutation.UiBlockProductTrackingData {
    /**
     * Throws NullPointerException when the response has no data, for example on errors.
     */
    override fun invoke(response: Response<UiBlockProductTrackingMutation.UiBlockProductTrackingData>): UiBlockProductTrackingMutation.UiBlockProductTrackingData = response.data()!!
}
