/*
 * RandomSource that gives each thread its own java.util.Random, created on that thread's first
 * call and reused after that.
 */
package app.random

import java.util.Random

class LocalRandomSource : RandomSource() {
    private val random: RandomHolder

    init {
        random = RandomHolder()
    }

    override fun random(): Random {
        return random.get()
    }

    private class RandomHolder : ThreadLocal<Random>() {

        override fun initialValue(): Random {
            return Random()
        }
    }
}
