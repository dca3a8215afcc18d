/*
 * Holds per-ear volumes in memory for the running process, keyed by band name, plus one flag for
 * the update dialog. Callers reach the shared object through getInstance, store volumes with the
 * left and right setters, and read single bands back. The two string builders turn an ear's six
 * bands into one comma-separated string. clear empties both ears, so the next string build starts
 * again from defaults of 50.
 */
package com.dormerio.hearingassist.cache;

import android.util.ArrayMap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemoryCacheManager {

    private static MemoryCacheManager instance;

    private static final String TAG = "MemoryCacheManager";

    /**
     * Keys must match the band names the string builders loop over, such as "1khz". A band stored
     * under any other spelling is kept but never appears in their output.
     */
    private Map<String,Integer> leftVolumnMap = new ArrayMap<>();
    private Map<String,Integer> rightVolumnMap = new ArrayMap<>();

    /**
     * Also read and written through isAppUpdateDialogShow and setAppUpdateDialogShow, and starts
     * as false.
     */
    public boolean isShowVerUpdate;


    private MemoryCacheManager(){


    }

    /**
     * Creates the object on first use. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static MemoryCacheManager getInstance(){

        if(instance == null){
            synchronized (MemoryCacheManager.class){
                if(instance == null){
                    instance = new MemoryCacheManager();
                }
            }
        }

        return instance;
    }

    /**
     * The private constructor runs only from getInstance, which then stores the object, so on any
     * object a caller holds this returns false.
     */
    public boolean isNull(){

         if(instance == null){
             return true;
         }

         return false;
    }

    /**
     * 保存左耳当前频率的音量
     */
    public void setCurFreqVolumnOfLeftToMap(String freqName, int volumn){
        if(leftVolumnMap == null){
            leftVolumnMap = new ArrayMap<>();
        }
        Log.d(TAG,"save_FreqVolumnOfLeft---> freqName:"+freqName+",volumn:"+volumn);
        leftVolumnMap.put(freqName,volumn);
    }

    public void setCurFreqVolumnOfRightToMap(String freqName, int volumn){
        if(rightVolumnMap == null){
            rightVolumnMap = new ArrayMap<>();
        }
        Log.d(TAG,"save_FreqVolumnOfRight---> freqName:"+freqName+",volumn:"+volumn);
        rightVolumnMap.put(freqName,volumn);
    }

    /**
     * 获取左耳或右耳当前频率的音量，没有记录时返回50
     */
    public int getCurFreqVolumnToMap(boolean isLeft,String freqName){

        if(isLeft){

            // containsKey is checked first because get on a missing key gives null, and unboxing
            // that null to int would throw.
            if(leftVolumnMap != null){
                if(leftVolumnMap.containsKey(freqName)){
                    return leftVolumnMap.get(freqName);
                }
            }
            return 50;
        }else{
            if(rightVolumnMap != null){
                if(rightVolumnMap.containsKey(freqName)){
                    return rightVolumnMap.get(freqName);
                }
            }
            return 50;
        }

    }


    /**
     * Unlike getCurFreqVolumnToMap, a missing band or map here yields 0, not 50.
     */
    public int getCurFreqVolumnOfRightToMap(String freqName){
        if(rightVolumnMap != null){
            if(rightVolumnMap.containsKey(freqName)){
                return rightVolumnMap.get(freqName);
            }
        }
        return 0;
    }


    public String getDataOfLeftHearFromMap(){

        List<Integer> list = new ArrayList();
        // An empty map gets six bands at 50 before the loop, so later lookups also find 50.
        if (leftVolumnMap.size()==0){

            leftVolumnMap.put("250hz", 50);
            leftVolumnMap.put("500hz", 50);
            leftVolumnMap.put("1khz", 50);
            leftVolumnMap.put("2khz", 50);
            leftVolumnMap.put("4khz", 50);
            leftVolumnMap.put("8khz", 50);

        }
        // Bands missing from a partly filled map are not added to it and read as 50. Example: a
        // left map of {"1khz"=70} skips the defaults and gives "50, 50, 70, 50, 50, 50".
        for (String key : new String[]{"250hz", "500hz", "1khz", "2khz", "4khz", "8khz"}) {

            Integer value = getCurFreqVolumnToMap(true, key);
            list.add(value);
        }

        // With the defaults, List.toString gives "[50, 50, 50, 50, 50, 50]" and stripping the
        // brackets returns "50, 50, 50, 50, 50, 50". Values go from 250 Hz up to 8 kHz.
        String datas_left = list.toString();
        Log.d(TAG,"datas_left:"+datas_left);
        datas_left= datas_left.replace("[", "").replace("]", "");

        return datas_left;

    }

    public String getDataOfRightHearFromMap(){

        List<Integer> list = new ArrayList();
        if (rightVolumnMap.size()==0){

            rightVolumnMap.put("250hz", 50);
            rightVolumnMap.put("500hz", 50);
            rightVolumnMap.put("1khz", 50);
            rightVolumnMap.put("2khz", 50);
            rightVolumnMap.put("4khz", 50);
            rightVolumnMap.put("8khz", 50);

        }
        // Mirrors the left side on the right map, so {"8khz"=40} gives "50, 50, 50, 50, 50, 40".
        for (String key : new String[]{"250hz", "500hz", "1khz", "2khz", "4khz", "8khz"}) {

            Integer value = getCurFreqVolumnToMap(false, key);
            list.add(value);
        }

        String datas_right = list.toString();
        Log.d(TAG,"datas_right:"+datas_right);
        datas_right= datas_right.replace("[", "").replace("]", "");

        return datas_right;
    }

    /**
     * Once both maps are empty, the next string build puts the six default bands back.
     */
    public void clear(){

        if (rightVolumnMap != null){
            rightVolumnMap.clear();
        }

        if (leftVolumnMap != null){
            leftVolumnMap.clear();
        }



    }

    public boolean isAppUpdateDialogShow(){
        return isShowVerUpdate;
    }

    public void setAppUpdateDialogShow(boolean isShowVerUpdate){
        this.isShowVerUpdate=isShowVerUpdate;
    }

}
