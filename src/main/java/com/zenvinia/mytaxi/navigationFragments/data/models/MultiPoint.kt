/*
 * OrmLite entity for the multi_point table, one row per named point with its coordinates and
 * address; the properties pointLat and pointLon map to the columns lat and lon.
 */
package com.zenvinia.mytaxi.navigationFragments.data.models

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "multi_point")
class MultiPoint(
    @DatabaseField(generatedId = true, columnName = "id")
    var id: Int? = null,
    @DatabaseField(columnName = "point_name")
    var pointName: String? = null,
    @DatabaseField(columnName = "lat")
    var pointLat: Double? = null,
    @DatabaseField(columnName = "lon")
    var pointLon: Double? = null,
    @DatabaseField(columnName = "address")
    var pointAddress: String? = null
)
