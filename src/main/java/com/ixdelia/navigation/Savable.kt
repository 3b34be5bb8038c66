/*
 * Declares Savable, an empty marker interface with no members.
 */
package com.ixdelia.navigation

interface Savable
