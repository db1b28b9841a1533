package com.sysaza.mobile.view.tab_expand.indicator;

/**
 * 指示器基类
 */
public abstract class IndicatorBase {
}
