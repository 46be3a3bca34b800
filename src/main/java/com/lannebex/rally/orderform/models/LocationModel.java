package com.lannebex.rally.orderform.models;

/**
 * A state or a city from "list_city_state". States have parent id "0"; a city's parent id is its
 * state's id.
 */
public class LocationModel {
    private String location_id, location_parent_id, location_name;

    public LocationModel() {
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_parent_id() {
        return location_parent_id;
    }

    public void setLocation_parent_id(String location_parent_id) {
        this.location_parent_id = location_parent_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }
}
