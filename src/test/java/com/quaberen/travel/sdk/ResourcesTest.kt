/*
 * Checks that the app's own string resolves from the packaged resources and that a library string
 * has the same id in the app's R class as in the library's own R class, so both sets of resources
 * were merged into one table.
 */
package com.quaberen.travel.sdk

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {

    @Test
    fun appResourcesArePackagedWithTheLibraries() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("Travel", app.getString(R.string.app_name))
        // a library's resource, packaged by aapt beside the app's
        assertEquals(androidx.appcompat.R.string.abc_action_bar_home_description, R.string.abc_action_bar_home_description)
    }
}
