/*
 * Adds no members of its own and only re-exposes FiltersDependencies under another type.
 */
package com.calbelor.ui.screen.filters

interface FiltersDependenciesComponent : FiltersDependencies
