// Stand-in for the YouTube stream extractor (see TrackFetchTask): one playable stream of a video.
package extractor

class TrackInfo(val format: TrackFormat, val url: String)
