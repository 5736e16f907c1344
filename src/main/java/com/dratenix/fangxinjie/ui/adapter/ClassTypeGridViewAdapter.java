/*
 * Feeds an AdapterView with at most the first four ClassType entries, each shown as a
 * classtype_item view with the class name and an icon picked from the class path. getCount sets
 * how many positions the view asks for. getView reuses a recycled view through the ViewHolder kept
 * in its tag, then fills it for that position.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.entity.ClassType;

import java.util.List;

public class ClassTypeGridViewAdapter extends BaseAdapter {

    /**
     * Held by reference; may be null, which getCount reports as zero items.
     */
    private List<ClassType> classtypes;

    public ClassTypeGridViewAdapter(List<ClassType> classTypes){
        this.classtypes = classTypes;
    }

    @Override
    public int getCount() {
        // Caps the count at four: a null list gives 0, a list of 2 gives 2, and a list of 6 gives
        // 4, so positions 4 and 5 are never requested from getView.
        if(classtypes == null)
            return 0;
        else if(classtypes.size() < 4)
            return classtypes.size();
        return 4;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer rather than a ClassType.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View contentView, ViewGroup viewGroup) {
        ViewHolder holder = null;
        Context context = viewGroup.getContext();
        // A null contentView means there is no view to reuse, so a view is inflated and its holder
        // stored in the tag; otherwise the holder comes back from the tag without new lookups.
        if(contentView == null){
            contentView =  LayoutInflater.from(context).inflate(R.layout.classtype_item,null);
            holder = new ViewHolder(contentView);
            contentView.setTag(holder);
        }
        else
            holder = (ViewHolder)contentView.getTag();
        ClassType classType = classtypes.get(i);
        // A path that matches no case leaves the title and icon as they were; a null path throws.
        switch (classType.getClass_path()){

            // The first four paths load a mipmap through Glide, which fills the ImageView
            // asynchronously; the last four set a drawable directly.
            case "newest" :
                holder.icon_title.setText(classType.getClass_name());
                Glide.with(context).load(R.mipmap.n_new_icon).into(holder.classtype_icon);
                break;                                               
                                                                     
            case "rapidly" :                            
                holder.icon_title.setText(classType.getClass_name());
                Glide.with(context).load(R.mipmap.n_id_icon).into(holder.classtype_icon);
                break;

            case "sesame" :
                holder.icon_title.setText(classType.getClass_name());
                Glide.with(context).load(R.mipmap.n_zhima_icon).into(holder.classtype_icon);
                break;

            case "credit" :
                holder.icon_title.setText(classType.getClass_name());
                Glide.with(context).load(R.mipmap.n_credit_icon).into(holder.classtype_icon);
                break;
            case "fund" :
                holder.icon_title.setText(classType.getClass_name());
                holder.classtype_icon.setImageResource(R.drawable.ic_fund);
                break;

            case "work" :
                holder.icon_title.setText(classType.getClass_name());
                holder.classtype_icon.setImageResource(R.drawable.ic_work);
                break;

            case "free" :
                holder.icon_title.setText(classType.getClass_name());
                holder.classtype_icon.setImageResource(R.drawable.ic_free);
                break;

            case "enterprise" :
                holder.icon_title.setText(classType.getClass_name());
                holder.classtype_icon.setImageResource(R.drawable.ic_enterprise);
                break;
        }
        return contentView;
    }

    /**
     * Plain holder kept in each view's tag; ButterKnife.bind fills its three fields through
     * ClassTypeGridViewAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {

        @BindView(R.id.classtype_icon) ImageView classtype_icon;
        @BindView(R.id.icon_title) TextView icon_title;
        @BindView(R.id.classtype_item) ConstraintLayout constraintLayout;


        public ViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }
    }
    
}
