/*
 * A static lookup from bank code to bank name. The table is built once in a static block when the
 * class loads, and getBankName is the only way to read it.
 */
package com.lanmenix.tools;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡校验结果中的银行编码转银行名称。GetBankName 的回复 "bank" 是编码（例如 "ICBC"），
 * 添加银行卡页面显示的是名称，并用名称去银行列表中找 Bank_id。
 */
public class cardno_validate {

    /**
     * The map is only filled in the static block below and is only read after that.
     */
    private static final Map<String, String> BANKS = new HashMap<>();

    static {
        BANKS.put("ICBC", "中国工商银行");
        BANKS.put("ABC", "中国农业银行");
        BANKS.put("BOC", "中国银行");
        BANKS.put("CCB", "中国建设银行");
        BANKS.put("COMM", "交通银行");
        BANKS.put("PSBC", "中国邮政储蓄银行");
        BANKS.put("CMB", "招商银行");
        BANKS.put("CITIC", "中信银行");
        BANKS.put("CEB", "中国光大银行");
        BANKS.put("CMBC", "中国民生银行");
        BANKS.put("SPDB", "上海浦东发展银行");
        BANKS.put("CIB", "兴业银行");
        BANKS.put("GDB", "广发银行");
        BANKS.put("SPABANK", "平安银行");
        BANKS.put("HXBANK", "华夏银行");
        BANKS.put("BJBANK", "北京银行");
        BANKS.put("SHBANK", "上海银行");
    }

    /** 编码对应的银行名称；未知编码原样返回。 */
    public static String getBankName(String code) {
        // The lookup is exact and case-sensitive: "icbc" finds nothing and returns "icbc"
        // unchanged, and a null code returns null.
        String name = BANKS.get(code);
        return name == null ? code : name;
    }
}
