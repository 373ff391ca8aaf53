/*
 * Shows phone numbers as rows of a list, one number per row. A row is inflated only when no
 * recycled view is given, and a holder stored as its tag keeps the text view, so reuse only resets
 * the text.
 */
package com.ixnorel.driver.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixnorel.driver.R;

import java.util.List;

public class CallOperationsAdapter extends ArrayAdapter<String> {

    private final Activity context;
    private final List<String> list;

    public CallOperationsAdapter(Activity context, List<String> list) {
        super(context, R.layout.dialog_call_operation, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            // Inflated with no parent, so layout parameters on the row's root in XML are not
            // applied.
            rowView = inflater.inflate(R.layout.dialog_call_operation, null);

            PhoneNumberViewHolder viewHolder = new PhoneNumberViewHolder();
            rowView.setTag(viewHolder);

            viewHolder.phoneNumber = rowView.findViewById(R.id.tv_phoneNumber);
        }

        String phoneNo = list.get(position);
        PhoneNumberViewHolder viewHolder = (PhoneNumberViewHolder) rowView.getTag();
        viewHolder.phoneNumber.setText(phoneNo);

        return rowView;
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    
    // Classe holder (padrão do getView)
    static class PhoneNumberViewHolder {
        /**
         * Looked up once per inflated row and reused on every later bind.
         */
        protected TextView phoneNumber;
    }
}
