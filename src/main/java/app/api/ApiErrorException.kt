package app.api

/**
 * A failed call to the shop's API, carrying the status code the server answered with.
 */
class ApiErrorException(val code: Int, message: String? = null) : RuntimeException(message)
