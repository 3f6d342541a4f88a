/*
 * Process-wide key/value store held in a replaceable static instance. Its typed getters fall back
 * to a default when a key is missing, maps to null, or holds a value of another type.
 */
package com.gartavan.util;

import java.util.HashMap;
import java.util.Map;

public class GlobalData {


    private static GlobalData ourInstance = new GlobalData();

    /**
     * Swaps in a fresh empty instance. References obtained earlier from getInstance keep pointing
     * at the old map.
     */
    public static void initInstance(){
        ourInstance = new GlobalData();
    }


    public static GlobalData getInstance() {
        return ourInstance;
    }


    private Map<String, Object> data;


    private GlobalData() {

        data = new HashMap<String, Object>();
    }

    public void clearData(){
        data.clear();
    }


    public void putBoolean(String key, boolean value){
        data.put(key,value);
    }

    public void putInt(String key, int value ){
        data.put(key,value);
    }

    public void putString(String key, String value ){
        data.put(key,value);
    }

    public void put(String key, Object object ){
        data.put(key,object);
    }

    public Object get ( String key ){
        return data.get(key);
    }

    public boolean getBoolean ( String key ){ return getBoolean(key,false); }

    /**
     * Only a stored Boolean counts. For example, an Integer 1 under the key still returns
     * defaultValue.
     */
    public boolean getBoolean ( String key, boolean defaultValue ){
        boolean returnValue = defaultValue;
        if(data.containsKey(key)){
            Object object = data.get(key);
            if(object != null && object instanceof Boolean) returnValue = (Boolean)object;
        }
        return returnValue;
    }

    /**
     * Defaults to 0, so a stored 0 and a missing key look the same.
     */
    public int getInt( String key ){ return getInt(key, 0); }


    public int getInt( String key, int defaultValue ){
        int returnValue = defaultValue;
        if(data.containsKey(key)){
            Object object = data.get(key);
            if(object != null && object instanceof Integer) returnValue = (Integer)object;
        }
        return returnValue;
    }

    /**
     * Defaults to null when the key is absent or holds a non-String.
     */
    public String getString( String key ){ return getString(key, null); }


    public String getString( String key, String defaultValue ){
        String returnValue = defaultValue;
        if(data.containsKey(key)){
            Object object = data.get(key);
            if(object != null && object instanceof String) returnValue = (String)object;
        }
        return returnValue;
    }



}
