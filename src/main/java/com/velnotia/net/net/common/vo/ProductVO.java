/*
 * A product for sale as listed by the server, with its price and the rights it grants.
 */
package com.velnotia.net.net.common.vo;

import java.math.BigDecimal;
import java.util.List;

public class ProductVO {
    private long id;
    private BigDecimal price;
    private List<ProductFeatureVO> productFeatures;
    /**
     * A selection flag the app can set; false unless the reply carries it.
     */
    private boolean checked;

    public long getId() {
        return id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public List<ProductFeatureVO> getProductFeatures() {
        return productFeatures;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
