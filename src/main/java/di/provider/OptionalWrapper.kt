/*
 * Wraps an avatar upload response in a present Optional, so the upload branch and the no-image
 * branch share one type.
 */
package di.provider

import app.remote.model.UploadAvatarRes
import com.google.common.base.Optional

object OptionalWrapper : Function1<UploadAvatarRes, Optional<UploadAvatarRes>> {

    override fun invoke(it: UploadAvatarRes): Optional<UploadAvatarRes> {
        return Optional.of(it)
    }

}
