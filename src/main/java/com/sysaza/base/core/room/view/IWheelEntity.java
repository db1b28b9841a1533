/*
 * Declares the one text accessor that every entry shown on the wheel must supply.
 */
package com.sysaza.base.core.room.view;

//转盘的实体bean 必须实现这个接口,如果不需要的字段就传null或空字符串
public interface IWheelEntity {
    String getWheelText();
}
