/*
 * Converts between the SDK's proxy AI model call objects and the integer-tagged ProtocolPacket
 * used on the wire. For a request, toProtocolPacket puts plain fields into the packet directly. It
 * encodes content, messages and model config through the three JSON helpers, which give null on
 * null input, empty lists or a logged JSONException. For a response, fromProtocolPacket reads
 * tagged fields into an AIModelCallResult and parses the model config JSON string back into an
 * object.
 */
package com.netease.nimlib.aimodel;

import android.text.TextUtils;

import com.netease.nimlib.aimodel.model.AIModelCallResult;
import com.netease.nimlib.log.core.base.Logger;
import com.netease.nimlib.push.packet.property.ProtocolPacket;
import com.netease.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.netease.nimlib.sdk.ai.config.NIMProxyAICallAntispamConfig;
import com.netease.nimlib.sdk.ai.enums.NIMAIModelType;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallContent;
import com.netease.nimlib.sdk.ai.params.NIMAIModelCallMessage;
import com.netease.nimlib.sdk.ai.params.NIMAIModelConfigParams;
import com.netease.nimlib.sdk.ai.params.NIMProxyAIModelCallParams;
import com.netease.nimlib.util.StringListParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AIProtocolTransfer {

    /**
     * Null params yield an empty packet, not null. Tags 1 to 6 carry the account, messages JSON,
     * request id, content JSON, prompt variables and model config JSON.
     */
    public static ProtocolPacket toProtocolPacket(NIMProxyAIModelCallParams callParams) {
        ProtocolPacket packet = new ProtocolPacket();
        if (callParams != null) {
            packet.put(1, callParams.getAccountId());
            packet.put(3, callParams.getRequestId());
            packet.put(4, contentToJson(callParams.getContent()));
            packet.put(2, messagesToJson(callParams.getMessages()));
            packet.put(5, callParams.getPromptVariables());
            packet.put(6, modelConfigToJson(callParams.getModelConfigParams()));

            NIMProxyAICallAntispamConfig antispamConfig = callParams.getAntispamConfig();
            // Tags 7 and 8 are written only when an antispam config exists. The boolean switch is
            // sent as 1 or 0.
            if (antispamConfig != null) {
                packet.put(7, antispamConfig.getAntispamBusinessId()); // 反垃圾业务 ID
                packet.put(8, antispamConfig.isAntispamEnabled() ? 1 : 0); // 反垃圾检测开关
            }
        }
        return packet;
    }

    /**
     * Produces an object with "msg" and "type" keys. With org.json, putting a null value removes
     * the key, so a null message is left out.
     */
    public static String contentToJson(NIMAIModelCallContent content) {
        String json = null;
        if (content != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("msg", content.getMsg());
                jsonObject.put("type", content.getType());
                json = jsonObject.toString();
            } catch (JSONException e) {
                Logger.e("NIMAIModelCallContent", "toJson error", e);
            }
        }
        return json;
    }

    public static String messagesToJson(List<NIMAIModelCallMessage> messages) {
        String json = null;
        // A null or empty list gives null rather than "[]", so no empty array is sent.
        if (messages != null && !messages.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray();
                for (NIMAIModelCallMessage message : messages) {
                    JSONObject jsonObject = new JSONObject();
                    // The role key is written only for a non-null role, as the role's value rather
                    // than the enum itself.
                    if (message.getRole() != null) {
                        jsonObject.put("role", message.getRole().getValue());
                    }
                    jsonObject.put("msg", message.getMsg());
                    jsonObject.put("type", message.getType());
                    jsonArray.put(jsonObject);
                }
                json = jsonArray.toString();
            } catch (JSONException e) {
                Logger.e("NIMAIModelCallMessage", "toJson error", e);
            }
        }
        return json;
    }

    public static String modelConfigToJson(NIMAIModelConfigParams modelConfigParams) {
        String json = null;
        // Only prompt, maxTokens, topP and temperature are written. The model name is not part of
        // the request JSON.
        if (modelConfigParams != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("prompt", modelConfigParams.getPrompt());
                jsonObject.put("maxTokens", modelConfigParams.getMaxTokens());
                jsonObject.put("topP", modelConfigParams.getTopP());
                jsonObject.put("temperature", modelConfigParams.getTemperature());

                json = jsonObject.toString();
            } catch (JSONException e) {
                Logger.e("NIMAIModelConfigParams", "toJson error", e);
            }
        }
        return json;
    }

    /**
     * Response tags do not match request tags. For example, tag 4 holds the reply message here but
     * the content JSON in a request.
     */
    public static AIModelCallResult fromProtocolPacket(ProtocolPacket packet) {
        if (packet == null) {
            return null;
        }

        AIModelCallResult result = new AIModelCallResult();

        result.setAccountId(packet.getString(1));
        result.setRequestId(packet.getString(3));
        result.setReplyMsg(packet.getString(4));

        result.setReason(packet.getString(5));
        result.setCode(packet.getInteger(6));
        result.setTotalTokens(packet.getString(7));
        result.setPromptTokens(packet.getString(8));
        result.setCompleteTokens(packet.getString(9));
        result.setAntispamRiskLevel(packet.getString(10));

        result.setModelType(NIMAIModelType.typeOfValue(packet.getInteger(11)));
        String modelConfigJson = packet.getString(12);
        NIMAIModelConfig modelConfig = null;
        // Parsing runs only for a non-empty string. If the JSON itself fails to parse, modelConfig
        // stays null. If a later step throws, the object already created is kept with only the
        // fields set before the failure.
        if (!TextUtils.isEmpty(modelConfigJson)) {
            try {
                JSONObject jsonObject = new JSONObject(modelConfigJson);
                modelConfig = new NIMAIModelConfig();
                // optString gives an empty string, not null, when "model" or "prompt" is missing.
                modelConfig.setModel(jsonObject.optString("model"));
                modelConfig.setPrompt(jsonObject.optString("prompt"));
                // The has checks leave NIMAIModelConfig's own defaults in place for numeric keys
                // the server omits.
                if (jsonObject.has("maxTokens")) {
                    modelConfig.setMaxTokens(jsonObject.optInt("maxTokens"));
                }
                if (jsonObject.has("topP")) {
                    modelConfig.setTopP(jsonObject.optDouble("topP"));
                }
                if (jsonObject.has("temperature")) {
                    modelConfig.setTemperature(jsonObject.optDouble("temperature"));
                }
                if (jsonObject.has("prompt_keys")) {
                    // prompt_keys is read as a single string and split into a list by
                    // StringListParser.
                    List<String> promptKeys = StringListParser.parse(jsonObject.getString("prompt_keys"));
                    if (promptKeys != null) {
                        modelConfig.setPromptKeys(promptKeys);
                    }
                    modelConfig.setPromptKeys(promptKeys);
                }
            } catch (Exception e) {
                Logger.e("AIProtocolTransfer", "fromPropertyToAiUser: parse modelConfig failed, modelConfig=" + modelConfigJson, e);
            }
        }
        result.setModelConfig(modelConfig);

        // Tags 15 and 16 are passed through as raw entries without parsing.
        result.setServerExtension(packet.getEntry(15));
        result.setModelContent(packet.getEntry(16));
        return result;
    }
}
