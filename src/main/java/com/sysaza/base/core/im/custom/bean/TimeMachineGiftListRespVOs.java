/*
 * Carries a list of per-user gift lists and one settlement block as a custom IM attachment.
 * packData writes the list under "timeMachineGiftListRespVO" and the settlement under
 * "settleRankResponse" as comtext, type and list; parseData reads the same two keys back. The gift
 * list is rebuilt by hand with fastjson, while the settlement object goes through Gson, so its
 * JSON keys must match TimeTravelSettlementInfo's field names.
 */
package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TimeMachineGiftListRespVOs extends IMCustomAttachment implements Serializable {
    private List<TimeMachineGiftListRespVO> timeMachineList;
    private TimeTravelSettlementInfo timeTravelSettlementInfo;

    public TimeMachineGiftListRespVOs(int main, int sub) {
        super(main, sub);
    }

    public List<TimeMachineGiftListRespVO> getTimeMachineList() {
        return timeMachineList;
    }

    public TimeTravelSettlementInfo getTimeTravelSettlementInfo() {
        return timeTravelSettlementInfo;
    }

    @Override
    protected JSONObject packData() {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // A null or empty list still writes the key, holding an empty array.
        if (timeMachineList!=null&&timeMachineList.size()>0){
            for (int i=0;i<timeMachineList.size();i++){
                // The Java objects themselves are added; fastjson turns them into JSON only when
                // the whole object is serialized.
                jsonArray.add(timeMachineList.get(i));
            }
        }
        jsonObject.put("timeMachineGiftListRespVO",jsonArray);

        JSONObject settleRankJson=new JSONObject();
        // With no settlement info, "settleRankResponse" still appears, holding only an empty
        // "list".
        if (timeTravelSettlementInfo!=null){
            settleRankJson.put("comtext",timeTravelSettlementInfo.getComtext());
            settleRankJson.put("type",timeTravelSettlementInfo.getType());
        }
        JSONArray rankListJson=new JSONArray();
        if (timeTravelSettlementInfo!=null&&timeTravelSettlementInfo.getList()!=null&&timeTravelSettlementInfo.getList().size()>0){
            for (int i=0;i<timeTravelSettlementInfo.getList().size();i++){
                rankListJson.add(timeTravelSettlementInfo.getList().get(i));
            }
        }

        settleRankJson.put("list",rankListJson);
        jsonObject.put("settleRankResponse",settleRankJson);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing or empty array leaves timeMachineList as it was, possibly null, rather than
        // setting an empty list.
        JSONArray jsonArray=data.getJSONArray("timeMachineGiftListRespVO");
        if (jsonArray!=null&&!jsonArray.isEmpty()){
            timeMachineList=new ArrayList<>();
            for (int i=0;i<jsonArray.size();i++){
                JSONObject itemJson=jsonArray.getJSONObject(i);
                TimeMachineGiftListRespVO timeMachineGiftListRespVO=new TimeMachineGiftListRespVO();

                // Each entry needs a "uid": getLong returns a boxed Long, and unboxing a missing
                // value for setUid throws NullPointerException.
                timeMachineGiftListRespVO.setUid(itemJson.getLong("uid"));

                JSONArray giftVOsJson=itemJson.getJSONArray("giftVOs");
                // An entry without gifts is still added, with its giftVOs left null.
                if (giftVOsJson!=null&&!giftVOsJson.isEmpty()){
                   List<GiftVOS> giftVOS=new ArrayList<>();
                   for (int j=0;j<giftVOsJson.size();j++){
                        JSONObject giftJson=giftVOsJson.getJSONObject(j);
                        GiftVOS vos=new GiftVOS();
                        vos.setGiftId(giftJson.getLong("giftId"));
                        // getIntValue yields 0 for an absent numeric key, here and in the lines
                        // below.
                        vos.setGiftNum(giftJson.getIntValue("giftNum"));
                        vos.setGoldPrice(giftJson.getIntValue("goldPrice"));
                        vos.setPicUrl(giftJson.getString("picUrl"));
                        vos.setPrizeType(giftJson.getIntValue("prizeType"));
                        vos.setType(giftJson.getIntValue("type"));
                        vos.setGiftName(giftJson.getString("giftName"));
                        giftVOS.add(vos);
                   }
                    timeMachineGiftListRespVO.setGiftVOs(giftVOS);
                }
                timeMachineList.add(timeMachineGiftListRespVO);
            }
        }

        // Gson sees the fastjson JSONObject as a map and makes a tree of it, then maps that tree
        // onto TimeTravelSettlementInfo by field name. If "settleRankResponse" is absent the tree
        // is JsonNull and the settlement field becomes null.
        Gson gson = new Gson();
        JsonElement element = gson.toJsonTree(data.getJSONObject("settleRankResponse"));
        timeTravelSettlementInfo = gson.fromJson(element, TimeTravelSettlementInfo.class);

    }

    public void setTimeMachineList(List<TimeMachineGiftListRespVO> timeMachineList) {
        this.timeMachineList = timeMachineList;
    }

    public void setTimeTravelSettlementInfo(TimeTravelSettlementInfo timeTravelSettlementInfo) {
        this.timeTravelSettlementInfo = timeTravelSettlementInfo;
    }
}
