package device;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The device's view of a page in a WebView (which runs no page here): the URL it loaded (or the text
 * of a page loaded as data), the title and links of that page (read from the stand-in server or the
 * assets), and the last script the app handed to it. Following a link does what the page would: hands
 * the URL to the WebViewClient.
 */
final class WebPages {
    private static final Pattern LINK = Pattern.compile("<a href=\"([^\"]+)\">([^<]+)</a>");
    private static final Pattern TITLE = Pattern.compile("<title>([^<]*)</title>");

    static void print(WebView web, String indent) {
        String url = shadowOf(web).getLastLoadedUrl(), page = read(web);
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        Matcher title = TITLE.matcher(page);
        if (url == null && data != null) { // a page loaded as data: its text
            System.out.println(indent + "page text \"" + data.data.replaceAll("(?s)<style.*?</style>|<[^>]*>", " ").replaceAll("\\s+", " ").trim() + "\"");
        } else {
            System.out.println(indent + "page " + url + (title.find() ? " \"" + title.group(1) + "\"" : ""));
        }
        for (Map.Entry<String, String> link : links(page).entrySet()) {
            System.out.println(indent + "  link \"" + link.getKey() + "\" " + link.getValue());
        }
        String js = shadowOf(web).getLastEvaluatedJavascript();
        if (js != null) System.out.println(indent + "  script " + (js.length() > 200 ? js.substring(0, 200) + "…" : js));
    }

    /** Follows the link with that text on a visible page; false when there is none. */
    static boolean tap(View root, String text) {
        WebView web = find(root);
        String href = web == null ? null : links(read(web)).get(text);
        if (href == null) return false;
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, href)) web.loadUrl(href);
        System.out.println("[device] followed " + href);
        return true;
    }

    private static WebView find(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof WebView) return (WebView) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static Map<String, String> links(String page) {
        Map<String, String> links = new LinkedHashMap<>();
        Matcher m = LINK.matcher(page);
        while (m.find()) links.put(m.group(2), m.group(1).replace("&amp;", "&"));
        return links;
    }

    /** The loaded page's text, "" when there is none or it can't be read. */
    private static String read(WebView web) {
        String url = shadowOf(web).getLastLoadedUrl();
        if (url == null) return "";
        String asset = "file:///android_asset/";
        try (InputStream in = url.startsWith(asset) ? web.getContext().getAssets().open(url.substring(asset.length()))
                : new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        } catch (Exception e) {
            System.out.println("[device] page not readable: " + e);
            return "";
        }
    }
}
