/*
 * An ImageView that works as a two-state toggle. When attributes are given, the constructor reads
 * an "on" and an "off" drawable id from two styleables and shows the off image. Each click flips
 * the shared AtomicBoolean, swaps the image through handleNewState, then passes the click on to
 * the caller's listener. setState sets the same flag and image without a click.
 */
package com.fenrivio.accordion;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.fenrivio.startlite.R;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint("AppCompatCustomView")
public class ToggleImageLabeledButton extends ImageView {
    AtomicBoolean on = new AtomicBoolean(false);
    private int imageOn;
    private int imageOff;
    /**
     * When attrs is null both ids stay 0 and no image is set here.
     */
    public ToggleImageLabeledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(attrs!=null) {
            TypedArray labeledAttrs = context.obtainStyledAttributes(attrs, R.styleable.image_labeled_button,0,0);
            // Index 0 of this styleable is the on image; it stays 0 when the attribute is absent.
            imageOn = labeledAttrs.getResourceId(0,0);
            labeledAttrs.recycle();

            TypedArray toggleAttrs = context.obtainStyledAttributes(attrs, R.styleable.toggle_image_labeled_button,0,0);
            imageOff = toggleAttrs.getResourceId(0, 0);
            toggleAttrs.recycle();
            setImageResource(imageOff);
        }

    }
    final void handleNewState(boolean on) {
        if(on) setImageResource(imageOn);
        else setImageResource(imageOff);
    }
    @Override
    public void setOnClickListener(final OnClickListener listener) {
        // Flip the toggle state before forwarding the click
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean next = !on.get();
                on.set(next);
                handleNewState(next);
                // A null listener still toggles state and image.
                if (listener != null) listener.onClick(view);
            }
        });
    }

    /**
     * Does not call any click listener.
     */
    public void setState(boolean on) {
        this.on.set(on);
        handleNewState(on);

    }
}
