/*
 * Returns the data of a tracking mutation response, throwing NullPointerException through !! when
 * the response has none.
 */
package app.api

import app.mutation.UiBlockProductTrackingMutation
import com.apollographql.apollo.api.Response

internal object NonNullResponseCaster : (Response<UiBlockProductTrackingMutation.Data>) -> UiBlockProductTrackingMutation.Data {
    override fun invoke(response: Response<UiBlockProductTrackingMutation.Data>): UiBlockProductTrackingMutation.Data = response.data()!!
}
