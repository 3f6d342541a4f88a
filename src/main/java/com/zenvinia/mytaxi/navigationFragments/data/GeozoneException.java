/*
 * Checked exception whose message is always the fixed text "Geozone not supported".
 */
package com.zenvinia.mytaxi.navigationFragments.data;

public final class GeozoneException extends Exception {
  public GeozoneException() {
    super("Geozone not supported");
  }
}
