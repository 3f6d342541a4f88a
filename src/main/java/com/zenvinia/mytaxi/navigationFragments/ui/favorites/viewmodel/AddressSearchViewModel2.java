package com.zenvinia.mytaxi.navigationFragments.ui.favorites.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import common.Resource;

import coroutines.job.Dispatchers;

import ka.BuildersKt;

import repository.AddressSearchRepository;

import data.response.SearchAddressResponse;
import data.response.SmartDestinationsResponse;
import data.response.SubAddressesResponse;

import app.util3.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds one stream per query: address search, smart destinations and sub-addresses. Each request
 * hands its stream a loading resource before launching the lookup, so observers always get loading
 * first.
 */
public final class AddressSearchViewModel2 extends ViewModel {
    public final MutableLiveData<Resource<SearchAddressResponse>> addressSearchResults;
    public final MutableLiveData<Resource<SmartDestinationsResponse>> smartDestinations;
    public final MutableLiveData<Resource<SubAddressesResponse>> subAddresses;
    public final AddressSearchRepository repository;

    public final void getSmartDestinations(Double latitude, Double longitude, String text) {
        this.smartDestinations.l(Resource.Companion.loading());
        // The lookup is launched in the view-model scope, so it is cancelled when this ViewModel
        // is cleared.
        BuildersKt.S(ViewModelKt.getViewModelScope(this), Dispatchers.c, null, new AddressSearchViewModelFV$getSmartDestinations$1(this, text, latitude, longitude, null), 2);
    }

    public final void getSubAddresses(Double latitude, Double longitude, String text, String secondText, int number) {
        this.subAddresses.l(Resource.Companion.loading());
        // The number and both texts go to the launched work together with the coordinates;
        // latitude and longitude may be null.
        BuildersKt.S(ViewModelKt.getViewModelScope(this), Dispatchers.c, null, new AddressSearchViewModelFV$getSubAddresses$1(this, latitude, longitude, null, text, secondText, number, null), 2);
    }

    public final void searchAddress(Double latitude, Double longitude, String text, String secondText) {
        this.addressSearchResults.l(Resource.Companion.loading());
        BuildersKt.S(ViewModelKt.getViewModelScope(this), Dispatchers.c, null, new AddressSearchViewModelFV$searchAddress$1(this, latitude, longitude, null, text, secondText, null), 2);
    }

    public AddressSearchViewModel2(AddressSearchRepository addressSearchRepository) {
        super();
        Intrinsics.checkNotNullParameter(addressSearchRepository, "repository");
        this.repository = addressSearchRepository;
        this.addressSearchResults = new MutableLiveData<>();
        this.smartDestinations = new MutableLiveData<>();
        this.subAddresses = new MutableLiveData<>();
    }
}
