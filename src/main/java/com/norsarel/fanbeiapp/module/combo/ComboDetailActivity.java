/*
 * Shows one package offered by a merchant and starts its purchase. The merchant and package
 * numbers arrive as intent extras, and initData asks ComboPresenter for the detail.
 * showPackageDetail fills the text fields, loads an optional HTML description into the WebView
 * through buildRichTextHtml, and enables or disables the pay button from the package status.
 * Tapping the button sends a user who is not logged in to LoginActivity; otherwise it asks the
 * presenter to check the package, and showPurchaseResult either opens PayComboActivity or shows
 * the status message in a MessageDialog. Two payment result codes reaching onActivityResult are
 * passed back to the caller.
 */
package com.norsarel.fanbeiapp.module.combo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telterel.base.BaseActivity;
import com.telterel.config.AppPrefs;
import com.telterel.utils.FormatUtils;
import com.telterel.utils.RxLifecycleUtils;
import com.telterel.utils.StatusBarUtils;
import com.telterel.widget.customtext.richtext.RichTextView;
import com.telterel.widget.loopgallery.GalleryAnimations;
import com.telterel.config.Constant;
import com.github.nukc.stateview.StateView;
import com.norsarel.fanbeiapp.R;
import com.norsarel.fanbeiapp.module.dialog.MessageDialog;
import com.norsarel.fanbeiapp.module.login.LoginActivity;
import com.norsarel.fanbeiapp.module.pay.PayComboActivity;
import com.norsarel.fanbeiapp.repository.ErrorHandlingObserver;
import com.norsarel.fanbeiapp.repository.UpdateRepository;
import com.norsarel.fanbeiapp.repository.json.MerchantInfoEntiy;
import com.norsarel.fanbeiapp.repository.json.PackageAuthBean;
import com.norsarel.fanbeiapp.repository.json.PackageDetailInfo;
import com.norsarel.fanbeiapp.repository.json.PackageWrapper;
import com.rentato.shiningwhitelibrary.utils.UiUtils;

import java.io.IOException;
import java.io.InputStream;

