/*
 * Splits an IM message into its numeric id, its route name and its res_data payload.
 */
package com.sysaza.base.im;

import com.sysaza.base.utils.JsonWrapper;

public class IMMsgBean {
    public int id;
    public String route;
    public JsonWrapper resData;

    /**
     * @param jsonStr 消息json
     */
    public IMMsgBean(String jsonStr){
        // The String constructor parses the JSON and delegates to the JsonWrapper constructor, so
        // both paths fill the fields the same way.
        this(JsonWrapper.parse(jsonStr));
    }

    public int getId() {
        return id;
    }

    public JsonWrapper getResData() {
        return resData;
    }

    public String getRoute() {
        return route;
    }

    /**
     * The fields are public and non-final, so callers can change them after construction.
     */
    public IMMsgBean(JsonWrapper json){
       this.id = json.getInt(IMKey.id);
       this.route = json.getString(IMKey.route);
       this.resData = json.getJson(IMKey.res_data);
    }

}
