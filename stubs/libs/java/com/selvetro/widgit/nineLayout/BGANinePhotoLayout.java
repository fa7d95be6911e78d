// Stand-in for the maker's widget library's BGANinePhotoLayout (com.selvetro.widgit.nineLayout),
// which is not served here: a grid, three to a row, of up to nine photos loaded from their URLs.
// A tap on a photo makes it the current item and is handed to the Delegate, as is a long press.
package com.selvetro.widgit.nineLayout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class BGANinePhotoLayout extends GridLayout {

    private static final int MAX_ITEMS = 9;

    public interface Delegate {
        void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);

        boolean onLongClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private Activity activity;
    private Delegate delegate;
    private ArrayList<String> data = new ArrayList<>();
    private int currentClickItemPosition;

    public BGANinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    /** The activity whose Glide requests load the photos. */
    public void init(Activity activity) {
        this.activity = activity;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Shows the first nine URLs; an empty list hides the grid. */
    public void setData(ArrayList<String> photos) {
        data = photos;
        currentClickItemPosition = 0;
        removeAllViews();
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        Context context = activity != null ? activity : getContext();
        for (int i = 0; i < Math.min(photos.size(), MAX_ITEMS); i++) {
            final int position = i;
            ImageView photo = new ImageView(context);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            photo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentClickItemPosition = position;
                    if (delegate != null) {
                        delegate.onClickNinePhotoItem(BGANinePhotoLayout.this, v, position, data.get(position), data);
                    }
                }
            });
            photo.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    currentClickItemPosition = position;
                    return delegate != null && delegate.onLongClickNinePhotoItem(
                            BGANinePhotoLayout.this, v, position, data.get(position), data);
                }
            });
            LayoutParams lp = new LayoutParams();
            lp.width = size;
            lp.height = size;
            lp.setMargins(margin, margin, margin, margin);
            addView(photo, lp);
            Glide.with(context).load(photos.get(i)).into(photo);
        }
        setVisibility(photos.isEmpty() ? GONE : VISIBLE);
    }

    public int getItemCount() {
        return data.size();
    }

    public String getCurrentClickItem() {
        return data.get(currentClickItemPosition);
    }

    public ArrayList<String> getData() {
        return data;
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }
}
