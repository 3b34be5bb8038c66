/*
 * Shows an alert screen offering to install Google Play services and Google Maps. Each install
 * button is hidden when its app is already present on the device. Tapping a visible button opens
 * that app's Play Store page.
 */
package ru.cyvatix.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import ru.cyvatix.base.R;
import ru.cyvatix.utils.AndroidUtils;

public class PriceMapAlertFragment extends Fragment {

    public Button installGoogleMaps;
    public Button installGoogleServices;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.price_map_alert, container, false);
        installGoogleMaps = view.findViewById(R.id.btnPriceMapAlertMaps);
        installGoogleServices = view.findViewById(R.id.btnPriceMapAlertServices);
        // Services count as present only when the package is installed and AndroidUtils also
        // reports it current, so an installed but outdated copy still shows the button.
        if (AndroidUtils.isApplicationInstalled(getActivity().getPackageManager(),
                "com.google.android.gms") && AndroidUtils.isGoogleServicesActual(getActivity())) {
            installGoogleServices.setVisibility(View.GONE);
        } else {
            installGoogleServices.setVisibility(View.VISIBLE);
        }
        if (AndroidUtils.isApplicationInstalled(getActivity().getPackageManager(),
                "com.google.android.apps.maps")) {
            installGoogleMaps.setVisibility(View.GONE);
        } else {
            installGoogleMaps.setVisibility(View.VISIBLE);
        }
        installGoogleServices.setOnClickListener(view1 -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=com.google.android.gms"));
            startActivity(intent);
        });

        installGoogleMaps.setOnClickListener(view1 -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                    .parse("market://details?id=com.google.android.apps.maps"));
            startActivity(intent);
        });
        return view;
    }
}
