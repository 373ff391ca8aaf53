/*
 * Binds each transaction record to a row that shows a description, a reference, a signed and
 * coloured amount, a status badge and a time of day. onBindViewHolder compares each record's
 * calendar day with the record just before it in the list. A date header therefore appears only on
 * the first row and wherever the day changes, which groups rows by day only when the caller
 * supplies the list ordered by date. The ViewHolder looks up the six text views once per inflated
 * row, so each bind only fills them.
 */
package com.ixnorel.driver.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.R;
import com.ixnorel.driver.rest.models.responses.TransactionHistoryResponseModel;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.AppDateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {

    private Context ctx;
    private List<TransactionHistoryResponseModel> dataSet;
    /**
     * One formatter is shared by all binds; it gives the abbreviated month, day and year in the
     * default locale for the day header.
     */
    private SimpleDateFormat separatorFormatter = new SimpleDateFormat("MMM d, yyyy", Locale.getDefault());

    private Calendar calendar = Calendar.getInstance();

    public TransactionHistoryAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_history_item,parent,false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {


        // Day-level dates are compared rather than raw timestamps, so two transactions at
        // different hours of the same day share one header.
        LocalDate currentDate = AppDateUtils.getLocalDateFromNoTimeDateString(dataSet.get(position).getTimestamp());
        if (position == 0) {
            holder.textViewDateSeparator.setText(separatorFormatter.format(dataSet.get(position).getTimestamp()));
            holder.textViewDateSeparator.setVisibility(View.VISIBLE);
        } else {
            // For days A, A, B at positions 0, 1, 2 the header shows at 0 (first row) and at 2
            // (day changed) and is hidden at 1. It must be hidden explicitly because a recycled
            // holder may still show a header from an earlier row.
            LocalDate previousDate = AppDateUtils.getLocalDateFromNoTimeDateString(dataSet.get(position - 1).getTimestamp());
            if (!currentDate.equals(previousDate)) {
                holder.textViewDateSeparator.setText(separatorFormatter.format(dataSet.get(position).getTimestamp()));
                holder.textViewDateSeparator.setVisibility(View.VISIBLE);
            } else {
                holder.textViewDateSeparator.setVisibility(View.GONE);
            }
        }

        // The sign is read from the first character of the amount string, so the amount must be
        // non-empty; substring(0, 1) throws on an empty string. With currency "USD" and amount
        // "-12.50" the row reads "USD -12.50" in red, while "12.50" reads "USD 12.50" in the
        // success colour.
        if (dataSet.get(position).getAmount().substring(0, 1).equals("-")) {
            holder.textViewPayment.setText(dataSet.get(position).getCurrency() + " " + dataSet.get(position).getAmount());
            holder.textViewPayment.setTextColor(VelbenoApp.app.getResources().getColor(R.color.red, null));
        } else {
            holder.textViewPayment.setText(dataSet.get(position).getCurrency() + " " + dataSet.get(position).getAmount());
            holder.textViewPayment.setTextColor(VelbenoApp.app.getResources().getColor(R.color.colorSuccess, null));
        }

        // An empty description or reference is replaced by the no_set string, so the row never
        // shows a blank title or reference.
        holder.textViewTitle.setText(dataSet.get(position).getDesc().isEmpty() ? VelbenoApp.app.getResources().getString(R.string.no_set) : dataSet.get(position).getDesc());
        holder.textViewCN.setText(dataSet.get(position).getRef().isEmpty() ? VelbenoApp.app.getResources().getString(R.string.no_set) : dataSet.get(position).getRef());

        // Status codes map to badges: 1 is completed on status_code_1000, 0 is pending in black
        // text on status_code_400, and 9 is failed on status_code_655. The badge drawable is
        // recoloured in place through AndroidUtils.
        Integer status = dataSet.get(position).getStatus();
        Drawable drawableBackground = holder.textViewStatus.getBackground();
        holder.textViewStatus.setVisibility(View.VISIBLE);

        if (status != null) {

            switch (status){
                case 1:
                    holder.textViewStatus.setTextColor(Color.WHITE);
                    holder.textViewStatus.setText(ctx.getResources().getString(R.string.status_completed));
                    AndroidUtils.changeButtonBackgroundColor(ctx,drawableBackground,R.color.status_code_1000);
                    break;
                case 0:
                    holder.textViewStatus.setTextColor(Color.BLACK);
                    holder.textViewStatus.setText(ctx.getResources().getString(R.string.status_pending));
                    AndroidUtils.changeButtonBackgroundColor(ctx,drawableBackground,R.color.status_code_400);
                    break;
                case 9:
                    holder.textViewStatus.setTextColor(Color.WHITE);
                    holder.textViewStatus.setText(ctx.getResources().getString(R.string.status_failed));
                    AndroidUtils.changeButtonBackgroundColor(ctx,drawableBackground,R.color.status_code_655);
                    break;
                default:
                    // INVISIBLE keeps the row layout stable; the view is made visible again at the
                    // start of each bind, so a recycled holder shows it for later rows.
                    holder.textViewStatus.setVisibility(View.INVISIBLE);
                    break;
            }

        } else {
            // A null status keeps the badge visible and changes only its text, to the no_set
            // string.
            holder.textViewStatus.setText(VelbenoApp.app.getResources().getString(R.string.no_set));
        }

        calendar.setTime(dataSet.get(position).getTimestamp());
        // Formats the time of day in 12-hour form with an AM/PM marker, so 14:05 displays as
        // "02:05 PM"; the marker wording follows the default locale.
        SimpleDateFormat time = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        String dateSpan = time.format(dataSet.get(position).getTimestamp());
        holder.textViewDate.setText(dateSpan);

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    public List<TransactionHistoryResponseModel> getDataSet() {
        return dataSet;
    }

    /**
     * Stores the list as given without notifying the adapter, so the caller must trigger a
     * refresh. It has to be set before the adapter is attached, because getItemCount reads its
     * size.
     */
    public void setDataSet(List<TransactionHistoryResponseModel> dataSet) {
        this.dataSet = dataSet;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private TextView textViewDateSeparator;
        private TextView textViewTitle;
        private TextView textViewCN;
        private TextView textViewDate;
        private TextView textViewPayment;
        private TextView textViewStatus;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // textViewDateSeparator is the day header, found under R.id.textViewDate, while
            // textViewDate holds the time of day from R.id.tx_history_date.
            textViewDateSeparator = itemView.findViewById(R.id.textViewDate);
            textViewTitle = itemView.findViewById(R.id.tx_hisotry_title);
            textViewCN = itemView.findViewById(R.id.tx_history_cn);
            textViewDate = itemView.findViewById(R.id.tx_history_date);
            textViewPayment = itemView.findViewById(R.id.tx_history_payment);
            textViewStatus = itemView.findViewById(R.id.tx_history_status);
        }
    }
}
