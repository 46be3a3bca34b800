/*
 * Holds a route as three string fields behind plain accessor pairs; nothing is checked or parsed,
 * and each field stays null until its setter runs.
 */
package com.lannebex.rally.orderform.customermodule.models;

/**
 * A delivery route of a distributor ("listroute").
 */
public class RouteModel {
    private String id, route_name, status;

    public RouteModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoute_name() {
        return route_name;
    }

    public void setRoute_name(String route_name) {
        this.route_name = route_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
