package cn.selvetro.xlzongheng.bga;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.selvetro.xlzongheng.R;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen preview of one photo, or of a list of photos that can be swiped through starting
 * at a given position. Photos are image urls, loaded with Glide.
 */
public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_PHOTOS = "EXTRA_PHOTOS";
    private static final String EXTRA_POSITION = "EXTRA_POSITION";

    private ArrayList<String> mPhotos;
    private TextView mIndexTv;

    /**
     * Preview of a single photo. saveImgDir is the folder photos would be saved to; this preview
     * offers no saving, so it is not used (callers pass null).
     */
    public static Intent newIntent(Context context, File saveImgDir, String photo) {
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo);
        return newIntent(context, saveImgDir, photos, 0);
    }

    /**
     * Preview of several photos, opened at currentPosition. saveImgDir as in the single form.
     */
    public static Intent newIntent(Context context, File saveImgDir, ArrayList<String> photos, int currentPosition) {
        Intent intent = new Intent(context, BGAPhotoPreviewActivity.class);
        intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
        intent.putExtra(EXTRA_POSITION, currentPosition);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bga_photo_preview);
        mPhotos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        mIndexTv = (TextView) findViewById(R.id.bga_photo_preview_index);
        ViewPager pager = (ViewPager) findViewById(R.id.bga_photo_preview_pager);
        pager.setAdapter(new PhotoPageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(position);
        showIndex(position);
    }

    /**
     * Shows "current/total" above the photos; a single photo needs no counter.
     */
    private void showIndex(int position) {
        if (mPhotos.size() > 1) {
            mIndexTv.setText((position + 1) + "/" + mPhotos.size());
        }
    }

    private class PhotoPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPhotos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(BGAPhotoPreviewActivity.this).load(mPhotos.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
