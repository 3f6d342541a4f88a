/*
 * Address repository that forwards tariff, air-conditioner and smart-destination requests to
 * ApiService. getTariffs runs its work on the IO dispatcher as a coroutine. The other methods
 * return an unexecuted Retrofit Call, or the service's AsyncResult, for the caller to run. The
 * methods that need a token read it from PreferenceStorage at call time rather than caching it.
 */
package com.zenvinia.mytaxi.navigationFragments.data.repository;

import base.KoinViewModelExt;

import app.coroutines.ContinuationCallback;

import com.zenvinia.mytaxi.navigationFragments.data.models.AirConditioner;
import com.zenvinia.mytaxi.navigationFragments.data.models.SmartDestinationResponse;

import concurrency.CoroutineHelpersKt;

import coroutines.AsyncResult;
import coroutines.Dispatchers;

import domain.AddressRepository;

import kotlin.jvm.internal.Intrinsics;

import network.ApiService;

import app.common.PreferenceStorage;

import retrofit2.Call;

public final class AddressRepositoryImpl extends KoinViewModelExt implements AddressRepository {
  public final ApiService apiService;
  public final PreferenceStorage settings;

  public AddressRepositoryImpl(ApiService apiService, PreferenceStorage preferenceStorage) {
    Intrinsics.checkNotNullParameter(apiService, "apiService");
    Intrinsics.checkNotNullParameter(preferenceStorage, "settings");
    this.apiService = apiService;
    this.settings = preferenceStorage;
  }

  @Override // domain.AddressRepository
  public final Object getTariffs(double lat, double lon, ContinuationCallback continuationCallback) {
    // withContext switches to Dispatchers.IO and runs the AddressRepositoryImpl$getTariffs$2 block
    // with this repository and the coordinates, resuming the caller through continuationCallback.
    return CoroutineHelpersKt.withContext(Dispatchers.IO, new AddressRepositoryImpl$getTariffs$2(this, lat, lon, null), continuationCallback);
  }

  @Override // domain.AddressRepository
  public final AsyncResult getPredictionTariffs(double lat, double lon, Integer num, String str, String str2) {
    return this.apiService.getPredictionTariffs(lat, lon, num, str, str2);
  }

  @Override // domain.AddressRepository
  public final Call<AirConditioner> getAirConditioners() {
    // Unlike the calls below, this one and getPredictionTariffs pass no token from settings.
    return this.apiService.getAirConditioners();
  }

  @Override // domain.AddressRepository
  public final Call<AirConditioner> getAirConditioner(String str) {
    // The returned Call does nothing until the caller executes or enqueues it, and the token is
    // read fresh on every call.
    return this.apiService.getAirConditioner(this.settings.getToken(), str);
  }

  @Override // domain.AddressRepository
  public final Call<SmartDestinationResponse> getSmartDestinations(double lat, double lon) {
    return this.apiService.getSmartDestinations(this.settings.getToken(), lat, lon);
  }

  @Override // domain.AddressRepository
  public final Call<AirConditioner> getAirConditionerInfo(String str) {
    return this.apiService.getAirConditionerInfo(this.settings.getToken(), str);
  }
}
