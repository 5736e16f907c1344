/*
 * Shows a two-row banner that cycles through generated notices by sliding two rows vertically.
 * setList stores the NotifyType list, fills the first row and builds a Handler and Runnable.
 * Nothing moves until startScroll posts that Runnable; the Runnable then re-posts itself every
 * three seconds, and stopScroll cancels it. On each tick getString builds coloured text from the
 * item at the running position, using getTel and getMoney for a random masked number and amount.
 */
package com.dratenix.fangxinjie.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dratenix.fangxinjie.R;
import com.dratenix.fangxinjie.entity.NotifyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AutoVerticalTextView extends LinearLayout {

    private TextView mContent1,mContent2;

    private List<NotifyType> mList = new ArrayList<>();

    private int position = 0;

    private Handler handler;

    private Runnable runnable;

    /**
     * Distance in pixels that each row's translationY moves during a tick; the 3000 ms delay and
     * 300 ms animation length are written inline in the Runnable.
     */
    private int offsetY = 200;

    private int startY1;

    private int startY2;

    private int endY1;

    private int endY2;

    LinearLayout ll_1;

    LinearLayout ll_2;

    /**
     * Toggled at the start of each tick to choose which row receives the next text and which way
     * each row moves.
     */
    private boolean isShow;

    String moment = "刚刚在";

    private Context mContext;

    public AutoVerticalTextView(Context context) {
        this(context, null);
        mContext = context;
    }

    public AutoVerticalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoVerticalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Passing this as the root attaches the inflated layout as children of this LinearLayout,
        // so the lookups below search its own subtree.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_home_notify,this);
        ll_1 = view.findViewById(R.id.ll_1);
        ll_2 = view.findViewById(R.id.ll_2);
        mContent1 = view.findViewById(R.id.tv_banner_content);
        mContent2 = view.findViewById(R.id.tv_banner_content2);
        mContent2.setVisibility(VISIBLE);
    }


    /**
     * Only creates the Handler, bound to the calling thread's Looper, and the Runnable; it posts
     * nothing, so startScroll must follow.
     */
    private void start() {
        if ( handler == null){
            handler = new Handler();
        }
        if (runnable == null){
            runnable = new Runnable() {
                @Override
                public void run() {
                    // The flag flips before the empty check, and an empty list returns without
                    // re-posting, which ends the loop until startScroll is called again.
                    isShow = !isShow;
                    if (mList == null || mList.size() == 0){
                        return;
                    }
                    if (isShow){
                        mContent1.setText(getString(position));
                        position++;
                    }else{
                        mContent2.setText(getString(position));
                        position++;
                    }
                    // When isShow is true ll_1 moves from 0 to -200 and ll_2 from 200 to 0; when
                    // false ll_1 moves from 200 to 0 and ll_2 from 0 to -200.
                    startY1 = isShow?0:offsetY;
                    endY1 = isShow? -offsetY:0;

                    ObjectAnimator.ofFloat(ll_1,"translationY",startY1,endY1).setDuration(300).start();

                    startY2 = isShow? offsetY:0;
                    endY2 = isShow?0:-offsetY;

                    ObjectAnimator.ofFloat(ll_2,"translationY",startY2,endY2).setDuration(300).start();
                    // Re-posting keeps the cycle running every 3000 ms until stopScroll or
                    // startScroll removes the pending callback.
                    handler.postDelayed(runnable,3000);
                }
            };

        }

    }

    private static String[] telFirst="134,135,136,137,138,139,150,151,152,157,158,159,182,183,184,187,188,147,178,130,131,132,155,156,185,186,145,176,133,153,180,181,189,177".split(",");
    // Random masked phone number: prefix + "***" + four digits
    private static String getTel() {
        int index=getNum(0,telFirst.length-1);
        String first=telFirst[index];
        // getNum(1, 9100) gives 1 to 9100; adding 10000 and dropping the leading 1 leaves four
        // digits with leading zeros kept, e.g. 42 becomes 10042, then "0042".
        String thrid=String.valueOf(getNum(1, 9100)+10000).substring(1);
        return first+"***"+thrid;
    }

    /**
     * Math.random() lies in [0, 1), so scaling by end-start+1 and truncating yields a whole number
     * from start to end inclusive, e.g. (0, 9) gives 0 to 9.
     */
    public static int getNum(int start,int end) {
        return (int)(Math.random()*(end-start+1)+start);
    }

    /**
     * Both strings must parse as ints and major must be positive, or parseInt or nextInt throws.
     */
    public String getMoney(String major,String minor){
        int mMax = Integer.parseInt(major);
        int mMin = Integer.parseInt(minor);
        Random rand = new Random();
        // nextInt gives 0 to mMax-1. Draws at or below the minimum return minor, and larger draws
        // are rounded down to a multiple of 500: with major 20000 and minor 1000, a draw of 7321
        // returns "7000". A draw under 500 falls back to minor.
        int randnum = rand.nextInt(mMax);
        if (randnum >= mMax){
            return major;
        }else if (randnum <= mMin){
            return minor;
        }else{
            int x = 500;
            int r = randnum/x;
            if (r>0){
                randnum = r*x;
                return randnum+"";
            }
        }
        return minor;
    }

    public SpannableStringBuilder getString(int i){
        if (mList == null){
            return null;
        }
        // The modulo wraps the index, so position can grow without limit; an empty list would
        // divide by zero here, which setList and the Runnable check for first.
        NotifyType mNotifyType = mList.get(i%mList.size());
        String fristStr = getTel();
        String name = mNotifyType.getName();
        String mMajor = mNotifyType.getMaxCount();
        String mMinor = mNotifyType.getMinCount();
        SpannableStringBuilder span;
        // Every fifth index shows a fixed sentence instead of a record, coloured grey for its
        // first 6 chars, red for chars 6 to 9 and grey after that.
        if (i%5 == 0){
            span = new SpannableStringBuilder("据统计,申请5个以上产品,贷款成功率超过95%");
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#646d7f")),0,6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#e61f1f")),6,10,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#646d7f")),10,span.toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            span = new SpannableStringBuilder(fristStr + moment +name +"成功借款"+getMoney(mMajor,mMinor) + "元");
            // Span bounds come from the part lengths: grey over the number and moment, red over
            // the name, and grey over the rest including the amount.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#646d7f")), 0, fristStr.length() + moment.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#e61f1f")),fristStr.length()+ moment.length(),fristStr.length()+moment.length()+name.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#646d7f")),fristStr.length()+moment.length()+name.length(),span.toString().length() ,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }


    public void setList(Context mContext, List<NotifyType> list) {
        mList = list;
        this.mContext = mContext;
        isShow = true;
        // Starting at 1 skips the fixed sentence for index 0, so the first row shows item 1 and
        // the next tick uses position 2.
        position = 1;
        if (mList.size() > 0) {
            mContent1.setText(getString(position++));
            start();
        }
    }


    public void startScroll(){
        if (handler != null){
            // Removing first means repeated calls leave only one pending post; before setList with
            // a non-empty list both fields are null and nothing happens.
            handler.removeCallbacks(runnable);
        }
        if (handler != null && runnable != null){
            handler.postDelayed(runnable,3000);
        }
    }

    public void stopScroll(){
        if (handler != null && runnable != null){
            handler.removeCallbacks(runnable);
        }
    }


}
