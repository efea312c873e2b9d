/*
 * Binds a list of Pages records to list rows for search results: each row shows a preview of the
 * record's searchable text and its id as the page number. getView reuses or inflates the row
 * layout given to the constructor, fills both text views and applies two typefaces from assets.
 * Any exception is shown in a ShowMassage dialog and the row is returned as far as it was filled.
 */
package com.minebex;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.minebex.mydatabase_for_Pages.Pages;

import java.util.List;

public class Service_Adapter_search extends ArrayAdapter<Pages> {
    private List<Pages> subCatPlaceModels;
    private Context context;
    private int resourceId;
    private LayoutInflater inflater = null;
    String type_send;

    public Service_Adapter_search(Context context, int textViewResourceId, List<Pages> objects, String type) {
        // No objects reach the superclass; the row count and row data come from subCatPlaceModels.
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
                v = inflater.inflate(resourceId, parent, false);
            }

            ViewHolder holder = new ViewHolder();
            holder.title_index = (TextView) v.findViewById(R.id.text_index);
            holder.num_page = (TextView) v.findViewById(R.id.num_page);

            // A 45-character text is cut to characters 0 to 29, a 12-character text shows whole,
            // and a null value shows as "null".
            String title = "" + this.subCatPlaceModels.get(position).getSearch_able();
            // preview: at most the first 30 characters
            holder.title_index.setText("" + title.substring(0, Math.min(30, title.length())));
            // The record's id is shown in the page number view.
            String num_page = "" + this.subCatPlaceModels.get(position).getId();
            holder.num_page.setText("" + num_page);




            // Both typefaces are read from assets on every bind, once for the title and once for
            // the number.
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), "OTF/Swissra Normal.otf");
            Typeface fontb = Typeface.createFromAsset(getContext().getAssets(), "OTF/Swissra Bold.otf");
            holder.title_index.setTypeface(font);
            holder.num_page.setTypeface(fontb);

        } catch (Exception e) {
            // Errors go to a dialog rather than being thrown, so one bad record does not stop the
            // list.
            new ShowMassage(context, "" + e.getMessage(), "");

        }

        return v;
    }

    private class ViewHolder {
        TextView title_index;
        TextView num_page;
    }
}
