/*
 * Declares the Retrofit service for the backend. Each method describes one HTTP request, and a
 * Retrofit instance turns the interface into Call objects. Those Call objects run only when the
 * caller executes or enqueues them, and their bodies go through the converter that instance was
 * built with. Most methods are form-encoded POSTs to req_all.php or req_receiver.php. They differ
 * only in the "request" value the caller passes and a few extra fields, so one script serves
 * categories, channels, VOD, series, favourites and timeshift.
 */
package ixlato.com.esiptvproline.Api;

import ixlato.com.esiptvproline.Model.Categorie;
import ixlato.com.esiptvproline.Model.CategorieVOD;
import ixlato.com.esiptvproline.Model.Chaine;
import ixlato.com.esiptvproline.Model.ChaineVOD;
import ixlato.com.esiptvproline.Model.Fav;
import ixlato.com.esiptvproline.Model.Film;
import ixlato.com.esiptvproline.Model.Langage;
import ixlato.com.esiptvproline.Model.ServerResponse;
import ixlato.com.esiptvproline.Model.ServerUser;
import ixlato.com.esiptvproline.Model.TimeshiftModel;
import ixlato.com.esiptvproline.Model.VerifServer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ClientApi {

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<Langage>> getAllLangages(
            @Field("request") String req
    );

    @FormUrlEncoded
    @POST("req_all.php")
    Call<ArrayList<TimeshiftModel>> getAlltimeshift(
            @Field("request") String req,
            @Field("username") String user,
            @Field("password") String password
    );

    /**
     * Sends the channel id as the "chaine" field along with the username; the reply is parsed into
     * a Fav.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<Fav> fav(
            @Field("request") String req,
            @Field("chaine") int id,
            @Field("username") String username
    );
    @FormUrlEncoded
    @POST("req_all.php")
    Call<Fav> time(
            @Field("request") String req,
            @Field("time") String time
    );
    @FormUrlEncoded
    @POST("req_all.php")
    Call<String> claim(
            @Field("request") String req,
            @Field("name") String name,
            @Field("user") String user
    );

    /**
     * Posts to req_receiver.php keyed by a MAC address in the "macad" field; newUser2 below
     * reaches the same script with an extra "id" field.
     */
    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerResponse> getDetails(@Field("request") String request, @Field("macad") String macAddress);

    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerResponse> newUser(@Field("request") String request, @Field("username") String userName, @Field("password") String password);


    @FormUrlEncoded
    @POST("req_all.php")
    Call<Fav> epg2(
            @Field("request") String req,
            @Field("categorie") int id
    );


    @FormUrlEncoded
    @POST("verif_server.php")
    Call<VerifServer> verif_server(
            @Field("request") String req
    );


    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<CategorieVOD>> getAllCategoryLangue(
            @Field("request") String req,
            @Field("langue") int id,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * Posts to vod.php with the identifier in a field named "i" and expects a list of Film, unlike
     * the GET overload of getDetails below, which returns a single Film.
     */
    @FormUrlEncoded
    @POST("vod.php")
    Call<List<Film>> getDetails2(
            @Field("request") String req,
            @Field("i") String id
    );

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<CategorieVOD>> getAllCategoryLangueSerie(
            @Field("request") String req,
            @Field("langue_series") int id,
            @Field("username") String username,
            @Field("password") String password
    );
    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<ChaineVOD>> getAllCategoryLangueSerieEpisodes(
            @Field("request") String req,
            @Field("ref_serie") int id,
            @Field("username") String username,
            @Field("password") String password
    );
    /**
     * GET on "./", which Retrofit resolves to the directory of the base URL itself, with the id as
     * query parameter "i"; it is told apart from the POST getDetails only by its single String
     * parameter.
     */
    @GET("./")
    Call<Film> getDetails(@Query("i") String id);

    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<ChaineVOD>> getAllCategoryLangueVOD(
            @Field("request") String req,
            @Field("categorie") int id,
            @Field("username") String username,
            @Field("password") String password
    );

    /**
     * The fragments call this with "catiptv" or "cath265" to get two different category sets from
     * the same script.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<List<Categorie>> getAllCategories(
            @Field("request") String request
    );

    /**
     * The fragments pass "iptv" or "h265iptv". The ArrayList return type lets them hand the body
     * straight to Bundle.putParcelableArrayList.
     */
    @FormUrlEncoded
    @POST("req_all.php")
    Call<ArrayList<Chaine>> getAllCategoryChannels(
            @Field("request") String request,
            @Field("categorie") int idCategorie,
            @Field("username") String username,
            @Field("password") String password
    );
    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerUser> verifyUser(
            @Field("request") String req,
            @Field("username") String user,
            @Field("password") String password
    );
    @FormUrlEncoded
    @POST("req_receiver.php")
    Call<ServerResponse> newUser2(@Field("request") String request, @Field("macad") String macAddress, @Field("id") String id);


}
