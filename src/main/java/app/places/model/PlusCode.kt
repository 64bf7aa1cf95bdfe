package app.places.model

/**
 * The plus code of a geocoding result; the app reads none of its codes.
 */
class PlusCode
