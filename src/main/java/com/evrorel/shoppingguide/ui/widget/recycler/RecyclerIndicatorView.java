/*
 * Lays page titles out as a horizontal list bound to a ViewPager. setupWithViewPager stores the
 * pager and titles, installs the adapter and listens for page changes. On each page change, every
 * title is rebound so the highlight moves, and the list scrolls to the new page. The adapter reads
 * the pager's current item and the title list, so it works only after setupWithViewPager has run.
 */
package com.evrorel.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A horizontal row of titles that follows a ViewPager: the title of the selected page is
 * highlighted and a tap on a title selects its page.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private ViewPager viewPager;
    private List<String> titles;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setupWithViewPager(ViewPager pager, List<String> pageTitles) {
        viewPager = pager;
        titles = pageTitles;
        setAdapter(new TitleAdapter());
        // Each call adds another page listener to the pager, and listeners from earlier calls are
        // not removed.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Rebinding all rows moves the highlight from the old page's title to the new one.
                getAdapter().notifyDataSetChanged();
                smoothScrollToPosition(position);
            }
        });
    }

    private class TitleAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView title = new TextView(parent.getContext());
            title.setGravity(Gravity.CENTER);
            title.setPadding(30, 10, 30, 10);
            // The holder is an empty anonymous subclass because RecyclerView.ViewHolder is
            // abstract.
            return new ViewHolder(title) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TextView title = (TextView) holder.itemView;
            boolean selected = position == viewPager.getCurrentItem();
            title.setText(titles.get(position));
            title.setTextColor(selected ? Color.WHITE : Color.parseColor("#FFD2D0"));
            title.setBackgroundColor(selected ? Color.parseColor("#E8382F") : Color.TRANSPARENT);
            // The position is read when the title is tapped, not captured at bind time, so a
            // recycled or moved holder still selects the page it shows now.
            title.setOnClickListener(v -> viewPager.setCurrentItem(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
