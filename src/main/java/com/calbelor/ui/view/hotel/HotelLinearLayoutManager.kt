/*
 * A default vertical LinearLayoutManager whose initial prefetch count is raised to four items for
 * nested prefetching.
 */
package com.calbelor.ui.view.hotel

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class HotelLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    init {
        initialPrefetchItemCount = 4
    }
}
