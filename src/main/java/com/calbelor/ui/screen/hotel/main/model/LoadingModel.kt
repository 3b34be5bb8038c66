package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.Model

/**
 * The row shown below the basic content while the rest of the hotel loads.
 */
object LoadingModel : Model()
