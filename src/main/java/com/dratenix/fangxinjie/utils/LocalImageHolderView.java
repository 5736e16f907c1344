/*
 * Banner page holder for the ConvenientBanner library that shows one image per page: initView
 * finds the image view in the item layout, and updateUI loads each page's string source into it
 * with Glide using the stored context.
 */
package com.dratenix.fangxinjie.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.dratenix.fangxinjie.R;

public class LocalImageHolderView extends Holder<String> {
    private ImageView imageView;
    private Context context;

    public LocalImageHolderView(Context context,View itemView) {
        super(itemView);
        this.context=context;
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView.findViewById(R.id.iv_holder_image);
    }

    @Override
    public void updateUI(String data) {
        Glide.with(context).load(data).into(imageView);
    }
}
