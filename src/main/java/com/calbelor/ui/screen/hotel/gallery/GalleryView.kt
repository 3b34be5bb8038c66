/*
 * View contract that receives titled photo groups, the same shape GalleryAdapter.bindTo takes.
 */
package com.calbelor.ui.screen.hotel.gallery

import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView

interface GalleryView : MvpView, ItemView<List<Pair<String, List<Long>>>>
