/*
 * Generic result holding an error number, a message and a typed payload; isSuccess() is true only
 * when errno equals 0.
 */
package com.sysaza.base.im;

import java.io.Serializable;

/**
 * 接口返回的结果实体类
 */
public class IMReportResult<T> implements Serializable {

    public static final int SC_SUCCESS = 0;
    private T data;
    /**
     * The -1 default makes a result whose errno was never set report failure. By contrast,
     * ReportData leaves an unset errno at 0, which counts as success there.
     */
    private int errno = -1;
    private String errmsg = "";

    public T getData() {
        return data;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrno() {
        return errno;
    }

    /**
     * @return 接口返回的是否成功
     */
    public boolean isSuccess() {
        return errno == SC_SUCCESS;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

}
