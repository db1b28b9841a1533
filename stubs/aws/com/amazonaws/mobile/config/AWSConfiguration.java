// Stand-in for the AWS Android SDK (com.amazonaws.mobile.config): reads res/raw/awsconfiguration.json when the app has one.
package com.amazonaws.mobile.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

public class AWSConfiguration {
    private JSONObject config = new JSONObject();

    public AWSConfiguration(Context context) {
        int id = context.getResources().getIdentifier("awsconfiguration", "raw", context.getPackageName());
        if (id == 0) return;
        try (InputStream in = context.getResources().openRawResource(id); Scanner s = new Scanner(in, "UTF-8")) {
            config = new JSONObject(s.useDelimiter("\\A").hasNext() ? s.next() : "{}");
        } catch (java.io.IOException | JSONException e) {
            throw new IllegalArgumentException("bad awsconfiguration.json", e);
        }
    }

    public JSONObject optJsonObject(String key) {
        return config.optJSONObject(key);
    }
}
