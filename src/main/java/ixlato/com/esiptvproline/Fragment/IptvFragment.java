/*
 * Shows IPTV channel categories in a grid and opens ChannelActivity with the channels of the
 * tapped category. The category list comes from an asynchronous "catiptv" request. On success it
 * replaces Constants.CONSTCATEGORIES (the field H265Fragment also writes), feeds a CoverAdapter
 * and enables taps. A category named Adult, adult or ADULT is gated by a numeric PIN dialog
 * checked against the "pin" preference; any other loads directly. Both paths run the same "iptv"
 * channel request and launch ChannelActivity with the result. prepareClient supplies a new
 * Retrofit client for every request.
 */
package ixlato.com.esiptvproline.Fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import ixlato.com.esiptvproline.Activity.ChannelActivity;
import ixlato.com.esiptvproline.Adapter.CoverAdapter;
import ixlato.com.esiptvproline.Api.ClientApi;
import ixlato.com.esiptvproline.Model.Categorie;
import ixlato.com.esiptvproline.Model.Chaine;
import ixlato.com.esiptvproline.R;
import ixlato.com.esiptvproline.Utils.Constants;
import ixlato.com.esiptvproline.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IptvFragment extends Fragment {


    /**
     * Null until ButterKnife.bind runs in onCreateView; IptvFragment_ViewBinding assigns and
     * clears it.
     */
    @BindView(R.id.gridView1)
    GridView grid;
    /**
     * Set only after a successful category load; taps resolve the category through it.
     */
    CoverAdapter adapter;
    /**
     * Read from the "code" preference in onCreateView, defaulting to the literal "code".
     */
    String code;
    public static IptvFragment newInstance() {
        return new IptvFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates coverflow_layout, which must contain a GridView with id gridView1 or the bind
        // call below throws.
        View view = inflater.inflate(R.layout.coverflow_layout, container, false);
        ButterKnife.bind(this,view);

        // prefs is read again inside the PIN dialog's YES listener to get the saved "pin".
        SharedPreferences prefs =  getActivity().getSharedPreferences("prefrences", Context.MODE_PRIVATE);

        code = prefs.getString("code", "code");

        // Makes the grid focusable in touch mode and requests focus so it holds focus as soon as
        // the fragment shows.
        grid.setFocusable(false);
        grid.setFocusableInTouchMode(true);
        grid.requestFocus();

        // Asynchronous; the view is returned before this finishes, and the callbacks run on the
        // main thread, where the grid can be updated.
        prepareClient().create(ClientApi.class)
                .getAllCategories("catiptv").enqueue(new Callback<List<Categorie>>() {
            @Override
            public void onResponse(final Call<List<Categorie>> call, Response<List<Categorie>> response) {
                // The fragment may be detached by the time the reply arrives, leaving
                // getActivity() null, and every branch below needs it as a Context.
                if (getActivity() == null) return;
                // Success means HTTP 200 and a non-empty body; for example, a 200 carrying an
                // empty list still falls to the toast.
                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()){
                    // The click handler checks the category name from this static list at the
                    // tapped position, so it must hold the same list the adapter shows.
                    Constants.CONSTCATEGORIES = response.body();
                    grid.setVisibility(View.VISIBLE);
                    adapter = new CoverAdapter(getActivity(),response.body());
                    grid.setAdapter(adapter);
                    // Attached only once data is present, so taps are possible only on a filled
                    // grid.
                    grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                            // Both cat and position are final because the dialog and network
                            // callbacks use them after this method returns.
                            final Categorie cat = adapter.getItem(position);
                            // Adult categories require a PIN before loading channels
                            if(Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("Adult") || (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("adult")) || (Constants.CONSTCATEGORIES.get(position).getNomCategorie().equals("ADULT"))){
                                // PIN branch: the channel request runs only from the YES listener
                                // after the PIN matches.
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                                builder.setTitle("PASSWORD");
                                builder.setMessage("Enter Password");

                                final EditText input = new EditText(getActivity());
                                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                                input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                                input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                                builder.setView(input);
                                builder.setIcon(R.mipmap.ic_launcher);

                                // Done on the keyboard hides the keyboard and returns true to
                                // consume the action; it does not confirm the dialog.
                                input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                                    @Override
                                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                                            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
                                            return true;
                                        }
                                        return false;
                                    }
                                });

                                builder.setPositiveButton("YES", new DialogInterface.OnClickListener(){
                                    public void onClick(DialogInterface dialog, int which) {


                                        String str = input.getText().toString();
                                        // The typed text must equal the saved "pin" exactly; with
                                        // no saved PIN a fixed fallback applies, and leading zeros
                                        // or extra digits make it fail.
                                        final String pin=prefs.getString("pin", "1212");
                                        if (pin.equals(str)) {

                                            // Request value "iptv" with the category id and the
                                            // credentials from Utils, the same call the non-adult
                                            // path makes.
                                            prepareClient().create(ClientApi.class)
                                                    .getAllCategoryChannels("iptv",cat.getIdCategorie(),Utils.getlogin(),Utils.getpassword()).enqueue(new Callback<ArrayList<Chaine>>() {
                                                @Override
                                                public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                                    if (getActivity() == null) return;
                                                    if (response.code() == 200 && response.body() != null && !response.body().isEmpty()){
                                                        Bundle bundle = new Bundle();
                                                        Intent intent = new Intent(getActivity(), ChannelActivity.class);
                                                        // ChannelActivity receives the first channel's URL
                                                        // to start with, the full list as "allChaines", and
                                                        // the category's grid position as "position".
                                                        intent.putExtra("url", response.body().get(0).getUrlChaine());
                                                        intent.putExtra("position", position);
                                                        bundle.putParcelableArrayList("allChaines", response.body());
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }else {
                                                        // Reached on any non-200 status or an empty channel
                                                        // list, not only on connection trouble.
                                                        Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();

                                                    }
                                                }

                                                @Override
                                                public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                                    if (getActivity() == null) return;
                                                    Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();

                                                }
                                            });


                                        }
                                        else{
                                            // Either button closes the dialog, so a retry needs
                                            // another tap on the category.
                                            Toast.makeText(getActivity(), "Wrong Password!", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });

                                builder.show();
                            }
                            else
                            {
                                // Non-adult branch: same request and same Intent as after a
                                // correct PIN, without the dialog.
                                prepareClient().create(ClientApi.class)
                                        .getAllCategoryChannels("iptv",cat.getIdCategorie(),Utils.getlogin(),Utils.getpassword()).enqueue(new Callback<ArrayList<Chaine>>() {
                                    @Override
                                    public void onResponse(Call<ArrayList<Chaine>> call, Response<ArrayList<Chaine>> response) {
                                        if (getActivity() == null) return;
                                        if (response.code() == 200 && response.body() != null && !response.body().isEmpty()){
                                            Bundle bundle = new Bundle();
                                            Intent intent = new Intent(getActivity(), ChannelActivity.class);
                                            intent.putExtra("url", response.body().get(0).getUrlChaine());
                                            intent.putExtra("position", position);
                                            bundle.putParcelableArrayList("allChaines", response.body());
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                        }else {
                                            Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();

                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ArrayList<Chaine>> call, Throwable t) {
                                        if (getActivity() == null) return;
                                        // Only the generic message is shown here; the Throwable is
                                        // not reported.
                                        Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();

                                    }
                                });

                            }
                        }
                    });
                }else {
                    // After a failed load the grid keeps no adapter or listener, so nothing in it
                    // can be tapped until the fragment's view is created again.
                    Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<Categorie>> call, Throwable t) {
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Please Verify your internet connxion and retry", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * Each call creates a separate OkHttpClient and Retrofit, with BASIC logging of request and
     * status lines. Gson converts replies into the types ClientApi declares, and the trailing
     * slash on the base URL lets relative paths like req_all.php resolve under /webservice/.
     */
    public Retrofit prepareClient() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        OkHttpClient.Builder client = new OkHttpClient.Builder();
        client.addInterceptor(interceptor);

        return new Retrofit.Builder()
                .baseUrl("http://service.example/webservice/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client.build())
                .build();
    }

}
