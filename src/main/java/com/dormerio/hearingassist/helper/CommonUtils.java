/*
 * Static helpers and shared constants: integer mode and setting codes, string keys and broadcast
 * action names, conversions between pixels and density-independent units, full-width to half-width
 * text, bit and hex formatting, locale checks and simple input checks. No member holds instance
 * state, and the int and String fields are not final, so any caller can reassign them at run time.
 */
package com.dormerio.hearingassist.helper;

import android.content.Context;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {



    //设置模式
    public static  int model_close = 1;     //关机
    public static  int model_open = 2;      //开机
    public static  int model_auto = 3;      //自动模式
    public static  int model_strong_open = 7;   //强力开机
    public static  int model_user = 4;     //用户自定义
    public static  int model_day = 5; //日常模式
    public static  int model_eye = 6;      //护眼模式
    public static  int model_strong_close = 8; //强力关机
    public static  int model_guobiao = 9;      //国标
    public static  int model_oubiao = 10;      //欧标
    public static  int model_kj_on = 11;
    public static  int model_kj_off = 12;
    public static  int model_work_in = 11; //工作模式内循环
    public static  int model_work_out = 12;//工作模式外循环
    public static  int model_work_single = 13; //单循环模式
    public static  int model_sterilize = 14;   //杀菌
    public static  int model_sterilize_off = 15;//停止杀菌
    public static  int model_more_hot_on = 16;//开启多热离子
    public static  int model_more_hot_off = 17;//关闭多热离子
    public static  int model_light_on = 18;//开启工作灯
    public static  int model_light_off = 19;//关闭工作灯
    public static  int model_co2_proofread = 20;//二氧化碳校准
    public static  int model_factory_reset = 21;//恢复出厂设置


    public static final boolean InsideVersion = false;
    public static final String version = "";
    public static final String URL_LIFAAIR = "https://updates.example/api/update/json";
    public static String setting = "0x0100";
    public static String cx = "0x0200";
    public static String deviceinfo = "deviceInfo";
    public static String history = "0x0400";
    public static String history1 = "0x0600";
    public static String BROADCAST_TIMERSTART = "com.lifaair.queryDeviceInfo.start";
    public static String BROADCAST_TIMERSTOP = "com.lifaair.queryDeviceInfo.stop";
    public static String BROADCAST_TIMERSTART_ALL = "com.lifaair.queryAllDeviceInfo.start";
    public static String BROADCAST_TIMERSTOP_ALL = "com.lifaair.queryALLDeviceInfo.stop";
    public static String BROADCAST_TIMERQUERYDEVICEINFO = "com.lifaair.queryDeviceInfo";
    public static String BROADCAST_TIMERQUERYDEVICEINFO_ALL = "com.lifaair.queryALLDeviceInfo";
    public static String BROADCAST_FLASH = "com.lifaair.queryDeviceInfo.flash";
    public static String lw_four = "lw_four";
    public static String lw_HEPA = "lw_hepa";
    public static String lw_huoxintan = "lw_huoxintan";
    public static String lw_first = "lw_first";

    public static String REMOTE = "REMOTE";
    public static String LOCAL = "LOCAL";
    public static String NOTINIT = "NOT_INIT";
    public static String OFFLINE = "OFFLINE";


    public static int out = 2;
    public static int jiaquan;
    public static int guobiao;
    public static int oubiao = 1;
    public static int close;
    public static int open = 1;
    public static int pm10 = 1;
    public static int set_speed = 1;  //设置转速挡位
    public static int set_model = 2;  //设置模式
    public static int set_super = 3;
    public static int speed_all_kj = 121;  //预设空净风速
    public static int speed_all_xf = 91;  //预设新风风速


    //根据密度获取dip
    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds to nearest for non-negative input, e.g. 25 px at
        // density 2.0 gives 12.5 + 0.5 = 13; negative input truncates toward zero, so -1.2 + 0.5
        // becomes 0.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    //根据密度获取px
    public static int dip2px(Context context, float dipValue) {
        // Same rounding the other way: 10 dip at density 1.5 gives 15.0 + 0.5 = 15.5, cast to 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    //全角转化为半角
    public static String ToDBC(String input) {
        // Null input throws here; the result is built from a char copy, so the argument is
        // untouched.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // Full-width forms 65281..65374 sit exactly 65248 above ASCII 33..126, so '！' (65281)
            // becomes '!' (33); every other char, ASCII included, passes through unchanged.
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    //判断中英文
    public static boolean isZh(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Only the language part is tested, so "zh" matches whatever the region.
        if (language.endsWith("zh"))
            return true;
        else
            return false;


    }

    /**
     * Only the low 8 bits count, so 300 (low byte 44) gives "00101100" and 5 gives "00000101"; -1
     * alone yields null, while 255, with the same low byte, yields "11111111".
     */
    public static String getBits(int N) {  //返回 N 的低 8 位二进制表示
        if (N == -1)
            return null;
        StringBuffer s = new StringBuffer();
        byte byteValue = (byte) N;
        for (int i = 7; i >= 0; i--) {
            // The shift sign-extends the byte, but masking with 1 keeps just bit i, emitted from
            // most to least significant.
            s.append((byteValue >> i) & (0x0001));

        }
        return s.toString();
    }

    public static String Bytes2HexString(byte[] b) {
        if (b == null || b.length == 0)
            return "";
        byte[] buff = new byte[2 * b.length];
        for (int i = 0; i < b.length; i++) {
            // Masking after the shift drops sign-extension bits, so {0x1F, 0xA0} becomes "1FA0",
            // high nibble first, upper-case.
            buff[2 * i] = hex[(b[i] >> 4) & 0x0f];
            buff[2 * i + 1] = hex[b[i] & 0x0f];
        }
        return new String(buff);
    }

    private static final byte[] hex = "0123456789ABCDEF".getBytes();

    public static boolean isZh() {
        Locale locale = Locale.getDefault();
        String lang = locale.toString();
        // Unlike the Context overload, this scans the default locale's whole string, e.g. "zh_CN",
        // for "zh" or "ZH" anywhere.
        return lang.contains("zh") || lang.contains("ZH");
    }

    public static boolean isEmail(String email) {
        if ((email == null) || ("".equals(email))) {
            return false;
        }

        // Only presence counts, in any order or position, so "a.b@c" passes.
        if ((email.contains("@")) && (email.contains("."))) {
            return true;
        }

        return false;
    }

    public static boolean isPhone(String phoneNum) {
        // Null throws here; only 11-character strings reach the regex.
        if (phoneNum.length() != 11) {
            return false;
        }

        // A three-character prefix from the listed families followed by exactly eight digits; the
        // pattern is recompiled on every call.
        String telRegex = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";

        return Pattern.compile(telRegex).matcher(phoneNum).matches();
    }

    public static boolean isSpecialChar(String strCheck) {
        String regex ="[`~!@#$%^&*()+=|{}':;',\\[\\]<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]|\n|\r|\t";

        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(strCheck);
        // find() is true if any single listed character, newline, carriage return or tab occurs
        // anywhere; an empty string gives false.
        return m.find();
    }
}
