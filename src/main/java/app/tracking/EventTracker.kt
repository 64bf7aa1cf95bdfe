package app.tracking

/**
 * The main screen's event tracker (HomeViewModel's appsFlyer). The attribution SDK behind it is not
 * part of this build and no caller logs through it, so it holds nothing.
 */
class EventTracker
