/*
 * Carries two optional strings as a Trigger built with 11. Equality needs the exact class, a true
 * super.equals and both strings equal.
 */
package app.trigger2

import app.trigger.Trigger

class ReloadWalletScreen(
  private val primary: String?,
  private val secondary: String?
) : Trigger(11) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as ReloadWalletScreen

    if (primary != other.primary) return false
    if (secondary != other.secondary) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // A null string adds 0, so instances whose strings are both null hash alike, as equals treats
    // them alike.
    result = 31 * result + (primary?.hashCode() ?: 0)
    result = 31 * result + (secondary?.hashCode() ?: 0)
    return result
  }
}
