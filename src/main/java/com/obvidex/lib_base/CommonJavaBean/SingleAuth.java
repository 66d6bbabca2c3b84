/*
 * Plain data holder for an auth entry: two name strings and an int show flag, each stored and
 * returned as given through its own getter and setter, with no checks.
 */
package com.obvidex.lib_base.CommonJavaBean;

public class SingleAuth {

    private String AuthName;
    private String AuthNama_ch;
    private int is_show;

    public String getAuthName() {
        return AuthName;
    }

    public void setAuthName(String authName) {
        AuthName = authName;
    }

    public String getAuthNama_ch() {
        return AuthNama_ch;
    }

    public void setAuthNama_ch(String authNama_ch) {
        AuthNama_ch = authNama_ch;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }
}
