/*
 * Maps the build type constant to an application name: "ixdelia" for the IXDELIA type, otherwise
 * "cyvatix".
 */
package ru.cyvatix;

@Deprecated
public class BuildManager {

    @Deprecated
    public static boolean isIxdeLiaApp() {
        return Constants.INSTANCE.getTYPE() == Constants.Type.IXDELIA;
    }

    public static String getApplicationName() {
        return isIxdeLiaApp() ? "ixdelia" : "cyvatix";
    }
}
