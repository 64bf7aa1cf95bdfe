/*
 * Retrofit definition for uploading a customer's avatar as a multipart PUT, where each map key
 * names one part; the response comes back as an RxJava Single of UploadAvatarRes.
 */
package app.network.api

import app.remote.model.UploadAvatarRes
import okhttp3.RequestBody
import io.reactivex.Single
import retrofit2.http.Multipart
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path

interface AvatarApi {

    @Multipart
    @PUT("/customer/{customerId}/avatar")
    fun uploadAvatar(@Path("customerId") customerId: String,
                     @PartMap parts: HashMap<String, RequestBody>): Single<UploadAvatarRes>

}
