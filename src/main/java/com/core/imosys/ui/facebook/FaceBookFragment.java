/*
 * Shows the mobile Facebook site in a WebView and lets the user save its videos and images. On
 * every resource load and again when a page finishes, the WebViewClient injects a script that adds
 * download buttons. Each button calls back into this fragment through the DownloaderInterface
 * bridge and passes bridgeToken. After checking the token and the current page host, the bridge
 * methods hand the link to ProcessRepostIntentService through startDownload. pageHost is written
 * when a page starts and read by the bridge calls, and startUri must be set in initViews before
 * any of them run. Load errors swap the WebView for a reload layout, and both pull-to-refresh and
 * that layout reload the current history entry.
 */
package com.core.imosys.ui.facebook;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.core.imosys.data.network.model.FacebookExtra;
import com.core.imosys.exoplayer.PlayerActivity;
import com.core.imosys.service.ProcessRepostIntentService;
import com.core.imosys.ui.base.BaseActivity;
import com.core.imosys.ui.base.BaseFragment;
import com.core.imosys.ui.custom.CustomSwipeRefreshLayout;
import com.core.imosys.ui.main.MainActivity;
import com.core.imosys.util.ShareUtils;
import com.renmera.android.apptracking.ads.NativeAdManager;
import com.picasa.vidfacevideodownloader.R;

