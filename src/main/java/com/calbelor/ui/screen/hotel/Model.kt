/*
 * Base for screen models whose string form is just the runtime class's simple name.
 */
package com.calbelor.ui.screen.hotel

abstract class Model {

    override fun toString() = javaClass.simpleName
}
