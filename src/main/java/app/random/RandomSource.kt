/*
 * Factory whose nextInt2 draws from random().nextInt(), covering the whole Int range; subclasses
 * choose which Random is used.
 */
package app.random

import java.util.Random

abstract class RandomSource : Factory() {

    abstract fun random(): Random

    override fun nextInt2(): Int {
        return random().nextInt()
    }
}
