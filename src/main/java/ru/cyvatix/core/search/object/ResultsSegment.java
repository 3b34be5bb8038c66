/*
 * Extends a request segment with the origin and destination as first given and the country of each
 * end. Equality needs the exact class, so a ResultsSegment never equals a plain Segment with the
 * same values. It compares origin, destination and date from Segment together with the four added
 * fields; other Segment state, such as the origin and destination types, takes no part. hashCode
 * mixes the same seven fields in the same order, so equal segments hash alike.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ru.cyvatix.core.search.params.Segment;

public class ResultsSegment extends Segment {

    @Expose
    @SerializedName("original_origin")
    public String originalOrigin;
    @Expose
    @SerializedName("original_destination")
    public String originalDestination;
    @Expose
    @SerializedName("origin_country")
    public String originCountry;
    @Expose
    @SerializedName("destination_country")
    public String destinationCountry;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || ResultsSegment.class != object.getClass()) {
            return false;
        }

        ResultsSegment that = (ResultsSegment) object;

        // Each field is compared null-safely: null matches only null, and the first differing
        // field returns false.
        if (origin != null ? !origin.equals(that.origin) : that.origin != null) {
            return false;
        }
        if (destination != null ? !destination.equals(that.destination) : that.destination != null) {
            return false;
        }
        if (date != null ? !date.equals(that.date) : that.date != null) {
            return false;
        }
        if (originalOrigin != null ? !originalOrigin.equals(that.originalOrigin) : that.originalOrigin != null) {
            return false;
        }
        if (originalDestination != null ?
                !originalDestination.equals(that.originalDestination) :
                that.originalDestination != null) {
            return false;
        }
        if (originCountry != null ? !originCountry.equals(that.originCountry) : that.originCountry != null) {
            return false;
        }
        return !(destinationCountry != null ?
                !destinationCountry.equals(that.destinationCountry) :
                that.destinationCountry != null);
    }

    public String getOriginalDestination() {
        return originalDestination;
    }

    public String getOriginalOrigin() {
        return originalOrigin;
    }

    @Override
    public int hashCode() {
        // Starts from origin and folds in each next field as 31 times the running result plus its
        // hash, with 0 for null.
        int result = origin != null ? origin.hashCode() : 0;
        result = 31 * result + (destination != null ? destination.hashCode() : 0);
        result = 31 * result + (date != null ? date.hashCode() : 0);
        result = 31 * result + (originalOrigin != null ? originalOrigin.hashCode() : 0);
        result = 31 * result + (originalDestination != null ? originalDestination.hashCode() : 0);
        result = 31 * result + (originCountry != null ? originCountry.hashCode() : 0);
        result = 31 * result + (destinationCountry != null ? destinationCountry.hashCode() : 0);
        return result;
    }
}
