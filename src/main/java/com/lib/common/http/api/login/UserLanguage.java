/*
 * Holds the name of one spoken language. Gson fills it from JSON, and it is passed between screens
 * as a Parcelable. The parcel carries only the name: writeToParcel writes it, and the Parcel
 * constructor that CREATOR calls reads it back, so both sides must keep the same single-string
 * layout.
 */
package com.lib.common.http.api.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A language the user speaks, as shown on the profile.
 */
public class UserLanguage implements Parcelable {
    /**
     * Starts as empty text. A no-argument constructor exists, so Gson runs it, and the empty
     * default stays when the JSON has no "Name".
     */
    @SerializedName("Name")
    private String name = "";

    public UserLanguage() {
    }

    public UserLanguage(String name) {
        this.name = name;
    }

    protected UserLanguage(Parcel in) {
        String value = in.readString();
        // A null read becomes empty text, so a name that came through a parcel is never null.
        this.name = value == null ? "" : value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<UserLanguage> CREATOR = new Creator<UserLanguage>() {
        @Override
        public UserLanguage createFromParcel(Parcel in) {
            return new UserLanguage(in);
        }

        @Override
        public UserLanguage[] newArray(int size) {
            return new UserLanguage[size];
        }
    };
}
