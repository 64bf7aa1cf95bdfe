/*
 * Source of random ints, with a companion that hands every call to the platform's default random
 * source. The companion serializes as a private marker object whose readResolve returns the
 * companion, so deserializing it gives back the single instance.
 */
package app.random

import platform.Platforms
import java.io.Serializable

abstract class Factory {
    abstract fun nextInt2(): Int

    companion object DefaultIntSource : Factory(), Serializable {

        private val defaultSource: Factory = Platforms.implementations.defaultRandom()

        override fun nextInt2(): Int {
            return defaultSource.nextInt2()
        }

        private fun writeReplace(): Any {
            return SerializedForm
        }

        private object SerializedForm : Serializable {

            private fun readResolve(): Any {
                return Factory
            }
        }
    }
}
