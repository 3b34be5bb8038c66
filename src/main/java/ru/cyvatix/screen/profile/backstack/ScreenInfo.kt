package ru.cyvatix.screen.profile.backstack

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.screen.profile.router.ProfileScreenRouter

/**
 * One screen of the profile tab's own back stack: the screen view's class and its saved state.
 * The screen is built again through its class's create(parent) or create(parent, router).
 */
class ScreenInfo(val screenClassName: String, val screenSavedState: Parcelable?) : Parcelable {

    fun instantiate(parent: ViewGroup, router: ProfileScreenRouter): View {
        val companion = Class.forName(screenClassName).getField("Companion").get(null)
        val create = companion.javaClass.methods.first { it.name == "create" }
        return if (create.parameterTypes.size == 2) {
            create.invoke(companion, parent, router)
        } else {
            create.invoke(companion, parent)
        } as View
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenClassName)
        parcel.writeParcelable(screenSavedState, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ScreenInfo> {
        override fun createFromParcel(parcel: Parcel) = ScreenInfo(
            checkNotNull(parcel.readString()),
            parcel.readParcelable(ScreenInfo::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<ScreenInfo>(size)
    }
}
