/*
 * Process-wide holder for the user, the token, the current location and a status-check time;
 * initInstance must run before getInstance returns non-null.
 */
package com.zenvinia.mytaxi.util;

import com.zenvinia.mytaxi.model.TrackLocation;
import com.zenvinia.mytaxi.model.User;

public class Global {
    private static Global ourInstance;

    public static void initInstance() {
        ourInstance = new Global();
    }

    public static Global getInstance() {
        return ourInstance;
    }

    private Global() {
    }

    public User USER;
    public String USER_TOKEN;
    public TrackLocation CURRENT_LOCATION;
    public long orderStatusCheckTime;
}
