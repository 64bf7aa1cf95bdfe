package address

/**
 * The address forms name the input row shown for one house type FilteredInputItem; it is
 * ReceiverAddInputWithFilter.
 */
typealias FilteredInputItem = ReceiverAddInputWithFilter
