/*
 * Holds request codes and the default map zoom level as constants.
 */
package com.zenvinia.mytaxi.activity;

public class MapActivity {
  private int CHROME_CUSTOM_TABS_EXPRESS_CODE = 228;
  private static final int LOCATION_PERMISSIONS = 43;
  public static final int SETTINGS_CODE = 44;
  public static final float DEFAULT_ZOOM = 16.25f;
}
