package com.velnevio.mydefaultpname.janus;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the Janus (event picker) configuration server: one call returns the
 * picker's JSON (colours, labels, secondary menu, urls, update timer) for a container.
 */
public interface JanusRester {

    @GET("janus/janusJson.asp")
    Call<JanusJson> getJanusJson(@Query("containerID") String containerId,
                                 @Query("os") String os,
                                 @Query("appVersion") String appVersion);
}
