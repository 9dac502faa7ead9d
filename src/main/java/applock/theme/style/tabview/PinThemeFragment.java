/*
 * Fills a grid with the PIN preview images from ThemeTable and, on a tap, sends that theme's
 * resource ids to Theme_final1 as intent extras.
 */
package applock.theme.style.tabview;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import applock.theme.style.Theme_final1;
import applock.theme.vault.R;

/**
 * The PIN themes; a tap opens the theme's preview.
 */
public class PinThemeFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme_grid, container, false);
        GridView grid = (GridView) view.findViewById(R.id.gv_theme);
        grid.setAdapter(new ThemeGridAdapter(getActivity(), ThemeTable.pinImages));
        grid.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), Theme_final1.class);
        // The position picks the same slot of pinImages, numBgs and numBgBackgrounds, so the three
        // arrays must stay aligned; position 0 sends theme_pin_1, theme_num_bg_1 and
        // theme_num_bg_bg_1.
        intent.putExtra("img", ThemeTable.pinImages[position]);
        intent.putExtra("num_bg", ThemeTable.numBgs[position]);
        intent.putExtra("num_bg_bg", ThemeTable.numBgBackgrounds[position]);
        // The preview screen receives only resource ids, never the images themselves.
        startActivity(intent);
    }
}
