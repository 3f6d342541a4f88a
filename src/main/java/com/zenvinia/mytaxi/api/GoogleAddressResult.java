/*
 * Wraps a street address that comes from an Android Address, from a plain street string, or from a
 * geocoding JSON response whose results hold address_components. In the JSON case getStreet and
 * getRegion call populateAddress, which on first use copies the first result's route, sublocality,
 * locality and administrative areas into a new Address; later calls reuse that Address.
 */
package com.zenvinia.mytaxi.api;

import android.location.Address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

public class GoogleAddressResult {
    private Address address;
    @Expose
    private List<Result> results;
    boolean isFull;

    public GoogleAddressResult(Address address) {
        this.address = address;
    }

    public GoogleAddressResult(String street, boolean isFull) {
        address = new Address(Locale.getDefault());
        address.setThoroughfare(street);
        this.isFull = isFull;
    }

    public String getStreet() {
        populateAddress();
        // Falls back from thoroughfare to sublocality, so a result without a route still yields a
        // street-like name.
        return address.getThoroughfare() != null ? address.getThoroughfare() : address.getSubLocality() != null ? address.getSubLocality() : null;
    }

    public String getRegion() {
        populateAddress();
        // Sublocality becomes the region only when a thoroughfare also exists; otherwise getStreet
        // already used it, so the chain falls to locality, then sub-admin area, then admin area.
        // Example: route A, sublocality B and locality C give street A and region B; without the
        // route they give street B and region C.
        return address.getSubLocality() != null && address.getThoroughfare() != null ? address.getSubLocality() : address.getLocality() != null ? address.getLocality() : address.getSubAdminArea() != null ? address.getSubAdminArea() : address.getAdminArea() != null ? address.getAdminArea() : null;
    }

    private void populateAddress() {
        String street = null, locality = null, sublocality = null, administrativeArea1 = null, administrativeArea2 = null;
        // Only the first result is read, and for each type the first matching component wins; with
        // no results every field stays null.
        if (address == null && results != null && results.size() > 0) {
            for (AddressComponent addressComponent : results.get(0).addressComponents) {
                if (street == null && addressComponent.types.contains("route"))
                    street = addressComponent.longName;
                if (locality == null && addressComponent.types.contains("locality"))
                    locality = addressComponent.longName;
                if (sublocality == null && addressComponent.types.contains("sublocality"))
                    sublocality = addressComponent.longName;
                if (administrativeArea1 == null && addressComponent.types.contains("administrative_area_level_1"))
                    administrativeArea1 = addressComponent.longName;
                if (administrativeArea2 == null && addressComponent.types.contains("administrative_area_level_2"))
                    administrativeArea2 = addressComponent.longName;
            }
        }
        if (address == null) {
            address = new Address(new Locale("uz"));
            address.setThoroughfare(street);
            address.setSubLocality(sublocality);
            address.setLocality(locality);
            address.setSubAdminArea(administrativeArea2);
            address.setAdminArea(administrativeArea1);
        }
    }

    public boolean isFull() {
        return isFull;
    }

    private class Result {
        @Expose
        @SerializedName("address_components")
        private List<AddressComponent> addressComponents;
    }

    private class AddressComponent {
        @Expose
        @SerializedName("long_name")
        String longName;
        @Expose
        @SerializedName("short_name")
        String shortName;
        @Expose
        List<String> types;
    }
}
