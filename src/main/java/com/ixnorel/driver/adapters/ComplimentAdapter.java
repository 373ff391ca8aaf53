/*
 * Shows compliments, each with a name, a comment text and the time elapsed since it was created.
 * Each holder parses the item's creation timestamp with its own UTC formatter and hands the
 * resulting Date to ElapsedTimeUtil for an English label. setDataSet does not notify the view. The
 * list must be non-null before the list is laid out.
 */
package com.ixnorel.driver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.rest.models.responses.ComplimentModel;
import com.ixnorel.driver.utils.ElapsedTimeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ComplimentAdapter extends RecyclerView.Adapter<ComplimentAdapter.ComplimentViewHolder>{
    private List<ComplimentModel> dataSet;

    public void setDataSet(List<ComplimentModel> dataSet) {

        this.dataSet = dataSet;
    }

    public class ComplimentViewHolder extends RecyclerView.ViewHolder{
        TextView tvName, tvMessage, tvDate;
        /**
         * Each holder owns one formatter, set to UTC in the constructor, so the literal Z in the
         * pattern is read as UTC time.
         */
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"); // Quoted "Z" to indicate UTC, no timezone offset

        public ComplimentViewHolder(View view) {
            super(view);
            tvName =  view.findViewById(R.id.textViewName);
            tvMessage = view.findViewById(R.id.textViewMessage);
            tvDate = view.findViewById(R.id.textViewDate);
            df.setTimeZone(tz);
        }

        public void bindData(int i) {
            tvName.setText(dataSet.get(i).getName());
            tvMessage.setText(dataSet.get(i).getComment());
            try{
                ElapsedTimeUtil elapsedTimeUtil = null;
                Date d;
                // The string must match the pattern exactly, including three millisecond digits
                // and the trailing Z, or parse throws.
                d = df.parse(dataSet.get(i).getCreatedAt());
                elapsedTimeUtil = new ElapsedTimeUtil(d);
                tvDate.setText(elapsedTimeUtil.getElapsedTime(ElapsedTimeUtil.Language.ENGLISH));
            }catch (ParseException e){
                e.printStackTrace();
            }

        }

    }

    @NonNull
    @Override
    public ComplimentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.compliment_item, parent, false);
        ComplimentViewHolder holder = new ComplimentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ComplimentViewHolder holder, int position) {
        holder.bindData(position);
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
