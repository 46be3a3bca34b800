// Stand-in for com.schibstedspain.leku.LocationPickerActivity (leku location picker, not served here;
// it needs Google Maps and Places): a plain form where a person types the latitude, longitude,
// address and postcode and presses OK. It returns RESULT_OK with "latitude" and "longitude" (double)
// and "location_address" and "zipcode" (String), as leku does. Back returns the form's place (or the
// starting one) with RESULT_OK when the Builder asked for shouldReturnOkOnBackPressed, otherwise
// RESULT_CANCELED. Declare it in the manifest.
package com.schibstedspain.leku;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class LocationPickerActivity extends AppCompatActivity {
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String LOCATION_ADDRESS = "location_address";
    public static final String ZIPCODE = "zipcode";
    private static final String BACK_PRESSED_RETURN_OK = "back_pressed_return_ok";

    private EditText latitude;
    private EditText longitude;
    private EditText address;
    private EditText zipcode;
    private double startLatitude;
    private double startLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Choose the location");
        startLatitude = getIntent().getDoubleExtra(LATITUDE, 0.0);
        startLongitude = getIntent().getDoubleExtra(LONGITUDE, 0.0);

        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(padding, padding, padding, padding);

        TextView help = new TextView(this);
        help.setText("Type the place's coordinates, address and postcode, then press OK.");
        form.addView(help);

        int decimal = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
        // Fixed ids let the fields keep what was typed when the screen is recreated.
        latitude = addField(form, 1, "Latitude (-90 to 90)", decimal);
        longitude = addField(form, 2, "Longitude (-180 to 180)", decimal);
        address = addField(form, 3, "Address", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        zipcode = addField(form, 4, "Postcode", InputType.TYPE_CLASS_TEXT);
        if (savedInstanceState == null) {
            latitude.setText(String.valueOf(startLatitude));
            longitude.setText(String.valueOf(startLongitude));
        }

        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Double lat = readCoordinate(latitude, 90);
                Double lng = readCoordinate(longitude, 180);
                if (lat != null && lng != null) {
                    returnPlace(lat, lng);
                }
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        form.addView(buttons);

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra(BACK_PRESSED_RETURN_OK, false)) {
            Double lat = readCoordinate(latitude, 90);
            Double lng = readCoordinate(longitude, 180);
            if (lat != null && lng != null) {
                returnPlace(lat, lng);
            } else {
                returnPlace(startLatitude, startLongitude);
            }
        } else {
            super.onBackPressed();
        }
    }

    private EditText addField(LinearLayout form, int id, String label, int inputType) {
        TextView labelView = new TextView(this);
        labelView.setText(label);
        labelView.setPadding(0, (int) (8 * getResources().getDisplayMetrics().density), 0, 0);
        form.addView(labelView);
        EditText field = new EditText(this);
        field.setId(id);
        field.setHint(label);
        field.setInputType(inputType);
        form.addView(field, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return field;
    }

    /** The field's number when it is one within -limit..limit; otherwise marks the field and gives null. */
    private Double readCoordinate(EditText field, double limit) {
        try {
            double value = Double.parseDouble(field.getText().toString().trim());
            if (value >= -limit && value <= limit) {
                return value;
            }
        } catch (NumberFormatException ignored) {
            // reported below
        }
        field.setError("Enter a number from " + (int) -limit + " to " + (int) limit);
        return null;
    }

    private void returnPlace(double lat, double lng) {
        Intent result = new Intent();
        result.putExtra(LATITUDE, lat);
        result.putExtra(LONGITUDE, lng);
        result.putExtra(LOCATION_ADDRESS, address.getText().toString().trim());
        result.putExtra(ZIPCODE, zipcode.getText().toString().trim());
        setResult(RESULT_OK, result);
        finish();
    }

    /** Makes the Intent that opens the picker. */
    public static class Builder {
        private Double startLatitude;
        private Double startLongitude;
        private boolean returnOkOnBackPressed;

        public Builder withLocation(double latitude, double longitude) {
            startLatitude = latitude;
            startLongitude = longitude;
            return this;
        }

        /** The key is for leku's Google geocoding; this form looks nothing up. */
        public Builder withGeolocApiKey(String apiKey) {
            return this;
        }

        public Builder shouldReturnOkOnBackPressed() {
            returnOkOnBackPressed = true;
            return this;
        }

        /** This form has no map, so there is no satellite view to hide. */
        public Builder withSatelliteViewHidden() {
            return this;
        }

        /** This form has no place search, so Google Places is not used. */
        public Builder withGooglePlacesEnabled() {
            return this;
        }

        /** This form returns no time zone. */
        public Builder withGoogleTimeZoneEnabled() {
            return this;
        }

        /** This form has no voice search to hide. */
        public Builder withVoiceSearchHidden() {
            return this;
        }

        public Intent build(Context context) {
            Intent intent = new Intent(context, LocationPickerActivity.class);
            if (startLatitude != null && startLongitude != null) {
                intent.putExtra(LATITUDE, startLatitude.doubleValue());
                intent.putExtra(LONGITUDE, startLongitude.doubleValue());
            }
            intent.putExtra(BACK_PRESSED_RETURN_OK, returnOkOnBackPressed);
            return intent;
        }
    }
}
