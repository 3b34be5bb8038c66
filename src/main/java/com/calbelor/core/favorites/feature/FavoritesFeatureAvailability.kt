/*
 * Marker type that the favorites graph binds as an instance.
 */
package com.calbelor.core.favorites.feature

interface FavoritesFeatureAvailability
