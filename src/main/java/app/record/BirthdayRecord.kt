/*
 * Holds two nullable values fixed at construction and returns them unchanged through the two
 * getters.
 */
package app.record

import app.model2.PolicyModel

/**
 * What the age check hands to the birthday screen through the communicator: the screen's name and
 * the age policy it enforces.
 */
class BirthdayRecord(private val name: String?, private val policy: PolicyModel?) {
    fun getName(): String? = name
    fun getPolicy(): PolicyModel? = policy
}
