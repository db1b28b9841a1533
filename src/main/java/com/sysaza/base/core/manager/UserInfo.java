/*
 * Plain public-field holder pairing an integer uid with a cdn_url string.
 */
package com.sysaza.base.core.manager;

public class UserInfo {
    public int uid;
    public String cdn_url;
}
