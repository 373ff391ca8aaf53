/*
 * Shows contacts as checkable rows and tracks which are ticked in a parallel list of flags, one
 * per contact at the same index. Toggling a checkbox both reports the change to the listener and
 * records the flag. getSelected reads the flags back into a list of contacts, and setAllChecked
 * ticks or clears every row at once.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.models.Contact;

import java.util.ArrayList;
import java.util.List;

public class ReferralContactAdapter extends RecyclerView.Adapter<ReferralContactAdapter.ReferralContactViewHolder> {

    private List<Contact> dataset; 
    /**
     * Filled once in the constructor with one false per contact, so index i matches contact i for
     * as long as the dataset keeps that length.
     */
    private List<Boolean> checkedList = new ArrayList<>();
    private ReferralContactItemListener mListener;

    public ReferralContactAdapter(List<Contact> dataset, ReferralContactItemListener mListener) {
        this.dataset = dataset;
        this.mListener = mListener;
        for (int x = 0; x < getItemCount(); x++) {
            this.checkedList.add(false); 
        }
    }

    @Override
    public ReferralContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.referral_contact_item, parent, false);

        return new ReferralContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReferralContactViewHolder holder, int position) {

        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    /**
     * Overwrites every flag, then rebinds all rows so the checkboxes show the new state.
     */
    public void setAllChecked(Boolean isChecked){
        for (int x = 0; x < getItemCount(); x++) {
            this.checkedList.set(x,isChecked);
        }
        notifyDataSetChanged();

    }
    public List<Contact> getSelected(){

        List<Contact> selectedList = new ArrayList<>();

        // Walks the flags in order with a running index, so flags [false, true, true] return
        // contacts 1 and 2.
        Integer i = 0;
        for(Boolean isChecked : checkedList){
            if(isChecked.equals(true)) selectedList.add(dataset.get(i));
            i++;
        }
        return selectedList;

    }

    public class ReferralContactViewHolder extends RecyclerView.ViewHolder  {

        CheckBox mChkContactName;
        TextView mTvContactEmail;

        public ReferralContactViewHolder(View itemView) {
            super(itemView);

            mChkContactName = (CheckBox) itemView.findViewById(R.id.referral_chk_contact);
            mTvContactEmail = (TextView) itemView.findViewById(R.id.referral_tv_contact_email);

        }

        public void bindData(int position){
            Contact contact = dataset.get(position);

            mChkContactName.setText(contact.getName());
            mTvContactEmail.setText(contact.getEmail());

            // Replaced on each bind so the callback uses this row's current position rather than
            // the one a recycled view had before.
            mChkContactName.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                mListener.onReferralContactChecked(dataset.get(position),isChecked);
                checkedList.set(position,isChecked);
            });

            // Runs after the listener is attached, so when the stored flag differs from the box's
            // current state the listener fires and reports it.
            mChkContactName.setChecked(checkedList.get(position)); 
        }
    }

    /**
     * Called on every checkbox change with the contact and its new checked state.
     */
    public interface ReferralContactItemListener{
        void onReferralContactChecked(Contact model,  boolean isChecked);
    }

}
