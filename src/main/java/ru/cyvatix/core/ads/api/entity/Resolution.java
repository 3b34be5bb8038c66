/*
 * Immutable width and height pair, serialized by Gson under "width" and "height" and compared by
 * value.
 */
package ru.cyvatix.core.ads.api.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

final public class Resolution {

    @Expose
    @SerializedName("width")
    public final int width;

    @Expose
    @SerializedName("height")
    public final int height;

    public Resolution(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Resolution) {
            final Resolution resolution = (Resolution) other;
            return width == resolution.width && height == resolution.height;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the two values with the multiplier 31, so 1080 by 1920 gives 31 * 1080 + 1920 =
        // 35400, and equal sizes always hash alike.
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return "Resolution(" +
                "width=" + width +
                ", height=" + height +
                ')';
    }
}
