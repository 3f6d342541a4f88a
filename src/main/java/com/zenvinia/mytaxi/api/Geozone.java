/*
 * Geozone lookup response: a geozone_info object with the zone's id, country, timezone, phone
 * prefix, name, abbreviation, GMT offset, local time and currency, plus an array of nested
 * sub-geozones. Every field except SubGeozone.description carries @Expose, so a Gson that filters
 * on that annotation reads all of them but that one.
 */
package com.zenvinia.mytaxi.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geozone extends JsonResult {
    @Expose
    @SerializedName("geozone_info")
    private GeozoneInfo geozoneInfo;

    public GeozoneInfo getGeozoneInfo() {
        return geozoneInfo;
    }

    public class GeozoneInfo {
        @Expose
        @SerializedName("geozone_id")
        Integer geozoneId;
        @Expose
        String country;
        @Expose
        String timezone;
        @Expose
        @SerializedName("phone_prefix")
        String phonePerfix;
        @Expose
        @SerializedName("zone_name")
        String zoneName;
        @Expose
        String abbreviation;
        @Expose
        @SerializedName("gmt_offset")
        Long gmtOffset;
        @Expose
        @SerializedName("local_datetime")
        String localDatetime;
        @Expose
        Currency currency;
        /**
         * Zero or more sub-zones, each with its own id, name and vtag.
         */
        @Expose
        @SerializedName("sub_geozone")
        private SubGeozone[] subGeozones;

        public String getCountry() {
            return country;
        }

        public String getTimezone() {
            return timezone;
        }

        public String getPhonePerfix() {
            return phonePerfix;
        }

        public String getZoneName() {
            return zoneName;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public Long getGmtOffset() {
            return gmtOffset;
        }

        public String getLocalDatetime() {
            return localDatetime;
        }

        public Integer getGeozoneId() {
            return geozoneId;
        }

        public Currency getCurrency() {
            return currency;
        }

        /**
         * Returns the parsed array itself, or null when sub_geozone is absent.
         */
        public SubGeozone[] getSubGeozones() {
            return subGeozones;
        }

        public class SubGeozone {
            @Expose
            @SerializedName("geozone_id")
            Integer geozoneId;
            @Expose
            @SerializedName("geo_zone_name")
            String geozoneName;
            @Expose
            String vtag;
            String description;

            public Integer getGeozoneId() {
                return geozoneId;
            }

            public String getGeozoneName() {
                return geozoneName;
            }

            public String getVtag() {
                return vtag;
            }

            public String getDescription() {
                return description;
            }
        }

        /**
         * Currency code and name; no getters are declared, so only code in this package reads the
         * fields directly.
         */
        public class Currency {
            @Expose
            @SerializedName("currency_code")
            String currencyCode;
            @Expose
            @SerializedName("currency_name")
            String currencyName;
        }
    }
}
