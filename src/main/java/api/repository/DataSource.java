/*
 * Bundles the shared preference storage with the client service for repository code. Kotlin's null
 * checks in the constructor throw before any field is set if either argument is null. Only dataApi
 * can be reassigned later.
 */
package api.repository;

import kotlin.jvm.internal.Intrinsics;

import app.common.PreferenceStorage;

import api2.ClientService;


public final class DataSource {
  /** The common shared preferences storage. */
  public final PreferenceStorage settings;

  /** The Data Service api.*/
  public ClientService dataApi;

  public DataSource(PreferenceStorage settings, ClientService dataApi) {
    Intrinsics.checkNotNullParameter(settings, "settings");
    Intrinsics.checkNotNullParameter(dataApi, "dataApi");
    this.settings = settings;
    this.dataApi = dataApi;
  }

}
