/*
 * Declares the Retrofit endpoints, each a path resolved against the client's base URL. Every
 * method returns a Call that the caller must execute or enqueue. Replies are mapped into the
 * matching Setter model class.
 */
package com.talletor.Interface;

import com.talletor.Model.SetterClient;
import com.talletor.Model.SetterDashboard;
import com.talletor.Model.SetterLogin;
import com.talletor.Model.SetterRate;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface APIService {
    @FormUrlEncoded
    @POST("api_driver_login.php")
    Call<SetterLogin> userLogin(@Field("mob_no") String mobno, @Field("password") String password);

    /**
     * The only endpoint with no parameters, sent as a plain GET.
     */
    @GET("api_get_clients.php")
    Call<SetterClient> getClientName();

    @FormUrlEncoded
    @POST("api_get_rate.php")
    Call<SetterRate> getRate(@Field("prod_id") String prod_id);

    @FormUrlEncoded
    @POST("api_get_dashbaord_cnt.php")
    Call<SetterDashboard> getDashboard(@Field("sales_id") String sales_id);

}
