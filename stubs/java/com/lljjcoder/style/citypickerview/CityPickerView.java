// Stand-in for the city picker library's CityPickerView, written from this app's calls; no registry serves it.
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows a dialog listing provinces, then the chosen province's cities, then the chosen city's
 * districts, read from the small place list in the assets (stub_city_data.txt: lines of
 * province|city|districts). Picking a district calls onSelected; closing the dialog calls onCancel.
 */
public class CityPickerView {
    private static final String DATA_FILE = "stub_city_data.txt";
    private static final String[] GAT = {"香港", "澳门", "台湾"};

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final Map<String, Map<String, List<String>>> places = loadPlaces();
        final ListView list = new ListView(context);
        final String[] chosen = new String[2];
        // This stub lets the user pick a place in three taps through one list inside a dialog,
        // while the library shows its own picker with one wheel each for province, city and
        // district.
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(list)
                .setNegativeButton("取消", (d, which) -> cancelled())
                .create();
        dialog.setOnCancelListener(d -> cancelled());
        list.setOnItemClickListener((parent, view, position, id) -> {
            String name = (String) parent.getItemAtPosition(position);
            if (chosen[0] == null) {
                chosen[0] = name;
                show(list, new ArrayList<>(places.get(name).keySet()));
                dialog.setTitle(config.getTitle() + "：" + name);
            } else if (chosen[1] == null) {
                chosen[1] = name;
                show(list, places.get(chosen[0]).get(name));
                dialog.setTitle(config.getTitle() + "：" + chosen[0] + " " + name);
            } else {
                dialog.dismiss();
                if (listener != null) {
                    listener.onSelected(new ProvinceBean(chosen[0]), new CityBean(chosen[1]), new DistrictBean(name));
                }
            }
        });
        show(list, new ArrayList<>(places.keySet()));
        dialog.show();
    }

    private void cancelled() {
        if (listener != null) listener.onCancel();
    }

    private void show(ListView list, List<String> names) {
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    private Map<String, Map<String, List<String>>> loadPlaces() {
        Map<String, Map<String, List<String>>> places = new LinkedHashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open(DATA_FILE), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.trim().split("\\|");
                if (line.startsWith("#") || parts.length < 3 || (!config.isShowGAT() && isGat(parts[0]))) {
                    continue;
                }
                Map<String, List<String>> cities = places.get(parts[0]);
                if (cities == null) {
                    cities = new LinkedHashMap<>();
                    places.put(parts[0], cities);
                }
                List<String> districts = new ArrayList<>();
                for (String d : parts[2].trim().split("\\s+")) districts.add(d);
                cities.put(parts[1], districts);
            }
        } catch (IOException e) {
            throw new IllegalStateException("place list " + DATA_FILE + " missing from the assets", e);
        }
        return places;
    }

    private static boolean isGat(String province) {
        for (String g : GAT) {
            if (province.startsWith(g)) return true;
        }
        return false;
    }
}
