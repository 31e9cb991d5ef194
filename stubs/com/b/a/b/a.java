package com.b.a.b;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

/**
 * Stand-in for the rating dialog library's builder: a small dialog built in code with a RatingBar
 * in the given colour and a submit button. A rating below the threshold shows a feedback field,
 * whose text goes to the listener on submit; then the dialog closes.
 */
public class a {
    private final Context context;
    private float threshold;
    private int colorResId;
    private a_2 feedbackListener;

    public a(Context context) {
        this.context = context;
    }

    public a a(float threshold) {
        this.threshold = threshold;
        return this;
    }

    public a a(int colorResId) {
        this.colorResId = colorResId;
        return this;
    }

    public a a(a_2 feedbackListener) {
        this.feedbackListener = feedbackListener;
        return this;
    }

    public Dialog a() {
        final Dialog dialog = new Dialog(context);
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1);
        ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, colorResId)));
        final EditText feedbackView = new EditText(context);
        feedbackView.setHint("Feedback");
        feedbackView.setVisibility(View.GONE);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                feedbackView.setVisibility(rating < threshold ? View.VISIBLE : View.GONE);
            }
        });
        Button submitButton = new Button(context);
        submitButton.setText("Submit");
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ratingBar.getRating() < threshold && feedbackListener != null) {
                    feedbackListener.a(feedbackView.getText().toString());
                }
                dialog.dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(ratingBar);
        layout.addView(feedbackView);
        layout.addView(submitButton);
        dialog.setContentView(layout);
        return dialog;
    }

    public interface a_2 {
        void a(String feedback);
    }
}
