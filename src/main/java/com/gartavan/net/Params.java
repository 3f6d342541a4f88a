/*
 * Collects request parameters as an ordered list of string name/value pairs. Numbers, files and
 * collections are turned into text. The names that came from files are kept in a separate list, so
 * a caller can tell upload fields apart. Duplicate names stay as separate pairs.
 */
package com.gartavan.net;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Params {

    private List<PairString> nameValuePairs = new ArrayList<PairString>();
    private List<String> files = new ArrayList<String>();

    public void put(String name, String value){
        nameValuePairs.add(new PairString(name,value));
    }

    public void put(String name, Integer value){
        put(name,String.valueOf(value));
    }


    public void put(String name, Long value){
        put(name,String.valueOf(value));
    }

    public void put(String name, Double value){
        put(name,String.valueOf(value));
    }

    public void put(String name, Float value){
        put(name,String.valueOf(value));
    }

    /**
     * A file is stored as its absolute path. A null file adds nothing, not even the file marker.
     */
    public void put(String name,File file){
        if(file != null){
            files.add(name);
            put(name,file.getAbsolutePath());
        }
    }

    /**
     * Each element becomes its own pair under the same name, so a list holding 1 and 2 yields two
     * pairs.
     */
    public void put(String name,Collection<? extends Serializable> values){
        if(values != null)
        for(Serializable value : values){
            put(name,String.valueOf(value));
        }
    }

    public boolean hasFiles(){
        return files.size()>0;
    }

    public boolean isFileParam(String name){
        return files.contains(name);
    }

    public List<PairString> getNameValuePairs() {
        return nameValuePairs;
    }
}
