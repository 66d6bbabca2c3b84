/*
 * Holds one contact's name, mobile, level and letter, built directly or from a JSONObject by
 * sectionInfoData.
 */
package tools;

import org.json.JSONException;
import org.json.JSONObject;

// section info
public class BasSectionInfo {
    private String name;
    private String mobilenum;
    private String level;
    private String letter;
    public  BasSectionInfo(String name,String mobile,String level,String letter)
    {
        // The mobile argument is stored in mobilenum.
        this.name=name;mobilenum=mobile;this.level=level;this.letter=letter;
    }
    static public BasSectionInfo sectionInfoData(JSONObject dataId)
    {
        // Any of the four keys missing makes this return null instead of throwing.
        try {
            BasSectionInfo info = new BasSectionInfo(dataId.getString("name"),dataId.getString("mobile"),dataId.getString("level"),dataId.getString("letter"));
            return info;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

}
