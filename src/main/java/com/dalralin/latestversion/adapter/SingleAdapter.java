/*
 * Adapter for Single cards that start locked and are unlocked by a tap. Each bind resets the card
 * to locked. A tap on a locked card calls openCard, which reads the card's timer string and either
 * runs a countdown dialog for that many seconds or, for zero or a negative value, goes through
 * Admob.showRewCall. Unlocking swaps the locked layout for the result layout, and the shared
 * cancel flag lets closing the dialog stop the pending unlock.
 */
package com.dalralin.latestversion.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalralin.latestversion.R;
import com.dalralin.latestversion.ads.Admob;
import com.dalralin.latestversion.model.Single;

import java.util.List;

public class SingleAdapter extends RecyclerView.Adapter<SingleAdapter.SingleHolder> {

    List<Single> list;
    Activity context;

    String TAG = "ERRORS";
    /**
     * Set by the dialog's cancel listener and cleared at each openCard call; one flag serves every
     * row, so it holds only the latest dialog's state.
     */
    boolean cancel = false;

    public SingleAdapter(List<Single> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public SingleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SingleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SingleHolder holder, int position) {
        Single single = list.get(position);
        holder.title.setText(single.getTitle());
        holder.msg.setText(single.getMsg());
        holder.number.setText(single.getNumber());

        // Reset on every bind because a recycled holder may still show another card's result, so a
        // card scrolled away comes back locked.
        holder.locked.setVisibility(View.VISIBLE);
        holder.result.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {

            // A card already showing its result only gets a toast; no timer or ad runs again.
            if (holder.locked.getVisibility() == View.GONE && holder.result.getVisibility() == View.VISIBLE) {
                Toast.makeText(context, "Already Opened", Toast.LENGTH_SHORT).show();
            } else {
                openCard(single, holder.locked, holder.result);

            }
        });
    }

    private void openCard(Single single, RelativeLayout locked, RelativeLayout result) {
        cancel = false;
        try {
            // Trial parse: a non-numeric or null timer shows "Coming Soon..." and nothing is
            // unlocked.
            Integer.parseInt(single.getTimer());
        } catch (Exception e) {
            Toast.makeText(context, "Coming Soon...", Toast.LENGTH_SHORT).show();
            return;
        }
        int timer = Integer.parseInt(single.getTimer());
        // Example: a timer of "5" gives a five-second dialog and then the unlock, while "0" or
        // "-3" takes the reward path.
        if (timer > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setView(context.getLayoutInflater().inflate(R.layout.dialog_progress, null));
            final AlertDialog customDialog = builder.create();
            // A transparent window background leaves only the inflated dialog layout visible.
            customDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


            customDialog.setOnCancelListener(dialog -> {
                cancel = true;

            });


            customDialog.show();

            TextView title = customDialog.findViewById(R.id.dialog_title);
            TextView text = customDialog.findViewById(R.id.dialog_progress_text);
            ProgressBar progressBar = customDialog.findViewById(R.id.dialog_progress);
            // The maximum equals the timer in seconds and onTick sets progress to the seconds
            // left, so the bar drains from full toward empty.
            progressBar.setMax(timer);
            text.setText(String.valueOf(timer));

            // Example with timer 5: 5000 ms in total with ticks every 1000 ms; integer division
            // shows 5 or 4 on the first tick, and the text counts down until onFinish.
            new CountDownTimer(timer * 1000L, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long sec = (millisUntilFinished / 1000);
                    text.setText(String.valueOf(sec));
                    progressBar.setProgress((int) sec);
                }

                @Override
                public void onFinish() {
                    // If the dialog was cancelled, the timer still runs out, but the card stays
                    // locked and nothing is dismissed.
                    if (!cancel) {
                        try {
                            locked.setVisibility(View.GONE);
                            result.setVisibility(View.VISIBLE);


                            // Any exception from updating the views or dismissing the dialog is
                            // only logged.
                            customDialog.dismiss();
                        } catch (Exception E) {
                            Log.d(TAG, "onFinish: ");
                        }

                    }


                }
            }.start();
        } else {
            // The unlock runs in the callback given to Admob; whether and when it runs depends on
            // showRewCall.
            new Admob(() -> {
                locked.setVisibility(View.GONE);
                result.setVisibility(View.VISIBLE);
            }).showRewCall(context);

        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the two layouts, locked and result, that are swapped on unlock, plus the texts shown
     * on the card.
     */
    public static class SingleHolder extends RecyclerView.ViewHolder {
        RelativeLayout result, locked;
        TextView title, msg, number;

        public SingleHolder(View itemView) {
            super(itemView);
            result = itemView.findViewById(R.id.item_single_result);
            locked = itemView.findViewById(R.id.item_single_lock);

            title = itemView.findViewById(R.id.item_single_title);
            msg = itemView.findViewById(R.id.item_single_msg);
            number = itemView.findViewById(R.id.item_single_number);
        }
    }
}
