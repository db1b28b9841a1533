/*
 * Gson adapter that reads a Boolean from a JSON boolean, number or string, and writes it back as a
 * JSON boolean or null. Numbers count as true when non-zero, strings go through toBoolean, and any
 * other token is rejected.
 */
package com.sysaza.base.core.bean;

import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Boolean> {
    /**
     * 跟随服务器返回相应字段修改true/false
     */
    public static boolean toBoolean(String s) {
        // Null or empty gives false, exactly "0" or "false" in any case gives false, and every
        // other non-empty string gives true.
        return !TextUtils.isEmpty(s) && ( s.equalsIgnoreCase( "true" ) || ( !s.equals( "0" ) && !s.equalsIgnoreCase( "false" ) ) );
    }

    @Override
    public Boolean read(JsonReader in) throws IOException {
        // Peeks rather than consumes, so the matching next call below can read the token in the
        // form it really has.
        JsonToken token = in.peek();
        switch ( token ) {
            case BOOLEAN:
                return in.nextBoolean();
            case NULL:
                in.nextNull();
                return null;

            case NUMBER:
                // Reads the number as an int, so 2 or -1 give true and 0 gives false; a value like
                // 1.5 makes nextInt throw NumberFormatException.
                return in.nextInt() != 0;
            case STRING:
                return toBoolean( in.nextString() );
            default:
                // Only arrays, objects and other structural tokens reach this branch.
                throw new JsonParseException( "Expected BOOLEAN or NUMBER but was " + token );
        }
    }

    @Override
    public void write(JsonWriter out, Boolean value) throws IOException {
        if ( value == null ) {
            out.nullValue();
        } else {
            out.value( value );
        }
    }
}
