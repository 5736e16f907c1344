/*
 * Modal loading dialog with a spinning image and a settable message. show starts the rotation, and
 * the dialog ignores outside taps and the back key, so only code can dismiss it.
 */
package com.dratenix.fangxinjie.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratenix.fangxinjie.R;

public class LoadDialog extends Dialog {

    private TextView textView;
    private ImageView loadingView;
    private Animation animation;

    public LoadDialog(Context context) {
        super(context, R.style.BankDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_layout, null);
        textView = (TextView) view.findViewById(R.id.loading_text);
        loadingView = (ImageView) view.findViewById(R.id.juhua);
        animation = AnimationUtils.loadAnimation(context, R.anim.xuanzhuan);
        // Linear interpolation keeps the rotation at a constant speed rather than easing in and
        // out.
        animation.setInterpolator(new LinearInterpolator());
        setContentView(view);
    }

    public void setLoadingText(String s) {
        textView.setText(s);
    }

    @Override
    public void show() {
        // Restarted on every show so the image spins each time the dialog appears.
        loadingView.startAnimation(animation);
        setCanceledOnTouchOutside(false);
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the back key, so Dialog's default cancel handling never sees
            // it.
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

}
