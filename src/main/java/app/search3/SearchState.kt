/*
 * The screen modes the presenter publishes through its state LiveData.
 */
package app.search3

enum class SearchState {
    SHOW_HIGHLIGHTS,
    SHOW_RECENTS,
    SHOW_SUGGESTIONS,
    SHOW_RESULTS
}
