/*
 * Contract the presenter drives: bind receives each complete list of gate rows, which replaces the
 * previous one.
 */
package com.calbelor.ui.screen.search.gates

import com.calbelor.ui.screen.search.gates.item.GateViewModel
import com.ixdelia.mvp.MvpView

interface GatesView : MvpView {
    fun bind(gates: List<GateViewModel>)
}
