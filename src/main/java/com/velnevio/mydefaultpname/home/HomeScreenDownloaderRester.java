package com.velnevio.mydefaultpname.home;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Retrofit interface of the home screen grid download: the grid's address is split into the
 * client's base (up to the last slash) and the file name given here.
 */
public interface HomeScreenDownloaderRester {

    @GET
    Call<HomeScreenGrid> getHomeScreenGrid(@Url String path);
}
