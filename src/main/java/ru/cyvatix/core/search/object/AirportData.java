package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;

public class AirportData {

    @Expose
    public String name;
    @Expose
    public String city;
    @Expose
    public String country;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
