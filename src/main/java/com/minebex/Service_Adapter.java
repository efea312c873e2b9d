/*
 * Binds a list of index entries to list rows, each showing the entry's title and page number, plus
 * an icon shown only for entries whose is_header value reads "1". getView reuses the recycled row
 * or inflates the layout id given to the constructor, fills the row, applies two typefaces from
 * assets and returns the row. Any exception while filling a row is shown in a ShowMassage dialog
 * instead of being thrown.
 */
package com.minebex;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minebex.mydatabase_for_headers.index;

import java.util.List;

public class Service_Adapter extends ArrayAdapter<index> {
    /**
     * Kept by reference, so changes made to the caller's list show up on the next getCount or
     * getView.
     */
    private List<index> subCatPlaceModels;
    private Context context;
    private int resourceId;
    private LayoutInflater inflater = null;
    String type_send;

    public Service_Adapter(Context context, int textViewResourceId, List<index> objects, String type) {
        // The superclass gets no objects, so its own list stays empty; getCount and getView read
        // subCatPlaceModels instead.
        super(context, textViewResourceId);
        type_send = type;
        subCatPlaceModels = objects;
        this.context = context;
        resourceId = textViewResourceId;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return subCatPlaceModels.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;

        try{
            if (v == null) {
                // Only inflated when no recycled row is passed; a recycled row keeps its views and
                // is simply refilled.
                v = inflater.inflate(resourceId, parent, false);
            }

            // The holder is not stored on the row, so the three views are looked up again on every
            // call.
            ViewHolder holder = new ViewHolder();
            holder.title_index = (TextView) v.findViewById(R.id.text_index);
            holder.num_page = (TextView) v.findViewById(R.id.num_page);
            holder.father_icon = (TextView) v.findViewById(R.id.father_icon);
            // Concatenating with "" turns a null title into the text "null" rather than failing.
            String title = "" + this.subCatPlaceModels.get(position).getTitle();
            holder.title_index.setText("" + title);
            String num_page = "" + this.subCatPlaceModels.get(position).getPage();
            holder.num_page.setText("" + num_page);
            // Compared as text, so a value of 1 or "1" shows the icon, and null becomes "null" and
            // hides it.
            String is_header = "" + this.subCatPlaceModels.get(position).getIs_header();


            // Layouts without a father_icon view give null here, and the icon step is skipped for
            // them.
            if (holder.father_icon != null) {
                if (is_header.equals("1")) {
                    holder.father_icon.setVisibility(View.VISIBLE);

                } else {
                    holder.father_icon.setVisibility(View.GONE);

                }
            }
            if (type_send.equals("son")) {

            }
            // Both typefaces are loaded from the app's assets again for each row that is bound.
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OTF/Swissra Normal.otf");
            Typeface fontb = Typeface.createFromAsset(getContext().getAssets(), "OTF/Swissra Bold.otf");
            holder.title_index.setTypeface(font);
            holder.num_page.setTypeface(fontb);

        } catch (Exception e) {
            // The row is still returned below, filled only as far as the failing step.
            new ShowMassage(context, "" + e.getMessage(), "");

        }

        return v;
    }

    private class ViewHolder {
        TextView title_index;
        TextView num_page;
        TextView father_icon;
    }
}
