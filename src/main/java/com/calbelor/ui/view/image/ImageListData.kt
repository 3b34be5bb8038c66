/*
 * Photo ids to show, with the index of the photo to open first.
 */
package com.calbelor.ui.view.image

data class ImageListData(
    val photoIds: List<Long>,
    val initialPosition: Int
)
