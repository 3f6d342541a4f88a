/*
 * Profile data filled by Gson from the JSON keys named in @SerializedName; getters return the
 * stored strings and turn the integer sex and has_pic codes into a gender word and a boolean.
 */
package com.zenvinia.mytaxi.api.mailru;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MailRuUserInfo
{
    // 0 male
    @Expose
    @SerializedName("sex")
    private int gender;

    @Expose
    private String birthday;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("first_name")
    private String firstName;

    @Expose
    @SerializedName("last_name")
    private String lastName;

    @Expose
    @SerializedName("pic")
    private String imageUrl;

    @Expose
    @SerializedName("has_pic")
    private int hasPic;






    public String getImageUrl()
    {
        return imageUrl;
    }

    public String getFirstName()
    {
        return firstName;
    }

    public String getLastName()
    {
        return lastName;
    }

    public String getBirthday()
    {
        return birthday;
    }

    /**
     * Only 0 yields male and any other code yields female; a missing sex key leaves the field at
     * 0, so it reads as male.
     */
    public String getGender()
    {
        return gender == 0 ? "male" : "female";
    }

    public String getEmail()
    {
        return email;
    }

    /**
     * Only exactly 1 counts as having a picture.
     */
    public boolean hasImage(){
        return hasPic == 1;
    }
}
