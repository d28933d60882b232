// Stand-in for com.google.android.gms.maps.SupportMapFragment (Google Play services maps): an
// androidx Fragment whose view is a plain, empty FrameLayout holding the stand-in GoogleMap (it hands
// its touches to the map, which pans on a drag). The
// map lives as long as the fragment; getMapAsync hands it over, posted on the main looper, once
// the fragment's view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private GoogleMap map;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = new FrameLayout(inflater.getContext());
        if (map == null) {
            map = new GoogleMap(view.getResources().getDisplayMetrics());
        }
        map.setView(view);
        view.setOnTouchListener((v, event) -> map.onTouch(event));
        deliverMap();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        map.setView(null);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        pendingCallbacks.add(callback);
        if (map != null && map.hasView()) {
            deliverMap();
        }
    }

    private void deliverMap() {
        new Handler(Looper.getMainLooper()).post(() -> {
            while (!pendingCallbacks.isEmpty() && map.hasView()) {
                pendingCallbacks.remove(0).onMapReady(map);
            }
        });
    }
}
