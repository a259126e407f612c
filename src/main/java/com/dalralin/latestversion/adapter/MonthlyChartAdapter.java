/*
 * Adapter for a chart grid in which each MonthlyChart row shows a date and four values. Rows where
 * isName() is true are drawn in blue with white text; other rows get a red date cell and white
 * value cells in the text colour. Every bind sets the background and text colour of all five
 * cells, so a recycled holder never keeps another row's style.
 */
package com.dalralin.latestversion.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralin.latestversion.R;
import com.dalralin.latestversion.model.MonthlyChart;

import java.util.List;

public class MonthlyChartAdapter extends RecyclerView.Adapter<MonthlyChartAdapter.ChartHolder> {
    List<MonthlyChart> list;
    /**
     * Used only to look up colour resources while binding.
     */
    Context context;

    public MonthlyChartAdapter(List<MonthlyChart> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ChartHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChartHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChartHolder holder, int position) {
        MonthlyChart chart = list.get(position);
        holder.date.setText(chart.getDate());
        holder.one.setText(chart.getOne());
        holder.two.setText(chart.getTwo());
        holder.three.setText(chart.getThree());
        holder.four.setText(chart.getFour());

        // Both branches set the background and text colour of all five cells; this is needed
        // because holders are reused across rows.
        if (chart.isName()) {
            holder.date.setBackgroundColor(context.getResources().getColor(R.color.blue));
            holder.one.setBackgroundColor(context.getResources().getColor(R.color.blue));
            holder.two.setBackgroundColor(context.getResources().getColor(R.color.blue));
            holder.three.setBackgroundColor(context.getResources().getColor(R.color.blue));
            holder.four.setBackgroundColor(context.getResources().getColor(R.color.blue));

            holder.date.setTextColor(context.getResources().getColor(R.color.white));
            holder.one.setTextColor(context.getResources().getColor(R.color.white));
            holder.two.setTextColor(context.getResources().getColor(R.color.white));
            holder.three.setTextColor(context.getResources().getColor(R.color.white));
            holder.four.setTextColor(context.getResources().getColor(R.color.white));

        } else {
            // In ordinary rows only the date cell is red, which sets the date column apart from
            // the values.
            holder.date.setBackgroundColor(context.getResources().getColor(R.color.red));
            holder.one.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.two.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.three.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.four.setBackgroundColor(context.getResources().getColor(R.color.white));

            holder.date.setTextColor(context.getResources().getColor(R.color.white));
            holder.one.setTextColor(context.getResources().getColor(R.color.text));
            holder.two.setTextColor(context.getResources().getColor(R.color.text));
            holder.three.setTextColor(context.getResources().getColor(R.color.text));
            holder.four.setTextColor(context.getResources().getColor(R.color.text));

        }


        // The empty listener makes the row clickable, but a click does nothing.
        holder.itemView.setOnClickListener(v -> {
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the date cell and the four value cells of one row.
     */
    public static class ChartHolder extends RecyclerView.ViewHolder {
        TextView date, one, two, three, four;

        public ChartHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.item_chart_date);
            one = itemView.findViewById(R.id.item_chart_one);
            two = itemView.findViewById(R.id.item_chart_two);
            three = itemView.findViewById(R.id.item_chart_three);
            four = itemView.findViewById(R.id.item_chart_four);

        }
    }
}
