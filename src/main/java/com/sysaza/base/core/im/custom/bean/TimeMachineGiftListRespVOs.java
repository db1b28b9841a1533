package com.sysaza.base.core.im.custom.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Time machine message holding per-user gift lists under "timeMachineGiftListRespVO" and a
 * settlement block under "settleRankResponse".
 */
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
        // A null or empty list still writes an empty array, so the key is always present.
        if (timeMachineList!=null&&timeMachineList.size()>0){
            for (int i=0;i<timeMachineList.size();i++){
                jsonArray.add(timeMachineList.get(i));
            }
        }
        jsonObject.put("timeMachineGiftListRespVO",jsonArray);

        // "settleRankResponse" is always written. With no settlement info it holds only an empty
        // "list".
        JSONObject jsonObject1=new JSONObject();
        if (timeTravelSettlementInfo!=null){
            jsonObject1.put("context",timeTravelSettlementInfo.getComtext());
            jsonObject1.put("type",timeTravelSettlementInfo.getType());
        }
        JSONArray jsonArray2=new JSONArray();
        if (timeTravelSettlementInfo!=null&&timeTravelSettlementInfo.getList()!=null&&timeTravelSettlementInfo.getList().size()>0){
            for (int i=0;i<timeTravelSettlementInfo.getList().size();i++){
                jsonArray2.add(timeTravelSettlementInfo.getList().get(i));
            }
        }

        jsonObject1.put("list",jsonArray2);
        jsonObject.put("settleRankResponse",jsonObject1);
        return jsonObject;
    }

    @Override
    protected void parseData(JSONObject data) {
        JSONArray jsonArray=data.getJSONArray("timeMachineGiftListRespVO");
        // An absent or empty array leaves timeMachineList untouched, which is null on a new
        // instance, not an empty list.
        if (jsonArray!=null&&!jsonArray.isEmpty()){
            timeMachineList=new ArrayList<>();
            for (int i=0;i<jsonArray.size();i++){
                JSONObject obj=jsonArray.getJSONObject(i);
                TimeMachineGiftListRespVO timeMachineGiftListRespVO=new TimeMachineGiftListRespVO();

                // Each entry needs "uid". getLong returns a boxed Long, and null fails when
                // unboxed into setUid(long).
                timeMachineGiftListRespVO.setUid(obj.getLong("uid"));

                JSONArray jsonArray2=obj.getJSONArray("giftVOs");
                if (jsonArray2!=null&&!jsonArray2.isEmpty()){
                   List<GiftVOS> giftVOS=new ArrayList<>();
                   for (int j=0;j<jsonArray2.size();j++){
                        JSONObject obj2=jsonArray2.getJSONObject(j);
                        GiftVOS vos=new GiftVOS();
                        vos.setGiftId(obj2.getLong("giftId"));
                        // getIntValue gives 0 for a missing key, so absent counts, prices and
                        // types read as 0.
                        vos.setGiftNum(obj2.getIntValue("giftNum"));
                        vos.setGoldPrice(obj2.getIntValue("goldPrice"));
                        vos.setPicUrl(obj2.getString("picUrl"));
                        vos.setPrizeType(obj2.getIntValue("prizeType"));
                        vos.setType(obj2.getIntValue("type"));
                        vos.setGiftName(obj2.getString("giftName"));
                        giftVOS.add(vos);
                   }
                    timeMachineGiftListRespVO.setGiftVOs(giftVOS);
                }
                timeMachineList.add(timeMachineGiftListRespVO);
            }
        }

        // Gson treats the fastjson object as a Map, builds a tree from it and binds it to
        // TimeTravelSettlementInfo by field name. A missing "settleRankResponse" yields null here.
        Gson gson1 = new Gson();
        JsonElement element = gson1.toJsonTree(data.getJSONObject("settleRankResponse"));
        timeTravelSettlementInfo = gson1.fromJson(element, TimeTravelSettlementInfo.class);

    }

    public void setTimeMachineList(List<TimeMachineGiftListRespVO> timeMachineList) {
        this.timeMachineList = timeMachineList;
    }

    public void setTimeTravelSettlementInfo(TimeTravelSettlementInfo timeTravelSettlementInfo) {
        this.timeTravelSettlementInfo = timeTravelSettlementInfo;
    }
}
