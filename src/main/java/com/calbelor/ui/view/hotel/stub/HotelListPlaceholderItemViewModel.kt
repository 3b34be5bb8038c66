/*
 * A stateless singleton model; the delegate matches placeholder rows by its type.
 */
package com.calbelor.ui.view.hotel.stub

object HotelListPlaceholderItemViewModel
