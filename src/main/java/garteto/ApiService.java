package garteto;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The remote API. Every call takes the API key; the splash screen's three calls ask the same
 * endpoints as MainActivity's database, apps and ads calls.
 */
public interface ApiService {

    /** Download URL, package name, latest app version code and database version. */
    @GET("api/database")
    Single<ApiResponse> fetchDatabaseInfo(@Query("api_key") String apiKey);

    /**
     * Same endpoint and query as fetchDatabaseInfo; only the method name differs.
     */
    @GET("api/database")
    Single<ApiResponse> fetchVersion(@Query("api_key") String apiKey);

    /** The developer's other apps (the more_apps rows, with image URLs). */
    @GET("api/apps")
    Single<MoreAppsResponse> fetchCategories(@Query("api_key") String apiKey);

    /**
     * Same endpoint and answer as fetchCategories, under another name.
     */
    @GET("api/apps")
    Single<MoreAppsResponse> fetchApps(@Query("api_key") String apiKey);

    /** The ad settings (the ads_info row). */
    @GET("api/ads")
    Single<AdConfigResponse> fetchAdConfig(@Query("api_key") String apiKey);

    /**
     * Same request as fetchAdConfig. Both return the ads_info settings.
     */
    @GET("api/ads")
    Single<AdConfigResponse> fetchConfig(@Query("api_key") String apiKey);

    /** The promoted app (the more_info row). */
    @GET("api/banner")
    Single<BannerResponse> fetchBanners(@Query("api_key") String apiKey);
}
