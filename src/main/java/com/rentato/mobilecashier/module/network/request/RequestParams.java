/*
 * Collects text and file parameters and turns them into either a request body entity or a URL
 * query string. VolleyRequest calls toHttpEntity when RequestParams is the body, and
 * NetworkManager calls toQueryString for GET. Both maps are ConcurrentHashMaps, so neither accepts
 * null keys or values, and parameter order is not guaranteed to follow insertion order.
 */
package com.rentato.mobilecashier.module.network.request;

import com.rentato.volley.http.HttpEntity;
import com.rentato.volley.http.MultipartHttpEntity;
import com.rentato.volley.http.StringHttpEntity;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RequestParams {

    private static String CHARSET = "UTF-8";

    protected ConcurrentHashMap<String, String> textParams;
    protected ConcurrentHashMap<String, FileParam> fileParams;

    /**
     * One file part: a stream with an optional file name and an optional content type.
     */
    private static class FileParam {
        public InputStream stream;
        public String fileName;
        public String contentType;

        public String getFileName() {
            if(fileName != null) {
                return fileName;
            } else {
                // Fallback name sent when fileName is null.
                return "nofilename";
            }
        }
    }

    public RequestParams() {
        initParams();
    }

    private void initParams() {
        this.textParams = new ConcurrentHashMap<String, String>();
        this.fileParams = new ConcurrentHashMap<String, FileParam>();
    }

    public HttpEntity toHttpEntity() {
        HttpEntity entity;
        // Any file param switches the body to multipart, with all text params added as plain parts
        // before the file parts.
        if(!fileParams.isEmpty()) {
            MultipartHttpEntity multiEntity = new MultipartHttpEntity();
            entity = multiEntity;

            for(Map.Entry<String, String> entry : textParams.entrySet()) {
                multiEntity.addPart(entry.getKey(), entry.getValue());
            }
            // the last file part is flagged as such
            int pos = 0;
            // islast compares the loop position with the index of the final entry; an entry with a
            // null value or stream still advances pos but adds no part.
            int last = fileParams.entrySet().size()-1;
            for(Map.Entry<String, FileParam> entry: fileParams.entrySet()) {
                FileParam fileParam = entry.getValue();
                if(fileParam!=null && fileParam.stream!=null) {
                    boolean islast = (pos==last);
                    if(fileParam.contentType!=null) {
                        multiEntity.addPart(entry.getKey(), fileParam.getFileName(), fileParam.stream, fileParam.contentType, islast);
                    } else {
                        multiEntity.addPart(entry.getKey(), fileParam.getFileName(), fileParam.stream, islast);
                    }
                }
                ++pos;
            }

        } else {
            // With no file params, the text params become a string body encoded with CHARSET.
            entity = new StringHttpEntity(textParams, CHARSET);
        }
        return entity;
    }

    /**
     * URL-encodes with UTF-8, e.g. "a b" becomes "a+b"; if the charset is unsupported, the raw
     * string is returned.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, CHARSET);
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    public String toQueryString(boolean addQuestionMark) {
        // Returns null rather than an empty string when there are no text params; appendParams
        // checks for this.
        if(textParams.isEmpty()){
            return null;
        }

        StringBuilder sb = new StringBuilder();
        boolean expand = false;
        // Joins the encoded pairs with '&', e.g. {a=1, b=x y} gives "a=1&b=x+y", in whatever order
        // the map iterates.
        for(Map.Entry<String, String> entry : textParams.entrySet()) {
            if(expand) {
                sb.append("&");
            } else {
                expand = true;
            }
            sb.append(encode(entry.getKey())).append("=").append(encode(entry.getValue()));
        }
        if(sb.length()>0) {
            if(addQuestionMark) {
                // The leading '?' lets the result be appended directly to a URL.
                sb.insert(0,"?");
            }
            return sb.toString();
        }
        return null;
    }
}
