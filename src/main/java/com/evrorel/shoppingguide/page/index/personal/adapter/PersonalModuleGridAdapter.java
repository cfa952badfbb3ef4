/*
 * A BaseAdapter over a fixed list of module beans. Each cell reuses a recycled view or inflates
 * one, then sets its title and loads its icon.
 */
package com.evrorel.shoppingguide.page.index.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app551200.R;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.evrorel.shoppingguide.page.index.personal.bean.PersonalModuleBean;

import java.util.List;

/**
 * A grid of modules of the "me" tab, each its icon over its title.
 */
public class PersonalModuleGridAdapter extends BaseAdapter {

    private final List<PersonalModuleBean> modules;

    public PersonalModuleGridAdapter(List<PersonalModuleBean> modules) {
        // The list is stored as passed, not copied.
        this.modules = modules;
    }

    @Override
    public int getCount() {
        return modules.size();
    }

    @Override
    public PersonalModuleBean getItem(int position) {
        return modules.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids aren't stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated without attaching, since the grid adds the view itself; a recycled view is
        // reused as is.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_center_module, parent, false);
        PersonalModuleBean module = modules.get(position);
        ((TextView) view.findViewById(R.id.tv_personal_module_title)).setText(module.getTitle());
        // Every bind sets both title and icon, so no value from a recycled cell remains.
        ImageLoadUtil.loadImage(module.getIcon(), view.findViewById(R.id.img_personal_module_icon), 0);
        return view;
    }
}
