package ru.cyvatix.core.search;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.object.SearchIdData;
import ru.cyvatix.core.search.params.SearchParams;

/**
 * Retrofit-based service for interacting with search API
 */
public interface SearchService {

    /**
     * Gets parts of search results from search_id
     *
     * @param searchId The search_id
     * @param part_number Value sent as the random_param query parameter
     * @return Part of results
     */
    @GET("searches_results_united")
    Call<List<SearchData>> getSearchResultsPart(@Query("uuid") String searchId,
                                           @Query("random_param") String part_number);

    /**
     * Creates new search and gets its search id data
     *
     * @param searchParam search params
     * @return search id data used with {@link #getSearchResultsPart(String, String)}
     *
     * @see SearchIdData
     * @see #getSearchResultsPart(String, String)
     */
    @POST("adaptors/chains/mobile_rt_search_native_format")
    Call<SearchIdData> getCyvatixSearchIdData(@Body SearchParams searchParam);

}
