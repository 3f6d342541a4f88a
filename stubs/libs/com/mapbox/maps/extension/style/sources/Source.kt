// Stand-in for com.mapbox.maps.extension.style.sources.Source (Mapbox Maps 10, not served): a
// style source, identified by its id.
package com.mapbox.maps.extension.style.sources

abstract class Source(val sourceId: String)
