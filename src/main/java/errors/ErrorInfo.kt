package errors

/**
 * The error a dialog is opened for, handed to it through the communicator under a fresh name.
 */
class ErrorInfo(val error: Throwable)
