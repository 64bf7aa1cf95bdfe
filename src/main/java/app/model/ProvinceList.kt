package app.model

/**
 * A named ArrayList of Province whose element type stays visible at runtime.
 */
class ProvinceList : ArrayList<Province>()
