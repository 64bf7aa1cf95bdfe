/*
 * Returns the UI board from a board query response; null data or a null board makes the non-null
 * cast throw.
 */
package app.api

import app.query.GetUIBoardQuery
import com.apollographql.apollo.api.Response

internal object UiBoardCaster : (Response<GetUIBoardQuery.Data>) -> GetUIBoardQuery.UiBoard {
    override fun invoke(response: Response<GetUIBoardQuery.Data>): GetUIBoardQuery.UiBoard =
        response.data()?.uiBoard as GetUIBoardQuery.UiBoard
}
