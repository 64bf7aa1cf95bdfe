package permission

/**
 * The answer to one permission request, as delivered to the request's subscriber.
 */
interface PermissionOutcome
