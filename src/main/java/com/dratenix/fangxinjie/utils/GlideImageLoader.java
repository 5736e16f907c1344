/*
 * Loads images into ImageViews with Glide, converting any path object to a string first; the
 * second method adds GlideRoundTransform and a cross-fade.
 */
package com.dratenix.fangxinjie.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dratenix.fangxinjie.view.GlideRoundTransform;

public class GlideImageLoader {
    public void displayImage(Context context, Object path, ImageView imageView){
        Glide.with(context).load(path.toString())
                .into(imageView);
    }

    //自定义图片为圆形
    public void displayCircleImage(Context context,Object path,ImageView imageView){
        Glide.with(context).load(path.toString()).transform(new GlideRoundTransform(context,6)).crossFade().into(imageView);
    }
}
