/*
 * Holds two load states: Init, with ordinal 0, and Done, with ordinal 1.
 */
package app.viewmodel

enum class LoadState {
    Init, Done;
}
