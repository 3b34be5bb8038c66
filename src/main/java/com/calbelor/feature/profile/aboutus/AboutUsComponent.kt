package com.calbelor.feature.profile.aboutus

/**
 * Supplies the presenter; the fragment keeps it across recreation inside its snapshot.
 */
internal interface AboutUsComponent {
    fun presenter(): AboutUsPresenter
}
