/*
 * Feeds the alphabet spinner from a fixed list of SpinnerItems. The closed spinner and its
 * drop-down both render through bind and differ only in the platform layout they inflate. Each
 * row's id is the item's own id, not its position.
 */
package com.dorlerex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorlerex.model.SpinnerItems;

import java.util.List;

/**
 * Lists the alphabet spinner's letters, each shown by its spinner title.
 */
public class SpinnerAdapter extends BaseAdapter {

    private final List<SpinnerItems> list;
    private final Context context;

    public SpinnerAdapter(List<SpinnerItems> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SpinnerItems getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // For an item built as new SpinnerItems(1, "A") at position 0, this returns 1, not 0.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent, android.R.layout.simple_spinner_dropdown_item);
    }

    private View bind(int position, View convertView, ViewGroup parent, int layout) {
        // A convertView is reused as it stands, and the cast relies on the root of the layout that
        // was inflated being a TextView; only the text is reset.
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(layout, parent, false));
        textView.setText(list.get(position).getSpinnerTitle());
        return textView;
    }
}
