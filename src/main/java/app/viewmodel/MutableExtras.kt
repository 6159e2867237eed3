package app.viewmodel

/**
 * A mutable version of [Extras], initialized with the entries of another one.
 */
class MutableExtras(initialExtras: Extras) : Extras() {

    /**
     * Creates an empty [MutableExtras].
     */
    constructor() : this(Extras.Empty)

    init {
        // Entries are copied once, when this object is constructed.
        map.putAll(initialExtras.map)
    }
}
