package com.telterel.widget.customtext.richtext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.norsarel.fanbeiapp.R;

import java.util.HashSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextImageGetter implements Html.ImageGetter {


    /**
     * First clears every Glide target so no later load writes into a placeholder, then detaches
     * each GIF from the TextView before recycling it, and finally empties both sets.
     */
    public void releaseResources() {
        for (Target target : targets) {
            Glide.clear(target);
        }
        targets.clear();
        for (GifDrawable gifDrawable : gifDrawables) {
            gifDrawable.setCallback(null);
            gifDrawable.recycle();
        }
        gifDrawables.clear();
    }

    private class GifTarget extends SimpleTarget<GifDrawable> {
        private final PlaceholderDrawable drawableHolder;

        @Override
        public void onResourceReady(GifDrawable resource, GlideAnimation glideAnimation) {
            showGif(resource, glideAnimation);
        }

        private GifTarget(PlaceholderDrawable drawableHolder) {
            this.drawableHolder = drawableHolder;
        }

        public void showGif(final GifDrawable gifDrawable,
                            final GlideAnimation<? super GifDrawable> glideAnimation) {
            // The same fixed 40×40px bounds are used whatever the image's size. The placeholder
            // gets matching bounds because its span size comes from the placeholder.
            final Rect rect = new Rect(0, 0, 40, 40);
            gifDrawable.setBounds(rect);
            drawableHolder.setBounds(rect);
            drawableHolder.setDrawable(gifDrawable);
            gifDrawables.add(gifDrawable);
            // With the TextView as callback, each GIF frame invalidates it; the loop count makes
            // the animation repeat endlessly.
            gifDrawable.setCallback(textView);
            gifDrawable.start();
            gifDrawable.setLoopCount(GlideDrawable.LOOP_FOREVER);
            // Setting the same text again makes the TextView measure its image spans with the new
            // bounds, and invalidate redraws them.
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }

    private class BitmapTarget extends SimpleTarget<Bitmap> {
        private final PlaceholderDrawable drawableHolder;

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
            showBitmap(resource, glideAnimation);
        }

        public BitmapTarget(PlaceholderDrawable drawableHolder) {
            this.drawableHolder = drawableHolder;
        }

        public void showBitmap(Bitmap bitmap,
                               GlideAnimation<? super Bitmap> glideAnimation) {
            // The bitmap is wrapped with the context's resources so the drawable knows the screen
            // density.
            final Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            final Rect rect = new Rect(0, 0, 40, 40);

            drawable.setBounds(rect);
            drawableHolder.setBounds(rect);
            drawableHolder.setDrawable(drawable);
            textView.setText(textView.getText());
            textView.invalidate();
        }
    }

    private final TextView textView;
    private final Context context;
    private HashSet<Target> targets;
    private HashSet<GifDrawable> gifDrawables;

    public RichTextImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
        this.targets = new HashSet<>();
        this.gifDrawables = new HashSet<>();
        // The tag lets code that holds only the TextView reach this getter, for example to call
        // releaseResources.
        this.textView.setTag(R.id.img_tag, this);
    }


    @Override
    public Drawable getDrawable(final String url) {
        final PlaceholderDrawable placeholderDrawable = new PlaceholderDrawable();
        // The GIF check runs first, so an http URL ending in .gif loads as an animation.
        if (isGifUrl(url)) {
            GifTarget gifTarget = new GifTarget(placeholderDrawable);
            targets.add(gifTarget);
            Glide.with(context).load(url).asGif().into(gifTarget);
        } else {
            //正则表达式  验证图片资源是否正确
            Pattern compile = Pattern.compile("[0-9]*");
            Matcher matcher = compile.matcher(url);
            // The scheme can appear anywhere in the string because contains is used and not a
            // prefix check.
            if (url.contains("http://") || url.contains("https://")) {
                BitmapTarget bitmapTarget = new BitmapTarget(placeholderDrawable);
                targets.add(bitmapTarget);
                Glide.with(context).load(url).asBitmap().into(bitmapTarget);
            } else {
                if (matcher.matches()) {//纯数字视为本地资源id
                    int urlId;
                    try {
                        // A digit string too long for an int, such as "99999999999", throws here
                        // and leaves an empty placeholder.
                        urlId = Integer.valueOf(url);
                    } catch (NumberFormatException e) {
                        return placeholderDrawable;
                    }
                    BitmapTarget bitmapTarget = new BitmapTarget(placeholderDrawable);
                    targets.add(bitmapTarget);
                    Glide.with(context).load(urlId).asBitmap().into(bitmapTarget);
                }
            }
        }
        return placeholderDrawable;
    }

    private static boolean isGifUrl(String url) {
        // Only the text after the last dot is compared. "pic.GIF" counts as a GIF, while
        // "pic.gif?x=1" and a name whose only dot is at index 0 do not.
        final int dotPos = url.lastIndexOf('.');
        if (0 < dotPos) {
            if ("gif".toUpperCase().equals(url.substring(dotPos + 1).toUpperCase())) {
                return true;
            }
        }
        return false;
    }
}