public class FaceBookFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, CustomSwipeRefreshLayout.CanChildScrollUpCallback, FacebookMvpView {
    public static final String TAG = FaceBookFragment.class.getSimpleName();

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.reload)
    LinearLayout reload;
    @BindView(R.id.swipe_refresh)
    CustomSwipeRefreshLayout swipeRefresh;

    BaseActivity baseActivity;
    @Inject
    FacebookPresenter<FacebookMvpView> presenter;
    /**
     * Start page and the fallback for refresh, reload and logout; its host also decides which
     * pages may use the bridge.
     */
    private String homeUrl = "https://m.facebook.com";
    /**
     * Parsed from homeUrl in initViews; isPageFromHome compares against its host and returns false
     * while this is still null.
     */
    private Uri startUri;
    /**
     * Host of the page being loaded, set in onPageStarted on the UI thread; the bridge methods
     * read it on the WebView's JavaScript bridge thread, hence volatile.
     */
    private volatile String pageHost;
    /**
     * The injected buttons pass it with each bridge call. Frames of other sites get the bridge too,
     * but cannot read the page that holds it.
     */
    private final String bridgeToken = UUID.randomUUID().toString();

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static FaceBookFragment newInstance() {
        Bundle args = new Bundle();

        FaceBookFragment fragment = new FaceBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_facebook;
    }

    @Override
    protected void onViewReady(View v) {
        // Injection must come first, because presenter stays null until then and onAttach is
        // called on it two lines below.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this, v));
        presenter.onAttach(this);
    }


    @Override
    protected void afterViews() {

    }

    /**
     * Sets up swipe refresh, JavaScript, the bridge, cookies and the WebViewClient, then loads
     * homeUrl. startUri is set before the first load so that isPageFromHome can match hosts. The
     * host activity must be a MainActivity or the cast on the last line throws ClassCastException;
     * that activity receives a FacebookWebViewNavigator wrapping this WebView.
     */
    @SuppressLint("JavascriptInterface")
    @Override
    protected void initViews() {
        startUri = Uri.parse(homeUrl);
        baseActivity = getBaseActivity();
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setCanChildScrollUpCallback(this);
        webview.getSettings().setJavaScriptEnabled(true);

        // Every @JavascriptInterface method of this fragment becomes callable from any page or
        // frame under this name. The injected script calls it by that name with bridgeToken, and
        // each bridge method checks the token and isPageFromHome first.
        webview.addJavascriptInterface(this, "DownloaderInterface");
        // Cookies are accepted and synced so the site's login cookies stay in the WebView between
        // page loads; logOut clears them again.
        CookieSyncManager.createInstance(getBaseActivity());
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.getInstance().startSync();
        webview.setWebViewClient(new WebViewClient() {
            boolean hasError = false;

            // Runs for every resource the page loads, so the script runs many times per page. Each
            // element it handles is marked so that a later run skips it and adds no second button:
            // data-sigil is deleted, the classes _147s and _i81 become _i81_, _56be becomes
            // _56be_, and a lone video gets data-isadd. Video links come from the src key of the
            // data-store JSON or from the video's source element. Image links come from img.src,
            // the imgsrc key, or a background style, where for url('x') the substring from '(' + 2
            // to ')' - 1 leaves x.
            @Override
            public void onLoadResource (WebView view, String url) {
                // Adds download buttons next to the videos and images found on the page
                String js = "javascript:( function prepareVideo() { " +
                        "console.log(\"Start parse\"); " +
                        "var fontSize = 'small'; " +
                        "var buttonHeight = '30px'; " +
                        "var textColor = '#FFFFFF'; " +
                        "var buttonBg = '#ff4654'; " +
                        "var downloadVideoLabel = 'Download Video'; " +
                        "var downloadImageLabel = 'Download Image'; " +
                        "var fontFamily = 'sans-serif'; " +
                        "var stories = document.querySelectorAll('div[class=story_body_container]'); " +
                        "for(var j = 0; j < stories.length;j++){ " +
                        "var titleElement = stories[j].querySelectorAll('div[class=\"_5rgt _5nk5 _5msi\"]')[0]; " +
                        "var el = stories[j].querySelectorAll('div[data-sigil=\"inlineVideo\"]'); " +
                        "for(var i=0;i<el.length; i++){ " +
                        "var sigil = el[i].dataset.sigil; " +
                        "if(sigil.indexOf('inlineVideo') > -1){ " +
                        "delete el[i].dataset.sigil; " +
                        "var jsonData = JSON.parse(el[i].dataset.store); " +
                        "var thumbnail = el[i].getElementsByTagName(\"i\")[0].getAttribute(\"style\"); " +
                        "var thumbnailEnd = thumbnail.substring(thumbnail.indexOf('(') + 2,thumbnail.indexOf(')') - 1); " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadVideoLabel); " +
                        "var title = \"No Title\"; " +
                        "if(titleElement != null){ " +
                        "if(titleElement.innerText != null){ " +
                        "title = \" \" +titleElement.innerText; " +
                        "}else { title = \"No Title\"; } } " +
                        "title = title.replace(/(\r\n\t|\n|\r\t)/gm,\"\"); " +
                        "var link = jsonData['src']; " +
                        "var titleEnd = title.trim() + \" \"; " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadVideo(\"'+link+'\", \"" + bridgeToken + "\");'); " +
                        "el[i].parentElement.appendChild(btn); " +
                        "} } } " +

                        "var imagesOnes = document.querySelectorAll('div[class=_147s]'); " +
                        "for (var k = 0; k < imagesOnes.length; k++) { " +
                        "var image = imagesOnes[k]; " +
                        "imagesOnes[k].setAttribute(\"class\", \"_i81_\"); " +
                        "var thumbnail = imagesOnes[k].getElementsByTagName(\"i\")[0].getAttribute(\"style\"); " +
                        "var thumbnailEnd = thumbnail.substring(thumbnail.indexOf('(') + 2, thumbnail.indexOf(')') - 1); " +
                        "console.log(thumbnailEnd); " +
                        "var imagLink = \"link\"; " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadImageLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadImage(\"' + thumbnailEnd + '\", \"" + bridgeToken + "\");'); " +
                        "imagesOnes[k].parentElement.parentElement.appendChild(btn); " +
                        "} " +

                        "var images = document.querySelectorAll('div[class=_i81]'); " +
                        "for (var i = 0; i < images.length; i++) { " +
                        "var image = images[i].getElementsByTagName('img')[0]; " +
                        "images[i].setAttribute(\"class\", \"_i81_\"); " +
                        "var imagLink = image.src; " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadImageLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadImage(\"' + imagLink + '\", \"" + bridgeToken + "\");'); " +
                        "images[i].appendChild(btn); " +
                        "} " +


                        "var videoOne = document.getElementsByTagName('video'); " +
                        "if (videoOne != null && videoOne.length == 1) { " +
                        "var link = videoOne[0]" + ".getElementsByTagName(\"source\")[0].src; " +
                        "var data = videoOne[0].dataset.isadd; " +
                        "if (data != null) { } else { " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadVideoLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadVideo(\"' + link + '\", \"" + bridgeToken + "\");'); " +
                        "videoOne[0]" + ".setAttribute(\"data-isadd\", \"data\"); " +
                        "videoOne[0].parentElement.appendChild(btn); " +
                        "} " +
                        "} " +

                        "var rootVideos = document.querySelectorAll('div[class=_56be]'); " +
                        "for(var j = 0; j < rootVideos.length; j++){ " +
                        "var videos = rootVideos[j].getElementsByTagName('video'); " +
                        "if(videos.length > 0) " + "rootVideos[j].setAttribute(\"class\",\"_56be_\"); " +
                        "for (var i = 0; i < videos.length; i++) { " +
                        "var id = " + "\"123\"" + "; " +
                        "var link = videos.item(i).src; " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadVideoLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadVideo(\"'+link+'\", \"" + bridgeToken + "\");'); " +
                        "videos[i].parentElement.insertBefore(btn, videos[i].parentElement.children[1]); " +
                        "} } " +

                        "var slideShows = document.querySelectorAll('i[data-sigil=\"photo-image\"]'); " +
                        "for (var i = 0; i < slideShows.length; i++){ " +
                        "var sigil = slideShows[i].dataset.sigil; " +
                        "if(sigil.indexOf('photo-image') > -1){ " +
                        "console.log(slideShows[i].parentElement.innerHTML); " +
                        "delete slideShows[i].dataset.sigil; " +
                        "var jsonData = JSON.parse(slideShows[i].dataset.store); " +
                        "var imagLink = jsonData['imgsrc']; " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadImageLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadImage(\"' + imagLink + '\", \"" + bridgeToken + "\");'); " +
                        "slideShows[i].parentElement.parentElement.appendChild(btn); " +
                        "slideShows[i].setAttribute('onClick', 'DownloaderInterface.processDownloadImage(\"' + imagLink + '\", \"" + bridgeToken + "\");'); " +
                        "} } " +
                        "} )()";

                // Loading a javascript: URL runs the script inside the current page instead of
                // navigating away from it.
                view.loadUrl(js);
                view.loadUrl("javascript:(window.onload=prepareVideo;)()");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs the same script once more after the page has finished, to reach elements
                // added after the last resource load; the markers keep elements already handled
                // from getting a second button.
                String js = "javascript:( function prepareVideo() { " +
                        "console.log(\"Start parse\"); " +
                        "var fontSize = 'small'; " +
                        "var buttonHeight = '30px'; " +
                        "var textColor = '#FFFFFF'; " +
                        "var buttonBg = '#ff4654'; " +
                        "var downloadVideoLabel = 'Download Video'; " +
                        "var downloadImageLabel = 'Download Image'; " +
                        "var fontFamily = 'sans-serif'; " +
                        "var stories = document.querySelectorAll('div[class=story_body_container]'); " +
                        "for(var j = 0; j < stories.length;j++){ " +
                        "var titleElement = stories[j].querySelectorAll('div[class=\"_5rgt _5nk5 _5msi\"]')[0]; " +
                        "var el = stories[j].querySelectorAll('div[data-sigil=\"inlineVideo\"]'); " +
                        "for(var i=0;i<el.length; i++){ " +
                        "var sigil = el[i].dataset.sigil; " +
                        "if(sigil.indexOf('inlineVideo') > -1){ " +
                        "delete el[i].dataset.sigil; " +
                        "var jsonData = JSON.parse(el[i].dataset.store); " +
                        "var thumbnail = el[i].getElementsByTagName(\"i\")[0].getAttribute(\"style\"); " +
                        "var thumbnailEnd = thumbnail.substring(thumbnail.indexOf('(') + 2,thumbnail.indexOf(')') - 1); " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadVideoLabel); " +
                        "var title = \"No Title\"; " +
                        "if(titleElement != null){ " +
                        "if(titleElement.innerText != null){ " +
                        "title = \" \" +titleElement.innerText; " +
                        "}else { title = \"No Title\"; } } " +
                        "title = title.replace(/(\r\n\t|\n|\r\t)/gm,\"\"); " +
                        "var link = jsonData['src']; " +
                        "var titleEnd = title.trim() + \" \"; " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadVideo(\"'+link+'\", \"" + bridgeToken + "\");'); " +
                        "el[i].parentElement.appendChild(btn); " +
                        "} } } " +

                        "var imagesOnes = document.querySelectorAll('div[class=_147s]'); " +
                        "for (var k = 0; k < imagesOnes.length; k++) { " +
                        "var image = imagesOnes[k]; " +
                        "imagesOnes[k].setAttribute(\"class\", \"_i81_\"); " +
                        "var thumbnail = imagesOnes[k].getElementsByTagName(\"i\")[0].getAttribute(\"style\"); " +
                        "var thumbnailEnd = thumbnail.substring(thumbnail.indexOf('(') + 2, thumbnail.indexOf(')') - 1); " +
                        "console.log(thumbnailEnd); " +
                        "var imagLink = \"link\"; " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadImageLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadImage(\"' + thumbnailEnd + '\", \"" + bridgeToken + "\");'); " +
                        "imagesOnes[k].parentElement.parentElement.appendChild(btn); " +
                        "} " +

                        "var images = document.querySelectorAll('div[class=_i81]'); " +
                        "for (var i = 0; i < images.length; i++) { " +
                        "var image = images[i].getElementsByTagName('img')[0]; " +
                        "images[i].setAttribute(\"class\", \"_i81_\"); " +
                        "var imagLink = image.src; " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadImageLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadImage(\"' + imagLink + '\", \"" + bridgeToken + "\");'); " +
                        "images[i].appendChild(btn); " +
                        "} " +


                        "var videoOne = document.getElementsByTagName('video'); " +
                        "if (videoOne != null && videoOne.length == 1) { " +
                        "var link = videoOne[0]" + ".getElementsByTagName(\"source\")[0].src; " +
                        "var data = videoOne[0].dataset.isadd; " +
                        "if (data != null) { } else { " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadVideoLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadVideo(\"' + link + '\", \"" + bridgeToken + "\");'); " +
                        "videoOne[0]" + ".setAttribute(\"data-isadd\", \"data\"); " +
                        "videoOne[0].parentElement.appendChild(btn); " +
                        "} " +
                        "} " +

                        "var rootVideos = document.querySelectorAll('div[class=_56be]'); " +
                        "for(var j = 0; j < rootVideos.length; j++){ " +
                        "var videos = rootVideos[j].getElementsByTagName('video'); " +
                        "if(videos.length > 0) " + "rootVideos[j].setAttribute(\"class\",\"_56be_\"); " +
                        "for (var i = 0; i < videos.length; i++) { " +
                        "var id = " + "\"123\"" + "; " +
                        "var link = videos.item(i).src; " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadVideoLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadVideo(\"'+link+'\", \"" + bridgeToken + "\");'); " +
                        "videos[i].parentElement.insertBefore(btn, videos[i].parentElement.children[1]); " +
                        "} } " +

                        "var slideShows = document.querySelectorAll('i[data-sigil=\"photo-image\"]'); " +
                        "for (var i = 0; i < slideShows.length; i++){ " +
                        "var sigil = slideShows[i].dataset.sigil; " +
                        "if(sigil.indexOf('photo-image') > -1){ " +
                        "console.log(slideShows[i].parentElement.innerHTML); " +
                        "delete slideShows[i].dataset.sigil; " +
                        "var jsonData = JSON.parse(slideShows[i].dataset.store); " +
                        "var imagLink = jsonData['imgsrc']; " +
                        "var btn = document.createElement(\"BUTTON\"); " +
                        "var t = document.createTextNode(downloadImageLabel); " +
                        "btn.appendChild(t); " +
                        "btn.style.color = textColor; " +
                        "btn.style.height = buttonHeight; " +
                        "btn.style.backgroundColor = buttonBg; " +
                        "btn.style.fontSize = fontSize; " +
                        "btn.style.fontFamily = fontFamily; " +
                        "btn.setAttribute('onClick', 'DownloaderInterface.processDownloadImage(\"' + imagLink + '\", \"" + bridgeToken + "\");'); " +
                        "slideShows[i].parentElement.parentElement.appendChild(btn); " +
                        "slideShows[i].setAttribute('onClick', 'DownloaderInterface.processDownloadImage(\"' + imagLink + '\", \"" + bridgeToken + "\");'); " +
                        "} } " +
                        "} )()";
                view.loadUrl(js);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Records the host of each page as it starts, so each bridge call is judged
                // against the page now shown; a null url leaves pageHost null, and every bridge
                // call is then refused.
                pageHost = url != null ? Uri.parse(url).getHost() : null;
                // A new load clears the error state, shows the WebView and hides the reload layout
                // left by an earlier failure.
                hasError = false;
                if (!hasError) {
                    // The bound views are null once the binding is cleared, and WebView callbacks
                    // can still arrive after that.
                    if (null != webview) {
                        webview.setVisibility(View.VISIBLE);
                    }

                    if (null != reload) {
                        reload.setVisibility(View.GONE);

                    }
                }
            }

            // Older overload, which reports failures of the main page; it hides the page and shows
            // the reload layout, whose click reloads through onViewClicked.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (null != webview) {
                    webview.setVisibility(View.GONE);
                }
                if (null != reload) {
                    reload.setVisibility(View.VISIBLE);
                }
                hasError = true;
            }

            // On newer platforms this overload reports failures of any resource on the page, not
            // only the main document; only a failed main document hides the page.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (!request.isForMainFrame()) {
                    return;
                }
                if (null != webview) {
                    webview.setVisibility(View.GONE);
                }

                if (null != reload) {
                    reload.setVisibility(View.VISIBLE);
                }

                hasError = true;

            }

            // Records a login in the presenter only when navigation reaches exactly this home
            // redirect URL and no login is stored yet; any other URL, even with a different query,
            // leaves the state alone. Returning the superclass result lets the WebView load the
            // URL itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request.getUrl().toString().equals("https://m.facebook.com/home.php?_rdr") && !presenter.isLoggedIn()) presenter.setLoggedIn(true);
                return super.shouldOverrideUrlLoading(view, request);
            }

            // Same check for the String overload, which older platforms call in place of the
            // request-based one.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.equals("https://m.facebook.com/home.php?_rdr") && !presenter.isLoggedIn()) presenter.setLoggedIn(true);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webview.loadUrl(homeUrl);
        ((MainActivity) getBaseActivity()).setFacebookHelper(new FacebookWebViewNavigator(getBaseActivity(), webview));
    }

    /**
     * Tells the swipe layout, through the callback set in initViews, that the child can still
     * scroll up whenever the page sits below its top (scrollY above 0).
     */
    @Override
    public boolean canSwipeRefreshChildScrollUp() {
        return webview.getScrollY() > 0;
    }

    /**
     * Removes every WebView cookie, syncs, and reloads homeUrl, so the site loads without the
     * previous session.
     */
    @Override
    public void logOut() {
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().startSync();
        webview.loadUrl(homeUrl);
    }

    @Override
    public void onDestroyView() {
        // Detaches the presenter that onViewReady attached, before the base class tears down the
        // view.
        presenter.onDetach();
        super.onDestroyView();
    }

    /**
     * Reloads the URL of the current back-forward entry. It falls back to homeUrl when there is no
     * entry or its URL is empty, for example before any page has loaded. The spinner is stopped at
     * once, not when the page finishes.
     */
    @Override
    public void onRefresh() {
        WebBackForwardList history = webview.copyBackForwardList();
        WebHistoryItem currentItem = history.getCurrentItem();
        if (currentItem != null && !TextUtils.isEmpty(currentItem.getUrl())) {
            webview.loadUrl(currentItem.getUrl());
        } else {
            webview.loadUrl(homeUrl);
        }
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Click on the reload layout, wired in FaceBookFragment_ViewBinding; it uses the same reload
     * rule as onRefresh, with no spinner to stop.
     */
    @OnClick(R.id.reload)
    public void onViewClicked() {
        WebBackForwardList history = webview.copyBackForwardList();
        WebHistoryItem currentItem = history.getCurrentItem();
        if (currentItem != null && !TextUtils.isEmpty(currentItem.getUrl())) {
            webview.loadUrl(currentItem.getUrl());
        } else {
            webview.loadUrl(homeUrl);
        }
    }

    private boolean isPageFromHome() {
        String host = pageHost;
        String homeHost = startUri != null ? startUri.getHost() : null;
        if (host == null || homeHost == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        homeHost = homeHost.toLowerCase(Locale.US);
        String domain = homeHost.substring(homeHost.indexOf('.') + 1);
        return host.equals(homeHost) || host.equals(domain) || host.endsWith("." + domain);
    }

    /**
     * Bridge method that opens PlayerActivity for the given video with downloading allowed, using
     * request code 10001. It returns silently when the token differs or the current page is not
     * from the home site.
     */
    @JavascriptInterface
    public void previewVideo(String instagramUrl, String videoUrl, String token) {
        if (!bridgeToken.equals(token) || !isPageFromHome()) {
            return;
        }
        Intent intent = new Intent(getBaseActivity(), PlayerActivity.class);
        intent.putExtra("com.imosys.action.VIEW", "com.imosys.action.VIEW");
        intent.putExtra("EXTRA_INSTAGRAM_URL", instagramUrl);
        intent.putExtra("ETRA_VIDEO_URL", videoUrl);
        intent.putExtra("EXTRA_ALLOW_DOWNLOAD", true);
        getBaseActivity().startActivityForResult(intent, 10001);
    }

    /**
     * Called by the Download Image buttons; after the same guard it starts a non-video download
     * with an empty title.
     */
    @JavascriptInterface
    public void processDownloadImage(String url, String token) {
        if (!bridgeToken.equals(token) || !isPageFromHome()) {
            return;
        }
        startDownload(ShareUtils.restoreSeparators(url) , "", false);
    }

    /**
     * Called by the Download Video buttons; after the same guard it starts a download with isVideo
     * set to true.
     */
    @JavascriptInterface
    public void processDownloadVideo(String url, String token) {
        if (!bridgeToken.equals(token) || !isPageFromHome()) {
            return;
        }
        startDownload(ShareUtils.restoreSeparators(url) , "", true);
    }

    /**
     * Sends the link to ProcessRepostIntentService as a FacebookExtra under EXTRA_FACEBOOK_URL. It
     * checks nothing itself; the token and host checks happen in the bridge methods before they
     * call it.
     */
    public void startDownload(String url, String title, boolean isVideo){
        Intent intent = new Intent(getBaseActivity(), ProcessRepostIntentService.class);
        intent.putExtra("EXTRA_FACEBOOK_URL", new FacebookExtra(url, title, isVideo));
        getBaseActivity().startService(intent);
    }

    @Override
    public void showNativeAds(NativeAdManager adManager) {

    }
}
