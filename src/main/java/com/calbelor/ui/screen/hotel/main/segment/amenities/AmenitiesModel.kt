package com.calbelor.ui.screen.hotel.main.segment.amenities

import com.calbelor.ui.screen.hotel.Model

/**
 * Base of the hotel and room amenities models, which the amenities segment view shows alike.
 */
abstract class AmenitiesModel : Model()
