package app.sequence

/**
 * Cria uma sequência de elementos usando um modelo de iterador gerador.
 *
 * A função [seed] fornece o primeiro elemento; se ela retornar null, a sequência fica vazia.
 * A função [nextFunction] é usada para calcular o próximo elemento com base
 * no anterior, retornando null indica o fim do iterador.
 */
internal class GeneratorSequence<T: Any>(val seed: () -> T?, val nextFunction: (T) -> T?) : Sequence<T> {
    /**
     * Each call restarts from seed, so the sequence can be iterated more than once.
     */
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        var value: T? = null
        // -2: ainda não iniciado, -1: precisa calcular o próximo, 0: fim, 1: valor disponível
        var state: Int = -2

        fun calcNext() {
            this.value = if (this.state == -2)
                seed()
            else
                nextFunction(this.value!!)
            // State 0 is final: calcNext never runs again, so hasNext stays false and next throws.
            this.state = if (this.value == null) 0 else 1
        }

        override fun next(): T {
            val result: T
            if (this.state < 0) {
                calcNext()
            }
            if (this.state == 0) {
                throw NoSuchElementException()
            }
            result = this.value as T
            // Marking -1 defers nextFunction until the next hasNext or next call.
            this.state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state < 0) {
                calcNext()
            }
            return state == 1
        }
    }
}
