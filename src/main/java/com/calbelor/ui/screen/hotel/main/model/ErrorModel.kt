/*
 * Single error-row model the hotel adapter adds when content isn't ready.
 */
package com.calbelor.ui.screen.hotel.main.model

import com.calbelor.ui.screen.hotel.Model

object ErrorModel : Model()
