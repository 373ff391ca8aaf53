/*
 * Turns a list of accounts into rows showing a name, a status and a mark on the selected account.
 * Rows are inflated only when no recycled view is given; a holder kept as the view's tag saves the
 * child lookups, so later calls only rebind text, colour and visibility. The start padding from
 * the constructor is applied once, when a row is first inflated.
 */
package com.ixnorel.driver.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.AccountModel;

import java.util.List;

public class AccountAdapter extends ArrayAdapter<AccountModel> {
    private final Activity context;
    private final List<AccountModel> list;
    /**
     * Used as a pixel left padding; unboxed in getView, so it must not be null.
     */
    private Integer itemsStartPadding;

    static class AccountViewHolder {
        protected TextView accountName;
        protected TextView accountStatus;
        protected ImageView accountSelected;
    }

    public AccountAdapter(Activity context, List<AccountModel> list, Integer itemsStartPadding) {
        super(context, R.layout.dialog_change_account, list);
        this.context = context;
        this.list = list;
        this.itemsStartPadding = itemsStartPadding;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View rowView = view;
        if (rowView == null) {
            LayoutInflater inflater = context.getLayoutInflater();
            // Inflated with no parent, so layout parameters on the row's root in XML are not
            // applied.
            rowView = inflater.inflate(R.layout.dialog_change_account, null);

            AccountViewHolder viewHolder = new AccountViewHolder();
            rowView.setTag(viewHolder);

            viewHolder.accountName = rowView.findViewById(R.id.tv_acc_name);
            viewHolder.accountStatus = rowView.findViewById(R.id.tv_acc_status);
            viewHolder.accountSelected = rowView.findViewById(R.id.iv_acc_selected);
            // Set only at inflation; reused rows keep this padding.
            viewHolder.accountName.setPadding(itemsStartPadding, 0,0, 0);
            viewHolder.accountStatus.setPadding(itemsStartPadding, 0,0, 0);

        }

        AccountModel account = list.get(position);

        AccountViewHolder viewHolder = (AccountViewHolder) rowView.getTag();
        viewHolder.accountName.setText(account.getName());
        viewHolder.accountStatus.setText(account.getStatus());
        // Both branches set colour and visibility, because a reused row may still show the state
        // of the account it held before.
        if(account.getSelected()) {
            viewHolder.accountName.setTextColor(ContextCompat.getColor(getContext(),R.color.colorPrimary));
            viewHolder.accountSelected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.accountName.setTextColor(ContextCompat.getColor(getContext(),R.color.colorLightGrey));
            viewHolder.accountSelected.setVisibility(View.GONE);
        }

        return rowView;
    }

    @Override
    public AccountModel getItem(int position) {
        return list.get(position);
    }

}
