/*
 * Returns the updateCartTracking flag from a mutation response, throwing NullPointerException
 * through !! when the data or that field is null.
 */
package app.api

import app.mutation.UpdateCartTrackingMutation
import com.apollographql.apollo.api.Response

internal object BooleanFieldExtractor : (Response<UpdateCartTrackingMutation.UpdateCartTrackingData>) -> Boolean {
    override fun invoke(response: Response<UpdateCartTrackingMutation.UpdateCartTrackingData>): Boolean {
        return response.data()?.updateCartTracking!!
    }
}
