/*
 * Marker interface with no members, implemented by BaseLaunchProfile.
 */
package ru.cyvatix.launch_features.launch_profiles;

public interface LaunchProfileInterface {

}
