package com.ixdelia.mvp

/**
 * A view that a presenter drives.
 */
interface MvpView
