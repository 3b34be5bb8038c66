package com.ixdelia.permissions

/**
 * State of one runtime permission for the current activity.
 */
sealed class PermissionState

object PermissionGranted : PermissionState()

/**
 * shouldShowRequestPermissionRationale is false both before the first request and after the user
 * chose not to be asked again.
 */
data class PermissionDenied(val shouldShowRequestPermissionRationale: Boolean) : PermissionState()
