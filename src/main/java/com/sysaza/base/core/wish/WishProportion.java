/*
 * Pairs a tier label, held as a String, with a float coefficient for wish configuration. Values
 * are stored without any parsing or range checks.
 */
package com.sysaza.base.core.wish;

/**
 * 许愿配置比例bean
 */
public class WishProportion {
    private String proportion;//档位
    private float rates;//系数

    public String getProportion() {
        return proportion;
    }

    public float getRates() {
        return rates;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public void setRates(float rates) {
        this.rates = rates;
    }
}
