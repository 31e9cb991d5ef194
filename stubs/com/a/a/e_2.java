package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Stand-in for the image loader that the store adapters call: it hands each step on to Picasso.
 */
public class e_2 {
    private final Picasso picasso;
    private RequestCreator request;

    private e_2(Picasso picasso) {
        this.picasso = picasso;
    }

    public static e_2 a(Context context) {
        return new e_2(Picasso.with(context));
    }

    /** The image to load. */
    public e_2 a(String url) {
        request = picasso.load(url);
        return this;
    }

    /** Sizes the image to the view. */
    public e_2 a() {
        request.fit();
        return this;
    }

    /** Shown while the image loads. */
    public e_2 a(int placeholderResId) {
        request.placeholder(placeholderResId);
        return this;
    }

    /** Crops the sized image to fill the view. */
    public e_2 c() {
        request.centerCrop();
        return this;
    }

    public void a(ImageView target) {
        request.into(target);
    }
}
