/*
 * Fills a grid with the gesture preview images from ThemeTable and, on a tap, sends that theme's
 * resource ids to Theme_final as intent extras.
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

import applock.theme.style.Theme_final;
import applock.theme.vault.R;

/**
 * The gesture themes; a tap opens the theme's preview.
 */
public class GestureThemeFragment extends Fragment implements AdapterView.OnItemClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme_grid, container, false);
        GridView grid = (GridView) view.findViewById(R.id.gv_theme);
        grid.setAdapter(new ThemeGridAdapter(getActivity(), ThemeTable.images));
        grid.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), Theme_final.class);
        // The tapped position indexes the same slot of images, normals, selecteds and backgrounds,
        // so those arrays must keep one length and order; position 1, for example, sends
        // theme_gesture_2, theme_cell_normal_2, theme_cell_selected_2 and theme_gesture_bg_2.
        intent.putExtra("img", ThemeTable.images[position]);
        intent.putExtra("normal", ThemeTable.normals[position]);
        intent.putExtra("selected", ThemeTable.selecteds[position]);
        // The error cell image is a single one shared by all themes.
        intent.putExtra("error", ThemeTable.errorCell);
        intent.putExtra("gesture_bg", ThemeTable.backgrounds[position]);
        startActivity(intent);
    }
}
