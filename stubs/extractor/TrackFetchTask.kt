// Stand-in for the YouTube stream extractor that the app uses under the names extractor.* (the
// library is not served): it finds the playable streams of a video url in the background. This
// stand-in reaches no video site: a url that points straight at a media file yields that file as
// its one stream, under the first known format of its container; any other url yields nothing.
package extractor

import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.util.SparseArray

abstract class TrackFetchTask(context: Context) : AsyncTask<String, Void, SparseArray<TrackInfo>>() {

    private var fetched: TrackFetchCallback? = null

    /** params[0] is the video url. */
    override fun doInBackground(vararg params: String?): SparseArray<TrackInfo>? {
        val url = params.firstOrNull() ?: return null
        fetched = TrackFetchCallback(url)
        val container = Uri.parse(url).lastPathSegment
            ?.substringAfterLast('.', "")
            ?.lowercase()
            ?: return null
        for (i in 0 until formats.size()) {
            val format = formats.valueAt(i)
            if (format.mimeType == container) {
                return SparseArray<TrackInfo>().apply { put(formats.keyAt(i), TrackInfo(format, url)) }
            }
        }
        return null
    }

    final override fun onPostExecute(result: SparseArray<TrackInfo>?) {
        onPostExecute(result, fetched)
    }

    /** The streams found (null when none), and the video they belong to. */
    abstract fun onPostExecute(tracks: SparseArray<TrackInfo>?, fragment: TrackFetchCallback?)

    companion object {
        /** The known stream formats by their itag. */
        @JvmField
        val formats = SparseArray<TrackFormat>().apply {
            put(17, TrackFormat(17, "3gp", 144))
            put(18, TrackFormat(18, "mp4", 360))
            put(22, TrackFormat(22, "mp4", 720))
            put(43, TrackFormat(43, "webm", 360))
        }
    }
}
