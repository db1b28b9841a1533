/*
 * Gson fills results from the JSON key "commonGiftVOS", so the Java field can be renamed freely
 * but the annotation value must stay.
 */
package com.sysaza.base.core.luckyrabbit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LuckyRabbitResultPkg {
    @SerializedName("commonGiftVOS")
    private List<LuckyRabbitResult> results;

    public List<LuckyRabbitResult> getResults() {
        return this.results;
    }

    public void setResults(List<LuckyRabbitResult> results) {
        this.results = results;
    }
}
