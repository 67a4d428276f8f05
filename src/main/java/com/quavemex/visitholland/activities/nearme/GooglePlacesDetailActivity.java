/*
 * Shows one place's name, phone, address and a web link, loaded asynchronously. onCreate reads the
 * place id and title from the intent extras, initMenu binds the four text views and sets the
 * title, and requestDetails asks the application's PlaceDetailsService for the details with this
 * activity as the callback. onSuccess stores the returned place in the place field and fills the
 * views. onClick later reads that same field to open the place's website or url.
 */
package com.quavemex.visitholland.activities.nearme;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quavemex.visitholland.R;
import com.quavemex.visitholland.activities.menu.BaseMenuActivity;
import com.quavemex.visitholland.config.HollandApplication;
import com.quavemex.visitholland.network.PlaceDetailsService;
import com.quavemex.visitholland.pojo.googleplaces.GooglePlaceDetail;
import com.quavemex.visitholland.pojo.googleplaces.GooglePlaceDetailResult;
import com.quavemex.visitholland.widget.CustomTextView;
import com.valraro.framework.http.callback.ResultCallback;
import com.valraro.framework.http.request.FrameworkEvent;

public class GooglePlacesDetailActivity extends BaseMenuActivity implements View.OnClickListener, ResultCallback {
    private PlaceDetailsService placesService;
    private String placeId;
    private String placeTitle;

    private CustomTextView nameView;
    private CustomTextView phoneView;
    private CustomTextView addressView;
    private CustomTextView urlView;

    private GooglePlaceDetail place;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_places_detail);

        // The service comes from the application singleton rather than being created per screen.
        placesService = HollandApplication.getInstance().getPlaceDetailsService();

        Bundle bundle = getIntent().getExtras();
        // A missing id extra falls back to "0", and a missing title falls back to a fixed default
        // title.
        this.placeId = bundle.containsKey("id") ? bundle.getString("id") : "0";
        this.placeTitle = bundle.containsKey("title") ? bundle.getString("title") : "Visit Holland";

        // initMenu looks up views and uses placeTitle, so it must run after setContentView and
        // after the extras are read.
        initMenu(this);

        // The request is sent last, so the views onSuccess fills are already bound.
        requestDetails();
    }

    // Requests the details of the place
    private void requestDetails() {
        // The first argument is 1, and this activity is passed as the ResultCallback that receives
        // the result.
        this.placesService.fetchDetails(1, this, this.placeId);
    }

    @Override
    protected void initMenu(Context context) {
        super.initMenu(context);

        nameView = (CustomTextView) findViewById(R.id.name);
        phoneView = (CustomTextView) findViewById(R.id.phone);
        addressView = (CustomTextView) findViewById(R.id.address);
        urlView = (CustomTextView) findViewById(R.id.url);
        // Clicks open the place's link. The view is only made visible in onSuccess.
        urlView.setOnClickListener(this);

        setTitleForActivity(this, this.placeTitle, true);
    }

    @Override
    public void onSuccess(int id, Object result) {
        // The result is expected to be a FrameworkEvent whose body is a GooglePlaceDetailResult.
        this.place = ((GooglePlaceDetailResult) ((FrameworkEvent) result).body).result;
        // An unknown place comes back with a status such as NOT_FOUND and no result.
        if (this.place == null) {
            return;
        }

        this.nameView.setText(this.place.name);
        // The international number is preferred. When it is null, the formatted local number is
        // shown instead.
        this.phoneView.setText(place.international_phone_number != null ? this.place.international_phone_number : this.place.formatted_phone_number);
        // The short vicinity text is preferred over the full formatted address.
        this.addressView.setText(this.place.vicinity != null ? this.place.vicinity: this.place.formatted_address);

        // Either link is enough to show the view. Nothing here hides it, so its starting
        // visibility comes from the layout.
        if (this.place.url != null || this.place.website != null) {
            this.urlView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int id, FrameworkEvent error) {
    }

    @Override
    public void onClick(View v) {
        // The website wins over url when both are set. For example, a place with only url set
        // opens url.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.place.website != null ? this.place.website : this.place.url)));
    }
}
