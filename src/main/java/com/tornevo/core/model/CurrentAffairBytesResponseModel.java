/*
 * Maps the JSON key data onto a list of current-affairs items. toString embeds the list's own
 * toString, so each item prints its id and title, and a null list prints as null.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CurrentAffairBytesResponseModel {
    @SerializedName("data")
    private ArrayList<CurrentAffairBytesModel> currentAffairBytesModelArrayList;

    public ArrayList<CurrentAffairBytesModel> getCurrentAffairBytesModelArrayList() {
        return currentAffairBytesModelArrayList;
    }

    @Override
    public String toString() {
        return "CurrentAffairBytesResponseModel{data=" + currentAffairBytesModelArrayList + "}";
    }
}
