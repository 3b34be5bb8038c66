package com.calbelor.analytics

/**
 * Declares no members, so implementing it adds a shared type and no behaviour.
 */
interface Analytics
