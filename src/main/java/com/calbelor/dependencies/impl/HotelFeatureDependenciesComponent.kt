/*
 * Component interface whose entire contract is inherited from HotelFeatureDependencies.
 */
package com.calbelor.dependencies.impl

import com.calbelor.ui.screen.hotel.di.HotelFeatureDependencies

interface HotelFeatureDependenciesComponent : HotelFeatureDependencies
