/*
 * Maps a forgot-password result to its authentication channel, as a function object usable
 * wherever a plain mapping function is expected.
 */
package app.auth.verify

import app.mutation.ForgotPasswordMutation
import com.sylatra.data.type.AuthenticateChannel

internal object AuthenticateChannelExtractor : (ForgotPasswordMutation.ForgotPasswordResult) -> AuthenticateChannel {
  override fun invoke(result: ForgotPasswordMutation.ForgotPasswordResult): AuthenticateChannel {
    return result.authChannel
  }
}
