package description

/**
 * One more line of a product description, handed to the description group after its first text.
 */
data class TextChangePayload(val text: CharSequence?)
