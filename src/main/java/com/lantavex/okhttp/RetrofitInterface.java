/*
 * Declares form-encoded POST endpoints for album, point-of-interest, user and login calls.
 * Retrofit sends each parameter as a URL-encoded form field and passes the raw Response to the
 * RetrofitCallback asynchronously, so every method returns void.
 */
package com.lantavex.okhttp;

import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface RetrofitInterface {

    @FormUrlEncoded
    @POST("/albumapi.php")
    void getAlbum(@Field("method") String method,
                @Field("userid") String userid ,
                  RetrofitCallback<Response> callback);

    @FormUrlEncoded
    @POST("/albumapi.php")
    void getDemoAlbum(@Field("method") String method,
                  RetrofitCallback<Response> callback);

    /**
     * The poi and user calls send their whole request as one string in the post_data_string field,
     * unlike the separate fields of the album and login calls.
     */
    @FormUrlEncoded
    @POST("/poi")
    void getPoi(@Field("post_data_string") String mStrJsonInput, RetrofitCallback<Response> callback);

    @FormUrlEncoded
    @POST("/user")
    void getUser(@Field("post_data_string") String mStrJsonInput, RetrofitCallback<Response> callback);

    @FormUrlEncoded
    @POST("/loginapi.php")
    void login(@Field("method") String method,
               @Field("username") String username,
               @Field("password") String password,
               RetrofitCallback<Response> callback);

}
