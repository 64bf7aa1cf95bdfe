/*
 * Holds two fixed, mutable integer lists shared through a singleton object.
 */
package app.codes

object CodeLists {
    val firstCodes: ArrayList<Int> = arrayListOf(121, 123)
    val secondCodes = arrayListOf(
        124,
        122,
        3
    )

}
