/*
 * Abstract throwable base that permission request failures extend.
 */
package permission

abstract class PermissionFailure : Throwable()
