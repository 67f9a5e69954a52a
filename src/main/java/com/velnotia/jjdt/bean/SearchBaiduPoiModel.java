/*
 * Holds a place-suggestion search response: a numeric status, a message, and a list of ResultBean
 * entries. Each entry has name, id, area and address text plus a nested LocationBean of
 * coordinates. Every setter returns its own object so assignments can be chained, and every getter
 * returns the stored reference, or null if nothing was set.
 */
package com.velnotia.jjdt.bean;

import java.util.List;

/**
 * 百度位置查询实体实现
 */
public class SearchBaiduPoiModel {

    /**
     * status and message are stored unchanged; this class gives no meaning to any particular
     * status value.
     */
    private int status;
    private String message;
    /**
     * result is null until setResult is called. getResult hands back this same list, so changes
     * made through it are seen by this object.
     */
    private List<ResultBean> result;

    public int getStatus() {
        return status;
    }

    /**
     * Returning this lets calls be chained, as in setStatus(0).setMessage(text).setResult(list).
     */
    public SearchBaiduPoiModel setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public SearchBaiduPoiModel setMessage(String message) {
        this.message = message;
        return this;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public SearchBaiduPoiModel setResult(List<ResultBean> result) {
        this.result = result;
        return this;
    }

    /**
     * One suggestion entry. Every field is a String or a LocationBean, and each stays null until
     * its setter is called.
     */
    public static class ResultBean {

        private String name;
        private LocationBean location;
        private String uid;
        private String city;
        private String district;
        private String business;
        /**
         * cityid is kept as a String, so nothing is parsed or checked as a number here.
         */
        private String cityid;
        private String tag;

        private String address;

        public String getName() {
            return name;
        }

        public ResultBean setName(String name) {
            this.name = name;
            return this;
        }

        public LocationBean getLocation() {
            return location;
        }

        public ResultBean setLocation(LocationBean location) {
            this.location = location;
            return this;
        }

        public String getUid() {
            return uid;
        }

        public ResultBean setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getCity() {
            return city;
        }

        public ResultBean setCity(String city) {
            this.city = city;
            return this;
        }

        public String getDistrict() {
            return district;
        }

        public ResultBean setDistrict(String district) {
            this.district = district;
            return this;
        }

        public String getBusiness() {
            return business;
        }

        public ResultBean setBusiness(String business) {
            this.business = business;
            return this;
        }

        public String getCityid() {
            return cityid;
        }

        public ResultBean setCityid(String cityid) {
            this.cityid = cityid;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public ResultBean setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public String getAddress() {
            return address;
        }

        public ResultBean setAddress(String address) {
            this.address = address;
            return this;
        }

        /**
         * Coordinate pair of one entry, set and read separately through chained setters and plain
         * getters.
         */
        public static class LocationBean {

            /**
             * The coordinates are boxed Double rather than double so an absent value stays null.
             * Unboxing a null from getLat or getLng into a double throws NullPointerException.
             */
            private Double lat;
            private Double lng;

            public Double getLat() {
                return lat;
            }

            public LocationBean setLat(Double lat) {
                this.lat = lat;
                return this;
            }

            public Double getLng() {
                return lng;
            }

            public LocationBean setLng(Double lng) {
                this.lng = lng;
                return this;
            }
        }
    }

}
