package com.lannebex.rally.orderform.executivemodel.models;

/**
 * A distributor an executive may attach a new customer to ("get_exec_distributor").
 */
public class DistrubuterModel {
    private String id, name;

    public DistrubuterModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
