/*
 * Wraps a SharedPreferences file with typed save and get helpers; the file is either the app
 * default or a named one opened in private mode. Every save opens its own editor and commits
 * synchronously, so each call is written before it returns. Sets are stored as a single
 * comma-joined string and parsed back by getLongSet or getIntSet. Timestamps saved by saveTime
 * feed isOld.
 */
package com.gartavan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("unused")
public class Preferences {

    private Context context;
    private SharedPreferences preferences;


    public Preferences(Context context){
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
    public Preferences(Context context, String name){
        this.context = context;
        preferences = context.getSharedPreferences(name,0);
    }

    public void save ( String key, String value ){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    public void save ( String key, Long value ){

        // A null Long is stored as -1 because putLong takes a primitive.
        if(value == null) value = (long)-1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Joins the elements' string forms with commas in the set's iteration order, so {3, 7} can
     * become "3,7". A null or empty set stores a null string instead, which SharedPreferences
     * treats as removing the key.
     */
    public void save (String key, Set<? extends Serializable> values){
        if(values == null) {
            save(key, (String)null);
            return;
        }

        StringBuilder builder = null;
        for(Serializable serializable : values){
            if(builder == null) {
                builder = new StringBuilder();
                builder.append(serializable);
            }
            else {
                builder.append(",");
                builder.append(serializable);
            }
        }

        if(builder != null) save(key, builder.toString());
        else save(key,(String)null);
    }

    public String getString ( String key ){
        return preferences.getString(key,null);
    }

    public String getString ( String key, String defaultValue ){
        return preferences.getString(key,defaultValue);
    }

    /**
     * Returns null, rather than a partial set, when nothing is stored or any part fails to parse
     * as a long. For example, "3,7" gives {3, 7}.
     */
    public Set<Long> getLongSet (String key) {
        String preference = preferences.getString(key,null);
        if(preference == null) return null;
        try {
            String parts[] = preference.split(",");
            Set<Long> set = new HashSet<Long>(parts.length);
            for(String number : parts){
                set.add(Long.parseLong(number));
            }
            return set;
        } catch (Exception e){
            return null;
        }
    }

    public Set<Integer> getIntSet (String key) {
        String preference = preferences.getString(key,null);
        if(preference == null) return null;
        try {
            String parts[] = preference.split(",");
            Set<Integer> set = new HashSet<Integer>(parts.length);
            for(String number : parts){
                set.add(Integer.parseInt(number));
            }
            return set;
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Missing keys read as 0, although save stores a null Long as -1.
     */
    public Long getLong ( String key ){
        return preferences.getLong(key,0);
    }

    public void save ( String key, boolean value ){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    public boolean getBoolean ( String key ){
        return getBoolean(key,false);
    }

    public boolean getBoolean ( String key, boolean def ){
        return preferences.getBoolean(key,def);
    }

    /**
     * A null Integer is stored as -1, matching the default that getInt returns for a missing key.
     */
    public void save ( String key, Integer value ){
        if(value == null) value = -1;
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key,value);
        editor.commit();
    }

    public int getInt ( String key ){
        return preferences.getInt(key,-1);
    }

    public void saveTime ( String key ){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(key,new Date().getTime());
        editor.commit();
    }

    /**
     * True when no time was saved (read as -1) or more than timeDifference milliseconds have
     * passed. For example, a time saved 1000 ms ago with timeDifference 1000 gives false, because
     * the test is strictly greater.
     */
    public boolean isOld ( String key, long timeDifference ){
        long savedTime = preferences.getLong(key,-1);
        if(savedTime < 0) return true;
        long difference = new Date().getTime()-savedTime;
        return difference > timeDifference;
    }

    public void clear(){
        preferences.edit().clear().commit();
    }
}
