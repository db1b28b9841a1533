/*
 * Groups two open-screen objects with a long time for startup data. Both objects stay null until
 * set, and time stays 0.
 */
package com.sysaza.base.core.initial;

import java.io.Serializable;

public class InitInfo implements Serializable {
    /**
     * The accessors are named getAppOpenScreenVO and setAppOpenScreenVO, so the property name is
     * appOpenScreenVO even though the setter's parameter is appOpenScreen.
     */
    private AppOpenScreen appOpenScreenVO;
    private long time;
    private TimeMachineOpenScreen timeMachineOpenScreenVO;

    public AppOpenScreen getAppOpenScreenVO() {
        return this.appOpenScreenVO;
    }

    public long getTime() {
        return this.time;
    }

    public TimeMachineOpenScreen getTimeMachineOpenScreenVO() {
        return this.timeMachineOpenScreenVO;
    }

    public void setAppOpenScreenVO(AppOpenScreen appOpenScreen) {
        this.appOpenScreenVO = appOpenScreen;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTimeMachineOpenScreenVO(TimeMachineOpenScreen timeMachineOpenScreen) {
        this.timeMachineOpenScreenVO = timeMachineOpenScreen;
    }
}
