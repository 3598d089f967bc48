/*
 * Pager adapter that shows one image page per URL string: instantiateItem builds a page from a
 * layout and removes it again in destroyItem when the pager drops it. A tap listener stored with
 * setPhotoTapListener is handed to each page as it is built.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.share.widget.GalleryImageViewRL;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryPagerAdapter extends PagerAdapter
{

	protected final List<String> imageUrls;
	private PhotoViewAttacher.OnPhotoTapListener listener;
	protected LayoutInflater inflater;
	protected final Context context;

	public GalleryPagerAdapter(Context context, List<String> imageUrls)
	{
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		if (imageUrls == null) {
		    imageUrls = new ArrayList<>();
        }
		this.imageUrls = imageUrls;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

	@Override
	public int getCount()
	{
		return imageUrls.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		// The page is inflated without a parent, and the returned view itself serves as the page
		// key that isViewFromObject compares by identity.
		final GalleryImageViewRL galleryView = (GalleryImageViewRL)inflater.inflate(R.layout.layout_share_gallery_rl, null);
		String url = imageUrls.get(position);
        galleryView.loadImage(url, listener);
        container.addView(galleryView, 0);

		return galleryView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}

    /**
     * Only pages built after this call get the new listener; pages that already exist keep the one
     * passed to loadImage when they were built.
     */
    public void setPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener)
    {
        this.listener = listener;
    }
}
