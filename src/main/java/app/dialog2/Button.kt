/*
 * Serializable button pairing an integer id with its label Text.
 */
package app.dialog2

import java.io.Serializable

data class Button constructor(val id: Int, val text: Text) : Serializable {
    constructor(id: Int, textRes: Int) : this(id, Text(textRes))
}
