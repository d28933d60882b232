package com.ralvirex.premiumapp3.services.data;

import android.util.SparseArray;

/**
 * The latest vehicle marker list of each vehicle specification, keyed by specification id.
 */
public class VehicleSpecificationList {
    private final SparseArray<VehicleMarkerList> lists = new SparseArray<>();

    public void put(int vehicleSpecificationId, VehicleMarkerList list) {
        lists.put(vehicleSpecificationId, list);
    }

    /**
     * Null when no list was stored for the id.
     */
    public VehicleMarkerList get(int vehicleSpecificationId) {
        return lists.get(vehicleSpecificationId);
    }

    public SparseArray<VehicleMarkerList> getAll() {
        return lists;
    }

    public void clear() {
        lists.clear();
    }
}
