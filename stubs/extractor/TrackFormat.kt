// Stand-in for the YouTube stream extractor (see TrackFetchTask): a stream format, by its itag,
// its container ("mp4", "webm", "3gp") and its video height.
package extractor

class TrackFormat(val itag: Int, val mimeType: String, val height: Int)
