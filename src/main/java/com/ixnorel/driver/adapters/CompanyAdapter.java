/*
 * Lists accounts in a RecyclerView with a single-choice marker. A tap stores the tapped row in
 * selectedPos, asks both the old and the new row to rebind, and then reports the position to the
 * listener. onBindViewHolder shows the marker only on the row equal to selectedPos. The data list
 * must be set through setmDataSet before the list is laid out, because getItemCount reads its size
 * directly. Setting the list does not notify the view.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.AccountModel;

import java.util.List;

public class CompanyAdapter extends RecyclerView.Adapter<CompanyAdapter.ViewHolder>{

    private List<AccountModel> mDataSet;
    private final itemClickListener mItemClickListener;
    /**
     * Starts as NO_POSITION, so no row shows the marker until the first tap.
     */
    private int selectedPos = RecyclerView.NO_POSITION;
    /**
     * Left padding applied to both text views of every row. It is unboxed in setPadding, so it
     * must not be null.
     */
    private Integer itemsStartPadding;
    public void setmDataSet(List<AccountModel> mDataSet) {
        this.mDataSet = mDataSet;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageViewStatus;
        TextView textViewCompany;
        TextView textViewStatus;
        public ViewHolder(View view) {
            super(view);

            imageViewStatus = view.findViewById(R.id.iv_acc_selected);
            textViewCompany = view.findViewById(R.id.tv_acc_name);
            textViewStatus = view.findViewById(R.id.tv_acc_status);

            textViewCompany.setPadding(itemsStartPadding, 0, 0, 0);
            textViewStatus.setPadding(itemsStartPadding, 0, 0, 0);

            view.setOnClickListener(l -> {
                // Updating old as well as new positions
                notifyItemChanged(selectedPos);
                selectedPos = getAdapterPosition();
                notifyItemChanged(selectedPos);

                mItemClickListener.onItemClick(selectedPos);
            });
        }
    }

    public CompanyAdapter(itemClickListener listener, Integer itemsStartPadding) {
        mItemClickListener = listener;
        this.itemsStartPadding = itemsStartPadding;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_change_account, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CompanyAdapter.ViewHolder holder, int position) {

        holder.textViewCompany.setText(mDataSet.get(position).getName());
        // The status line is removed from the layout when the status is null or empty, so the row
        // shows the name alone.
        if(mDataSet.get(position).getStatus() != null && !mDataSet.get(position).getStatus().isEmpty()){
            holder.textViewStatus.setText(mDataSet.get(position).getStatus());
            holder.textViewStatus.setVisibility(View.VISIBLE);
        } else {
            holder.textViewStatus.setVisibility(View.GONE);
        }
        if (position == selectedPos) {
            holder.imageViewStatus.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the marker's space in the layout on rows that are
            // not selected.
            holder.imageViewStatus.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mDataSet.size();
    }

    public int getSelectedPos(){
        return selectedPos;
    }

    /**
     * Returns the item at whatever position is passed, not necessarily the selected one. Pass
     * getSelectedPos() to get the selection.
     */
    public AccountModel getSelectedItem(int position){
        return mDataSet.get(position);
    }

    public interface itemClickListener {
        void onItemClick(int position);
    }

}
