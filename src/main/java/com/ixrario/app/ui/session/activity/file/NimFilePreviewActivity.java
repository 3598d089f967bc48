/*
 * Shows the page at the url intent extra in a WebView with JavaScript on, covering it with a
 * loading view until progress reaches 100. An empty url shows the empty state instead of loading
 * anything, and the loading view's reload loads the same url again.
 */
package com.ixrario.app.ui.session.activity.file;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.sw.library.widget.library.UniversalLoadingView;

/**
 * 浏览文件详情
 * 为WebView映射Java对象
 */
public class NimFilePreviewActivity extends BaseRedNavActivity {

	@Bind(R.id.loadingView)
	UniversalLoadingView loadingView;
	@Bind(R.id.web)
	WebView webView;

	private String  url;

	@Override
	public int getLayoutId() {
		return R.layout.activity_nim_file_preview;
	}

	@Override
	public void initData() {
		initNavBar(View.VISIBLE);
		setLeftButton(View.VISIBLE,new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setNavTitle("详情");
	}

	@Override
	public void initView() {
		WebSettings webSettings = webView.getSettings();
		// Uses a cached copy whenever one exists, even if it has expired, and goes to the network
		// only otherwise.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setJavaScriptEnabled(true);
		// Page scripts can reach the bridge as imagelistner; only its @JavascriptInterface methods
		// are callable from them.
		webView.addJavascriptInterface(new ImageBridge(context), "imagelistner");
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Consuming the long press suppresses the WebView's default long-press handling,
				// such as text selection.
				return true;
			}
		});
		loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
			@Override
			public void onReload() {
				loadPage();
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// 网页加载完成
				if (newProgress == 100 && loadingView!=null) {
					loadingView.setState(UniversalLoadingView.State.GONE);
				}

			}
		});
	}

	@Override
	public void loadData() {
		// Kept in a field so that reload can load the same address again.
		url = getIntent().getStringExtra("url");

		if(!TextUtils.isEmpty(url)) {
			loadPage();
		}else{
			loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
		}
	}

	private void loadPage() {
		loadingView.setState(UniversalLoadingView.State.LOADING);
		webView.loadUrl(url);
	}

	public class ImageBridge{
		private Context context;

		public ImageBridge(Context context){
			this.context=context;
		}

		@JavascriptInterface
		public void openImage(String img){

		}
	}


}
