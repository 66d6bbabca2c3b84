package com.lanmenix.MenuAuthAdapter;

import org.json.JSONArray;
import org.litepal.crud.LitePalSupport;

/**
 * LitePal model holding one JSONArray; the accessors store and return the same reference.
 */
public class MenuAuthJAData extends LitePalSupport {
    private JSONArray jsonArray;

    public JSONArray getJSONArray(){
        return jsonArray;
    }

    public void setJSONArray(JSONArray jsonArray){
        this.jsonArray=jsonArray;
    }
}
