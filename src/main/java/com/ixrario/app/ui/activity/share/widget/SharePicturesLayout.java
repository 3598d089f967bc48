/*
 * Lays out a list of ImageBean pictures as a grid of inflated item views, loading each into its
 * ImageView through ImageLoader2. The setters build one child per valid bean and tag it with its
 * list index. onMeasure sizes children from the column count and spacing, with one child scaled by
 * its ratio and several sized as equal squares. onLayout then places them left to right, wrapping
 * rows. A click on a child opens ShareGalleryActivity with every image path plus the clicked one;
 * images must stay aligned with the children for both measuring and clicks.
 */
package com.ixrario.app.ui.activity.share.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.share.activity.ShareGalleryActivity;
import com.ixrario.app.ui.model.ImageBean;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SharePicturesLayout extends ViewGroup  implements View.OnClickListener{

    /**
     * Gap between columns, added after each item in onLayout and subtracted column-1 times when
     * deriving the cell size.
     */
    private float horizontalSpacing;
    private float verticalSpacing;
    /**
     * Kept within 1..20 by setColumn, and used as the divisor for the cell size.
     */
    private int column;
    /**
     * Upper bound on a cell's side in pixels; 0 means no bound (see clampPictureSize).
     */
    private int maxPictureSize;
    /**
     * The filtered list the children were built from; onMeasure and onClick index into it, so it
     * is reset together with the children in clearImages.
     */
    private List<ImageBean> images;

    public SharePicturesLayout(Context context) {
        this(context, null);
    }

    public SharePicturesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePicturesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr, 0);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        Context context = getContext();
        Resources resources = getResources();
        // Default gap of 4dp, e.g. 12px at density 3.
        int spacing = (int) (4 * resources.getDisplayMetrics().density);
        int v = spacing, h = spacing;
        if (attrs != null) {
            // Styleable indices 0 to 3 hold vertical spacing, horizontal spacing, column count
            // (default 3) and max picture size (default 0); column and max size are only set when
            // attrs exist.
            TypedArray attributes = context.obtainStyledAttributes(attrs,
                    R.styleable.SharePicturesLayout, defStyleAttr, defStyleRes);
            v = attributes.getDimensionPixelOffset(0, spacing);
            h = attributes.getDimensionPixelOffset(1, spacing);
            setColumn(attributes.getInt(2, 3));
            setMaxPictureSize(attributes.getDimensionPixelOffset(3, 0));
            attributes.recycle();
        }
        setVerticalSpacing(v);
        setHorizontalSpacing(h);
    }

    public void setHorizontalSpacing(float spacing) {
        this.horizontalSpacing = spacing;
    }

    public void setVerticalSpacing(float spacing) {
        this.verticalSpacing = spacing;
    }

    public void setColumn(int column) {
        if (column < 1) {
            column = 1;
        } else if (column > 20) {
            column = 20;
        }
        this.column = column;
    }

    public void setMaxPictureSize(int max) {
        if (max < 0) {
            max = 0;
        }
        maxPictureSize = max;
    }

    /**
     * isLocal chooses loading from a File built from the bean's url rather than a remote load with
     * a size suffix.
     */
    public void setImageBeans(List<ImageBean> images, boolean isLocal) {
        // Same list instance as last time: children are kept and nothing reloads.
        if (this.images == images) {
            return;
        }
        clearImages();
        if (images != null) {
            // Invalid beans are dropped into a new list, so child indices, tags and this.images
            // all refer to the same filtered order.
            List<ImageBean> ims = new ArrayList<ImageBean>();
            for (ImageBean x : images) {
                if (ImageBean.check(x)) {
                    ims.add(x);
                }
            }
            images = ims;
        }
        this.images = images;
        if (this.images != null && this.images.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ImageView imageView;
            View child;
            int size = this.images.size();
            boolean isSingle = size > 1;
            // With more than one image the "/x400" suffix is passed to the loader; with exactly
            // one, "/x600".
            String size_cut = isSingle ? "/x400" : "/x600";
            for (int i = 0; i < size; i++) {

                ImageBean imageBean = this.images.get(i);
                if (ImageBean.check(imageBean)) {
                    child = inflater.inflate(R.layout.view_share_image_item, this, false);
                    // The tag is the index into this.images that onClick reads back.
                    child.setTag(i);
                    child.setOnClickListener(this);
                    imageView = (ImageView) child.findViewById(R.id.iv_picture);
                    String url = imageBean.getUrl();
                    if(isLocal){
                        ImageLoader2.loadFile(getContext(),imageView,new File(url), R.mipmap.ic_grid_defult, null);
                    }else{
                        ImageLoader2.load(getContext(), imageView, url, R.mipmap.ic_grid_defult, size_cut, null);
                    }

                    addView(child);
                }
            }
            // If already visible, only a relayout is needed; otherwise becoming visible triggers
            // layout itself.
            if (getVisibility() == View.VISIBLE) {
                requestLayout();
            } else {
                setVisibility(View.VISIBLE);
            }
        } else {
            // Null, empty or all-invalid input hides the view entirely.
            setVisibility(View.GONE);
        }
    }
    /**
     * Same flow as setImageBeans with isLocal false, except several images use the "/wh200"
     * suffix.
     */
    public void setImages(List<ImageBean> images) {
        if (this.images == images) {
            return;
        }
        clearImages();
        if (images != null) {
            List<ImageBean> ims = new ArrayList<>();
            for (ImageBean x : images) {
                if (ImageBean.check(x)) {
                    ims.add(x);
                }
            }
            images = ims;
        }
        this.images = images;
        if (this.images != null && this.images.size() > 0) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            ImageView imageView;
            View child;
            int size = this.images.size();
            boolean isSingle = size > 1;
            String size_cut = isSingle ? "/wh200" : "/x600";
            for (int i = 0; i < size; i++) {

                ImageBean imageBean = this.images.get(i);
                if (ImageBean.check(imageBean)) {
                    child = inflater.inflate(R.layout.view_share_image_item, this, false);
                    child.setTag(i);
                    child.setOnClickListener(this);
                    imageView = (ImageView) child.findViewById(R.id.iv_picture);
                    String url = imageBean.getUrl();
                    ImageLoader2.load(getContext() , imageView, url, R.mipmap.ic_grid_defult, size_cut, null);

                    addView(child);
                }
            }
            if (getVisibility() == View.VISIBLE) {
                requestLayout();
            } else {
                setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty input returns early without clearing, so any existing pictures stay shown.
     */
    public void setImage(String[] images) {
        if(images==null || images.length==0)
            return;
        ArrayList<ImageBean> ims = new ArrayList<ImageBean>();
        for (int i = 0; i < images.length; i++) {
            // Each string becomes a bean; those failing ImageBean.check are later dropped by
            // setImageBeans.
            ims.add(ImageBean.create(images[i]));
        }
        setImageBeans(ims,false);
    }
    public void clearImages() {
        removeAllViews();
        images = null;
    }

    /**
     * Example: maxPictureSize 300 and a computed cell of 352 gives 300; with maxPictureSize 0 the
     * 352 is kept.
     */
    private int clampPictureSize(int size) {
        if (maxPictureSize != 0) {
        return Math.min(maxPictureSize, size);
        }
        return size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getPaddingRight();
        int bottom = getPaddingBottom();

        // Width comes from the spec, with only the padding as the desired size, so under an
        // EXACTLY spec it is the parent's width.
        int width = resolveSize(left + right, widthMeasureSpec);
        int height = top + bottom;
        int child_size = getChildCount();
        if (child_size != 0) {
            if (child_size == 1) {
                ImageBean imageBean = images.get(0);
                if (ImageBean.check(imageBean)) {
                    // 单张图片：按比例缩放，长边为单格尺寸的两倍，短边不小于单格尺寸
                    int max_size = (int) ((width - right - left - horizontalSpacing * (column - 1)) / column);
                    int cw = clampPictureSize(max_size), ch = cw, iw = cw * 2, ih = cw * 2;
                    // The ratio is used as width over height: iw = ih * ratio below.
                    float ratio = imageBean.getRatio();
                    // Wide image, e.g. ratio 2 with cell 352: ih = 704 / 2 = 352, which is not
                    // below the cell, so iw is set to 704 and the child is 704x352; ratio 4 gives
                    // 176, raised to 352.
                    if (ratio > 1) {
                        ih = (int) (iw / ratio);
                        if (ih < ch) {
                            ih = ch;
                        } else {
                            iw = ch * 2;
                        }
                    } else {
                        iw = (int) (ih * ratio);
                        if (iw < cw) {
                            iw = cw;
                        }
                    }
                    View child = getChildAt(0);
                    if (child != null) {
                        // EXACTLY specs force the child to the computed box regardless of its
                        // layout params.
                        child.measure(MeasureSpec.makeMeasureSpec(iw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ih, MeasureSpec.EXACTLY));
                        height += ih;
                    }
                }
            } else {
                int clap_max_size = (int) ((width - right - left - horizontalSpacing * (column - 1)) / column);
                int clapMaxSize = clampPictureSize(clap_max_size);
                View child;
                int rows;
                for (int i = 0; i < child_size; i++) {
                    child = getChildAt(i);
                    // Every child is forced to the same square side, so each row holds at most
                    // column items.
                    child.measure(MeasureSpec.makeMeasureSpec(clapMaxSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(clapMaxSize, MeasureSpec.EXACTLY));
                }
                // Truncating after adding 0.9 rounds up here: 4 children over 3 columns gives 1.33
                // + 0.9, so 2 rows, and 3 children give 1.0 + 0.9, so 1 row.
                rows = (int) (child_size / (float) column + 0.9);
                // Example: 2 rows of 352 with vertical spacing 12 gives 716 plus padding.
                height += (int) (clapMaxSize * rows + ((rows - 1) * verticalSpacing));
            }
        }
        height = resolveSize(height, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A single child sits at the padding origin with its measured size; several are flowed in
        // rows.
        float size = getChildCount();
        if (size > 0) {
            int x = getPaddingLeft();
            int y = getPaddingTop();
            if (size == 1) {
                View child = getChildAt(0);
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            } else {
                int w = r - l;
                int right = getPaddingRight();
                int item_width, item_height, mx = x, my = 0;
                View item;
                for (int i = 0; i < size; i++) {
                    item = getChildAt(i);
                    if (item.getVisibility() != View.GONE) {
                        item_width = item.getMeasuredWidth();
                        item_height = item.getMeasuredHeight();
                        // my tracks the tallest item in the current row so the next row starts
                        // below it.
                        my = Math.max(item_height, my);
                        // The item would pass the right padding, so the row wraps: y moves down by
                        // the row height plus vertical spacing and x returns to the left padding.
                        if ((mx + item_width + right) > w) {
                            y += (int) (my + verticalSpacing );
                            mx = x;
                            my = item_height;
                        }
                        item.layout(mx, y, mx + item_width, item_height + y);
                        // The float spacing is added then truncated back into the int x position.
                        mx += item_width + horizontalSpacing;
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        List<ImageBean> ims = this.images;
        if(ims!=null && ims.size()>0){
            Object tag = v.getTag();
            if(tag!=null && tag instanceof Integer){
                // The tag is clamped into range before indexing, e.g. tag 5 with 3 images becomes
                // 2.
                int index = (int) tag;
                if(index<0)
                    index = 0;
                if(index>=ims.size())
                    index = ims.size()-1;
                ImageBean image = ims.get(index);
                if (ImageBean.check(image)) {
                    // The full path list is sent, not just the clicked image, so the gallery can
                    // page through all of them.
                    List<String> list = ImageBean.getImagePathList(ims);
                    if(list!=null && list.size()>0){
                        // A static flag on the gallery activity is cleared before it is started.
                        ShareGalleryActivity.isActive = false;
                        Intent intent = new Intent(getContext() , ShareGalleryActivity.class);
                        intent.putExtra("images" , (Serializable) list);
                        // The clicked image's url is passed separately under "image" from the list
                        // under "images".
                        intent.putExtra("image", image.getUrl());
                        getContext().startActivity(intent);
                    }
                }
            }
        }
    }
}
