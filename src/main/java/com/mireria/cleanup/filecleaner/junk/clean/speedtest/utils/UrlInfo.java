/*
 * Plain mutable record of thirteen fields describing one entry, each reachable through a getter
 * and setter that store and return the value as given, with no parsing or checks. Text values,
 * including the coordinates and the id, are kept as strings, while distance and the three
 * flag-like values are ints, and toString prints every field in one line.
 */
package com.mireria.cleanup.filecleaner.junk.clean.speedtest.utils;

public class UrlInfo {
        private String url;
        /**
         * Coordinates are held as text, so callers must parse lat and lon themselves before any
         * arithmetic, and an unset one stays null.
         */
        private String lat;
        private String lon;
        /**
         * Whole numbers only: a fractional distance has to be rounded or truncated before it
         * reaches setDistance.
         */
        private int distance;
        private String name;
        private String country;
        private String cc;
        private String sponsor;
        private String id;
        /**
         * preferred, https_functional and force_ping_select are ints, not booleans, so any number
         * is stored as given and an unset one reads as 0.
         */
        private int preferred;
        private int https_functional;
        private String host;
        private int force_ping_select;

        public String getUrl() {
            return url;
        }

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public int getDistance() {
            return distance;
        }

        public String getName() {
            return name;
        }

        public String getCountry() {
            return country;
        }

        public String getCc() {
            return cc;
        }

        public String getSponsor() {
            return sponsor;
        }

        public String getId() {
            return id;
        }

        public int getPreferred() {
            return preferred;
        }

        public int getHttps_functional() {
            return https_functional;
        }

        public String getHost() {
            return host;
        }

        public int getForce_ping_select() {
            return force_ping_select;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLon(String lon) {
            this.lon = lon;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setCc(String cc) {
            this.cc = cc;
        }

        public void setSponsor(String sponsor) {
            this.sponsor = sponsor;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPreferred(int preferred) {
            this.preferred = preferred;
        }

        public void setHttps_functional(int https_functional) {
            this.https_functional = https_functional;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public void setForce_ping_select(int force_ping_select) {
            this.force_ping_select = force_ping_select;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and int fields are not; an unset string
            // prints as 'null' because string concatenation turns null into the text null.
            return "UrlInfo{" +
                    "url='" + url + '\'' +
                    ", lat='" + lat + '\'' +
                    ", lon='" + lon + '\'' +
                    ", distance=" + distance +
                    ", name='" + name + '\'' +
                    ", country='" + country + '\'' +
                    ", cc='" + cc + '\'' +
                    ", sponsor='" + sponsor + '\'' +
                    ", id='" + id + '\'' +
                    ", preferred=" + preferred +
                    ", https_functional=" + https_functional +
                    ", host='" + host + '\'' +
                    ", force_ping_select=" + force_ping_select +
                    '}';
        }
    }
