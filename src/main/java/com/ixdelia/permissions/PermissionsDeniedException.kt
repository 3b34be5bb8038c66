/*
 * An Exception that adds nothing beyond its message.
 */
package com.ixdelia.permissions

class PermissionsDeniedException(message: String) : Exception(message)
