/*
 * Gives the step ViewPager three intro pages that are built once in the constructor. They are then
 * added to and removed from the container on demand. Each page inflates the same item layout with
 * a different image, and only the third page shows the step button.
 */
package applock.theme.style.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import applock.theme.vault.R;

import java.util.ArrayList;
import java.util.List;

public class StepPagerAdapter extends PagerAdapter {


	/**
	 * Filled only in the constructor, so getCount returns 3 and the same View instances are reused
	 * for the adapter's whole lifetime.
	 */
	private List<View> pages = new ArrayList<View>();

    final StepActivity activity;

    public StepPagerAdapter(StepActivity activity){
         this.activity = activity;

		// Every page inflates the same item layout. The pages differ only in the image set on
		// iv_step.
		View page1 = activity.inflater.inflate(R.layout.item_step1, null);
		((ImageView) page1.findViewById(R.id.iv_step)).setImageResource(R.drawable.nav01_e);

		View page2 = activity.inflater.inflate(R.layout.item_step1, null);
		((ImageView) page2.findViewById(R.id.iv_step)).setImageResource(R.drawable.nav02_e);

		View page3 = activity.inflater.inflate(R.layout.item_step1, null);
		((ImageView) page3.findViewById(R.id.iv_step)).setImageResource(R.drawable.nav03_e);

		// only the last page shows the step button
		page3.findViewById(R.id.btn_step).setVisibility(View.VISIBLE);

        pages.add(page1);
        pages.add(page2);
        pages.add(page3);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        // The prebuilt page is inserted at child index 0, and the View itself is returned as the
        // page key. isViewFromObject depends on that key.
        container.addView(pages.get(position), 0);
        return pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The View is taken out of the container but kept in pages, so instantiateItem can add the
        // same instance back when the page returns.
        container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page View itself as the key.
        return view == object;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
