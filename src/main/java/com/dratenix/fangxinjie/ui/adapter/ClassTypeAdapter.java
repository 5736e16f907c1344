/*
 * Shows a list of ClassType entries in a RecyclerView, one classtype_item row each, with a title
 * from the class name and an icon chosen by the class path. onCreateViewHolder inflates a row and
 * its ViewHolder binds the views through ButterKnife. onBindViewHolder then fills the row for a
 * position and sends its click to the RecycleClick given through setRecycleClick. The constructor
 * keeps the caller's list by reference, so the caller owns it and must notify the adapter after
 * changing it.
 */
package com.dratenix.fangxinjie.ui.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.entity.ClassType;
import com.dratenix.fangxinjie.interfaceclick.RecycleClick;

import java.util.List;

public class ClassTypeAdapter extends RecyclerView.Adapter<ClassTypeAdapter.ViewHolder> {

    /**
     * Read by index in onBindViewHolder and sized in getItemCount; must be non-null, as neither
     * checks for null.
     */
    private List<ClassType> classtypes;

    /**
     * Receives row clicks; must be set before any row is tapped, since the click listener calls it
     * without a null check.
     */
    private RecycleClick recycleClick;

    public void setRecycleClick(RecycleClick recycleClick) {
        this.recycleClick = recycleClick;
    }

    public ClassTypeAdapter(List<ClassType> classtypes){
        this.classtypes = classtypes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params and leaves attaching to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.classtype_item,viewGroup,false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        ClassType classType = classtypes.get(position);
        // The class path must be non-null, because switching on a null String throws
        // NullPointerException. A path that matches no case shows its name without an icon.
        switch (classType.getClass_path()){

            case "newest" :
                viewHolder.icon_title.setText(classType.getClass_name());
                viewHolder.classtype_icon.setImageResource(R.drawable.ic_newest);
                break;

            case "rapidly" :
                viewHolder.icon_title.setText(classType.getClass_name());
                viewHolder.classtype_icon.setImageResource(R.drawable.ic_rapidly);
                break;

            case "sesame" :
                viewHolder.icon_title.setText(classType.getClass_name());
                viewHolder.classtype_icon.setImageResource(R.drawable.ic_sesame);
                break;

            case "credit" :
                viewHolder.icon_title.setText(classType.getClass_name());
                viewHolder.classtype_icon.setImageResource(R.drawable.ic_credit);
                break;
            case "fund" :
                viewHolder.icon_title.setText(classType.getClass_name());
                viewHolder.classtype_icon.setImageResource(R.drawable.ic_fund);
                break;

            case "work" :
                viewHolder.icon_title.setText(classType.getClass_name());
                viewHolder.classtype_icon.setImageResource(R.drawable.ic_work);
                break;

            case "free" :
                viewHolder.icon_title.setText(classType.getClass_name());
                viewHolder.classtype_icon.setImageResource(R.drawable.ic_free);
                break;

            case "enterprise" :
                viewHolder.icon_title.setText(classType.getClass_name());
                viewHolder.classtype_icon.setImageResource(R.drawable.ic_enterprise);
                break;

            // Clears the icon so a recycled holder does not keep the icon of the row it showed
            // before; for example, a path of "other" shows only its name.
            default:
                viewHolder.icon_title.setText(classType.getClass_name());
                viewHolder.classtype_icon.setImageDrawable(null);
                break;
        }
        // A new listener replaces the old one on every bind; position is final so the anonymous
        // class can capture it and pass it, with the clicked view, to onItemClick.
        viewHolder.constraintLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recycleClick.onItemClick(view,position);
            }
        });
    }



    @Override
    public int getItemCount() {
        return classtypes.size();
    }

    /**
     * ButterKnife.bind finds ClassTypeAdapter$ViewHolder_ViewBinding by this class's binary name
     * and fills the three fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.classtype_icon) ImageView classtype_icon;
        @BindView(R.id.icon_title) TextView icon_title;
        @BindView(R.id.classtype_item) ConstraintLayout constraintLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