public class ComboDetailActivity extends BaseActivity implements ComboContract.ComboView {
    @BindView(R.id.toolbar_title)
    protected TextView toolbarTitle;
    @BindView(R.id.combo_next)
    protected TextView combo_next;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.combo_name)
    TextView combo_name;
    @BindView(R.id.combo_time)
    RichTextView combo_time;
    @BindView(R.id.combo_user)
    RichTextView combo_user;
    @BindView(R.id.combo_rule_content)
    TextView combo_rule_content;
    @BindView(R.id.combo_price)
    TextView combo_price;
    @BindView(R.id.combo_price_yuan)
    TextView combo_price_yuan;

    @BindView(R.id.toolbar_back)
     RelativeLayout toolbar_back;
    @BindView(R.id.root_ly)
    LinearLayout root_ly;
    @BindView(R.id.combo_cannot_use_ly)
    LinearLayout combo_cannot_use_ly;
    @BindView(R.id.packagemessage)
    TextView packagemessage;
    @BindView(R.id.close_tips)
    ImageView close_tips;

    /**
     * Created in initView with this activity as its view, and used by initData and the retry
     * listener, so initView must have run before either.
     */
    private ComboPresenter presenter;
    /**
     * merchantNo and packageNo come from the intent and are reused for every reload and for the
     * purchase check.
     */
    private String merchantNo;
    private String packageNo;
    /**
     * merchantInfo and packageDetail are only handed on to PayComboActivity; packageDetail is set
     * only by showPackageDetail, so it is null until a detail has arrived.
     */
    private MerchantInfoEntiy merchantInfo;
    private PackageDetailInfo packageDetail;
    /**
     * Created on the first failed purchase check and reused for later ones.
     */
    private MessageDialog messageDialog;

    /**
     * These extra keys must match the ones initData reads back.
     */
    public static void start(Activity context, String packageno, String merchantno, MerchantInfoEntiy merchantDetailResp) {
        Intent intent = new Intent(context, ComboDetailActivity.class);
        intent.putExtra("merchantDetailResp", merchantDetailResp);
        intent.putExtra("packageno", packageno);
        intent.putExtra("merchantno", merchantno);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_combodetail;
    }

    private StateView stateView;

    @Override
    protected void initView() {
        StatusBarUtils.setStatusBar(this);
        presenter = new ComboPresenter(this);
        // StateView wraps root_ly; its retry button reloads the detail with the same merchant and
        // package numbers.
        stateView = StateView.inject(root_ly);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // call load data
                presenter.loadComboInfo(merchantNo, packageNo);
            }
        });

        combo_price_yuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        combo_price_yuan.getPaint().setAntiAlias(true);//抗锯齿
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // 证书错误时取消加载
                handler.cancel();
            }

            // When a description URL exists, the loading state is cleared only here, after the
            // page has rendered.
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                stateView.showContent();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
    }


    @Override
    protected void initData(Bundle extras) {
        Intent intent = getIntent();
        // A missing extra reads back as null, and that null is passed to loadComboInfo.
        merchantInfo = (MerchantInfoEntiy) intent.getSerializableExtra("merchantDetailResp");
        merchantNo = intent.getStringExtra("merchantno");
        packageNo = intent.getStringExtra("packageno");
        toolbarTitle.setText("套餐详情");
        // The loading view goes up before the request, so the detail and retry paths replace it.
        stateView.showLoading();
        presenter.loadComboInfo(merchantNo, packageNo);
    }

    @OnClick({R.id.toolbar_back, R.id.combo_next,R.id.close_tips})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                if (!UiUtils.isFastDoubleClick())
                    finish();
                break;
            case R.id.close_tips:
                if (!UiUtils.isFastDoubleClick()){
                   // The tip panel is animated here with argument 0, while showPackageDetail uses
                   // argument 1 for the same panel.
                   GalleryAnimations.animateSingle(ComboDetailActivity.this,combo_cannot_use_ly,0,null);
                }
                break;
            case R.id.combo_next:
                if (!UiUtils.isFastDoubleClick()) {
                    // The button is disabled so the check cannot be sent twice; the login branch
                    // re-enables it at once, and otherwise showPurchaseResult decides its state.
                    combo_next.setEnabled(false);
                    String userNo = AppPrefs.getUserInfo().getUserno();
                    //判断是否是登录用户
                    if (TextUtils.isEmpty(userNo)) {
                        Intent intentLogin = new Intent(this, LoginActivity.class);
                        startActivity(intentLogin);
                        combo_next.setEnabled(true);
                        return;
                    }
                    // onOpen here is paired with onClose at the start of showPurchaseResult.
                    onOpen();
                    presenter.loadPackageAuth(merchantNo, packageNo);

                }
                break;
        }
    }

    @Override
    public void showPackageDetail(PackageWrapper response) {
        packageDetail = response.packageDetail;
        // With no description URL, the WebView is hidden and the content state is shown at once;
        // otherwise onPageFinished shows it after the HTML loads.
        if (TextUtils.isEmpty(response.packageDetail.packagedesciptionurl)) {
            stateView.showContent();
            webview.setVisibility(View.GONE);
        } else {
            webview.setVisibility(View.VISIBLE);
            // The fetched text arrives as an Object and is cast to String; with a null base URL,
            // relative links in the description have nothing to resolve against.
            UpdateRepository.getInstance().fetchText(packageDetail.packagedesciptionurl)
                    .compose(RxLifecycleUtils.applySchedulers(this)).subscribe(new ErrorHandlingObserver() {

                @Override
                public void onNext(Object value) {
                    showDescription((String) value);
                }

                public void showDescription(String description) {
                    super.onNext(description);
                    webview.loadDataWithBaseURL(null,
                            ComboDetailActivity.buildRichTextHtml(ComboDetailActivity.this, "richeditor.css",
                                    description), "text/html", "utf-8", null);

                }
            });
        }
        combo_name.setText(response.packageDetail.packagename);
        // "000000" is appended to each raw date string before FormatUtils.formatDate renders it as
        // "yyyy/MM/dd", and the two results are joined with "-".
        String data = FormatUtils.formatDate(response.packageDetail.begindate + "000000", "yyyy/MM/dd") + "-" +
                FormatUtils.formatDate(response.packageDetail.enddate + "000000", "yyyy/MM/dd");
        combo_time.setRichText("<font color='#333333'>活动时间：</font>" + "<font color='#666666'>" + data + "</font>");
        // The code "02" maps to 新顾客 (new customers) and "03" to 老顾客 (returning customers);
        // anything else, including null, maps to 所有顾客 (all customers).
        String str = TextUtils.equals("02", response.packageDetail.faceusertypecode) ? "新顾客" : TextUtils.equals("03", response.packageDetail.faceusertypecode) ? "老顾客" : "所有顾客";
        combo_user.setRichText("<font color='#333333'>面向用户：</font>" + "<font color='#666666'>" + str + "</font>");
        combo_rule_content.setText(response.packageDetail.packageRule);
        combo_price.setText("¥" + response.packageDetail.preferentialprice);
        combo_price_yuan.setText("¥" + response.packageDetail.originalprice);

        // Only the status "00000000" hides the tip panel and enables the button. Any other status
        // disables it, labels it 已抢光 (sold out) for "RULE500001" or 立即付款 otherwise, runs the tip
        // animation after 200 ms, and shows packageMessage in the panel.
        if (TextUtils.equals("00000000", response.packageAuth.packageStatus)){
            combo_cannot_use_ly.setVisibility(View.GONE);
            combo_next.setEnabled(true);
        }else {
            combo_next.setEnabled(false);
            if (TextUtils.equals("RULE500001", response.packageAuth.packageStatus))
                combo_next.setText("已抢光");
            else
                combo_next.setText("立即付款");
            combo_cannot_use_ly.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GalleryAnimations.animateSingle(ComboDetailActivity.this,combo_cannot_use_ly,1,null);
                }
            },200);
            packagemessage.setText(response.packageAuth.packageMessage);
        }

    }


    @Override
    public void showPurchaseResult(final PackageAuthBean packageAuth) {
        onClose();
        // On success, PayComboActivity gets the stored packageDetail, and the button is enabled
        // again for a later purchase.
        if (TextUtils.equals("00000000", packageAuth.packageStatus)) {
            PayComboActivity.start(this, merchantNo, merchantInfo, packageDetail);
            combo_next.setEnabled(true);
        }else {
            // On failure the button stays disabled; only a later showPackageDetail with status
            // "00000000" enables it again.
            combo_next.setEnabled(false);
            if (null == messageDialog)
                messageDialog = MessageDialog.newInstance();

            if (!messageDialog.isVisible()) {
                // The dialog is set up inside onShow, when its views exist. The listener has to be
                // set before show(), because BaseDialogFragment attaches it in onActivityCreated.
                messageDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {

                        messageDialog.hideTitle();
                        messageDialog.showSingleButton();
                        messageDialog.setMessage(packageAuth.packageMessage);
                        messageDialog.setConfirmText("我知道了");
                        messageDialog.setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        });
                    }
                });
                // Together with the isVisible check, this keeps a repeated failure from adding the
                // same fragment a second time while it is still up.
                if (!messageDialog.isAdded()) {
                    messageDialog.show(getSupportFragmentManager(), "messageDialog");
                }
            }
            packagemessage.setText(packageAuth.packageMessage);
            // The button label follows the same status rule as in showPackageDetail.
            if (TextUtils.equals("RULE500001", packageAuth.packageStatus))
                combo_next.setText("已抢光");
            else
                combo_next.setText("立即付款");
        }
    }

    @Override
    public void showContent() {
        stateView.showEmpty();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constant.PAYSUCC_PRESS_BACK_RESULTCODE) {
            setResult(Constant.PAYSUCC_PRESS_BACK_RESULTCODE);
            this.finish();
        } else if (resultCode == Constant.PAYSUCC_COMMENT_RESULTCODE) {
            setResult(Constant.PAYSUCC_COMMENT_RESULTCODE);
            finish();
        }
    }

    /**
     * Wraps content in a fixed HTML page whose style block holds the asset file at editorCssPath,
     * decoded as UTF-8. If the asset cannot be opened or read, the IOException is printed and the
     * page is still closed with an empty style block. content is inserted as raw HTML inside the
     * editor div, without escaping.
     */
    public static String buildRichTextHtml(Context context, String editorCssPath, String content) {
        StringBuilder stringBuilder = new StringBuilder()
                .append("<!DOCTYPE html>\n")
                .append("<html lang=\"en\">\n")
                .append("<head>\n")
                .append("    <meta charset=\"UTF-8\">\n")
                .append("    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n")
                .append("    <meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">\n");

        try {
            stringBuilder.append("    <style type=\"text/css\">\n");
            InputStream is = context.getAssets().open(editorCssPath);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            String css = new String(buffer, "UTF-8");
            stringBuilder.append(css);
        } catch (IOException e) {
            e.printStackTrace();
        }


        // The title input and divider carry the hidden attribute, so only the editor div's content
        // is displayed.
        return stringBuilder
                .append("    </style>\n")
                .append("</head>\n")
                .append("<body>\n")
                .append("    <div class=\"content\">\n")
                .append("        <header>\n")
                .append("            <input hidden='content' type=\"text\" placeholder=\"请输入标题\" class=\"title\" id=\"title\">\n")
                .append("        </header>\n")
                .append("        <div hidden='content' class=\"line\"></div>\n")
                .append("        <div id=\"editor\" placeholder=\"请输入正文\">\n")
                .append(content)
                .append("\n")
                .append("    </div>\n")
                .append("</div>\n")
                .append("</body>\n")
                .append("</html>")
                .toString();
    }
}
