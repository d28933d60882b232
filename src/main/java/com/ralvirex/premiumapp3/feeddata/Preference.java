package com.ralvirex.premiumapp3.feeddata;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One app preference. The name is a TranslatedSettings name; valueType is one of String, Boolean,
 * Float, Int, List, Object, Image, Blob and Colour. List and Object values are JSON text.
 */
public class Preference implements Serializable {
    @SerializedName(value = "Name", alternate = "name")
    public String name;

    @SerializedName(value = "ValueType", alternate = "valueType")
    public String valueType;

    @SerializedName(value = "Value", alternate = "value")
    public Object value;
}
