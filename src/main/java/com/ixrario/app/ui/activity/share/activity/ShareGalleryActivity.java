/*
 * Shows a full-screen, swipeable gallery of the images passed in the "images" extra, with a
 * one-based "n/total" counter. It can open on the image named by the "image" extra. Tapping a
 * photo closes the screen, and the more button offers a save action that downloads the current
 * image into external storage through xUtils HttpUtils. currentIndex links the pager to the save
 * action, and downloadHandler links the download to onDestroy, which cancels it.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.FileUtils;
import com.ixrario.app.storage.SessionStore;
import com.ixrario.app.ui.activity.base.activity.BaseNomalNavActivity;
import com.ixrario.app.ui.activity.information.activity.WebImageHelper;
import com.ixrario.app.ui.activity.share.adapter.GalleryPagerAdapter;
import com.ixrario.app.ui.activity.share.widget.HackyViewPager;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.widget.actionsheet.ActionSheetDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ShareGalleryActivity extends BaseNomalNavActivity {
    public static boolean isActive = false;

    @Bind(R.id.share_gallery_viewpager)
    HackyViewPager shareGalleryViewpager;
    @Bind(R.id.count)
    TextView count;
    @Bind(R.id.btn_more)
    ImageView btnMore;

    /**
     * Holds only the most recent download; starting another replaces this reference, and onDestroy
     * cancels whatever it points to.
     */
    HttpHandler downloadHandler;

    private List<String> imageUrls;
    /**
     * Zero-based index of the shown page, kept in step by onPageSelected and used to pick the URL
     * to save.
     */
    int currentIndex = 0;
    private GalleryPagerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_gallery;
    }

    @Override
    public void initView() {
        shareGalleryViewpager.setSystemUiVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        // Entries are either full http addresses or keys that downloadImage prefixes with the
        // image host.
        imageUrls = getIntent().getStringArrayListExtra("images");
        currentIndex = 0;
        // The counter is one-based: with 5 images the screen opens on "1/5".
        updateCounter(currentIndex + 1);

        adapter = new GalleryPagerAdapter(this, imageUrls);
        // Keeps up to three pages on each side of the current one alive, so nearby photos don't
        // reload while swiping.
        shareGalleryViewpager.setOffscreenPageLimit(3);
        shareGalleryViewpager.setAdapter(adapter);
        adapter.setPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }

            // PhotoView 1.2.4 has no outside-tap callback: a tap outside the photo is not reported
            public void onOutsidePhotoTap() {
                finish();
            }
        });

        shareGalleryViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to the third photo gives position 2, so currentIndex becomes 2
                // and the counter reads "3/5".
                currentIndex = position;
                updateCounter(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //保存图片
                List<ActionSheetBean> actionSheetBeans = new ArrayList<ActionSheetBean>();
                // The sheet has a single entry, so only position 0 triggers an action below.
                actionSheetBeans.add(new ActionSheetBean("0", "" ));
                ActionSheetDialog.showSheet(ShareGalleryActivity.this, "",
                        actionSheetBeans, new ActionSheetDialog.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position, Object object) {
                                ActionSheetDialog.hideSheet();

                                switch (position) {
                                    case 0:
                                        // Saves whichever photo is on screen at the moment of the
                                        // click.
                                        downloadImage(imageUrls.get(currentIndex));
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void selectInitialImage() {
        String image = getIntent().getStringExtra("image");
        if (!TextUtils.isEmpty(image) && imageUrls != null) {
            int len = imageUrls.size();
            for (int i = 0; i < len; i++) {
                if (imageUrls.get(i) != null && image.equals(imageUrls.get(i))) {
                    shareGalleryViewpager.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * Takes the one-based display number, not the pager index.
     */
    private void updateCounter(int position) {
        count.setText(position + "/" + imageUrls.size());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ShareGalleryActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    private void downloadImage(String url) {
        // an article's images come as full addresses (WebImageHelper), the others as keys on the image host
        String imgUrl = (WebImageHelper.isHttpUrl(url) ? "" : SessionStore.getInstance().getImageHost()) + url;
        // The file is named after the current time in milliseconds plus the URL's text from its
        // last '.', so "a/b/photo.png" saves as "<millis>.png".
        String filePath = FileUtils.getExternalStoragePath() + File.separator + "" + File.separator + "" + new Date().getTime() + imgUrl.substring(imgUrl.lastIndexOf("."));
        HttpUtils http = new HttpUtils();
        downloadHandler = http.download(
                imgUrl,
                filePath,
                true, // 如果目标文件存在，接着未完成的部分继续下载。服务器不支持RANGE时将从新下载。
                true, // 如果从请求返回信息中获取到文件名，下载完成后自动重命名。
                new RequestCallBack<File>() {
                    @Override
                    public void onSuccess(ResponseInfo<File> responseInfo) {
                        // Reports the path of the file that was actually written, which may differ
                        // from filePath because of the rename flag above.
                        ToastUtils.showToast("图片已保存到：" + responseInfo.result.getPath());
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ResponseInfo<File> responseInfo) {
                        ToastUtils.showToast("");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an unfinished download so its callback does not show a toast after the screen is
        // gone.
        if(downloadHandler != null)
            downloadHandler.cancel();
    }
}
