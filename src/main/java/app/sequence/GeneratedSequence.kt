/*
 * Builds a lazy sequence from a seed function and a step function, and the sequence ends at the
 * first null either one returns. Each call to iterator starts again from the seed.
 */
package app.sequence

private class GeneratorSequence<T : Any>(val read: () -> T?, val getNextValue: (T) -> T?) :
    Sequence<T> {

    override fun iterator(): Iterator<T> = GeneratorIterator()

    private inner class GeneratorIterator : Iterator<T> {
        var nextValue: T? = null
        var nextState: Int = -2 // -2 for initial unknown, -1 for next unknown, 0 for done, 1 for continue

        fun calcNext() {
            // On the first call read() gives the seed, and after that the previous value is passed
            // to getNextValue. For example, a seed of 1 with the step "x+1 while x<3, else null"
            // yields 1, 2, 3.
            nextValue = if (nextState == -2) read() else getNextValue(nextValue!!)

            nextState = if (nextValue == null) 0 else 1
        }

        override fun hasNext(): Boolean {
            if (nextState < 0) {
                calcNext()
            }
            return nextState == 1
        }

        override fun next(): T {
            if (nextState < 0) {
                calcNext()
            }
            if (nextState == 0) {
                throw NoSuchElementException()
            }
            val result = nextValue as T
            // Resetting to -1 makes the next hasNext or next compute a new value, and repeated
            // hasNext calls compute it only once.
            nextState = -1
            return result
        }
    }
}
