// Stand-in for the YouTube stream extractor (see TrackFetchTask): the video whose streams were
// looked up.
package extractor

class TrackFetchCallback(val url: String)
