/*
 * Search filters posted to fetch a page of scenic spots; fields that are never set go out with
 * their default values.
 */
package com.velnotia.net.net.common.dto;

public class SearchScenicSpotDto {
    private boolean international;
    private boolean userUpload;
    private String keyword;
    private String tag;
    private int pageIndex;
    /**
     * A boxed Long, so it stays null until set and Gson then leaves it out of the body; unset
     * primitive fields still go out as false or 0.
     */
    private Long countryId;

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }
}
