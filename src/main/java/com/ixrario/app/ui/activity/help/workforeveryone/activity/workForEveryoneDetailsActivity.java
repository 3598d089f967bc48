/*
 * Shows one exposure in detail. It reads the exposure_id extra and fetches the item through
 * RegionApi.getExposure, then fills in the view count, publish time and handling result. The HTML
 * content is rendered into a WebView through ArticleHtmlLoader. initData and the reload button
 * both go through loadDetail. The fetched view count is kept in views and sent back as the "view"
 * result extra when the user leaves by the toolbar back button or the back key.
 */
package com.ixrario.app.ui.activity.help.workforeveryone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.information.html.ArticleHtmlLoader;
import com.ixrario.app.ui.model.help.workForEveryone.DisposalBean;
import com.ixrario.app.ui.model.help.workForEveryone.ExposuresDetailsInfo;
import com.sw.library.widget.library.UniversalLoadingView;

public class workForEveryoneDetailsActivity extends BaseRedNavActivity {

    @Bind(R.id.web_detail)
    WebView web_detail;
    @Bind(R.id.tv_look_num)
    TextView tv_look_num;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_process_result)
    TextView tv_process_result;
    @Bind(R.id.tv_process_unit)
    TextView tv_process_unit;
    @Bind(R.id.tv_process_opinion)
    TextView tv_process_opinion;
    @Bind(R.id.tv_process_time)
    TextView tv_process_time;
    @Bind(R.id.loadingView)
    UniversalLoadingView loadingView;


    /**
     * Read from the exposure_id extra in initView; loadDetail sends no request when it is empty.
     */
    private String exposureId;
    /**
     * View count from the last successful answer, 0 until one arrives; returned to the list screen
     * as the "view" extra.
     */
    private int views;


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_for_everyone_details;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setLeftVisibility(View.VISIBLE);
        setToolbarTitle("工作大家谈详情");
        setLeftButton(View.VISIBLE,new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The result has to be set before the activity finishes, or the list screen's
                // onActivityResult would not receive this count.
                Intent intent = new Intent();
                intent.putExtra("view",views);
                setResult(RESULT_OK,intent);
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        exposureId = intent.getStringExtra("exposure_id");

        WebSettings settings = web_detail.getSettings();
        // Uses cached content when present and goes to the network only otherwise.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptEnabled(true);
        // Page scripts reach ImageInterface under the name imagelistner; JavaScript must be
        // enabled for that bridge to be callable.
        web_detail.addJavascriptInterface(new ImageInterface(context), "imagelistner");
        web_detail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // does not start.
                return true;
            }
        });
        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                loadDetail();
            }
        });
    }

    @Override
    public void initData() {
        loadDetail();
    }

    private void loadDetail() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        // With an empty id no request is made, and the loading state stays on screen.
        if (!exposureId.isEmpty()){
            RegionApi.getInstance().getExposure(exposureId,callback);
        }
    }

    ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(String response) {
            // Hidden as soon as an answer arrives; a null entity switches it to the empty state
            // instead.
            loadingView.setState(UniversalLoadingView.State.GONE);
            ExposuresDetailsInfo entity = parseResponse(response, ExposuresDetailsInfo.class);

            if (entity != null){
                views = entity.getViews();
                tv_look_num.setText(views+"");
                tv_time.setText("发布时间："+ DateTimeUtils.formatIsoDate(entity.getTimed()));
                DisposalBean disposal = entity.getDisposal();
                // With no disposal object, the handling views keep whatever text and visibility
                // the layout gave them.
                if (disposal != null){
                    int result = disposal.getResult();
                    // The handled flag is read from the entity, not from the disposal. Only when
                    // it is set are unit, opinion and time shown, and each falls back to its bare
                    // label when its value is null or the time is 0.
                    if (entity.isDisposaled()) {
                        tv_process_unit.setVisibility(View.VISIBLE);
                        tv_process_opinion.setVisibility(View.VISIBLE);
                        tv_process_time.setVisibility(View.VISIBLE);
                        tv_process_result.setText("处理结果：已处理");
                        tv_process_result.setTextColor(context.getResources().getColor(R.color.green));
                        tv_process_unit.setText(disposal.getGov_name() == null ? "处理单位：" : "处理单位：" + disposal.getGov_name());
                        tv_process_opinion.setText(disposal.getComment() == null ? "处理意见：" : "处理意见：" + disposal.getComment());
                        long timed = disposal.getTimed();
                        if (timed == 0){
                            tv_process_time.setText("处理时间：");
                        }else{
                            tv_process_time.setText("处理时间：" + DateTimeUtils.formatIsoDate(timed));
                        }
                    }else{
                        tv_process_result.setText("处理结果：未处理");
                        tv_process_result.setTextColor(context.getResources().getColor(R.color.important_red));
                        tv_process_unit.setVisibility(View.GONE);
                        tv_process_opinion.setVisibility(View.GONE);
                        tv_process_time.setVisibility(View.GONE);
                    }
                }
                if (!TextUtils.isEmpty(entity.getContent())) {
                    // onLoaded null-checks loadingView because unbind sets that field to null.
                    new ArticleHtmlLoader(context, entity.getContent(), web_detail, new ArticleHtmlLoader.LoadCallback() {
                        @Override
                        public void onLoaded() {
                            if (loadingView != null) {
                                loadingView.setState(UniversalLoadingView.State.GONE);
                            }
                        }
                    }).execute();
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int errorNo, String strMsg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }
    };

    /**
     * 供网页调用的图片点击接口
     */
    public class ImageInterface {
        private Context context;
        public ImageInterface(Context context) {
            this.context = context;
        }
        @JavascriptInterface
        public void openImage(String img) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the same "view" result as the toolbar button before finishing, and
        // super.onKeyDown is not called for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("view",views);
            setResult(RESULT_OK,intent);
            ActivityStack.getInstance().finishActivity((Activity) context);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
