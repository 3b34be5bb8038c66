/*
 * Holds one flight as read from the engine's JSON: places, local dates and times, carriers, stops
 * and bus or train flags, plus helpers that turn the local timestamps into minute and hour counts.
 * getFlightId joins the identifying strings into one key. equals uses that key together with the
 * remaining values, and hashCode uses only values equals also compares, so equal flights hash
 * alike.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * One flight of a proposal segment, filled from JSON by Gson. Timestamps are local times in
 * seconds; duration and delay (the stop before this flight) are in minutes. Equal flights are
 * shared through SearchDataParsingCache, so equality covers every field read from JSON.
 */
public class Flight {

    @Expose
    public String departure;
    @Expose
    public String arrival;
    @Expose
    @SerializedName("departure_date")
    public String departureDate;
    @Expose
    @SerializedName("departure_time")
    public String departureTime;
    @Expose
    @SerializedName("arrival_date")
    public String arrivalDate;
    @Expose
    @SerializedName("arrival_time")
    public String arrivalTime;
    @Expose
    @SerializedName("local_departure_timestamp")
    public long localDepartureTimestamp;
    @Expose
    @SerializedName("local_arrival_timestamp")
    public long localArrivalTimestamp;
    @Expose
    public String number;
    @Expose
    @SerializedName("operating_carrier")
    public String operatingCarrier;
    @Expose
    @SerializedName("marketing_carrier")
    public String marketingCarrier;
    @Expose
    public int duration;
    @Expose
    public int delay;
    @Expose
    public String equipment;
    @Expose
    public String seats;
    @Expose
    @SerializedName("is_bus")
    public boolean isBus;
    @Expose
    @SerializedName("is_train")
    public boolean isTrain;
    @Expose
    @SerializedName("technical_stops")
    public List<TechnicalStop> technicalStops;

    /**
     * Departure, its date and time, arrival, its date and time, carrier and number joined with no
     * separator: the same id the ticket hints service gives a flight.
     */
    public String getFlightId() {
        // A null field appears here as the text "null".
        return departure + departureDate + departureTime + arrival + arrivalDate + arrivalTime + operatingCarrier + number;
    }

    public long getDepartureInMinutes() {
        // Integer division drops the leftover seconds.
        return localDepartureTimestamp / 60;
    }

    public long getArrivalInMinutes() {
        return localArrivalTimestamp / 60;
    }

    /**
     * Local minutes after midnight, e.g. 10:30 gives 630.
     */
    public int getDepartureInMinutesFromDayBeginning() {
        // A timestamp of 124 200 s gives 2070 minutes, and 2070 % 1440 = 630, i.e. 10:30.
        return (int) (localDepartureTimestamp / 60 % (24 * 60));
    }

    /**
     * Local hour of arrival, 0 to 23.
     */
    public long getArrivalInHoursFromDayBeginning() {
        // A timestamp of 124 200 s gives 124 200 / 3600 = 34 hours, and 34 % 24 = 10.
        return localArrivalTimestamp / 3600 % 24;
    }

    public String getDeparture() {
        return departure;
    }

    public String getArrival() {
        return arrival;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public long getLocalDepartureTimestamp() {
        return localDepartureTimestamp;
    }

    public long getLocalArrivalTimestamp() {
        return localArrivalTimestamp;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getOperatingCarrier() {
        return operatingCarrier;
    }

    public void setOperatingCarrier(String operatingCarrier) {
        this.operatingCarrier = operatingCarrier;
    }

    public String getMarketingCarrier() {
        return marketingCarrier;
    }

    public int getDuration() {
        return duration;
    }

    public int getDelay() {
        return delay;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public String getEquipment() {
        return equipment;
    }

    public String getSeats() {
        return seats;
    }

    public boolean isBus() {
        return isBus;
    }

    public void setBus(boolean bus) {
        isBus = bus;
    }

    public boolean isTrain() {
        return isTrain;
    }

    public void setTrain(boolean train) {
        isTrain = train;
    }

    public List<TechnicalStop> getTechnicalStops() {
        return technicalStops;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an instance of a subclass never equals a Flight.
        if (o == null || Flight.class != o.getClass()) return false;
        Flight flight = (Flight) o;
        // The cheap primitive comparisons run before the id string is built.
        return localDepartureTimestamp == flight.localDepartureTimestamp
                && localArrivalTimestamp == flight.localArrivalTimestamp
                && duration == flight.duration
                && delay == flight.delay
                && isBus == flight.isBus
                && isTrain == flight.isTrain
                && getFlightId().equals(flight.getFlightId())
                && Objects.equals(marketingCarrier, flight.marketingCarrier)
                && Objects.equals(equipment, flight.equipment)
                && Objects.equals(seats, flight.seats)
                && Objects.equals(technicalStops, flight.technicalStops);
    }

    @Override
    public int hashCode() {
        // Hashes only values that equals compares, so equal flights always hash alike; carrier,
        // equipment and stops are left out of the hash.
        return Objects.hash(getFlightId(), localDepartureTimestamp, localArrivalTimestamp, duration, delay, seats);
    }
}
