/*
 * Returns the response's public node cast to the article variant; null data, a null node or
 * another node type makes the cast throw.
 */
package app.api

import app.query.GetArticleDetailQuery
import com.apollographql.apollo.api.Response

internal object ArticleDetailCaster : (Response<GetArticleDetailQuery.Data>) -> GetArticleDetailQuery.AsArticle {
    override fun invoke(
        response: Response<GetArticleDetailQuery.Data>
    ): GetArticleDetailQuery.AsArticle {
        return response.data()?.publicNode as GetArticleDetailQuery.AsArticle
    }
}
