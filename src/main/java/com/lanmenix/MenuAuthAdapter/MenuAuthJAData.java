package com.lanmenix.MenuAuthAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.litepal.crud.LitePalSupport;

/**
 * LitePal model holding one JSONArray. LitePal has no column for a JSONArray, so the array is kept
 * as its JSON text; the getter returns a new JSONArray read from that text.
 */
public class MenuAuthJAData extends LitePalSupport {
    private String jsonArray;

    public JSONArray getJSONArray(){
        try {
            return jsonArray == null ? null : new JSONArray(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setJSONArray(JSONArray jsonArray){
        this.jsonArray=jsonArray == null ? null : jsonArray.toString();
    }
}
