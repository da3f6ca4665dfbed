// Stand-in for de.amberhome.viewpager's AHPageContainer (a B4A wrapper library no registry serves), written from its callers.
package de.amberhome.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** The pages of an AHViewPager: a PagerAdapter over views added with AddPage. */
public class AHPageContainer extends AbsObjectWrapper<AHPageContainer.Pages> {
    public void Initialize(BA ba) { setObject(new Pages()); }

    public void AddPage(View page, String title) {
        getObject().views.add(page);
        getObject().titles.add(title);
        getObject().notifyDataSetChanged();
    }

    public static class Pages extends PagerAdapter {
        final ArrayList<View> views = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();

        @Override
        public int getCount() { return views.size(); }

        @Override
        public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = views.get(position);
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }

        @Override
        public CharSequence getPageTitle(int position) { return titles.get(position); }
    }
}
