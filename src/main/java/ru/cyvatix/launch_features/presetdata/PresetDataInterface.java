/*
 * Source-neutral view of launch presets: origin, destination, currency, language.
 */
package ru.cyvatix.launch_features.presetdata;

public interface PresetDataInterface {

    public String getOrigin();

    public String getDestination();

    public String getCurrency();

    public String getLanguage();

}
