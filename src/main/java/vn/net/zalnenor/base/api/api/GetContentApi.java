/*
 * Retrofit interface that posts appid and cateId as form fields to GetItemByCateId, returning
 * results asynchronously.
 */
package vn.net.zalnenor.base.api.api;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetContentApi {
	@FormUrlEncoded
	@POST("/GetItemByCateId")
	void getApps(@Field("appid") int appid, @Field("cateId") int cateId, Callback<List<Object>> callback);
}
