package com.velnevio.mydefaultpname.badges;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Object for interacting with the GSON data set from the json request.
 *
 */
@Data
public class Badges implements Serializable {
    /**
     * Maps the "badges" JSON array; Gson leaves it null when that key is absent.
     */
    @SerializedName("badges")
    List<Badge> badges;
}
