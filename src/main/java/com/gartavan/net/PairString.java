/*
 * Android string Pair whose toString glues key and value together without any separator.
 */
package com.gartavan.net;

import android.util.Pair;

public class PairString extends Pair<String, String> {


    public PairString(String key, String value) {
        super(key, value);
    }


    @Override
    public String toString() {
        return first+second;
    }
}
