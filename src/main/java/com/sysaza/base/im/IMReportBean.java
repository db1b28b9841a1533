/*
 * An IMMsgBean whose res_data payload is further split into errno, errmsg, errdata and data held
 * in a ReportData object.
 */
package com.sysaza.base.im;

import com.sysaza.base.utils.JsonWrapper;

/**
 * 大廳返回的协议bean
 */
public class IMReportBean extends IMMsgBean {

    public static final int CODE_NO_ERROR = 0;

    private ReportData reportData;


    public IMReportBean(String jsonStr){
        super(jsonStr);
        // Runs after super(), which has already set resData, so ReportData reads the parsed
        // payload.
        this.reportData = new ReportData(resData);
    }

    public ReportData getReportData() {
        return reportData;
    }

    public IMReportBean(JsonWrapper json){
        super(json);
        this.reportData = new ReportData(resData);
    }

    /**
     * ReportData is a non-static inner class, so each instance is tied to an enclosing
     * IMReportBean.
     */
    public class ReportData {
        public int errno;
        public String errmsg;
        public JsonWrapper errdata;
        public JsonWrapper data;
        public ReportData(JsonWrapper json){
            // When res_data is absent, errno stays 0, the same value as CODE_NO_ERROR, and errmsg,
            // errdata and data stay null.
            if(json == null){
                return;
            }
            errno   = json.getInt(IMKey.errno);
            errmsg  = json.getString(IMKey.errmsg);
            errdata = json.getJson(IMKey.errdata);
            data    = json.getJson(IMKey.data);
        }
    }
}
