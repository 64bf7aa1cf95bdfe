/*
 * Bridges Apollo's callback calls to RxJava. query and mutate each build an ApolloCall and pass it
 * to execute, which enqueues the call when the Single is subscribed.
 */
package app.prefs

import app.cart.SessionRepository
import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.sylatra.data.error.ApolloErrors
import io.reactivex.Single
import javax.inject.Provider

/**
 * Runs GraphQL operations on the shop's Apollo client as Rx Singles.
 *
 * A response that carries GraphQL errors fails the Single with ApolloErrors, so callers only see
 * responses without errors; transport failures arrive as Apollo's own exceptions. Queries run
 * once the session exists, so they carry the session id; mutations run at once, since the
 * mutations that open and close the session go through here too. Disposing a Single cancels its
 * call.
 */
class ApolloWrapper(
    private val client: ApolloClient,
    local: Provider<LocalDataSource>,
    private val manager: Provider<SessionRepository>
) {

    fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): Single<Response<T>> {
        // A failed getSession fails the query without the call ever being built.
        return manager.get().getSession()
            .flatMap { execute(client.query(query)) }
    }

    fun <D : Operation.Data, T, V : Operation.Variables> mutate(mutation: Mutation<D, T, V>): Single<Response<T>> {
        return execute(client.mutate(mutation))
    }

    private fun <T> execute(call: ApolloCall<T>): Single<Response<T>> {
        // Cancellation is registered before enqueue, so disposing at any point after subscription
        // cancels the call.
        return Single.create { emitter ->
            emitter.setCancellable { call.cancel() }
            call.enqueue(object : ApolloCall.Callback<T>() {
                override fun onResponse(response: Response<T>) {
                    // Errors take priority, so a response carrying both data and errors still
                    // fails the Single.
                    if (response.hasErrors()) {
                        // tryOnError drops the error when the Single is already disposed, instead
                        // of routing it to RxJava's global error handler.
                        emitter.tryOnError(ApolloErrors(response.errors()))
                    } else {
                        emitter.onSuccess(response)
                    }
                }

                override fun onFailure(e: ApolloException) {
                    emitter.tryOnError(e)
                }
            })
        }
    }
}
